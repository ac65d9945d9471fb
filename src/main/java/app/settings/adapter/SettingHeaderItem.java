package app.settings.adapter;

import app.feed.holder.DiffItem;
import app.feed.holder.HeaderItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * A list entry for a settings section header, identified and compared only by its title.
 */
public final class SettingHeaderItem implements HeaderItem {
    public final String title;

    public SettingHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public boolean isSameContent(DiffItem diffItem) {
        if (diffItem instanceof SettingHeaderItem) {
            return Intrinsics.areEqual(this.title, ((SettingHeaderItem) diffItem).title);
        }
        return false;
    }

    @Override
    public boolean isSameItem(DiffItem diffItem) {
        return isSameContent(diffItem);
    }

    @Override
    public int getStableId() {
        // 0 is the view type SettingsAdapter maps to SettingHeaderViewHolder.
        return 0;
    }
}
