/*
 * Handles a click that accepts the rating prompt. It records in shared preferences that the user
 * chose to rate, logs the RatingYes event, and then opens the app's store page through a view
 * intent started from the given activity.
 */
package app.detect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.tracking.Analytics;
import app.tracking.PrefKeys;
import app.tracking.SharedPrefsStore;

public final class RatingYesListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final SharedPrefsStore store;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        store.put(PrefKeys.isRating, Boolean.TRUE);
        Analytics.holder.getInstance().logEvent(Analytics.Event.RatingYes);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zero.zerodate")));
    }

    public RatingYesListener(Activity activity, SharedPrefsStore store) {
        this.activity = activity;
        this.store = store;
    }
}
