package app.fragment;

import com.zero.zerodate.common.fragment.AdFragment;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-2 callback run for a loaded ad. The ad is always tracked, and a refresh depends on the
 * flag.
 */
public final class AdLoadedAction extends Lambda<Unit> implements Function2<UnifiedNativeAd, Boolean, Unit> {
    public final AdFragment fragment;

    @Override
    public Unit invoke(UnifiedNativeAd ad, Boolean isLoading) {
        // Every loaded ad joins the fragment's ads, whether or not a refresh follows.
        fragment.ads.add(ad);
        // A null isLoading fails on unboxing here; refresh runs only when it is false.
        if (!isLoading) {
            fragment.onReadyToRefresh();
        }
        return Unit.INSTANCE;
    }

    public AdLoadedAction(AdFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
