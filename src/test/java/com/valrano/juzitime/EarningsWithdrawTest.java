/*
 * Checks the earnings and withdraw screens against balances that each test creates itself through
 * ApiService calls before opening the screen. Each test logs in with its own phone number, so one
 * test's coins and cash do not show up in the other's, and logout runs before every test. Lists
 * are read with rows, which joins the texts of the RecyclerView rows currently laid out, and
 * values that load asynchronously are waited for with TestServers.await.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.ui.activity.HomePagerAdapter;
import com.valrano.juzitime.ui.activity.MyEarningsActivity;
import com.valrano.juzitime.ui.activity.WithdrawActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valrano.juzitime.WelfareTest.click;
import static com.valrano.juzitime.WelfareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 (my earnings) and 18 (withdraw). */
@RunWith(RobolectricTestRunner.class)
public class EarningsWithdrawTest {
    @BeforeClass
    public static void startServers() throws Exception {
        TestServers.start();
    }

    /**
     * The views read from each earnings row, in the order they appear in rows' output: title,
     * time, value.
     */
    static final int[] EARN_ROW = {R.id.id_earns_item_title, R.id.id_earns_item_time, R.id.id_earns_item_value};

    @Before
    public void logout() {
        LoginUserManager.getInstance().logout();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // setup runs create, start, resume and visible with no idle afterwards, so callers wait
        // for loaded data themselves.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    /** The rows of a list: each row's texts of the given views, joined by spaces. */
    static String rows(RecyclerView rv, int... ids) {
        StringBuilder s = new StringBuilder();
        // getChildCount counts only the rows currently attached, not every adapter item, so a long
        // list yields only the rows laid out on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : ids) {
                // A space goes before every text but the first, across row boundaries too, so two
                // rows of three texts give six words with nothing marking where a row ends.
                s.append(s.length() == 0 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
            }
        }
        return s.toString();
    }

    @Test
    public void myEarnings() throws Exception {
        ApiService api = NetClientManager.getInstance().getService(ApiService.class);
        // login returns the user, and its id is what the earning calls below credit.
        String id = TestServers.login("13840000101").getUser_id();
        // Three earnings are made before the screen opens: sign-in and the video add coins, the
        // gift adds cash.
        api.sign_in(id).execute();
        api.watch_ad(id).execute();
        api.newcomerGift(id).execute();
        ActivityController<MyEarningsActivity> earnings = open(MyEarningsActivity.class);
        MyEarningsActivity a = earnings.get();
        // Coins total 30, the sign-in's 10 plus the video's 20 seen in the rows below; cash is the
        // gift's 100.
        TestServers.await(() -> text(a, R.id.id_my_virtual_money_value).equals("30"));
        assertEquals("100", text(a, R.id.id_my_cash_value));
        TabLayout tabs = a.findViewById(R.id.id_tab_title_layout);
        assertEquals("金币收益", tabs.getTabAt(0).getText());
        assertEquals("现金收益", tabs.getTabAt(1).getText());
        HomePagerAdapter pages = (HomePagerAdapter) ((ViewPager) a.findViewById(R.id.id_view_pager)).getAdapter();
        RecyclerView coins = pages.getItem(0).getView().findViewById(R.id.recyclerView);
        RecyclerView cash = pages.getItem(1).getView().findViewById(R.id.recyclerView);
        String day = TestServers.today.toString();
        // Newest first: the video entry, made after the sign-in, comes first; each row is title,
        // today's date and signed amount.
        TestServers.await(() -> rows(coins, EARN_ROW).equals("看视频 " + day + " +20 签到第1天 " + day + " +10"));
        TestServers.await(() -> rows(cash, EARN_ROW).equals("新人见面礼 " + day + " +100"));

        click(a, R.id.id_go_to_withdraw);
        // The button only starts WithdrawActivity; the test checks the started intent and does not
        // build that screen.
        assertEquals(WithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        earnings.pause().stop().destroy();
    }

    @Test
    public void withdraw() throws Exception {
        ApiService api = NetClientManager.getInstance().getService(ApiService.class);
        String id = TestServers.login("13840000102").getUser_id();
        api.newcomerGift(id).execute();
        // One withdraw right is gained here, which the toast later reports as 1 of 6.
        api.gainWithdrawRights(id).execute();
        ActivityController<WithdrawActivity> withdraw = open(WithdrawActivity.class);
        WithdrawActivity a = withdraw.get();
        assertEquals("提现", text(a, R.id.id_page_title_text));
        TestServers.await(() -> text(a, R.id.id_cash_rest_text_value).equals("100"));
        // The withdraw option labels, read in row order.
        TestServers.await(() -> rows(a.findViewById(R.id.id_withdraw_option_values_recycler), R.id.id_text_value)
                .equals("0.3 1 5 10 20 50"));
        assertEquals("微信", text(a, R.id.id_withdraw_cash_method));
        // Choosing the other method updates the shown label and moves the selected state from one
        // button to the other.
        click(a, R.id.id_withdraw_method_zhifubao);
        assertEquals("支付宝", text(a, R.id.id_withdraw_cash_method));
        assertTrue(a.findViewById(R.id.id_withdraw_method_zhifubao).isSelected());
        assertFalse(a.findViewById(R.id.id_withdraw_method_weixin).isSelected());

        click(a, R.id.id_withdraw_immediately);
        // Despite 100 in cash, the request is refused with the server's message about holding only
        // one right of six.
        TestServers.await(() -> "暂无提现权利，已获得(1/6)".equals(ShadowToast.getTextOfLatestToast()));
        // Logged out meanwhile: asked to log in first.
        LoginUserManager.getInstance().logout();
        click(a, R.id.id_withdraw_immediately);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        withdraw.pause().stop().destroy();
    }
}
