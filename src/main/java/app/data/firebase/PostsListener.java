/*
 * Bridges Firestore post-query snapshots to a callback that takes a list and an error. Without a
 * snapshot, the error goes straight to the callback. With one, the parsed list or a parse failure
 * arrives later through PostsSuccessListener or PostsErrorHandler, both of which read this
 * listener's callback field.
 */
package app.data.firebase;

import io.reactivex.Single;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.FeedPost;

/**
 * Same flow as ConversationListener, but it parses FeedPost items.
 */
public final class PostsListener<T> implements EventListener {
    public final Function2 callback;

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (snapshot == null) {
            this.callback.invoke(null, error);
        } else {
            Single.create(new DocumentListFetcher<>(snapshot, FeedPost.class)).subscribe(new PostsSuccessListener<>(this, error), new PostsErrorHandler<>(this));
        }
    }

    public PostsListener(Function2 callback) {
        this.callback = callback;
    }
}
