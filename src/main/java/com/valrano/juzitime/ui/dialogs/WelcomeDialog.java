/*
 * Shows a non-cancelable consent dialog whose first line links to the user agreement and privacy
 * policy pages, and whose two buttons record the user's choice. Tapping a link opens
 * WebViewActivity with that page's address and title. Tapping either button dismisses the dialog
 * and then calls the matching listener from setListener, if one was given.
 */
package com.valrano.juzitime.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.activity.WebViewActivity;

public class WelcomeDialog extends BaseDialog {

    private View.OnClickListener doNotAgreeBtnListener;
    private View.OnClickListener agreeBtnListener;

    public WelcomeDialog(@NonNull Context context) {
        super(context);
    }

    public WelcomeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Either listener may be null. Both are read only when a button is tapped, so a call made any
     * time before a tap takes effect.
     */
    public void setListener(View.OnClickListener doNotAgreeBtnListener, View.OnClickListener agreeBtnListener) {
        this.doNotAgreeBtnListener = doNotAgreeBtnListener;
        this.agreeBtnListener = agreeBtnListener;
    }

    @Override
    protected void initView() {
        TextView item1Text = findViewById(R.id.id_welcome_item_1);
        SpannableStringBuilder ss = new SpannableStringBuilder("1、请您查看《用户协议》和《隐私政策》以便我们收集、使用、共享、存储信息的情况，以及对个人信息的保护措施");
        ss.setSpan(new MyClickableSpan(new OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL_KEY, "https://www.app-vendor.example/juzitime/policy/user-protocols");
                intent.putExtra(WebViewActivity.TITLE_TEXT_KEY, "用户协议");
                getContext().startActivity(intent);
            }
        }), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new MyClickableSpan(new OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL_KEY, "https://www.app-vendor.example/juzitime/policy/privacy-policy");
                intent.putExtra(WebViewActivity.TITLE_TEXT_KEY, "隐私政策");
                getContext().startActivity(intent);
            }
        }), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item1Text.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // links would not respond.
        item1Text.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.id_welcome_do_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (doNotAgreeBtnListener != null) {
                    doNotAgreeBtnListener.onClick(v);
                }
            }
        });
        findViewById(R.id.id_welcome_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (agreeBtnListener != null) {
                    agreeBtnListener.onClick(v);
                }
            }
        });
    }

    public interface OnSpanTextClickListener {
        void onSpanTextClick();
    }

    /**
     * Clickable span that draws its text blue with no underline and forwards taps to its listener,
     * ignoring taps when the listener is null.
     */
    public static class MyClickableSpan extends ClickableSpan {
        private OnSpanTextClickListener listener;

        public MyClickableSpan(OnSpanTextClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // 设置文本颜色
            ds.setColor(Color.BLUE);
            // 要显示下划线可以去掉
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onSpanTextClick();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_welcome_dialog;
    }
}
