/*
 * Binds a settings action row. bind casts the holder to ActionViewHolder and the item to
 * SettingActionItem, then sets the title and value text. It toggles the action indicator and
 * separator through ChatUtils.setGone and installs a click listener for the item.
 */
package app.feed.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.adapter.ActionClickListener;
import app.settings.adapter.ActionViewHolder;
import app.settings.adapter.SettingActionItem;

import kotlin.jvm.internal.Intrinsics;

import app.util.ChatUtils;

/**
 * View holder for body items.
 */
public abstract class BodyViewHolder<Body extends BodyItem> extends ItemViewHolder {
    public BodyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DiffItem diffItem) {
        BodyItem bodyItem = (BodyItem) diffItem;
        // Casting this means any subclass that is not an ActionViewHolder throws
        // ClassCastException on bind. The Body type parameter does not enforce that.
        ActionViewHolder actionHolder = (ActionViewHolder) this;
        SettingActionItem settingItem = (SettingActionItem) bodyItem;

        TextView titleView = actionHolder.titleView;
        Intrinsics.checkNotNullExpressionValue(titleView, "titleView");
        titleView.setText(settingItem.title);

        TextView valueView = actionHolder.valueView;
        Intrinsics.checkNotNullExpressionValue(valueView, "valueView");
        valueView.setText(settingItem.value);

        ImageView actionIndicatorView = actionHolder.actionIndicatorView;
        Intrinsics.checkNotNullExpressionValue(actionIndicatorView, "actionIndicatorView");
        // Passes true when the item has no action.
        ChatUtils.setGone(actionIndicatorView, settingItem.action == null);

        // Each bind sets a new listener, replacing the one left on a recycled itemView.
        actionHolder.itemView.setOnClickListener(new ActionClickListener(settingItem));

        View separatorView = actionHolder.separatorView;
        Intrinsics.checkNotNullExpressionValue(separatorView, "separator");
        // Passes true when the item is disabled.
        ChatUtils.setGone(separatorView, !settingItem.enabled);
    }
}
