package app.relationship;

import io.reactivex.functions.Consumer;

/**
 * A shared error consumer that does nothing; passing it to subscribe keeps RxJava from treating
 * errors as unhandled.
 */
public final class NoOpErrorConsumer<T> implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
    }
}
