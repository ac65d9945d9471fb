package app.feed.holder;

import i.w.d.q_2;

/**
 * Both methods cast their arguments, so every item given to this callback must implement DiffItem.
 */
public final class ItemDiffCallback extends q_2.d_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return ((DiffItem) oldItem).isSameItem((DiffItem) newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return ((DiffItem) oldItem).isSameContent((DiffItem) newItem);
    }
}
