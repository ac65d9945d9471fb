/*
 * VernierView whose value is a month index. It acts as its own text provider, sets up the ruler
 * with the index of the current month, and converts between month indices and millisecond
 * timestamps through ChatUtils. getTitle and getSubtitle are the TextProvider callbacks that
 * VernierView uses for ruler labels and for the value text.
 */
package com.zero.zerodate.common.view;

import app.util.ChatUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.image.listener.TextProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

// Date selector: ruler labels show the year, the value text shows year.month.
public final class SelectUserDateView extends VernierView implements TextProvider {

    public HashMap viewCache;

    public SelectUserDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDelegate(this);
        // The second argument is the month index of the current time.
        this.getRuleView().updateRuler(12,
                ChatUtils.toMonthIndex(ChatUtils.toTimestamp(new Date())), 1, 12, 6, 8);
    }

    public final long getDate() {
        // Month resolution: setDate followed by getDate returns the timestamp ChatUtils gives for
        // that month, not the millis that were passed in.
        return ChatUtils.monthIndexToTimestamp(this.getValue());
    }

    public final void setDate(long millis) {
        RuleView ruleView = this.getRuleView();
        ruleView.setValue(ChatUtils.toMonthIndex(millis));
    }

    @Override
    public String getTitle(int index) {
        Date datePart = new Date(ChatUtils.monthIndexToTimestamp(index));
        return String.valueOf(ChatUtils.yearOf(datePart));
    }

    @Override
    public String getSubtitle(int index) {
        Date datePart = new Date(ChatUtils.monthIndexToTimestamp(index));
        // Month is zero-padded to two digits, so month 3 of year Y reads "Y.03".
        String format = "%d.%02d";
        Object[] args = new Object[]{ChatUtils.yearOf(datePart),
                ChatUtils.monthOf(datePart)};
        // The copy of args has no effect on the text that is produced.
        String subtitle = String.format(format, Arrays.copyOf(args, args.length));
        return subtitle;
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
