/*
 * Failure handler for the location upload. It logs every throwable as an AppError analytics event
 * described as "updateUser" and does not record the throwable's own details.
 */
package app.filterusers;

import app.tracking.Analytics;

import io.reactivex.functions.Consumer;

public final class LocationUpdateErrorConsumer<T> implements Consumer<Throwable> {
    public static final LocationUpdateErrorConsumer INSTANCE = new LocationUpdateErrorConsumer();

    @Override
    public void accept(Throwable t) {
        Analytics.holder.getInstance().logEventWithDescription(Analytics.Event.AppError, "updateUser");
    }
}
