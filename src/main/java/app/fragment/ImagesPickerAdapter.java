/*
 * RecyclerView list adapter for picked images, in which an entry equal to Uri.EMPTY marks the add
 * cell and any other URI is an image cell. getItemViewType maps each entry to type 1 or 0, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder loads images with Glide, or
 * attaches click handlers that report remove and add taps to the optional listener.
 */
package app.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zero.zerodate.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImagesPickerAdapter extends ListAdapter<Uri, ImagesPickerAdapter.ImageViewHolder> {
    /**
     * Set by the owner to receive taps. While it is null, both click handlers ignore taps.
     */
    public OnImageActionListener listener;

    public ImagesPickerAdapter() {
        super(new ImageDiffCallback());
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageButton removeButton;

        public ImageViewHolder(View view) {
            super(view);
            // Both lookups run for either layout. A view that is absent from the inflated layout
            // leaves its field null, which binding checks before use.
            imageView = (ImageView) view.findViewById(R.id.image_view);
            removeButton = (ImageButton) view.findViewById(R.id.remove_button);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Uri uri = getItem(position);
        if (Intrinsics.areEqual(uri, Uri.EMPTY)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_picker_image, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_picker_add, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The type is recomputed from the item, so an entry equal to Uri.EMPTY is always bound as
        // the add cell.
        int viewType = getItemViewType(position);
        Uri uri = getItem(position);
        if (viewType == 0) {
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                Glide.with(imageView).load(uri).centerCrop().into(imageView);
            }
            ImageButton removeButton = holder.removeButton;
            if (removeButton != null) {
                // A new handler is created on each bind and keeps the holder, so the position is
                // read when the button is tapped rather than when the cell is bound.
                removeButton.setOnClickListener(new RemoveClickListener(this, holder));
            }
        } else {
            // The whole add cell is clickable, not a single button inside it.
            holder.itemView.setOnClickListener(new AddClickListener(this));
        }
    }

    public interface OnImageActionListener {
        void onRemoveClick(int position);

        void onAddClick();
    }
}
