package app.events;

import app.model.Post2;

import l.c.a0.Consumer;

public final class SecondEventRefreshConsumer<T> implements Consumer {
    @Override
    public final void accept(Object value) {
        // The cast is the only use of value: a non-Post2 value throws here and no RefreshEvent is
        // sent.
        Post2 it = (Post2) value;
        r.a.a.c.b().f(new RefreshEvent());
    }
    public static final SecondEventRefreshConsumer INSTANCE;
    static {
        SecondEventRefreshConsumer consumer = new SecondEventRefreshConsumer();
        INSTANCE = consumer;
    }
}
