/*
 * Handles a click that declines the rating prompt. It only logs the RatingNo event and stores
 * nothing, and one shared instance serves all dialogs.
 */
package app.detect;

import android.content.DialogInterface;

import app.tracking.Analytics;

public final class RatingNoListener implements DialogInterface.OnClickListener {
    public static final RatingNoListener INSTANCE = new RatingNoListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.holder.getInstance().logEvent(Analytics.Event.RatingNo);
    }
}
