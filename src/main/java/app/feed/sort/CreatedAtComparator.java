/*
 * Orders items by ascending createdAt, casting both to Comment; any other element type throws
 * ClassCastException.
 */
package app.feed.sort;

import kotlin.comparisons.ComparisonsKt;
import app.model.Comment;

import java.util.Comparator;

public final class CreatedAtComparator<T> implements Comparator<T> {
  @Override public final int compare(T first, T second) {
    return ComparisonsKt.compareValues(((Comment) first).getCreatedAt(), ((Comment) second).getCreatedAt());
  }
}
