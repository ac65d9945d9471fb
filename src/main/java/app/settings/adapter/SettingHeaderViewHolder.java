package app.settings.adapter;

import android.view.View;
import android.widget.TextView;

import com.zero.zerodate.R;
import app.feed.holder.HeaderViewHolder;

/**
 * Holds a settings header row's title view, looked up once by id from the inflated layout.
 */
public final class SettingHeaderViewHolder extends HeaderViewHolder<SettingHeaderItem> {
    public final TextView titleView;

    public SettingHeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.header_view);
    }
}
