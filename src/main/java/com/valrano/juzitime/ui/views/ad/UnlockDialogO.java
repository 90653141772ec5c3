/*
 * A modal prompt with two buttons, asking the user to unlock drama episodes by watching a video.
 * The description text shows the unlock count from DramaConfig.UNLOCK_SET. Each button first
 * dismisses the dialog and then forwards the click to its listener from setListener. Listeners are
 * read at click time, so one that is null makes its button only dismiss.
 */
package com.valrano.juzitime.ui.views.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.datas.DramaConfig;

import java.util.Locale;
import java.util.Objects;

public class UnlockDialogO extends Dialog {

    private View.OnClickListener adListener = null;
    private View.OnClickListener closeListener = null;

    public UnlockDialogO(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android throws once content has
        // been added. requireNonNull throws a NullPointerException at once if the dialog has no
        // window.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unlock_dialog_layout);
        // Only outside touches are blocked here. The back key can still cancel the dialog, and
        // then neither listener is called.
        setCanceledOnTouchOutside(false);
        TextView textView = findViewById(R.id.djx_drama_unlock_desc);
        // The default locale decides how the count's digits are formatted.
        textView.setText(String.format(Locale.getDefault(), "观看视频解锁%d集剧情", DramaConfig.UNLOCK_SET));
        findViewById(R.id.djx_drama_leave_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs with the dialog already closed.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });
        findViewById(R.id.djx_drama_show_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (adListener != null) {
                    adListener.onClick(view);
                }
            }
        });
    }

    /**
     * Either listener may be null. Calling this after show still works, because the click handlers
     * read the fields when a click happens.
     */
    public void setListener(View.OnClickListener adListener,
                            View.OnClickListener closeListener) {
        this.adListener = adListener;
        this.closeListener = closeListener;
    }

    @Override
    public void show() {
        super.show();
    }
}
