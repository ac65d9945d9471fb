/*
 * Immutable generic pair holding two values, each of its own type.
 */
package app.util;

public final class ItemAdPair<First, Second> {
    public final First first;
    public final Second second;

    public ItemAdPair(First first, Second second) {
        this.first = first;
        this.second = second;
    }
}
