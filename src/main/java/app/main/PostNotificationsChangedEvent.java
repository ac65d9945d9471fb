package app.main;

/**
 * EventBus event posted each time NotificationsLoadedHandler runs; it carries no data.
 */
public final class PostNotificationsChangedEvent {


}
