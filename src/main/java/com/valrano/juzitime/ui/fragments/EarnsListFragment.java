/*
 * Shows a vertical list of earning history records, either gold coin or cash depending on the page
 * type passed in the arguments. onViewCreated sets up the list, swipe-to-refresh and the load-more
 * helper, then calls refresh. refresh asks NetClientManager for the matching history, and a
 * successful reply replaces the adapter data with the model's data in one go.
 */
package com.valrano.juzitime.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.EarningHistoryModel;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.ui.views.earns.EarnsRecyclerAdapter;
import com.valrano.juzitime.ui.views.earns.LinearVerticalSpaceDecoration;
import com.valrano.juzitime.ui.views.theater.RecyclerViewLoadMoreHelper;
import com.valrano.juzitime.utils.YLog;

import java.util.Objects;

public class EarnsListFragment extends BaseFragment {
    private static final String ARG_PARAM_TYPE = "page_type";
    private static final String ARG_PARAM_TYPE_PARAMS = "params";

    public EarnsListFragment() {
        super();
    }

    private String mPageType;
    private String mParams;
    private EarnsRecyclerAdapter mAdapter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView noSearchResultText;

    private RecyclerViewLoadMoreHelper mLoadMoreHelper;

    public static final String PAGE_TYPE_COIN = "gold_coin";
    public static final String PAGE_TYPE_CASH = "cash";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pageType Parameter 1.
     * @param params   Parameter 2.
     * @return A new instance of fragment EarnsListFragment.
     */
    public static EarnsListFragment newInstance(String pageType, String params) {
        // The page type and params are kept in the arguments Bundle, which Android restores when
        // it recreates the fragment.
        EarnsListFragment fragment = new EarnsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_TYPE, pageType);
        args.putString(ARG_PARAM_TYPE_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getString(ARG_PARAM_TYPE);
            mParams = getArguments().getString(ARG_PARAM_TYPE_PARAMS);
        }
        // The adapter is created once per fragment instance and attached again each time the view
        // is created.
        mAdapter = new EarnsRecyclerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        noSearchResultText = view.findViewById(R.id.id_nosearch_result_text);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // A single-column vertical list, unlike the three-column grid used for dramas.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearVerticalSpaceDecoration(4));
        mLoadMoreHelper = new RecyclerViewLoadMoreHelper(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mLoadMoreHelper.setOnLoadMoreListener(this::loadMore);
        // 刷新
        refresh();
    }

    private void refresh() {
        YLog.d(this, "refresh");
        // Objects.equals tolerates a null page type; any type other than the two constants sends
        // no request.
        if (Objects.equals(mPageType, PAGE_TYPE_COIN)) {
            NetClientManager.getInstance().getCoinHistory(new NetClientManager.IEarningHistoryListener() {
                @Override
                public void onSuccess(EarningHistoryModel model) {
                    // The spinner is stopped before the list is updated, so it also stops when the
                    // model turns out to be null.
                    dismissRefreshing();
                    updateHistoryList(model);
                }

                @Override
                public void onFail(Throwable e) {
                    // Inside the anonymous listener, this refers to the listener object and not
                    // the fragment, so the log is tagged with the listener.
                    YLog.d(this, "onFail", e.toString());
                    dismissRefreshing();
                }
            });
        } else if (Objects.equals(mPageType, PAGE_TYPE_CASH)) {
            NetClientManager.getInstance().getCashHistory(new NetClientManager.IEarningHistoryListener() {
                @Override
                public void onSuccess(EarningHistoryModel model) {
                    dismissRefreshing();
                    updateHistoryList(model);
                }

                @Override
                public void onFail(Throwable e) {
                    YLog.d(this, "onFail", e.toString());
                    dismissRefreshing();
                }
            });
        }
    }

    private void updateHistoryList(EarningHistoryModel model) {

        // A null model leaves the current list unchanged; otherwise setData replaces all rows with
        // the model's data.
        if (model != null) {
            mAdapter.setData(model.getData());
        }
    }

    private void loadMore() {
    }

    private void dismissRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Loading-more state lives in the helper, and these wrappers just forward to it.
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
        // Shares the dramas layout, which provides the swipeRefreshLayout, recyclerView and
        // no-result text ids that onViewCreated looks up.
        return R.layout.fragment_dramas;
    }
}
