/*
 * Click handler that records a GoUpdate analytics event, then opens the app's store page with an
 * ACTION_VIEW intent.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.zerodate.main.MainActivity;

import app.tracking.Analytics;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The event is logged first, so it is recorded even when no app can open the link and
        // startActivity throws.
        Analytics.holder.getInstance().logEvent(Analytics.Event.GoUpdate);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
    }
}
