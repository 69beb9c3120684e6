package com.app.howtopayoffdebt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid of spanCount columns by spacing pixels between cells, and around the outer edge
 * too when includeEdge is true. Each column gets the same total of left and right offsets, so the
 * columns keep equal widths.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - share(column);
            outRect.right = share(column + 1);
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = share(column);
            outRect.right = spacing - share(column + 1);
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /** The part of the spacing that falls left of the given column boundary, rounded. */
    private int share(int columns) {
        return Math.round(columns * spacing / (float) spanCount);
    }
}
