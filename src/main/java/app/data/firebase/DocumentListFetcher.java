/*
 * Converts every document of one Firestore query snapshot into an object of the given class,
 * stamps each with its document id, and emits the list once. Each converted object must implement
 * Identifiable, because setId is called on it.
 */
package app.data.firebase;

import kotlin.collections.CollectionsKt;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import app.model.Identifiable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentListFetcher<T> implements SingleOnSubscribe<List<? extends T>> {
    public final QuerySnapshot query;
    public final Class clazz;

    @Override
    public final void subscribe(SingleEmitter<List<? extends T>> emitter) {
        List documents = query.getDocuments();
        Intrinsics.checkNotNullExpressionValue(documents, "documents");
        // Capacity equals the document count; the list gets one item per document in snapshot
        // order, and an empty snapshot yields an empty list.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (Iterator it = documents.iterator(); it.hasNext(); ) {
            DocumentSnapshot document = (DocumentSnapshot) it.next();
            Object converted = document.toObject(clazz);
            // A document that toObject cannot map throws NullPointerException inside subscribe,
            // which Single.create delivers as an error, so no partial list is emitted.
            if (converted == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(converted, "it.toObject(clazz)!!");
            // The cast throws ClassCastException when clazz does not implement Identifiable.
            Identifiable item = (Identifiable) converted;
            Intrinsics.checkNotNullExpressionValue(document, "it");
            String id = document.getId();
            Intrinsics.checkNotNullExpressionValue(id, "it.id");
            // The id comes from the document reference, not its fields, so it replaces any id
            // value the mapping set.
            item.setId(id);
            items.add(item);
        }
        emitter.onSuccess(items);
    }

    public DocumentListFetcher(QuerySnapshot query, Class clazz) {
        this.query = query;
        this.clazz = clazz;
    }
}
