/*
 * Reports a parse failure from ConversationListener's Single by calling the listener's callback
 * with a null list and the thrown error.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class ConversationsErrorHandler<T> implements Consumer {
    public final ConversationListener listener;

    @Override
    public void accept(Object value) {
        this.listener.callback.invoke(null, (Throwable) value);
    }

    public ConversationsErrorHandler(ConversationListener conversationListener) {
        this.listener = conversationListener;
    }
}
