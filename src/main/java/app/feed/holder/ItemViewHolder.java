package app.feed.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder that binds a {@link DiffItem}.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    /**
     * The shown implementations cast diffItem to their own item type, so callers must pass a
     * matching item.
     */
    public abstract void bind(DiffItem diffItem);
}
