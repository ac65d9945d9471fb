// Stand-in for Google Mobile Ads' native ad (not served): a plain ad object.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
