/*
 * Checks that a logged-in user survives a simulated restart. It logs in through TestServers,
 * changes the nickname at the backend, clears LoginUserManager's in-memory user and login flag,
 * and reruns the application's onCreate. It then checks that the stored user restores the login at
 * once, that a later backend check brings in the new nickname, and that a newly set-up activity is
 * reported as both top activities.
 */
package com.valrano.juzitime;

import android.app.Activity;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.ShareActivity;
import com.valrano.juzitime.ui.base.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 1: App.onCreate loads the stored user and verifies it at the backend; activities are tracked. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Runs once before the class, so the servers are up before any login call.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void storedUserIsLoadedAndVerifiedOnTheNextStart() throws Exception {
        LoginUserManager users = LoginUserManager.getInstance();
        UserModel.User stored = TestServers.login("13810000001");
        // The backend now holds a newer nickname than the stored copy.
        NetClientManager.getInstance().getService(ApiService.class)
                .userUpdate(stored.getUser_id(), null, "新昵称", 0, null, null).execute();
        // A restart: the process memory is gone, the stored user stays.
        users.setLoginUser(null);
        users.setIsLogin(false);

        RuntimeEnvironment.getApplication().onCreate();
        // These checks run right after onCreate, before the backend answers, so they see the
        // locally stored user; await then waits for the refreshed nickname.
        assertTrue(users.getIsLogin());
        assertEquals("13810000001", users.getLoginUser().getUsername());
        TestServers.await(() -> users.getLoginUser() != null && "新昵称".equals(users.getLoginUser().getNickname()));
        assertTrue(users.getIsLogin());
        assertEquals(stored.getUser_id(), users.getLoginUser().getUser_id());

        Activity shown = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertSame(shown, BaseApplication.Companion.getTopActivity());
        assertSame(shown, BaseApplication.Companion.getTopRunningActivity());
    }
}
