/*
 * Drives SplashActivity, launched from the package's launch intent, through its consent dialog,
 * the SDK start and the splash ad countdown, moving the Robolectric main looper's clock by hand.
 * The started flags of TTAdSdk, DJXSdk and UMConfigure are static, so stopSdks clears them before
 * each test. Agreeing starts all three SDKs and shows the ad; the countdown reads 4s after one
 * second and 0s after five, and MainActivity opens one second later. Declining finishes with
 * nothing started. Consent is remembered, so later launches skip the dialog, and startedActivity
 * returns the next started intent's class or null.
 */
package com.valrano.juzitime;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the launcher SplashActivity, its consent dialog, the SDK start and the splash ad countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** The SDK stand-ins keep their started state across tests; a fresh process has none. */
    static void stopSdks() throws Exception {
        // Each pair names a class and a static field; field.set(null, ...) works only because the
        // fields are static. A renamed field throws NoSuchFieldException.
        for (Object[] f : new Object[][]{{TTAdSdk.class, "sReady"}, {DJXSdk.class, "started"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, false);
        }
        // This flag is public, so it is cleared directly without reflection.
        UMConfigure.isInit = false;
    }

    @Before
    public void freshProcess() throws Exception {
        stopSdks();
    }

    private ActivityController<SplashActivity> launch() {
        // The package manager's launch intent makes each test start the activity the manifest
        // declares as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private String startedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when nothing new was started; otherwise the reported intent is used up, so each one
        // is read only once.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeStartsTheSdksThenTheAdCountdownOpensMain() {
        SplashActivity splash = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No third-party SDK before consent.
        ShadowLooper.idleMainLooper();
        assertFalse(TTAdSdk.isSdkReady() || DJXSdk.isStartSuccess() || UMConfigure.isInit);

        dialog.findViewById(R.id.id_welcome_agree).performClick();
        // Idling runs the SDK start the agreement triggers before the flags are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(TTAdSdk.isSdkReady() && DJXSdk.isStartSuccess() && UMConfigure.isInit);
        FrameLayout ad = splash.findViewById(R.id.inode_ad_placeholder);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.top_right_button).getVisibility());

        TextView left = splash.findViewById(R.id.display_remaining_time);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4s", left.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("0s", left.getText().toString());
        // At 0s nothing has been started yet; MainActivity opens only on the following tick.
        assertNull(startedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), startedActivity());
        assertTrue(splash.isFinishing());
    }

    /** Leaving the splash and coming back starts no second ad: the countdown still ticks once a second. */
    @Test
    public void returningToTheSplashKeepsOneCountdown() {
        ActivityController<SplashActivity> splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_welcome_agree).performClick();
        ShadowLooper.idleMainLooper();
        // Goes through the full leave-and-return lifecycle after consent; after one more second
        // the text must read 4s, one step from the start.
        splash.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        TextView left = splash.get().findViewById(R.id.display_remaining_time);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4s", left.getText().toString());
    }

    @Test
    public void disagreeFinishesAndTheNextStartAsksAgain() {
        SplashActivity splash = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_welcome_do_not_agree).performClick();
        // Ten seconds is longer than the whole countdown, so a leftover timer would have started
        // an activity by now.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(TTAdSdk.isSdkReady() || DJXSdk.isStartSuccess() || UMConfigure.isInit);
        assertNull(startedActivity());

        launch();
        // Two dialogs in total, one per launch, because declining stored no consent.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentSurvivesARestart() {
        ActivityController<SplashActivity> first = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_welcome_agree).performClick();
        ShadowLooper.idleMainLooper();
        // The first activity is destroyed before the second launch, so nothing from it ticks on.
        first.pause().stop().destroy();

        // Second start: no dialog, straight to the ad; 跳过 opens MainActivity at once.
        ActivityController<SplashActivity> second = launch();
        ShadowLooper.idleMainLooper();
        // Still one dialog in total: the second launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.top_right_button).getVisibility());
        second.get().findViewById(R.id.skip_button).performClick();
        assertEquals(MainActivity.class.getName(), startedActivity());
        assertTrue(second.get().isFinishing());
        // The countdown dies with the screen: no second MainActivity later.
        second.pause().stop().destroy();
        // Ten seconds pass after the destroy, and still no second MainActivity is started.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(startedActivity());

        // Back twice exits; once only warns.
        SplashActivity third = launch().get();
        // Still one dialog after three launches, so the stored consent also holds for the third
        // launch.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        third.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isFinishing());
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }
}
