/*
 * Entry login screen that signs in through WeChat. With the agreement checkbox selected, tapping
 * the login button asks UmengSdkManager for WeChat auth info, and on completion the fields of the
 * returned map are passed to NetClientManager.wxLogin. Its success callback sets the
 * is_user_log_in flag, stores the user, posts a LoginEvent and closes the screen. An Umeng error
 * shows a toast pointing to phone login, and a link replaces this screen with UserLogin2Activity.
 * The agreement text holds the same two policy links as the phone screens.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrano.juzitime.R;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.managers.umengsdk.UmengSdkManager;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.dialogs.WelcomeDialog;
import com.valrano.juzitime.utils.SpUtil;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserLoginActivity extends BaseActivity {

    private LinearLayout mPromptView;
    private ImageView mRadioView;
    private TextView mRadioTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_login);
        UiUtils.setSystemWindowTheme(this, Color.TRANSPARENT, true, true, Color.BLACK, true, false);

        View userLoginBackView = findViewById(R.id.id_user_login_back_btn);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) userLoginBackView.getLayoutParams();
        // Moves the back button down by the status bar height so it clears the transparent status
        // bar set just above.
        marginLayoutParams.topMargin = UiUtils.getStatusBarHeight(this);
        userLoginBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.id_own_number_login_btn_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads fields that are assigned later in onCreate, which works because clicks
                // only arrive after onCreate returns.
                if (!mRadioView.isSelected()) {
                    mPromptView.setVisibility(View.VISIBLE);
                } else {
                    // WeChat auth starts only once the agreement is accepted; otherwise the prompt
                    // is shown, as on the phone screens.
                    UmengSdkManager.getInstance().getPlatformAuthInfo(UserLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            YLog.d(this, "onStart");
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                            // map holds the auth fields returned by the SDK, and the loop logs the
                            // name of each key.
                            YLog.d(this, "onComplete", map.keySet());

                            for (Map.Entry entry : map.entrySet()) {
                                YLog.e(this, "onComplete", "keyName", entry.getKey());
                            }

                            // Each argument is looked up by key in the auth map, so a key the SDK
                            // did not return becomes null in the wxLogin call.
                            NetClientManager.getInstance().wxLogin(map.get("uid"), map.get("unionid"), map.get("accessToken"), map.get("refreshToken"),
                                    map.get("expiration"), map.get("name"), map.get("iconurl"), map.get("city"), map.get("province"), map.get("country"), new NetClientManager.IUserListener() {
                                        @Override
                                        public void onSuccess(UserModel user) {
                                            YLog.d(this, "onSuccess");
                                            // A null result skips the SpUtil flag, storing the
                                            // user and posting the event, but the screen still
                                            // finishes below.
                                            if (user != null) {
                                                SpUtil.getInstance().putBoolean("is_user_log_in", true);
                                                UserModel.User loginUser = user.getData();
                                                LoginUserManager.getInstance().setLoginUser(loginUser);
                                                EventBus.getDefault().post(new LoginEvent(true));
                                            }
                                            UserLoginActivity.this.finish();
                                        }

                                        @Override
                                        public void onFail(Throwable t) {
                                            // A failed server login only logs. The screen stays
                                            // open with no message, so the user can tap again.
                                            YLog.d(this, "onFail");
                                        }
                                    });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                            YLog.d(this, "onError");
                            // An error in the WeChat auth step itself shows a toast suggesting the
                            // phone-number screen.
                            Toast.makeText(UserLoginActivity.this, "微信登录失败，请使用手机号登录", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int action) {
                            // Cancelling the WeChat auth only logs and leaves the screen as it
                            // was.
                            YLog.d(this, "onCancel");
                        }
                    });
                }
            }
        });

        findViewById(R.id.id_other_phone_login_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLoginActivity.this, UserLogin2Activity.class));
                // Replaces this screen with the phone login screen rather than stacking it.
                finish();
            }
        });

        mRadioView = findViewById(R.id.id_user_protocols_agree_radio);
        mRadioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioView.setSelected(!mRadioView.isSelected());
                // Selecting hides the prompt, while deselecting leaves it hidden until login is
                // tapped again.
                if (mRadioView.isSelected()) mPromptView.setVisibility(View.GONE);
            }
        });

        mPromptView = findViewById(R.id.id_prompt_parent);
        mRadioTextView = findViewById(R.id.id_user_protocols_privacy_policy);

        // Indices 7 to 12 of the 20-character TEXT hold 《用户协议》 and 14 to 19 hold 《隐私政策》. Span ends
        // are exclusive, so 13 skips 和 and 20 is the length; editing TEXT means recomputing both
        // ranges.
        final String TEXT = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(TEXT);
        // Clickable ranges cover 《用户协议》 and 《隐私政策》
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/user-protocols");
                intent.putExtra("title_text", "用户协议");
                startActivity(intent);
            }
        }), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new WelcomeDialog.MyClickableSpan(new WelcomeDialog.OnSpanTextClickListener() {
            @Override
            public void onSpanTextClick() {
                Intent intent = new Intent(UserLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/juzitime/policy/privacy-policy");
                intent.putExtra("title_text", "隐私政策");
                startActivity(intent);
            }
        }), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRadioTextView.setText(ssb);
        // Without LinkMovementMethod, taps on the clickable spans are not dispatched.
        mRadioTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
