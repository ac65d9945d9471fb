package app.util;

/**
 * Fixed pair of references; with no equals or hashCode, two pairs compare by identity.
 */
public final class Pair2<First, Second> {
    public final First first;
    public final Second second;

    public Pair2(First first, Second second) {
        this.first = first;
        this.second = second;
    }
}
