/*
 * Implements Analytics over FirebaseAnalytics. Both public methods funnel into logEventInternal,
 * which logs under the enum constant's name. A description travels as a single string parameter
 * under the key "description".
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsLogger implements Analytics {

    public FirebaseAnalyticsLogger(Context context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
        this.firebase = instance;
    }

    @Override
    public void logEvent(Event event) {
        // A null bundle logs the event with no parameters.
        this.logEventInternal(event, null);
    }

    @Override
    public void logEventWithDescription(Event event, String description) {
        // A null description throws before anything is logged.
        if (description == null) {
            Intrinsics.checkNotNullParameter(null, "description");
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        this.logEventInternal(event, bundle);
    }

    public void logEventInternal(Event event, Bundle bundle) {
        firebase.logEvent(event.name(), bundle);
    }

    public final FirebaseAnalytics firebase;
}
