package io.garvotix.exchange.base.entity;

import java.util.List;

/**
 * A page of a list the server pages by number: {"page":1,"pageSize":20,"total":57,"data":[...]}.
 * page starts at 1 and total counts rows, not pages.
 */
public class TPage<T> {
    private int page;
    private int pageSize;
    private int total;
    private List<T> data;

    public TPage() {
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public List<T> getData() {
        return this.data;
    }

    /**
     * More rows exist while the pages read so far hold fewer than total.
     */
    public boolean hasMore() {
        return (long) this.page * this.pageSize < this.total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
