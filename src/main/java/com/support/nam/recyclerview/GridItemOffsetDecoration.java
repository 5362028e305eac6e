package com.support.nam.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid.
 */
public class GridItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;
    private final int mHeaderCount;

    /**
     * @param spanCount   number of columns
     * @param spacing     gap between cells in pixels
     * @param includeEdge true to put the gap also along the outer edges of the grid
     * @param headerCount number of leading items that are not grid cells and get no offset
     */
    public GridItemOffsetDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        // spanCount must be at least 1, since offsets divide by it.
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mHeaderCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < mHeaderCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Headers are subtracted so the first cell is in column 0.
        position -= mHeaderCount;
        int column = position % mSpanCount;

        // Each column takes its share of the gaps, so all cells keep the same width.
        if (mIncludeEdge) {
            // Example with 3 columns and 30 px spacing: left/right are 30/10, 20/20, 10/30, so
            // every cell loses 40 px. Integer division can shift a pixel when spacing is not a
            // multiple of spanCount.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // With edges, only the first row gets a top gap and every row a bottom gap.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Example with 3 columns and 30 px spacing: left/right are 0/20, 10/10, 20/0, so every
            // cell loses 20 px.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Without edges, every row but the first gets a top gap.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
