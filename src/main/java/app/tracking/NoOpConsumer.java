/*
 * Stateless Consumer whose accept ignores any value. It is shared through INSTANCE, which the
 * static initializer creates.
 */
package app.tracking;

import io.reactivex.functions.Consumer;

/**
 * Does nothing.
 */
public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE;

    @Override
    public void accept(Object t) {
    }

    static {
        NoOpConsumer consumer = new NoOpConsumer();
        INSTANCE = consumer;
    }
}
