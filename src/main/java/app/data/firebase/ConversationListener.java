/*
 * Adapts a Firestore snapshot listener for conversations to a callback that takes a list and an
 * error. A null snapshot reports null with the error at once. Otherwise DocumentListFetcher parses
 * the documents inside a Single, and the success or error handler, each holding this listener,
 * calls the same callback.
 */
package app.data.firebase;

import io.reactivex.Single;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.Conversation;

/**
 * Parses each snapshot into Conversation items for the callback.
 */
public final class ConversationListener<T> implements EventListener {
    public final Function2 callback;

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (snapshot == null) {
            this.callback.invoke(null, error);
        } else {
            Single.create(new DocumentListFetcher<>(snapshot, Conversation.class)).subscribe(new ConversationsSuccessListener<>(this, error), new ConversationsErrorHandler<>(this));
        }
    }

    public ConversationListener(Function2 callback) {
        this.callback = callback;
    }
}
