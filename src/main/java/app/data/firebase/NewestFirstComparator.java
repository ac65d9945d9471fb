package app.data.firebase;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

import app.model.FeedPost;

public final class NewestFirstComparator<T> implements Comparator<T> {
    // compares in reverse creation order, so newer posts come first
    @Override
    public final int compare(T first, T second) {
        // The arguments go in as (second, first). Swapping them gives oldest first. Both values
        // must be FeedPost, or the cast throws.
        return ComparisonsKt.compareValues(((FeedPost) second).getCreatedAt(), ((FeedPost) first).getCreatedAt());
    }
}
