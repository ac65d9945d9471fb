package app.relationship;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * A shared consumer for Unit results that does nothing; a value of any other type fails the cast.
 */
public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public void accept(Object value) {
        Unit unit = (Unit) value;
    }
}
