/*
 * Handles the result of loading post notifications. A non-null list is stored on MainActivity and
 * the badges are refreshed, and the change is then announced on the default EventBus.
 */
package app.main;

import com.zero.zerodate.main.MainActivity;

import app.model.Notification;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class NotificationsLoadedHandler extends Lambda<Unit> implements Function2<List<? extends Notification>, Throwable, Unit> {
    public final MainActivity activity;

    public NotificationsLoadedHandler(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Notification> notifications, Throwable error) {
        if(notifications != null) {
            // A null list keeps the previous postNotifications and badges.
            this.activity.postNotifications = notifications;
            MainActivity.updateBadges(this.activity);
        }

        // This is posted on success and on failure alike, so subscribers hear about every load,
        // even one that left the list unchanged.
        EventBus.getDefault().post(new PostNotificationsChangedEvent());
        return Unit.INSTANCE;
    }
}
