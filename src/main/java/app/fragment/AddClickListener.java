/*
 * Handles clicks on the adapter's add cell. It reads the adapter's listener at click time and does
 * nothing when none is set.
 */
package app.fragment;

import android.view.View;

public final class AddClickListener implements View.OnClickListener {
    public final ImagesPickerAdapter adapter;

    @Override
    public final void onClick(View v) {
        ImagesPickerAdapter.OnImageActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onAddClick();
        }
    }

    public AddClickListener(ImagesPickerAdapter adapter) {
        this.adapter = adapter;
    }
}
