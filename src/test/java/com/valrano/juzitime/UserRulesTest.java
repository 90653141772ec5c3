/*
 * Checks the phone and password validators, and how LoginUserManager's login state survives a
 * simulated restart. restart clears the singleton's in-memory user and flag and reruns
 * Application.onCreate, so whatever the manager holds afterwards was loaded from stored
 * preferences. The login tests register users at the loopback backend through TestServers.
 */
package com.valrano.juzitime;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.utils.RegExpUtil;
import com.valrano.juzitime.utils.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the login jobs rest on: phone and password checks, the stored login user, bad stored JSON. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** A new start of the app: the process memory is gone, then App.onCreate over the stored preferences. */
    private static LoginUserManager restart() {
        LoginUserManager manager = LoginUserManager.getInstance();
        // Clearing both first means any user seen afterwards was loaded, not left over from
        // before.
        manager.setLoginUser(null);
        manager.setIsLogin(false);
        RuntimeEnvironment.getApplication().onCreate();
        return manager;
    }

    @Test
    public void phoneAndPasswordRules() {
        // Valid numbers have 11 digits and a leading 1. The rejected ones cover a second digit of
        // 2, a leading 2, 10 and 12 digits, a letter, a country prefix, the empty string and null.
        for (String phone : new String[]{"13830000000", "19912345678", "15000000000"}) {
            assertTrue(phone, RegExpUtil.isMobileNumber(phone));
        }
        for (String phone : new String[]{"12830000000", "23830000000", "1383000000", "138300000000", "1383000000a", "+8613830000000", "", null}) {
            assertFalse(phone, RegExpUtil.isMobileNumber(phone));
        }
        // Valid passwords have 6 to 16 characters and mix letters with digits. Letters only,
        // digits only, 5 or 17 characters, a space, an underscore and non-ASCII letters all fail.
        for (String pw : new String[]{"abc123", "1a2b3c", "A1b2c3d4e5f6g7h8"}) {
            assertTrue(pw, RegExpUtil.isSatisfactoryPassword(pw));
        }
        for (String pw : new String[]{"abcdef", "123456", "ab123", "A1b2c3d4e5f6g7h8i", "abc 123", "abc_123", "密码abc123", "", null}) {
            assertFalse(pw, RegExpUtil.isSatisfactoryPassword(pw));
        }
    }

    @Test
    public void logoutClearsWhatTheNextStartLoads() throws Exception {
        TestServers.login("13830000501");
        LoginUserManager.getInstance().logout();
        LoginUserManager manager = restart();
        assertFalse(manager.getIsLogin());
        assertNull(manager.getLoginUser());

        UserModel.User second = TestServers.login("13830000502");
        restart();
        UserModel.User loaded = manager.getLoginUser();
        assertTrue(manager.getIsLogin());
        assertEquals(second.getUser_id(), loaded.getUser_id());
        assertEquals("13830000502", loaded.getUsername());
        // The restart also sends a verify-login request; waiting until its answer replaces the
        // loaded user lets that callback land within this test.
        TestServers.await(() -> manager.getLoginUser() != loaded); // the start's verify-login answer
    }

    @Test
    public void badStoredUserJsonLoadsNoUser() throws Exception {
        // Truncated JSON, an array, non-JSON text and a wrongly typed field each load no user,
        // even with the logged-in flag stored as true.
        for (String bad : new String[]{"{\"username\": ", "[1, 2]", "not json", "{\"is_newcomer\": \"yes\"}"}) {
            SpUtil.getInstance().putBoolean("is_user_log_in", true);
            SpUtil.getInstance().putString("login_user_key", bad);
            assertNull(bad, restart().getLoginUser());
        }
    }
}
