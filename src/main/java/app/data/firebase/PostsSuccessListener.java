/*
 * Passes the parsed FeedPost list to PostsListener's callback, together with the Firestore
 * exception stored when the snapshot arrived, which may be null.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class PostsSuccessListener<T> implements Consumer {
    public final PostsListener listener;
    public final FirebaseFirestoreException exception;

    @Override
    public void accept(Object value) {
        this.listener.callback.invoke((List) value, this.exception);
    }

    public PostsSuccessListener(PostsListener postsListener, FirebaseFirestoreException exception) {
        this.listener = postsListener;
        this.exception = exception;
    }
}
