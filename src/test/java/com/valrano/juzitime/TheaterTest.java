/*
 * Drives the theater tab of MainActivity against the loopback backend, and checks the Theater
 * paging class directly. openTheater builds the activity, takes TheaterFragment's view, and waits
 * for the first 12 grid items and the 5 categories. The tests then scroll, tap categories, pull to
 * refresh and click, awaiting item counts after each network step. As these tests see it, the
 * backend lists ids 30 down to 1 in pages of 12, with a short last page of 6. close tears the
 * activity down after any test that opened it.
 */
package com.valrano.juzitime;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrano.juzitime.datas.Page;
import com.valrano.juzitime.datas.Theater;
import com.valrano.juzitime.ui.activity.DramaHistoryActivity;
import com.valrano.juzitime.ui.activity.DramaPlayActivity;
import com.valrano.juzitime.ui.activity.DramaSearchActivity;
import com.valrano.juzitime.ui.activity.MainActivity;
import com.valrano.juzitime.ui.fragments.TheaterFragment;
import com.valrano.juzitime.ui.views.theater.TheaterAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valrano.juzitime.DramaFeedTest.fragment;
import static com.valrano.juzitime.DramaFeedTest.idle;
import static com.valrano.juzitime.DramaFeedTest.ids;
import static com.valrano.juzitime.DramaFeedTest.startSdk;
import static com.valrano.juzitime.DramaFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5, the 剧场 page of MainActivity, and the paging rule (datas/Theater, datas/Page) it rests on. */
@RunWith(RobolectricTestRunner.class)
public class TheaterTest {
    /**
     * Set only by openTheater; tests that never open the screen leave it null, and close then
     * skips the teardown.
     */
    private ActivityController<MainActivity> main;
    private View root;
    private TheaterAdapter grid;
    private RecyclerView gridView;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    private void openTheater() throws Exception {
        startSdk();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        root = fragment(main.get(), TheaterFragment.class).getView();
        grid = grid(root);
        gridView = root.findViewById(R.id.recyclerView);
        // The first load is ready only when both answers have arrived: 12 grid items and 5
        // category chips.
        TestServers.await(() -> grid.getItemCount() == 12 && categories(root).getItemCount() == 5);
        idle();
    }

    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void theaterShowsPagesPerCategoryAndOpensItsScreens() throws Exception {
        openTheater();
        // A three-column grid.
        assertEquals(3, ((GridLayoutManager) gridView.getLayoutManager()).getSpanCount());
        // Page 1 lists ids in descending order: 30 down to 19, which is 12 items.
        assertEquals(range(30, 19), ids(grid.getItems()));
        RecyclerView cats = root.findViewById(R.id.id_drama_category_view);
        assertEquals(Arrays.asList("全部", "逆袭", "甜宠", "古装", "都市"), texts(cats));
        // Reaching the bottom appends page 2 after page 1: 24 items, ids 30 to 7.
        scrollToEnd();
        TestServers.await(() -> grid.getItemCount() == 24);
        assertEquals(range(30, 7), ids(grid.getItems()));

        // Choosing a category replaces the list with that category's items: 8 ids, every fourth
        // one from 30.
        tap(cats, "古装");
        TestServers.await(() -> grid.getItemCount() == 8);
        assertEquals(ids(30, 26, 22, 18, 14, 10, 6, 2), ids(grid.getItems()));
        // Going back to 全部 starts over at the first 12, not the 24 held before.
        tap(cats, "全部");
        TestServers.await(() -> grid.getItemCount() == 12);
        idle();

        root.findViewById(R.id.id_search_bar).performClick();
        assertEquals(DramaSearchActivity.class.getName(), nextStarted());
        root.findViewById(R.id.id_search_bar_button).performClick();
        assertEquals(DramaHistoryActivity.class.getName(), nextStarted());
        // Child 1 is the second cell, which is id 29 in the descending list; the play screen
        // receives it through the static toPlayDrama.
        gridView.getChildAt(1).performClick();
        assertEquals(DramaPlayActivity.class.getName(), nextStarted());
        assertEquals(29, DramaPlayActivity.toPlayDrama.id);
    }

    /** Load more follows the pages held up to a short last page; a pull to refresh starts over. */
    @Test
    public void pagingGoesOnToTheShortPageAndRefreshStartsOver() throws Exception {
        openTheater();
        scrollToEnd();
        TestServers.await(() -> grid.getItemCount() == 24);
        // Page 3 holds only 6 items, ids 6 to 1, fewer than the 12 of a full page, which ends the
        // list at 30.
        scrollToEnd();
        TestServers.await(() -> grid.getItemCount() == 30);
        assertEquals(range(30, 1), ids(grid.getItems()));

        // SwipeRefreshLayout starts a pull only while its list cannot scroll further up, so the
        // list returns to the top first.
        gridView.scrollToPosition(0);
        idle();
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        // The refresh is done only when the list is back to 12 items and the spinner has stopped.
        TestServers.await(() -> grid.getItemCount() == 12 && !swipe.isRefreshing());
        assertEquals(range(30, 19), ids(grid.getItems()));
        scrollToEnd();
        TestServers.await(() -> grid.getItemCount() == 24);
        // After the refresh, load more asks for page 2 again, not page 4, so the page index was
        // reset.
        assertEquals(range(30, 7), ids(grid.getItems()));
    }

    /** What the screens can't reach: a known total, a full last page, a page without items. */
    @Test
    public void theaterEndsAtAKnownTotalOrAnEmptyPage() {
        // Page size 2. Each Page carries its items, its page index and a total; with a total of 4,
        // two full pages reach it and hasMore turns false.
        Theater<String> theater = new Theater<>(2);
        theater.firstPage(new Page<>(Arrays.asList("a", "b"), 1, 4));
        assertTrue(theater.hasMore());
        theater.addPage(new Page<>(Arrays.asList("c", "d"), 2, 4));
        assertFalse(theater.hasMore());

        // firstPage starts over and returns the items it took. With TOTAL_INFINITY, pages 1 and 2
        // are both full, so paging goes on and the next index is 3.
        assertEquals(Arrays.asList("e", "f"), theater.firstPage(new Page<>(Arrays.asList("e", "f"), 1, Page.TOTAL_INFINITY)));
        theater.addPage(new Page<>(Arrays.asList("g", "h"), 2, Page.TOTAL_INFINITY));
        assertTrue(theater.hasMore());
        assertEquals(3, theater.nextPageIndex());
        // A page with null items counts as empty: addPage returns an empty list and paging ends.
        assertTrue(theater.addPage(new Page<String>(null, 3, Page.TOTAL_INFINITY)).isEmpty());
        assertFalse(theater.hasMore());
    }

    static TheaterAdapter grid(View theater) {
        return (TheaterAdapter) ((RecyclerView) theater.findViewById(R.id.recyclerView)).getAdapter();
    }

    static RecyclerView.Adapter<?> categories(View theater) {
        return ((RecyclerView) theater.findViewById(R.id.id_drama_category_view)).getAdapter();
    }

    /**
     * Inclusive descending range; range(30, 19) gives 12 ids.
     */
    private static List<Long> range(long from, long downTo) {
        List<Long> ids = new ArrayList<>();
        for (long id = from; id >= downTo; id--) ids.add(id);
        return ids;
    }

    /**
     * Reads only attached children, so only the categories laid out on screen are listed.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.category_textView)).getText().toString());
        }
        return texts;
    }

    /**
     * Takes the next started intent off the application's queue, so each call consumes one start.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private void scrollToEnd() {
        DramaFeedTest.scrollToEnd(gridView);
    }

    /**
     * A finger pulling the list down from its top and letting go. The layout calls its listener when
     * its spinner's view animation ends while drawn; nothing is drawn here, so that call is made.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share one timestamp. The drag runs from y 10 to 400 in steps of 60, far
        // enough that the release sets the layout refreshing, as the assertion checks.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 400; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
        assertTrue(layout.isRefreshing());
        // Reflection reaches the private mListener field; a different field name in the support
        // library would throw NoSuchFieldException here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
