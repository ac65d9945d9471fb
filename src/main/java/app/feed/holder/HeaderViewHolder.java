/*
 * Binds a settings header row. It casts the holder to SettingHeaderViewHolder and the item to
 * SettingHeaderItem, then copies the title into the text view.
 */
package app.feed.holder;

import android.view.View;
import android.widget.TextView;

import app.settings.adapter.SettingHeaderItem;
import app.settings.adapter.SettingHeaderViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for header items.
 */
public abstract class HeaderViewHolder<Header extends HeaderItem> extends ItemViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DiffItem diffItem) {
        HeaderItem headerItem = (HeaderItem) diffItem;
        // A subclass that is not a SettingHeaderViewHolder, or an item that is not a
        // SettingHeaderItem, throws ClassCastException here.
        SettingHeaderViewHolder holder = (SettingHeaderViewHolder) this;
        SettingHeaderItem settingHeader = (SettingHeaderItem) headerItem;

        TextView headerTextView = holder.titleView;
        Intrinsics.checkNotNullExpressionValue(headerTextView, "headerTextView");
        headerTextView.setText(settingHeader.title);
    }
}
