/*
 * Shows dramas from the DJX SDK in a three-column grid. Which list it shows depends on the page
 * type passed in the arguments: search results for the query in params, watch history, or
 * collections. onViewCreated wires up swipe-to-refresh and the load-more helper and then calls
 * refresh. refresh asks for page 1 and replaces the list through the Theater, while loadMore asks
 * for the Theater's next page index and appends what comes back. mListVersion is shared between
 * the two so that a refresh cancels the effect of any load-more reply still pending. Each SDK
 * callback returns early without touching the UI when the fragment is no longer attached to an
 * activity.
 */
package com.valrano.juzitime.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.valrano.juzitime.R;
import com.valrano.juzitime.datas.Page;
import com.valrano.juzitime.datas.Theater;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.ui.views.theater.RecyclerViewLoadMoreHelper;
import com.valrano.juzitime.ui.views.theater.TheaterAdapter;
import com.valrano.juzitime.utils.YLog;

import java.util.List;

public class DramasFragment extends BaseFragment {
    private static final String ARG_PARAM_TYPE = "page_type";
    private static final String ARG_PARAM_TYPE_PARAMS = "params";

    public DramasFragment() {
        super();
    }

    private String mPageType;
    private String mParams;
    private TheaterAdapter mAdapter;
    /**
     * Holds the paging state that pageSize, nextPageIndex and hasMore report. firstPage and
     * addPage return the items that are then handed to the adapter.
     */
    private Theater<DJXDrama> mTheater = new Theater<>(12);

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView noSearchResultText;

    private RecyclerViewLoadMoreHelper mLoadMoreHelper;
    /** Bumped by each refresh, so a page asked for before it is not appended when it comes back. */
    private int mListVersion = 0;

    public static final String PAGE_TYPE_SEARCH = "search";
    public static final String PAGE_TYPE_HISTORY = "history";
    public static final String PAGE_TYPE_COLLECTIONS = "collections";
    public static final String PAGE_TYPE_LIKE = "like";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pageType Parameter 1.
     * @param params   Parameter 2.
     * @return A new instance of fragment DramasFragment.
     */
    public static DramasFragment newInstance(String pageType, String params) {
        // The page type and query travel in the arguments Bundle, which Android restores when it
        // recreates the fragment.
        DramasFragment fragment = new DramasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_TYPE, pageType);
        args.putString(ARG_PARAM_TYPE_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPageType stays null and refresh only stops the spinner.
        if (getArguments() != null) {
            mPageType = getArguments().getString(ARG_PARAM_TYPE);
            mParams = getArguments().getString(ARG_PARAM_TYPE_PARAMS);
        }
        // The adapter is built once per fragment instance and attached to the RecyclerView each
        // time the view is created.
        mAdapter = new TheaterAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        noSearchResultText = view.findViewById(R.id.id_nosearch_result_text);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Three spans, which matches the fixed divisor of 3 that DramaTheaterItemDecoration uses
        // to count rows.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DramaTheaterItemDecoration());
        mLoadMoreHelper = new RecyclerViewLoadMoreHelper(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mLoadMoreHelper.setOnLoadMoreListener(this::loadMore);
        // 刷新
        refresh();
    }

    /**
     * Always asks for page 1 and replaces the adapter contents through firstPage. If the SDK has
     * not started (it logs) or the page type has no request, it only stops the spinner.
     */
    private void refresh() {
        // The version is bumped before the request is sent, so any load-more reply already in
        // flight sees a mismatch and is dropped.
        mListVersion++;
        YLog.d(this, "refresh", "start page:", 1, "page size:", mTheater.pageSize(), "query text", mParams);
        if (DJXSdk.isStartSuccess()) {
            if (PAGE_TYPE_SEARCH.equals(mPageType)) {
                DJXSdk.service().searchDrama(mParams, true, 1, mTheater.pageSize(), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                        YLog.d(DramasFragment.this, "request success, drama size = " + list.size());
                        // A reply can arrive after the fragment has been detached; in that case
                        // getActivity is null and the views must not be touched.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissRefreshing();
                        // An empty first page shows the no-result text with the query quoted, and
                        // any later non-empty result hides it again.
                        if (list.size() == 0) {
                            noSearchResultText.setVisibility(View.VISIBLE);
                            noSearchResultText.setText(String.format("没有\"%s\"相关的搜索结果", mParams));
                        } else {
                            noSearchResultText.setVisibility(View.GONE);
                        }
                        // noinspection unchecked
                        List<DJXDrama> items = mTheater.firstPage(new Page<>(list, 1, Page.TOTAL_INFINITY));
                        mAdapter.setItems(items);
                    }

                    @Override
                    public void onError(DJXError djxError) {
                        YLog.e(DramasFragment.this, "search refresh", djxError.msg);
                        if (getActivity() == null) {
                            return;
                        }
                        // On failure the current items stay on screen; only the spinner stops and
                        // a toast shows the SDK message.
                        dismissRefreshing();
                        Toast.makeText(getActivity(), djxError.msg, Toast.LENGTH_LONG).show();
                    }
                });
            } else if (PAGE_TYPE_HISTORY.equals(mPageType)) {
                // This page type does not touch the no-result text, and neither does the
                // collections branch below.
                DJXSdk.service().getDramaHistory(1, mTheater.pageSize(), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                        YLog.d(DramasFragment.this, "request history success, drama size = " + list.size());
                        if (getActivity() == null) {
                            return;
                        }
                        dismissRefreshing();
                        // noinspection unchecked
                        List<DJXDrama> items = mTheater.firstPage(new Page<>(list, 1, Page.TOTAL_INFINITY));
                        mAdapter.setItems(items);
                    }

                    @Override
                    public void onError(DJXError djxError) {
                        YLog.e(DramasFragment.this, "history refresh", djxError.msg);
                        if (getActivity() == null) {
                            return;
                        }
                        dismissRefreshing();
                        Toast.makeText(getActivity(), djxError.msg, Toast.LENGTH_LONG).show();
                    }
                });
            } else if (PAGE_TYPE_COLLECTIONS.equals(mPageType)) {
                DJXSdk.service().getFavorList(1, mTheater.pageSize(), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                        YLog.d(DramasFragment.this, "request collections success, drama size = " + list.size());
                        if (getActivity() == null) {
                            return;
                        }
                        dismissRefreshing();
                        // noinspection unchecked
                        List<DJXDrama> items = mTheater.firstPage(new Page<>(list, 1, Page.TOTAL_INFINITY));
                        mAdapter.setItems(items);
                    }

                    @Override
                    public void onError(DJXError djxError) {
                        YLog.e(DramasFragment.this, "collections refresh", djxError.msg);
                        if (getActivity() == null) {
                            return;
                        }
                        dismissRefreshing();
                        Toast.makeText(getActivity(), djxError.msg, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Page types with no request here, such as like, only stop the spinner.
                dismissRefreshing();
            }
        } else {
            YLog.d(this, "refresh", "sdk还未初始化");
            dismissRefreshing();
        }
    }

    private void loadMore() {
        // Once the Theater reports no more pages, end and finishLoadingMore put the helper into
        // its end state instead of sending another request.
        if (!mTheater.hasMore()) {
            mTheater.end();
            finishLoadingMore();
            YLog.d(this, "loadMore", "end");
            return;
        }

        // This skips a second request while one is still pending, so the same next page is not
        // asked for twice.
        if (isLoadingMore()) {
            return;
        }

        // The page index and list version are captured in finals so the callback uses the values
        // from the time of the request. For example, if a refresh bumps the version from 1 to 2
        // before this reply arrives, a reply captured with 1 is discarded.
        final int pageIndex = mTheater.nextPageIndex();
        final int version = mListVersion;
        YLog.d(this, "refresh", "start page:", pageIndex, "page size:", mTheater.pageSize(), "query text", mParams);
        showLoadingMore();
        if (PAGE_TYPE_SEARCH.equals(mPageType)) {
            DJXSdk.service().searchDrama(mParams, true, pageIndex, mTheater.pageSize(), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    YLog.d(DramasFragment.this, "request load more success, drama size = " + list.size());
                    if (getActivity() == null) {
                        return;
                    }
                    // The loading indicator is dismissed before the version check, so it is
                    // cleared even when a stale page is thrown away.
                    dismissLoadingMore();
                    if (version != mListVersion) {
                        return;
                    }
                    // noinspection unchecked
                    List<DJXDrama> items = mTheater.addPage(new Page<>(list, pageIndex, Page.TOTAL_INFINITY));
                    mAdapter.appendItems(items);
                }

                @Override
                public void onError(DJXError djxError) {
                    YLog.e(DramasFragment.this, "search loadMore", "" + djxError.msg);
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingMore();
                    Toast.makeText(getActivity(), "" + djxError.msg, Toast.LENGTH_LONG).show();
                }
            });
        } else if (PAGE_TYPE_HISTORY.equals(mPageType) || PAGE_TYPE_COLLECTIONS.equals(mPageType)) {
            // History and collections return the same list type, so one callback serves both, and
            // mPageType goes into the log text to tell them apart.
            IDJXService.IDJXCallback<List<? extends DJXDrama>> callback = new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                    YLog.d(DramasFragment.this, "request " + mPageType + " load more success, drama size = " + list.size());
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingMore();
                    if (version != mListVersion) {
                        return;
                    }
                    // noinspection unchecked
                    List<DJXDrama> items = mTheater.addPage(new Page<>(list, pageIndex, Page.TOTAL_INFINITY));
                    mAdapter.appendItems(items);
                }

                @Override
                public void onError(DJXError djxError) {
                    YLog.e(DramasFragment.this, mPageType + " loadMore", "" + djxError.msg);
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingMore();
                    Toast.makeText(getActivity(), "" + djxError.msg, Toast.LENGTH_LONG).show();
                }
            };
            // Only the SDK call differs between the two types; both use the same index, page size
            // and callback.
            if (PAGE_TYPE_HISTORY.equals(mPageType)) {
                DJXSdk.service().getDramaHistory(pageIndex, mTheater.pageSize(), callback);
            } else {
                DJXSdk.service().getFavorList(pageIndex, mTheater.pageSize(), callback);
            }
        }

    }

    private void dismissRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Loading-more state lives in the helper; these wrappers just forward to it.
     */
    private boolean isLoadingMore() {
        return mLoadMoreHelper.isLoadingMore();
    }

    private void showLoadingMore() {
        mLoadMoreHelper.showLoadingMore();
    }

    private void finishLoadingMore() {
        mLoadMoreHelper.finishLoadingMore();
    }

    private void dismissLoadingMore() {
        mLoadMoreHelper.dismissLoadingMore();
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain the swipeRefreshLayout, recyclerView and id_nosearch_result_text
        // ids that onViewCreated looks up.
        return R.layout.fragment_dramas;
    }
}
