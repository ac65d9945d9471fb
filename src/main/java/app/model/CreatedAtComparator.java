/*
 * Orders Reply objects by ascending createdAt. Each argument is cast to Reply, so elements of any
 * other type throw ClassCastException.
 */
package app.model;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;


public final class CreatedAtComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Reply) first).getCreatedAt(), ((Reply) second).getCreatedAt());
    }
}
