package com.valrano.juzitime;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.valrano.juzitime.managers.djsdk.DJSdkInitManager;
import com.valrano.juzitime.ui.activity.DramaPlayActivity;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.fragments.DrawDramaFragment;
import com.valrano.juzitime.ui.fragments.TheaterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4, the recommend feed in MainActivity's 推荐 page; also the drama tests' shared helpers. */
@RunWith(RobolectricTestRunner.class)
public class DramaFeedTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void feedShowsDramasAndATapPlaysOne() throws Exception {
        startSdk();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View feed = fragment(main.get(), DrawDramaFragment.class).getView();
        TestServers.await(() -> find(feed, "外卖小哥是首富") != null);
        assertNotNull(find(feed, "心动代码"));
        tap(feed, "心动代码");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, DramaPlayActivity.toPlayDrama.id);
        main.pause().stop().destroy();
    }

    /** The SDK not yet started when the pages are built: MainActivity's InitEvent fills them. */
    @Test
    public void lateInitEventBuildsFeedAndTheater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // without its settings file the SDK's start fails: down, as before a first start
        DJXSdk.init(app, "missing.json", null);
        DJXSdk.start(null);
        ShadowLooper.idleMainLooper();
        assertFalse(DJXSdk.isStartSuccess());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View feed = fragment(main.get(), DrawDramaFragment.class).getView();
        View theater = fragment(main.get(), TheaterFragment.class).getView();
        TestServers.await(() -> find(feed, "外卖小哥是首富") != null
                && TheaterTest.categories(theater).getItemCount() == 5 && TheaterTest.grid(theater).getItemCount() == 12);
        main.pause().stop().destroy();
    }

    // ---- helpers of the drama tests

    /** Starts the ad SDK, then the drama SDK, as SplashActivity does, and awaits the answer. */
    static void startSdk() throws InterruptedException {
        boolean[] done = {false};
        DJSdkInitManager.getInstance().initSdk(ok -> done[0] = true);
        TestServers.await(() -> done[0]);
    }

    /** Runs due tasks and frames (layout) of the main looper. */
    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Scrolls the list down to its end, as a user's fling does. */
    static void scrollToEnd(RecyclerView list) {
        idle();
        list.scrollBy(0, 100000);
        idle();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The first visible text view under root whose text contains text. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text as a user does: the view itself or its nearest clickable parent. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The answer of a drama-service call. */
    @SuppressWarnings("unchecked")
    static <T> T answer(Consumer<IDJXService.IDJXCallback<T>> call) throws InterruptedException {
        Object[] box = new Object[2];
        call.accept(new IDJXService.IDJXCallback<T>() {
            @Override
            public void onSuccess(T data, DJXOthers others) {
                box[0] = data;
                box[1] = true;
            }

            @Override
            public void onError(DJXError error) {
                box[1] = new AssertionError(error.msg);
            }
        });
        TestServers.await(() -> box[1] != null);
        if (box[1] instanceof AssertionError) throw (AssertionError) box[1];
        return (T) box[0];
    }

    /** The stand-in keeps the history for the whole run. */
    static void clearHistory() throws InterruptedException {
        List<? extends DJXDrama> none = answer(cb -> DJXSdk.service().clearDramaHistory(cb));
        assertEquals(0, none.size());
    }

    static List<Long> ids(List<? extends DJXDrama> dramas) {
        List<Long> ids = new ArrayList<>();
        for (DJXDrama d : dramas) ids.add(d.id);
        return ids;
    }

    static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) list.add(id);
        return list;
    }

    /** Opens DramaPlayActivity on an episode of the drama as the app's lists do (startPlayDrama). */
    static ActivityController<DramaPlayActivity> play(long id, int episode) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<? extends DJXDrama> found = answer(cb -> DJXSdk.service().requestDrama(Collections.singletonList(id), cb));
        DJXDrama drama = found.get(0);
        drama.index = episode;
        // the lists and the feed start it from their activity
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DramaPlayActivity.startPlayDrama(caller, drama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<DramaPlayActivity> c = Robolectric.buildActivity(DramaPlayActivity.class, intent).setup();
        idle();
        return c;
    }
}
