/*
 * Row click handler attached in UserListAdapter.onBindViewHolder. When the pair's user and the
 * adapter's clickListener are both non-null, it reports the user's id; ad rows, whose first is
 * null, do nothing.
 */
package app.user.list;

import android.view.View;

import app.chat.model.BasicUserViewModel;
import app.util.ItemAdPair;

public final class ItemClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;

    public final ItemAdPair item;

    @Override
    public final void onClick(View it) {
        BasicUserViewModel user = (BasicUserViewModel) item.first;
        if (user != null) {
            UserClickListener listener = adapter.clickListener;
            if (listener != null) {
                listener.onUserClick(user.id);
            }
        }
    }

    public ItemClickListener(UserListAdapter adapter,ItemAdPair item) {
        this.adapter = adapter;
        this.item = item;
    }

}
