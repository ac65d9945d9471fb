package app.data.firebase;

import java.util.List;

/**
 * Passes the parsed list on with the error captured when the snapshot arrived, so both may be
 * non-null.
 */
public final class ConversationsSuccessListener<T> implements l.c.a0.d_2 {
    public final d.f.e.s.o_2 exception;
    public final ConversationListener listener;

    @Override
    public void d(Object obj) {
        this.listener.callback.a((List) obj, this.exception);
    }

    public ConversationsSuccessListener(ConversationListener conversationListener, d.f.e.s.o_2 exception) {
        this.listener = conversationListener;
        this.exception = exception;
    }
}
