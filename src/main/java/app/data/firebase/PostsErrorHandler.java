/*
 * Reports a failure while parsing posts by calling PostsListener's callback with a null list and
 * the error.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class PostsErrorHandler<T> implements Consumer {
    public final PostsListener listener;

    @Override
    public void accept(Object value) {
        this.listener.callback.invoke(null, (Throwable) value);
    }

    public PostsErrorHandler(PostsListener postsListener) {
        this.listener = postsListener;
    }
}
