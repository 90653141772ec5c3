/*
 * Loading indicator dialog. getLayoutId supplies the layout, and initView clears the window
 * background and sets the image spinning without end. initView looks the image up by id, so the
 * layout from getLayoutId must already be in place when it runs.
 */
package com.valrano.juzitime.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.valrano.juzitime.R;

import java.util.Objects;

/**
 * A spinning image shown while a request runs; like every BaseDialog it closes only by dismiss.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // A transparent window background leaves only the spinning image visible. requireNonNull
        // makes a missing window fail here at once rather than at a later call.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pivots at 0.5 of the view's own width and height, so the image turns about its centre.
        // Each turn takes 1000 ms, repeats forever, and runs at constant speed under the linear
        // interpolator.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        findViewById(R.id.id_image_view).startAnimation(rotate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading_view;
    }
}
