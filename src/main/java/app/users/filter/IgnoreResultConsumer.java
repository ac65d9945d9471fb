/*
 * Success handler for chat creation whose result is cast to ApiMessage and then dropped.
 */
package app.users.filter;

import io.reactivex.functions.Consumer;
import app.model.ApiMessage;


public final class IgnoreResultConsumer<T> implements Consumer {
    public static final IgnoreResultConsumer instance = new IgnoreResultConsumer();

    // the created chat result is not used
    @Override
    public final void accept(Object it) {
        ApiMessage result = (ApiMessage) it;
    }
}
