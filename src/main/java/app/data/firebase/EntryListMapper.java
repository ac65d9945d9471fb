package app.data.firebase;

import java.util.ArrayList;
import app.model.Image;

public final class EntryListMapper<T, R> implements l.c.a0.e<Object[], R> {
    public static final EntryListMapper INSTANCE = new EntryListMapper<>();

    @Override
    @SuppressWarnings("unchecked")
    public R d(Object[] values) {

        if (values == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "o");
            throw null;
        }

        int length = values.length;
        Iterable iterable = length != 0
                ? length != 1 ? new ArrayList<>(new o.k.a(values, false)) : d.f.e.s.l0.e.x0(values[0])
                : o.k.h_2.e_2;

        // Keeps only the Image entries of the combined results.
        ArrayList resultList = new ArrayList<>();
        for (Object item : iterable) {
            Image image = (Image) (!(item instanceof Image) ? null : item);
            if (image != null) {
                resultList.add(image);
            }
        }

        return (R) resultList;
    }
}
