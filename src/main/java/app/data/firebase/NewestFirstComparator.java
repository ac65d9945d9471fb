package app.data.firebase;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

import app.model.Post2;

public final class NewestFirstComparator<T> implements Comparator<T> {
    // compares in reverse creation order, so newer posts come first
    @Override
    public final int compare(T first, T second) {
        // The arguments go in as (second, first). Swapping them gives oldest first. Both values
        // must be Post2, or the cast throws.
        return ComparisonsKt.compareValues(((Post2) second).getCreatedAt(), ((Post2) first).getCreatedAt());
    }
}
