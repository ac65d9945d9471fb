package app.data.firebase;

/**
 * Reports a failure with a null list and the throwable.
 */
public final class PostsErrorHandler<T> implements l.c.a0.d_2 {
    public final PostsListener listener;

    @Override
    public void d(Object obj) {
        this.listener.callback.a(null, (Throwable) obj);
    }

    public PostsErrorHandler(PostsListener postsListener) {
        this.listener = postsListener;
    }
}
