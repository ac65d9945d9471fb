package app.settings.adapter;

import android.view.View;
import android.widget.TextView;

import app.nav.ViewIds;
import app.feed.holder.HeaderViewHolder;

/**
 * Holds the header title view, looked up once per holder.
 */
public final class SettingHeaderViewHolder extends HeaderViewHolder<SettingHeaderItem> {
    public final TextView titleView;

    public SettingHeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(ViewIds.header_view);
    }
}
