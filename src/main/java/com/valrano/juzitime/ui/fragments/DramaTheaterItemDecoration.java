/*
 * Sets each grid item's spacing from its column and row. Items in the first column get 16dp on the
 * left and none on the right, items in the last column the reverse, and middle columns get 8dp on
 * both sides. The first row gets 16dp on top and 8dp below, the last row the reverse, and the rows
 * between get 8dp on each side. Columns come from the layout manager's span count, but the number
 * of rows is always worked out as if each row held three items.
 */
package com.valrano.juzitime.ui.fragments;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrano.juzitime.utils.UiUtils;

public class DramaTheaterItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int count = parent.getAdapter().getItemCount();
        int spanCount = layoutManager.getSpanCount();
        int column = itemPosition % spanCount;
        int row = itemPosition / spanCount;

        // rowMax is the item count divided by 3, rounded up. For example, 10 items give 4 rows, so
        // after the decrement below the last row index is 3.
        int mod = count % 3;
        int rowMax;
        if (mod == 0) {
            rowMax = count / 3;
        } else {
            rowMax = count / 3 + 1;
        }
        int dp16 = (int) UiUtils.dip2Px(view.getContext(), 16);
        int dp8 = (int) UiUtils.dip2Px(view.getContext(), 8);

        if (column == 0) {
            outRect.left = dp16;
            outRect.right = 0;
        } else if (column == --spanCount) {
            outRect.right = dp16;
            outRect.left = 0;
        } else {
            outRect.left = outRect.right = dp8;
        }
        // When there is only one row, row 0 matches this branch first, so that row gets 16dp on
        // top but only 8dp below.
        if (row == 0) {
            outRect.top = dp16;
            outRect.bottom = dp16 / 2;
        } else if (row == --rowMax) {
            outRect.top = dp16 / 2;
            outRect.bottom = dp16;
        } else {
            outRect.top = dp16 / 2;
            outRect.bottom = dp16 / 2;
        }
    }
}
