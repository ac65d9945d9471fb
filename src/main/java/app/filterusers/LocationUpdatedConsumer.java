/*
 * Success handler for the location upload. It ignores the returned ApiMessage, and INSTANCE is the
 * shared copy.
 */
package app.filterusers;

import app.model.ApiMessage;

import io.reactivex.functions.Consumer;

public final class LocationUpdatedConsumer<T> implements Consumer<ApiMessage> {
    public static final LocationUpdatedConsumer INSTANCE = new LocationUpdatedConsumer();

    @Override
    public void accept(ApiMessage apiMessage) {
    }
}
