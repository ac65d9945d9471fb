package com.zero.zerodate.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragment.AdLoadedAction;
import app.tracking.AdEventListener;
import app.tracking.AdLoaderListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.zerodate.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * A list screen with native ads: it loads a few when created and keeps them in disposables until it
 * is destroyed. onReadyToRefresh runs once the loader has handed over the last one, so the list
 * can put them in its ad rows.
 */
public class AdFragment extends Fragment {
    public static final int AD_COUNT = 3;
    public final List<UnifiedNativeAd> disposables = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ref.ObjectRef<AdLoader> adRef = new Ref.ObjectRef<>();
        adRef.element = new AdLoader.Builder(requireContext(), getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new AdLoaderListener(this, new AdLoadedAction(this), adRef))
                .withAdListener(new AdEventListener())
                .build();
        adRef.element.loadAds(new AdRequest.Builder().build(), AD_COUNT);
    }

    /** The loaded ads are ready to show. */
    public void onReadyToRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (UnifiedNativeAd ad : disposables) {
            ad.destroy();
        }
        disposables.clear();
    }
}
