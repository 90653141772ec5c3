package com.valrano.juzitime.ui.views.welfare;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrano.juzitime.utils.UiUtils;

/**
 * Horizontal twin of LinearVerticalSpaceDecoration: a gap of the given dp on each inner side,
 * none before the first item or after the last.
 */
public class LinearHorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    private int space = 0;
    public LinearHorizontalSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacePx = (int) UiUtils.dip2Px(parent.getContext(), space);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? 0 : spacePx;
        outRect.right = position == state.getItemCount() - 1 ? 0 : spacePx;
        // Vertical offsets are always zero.
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
