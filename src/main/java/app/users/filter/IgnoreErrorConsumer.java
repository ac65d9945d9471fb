package app.users.filter;

import l.c.a0.d_2;

/**
 * Shared instance that drops chat request errors without telling the view.
 */
public final class IgnoreErrorConsumer<T> implements d_2 {
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    // chat creation errors are ignored
    @Override
    public final void d(Object it) {
        Throwable it1 = (Throwable) it;
    }
}
