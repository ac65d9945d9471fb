/*
 * Tells the list adapter whether two notifications are the same entry and whether an entry's row
 * needs rebinding. Since content is judged only by id and read state, a change in read state is
 * what redraws an existing row.
 */
package app.notifications.ui;

import app.model.Notification;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both items are cast to Notification, so the adapter's list must hold only Notification objects.
 */
public final class NotificationDiffCallback extends DiffUtil.ItemCallback {

    // same contents: same id and same read state
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Notification oldItem1 = (Notification) oldItem;
        Notification newItem1 = (Notification) newItem;
        return Intrinsics.areEqual(oldItem1.getId(), newItem1.getId()) &&
            (oldItem1.isUnread() == newItem1.isUnread());
    }

    // same item: same id
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Notification oldItem1 = (Notification) oldItem;
        Notification newItem1 = (Notification) newItem;
        return Intrinsics.areEqual(oldItem1.getId(), newItem1.getId());
    }
}
