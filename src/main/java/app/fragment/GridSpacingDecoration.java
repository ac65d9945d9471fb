/*
 * Gives every RecyclerView item the same spacing on all four sides, so neighbouring items end up
 * two spacings apart.
 */
package app.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();
        outRect.set(0, 0, 0, 0);
        int spacing = this.spacing;
        // For example, a spacing of 8 yields offsets of 8 pixels on the left, top, right and
        // bottom of each item.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
