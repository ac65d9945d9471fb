package app.model;

import java.util.Comparator;

import d.f.e.s.l0.e;

/**
 * Casts both arguments to Reply, so any other element type throws ClassCastException.
 */
public final class CreatedAtComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return e.w(((Reply) first).getCreatedAt(), ((Reply) second).getCreatedAt());
    }
}
