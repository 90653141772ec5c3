/*
 * Exercises the 我的 page, a MineFragment inside MainActivity, while logged out, logged in and
 * logged out again, against the TestServers backend. Login is reproduced as the test's comment
 * describes: a user is stored in LoginUserManager and a LoginEvent is posted, after which the page
 * loads the name and balances asynchronously; a pause and resume makes it load them again. Backend
 * changes are always made before the event or resume that triggers the load, and await polls until
 * the page shows them. open() clicks an entry and returns the next intent the application started,
 * so entries are checked by target class or by the WebViewActivity title extra.
 */
package com.valrano.juzitime;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.DramaCollectionsActivity;
import com.valrano.juzitime.ui.activity.DramaHistoryActivity;
import com.valrano.juzitime.ui.activity.EditMyInfoActivity;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.activity.MyEarningsActivity;
import com.valrano.juzitime.ui.activity.SettingsActivity;
import com.valrano.juzitime.ui.activity.UserLoginActivity;
import com.valrano.juzitime.ui.activity.WebViewActivity;
import com.valrano.juzitime.ui.fragments.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: 我的 in MainActivity, logged out and logged in, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** Sets the user's nickname at the backend, with an avatar on loopback (a 404 there). */
    static UserModel.User update(UserModel.User u, String nickname, int gender, String signature) throws Exception {
        // The call runs synchronously with execute() and returns the user from the response body;
        // the avatar URL points at the backend's own base URL.
        return LoginTest.api().userUpdate(u.getUser_id(), u.getUsername(), nickname, gender, signature,
                TestServers.backend.getBaseUrl() + "avatar.png").execute().body().getData();
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent open(View root, int id) {
        root.findViewById(id).performClick();
        // This returns the oldest started intent that has not yet been read, so an earlier unread
        // start would come back instead of this click's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineShowsLoginStateRestsAndEntries() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tl_tabs)).getTabAt(3).select();
        View mine = null;
        // The fragment is looked up among the manager's attached fragments; if none is a
        // MineFragment, root stays null and the next line throws.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // An effectively final copy, so the await lambdas below can capture it.
        View root = mine;
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_user_not_login_parent).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.id_user_info_login_parent).getVisibility());
        assertEquals(UserLoginActivity.class.getName(), open(root, R.id.id_login_immediately_btn).getComponent().getClassName());

        // Logged in as the login screens do it: stored user, then LoginEvent; the name and rests come from the backend.
        UserModel.User user = update(TestServers.login("13830000201"), "13830000201", 0, "");
        LoginUserManager.getInstance().setLoginUser(user);
        update(user, "橘子一号", 0, "");
        // The newcomer gift and a watched ad are recorded before LoginEvent, so the first load
        // already shows the balances awaited below.
        LoginTest.api().newcomerGift(user.getUser_id()).execute();
        LoginTest.api().watch_ad(user.getUser_id()).execute();
        EventBus.getDefault().post(new LoginEvent(true));
        // await polls until the name and both balances have arrived from the asynchronous load.
        TestServers.await(() -> text(root, R.id.id_user_name).equals("橘子一号")
                && text(root, R.id.id_virtual_money_rest_text).equals("20") && text(root, R.id.id_cash_rest_text).equals("100"));
        assertEquals(View.GONE, root.findViewById(R.id.id_user_not_login_parent).getVisibility());

        // A second rename and ad take the virtual balance from 20 to 40; these show up only if
        // resume reloads the page.
        update(user, "橘子二号", 0, "");
        LoginTest.api().watch_ad(user.getUser_id()).execute();
        c.pause().resume();
        TestServers.await(() -> text(root, R.id.id_user_name).equals("橘子二号") && text(root, R.id.id_virtual_money_rest_text).equals("40"));

        // The two arrays are parallel: the view at ids[i] must open screens[i].
        int[] ids = {R.id.id_user_info_login_parent, R.id.id_settings, R.id.id_mine_history, R.id.id_mine_collections, R.id.id_welfare_area_parent};
        Class<?>[] screens = {EditMyInfoActivity.class, SettingsActivity.class, DramaHistoryActivity.class, DramaCollectionsActivity.class, MyEarningsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), open(root, ids[i]).getComponent().getClassName());
        }
        assertEquals("用户协议", open(root, R.id.id_user_protocols).getStringExtra(WebViewActivity.TITLE_TEXT_KEY));
        assertEquals("隐私政策", open(root, R.id.id_privacy_policy).getStringExtra(WebViewActivity.TITLE_TEXT_KEY));

        // The page resets on LoginEvent(false) without waiting for the network: the checks below
        // run at once and expect both balances back at "0".
        LoginUserManager.getInstance().logout();
        EventBus.getDefault().post(new LoginEvent(false));
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_user_not_login_parent).getVisibility());
        assertEquals("0", text(root, R.id.id_virtual_money_rest_text));
        assertEquals("0", text(root, R.id.id_cash_rest_text));
        c.pause().stop().destroy();
    }
}
