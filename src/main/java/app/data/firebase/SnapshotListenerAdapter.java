package app.data.firebase;

import app.model.ChatMessage;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import io.reactivex.Single;
import kotlin.jvm.functions.Function2;

/**
 * Parses each snapshot into ChatMessage items with their ids for the callback, as
 * ConversationListener does for conversations: the list goes out with the event's error, and a
 * parse failure goes out as a null list with the throwable.
 */
public final class SnapshotListenerAdapter<T> implements EventListener<QuerySnapshot> {
    public final Function2 callback;

    public SnapshotListenerAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (snapshot == null) {
            this.callback.invoke(null, error);
            return;
        }
        Single.create(new DocumentListFetcher<>(snapshot, ChatMessage.class))
                .subscribe(list -> this.callback.invoke(list, error), e -> this.callback.invoke(null, e));
    }
}
