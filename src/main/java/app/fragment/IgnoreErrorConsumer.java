/*
 * Shared RxJava consumer that discards whatever it receives, such as subscription errors.
 */
package app.fragment;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Object error) {
    }
}
