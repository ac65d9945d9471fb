/*
 * Error consumer that discards whatever it receives, shared through the single INSTANCE.
 */
package app.chat.conversation;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer<T> implements Consumer {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer<>();

    @Override
    public void accept(Object error) {
        // The error is intentionally ignored.
    }
}
