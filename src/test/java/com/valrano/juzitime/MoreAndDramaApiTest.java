/*
 * Covers the 更多 page, the fifth pager page of MainActivity, and DramaApiActivity, which that
 * page's drama button opens. The first test checks that the version text appears only after four
 * taps in an unbroken series, that the drama button opens DramaApiActivity, and that the dev
 * button sends a login request whose answer is logged under the tag requestSend. The second test
 * fills DramaApiActivity's EditTexts and Spinner, presses its buttons and reads the outcomes from
 * toasts and text views. Before each test the DJ SDK is initialised through DJSdkInitManager and
 * the main looper is drained.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrano.juzitime.managers.djsdk.DJSdkInitManager;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.activity.test.DramaApiActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 and 22: the 更多 page and the drama API screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndDramaApiTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void sdkStarted() {
        DJSdkInitManager.getInstance().initSdk(null);
        // Draining the looper lets any work posted by initSdk finish before the test builds its
        // screens.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View v, int times) {
        for (int i = 0; i < times; i++) {
            v.performClick();
        }
    }

    @Test
    public void fourTapsShowVersionsDramaButtonOpensApiScreenDevButtonSendsLogin() throws Exception {
        ActivityController<MainActivity> main = MainTabsTest.openMain();
        ViewPager pager = main.get().findViewById(R.id.vp_pager);
        // Adapter position 4 is the 更多 page; its view already exists once openMain returns.
        View more = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        TextView versions = more.findViewById(R.id.tv_more_versions);

        // Three quick taps, a pause, then one more: no four-tap series yet.
        tap(versions, 3);
        // A 600 ms pause after three taps breaks the series, so the single tap after it leaves the
        // text empty.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(versions, 1);
        assertEquals("", versions.getText().toString());
        // The tap after the pause plus these three make four in a row, which fills the versions
        // text.
        tap(versions, 3);
        String shown = versions.getText().toString();
        // The shown text is passed as the assertion message, so a failure prints what actually
        // appeared.
        assertTrue(shown, shown.contains("applog: stand-in\ndjxsdk: 1.0.0-standin\n穿山甲: stand-in\n穿山甲Plugin: stand-in\n环境: support"));

        // Drains every intent already started, so the next read returns the drama button's start.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the permission request at start
        }
        more.findViewById(R.id.btn_more_drama).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DramaApiActivity.class.getName(), next.getComponent().getClassName());

        more.findViewById(R.id.btn_more_dev).performClick();
        // The request is asynchronous; await polls until the first requestSend log entry exists,
        // then its message is checked for the status and path.
        TestServers.await(() -> ShadowLog.getLogsForTag("requestSend").size() > 0);
        String answer = ShadowLog.getLogsForTag("requestSend").get(0).msg;
        assertTrue(answer, answer.contains("code=200") && answer.contains("/juzitime/authorize/login"));
        main.pause().stop().destroy();
    }

    /**
     * Set by the second test; press, type and text all read views from it.
     */
    private Activity api;

    private String press(int button) {
        api.findViewById(button).performClick();
        // Idling lets the button's posted callbacks and toast run before the latest toast is read.
        ShadowLooper.idleMainLooper();
        // If a press shows no toast, this still returns the previous toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int field, String text) {
        ((EditText) api.findViewById(field)).setText(text);
    }

    private String text(int view) {
        return ((TextView) api.findViewById(view)).getText().toString();
    }

    @Test
    public void buttonsShowTheCatalogueAnswers() {
        api = Robolectric.buildActivity(DramaApiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DramaApiActivity.class)).setup().get();

        // The catalogue request reports 30 dramas.
        assertEquals("请求成功drama size = 30", press(R.id.btn_request_all_drama));
        // An empty search box is refused by the service.
        assertEquals("搜索短剧失败", press(R.id.btn_search_drama));
        type(R.id.et_drama_search, "江湖");
        assertEquals("搜索短剧成功", press(R.id.btn_search_drama));

        // Empty fields are refused by the service, not a crash.
        assertEquals("请求失败", press(R.id.btn_verify_drama_params));
        // Both failures show the same text, so clearing the toasts ensures the next check reads a
        // new toast and not the one from the press above.
        ShadowToast.reset();
        assertEquals("请求失败", press(R.id.btn_get_episodes_status));

        type(R.id.et_drama_total, "80");
        type(R.id.et_drama_free_set, "5");
        type(R.id.et_drama_lock_set, "5");
        press(R.id.btn_verify_drama_params);
        // With total 80, freeSet 5 and lockSet 5, the result shows lockCount 75 (80 - 5) and
        // unlockTimes 15 (75 / 5).
        assertEquals("DJXLock{total=80, freeSet=5, lockSet=5, lockCount=75, unlockTimes=15}", text(R.id.tv_drama_params));

        type(R.id.et_ep_status_drama_id, "27");
        type(R.id.et_ep_status_free_set, "53");
        press(R.id.btn_get_episodes_status);
        // Drama 27 with 53 free episodes reports episodes 54, 55 and 56.
        assertEquals("54,55,56", text(R.id.tv_episodes_status_info));

        // Favour drama 27 (闪婚之后), list the favourites, then take it back.
        Spinner action = api.findViewById(R.id.sp_user_action);
        type(R.id.et_drama_id, "27");
        // Spinner position 2 gives the favor action and position 3 gives cancel_favor, as the
        // toasts show; idling lets the selection listener run before confirming.
        action.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("用户行为：favor 成功", press(R.id.btn_user_action_confirm));
        press(R.id.btn_get_favor_list);
        assertTrue(text(R.id.tv_drama_favor_info).contains("闪婚之后"));
        action.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("用户行为：cancel_favor 成功", press(R.id.btn_user_action_confirm));
        press(R.id.btn_get_favor_list);
        assertFalse(text(R.id.tv_drama_favor_info).contains("闪婚之后"));
    }
}
