package app.users.filter;

import app.model.ApiMessage;

import l.c.a0.d_2;

/**
 * Shared instance; the chat response is only cast to ApiMessage and dropped.
 */
public final class IgnoreResultConsumer<T> implements d_2 {
    public static final IgnoreResultConsumer instance = new IgnoreResultConsumer();

    // the created chat result is not used
    @Override
    public final void d(Object it) {
        ApiMessage it1 = (ApiMessage) it;
    }
}
