/*
 * Drives the search, history and collections screens under Robolectric against the test servers
 * and checks what each screen's DramasFragment list shows. TestServers.start runs once for the
 * class and startSdk runs before every test. The tests reach the fragment held in fl_container
 * through list and adapter, and wait with TestServers.await for pages that arrive asynchronously.
 * History and collections are first filled through the player screen, so the expected order
 * follows the order in which the loops played or favoured the dramas. Each screen is taken through
 * pause, stop and destroy at the end of its test.
 */
package com.valrano.juzitime;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrano.juzitime.ui.activity.DramaCollectionsActivity;
import com.valrano.juzitime.ui.activity.DramaHistoryActivity;
import com.valrano.juzitime.ui.activity.DramaPlayActivity;
import com.valrano.juzitime.ui.activity.DramaSearchActivity;
import com.valrano.juzitime.ui.views.theater.TheaterAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valrano.juzitime.DramaFeedTest.answer;
import static com.valrano.juzitime.DramaFeedTest.clearHistory;
import static com.valrano.juzitime.DramaFeedTest.find;
import static com.valrano.juzitime.DramaFeedTest.idle;
import static com.valrano.juzitime.DramaFeedTest.ids;
import static com.valrano.juzitime.DramaFeedTest.play;
import static com.valrano.juzitime.DramaFeedTest.scrollToEnd;
import static com.valrano.juzitime.DramaFeedTest.startSdk;
import static com.valrano.juzitime.DramaFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs 6, 7 and 8: DramaSearchActivity, DramaHistoryActivity and DramaCollectionsActivity over DramasFragment. */
@RunWith(RobolectricTestRunner.class)
public class DramaListsTest {
    /**
     * The Robolectric application, used only as the context for the intents that open builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the whole class; every search, history and favourite call below goes to
        // these servers.
        TestServers.start();
    }

    @Before
    public void sdk() throws Exception {
        startSdk();
    }

    @Test
    public void searchShowsMatchesOrSaysThereAreNone() throws Exception {
        ActivityController<DramaSearchActivity> screen = open(DramaSearchActivity.class);
        Activity search = screen.get();
        View button = search.findViewById(R.id.id_search_button);
        // An empty search box is refused: a toast asks for input and no list fragment is added, so
        // list returns null.
        button.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(list(search));

        EditText box = search.findViewById(R.id.id_search_bar_edit);
        box.setText("的");
        button.performClick();
        // The fragment must be in fl_container before adapter is called, or list returns null and
        // adapter fails on it.
        idle();
        TheaterAdapter found = adapter(search);
        // Results come back asynchronously, so the test waits for the eighth item instead of
        // reading the count at once.
        TestServers.await(() -> found.getItemCount() == 8);
        // The backend's order is kept: eight matches for "的", in exactly this id order.
        assertEquals(ids(20, 8, 13, 19, 5, 23, 7, 21), ids(found.getItems()));
        // With results present, the no-result text inside the fragment's view stays hidden.
        assertEquals(View.GONE, list(search).findViewById(R.id.id_nosearch_result_text).getVisibility());

        box.setText("不存在");
        button.performClick();
        idle();
        // A query with no matches leaves the list empty and shows a text built from the query
        // inside quotes.
        TestServers.await(() -> find(list(search), "没有\"不存在\"相关的搜索结果") != null);
        assertEquals(0, adapter(search).getItemCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void historyListsPlayedDramasNewestFirstAndLoadsMore() throws Exception {
        // History left by earlier tests would shift the expected pages, so it is cleared first.
        clearHistory();
        // Dramas 1 to 13 are opened one after another at episode 1, so 13 is the most recently
        // played.
        for (long id = 1; id <= 13; id++) {
            play(id, 1).pause().stop().destroy();
        }
        ActivityController<DramaHistoryActivity> screen = open(DramaHistoryActivity.class);
        TheaterAdapter played = adapter(screen.get());
        // The first page holds 12 entries: of the 13 played, ids 13 down to 2.
        TestServers.await(() -> played.getItemCount() == 12);
        assertEquals(ids(13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2), ids(played.getItems()));
        // Scrolling to the end asks for the next page, which holds the one remaining drama, id 1,
        // at index 12.
        scrollToEnd(list(screen.get()).findViewById(R.id.recyclerView));
        TestServers.await(() -> played.getItemCount() == 13);
        assertEquals(1, played.getItem(12).id);
        screen.pause().stop().destroy();
    }

    @Test
    public void collectionsListFavouredDramasNewestFirstAndLoadsMore() throws Exception {
        for (long id = 1; id <= 14; id++) {
            ActivityController<DramaPlayActivity> player = play(id, 1);
            View root = player.get().getWindow().getDecorView();
            // A drama already favoured is tapped off first, so the next tap favours it now and the
            // loop leaves ids 1 to 14 favoured in increasing order of time.
            if (find(root, "已收藏") != null) tap(root, "已收藏");
            tap(root, "收藏");
            assertEquals("已收藏", find(root, "收藏").getText().toString());
            player.pause().stop().destroy();
        }
        ActivityController<DramaCollectionsActivity> screen = open(DramaCollectionsActivity.class);
        // The collections screen puts its own title in the shared title bar.
        assertEquals("我的收藏", ((TextView) screen.get().findViewById(R.id.id_title_text)).getText().toString());
        TheaterAdapter favoured = adapter(screen.get());
        // The first page again stops at 12 entries: ids 14 down to 3.
        TestServers.await(() -> favoured.getItemCount() == 12);
        assertEquals(ids(14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(favoured.getItems()));
        scrollToEnd(list(screen.get()).findViewById(R.id.recyclerView));
        TestServers.await(() -> favoured.getItemCount() == 14);
        // The second page adds the last two, 2 then 1, at indices 12 and 13.
        assertEquals(ids(2, 1), ids(favoured.getItems().subList(12, 14)));
        screen.pause().stop().destroy();
    }

    /** Opens the screen with the intent its callers build. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // setup takes the activity through create, start, resume and becoming visible; the intent
        // names only the class and carries no extras.
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent(app, type)).setup();
        // idle runs right after setup, so the screen's queued start-up work is done before the
        // caller looks at it.
        idle();
        return screen;
    }

    /** The DramasFragment's view in the screen's container, or null before one was added. */
    private static View list(Activity screen) {
        // Only the fragment in fl_container is looked at; the cast needs the screen to be an
        // AppCompatActivity.
        Fragment f = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return f == null ? null : f.getView();
    }

    private static TheaterAdapter adapter(Activity screen) {
        // Needs the fragment to be present: when list returns null this call throws a
        // NullPointerException.
        return (TheaterAdapter) ((RecyclerView) list(screen).findViewById(R.id.recyclerView)).getAdapter();
    }
}
