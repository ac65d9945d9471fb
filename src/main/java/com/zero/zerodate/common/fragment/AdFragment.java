package com.zero.zerodate.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.data.firebase.CloudRepository;
import app.fragment.AdLoadedAction;
import app.util.ChatUtils;
import app.util.ItemAdPair;
import app.tracking.AdEventListener;
import app.tracking.AdLoaderListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.zerodate.R;
import com.zero.zerodate.main.MainActivityErrorIgnorer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * A list screen with native ads: when the app config has androidContainsAds, it loads a few when
 * created and keeps them in ads until it is destroyed. onReadyToRefresh runs once the
 * loader has handed over the last one, so the list can put them in its ad rows, one after every
 * AD_INTERVAL items.
 */
public class AdFragment extends Fragment {
    public static final int AD_COUNT = 3;
    public static final int AD_INTERVAL = 5;
    public final List<UnifiedNativeAd> ads = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatUtils.bindLifecycle(CloudRepository.INSTANCE.loadAppPreferences(), this).subscribe(config -> {
            if (config.androidContainsAds) loadAds();
        }, MainActivityErrorIgnorer.instance);
    }

    private void loadAds() {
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

    /** The list's rows: each item, with an ad row after every AD_INTERVAL items while ads last. */
    public <T> List<ItemAdPair<T, UnifiedNativeAd>> withAdRows(List<T> items) {
        List<ItemAdPair<T, UnifiedNativeAd>> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            rows.add(new ItemAdPair<>(items.get(i), null));
            int ad = (i + 1) / AD_INTERVAL - 1;
            if ((i + 1) % AD_INTERVAL == 0 && ad < ads.size()) {
                rows.add(new ItemAdPair<>(null, ads.get(ad)));
            }
        }
        return rows;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (UnifiedNativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
