package app.filterusers;

import app.model.ApiMessage;

import io.reactivex.functions.Consumer;

/**
 * Accepts the result of the start-time user update and does nothing with it.
 */
public final class FilterLoadedConsumer<T> implements Consumer<ApiMessage> {

    public static final FilterLoadedConsumer INSTANCE = new FilterLoadedConsumer();

    @Override
    public void accept(ApiMessage apiMessage) {
    }
}
