/*
 * Drives MainActivity under Robolectric through its bottom TabLayout and ViewPager. It checks the
 * five pages' titles, fragment types and tab icons, and that the welfare tab posts a
 * SelectWelfareEvent when selected while the last tab does not. A shared Events subscriber counts
 * SelectWelfareEvent and InitEvent posts; it is registered on the default EventBus before each
 * test and unregistered after. Each test must assign main, because the @After teardown walks it to
 * destroy. openMain is static so other test classes open MainActivity the same way.
 */
package com.valrano.juzitime;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;
import com.valrano.juzitime.events.InitEvent;
import com.valrano.juzitime.events.SelectWelfareEvent;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.fragments.DrawDramaFragment;
import com.valrano.juzitime.ui.fragments.MineFragment;
import com.valrano.juzitime.ui.fragments.TheaterFragment;
import com.valrano.juzitime.ui.fragments.WelfareTaskFragment;
import com.valrano.juzitime.ui.fragments.test.MoreFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: MainActivity's five pages under the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    public static class Events {
        int welfare;
        int init;

        @Subscribe
        public void on(SelectWelfareEvent e) {
            welfare++;
        }

        @Subscribe
        public void on(InitEvent e) {
            init++;
        }
    }

    /**
     * JUnit 4 builds a new test instance per test method, so both counts start at zero in every
     * test.
     */
    private final Events events = new Events();
    /**
     * Every test must set this before returning, since close() dereferences it after the test.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void listen() {
        // Registered before openMain builds the activity, so events posted while it is created,
        // such as the InitEvent counted in the second test, are seen.
        EventBus.getDefault().register(events);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(events);
        // Ending the activity here means the next test starts from a newly built MainActivity.
        main.pause().stop().destroy();
    }

    /** As SplashActivity opens it. */
    static ActivityController<MainActivity> openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() runs the activity through create, start and resume; idling the main looper then
        // runs whatever those steps posted before the caller inspects the screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static int icon(TabLayout.Tab tab) {
        // The shadow reports which drawable resource the icon was created from, so selected and
        // unselected states compare as resource ids.
        return shadowOf(tab.getIcon()).getCreatedFromResId();
    }

    @Test
    public void fivePagesOpenOnTheaterAndWelfareTabPostsItsEvent() {
        main = openMain();
        TabLayout tabs = main.get().findViewById(R.id.tl_tabs);
        ViewPager pager = main.get().findViewById(R.id.vp_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Both arrays are indexed by tab position, so entry i must match tab i and adapter page i.
        String[] titles = {"推荐", "剧场", "福利任务", "我的", "更多"};
        Class<?>[] types = {DrawDramaFragment.class, TheaterFragment.class, WelfareTaskFragment.class, MineFragment.class, MoreFragment.class};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertTrue(types[i].isInstance(pages.getItem(i)));
            // The test requires getItem(i) to return a fragment that already has a view for every
            // page, including pages away from the current one.
            assertNotNull(pages.getItem(i).getView());
        }
        // The pager opens on index 1, the 剧场 page, not on the first tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(R.mipmap.ic_theater_selected, icon(tabs.getTabAt(1)));
        assertEquals(R.mipmap.ic_drama_recommend_unselected, icon(tabs.getTabAt(0)));
        assertEquals(0, events.welfare);

        ((View) tabs.getTabAt(2).view).performClick();
        // Idling lets work posted by the tab selection run before the pager, icons and welfare
        // count are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_welfare_selected, icon(tabs.getTabAt(2)));
        assertEquals(R.mipmap.ic_theater_unselected, icon(tabs.getTabAt(1)));
        // Selecting tab 2 raised the welfare count from 0 to 1.
        assertEquals(1, events.welfare);

        ((View) tabs.getTabAt(4).view).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_more_selected, icon(tabs.getTabAt(4)));
        assertEquals(R.mipmap.ic_welfare_unselected, icon(tabs.getTabAt(2)));
        // Still 1: moving from tab 2 to tab 4 posts no further SelectWelfareEvent.
        assertEquals(1, events.welfare);
    }

    @Test
    public void resumeRetriesSdkInitAndBackTwiceExits() throws Exception {
        // Clears the SDK started flags so MainActivity finds them unstarted and has to start them
        // itself.
        SplashConsentTest.stopSdks();
        main = openMain();
        assertTrue(TTAdSdk.isSdkReady() && DJXSdk.isStartSuccess() && UMConfigure.isInit);
        // Opening the activity started all three SDKs and posted exactly one InitEvent.
        assertEquals(1, events.init);
        // Already started: a later resume posts nothing.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.init);

        // The first back press only shows the toast and keeps the activity; the second one
        // finishes it.
        main.get().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
    }
}
