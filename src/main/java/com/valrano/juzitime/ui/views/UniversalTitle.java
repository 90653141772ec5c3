/*
 * Builds a reusable title bar by inflating a layout that holds a back button, a centred title and
 * a right-hand text action. The constructors all run init, which wires fixed click handlers onto
 * the child views. Those handlers look up the caller's listener fields only at click time, so
 * listeners can be set or replaced at any point after construction. The right-hand text is made
 * visible whenever text or a listener is set for it.
 */
package com.valrano.juzitime.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.utils.YLog;

public class UniversalTitle extends FrameLayout {

    /**
     * Null by default; a back click then does nothing.
     */
    private OnClickListener mBackBtnListener;
    private OnClickListener mRightClickListener;
    private TextView mTitleText;
    private TextView mRightText;

    public UniversalTitle(Context context) {
        super(context);
        // The one-argument form has no attributes, so null and a zero style go to init.
        init(null,0);
    }

    public void setBackBtnListener(OnClickListener backBtnListener) {
        mBackBtnListener = backBtnListener;
    }

    /**
     * Also shows the right text, even when the listener passed in is null.
     */
    public void setRightClickListener(OnClickListener rightClickListener) {
        mRightClickListener = rightClickListener;
        mRightText.setVisibility(View.VISIBLE);
    }

    public UniversalTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public UniversalTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }
    public void setTitleTextColor(int color) {mTitleText.setTextColor(color);}

    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    /**
     * The attrs and defStyle arguments are not read here. Inflating with attachToRoot true adds
     * the layout to this view, so the child lookups below search the new children.
     */
    private void init(AttributeSet attrs, int defStyle) {
        YLog.d(this, "init");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.view_universal_title, this, true);
        View backBtn = view.findViewById(R.id.id_universal_title_view_back_btn);
        // Reads the field on each click rather than capturing it here, which lets
        // setBackBtnListener take effect later.
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackBtnListener != null) {
                    mBackBtnListener.onClick(v);
                }
            }
        });
        mTitleText = view.findViewById(R.id.id_universal_title_view_title_text);
        mRightText = view.findViewById(R.id.id_universal_title_view_right_text);
        // Same late lookup as the back button, so the right action is inert until
        // setRightClickListener is called.
        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
            }
        });
    }

}
