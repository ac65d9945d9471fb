package app.filterusers;

import io.reactivex.functions.Consumer;

/**
 * Drops errors from the start-time user update without logging them.
 */
public final class FilterLoadErrorConsumer<T> implements Consumer<Throwable> {

    public static final FilterLoadErrorConsumer INSTANCE = new FilterLoadErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
