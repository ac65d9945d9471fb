/*
 * Delivers the parsed conversation list to ConversationListener's callback. It pairs the list with
 * the Firestore exception captured when the snapshot arrived, which may be null, so the caller
 * receives both together.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class ConversationsSuccessListener<T> implements Consumer {
    public final FirebaseFirestoreException exception;
    public final ConversationListener listener;

    @Override
    public void accept(Object value) {
        this.listener.callback.invoke((List) value, this.exception);
    }

    public ConversationsSuccessListener(ConversationListener conversationListener, FirebaseFirestoreException exception) {
        this.listener = conversationListener;
        this.exception = exception;
    }
}
