package app.settings.adapter;

import app.feed.holder.BodyItem;
import app.feed.holder.DiffItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable list entry for one settings action row, holding a title, a value, an enabled flag
 * and an optional callback. Diffing compares only title and value.
 */
public final class SettingActionItem implements BodyItem {
    public final Function0<Unit> action;
    public final boolean enabled;
    public final String title;
    public final String value;

    public SettingActionItem(String title, String value, boolean enabled, Function0<Unit> action) {
        this.title = title;
        this.value = value;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public boolean isSameContent(DiffItem diffItem) {
        if (diffItem instanceof SettingActionItem) {
            SettingActionItem settingActionItem = (SettingActionItem) diffItem;
            // enabled and action are ignored, so a change to only these does not count as a
            // content change.
            if (Intrinsics.areEqual(this.title, settingActionItem.title) && Intrinsics.areEqual(this.value, settingActionItem.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSameItem(DiffItem diffItem) {
        // Identity uses the same test as content, so rows with equal title and value are treated
        // as one item.
        return isSameContent(diffItem);
    }

    @Override
    public int getStableId() {
        // 1 is the view type SettingsAdapter maps to ActionViewHolder.
        return 1;
    }
}
