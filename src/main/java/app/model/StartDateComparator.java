/*
 * Compares two elements by casting both to Experience and comparing their start dates; Kotlin's
 * compareValues puts a null start date first.
 */
package app.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders experiences by their start date.
public final class StartDateComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((Experience)first).getStartDate(), ((Experience)second).getStartDate());
   }
}
