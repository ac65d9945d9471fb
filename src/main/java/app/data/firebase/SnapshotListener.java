/*
 * Listens to one Firestore document and passes a BlockList, or null, to a two-argument callback
 * together with the event's exception.
 */
package app.data.firebase;

import app.util.ChatUtils;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.BlockList;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotListener<T> implements EventListener {
    public final Function2 callback;

    @Override
    public void onEvent(Object value, FirebaseFirestoreException e) {
        DocumentSnapshot snapshot = (DocumentSnapshot) value;
        // Without a snapshot the callback gets null and the exception.
        if (snapshot == null) {
            this.callback.invoke(null, e);
        } else if (!snapshot.exists()) {
            String id = snapshot.getId();
            Intrinsics.checkNotNullExpressionValue(id, "snapshot.id");
            this.callback.invoke(new BlockList(id), e);
        } else {
            // An existing document is mapped with its id and cast to BlockList.
            this.callback.invoke((BlockList) ChatUtils.toObjectWithId(snapshot, BlockList.class), e);
        }
    }

    public SnapshotListener(Function2 callback) {
        this.callback = callback;
    }
}
