/*
 * Paging request of page number, page size and sort list; the constructor replaces the default
 * empty list, so passing null leaves sorts null.
 */
package com.example.tinderbox.camper.network.javabean;

import java.util.ArrayList;
import java.util.List;

public class PageInfo {

    private int pageNo;
    private int pageSize;
    private List<SortInfo> sorts = new ArrayList<>();

    public PageInfo(int page, int pageSize, List<SortInfo> sorts) {
        this.pageNo = page;
        this.pageSize = pageSize;
        this.sorts = sorts;
    }
}
