package app.events;

/** Posted on the event bus to request a refresh. */
public final class RefreshEvent {
}
