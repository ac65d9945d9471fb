package app.data.firebase;

/**
 * Reports a failure with a null list and the throwable.
 */
public final class ConversationsErrorHandler<T> implements l.c.a0.d_2 {
    public final ConversationListener listener;

    @Override
    public void d(Object obj) {
        this.listener.callback.a(null, (Throwable) obj);
    }

    public ConversationsErrorHandler(ConversationListener conversationListener) {
        this.listener = conversationListener;
    }
}
