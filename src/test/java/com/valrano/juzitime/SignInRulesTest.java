/*
 * Tests sign-in days in two ways. It binds SignInDaysAdapter rows directly to see the button text
 * and click routing for each day state. It also drives the welfare tab of MainActivity against the
 * TestServers backend, whose current day the tests move through TestServers.today. The reference
 * date NOW and the page helpers come from WelfareTest. Each test starts logged out, and afterwards
 * the backend day is reset to WelfareTest.START_DAY, so a moved day does not leak into other
 * tests. The class runs on a w900dp-h1600dp screen.
 */
package com.valrano.juzitime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.models.SignInModel;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.views.welfare.SignInDaysAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valrano.juzitime.WelfareTest.NOW;
import static com.valrano.juzitime.WelfareTest.click;
import static com.valrano.juzitime.WelfareTest.clickUntil;
import static com.valrano.juzitime.WelfareTest.days;
import static com.valrano.juzitime.WelfareTest.openWelfare;
import static com.valrano.juzitime.WelfareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** SignInDaysAdapter's day states, and the backend's sign-in turn and make-up sign-in as the welfare tab shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1600dp")
public class SignInRulesTest {
    @BeforeClass
    public static void startServers() throws Exception {
        TestServers.start();
    }

    @Before
    public void logout() {
        LoginUserManager.getInstance().logout();
    }

    @After
    public void restoreDay() {
        TestServers.today = WelfareTest.START_DAY;
    }

    /**
     * is_sign_in is stored as the string "true" or "false", and coins as a string.
     */
    static SignInModel.SignIn day(String name, String date, boolean signed, String coins) {
        SignInModel.SignIn d = new SignInModel.SignIn(name);
        d.setShould_sign_in_date(date);
        d.setIs_sign_in(String.valueOf(signed));
        d.setCoins_sign_in(coins);
        return d;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dayStates() {
        // Dates are relative to NOW. Day 3 carries a time of day but is still today, and day 6 has
        // none of the fields set.
        List<SignInModel.SignIn> days = Arrays.asList(day("第1天", NOW.minusDays(2).toString(), true, "10"),
                day("第2天", NOW.minusDays(1).toString(), false, "20"),
                day("第3天", NOW + " 08:30:00", false, "30"),
                day("第4天", NOW.plusDays(1).toString(), false, "40"),
                day("第5天", NOW.toString(), true, "50"),
                new SignInModel.SignIn("第6天"));
        SignInDaysAdapter adapter = new SignInDaysAdapter();
        adapter.setData(days);
        List<Object> clicked = new ArrayList<>();
        adapter.setSignInListener(clicked::add);
        adapter.setSupplementSignInListener(clicked::add);
        // The raw cast lets the test call onCreateViewHolder and onBindViewHolder with the base
        // ViewHolder type; it is why the unchecked warning is suppressed.
        RecyclerView.Adapter<RecyclerView.ViewHolder> raw = (RecyclerView.Adapter) adapter;
        // The parent is only used for inflating rows and is never attached to a window.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < raw.getItemCount(); i++) {
            RecyclerView.ViewHolder h = raw.onCreateViewHolder(parent, 0);
            raw.onBindViewHolder(h, i);
            View btn = h.itemView.findViewById(R.id.ic_sign_in_day_item_1_btn);
            shown.append(((TextView) h.itemView.findViewById(R.id.id_sign_in_day_name)).getText()).append(':')
                    .append(btn.getVisibility() == View.VISIBLE
                            ? ((TextView) h.itemView.findViewById(R.id.ic_sign_in_day_item_1_btn_text)).getText() : "-")
                    .append(' ');
            // Every button is clicked; rows 0 and 3 to 5 must not be clickable, so only rows 1 and
            // 2 reach a listener.
            btn.performClick();
            if (i == 0 || i >= 3) {
                assertFalse(btn.isClickable());
            }
        }
        // Past signed gives 已签到, past unsigned gives 补签, today unsigned gives 签到, the future day
        // shows its coins as +40, today signed gives 已签到, and the empty day hides its button.
        assertEquals("第1天:已签到 第2天:补签 第3天:签到 第4天:+40 第5天:已签到 第6天:- ", shown.toString());
        // 补签 hands its day to the make-up listener; 签到 calls the sign-in listener with its button.
        assertEquals(2, clicked.size());
        assertSame(days.get(1), clicked.get(0));
        assertEquals(R.id.ic_sign_in_day_item_1_btn, ((View) clicked.get(1)).getId());
    }

    @Test
    public void turnOfSevenDaysAndMakeUp() throws Exception {
        // The turn starts seven days before NOW, and the first sign-in pays 10.
        TestServers.today = NOW.minusDays(7);
        TestServers.login("13840000201");
        ActivityController<MainActivity> main = openWelfare();
        MainActivity a = main.get();
        clickUntil(a, R.id.ic_sign_in_btn, R.id.id_virtual_money_value, "10");

        // The turn's last day pays 100; the days between are missed.
        TestServers.today = NOW.minusDays(1);
        // Six days later is the turn's last day: 10 + 100 = 110, and the five days between remain
        // 补签.
        clickUntil(a, R.id.ic_sign_in_btn, R.id.id_virtual_money_value, "110");
        assertEquals("已签到 补签 补签 补签 补签 补签 已签到", days(a));
        RecyclerView rv = a.findViewById(R.id.id_sign_in_days);
        // Making up the second day pays 20, so the balance goes from 110 to 130.
        rv.getChildAt(1).findViewById(R.id.ic_sign_in_day_item_1_btn).performClick();
        TestServers.await(() -> text(a, R.id.id_virtual_money_value).equals("130"));
        assertEquals("已签到 已签到 补签 补签 补签 补签 已签到", days(a));

        // A day later the turn is over: a make-up from the page still showing it is refused, and
        // the reloaded page offers a new turn from today.
        TestServers.today = NOW;
        // At NOW the old turn has ended: this make-up is refused, the page reloads with a new turn
        // starting today, and the balance stays at 130.
        rv.getChildAt(2).findViewById(R.id.ic_sign_in_day_item_1_btn).performClick();
        TestServers.await(() -> days(a).equals("签到 +20 +30 +40 +50 +60 +100"));
        assertEquals("130", text(a, R.id.id_virtual_money_value));
        // Signing in on the new turn's first day pays 10: 130 + 10 = 140.
        click(a, R.id.ic_sign_in_btn);
        TestServers.await(() -> days(a).startsWith("已签到 +20"));
        assertEquals("140", text(a, R.id.id_virtual_money_value));
        main.pause().stop().destroy();
    }
}
