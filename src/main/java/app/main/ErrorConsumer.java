/*
 * Error consumer that swallows every throwable; LikeUserConsumer uses it for its update.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable throwable) {

    }
}
