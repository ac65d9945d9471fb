/*
 * Receives a loaded native ad on behalf of a fragment. If the fragment is detached, the ad is
 * destroyed. Otherwise the ad and a flag saying whether the AdLoader is still loading go to a
 * two-argument callback. The loader is read from the shared ObjectRef at call time, so a value
 * assigned there after construction is seen.
 */
package app.tracking;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AdLoaderListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // When the fragment is detached, the ad is destroyed and the callback is skipped.
        if (fragment.isDetached()) {
            ad.destroy();
        } else {
            Function2 onLoaded = callback;
            Intrinsics.checkNotNullExpressionValue(ad, "it");
            AdLoader adLoader = (AdLoader) adLoaderRef.element;
            // A loader not yet set in the ref counts as not loading.
            boolean isLoading = adLoader != null && adLoader.isLoading();
            onLoaded.invoke(ad, isLoading);
        }
    }


    public AdLoaderListener(Fragment fragment, Function2 callback, Ref.ObjectRef adLoaderRef) {
        this.fragment = fragment;
        this.callback = callback;
        this.adLoaderRef = adLoaderRef;
    }

    public final Fragment fragment;
    public final Function2 callback;
    public final Ref.ObjectRef adLoaderRef;
}
