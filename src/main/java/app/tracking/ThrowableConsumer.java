/*
 * Shared singleton created once in the static initializer. accept takes any object and returns
 * without side effects.
 */
package app.tracking;

import io.reactivex.functions.Consumer;

/**
 * Ignores the received error.
 */
public final class ThrowableConsumer<T> implements Consumer {
    public static final ThrowableConsumer INSTANCE;

    @Override
    public void accept(Object t) {
    }

    static {
        INSTANCE = new ThrowableConsumer();
    }
}
