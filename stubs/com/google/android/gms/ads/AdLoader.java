// Stand-in for Google Mobile Ads' AdLoader (not served): its loads end at once, so it is never
// still loading when an ad is handed over.
package com.google.android.gms.ads;

public class AdLoader {
    public boolean isLoading() {
        return false;
    }
}
