package app.settings.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.holder.DiffItem;
import app.feed.holder.ItemDiffCallback;
import app.feed.holder.ItemViewHolder;

import com.zero.zerodate.R;

import androidx.recyclerview.widget.ListAdapter;
import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * A ListAdapter for the settings screen that renders DiffItems and diffs them with
 * ItemDiffCallback. Each item's getStableId doubles as its view type: 0 inflates a header row into
 * SettingHeaderViewHolder and 1 inflates an action row into ActionViewHolder. Binding passes the
 * item at a position to that holder's bind method.
 */
public final class SettingsAdapter extends ListAdapter {
    public SettingsAdapter() {
        super(new ItemDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // A SettingHeaderItem yields 0 and a SettingActionItem yields 1; these values must stay in
        // step with onCreateViewHolder.
        return ((DiffItem) this.getItem(position)).getStableId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder created below is an ItemViewHolder, so this cast holds for holders from
        // this adapter.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        if (itemViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // A null item at this position throws before the holder is touched.
        DiffItem diffItem = (DiffItem) this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(diffItem, "item");
        itemViewHolder.bind(diffItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            ItemViewHolder itemViewHolder;
            if (viewType != 0) {
                if (viewType == 1) {
                    // Passes false so the row is not attached to the parent on inflation;
                    // RecyclerView attaches it itself.
                    View itemView = StringHelper.inflate(viewGroup, R.layout.item_setting_action_view, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    itemViewHolder = new ActionViewHolder(itemView);
                } else {
                    // Any view type other than 0 or 1 fails here, so a new item kind needs its own
                    // branch.
                    throw new RuntimeException("no such type");
                }
            } else {
                View itemView = StringHelper.inflate(viewGroup, R.layout.item_setting_header_view, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                itemViewHolder = new SettingHeaderViewHolder(itemView);
            }
            return itemViewHolder;
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }
}
