/*
 * Settings screen: it opens profile editing, opens the user agreement and privacy policy in
 * WebViewActivity, and offers logout only when LoginUserManager reports a logged-in user. Logout
 * is a chain of callbacks: deleting the WEIXIN authorization, then calling the server logout, then
 * clearing local login state, closing the screen and posting LoginEvent(false). Each step starts
 * only after the one before it reports back, and a failure at the server step leaves the user
 * logged in.
 */
package com.valrano.juzitime.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrano.juzitime.R;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.CommonModel;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    private ViewGroup mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // 处理statusbar padding

        mTitleLayout = findViewById(R.id.id_title_view);
        // The title row is moved below the status bar by setting its top margin before the first
        // layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();

        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        params.topMargin = statusBarHeight;


        findViewById(R.id.ic_settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 编辑个人资料
        findViewById(R.id.id_user_infos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, EditMyInfoActivity.class);
                startActivity(intent);
            }
        });

        // 用户协议
        findViewById(R.id.id_user_protocols).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both policy rows start WebViewActivity with the page address under "url" and the
                // heading under "title_text"; only the values differ.
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-vendor.example/juzitime/policy/user-protocols");
                intent.putExtra("title_text", "用户协议");
                startActivity(intent);
            }
        });

        // 隐私政策
        findViewById(R.id.id_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-vendor.example/juzitime/policy/privacy-policy");
                intent.putExtra("title_text", "隐私政策");
                startActivity(intent);
            }
        });

        View exit_login_btn_parent = findViewById(R.id.id_exit_login_btn_parent);
        // Login state is checked only here in onCreate, so the logout row's visibility is not
        // updated while this screen stays open.
        if(LoginUserManager.getInstance().getIsLogin()) {
            exit_login_btn_parent.setVisibility(View.VISIBLE);
        } else {
            exit_login_btn_parent.setVisibility(View.GONE);
        }

        // 用户退出
        findViewById(R.id.id_exit_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs in three steps. First the WEIXIN authorization is deleted. When that
                // completes or fails, the server logout is called. Only when the server succeeds is
                // local login state cleared. A cancel or a server error just logs, and the user
                // stays logged in.
                UMAuthListener authListener = new UMAuthListener() {
                    /**
                     * @desc 授权开始的回调
                     * @param platform 平台名称
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        YLog.d(this, "onStart");
                    }

                    /**
                     * @desc 授权成功的回调
                     * @param platform 平台名称
                     * @param action 行为序号，开发者用不上
                     * @param data 用户资料返回
                     */
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // user_id stays an empty string when there is no login user, and the
                        // server logout is still called with it.
                        String user_id = "";
                        UserModel.User loginUser = LoginUserManager.getInstance().getLoginUser();
                        if(loginUser != null) {
                            user_id = loginUser.getUser_id();
                        }
                        YLog.d(this, "onComplete", "logout user_id", user_id);
                        NetClientManager.getInstance().logout(user_id, new NetClientManager.ICommonListener() {
                            @Override
                            public void onSuccess(CommonModel commonModel) {
                                // The order matters: local state is cleared first, so a
                                // LoginEvent(false) subscriber reading LoginUserManager sees a
                                // logged-out user. finish() only marks the activity to close, so
                                // the event is still posted.
                                YLog.d(this, "onSuccess", "CommonModel", commonModel != null ? commonModel.toString() : "return null");

                                LoginUserManager.getInstance().logout();
                                SettingsActivity.this.finish();
                                EventBus.getDefault().post(new LoginEvent(false));
                            }

                            @Override
                            public void onFail(Throwable e) {
                                YLog.d(this, "onFail", e.toString());
                            }
                        });
                    }

                    /**
                     * @desc 授权失败的回调
                     * @param platform 平台名称
                     * @param action 行为序号，开发者用不上
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        YLog.d(this, "onError");
                        // No WEIXIN authorization to delete (another sign-in, or no client app):
                        // the server logout still runs.
                        onComplete(platform, action, null);
                    }

                    /**
                     * @desc 授权取消的回调
                     * @param platform 平台名称
                     * @param action 行为序号，开发者用不上
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        // A cancelled authorization removal ends the chain here, and no server
                        // call is made.
                        YLog.d(this, "onCancel");
                    }
                };
                // Starts the chain: the UMShareAPI result comes back through exactly one of the
                // authListener callbacks above.
                UMShareAPI.get(SettingsActivity.this).deleteOauth(SettingsActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
    }
}
