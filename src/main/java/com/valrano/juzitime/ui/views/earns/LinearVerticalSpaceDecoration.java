package com.valrano.juzitime.ui.views.earns;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrano.juzitime.utils.UiUtils;

public class LinearVerticalSpaceDecoration extends RecyclerView.ItemDecoration {

    private int space = 0;
    public LinearVerticalSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The spacing is computed on every call from the value given to the constructor.
        int spacePx = (int) UiUtils.dip2Px(parent.getContext(), space);
        int position = parent.getChildAdapterPosition(view); // item position
        int itemCount = state.getItemCount(); // adapter item count
        // The first item has no gap above. Middle items get spacePx on both sides, so with spacePx =
        // 16 neighbours end up 32 apart.
        if (position == 0) {
            outRect.top = 0;
            outRect.bottom = spacePx;
        } else if (position == itemCount - 1) {
            outRect.top = spacePx;
            outRect.bottom = 0;
        } else {
            outRect.top = spacePx;
            outRect.bottom = spacePx;
        }
        // Horizontal offsets are always zero.
        outRect.right = 0;
        outRect.left = 0;
    }
}
