package app.tracking;

/**
 * Reports ad load failures and ad clicks to analytics.
 */
public final class AdEventListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdFailedToLoad(int code) {
        // The code goes into the description, e.g. code 3 logs "Code: 3"; both methods need an
        // Analytics instance set.
        Analytics.holder.getInstance(). logEventWithDescription(Analytics.Event.AdFailedToLoad, "Code: " + code);
    }
    @Override
    public void onAdClicked() {
        Analytics.holder.getInstance(). logEvent(Analytics.Event.AdClicked);
    }
}
