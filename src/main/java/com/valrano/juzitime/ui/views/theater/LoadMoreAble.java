package com.valrano.juzitime.ui.views.theater;

/**
 * A contract for a view that loads more content on request: it reports requests to an
 * OnLoadMoreListener and controls the enabled state and the loading indicator.
 */
public interface LoadMoreAble {
    interface OnLoadMoreListener{
        void onLoadMore();
    }

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setLoadMoreEnabled(boolean enable);

    boolean isLoadMoreEnabled();

    boolean isLoadingMore();

    void showLoadingMore();

    void dismissLoadingMore();

    void finishLoadingMore();


}
