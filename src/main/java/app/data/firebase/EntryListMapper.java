/*
 * Combines an array of values into a list that holds only its Image entries, in their original
 * order. The array shape matches RxJava combiner functions, and the shared INSTANCE can serve as
 * one.
 */
package app.data.firebase;

import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Arrays;
import app.model.Image;

public final class EntryListMapper<T, R> implements Function<Object[], R> {
    public static final EntryListMapper INSTANCE = new EntryListMapper<>();

    @Override
    @SuppressWarnings("unchecked")
    public R apply(Object[] values) {

        if (values == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "o");
            throw null;
        }

        int length = values.length;
        // Zero values give an empty list and one value a one-element list; for example {img1, "x",
        // img2} is copied into an ArrayList and yields [img1, img2].
        Iterable iterable = length != 0
                ? length != 1 ? new ArrayList<>(Arrays.asList(values)) : CollectionsKt.listOf(values[0])
                : CollectionsKt.emptyList();

        // Keeps only the Image entries of the combined results.
        ArrayList resultList = new ArrayList<>();
        for (Object item : iterable) {
            // Non-Image items, null included, become null here and are skipped.
            Image image = (Image) (!(item instanceof Image) ? null : item);
            if (image != null) {
                resultList.add(image);
            }
        }

        // The unchecked cast means R must be a List type on the caller's side.
        return (R) resultList;
    }
}
