/*
 * Diff rules for the image picker list: two URIs count as the same item, and as having the same
 * content, only when they are equal, nulls included.
 */
package app.fragment;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDiffCallback extends DiffUtil.ItemCallback<Uri> {
    @Override
    public boolean areItemsTheSame(Uri oldItem, Uri newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Uri oldItem, Uri newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
