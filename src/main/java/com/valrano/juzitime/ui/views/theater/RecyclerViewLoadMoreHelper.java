package com.valrano.juzitime.ui.views.theater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Calls the load-more listener when the list is scrolled down to its end, while enabled and not
 * already loading. Callers mark a load with showLoadingMore and clear it with dismissLoadingMore,
 * or with finishLoadingMore when no more pages exist.
 */
public class RecyclerViewLoadMoreHelper implements LoadMoreAble {
    private OnLoadMoreListener mListener;
    private boolean mEnabled = true;
    private boolean mLoading;

    public RecyclerViewLoadMoreHelper(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && mEnabled && !mLoading && mListener != null) {
                    mListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mEnabled = enable;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return mEnabled;
    }

    @Override
    public boolean isLoadingMore() {
        return mLoading;
    }

    @Override
    public void showLoadingMore() {
        mLoading = true;
    }

    @Override
    public void dismissLoadingMore() {
        mLoading = false;
    }

    /**
     * The end was reached. Later scrolls still call the listener, so a refresh that starts paging
     * over can load more again.
     */
    @Override
    public void finishLoadingMore() {
        mLoading = false;
    }
}
