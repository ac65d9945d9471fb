/*
 * Error handler for chat creation that discards the error, so a failure shows nothing.
 */
package app.users.filter;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    // chat creation errors are ignored
    @Override
    public final void accept(Object it) {
        Throwable error = (Throwable) it;
    }
}
