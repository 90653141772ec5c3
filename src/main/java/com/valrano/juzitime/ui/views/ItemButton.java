package com.valrano.juzitime.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valrano.juzitime.databinding.MediaViewItemButtonBinding;

/**
 * A row button inflated from media_view_item_button. Its label is the android:text given in the
 * layout that uses it, so no custom attributes are needed.
 */
public class ItemButton extends FrameLayout {

    public ItemButton(Context context) {
        this(context, null);
    }

    public ItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaViewItemButtonBinding binding = MediaViewItemButtonBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        binding.itemBtnTvLeftText.setText(a.getText(0));
        a.recycle();
    }
}
