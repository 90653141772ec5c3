/*
 * Plays dramas through DramaPlayActivity and checks when the unlock dialogs appear and how many
 * episodes each answer unlocks, reading the unlock state back from the SDK with firstLocked.
 * Moving through episodes goes through next, which taps the 下一集 control. Dialogs are read through
 * Robolectric's latest-dialog shadows, so each check depends on which dialog was shown last. One
 * test turns the static DramaConfig.enableContinuesUnlock off and restores it in finally, because
 * later tests see the same flag.
 */
package com.valrano.juzitime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.valrano.juzitime.datas.DramaConfig;
import com.valrano.juzitime.ui.activity.DramaPlayActivity;
import com.valrano.juzitime.ui.views.ad.UnlockDialogO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.valrano.juzitime.DramaFeedTest.answer;
import static com.valrano.juzitime.DramaFeedTest.clearHistory;
import static com.valrano.juzitime.DramaFeedTest.find;
import static com.valrano.juzitime.DramaFeedTest.idle;
import static com.valrano.juzitime.DramaFeedTest.play;
import static com.valrano.juzitime.DramaFeedTest.startSdk;
import static com.valrano.juzitime.DramaFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9, DramaPlayActivity, and the stand-in's unlock flow as its unlock listener answers it. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void sdk() throws Exception {
        startSdk();
    }

    @Test
    public void freeEpisodesPlayAndAConfirmUnlocksTheNextFive() throws Exception {
        clearHistory();
        // Drama 10 is opened at episode 1 after clearing history, so the history check below sees
        // only this drama.
        ActivityController<DramaPlayActivity> screen = play(10, 1);
        View root = screen.get().getWindow().getDecorView();
        assertNotNull(find(root, "宫墙柳"));
        // Four taps move from episode 1 to episode 5; these are free, so no dialog has been shown
        // yet.
        next(root, 4);
        assertNotNull(find(root, "第5集"));
        assertNotNull(find(root, "播放中"));
        assertNull(ShadowDialog.getLatestDialog());

        // The fifth tap reaches episode 6, the first locked one, and brings up the unlock dialog.
        next(root, 1);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof UnlockDialogO && unlock.isShowing());
        assertNotNull(find(unlock.getWindow().getDecorView(), "观看视频解锁5集剧情"));
        // Confirming the reward unlocks five more, 6 to 10, so episode 6 plays and 11 becomes the
        // first locked episode.
        unlock.findViewById(R.id.djx_drama_show_reward).performClick();
        idle();
        assertFalse(unlock.isShowing());
        assertNotNull(find(root, "第6集"));
        assertNotNull(find(root, "播放中"));
        assertEquals(11, firstLocked(10));
        // History holds one entry, drama 10, at the last episode reached, 6.
        List<? extends DJXDrama> history = answer(cb -> DJXSdk.service().getDramaHistory(1, 12, cb));
        assertEquals(1, history.size());
        assertEquals(10, history.get(0).id);
        assertEquals(6, history.get(0).index);

        // leaving with an unlock flow open destroys the widget: the late answer unlocks nothing
        next(root, 5);
        // Five more taps reach locked episode 11; after a confirmed unlock the question comes as
        // this AlertDialog rather than the unlock dialog.
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(more.isShowing());
        screen.pause().stop().destroy();
        more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(11, firstLocked(10));
    }

    /**
     * 暂不解锁 and 关闭弹窗 unlock nothing and a tap on the locked episode asks again; after a
     * continuous unlock the next locked episode asks through the continuous dialog, unless
     * enableContinuesUnlock is off.
     */
    @Test
    public void unlockFlowFollowsTheAnswers() throws Exception {
        // Starting at episode 6, which is locked, shows the unlock dialog at once, before any tap.
        ActivityController<DramaPlayActivity> screen = play(24, 6);
        View root = screen.get().getWindow().getDecorView();
        Dialog first = ShadowDialog.getLatestDialog();
        // The leave button closes the dialog without unlocking, so 6 stays first locked and its
        // row reads 未解锁.
        first.findViewById(R.id.djx_drama_leave_reward).performClick();
        idle();
        assertFalse(first.isShowing());
        assertNotNull(find(root, "未解锁"));
        assertEquals(6, firstLocked(24));

        // Tapping the locked label asks again with a new dialog, not the one dismissed before.
        tap(root, "未解锁");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof UnlockDialogO && again != first);
        again.findViewById(R.id.djx_drama_show_reward).performClick();
        idle();
        // Episodes 6 to 10 are unlocked, so the first locked becomes 11.
        assertEquals(11, firstLocked(24));

        // From episode 6, five taps reach 11; since the last unlock was confirmed, the continuous
        // AlertDialog asks instead of the unlock dialog.
        next(root, 5);
        AlertDialog continuous = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已解锁第5集", shadowOf(continuous).getMessage().toString());
        assertEquals("再解锁第5集", continuous.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Its positive button unlocks 11 to 15 and plays 11, leaving 16 first locked.
        continuous.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(find(root, "第11集"));
        assertNotNull(find(root, "播放中"));
        assertEquals(16, firstLocked(24));

        // Five taps reach 16 and open a new continuous dialog; its negative button unlocks
        // nothing.
        next(root, 5);
        AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(close != continuous);
        close.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNotNull(find(root, "未解锁"));
        assertEquals(16, firstLocked(24));

        // A static flag; restored in finally so a failure here does not leave other tests running
        // with it off.
        DramaConfig.enableContinuesUnlock = false;
        try {
            tap(root, "未解锁");
            ShadowDialog.getLatestDialog().findViewById(R.id.djx_drama_show_reward).performClick();
            idle();
            // 16 to 20 unlocked, so the first locked is 21.
            assertEquals(21, firstLocked(24));
            // Reaching 21 with the flag off shows the plain unlock dialog, and no AlertDialog
            // newer than close has appeared.
            next(root, 5);
            assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockDialogO);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() == close);
        } finally {
            DramaConfig.enableContinuesUnlock = true;
        }
        screen.pause().stop().destroy();
    }

    private static void next(View root, int times) {
        // One tap per step, so times is the number of episodes moved forward in the tests above.
        for (int i = 0; i < times; i++) tap(root, "下一集");
    }

    private static int firstLocked(long dramaId) throws InterruptedException {
        // Asks the SDK for each episode's status, passing DramaConfig.FREE_SET, and waits through
        // answer for the callback's list.
        List<DJXEpisodeStatus> all = answer(cb -> DJXSdk.service().getEpisodesStatus(dramaId, DramaConfig.FREE_SET, cb));
        for (DJXEpisodeStatus status : all) {
            // Statuses are scanned in list order and the first locked index is returned; -1 means
            // none is locked.
            if (status.isLocked) return status.index;
        }
        return -1;
    }
}
