package app.events;

import app.model.Post2;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class SecondEventRefreshConsumer<T> implements Consumer {
    @Override
    public final void accept(Object value) {
        // The cast is the only use of value: a non-Post2 value throws here and no RefreshEvent is
        // sent.
        Post2 it = (Post2) value;
        EventBus.getDefault().post(new RefreshEvent());
    }
    public static final SecondEventRefreshConsumer INSTANCE;
    static {
        SecondEventRefreshConsumer consumer = new SecondEventRefreshConsumer();
        INSTANCE = consumer;
    }
}
