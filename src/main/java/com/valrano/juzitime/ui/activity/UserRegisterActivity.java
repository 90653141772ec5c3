/*
 * Phone-number registration screen. With the agreement checkbox selected, the submit button runs
 * requestRegister, which validates the phone number, the password rule and a matching repeat, then
 * calls the userRegister endpoint. A response code of 0 stores the returned user, posts a
 * LoginEvent and closes the screen, so a new account is signed in at once. The agreement text
 * links to the user agreement and privacy policy, and the bottom link goes to UserLogin2Activity
 * and finishes this screen.
 */
package com.valrano.juzitime.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrano.juzitime.R;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.dialogs.LoadingDialog;
import com.valrano.juzitime.ui.dialogs.WelcomeDialog;
import com.valrano.juzitime.utils.RegExpUtil;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegisterActivity extends BaseActivity {

    private LinearLayout mPromptView;
    private ImageView mRadioView;
    private TextView mRadioTextView;
    private EditText mInputPhoneNumberView;
    private EditText mInputPasswordView;
    private EditText mInputPasswordRepeatView;
    private TextView mGoLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_register_normal);
        UiUtils.setSystemWindowTheme(this, Color.TRANSPARENT, true, true, Color.BLACK, true, false);

        View titleParentView = findViewById(R.id.id_register_title_parent);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleParentView.getLayoutParams();
        // Pushes the title below the transparent status bar by the status bar height before the
        // first layout pass.
        marginLayoutParams.topMargin = UiUtils.getStatusBarHeight(this);
        titleParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.id_own_number_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRadioView and mPromptView are assigned later in onCreate; a click can only
                // arrive after onCreate returns.
                if (!mRadioView.isSelected()) {
                    mPromptView.setVisibility(View.VISIBLE);
                } else {
                    requestRegister();
                }
                // Runs on both branches, so the keyboard closes whether the prompt was shown or
                // registration started.
                UiUtils.hideSoftInputMethod(UserRegisterActivity.this);
            }
        });

        mRadioView = findViewById(R.id.id_user_protocols_agree_radio);
        mRadioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioView.setSelected(!mRadioView.isSelected());
                // Selecting hides the prompt, while deselecting leaves it hidden until submit is
                // tapped again.
                if (mRadioView.isSelected()) mPromptView.setVisibility(View.GONE);
            }
        });

        mPromptView = findViewById(R.id.id_prompt_parent);
        mRadioTextView = findViewById(R.id.id_user_protocols_privacy_policy);

        // In the 20-character TEXT, 7 to 13 covers indices 7 to 12, 《用户协议》, and 14 to 20 covers 14
        // to 19, 《隐私政策》. Span ends are exclusive, so 和 at index 13 is not clickable.
        final String TEXT = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(TEXT);
        // Clickable ranges cover 《用户协议》 and 《隐私政策》
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/user-protocols");
                intent.putExtra("title_text", "用户协议");
                startActivity(intent);
            }
        }), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/privacy-policy");
                intent.putExtra("title_text", "隐私政策");
                startActivity(intent);
            }
        }), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRadioTextView.setText(ssb);
        // LinkMovementMethod is needed for taps on the spans to reach their click listeners.
        mRadioTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mInputPhoneNumberView = findViewById(R.id.id_user_input_phone_number_value);
        mInputPasswordView = findViewById(R.id.id_user_input_pw_value);
        mInputPasswordRepeatView = findViewById(R.id.id_user_input_pw_repeat_value);

        // Despite the id name, this link opens UserLogin2Activity, which links back here. Each
        // side finishes itself, so switching between them replaces screens rather than stacking
        // them.
        mGoLoginView = findViewById(R.id.id_no_account_go_register);
        mGoLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserRegisterActivity.this, UserLogin2Activity.class));
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: phone format, password rule, repeat not
     * empty, repeat equal to the password. All three fields are trimmed first, so 'abc123 ' and
     * 'abc123' count as equal. If the password passes the rule and the repeat differs, as with
     * abc123 and abc124, only the fourth check fails and shows the mismatch toast.
     */
    private void requestRegister() {
        String phoneNumber = mInputPhoneNumberView.getText().toString().trim();
        String password = mInputPasswordView.getText().toString().trim();
        String passwordRepeat = mInputPasswordRepeatView.getText().toString().trim();

        if (!RegExpUtil.isMobileNumber(phoneNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegExpUtil.isSatisfactoryPassword(password)) {
            Toast.makeText(this, "请根据提示输入合规的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty check comes before the equality check, so an untouched repeat field gets its
        // own message instead of the mismatch one.
        if (passwordRepeat.isEmpty()) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(passwordRepeat)) {
            Toast.makeText(this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before enqueue and dismissed first in both callbacks, so the dialog closes on
        // every outcome.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        NetClientManager.getInstance().getService(ApiService.class).userRegister(phoneNumber, password).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                loadingDialog.dismiss();
                // Only code 0 is acted on. A non-200 status, an empty body or any other code just
                // closes the dialog with no message and leaves the form as entered.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        UserModel.User user = response.body().getData();

                        // The user is stored before the event is posted, so LoginEvent subscribers
                        // can read it from LoginUserManager.
                        LoginUserManager.getInstance().setLoginUser(user);
                        EventBus.getDefault().post(new LoginEvent(true));

                        UserRegisterActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                // A network failure only logs and closes the dialog, and the user sees no message.
                YLog.d(UserRegisterActivity.this, "onFailure");
                loadingDialog.dismiss();
            }
        });
    }
}
