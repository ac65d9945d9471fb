/*
 * Result consumer that discards whatever it receives, shared through the single INSTANCE.
 */
package app.chat.conversation;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override
    public void accept(Object result) {
        // The result is intentionally ignored.
    }
}
