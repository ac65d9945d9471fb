/*
 * Handles taps on an image cell's remove button. It passes the holder's adapter position, read at
 * tap time, to the adapter's listener if one is set, so the position stays current after items
 * shift.
 */
package app.fragment;

import android.view.View;

public final class RemoveClickListener implements View.OnClickListener {
    public final ImagesPickerAdapter adapter;
    public final ImagesPickerAdapter.ImageViewHolder holder;

    @Override
    public final void onClick(View v) {
        ImagesPickerAdapter.OnImageActionListener listener = adapter.listener;
        if (listener != null) {
            // During layout changes this can be RecyclerView.NO_POSITION.
            listener.onRemoveClick(holder.getAdapterPosition());
        }
    }

    public RemoveClickListener(ImagesPickerAdapter adapter, ImagesPickerAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
