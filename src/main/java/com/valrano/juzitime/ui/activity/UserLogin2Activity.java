/*
 * Phone-number and password login screen. Tapping the login button works only when the agreement
 * checkbox is selected; otherwise it reveals a prompt. With the box selected, requestLogin
 * validates the input and calls the userLogin endpoint. On success it stores the user in
 * LoginUserManager, posts a LoginEvent on the default EventBus and closes. The agreement text
 * carries two clickable spans that open the user agreement and privacy policy in WebViewActivity,
 * and the links to registration and to the WeChat login screen each finish this activity after
 * starting the next one.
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

public class UserLogin2Activity extends BaseActivity {

    /**
     * Prompt revealed when login is tapped without accepting the agreement, and hidden again once
     * the checkbox is selected.
     */
    private LinearLayout mPromptView;
    /**
     * Agreement checkbox; its View selected state is the accepted flag that gates login.
     */
    private ImageView mRadioView;
    private TextView mRadioTextView;
    private EditText mInputPhoneNumberView;
    private EditText mInputPasswordView;
    private TextView mGoRegisterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_login_normal);
        UiUtils.setSystemWindowTheme(this, Color.TRANSPARENT, true, true, Color.BLACK, true, false);

        View titleParentView = findViewById(R.id.id_login_title_parent);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleParentView.getLayoutParams();
        // Pushes the title down by the status bar height so it clears the transparent status bar
        // set just above; the params object is changed in place before the first layout pass.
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
                // mRadioView and mPromptView are assigned further down in onCreate; this works
                // because a click can only arrive after onCreate has returned.
                if (!mRadioView.isSelected()) {
                    mPromptView.setVisibility(View.VISIBLE);
                } else {
                    requestLogin();
                }
                // Runs on both branches, so the keyboard closes whether the prompt was shown or
                // the request started.
                UiUtils.hideSoftInputMethod(UserLogin2Activity.this);
            }
        });

        mRadioView = findViewById(R.id.id_user_protocols_agree_radio);
        mRadioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles acceptance. Selecting hides the prompt, while deselecting leaves it
                // hidden until login is tapped again.
                mRadioView.setSelected(!mRadioView.isSelected());
                if (mRadioView.isSelected()) mPromptView.setVisibility(View.GONE);
            }
        });

        mPromptView = findViewById(R.id.id_prompt_parent);
        mRadioTextView = findViewById(R.id.id_user_protocols_privacy_policy);

        final String TEXT = "我已阅读并同意《用户协议》和《隐私政策》";
        // In the 20-character TEXT, indices 7 to 12 hold 《用户协议》 and 14 to 19 hold 《隐私政策》. End
        // indices are exclusive, so 13 leaves out the 和 between them and 20 equals the string
        // length; any change to TEXT needs both ranges recomputed.
        SpannableStringBuilder ssb = new SpannableStringBuilder(TEXT);
        // Clickable ranges cover 《用户协议》 and 《隐私政策》
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserLogin2Activity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/user-protocols");
                intent.putExtra("title_text", "用户协议");
                startActivity(intent);
            }
        }), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserLogin2Activity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/privacy-policy");
                intent.putExtra("title_text", "隐私政策");
                startActivity(intent);
            }
        }), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRadioTextView.setText(ssb);
        // LinkMovementMethod lets the TextView route taps to the clickable spans; without it,
        // tapping them does nothing.
        mRadioTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mInputPhoneNumberView = findViewById(R.id.id_user_input_phone_number_value);
        mInputPasswordView = findViewById(R.id.id_user_input_pw_value);

        mGoRegisterView = findViewById(R.id.id_no_account_go_register);
        mGoRegisterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLogin2Activity.this, UserRegisterActivity.class));
                // Finishing here means that moving between the login and register screens replaces
                // the current one instead of stacking them.
                finish();
            }
        });

        findViewById(R.id.id_other_way_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLogin2Activity.this, UserLoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Both fields are trimmed, so leading or trailing spaces are never sent. The phone is checked
     * before the password, only the first failing check shows a toast, and the network call starts
     * only when both pass.
     */
    private void requestLogin() {
        String phoneNumber = mInputPhoneNumberView.getText().toString().trim();
        String password = mInputPasswordView.getText().toString().trim();

        if (!RegExpUtil.isMobileNumber(phoneNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegExpUtil.isSatisfactoryPassword(password)) {
            Toast.makeText(this, "请根据提示输入合规的密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before enqueue and dismissed first in both callbacks, so it closes
        // on every outcome.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, which the Toasts and finish() rely on.
        NetClientManager.getInstance().getService(ApiService.class).userLogin(phoneNumber, password).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                loadingDialog.dismiss();
                // A non-200 response or empty body only closes the dialog. In a body, code 0 means
                // success and -20001 and -20002 show a toast; any other code shows nothing and
                // leaves the screen open.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        UserModel.User user = response.body().getData();

                        // The user is stored before the event is posted, so LoginEvent subscribers
                        // can read it from LoginUserManager.
                        LoginUserManager.getInstance().setLoginUser(user);
                        EventBus.getDefault().post(new LoginEvent(true));

                        UserLogin2Activity.this.finish();
                    } else if (response.body().getCode() == -20001) {
                        Toast.makeText(UserLogin2Activity.this, "用户不存在", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCode() == -20002) {
                        Toast.makeText(UserLogin2Activity.this, "密码错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                // A network failure only logs and closes the dialog, with no message to the user.
                YLog.d(UserLogin2Activity.this, "onFailure");
                loadingDialog.dismiss();
            }
        });
    }
}
