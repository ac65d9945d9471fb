package app.feed.holder;

/**
 * Item that can be compared by the list's diff callback.
 */
public interface DiffItem {
    /**
     * ItemDiffCallback casts both list items to DiffItem before calling these comparisons.
     */
    boolean isSameItem(DiffItem item);
    boolean isSameContent(DiffItem item);
    int getStableId();
}
