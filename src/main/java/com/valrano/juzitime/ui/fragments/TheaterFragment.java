/*
 * Shows a three-column grid of dramas from the DJX SDK, with a horizontal category bar, a search
 * bar that opens search and a button that opens viewing history. onViewCreated wires the views and
 * then calls requestCategory and refresh. A category tap, a swipe-down and the SDK init event each
 * call refresh again, while the load-more helper calls loadMore. Each result page passes through
 * mTheater, where firstPage replaces the list and addPage extends it, before it reaches the
 * adapter. mListVersion is shared by refresh and loadMore so that pages arriving late from an
 * older list are dropped.
 */
package com.valrano.juzitime.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.valrano.juzitime.R;
import com.valrano.juzitime.datas.Page;
import com.valrano.juzitime.datas.Theater;
import com.valrano.juzitime.events.InitEvent;
import com.valrano.juzitime.managers.djsdk.DJSdkInitManager;
import com.valrano.juzitime.ui.activity.DramaHistoryActivity;
import com.valrano.juzitime.ui.activity.DramaSearchActivity;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.ui.views.theater.CategoryAdapter;
import com.valrano.juzitime.ui.views.theater.RecyclerViewLoadMoreHelper;
import com.valrano.juzitime.ui.views.theater.TheaterAdapter;
import com.valrano.juzitime.ui.views.welfare.LinearHorizontalSpaceDecoration;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TheaterFragment extends BaseFragment {

    /**
     * Paging state shared by refresh and loadMore; it is built with 12, and its pageSize() is sent
     * as the page size of every request, while nextPageIndex(), hasMore() and end() drive
     * loadMore.
     */
    private Theater<DJXDrama> mTheater = new Theater<>(12);
    /**
     * Null means no filter, so requests go to requestAllDrama; otherwise this is the category name
     * sent to requestDramaByCategory. Only the category click listener changes it, and the "全部"
     * entry maps back to null.
     */
    private String mCategoryText = null;
    private RecyclerView mRecyclerView;
    private RecyclerViewLoadMoreHelper mLoadMoreHelper;
    private TheaterAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerDramaCategoryView;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Bumped by each refresh, so a page asked for before it, of another category or an older list,
     * is not shown when it comes back.
     */
    private int mListVersion = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment instance, not per view, and onViewCreated attaches
        // it to each new RecyclerView; the subclass gives every created holder a click listener
        // that only logs.
        mAdapter = new TheaterAdapter() {
            @Override
            public TheaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TheaterViewHolder holder = super.onCreateViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YLog.d(this, "onClick");
                    }
                });
                return holder;
            }
        };
        // Registered in onCreate and unregistered in onDestroy, so a recreated view still hears
        // the init event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted InitEvents arrive here; if the SDK reports itself initialised, the category list and
     * first page are requested again, which covers an onViewCreated that ran before the SDK
     * started and so only logged.
     */
    @Subscribe
    public void onMessage(InitEvent event) {
        YLog.d(this, "onMessage", event);
        if (DJSdkInitManager.getInstance().isSdkInit()) {
            requestCategory();
            refresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_theater;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        ViewGroup parent = view.findViewById(R.id.id_search_bar_parent);
        // Pushes the search bar down by the status bar height so it is not drawn under the status
        // bar; the cast requires the parent's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        lp.topMargin = UiUtils.getStatusBarHeight(requireActivity());
        view.findViewById(R.id.id_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getContext().startActivity(new Intent(view.getContext(), DramaSearchActivity.class));
            }
        });
        view.findViewById(R.id.id_search_bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getContext().startActivity(new Intent(view.getContext(), DramaHistoryActivity.class));
            }
        });
        mRecyclerDramaCategoryView = view.findViewById(R.id.id_drama_category_view);
        LinearHorizontalSpaceDecoration itemDecoration = new LinearHorizontalSpaceDecoration(5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL,false);
        mRecyclerDramaCategoryView.setLayoutManager(layoutManager);
        mRecyclerDramaCategoryView.addItemDecoration(itemDecoration);

        // Starts empty and is filled by requestCategory once the SDK answers.
        mCategoryAdapter = new CategoryAdapter(new ArrayList<>());
        mCategoryAdapter.setItemClickListener(new CategoryAdapter.IItemClickListener() {
            @Override
            public void onItemClick(String category, int position) {
                // "全部" is the entry requestCategory puts at index 0; choosing it clears the filter
                // so that refresh uses requestAllDrama.
                if ("全部".equals(category)) {
                    mCategoryText = null;
                } else {
                    mCategoryText = category;
                }
                // scroll the tapped category to the center of the bar
                mRecyclerDramaCategoryView.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder holderForAdapterPosition = mRecyclerDramaCategoryView.findViewHolderForAdapterPosition(position);
                        if (holderForAdapterPosition != null) {
                            View targetView = holderForAdapterPosition.itemView;
                            int targetViewLeft = targetView.getLeft();
                            int recyclerViewWidth = mRecyclerDramaCategoryView.getWidth();
                            int targetViewWidth = targetView.getWidth();
                            YLog.d(this,
                                    "moveToCenter",
                                    "targetViewLeft",
                                    targetViewLeft,
                                    "recyclerViewWidth",
                                    recyclerViewWidth,
                                    "targetViewWidth",
                                    targetViewWidth);
                            // Offset that moves the item's left edge to (barWidth - itemWidth) /
                            // 2. Example: left 300, bar 1080, item 200 gives dx = 300 - 880 / 2 =
                            // -140, so the content moves right by 140 and the item's left edge
                            // lands at 440, centred.
                            int dx = targetViewLeft - (recyclerViewWidth - targetViewWidth) / 2;
                            mRecyclerDramaCategoryView.smoothScrollBy(dx, 0);
                        }
                    }
                });
                // Runs at once, not after the scroll; because refresh bumps mListVersion, any
                // first or later page still in flight for the previous category is dropped when it
                // returns.
                refresh();
            }
        });
        mRecyclerDramaCategoryView.setAdapter(mCategoryAdapter);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DramaTheaterItemDecoration());
        // The helper watches this grid, and loadMore is registered on it below as the load-more
        // listener.
        mLoadMoreHelper = new RecyclerViewLoadMoreHelper(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mLoadMoreHelper.setOnLoadMoreListener(this::loadMore);
        // If the SDK has not started, both calls only log; onMessage repeats them after the init
        // event.
        requestCategory();
        refresh();
    }

    /**
     * Asks the SDK for category names and shows them after a leading "全部" entry; if the SDK has
     * not started, it only logs and the bar stays as it was.
     */
    private void requestCategory() {
        YLog.d(this, "requestCategory");
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> result, DJXOthers others) {
                    YLog.d(TheaterFragment.this,"requestCategory::onSuccess", "result", result);
                    // A fresh list keeps "全部" at index 0 ahead of the SDK's categories, which is
                    // the entry the click listener maps to no filter.
                    List<String> items = new ArrayList<>();
                    items.add("全部");
                    items.addAll(result);
                    mCategoryAdapter.setItems(items);
                }

                @Override
                public void onError(DJXError djxError) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The empty-string concatenation turns a null msg into the text "null" rather
                    // than passing null to makeText.
                    Toast.makeText(getActivity(), "" + djxError.msg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            YLog.d(this, "requestCategory", "sdk还未初始化");
        }

    }

    /**
     * Always asks for page 1 and replaces the whole list. The version is incremented before the
     * request, so callbacks of every earlier refresh or loadMore compare unequal and skip their
     * results.
     */
    private void refresh() {
        int pageIndex = 1;
        final int version = ++mListVersion;
        YLog.d(this, "refresh", "start page:", pageIndex, "page size:", mTheater.pageSize());
        if (DJXSdk.isStartSuccess()) {
            // The endpoint depends on the current filter; a null category lists all dramas.
            if (mCategoryText == null) {
                DJXSdk.service().requestAllDrama(pageIndex, mTheater.pageSize(), true,
                        new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                            @Override
                            public void onSuccess(List<? extends DJXDrama> result, DJXOthers others) {
                                // The callback can arrive after the fragment has left its
                                // activity, or after a newer refresh. In that case all UI work
                                // is skipped, including stopping the refresh spinner.
                                if (getActivity() == null || version != mListVersion) {
                                    return;
                                }
                                dismissRefreshing();
                                // 处理返回成功的结果
                                List<DJXDrama> items = mTheater.firstPage(new Page<>(result, pageIndex, Page.TOTAL_INFINITY));
                                mAdapter.setItems(items);
                            }

                            @Override
                            public void onError(DJXError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                dismissRefreshing();
                                Toast.makeText(getActivity(), "" + error.msg, Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                DJXSdk.service().requestDramaByCategory( mCategoryText,pageIndex, mTheater.pageSize(), 0,
                        new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                            @Override
                            public void onSuccess(List<? extends DJXDrama> result, DJXOthers others) {
                                // Same stale-result guard as the all-dramas branch, so a page for
                                // a category the user has already left is never shown.
                                if (getActivity() == null || version != mListVersion) {
                                    return;
                                }
                                dismissRefreshing();
                                // 处理返回成功的结果
                                List<DJXDrama> items = mTheater.firstPage(new Page<>(result, pageIndex, Page.TOTAL_INFINITY));
                                mAdapter.setItems(items);
                            }

                            @Override
                            public void onError(DJXError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                dismissRefreshing();
                                Toast.makeText(getActivity(), "" + error.msg, Toast.LENGTH_LONG).show();
                            }
                        });
            }
        } else {
            YLog.d(this, "refresh", "sdk还未初始化");
        }
    }

    /**
     * Guards run in order: with no more pages it calls end() and finishes the indicator; while a
     * load is running it returns, so a repeat trigger does not send a second request; only then is
     * the indicator shown and the next page requested. The version is read, not bumped, so a later
     * refresh outdates this request.
     */
    private void loadMore() {
        if (!mTheater.hasMore()) {
            mTheater.end();
            finishLoadingMore();
            YLog.d(this, "loadMore", "end");
            return;
        }
        if(isLoadingMore()) {
            return;
        }
        showLoadingMore();
        // The page index comes from mTheater, so it follows whatever pages firstPage and addPage
        // have recorded.
        int pageIndex = mTheater.nextPageIndex();
        final int version = mListVersion;
        YLog.d(this, "refresh", "start page:", pageIndex, "page size:", mTheater.pageSize());
        if (mCategoryText == null) {
            DJXSdk.service().requestAllDrama(pageIndex, mTheater.pageSize(), true,
                    new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> result, DJXOthers others) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Dismissed before the version check, so the indicator shown by
                            // showLoadingMore is cleared even when the page is then discarded as
                            // stale.
                            dismissLoadingMore();
                            if (version != mListVersion) {
                                return;
                            }
                            // 处理返回成功的结果
                            List<DJXDrama> items = mTheater.addPage(new Page<>(result, pageIndex, Page.TOTAL_INFINITY));
                            mAdapter.appendItems(items);
                        }
                        @Override
                        public void onError(DJXError error) {
                            if (getActivity() == null) {
                                return;
                            }
                            dismissLoadingMore();
                            Toast.makeText(getActivity(), "" + error.msg, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            DJXSdk.service().requestDramaByCategory(mCategoryText, pageIndex, mTheater.pageSize(), 0,
                    new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> result, DJXOthers others) {
                            if (getActivity() == null) {
                                return;
                            }
                            // As in the all-dramas branch, the indicator is cleared first and only
                            // then is the page dropped if a refresh has started since.
                            dismissLoadingMore();
                            if (version != mListVersion) {
                                return;
                            }
                            // 处理返回成功的结果
                            List<DJXDrama> items = mTheater.addPage(new Page<>(result, pageIndex, Page.TOTAL_INFINITY));
                            mAdapter.appendItems(items);
                        }

                        @Override
                        public void onError(DJXError error) {
                            if (getActivity() == null) {
                                return;
                            }
                            dismissLoadingMore();
                            Toast.makeText(getActivity(), "" + error.msg, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Stops the pull-to-refresh spinner; it is called only from refresh callbacks that are still
     * current, or from their error paths.
     */
    private void dismissRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }
    /**
     * State held by the load-more helper; loadMore reads it so that only one page request is in
     * flight at a time.
     */
    private boolean isLoadingMore() {
        return mLoadMoreHelper.isLoadingMore();
    }
    private void showLoadingMore() {
        mLoadMoreHelper.showLoadingMore();
    }
    /**
     * Used on the no-more-pages path, unlike dismissLoadingMore, which ends a single request.
     */
    private void finishLoadingMore() {
        mLoadMoreHelper.finishLoadingMore();
    }
    private void dismissLoadingMore() {
        mLoadMoreHelper.dismissLoadingMore();
    }
}
