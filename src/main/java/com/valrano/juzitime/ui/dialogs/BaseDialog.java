/*
 * Base for the app's dialogs. onCreate removes the title, sets the layout from getLayoutId, makes
 * the dialog non-cancelable and then calls the subclass's initView, once the views exist.
 */
package com.valrano.juzitime.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import java.util.Objects;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, or the window throws;
        // requireNonNull fails at once if there is no window.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initContentViewLayout();
        // With both off, neither the back key nor a tap outside closes the dialog, so only a
        // dismiss call can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initContentViewLayout() {
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
    }

    protected int getLayoutId() {
        return -1;
    }

    protected abstract void initView();
}
