/*
 * Lets DiffUtil compare list items by delegating identity and content checks to the old item's
 * DiffItem methods. Items that are not DiffItem throw on the cast.
 */
package app.feed.holder;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((DiffItem) oldItem).isSameItem((DiffItem) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((DiffItem) oldItem).isSameContent((DiffItem) newItem);
    }
}
