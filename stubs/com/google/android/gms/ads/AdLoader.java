// Stand-in for Google Mobile Ads' AdLoader (not served): each load hands over plain stand-in ads
// on the main thread, one after another, and is no longer loading when the last one arrives.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private int pending;

    public boolean isLoading() {
        return pending > 0;
    }

    public void loadAds(AdRequest request, int count) {
        pending += count;
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            int number = i + 1;
            main.post(() -> {
                pending--;
                listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("广告 " + number));
            });
        }
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
