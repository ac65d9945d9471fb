package app.data.firebase;

import app.model.Identifiable;
import d.f.e.s.a0;
import d.f.e.s.i_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import l.c.b0.e.f.a.a_2;
import l.c.s_2;
import l.c.u;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts every document of the query to clazz and sets its id, then emits the whole list in one
 * call.
 */
public final class DocumentListFetcher<T> implements u<List<? extends T>> {
    public final a0 query;
    public final Class clazz;

    @Override
    public final void a(s_2<List<? extends T>> emitter) {
        List documents = query.g();
        Intrinsics.checkNotNullExpressionValue(documents, "documents");
        ArrayList arrayList = new ArrayList(d.f.e.s.l0.e.v(documents, 10));
        for (Iterator it = documents.iterator(); it.hasNext(); ) {
            i_2 document = (i_2) it.next();
            // A document that converts to null throws and aborts the whole list. clazz must
            // produce Identifiable objects, or the cast fails.
            Object obj = document.d(clazz);
            if (obj == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(obj, "it.toObject(clazz)!!");
            Identifiable item = (Identifiable) obj;
            Intrinsics.checkNotNullExpressionValue(document, "it");
            // The document id replaces any id the converted object already had.
            String id = document.c();
            Intrinsics.checkNotNullExpressionValue(id, "it.id");
            item.setId(id);
            arrayList.add(item);
        }
        ((a_2) emitter).b(arrayList);
    }

    public DocumentListFetcher(a0 query, Class clazz) {
        this.query = query;
        this.clazz = clazz;
    }
}
