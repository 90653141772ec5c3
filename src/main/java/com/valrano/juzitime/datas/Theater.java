package com.valrano.juzitime.datas;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state of a list loaded page by page. There is more until a page comes back shorter than
 * pageSize, a known total is reached, or end() is called; firstPage starts over.
 */
public class Theater<T> {
    private final int mPageSize;
    private int mLastPageIndex = 0;
    private int mCount = 0;
    private boolean mHasMore = true;

    public Theater(int pageSize) {
        mPageSize = pageSize;
    }

    public int pageSize() {
        return mPageSize;
    }

    /**
     * Drops everything held and takes the page as the first; returns the items to show.
     */
    public List<T> firstPage(Page<T> page) {
        mLastPageIndex = 0;
        mCount = 0;
        mHasMore = true;
        return addPage(page);
    }

    /**
     * Takes the page after the ones held; returns its items to append.
     */
    public List<T> addPage(Page<T> page) {
        mLastPageIndex = page.pageIndex;
        mCount += page.items.size();
        if (page.items.size() < mPageSize
                || (page.total != Page.TOTAL_INFINITY && mCount >= page.total)) {
            mHasMore = false;
        }
        return new ArrayList<>(page.items);
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void end() {
        mHasMore = false;
    }

    public int nextPageIndex() {
        return mLastPageIndex + 1;
    }
}
