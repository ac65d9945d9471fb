// Stand-in for Google Mobile Ads' AdListener (not served): the callbacks an ad load reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
