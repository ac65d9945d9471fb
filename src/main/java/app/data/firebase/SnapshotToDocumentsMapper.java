/*
 * flatMap step that turns a query snapshot into a Single built by DocumentListFetcher for the
 * model class.
 */
package app.data.firebase;

import io.reactivex.Single;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.functions.Function;

/**
 * Raw types let it fit the flatMap in getDocuments, where the result type is only checked through
 * an unchecked cast.
 */
@SuppressWarnings("rawtypes")
public final class SnapshotToDocumentsMapper<T, R> implements Function {
    public final Class clazz;

    @Override
    public Object apply(Object value) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        return Single.create(new DocumentListFetcher<>(snapshot, clazz));
    }

    public SnapshotToDocumentsMapper(Class clazz) {
        this.clazz = clazz;
    }
}
