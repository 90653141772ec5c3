package com.valrano.juzitime.datas;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list: its items (null reads as none), its index from 1, and the total
 * number of items when known, else TOTAL_INFINITY.
 */
public class Page<T> {
    public static final int TOTAL_INFINITY = -1;

    public final List<T> items;
    public final int pageIndex;
    public final int total;

    public Page(List<? extends T> items, int pageIndex, int total) {
        this.items = items != null ? new ArrayList<T>(items) : new ArrayList<T>();
        this.pageIndex = pageIndex;
        this.total = total;
    }
}
