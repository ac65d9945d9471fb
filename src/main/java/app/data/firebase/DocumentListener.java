/*
 * Turns each document snapshot into a UserProfile with ChatUtils.toObjectWithId and passes it,
 * with the Firestore error, to the callback. A null snapshot yields a null profile, so the
 * callback still runs once per event and carries only the error.
 */
package app.data.firebase;

import app.util.ChatUtils;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.UserProfile;

public final class DocumentListener<T> implements EventListener {
    public final Function2 callback;

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        DocumentSnapshot snapshot = (DocumentSnapshot) value;
        UserProfile userProfile = snapshot != null ? ChatUtils.toObjectWithId(snapshot, UserProfile.class) : null;
        this.callback.invoke(userProfile, error);
    }

    public DocumentListener(Function2 callback) {
        this.callback = callback;
    }
}
