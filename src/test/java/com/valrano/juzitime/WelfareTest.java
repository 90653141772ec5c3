/*
 * Tests the welfare tab of MainActivity against the loopback backend, moving the backend's day
 * through TestServers.today to cross day boundaries. Each test starts logged out with the day set
 * to the real date, and the starting day is put back afterwards. openWelfare builds MainActivity,
 * selects tab 2 and waits until the sign-in row shows more than placeholders. Every action is a
 * network round trip, so the helpers click and then await the text they expect.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.activity.MyEarningsActivity;
import com.valrano.juzitime.ui.activity.SettingsActivity;
import com.valrano.juzitime.ui.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16, the welfare tab, and the gift, watch-ad and withdraw-right rules as it shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1600dp") // room for all seven sign-in days
public class WelfareTest {
    /**
     * The real date when the class loads; tests shift the backend's day relative to it.
     */
    static final LocalDate NOW = LocalDate.now();
    /**
     * Captured before any test here changes today, so restoreDay puts back the day the other test
     * classes expect.
     */
    static final LocalDate START_DAY = TestServers.today;

    @BeforeClass
    public static void startServers() throws Exception {
        TestServers.start();
    }

    @Before
    public void logout() {
        // Clears any user left by an earlier test, so each test starts signed out.
        LoginUserManager.getInstance().logout();
        TestServers.today = NOW;
    }

    @After
    public void restoreDay() {
        TestServers.today = START_DAY;
    }

    /** MainActivity as SplashActivity opens it, switched to its 福利任务 tab; the page has loaded. */
    static ActivityController<MainActivity> openWelfare() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        ((TabLayout) main.get().findViewById(R.id.tl_tabs)).getTabAt(2).select();
        // Until the user's data loads, every day shows its name (第1天 and so on), so a change in
        // the first day's text marks the load.
        TestServers.await(() -> !days(main.get()).startsWith("第1天"));
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The seven days as shown: the button's text, or the day's name alone on a placeholder. */
    static String days(Activity a) {
        // Idles 100 ms so pending work on the row runs before its children are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView rv = a.findViewById(R.id.id_sign_in_days);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View day = rv.getChildAt(i);
            s.append(i == 0 ? "" : " ").append(day.findViewById(R.id.ic_sign_in_day_item_1_btn).getVisibility() == View.VISIBLE
                    ? ((TextView) day.findViewById(R.id.ic_sign_in_day_item_1_btn_text)).getText()
                    : ((TextView) day.findViewById(R.id.id_sign_in_day_name)).getText());
        }
        return s.toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks, then waits until the text of view `id` becomes `value`. */
    static void clickUntil(Activity a, int click, int id, String value) throws Exception {
        click(a, click);
        // Waits on the value itself, so if the text already equals value the call returns at once.
        TestServers.await(() -> text(a, id).equals(value));
    }

    @Test
    public void welfareTasks() throws Exception {
        // A turn started two days ago: day 1 signed then, day 2 missed.
        TestServers.today = NOW.minusDays(2);
        // The user registers on the backend day two days back, so that is when the sign-in turn
        // starts.
        TestServers.login("13840000001");
        ActivityController<MainActivity> main = openWelfare();
        MainActivity a = main.get();
        assertEquals("0", text(a, R.id.id_virtual_money_value));
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_newer_meet_gift_parent).getVisibility());
        // Signing in on day 1 gives 10 coins.
        clickUntil(a, R.id.ic_sign_in_btn, R.id.id_virtual_money_value, "10");

        TestServers.today = NOW;
        // Pause and resume make the page reload against the backend's new day.
        main.pause().resume();
        // Day 2, yesterday, offers 补签 and day 3, today, offers 签到; later days show their coins,
        // such as +40 on day 4.
        TestServers.await(() -> days(a).equals("已签到 补签 签到 +40 +50 +60 +100"));
        RecyclerView rv = a.findViewById(R.id.id_sign_in_days);
        rv.getChildAt(1).findViewById(R.id.ic_sign_in_day_item_1_btn).performClick();
        // The make-up sign-in pays 20 (10 + 20 = 30), and today's sign-in then pays 30 (30 + 30 =
        // 60).
        TestServers.await(() -> text(a, R.id.id_virtual_money_value).equals("30"));
        assertEquals("已签到 已签到 签到 +40 +50 +60 +100", days(a));
        clickUntil(a, R.id.ic_sign_in_btn, R.id.id_virtual_money_value, "60");
        assertEquals("已签到 已签到 已签到 +40 +50 +60 +100", days(a));
        // A second sign-in the same day is refused: the coins stay (seen on the gift's reload).
        click(a, R.id.ic_sign_in_btn);
        // Taking the newcomer gift puts 100 into cash. Its reload still shows 60 coins, so the
        // refused second sign-in added nothing.
        clickUntil(a, R.id.id_take_newer_meet_gift_btn, R.id.id_cash_value, "100");
        assertEquals("60", text(a, R.id.id_virtual_money_value));
        assertEquals(View.GONE, a.findViewById(R.id.id_newer_meet_gift_parent).getVisibility());
        // One ad watched sets progress to 1/10 and adds 20 coins: 60 + 20 = 80.
        clickUntil(a, R.id.ic_watch_video_btn, R.id.id_watch_ad_progress_value, "(1/10)");
        assertEquals("80", text(a, R.id.id_virtual_money_value));
        clickUntil(a, R.id.ic_earn_withdrawal_rights_btn, R.id.id_earn_withdrawal_rights_progress_value, "(1/6)");

        click(a, R.id.id_welfare_cash_area);
        // Each getNextStartedActivity call consumes one started intent, so each check pairs with
        // its own click.
        assertEquals(MyEarningsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.id_to_withdraw_btn);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Logout from the settings screen resets the page.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(a, SettingsActivity.class)).setup();
        // The main page is still alive, so the logout in settings resets it: cash and coins go to
        // 0, the gift is offered again, the days show placeholders and ads show 0/10.
        click(settings.get(), R.id.id_exit_login_btn);
        TestServers.await(() -> text(a, R.id.id_virtual_money_value).equals("0"));
        assertEquals("0", text(a, R.id.id_cash_value));
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_newer_meet_gift_parent).getVisibility());
        assertEquals("第1天 第2天 第3天 第4天 第5天 第6天 第7天", days(a));
        assertEquals("(0/10)", text(a, R.id.id_watch_ad_progress_value));
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void giftOnceTenAdsADaySixRecordsForTheRight() throws Exception {
        UserModel.User user = TestServers.login("13840000002");
        ActivityController<MainActivity> main = openWelfare();
        MainActivity a = main.get();
        // The gift, taken meanwhile on another device, is refused on the page still offering it.
        NetClientManager.getInstance().getService(ApiService.class).newcomerGift(user.getUser_id()).execute();
        // The refused take still ends with cash at 100 once the page reloads, and the offer is
        // hidden.
        clickUntil(a, R.id.id_take_newer_meet_gift_btn, R.id.id_cash_value, "100");
        assertEquals(View.GONE, a.findViewById(R.id.id_newer_meet_gift_parent).getVisibility());

        // Ten watches, each awaited to its own count.
        for (int i = 1; i <= 10; i++) {
            clickUntil(a, R.id.ic_watch_video_btn, R.id.id_watch_ad_progress_value, "(" + i + "/10)");
        }
        // The eleventh is refused: the sign-in after it shows 200 + 10 coins.
        click(a, R.id.ic_watch_video_btn);
        click(a, R.id.ic_sign_in_btn);
        // Ten ads at 20 coins each give 200, and the sign-in adds 10 to make 210, so the eleventh
        // watch added none.
        TestServers.await(() -> !text(a, R.id.id_virtual_money_value).equals("200"));
        assertEquals("210", text(a, R.id.id_virtual_money_value));
        assertEquals("(10/10)", text(a, R.id.id_watch_ad_progress_value));
        // The next backend day resets the ad counter to 0/10.
        TestServers.today = NOW.plusDays(1);
        main.pause().resume();
        TestServers.await(() -> text(a, R.id.id_watch_ad_progress_value).equals("(0/10)"));

        // Five records leave the user one short of six, so the withdraw screen's toast reports 5/6
        // and no right.
        for (int i = 1; i <= 5; i++) {
            clickUntil(a, R.id.ic_earn_withdrawal_rights_btn, R.id.id_earn_withdrawal_rights_progress_value, "(" + i + "/6)");
        }
        click(a, R.id.id_to_withdraw_btn);
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        click(withdraw.get(), R.id.id_withdraw_immediately);
        TestServers.await(() -> "暂无提现权利，已获得(5/6)".equals(ShadowToast.getTextOfLatestToast()));
        // The sixth record grants the right; the withdraw screen, still open, now reports 6/6.
        clickUntil(a, R.id.ic_earn_withdrawal_rights_btn, R.id.id_earn_withdrawal_rights_progress_value, "(6/6)");
        click(withdraw.get(), R.id.id_withdraw_immediately);
        TestServers.await(() -> "已获得提现权利(6/6)".equals(ShadowToast.getTextOfLatestToast()));
        withdraw.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
