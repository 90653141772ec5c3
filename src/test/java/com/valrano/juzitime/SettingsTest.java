/*
 * Checks SettingsActivity twice. Logged out, the 退出登录 row is hidden and the other entries open
 * their screens. After TestServers.login, the logout button clears the stored login only once
 * asynchronous work has answered, and then finishes the activity. open() clicks an entry and
 * returns the next activity intent the application started. A LoginTest.LoginEvents collector,
 * created before the logout click, records the LoginEvent results posted meanwhile.
 */
package com.valrano.juzitime;

import android.content.Intent;
import android.view.View;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.ui.activity.EditMyInfoActivity;
import com.valrano.juzitime.ui.activity.SettingsActivity;
import com.valrano.juzitime.ui.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: settings' entries, and 退出登录 only for a logged-in user, logging out everywhere. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    private static Intent open(SettingsActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void logoutOnlyWhenLoggedInAndEverywhere() throws Exception {
        // Built before any login, so it shows the logged-out layout.
        SettingsActivity out = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.id_exit_login_btn_parent).getVisibility());
        assertEquals(EditMyInfoActivity.class.getName(), open(out, R.id.id_user_infos).getComponent().getClassName());
        assertEquals("用户协议", open(out, R.id.id_user_protocols).getStringExtra(WebViewActivity.TITLE_TEXT_KEY));
        assertEquals("隐私政策", open(out, R.id.id_privacy_policy).getStringExtra(WebViewActivity.TITLE_TEXT_KEY));

        // The second activity is built after this login, so it is created logged in and shows the
        // logout row.
        TestServers.login("13830000301");
        LoginTest.LoginEvents events = new LoginTest.LoginEvents();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_exit_login_btn_parent).getVisibility());
        // Logout runs asynchronously, so the check right after the click still finds the user
        // logged in.
        a.findViewById(R.id.id_exit_login_btn).performClick();
        // Nothing changes before the auth removal and the backend have answered.
        assertTrue(LoginUserManager.getInstance().getIsLogin());
        TestServers.await(a::isFinishing);
        assertFalse(LoginUserManager.getInstance().getIsLogin());
        assertNull(LoginUserManager.getInstance().getLoginUser());
        // Exactly one LoginEvent is recorded, carrying false.
        assertEquals(List.of(false), events.done());
    }
}
