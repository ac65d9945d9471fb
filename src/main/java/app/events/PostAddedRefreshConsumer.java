package app.events;

import app.model.FeedPost;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class PostAddedRefreshConsumer<T> implements Consumer {
    @Override
    public final void accept(Object value) {
        // The cast is the only use of value: a non-FeedPost value throws here and no RefreshEvent is
        // sent.
        FeedPost it = (FeedPost) value;
        EventBus.getDefault().post(new RefreshEvent());
    }
    public static final PostAddedRefreshConsumer INSTANCE;
    static {
        PostAddedRefreshConsumer consumer = new PostAddedRefreshConsumer();
        INSTANCE = consumer;
    }
}
