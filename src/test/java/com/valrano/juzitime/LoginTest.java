/*
 * Drives the WeChat login, phone login and register screens and checks each validation message,
 * the logged-in user in LoginUserManager and the LoginEvents posted on EventBus. A WeChat account
 * map set through UMShareAPI.setWeChatAccount decides the WeChat result; noWeChat clears it after
 * every test, so a test that sets none sees the failure path. follow moves between screens by
 * clicking a view and building whatever activity that click started, and submit clicks the shared
 * login button and runs the main looper. Several tests call api directly to prepare or check
 * accounts on the test backend.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.umeng.socialize.UMShareAPI;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.UserLogin2Activity;
import com.valrano.juzitime.ui.activity.UserLoginActivity;
import com.valrano.juzitime.ui.activity.UserRegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11–13: WeChat login, phone login and register, as MineFragment's 立即登录 leads there. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Records the LoginEvents posted while registered. */
    public static class LoginEvents {
        /**
         * Filled in posting order; each entry is the event's isLogin value.
         */
        public final List<Boolean> got = new ArrayList<>();

        public LoginEvents() {
            // Registers at construction, so only events posted after creation are caught.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(LoginEvent event) {
            got.add(event.isLogin);
        }

        public List<Boolean> done() {
            // Unregisters before returning; an instance never finished with done stays registered
            // and keeps collecting in later tests.
            EventBus.getDefault().unregister(this);
            return got;
        }
    }

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @After
    public void noWeChat() {
        // Cleared after every test so the next test's WeChat login fails unless it sets an
        // account.
        UMShareAPI.setWeChatAccount(null);
    }

    static ApiService api() {
        // Used to set up and check accounts outside the screens.
        return NetClientManager.getInstance().getService(ApiService.class);
    }

    /** The activity that the click on view id of from starts, built as it was started. */
    static <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // The click must start exactly this activity type; the intent is taken from the
        // application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the very intent that was started, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void submit(Activity a) {
        // The login and register screens share this button id.
        a.findViewById(R.id.id_own_number_login_btn).performClick();
        // Runs the click's queued main-thread work so validation toasts can be read right after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void weChatLoginAfterAgreement() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx-13830000101");
        account.put("name", "微信橘子");
        // The avatar address points at the test backend, so fetching it needs no outside network.
        account.put("iconurl", TestServers.backend.getBaseUrl() + "wx.png");
        UMShareAPI.setWeChatAccount(account);
        LoginEvents events = new LoginEvents();
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        View weChat = a.findViewById(R.id.id_own_number_login_btn_parent);
        View prompt = a.findViewById(R.id.id_prompt_parent);

        weChat.performClick();
        // Without agreement the click only shows the prompt, and no login happens.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertFalse(LoginUserManager.getInstance().getIsLogin());

        a.findViewById(R.id.id_user_protocols_agree_radio).performClick();
        // Agreeing hides the prompt again.
        assertEquals(View.GONE, prompt.getVisibility());
        weChat.performClick();
        // The screen finishes once the WeChat login completes.
        TestServers.await(a::isFinishing);
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        assertTrue(LoginUserManager.getInstance().getIsLogin());
        // Uid and nickname come from the account map set above.
        assertEquals("wx-13830000101", user.getUid());
        assertEquals("微信橘子", user.getNickname());
        assertEquals(List.of(true), events.done());
    }

    @Test
    public void weChatAuthErrorPointsToPhoneLogin() {
        // No account is set, so WeChat authorisation fails.
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        a.findViewById(R.id.id_user_protocols_agree_radio).performClick();
        a.findViewById(R.id.id_own_number_login_btn_parent).performClick();
        ShadowLooper.idleMainLooper();
        // The failure toast points to phone login and the screen stays open.
        assertEquals("微信登录失败，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(LoginUserManager.getInstance().getLoginUser());

        follow(a, R.id.id_other_phone_login_text, UserLogin2Activity.class);
        // Switching to phone login finishes the WeChat screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneLoginAfterAgreementAndWrongPassword() throws Exception {
        // Registers the account directly so only the login screen is under test.
        api().userRegister("13830000102", "abc123").execute();
        LoginEvents events = new LoginEvents();
        UserLoginActivity first = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        UserLogin2Activity a = follow(first, R.id.id_other_phone_login_text, UserLogin2Activity.class);
        type(a, R.id.id_user_input_phone_number_value, "13830000102");
        type(a, R.id.id_user_input_pw_value, "abc124");

        submit(a);
        // Not yet agreed: the prompt appears and nothing is sent, so no toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_prompt_parent).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.id_user_protocols_agree_radio).performClick();
        submit(a);
        // The wrong password is reported with the server's message.
        TestServers.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        type(a, R.id.id_user_input_pw_value, "abc123");
        submit(a);
        TestServers.await(a::isFinishing);
        assertEquals("13830000102", LoginUserManager.getInstance().getLoginUser().getUsername());
        assertTrue(LoginUserManager.getInstance().getIsLogin());
        assertEquals(List.of(true), events.done());
    }

    @Test
    public void phoneLoginChecksUnknownUserAndLinks() throws Exception {
        UserLogin2Activity a = Robolectric.buildActivity(UserLogin2Activity.class).setup().get();
        a.findViewById(R.id.id_user_protocols_agree_radio).performClick();
        // Ten digits, rejected before any request is sent.
        type(a, R.id.id_user_input_phone_number_value, "1383000010");
        type(a, R.id.id_user_input_pw_value, "abc123");
        submit(a);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.id_user_input_phone_number_value, " 13830000103 ");
        type(a, R.id.id_user_input_pw_value, "abcdef");
        submit(a);
        // The spaced phone passes its check, since the toast is now about the password; abcdef
        // fails the password rule.
        assertEquals("请根据提示输入合规的密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.id_user_input_pw_value, "abc123");
        submit(a);
        // A well-formed phone number that was never registered.
        TestServers.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUserManager.getInstance().getIsLogin());

        // Other way returns to WeChat login and finishes this screen; the register link then leads
        // to the register screen.
        follow(a, R.id.id_other_way_login, UserLoginActivity.class);
        assertTrue(a.isFinishing());
        follow(a, R.id.id_no_account_go_register, UserRegisterActivity.class);
    }

    @Test
    public void registerChecksThenNewAccount() throws Exception {
        LoginEvents events = new LoginEvents();
        UserLogin2Activity login = Robolectric.buildActivity(UserLogin2Activity.class).setup().get();
        UserRegisterActivity a = follow(login, R.id.id_no_account_go_register, UserRegisterActivity.class);
        type(a, R.id.id_user_input_phone_number_value, "23830000104");
        type(a, R.id.id_user_input_pw_value, "abc12");
        // First try without agreement: the prompt shows and no check toast appears.
        submit(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_prompt_parent).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.id_user_protocols_agree_radio).performClick();
        // Each row is phone, password, repeat and expected toast, covering in turn the phone
        // check, the password rule, a blank repeat and a mismatch.
        String[][] steps = {
                {"23830000104", "abc123", "abc123", "请输入正确的手机号"},
                {"13830000104", "abc12", "abc12", "请根据提示输入合规的密码"},
                {"13830000104", "abc123", " ", "请再次输入密码"},
                {"13830000104", "abc123", "abc124", "两次输入密码不同"}};
        for (String[] step : steps) {
            type(a, R.id.id_user_input_phone_number_value, step[0]);
            type(a, R.id.id_user_input_pw_value, step[1]);
            type(a, R.id.id_user_input_pw_repeat_value, step[2]);
            submit(a);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // After the failed attempts, login for this phone still answers -20001.
        assertEquals(-20001, api().userLogin("13830000104", "abc123").execute().body().getCode());

        // A repeat with surrounding spaces matches abc123.
        type(a, R.id.id_user_input_pw_repeat_value, " abc123 ");
        submit(a);
        TestServers.await(a::isFinishing);
        assertEquals("13830000104", LoginUserManager.getInstance().getLoginUser().getUsername());
        // Code 0 after registering: the new account logs in with abc123.
        assertEquals(0, api().userLogin("13830000104", "abc123").execute().body().getCode());
        assertEquals(List.of(true), events.done());
    }
}
