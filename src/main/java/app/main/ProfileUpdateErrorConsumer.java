package app.main;

import io.reactivex.functions.Consumer;

/**
 * Receives errors from the profile update and does nothing with them.
 */
public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable throwable) {

    }
}
