package app.settings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.zerodate.R;
import app.feed.holder.BodyViewHolder;

/**
 * Holds the views of a settings action row, looked up once by id from the inflated layout: title,
 * value, action indicator and separator. Any id missing from that layout leaves its field null.
 */
public final class ActionViewHolder extends BodyViewHolder<SettingActionItem> {
    public final ImageView actionIndicatorView;
    public final TextView titleView;
    public final TextView valueView;
    public final View separatorView;

    public ActionViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title_view);
        this.valueView = (TextView) view.findViewById(R.id.value_view);
        this.actionIndicatorView = (ImageView) view.findViewById(R.id.action_indicator_view);
        this.separatorView = view.findViewById(R.id.separator);
    }
}
