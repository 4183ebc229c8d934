/*
 * Immutable paging state with a page position, a page size and two totals, plus checks for a first
 * page and for more pages.
 */
package io.garvotix.exchange.base.entity;

public final class Pagination {
    private final int page;
    private final int pageSize;
    private final int total;
    private final int totalSize;

    public Pagination(int page, int pageSize, int total, int totalSize) {
        this.page = page;
        this.pageSize = pageSize;
        this.total = total;
        this.totalSize = totalSize;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalSize() {
        return this.totalSize;
    }

    /**
     * Compares page with totalSize, not total: page 2 with totalSize 5 has more, page 5 does not.
     */
    public final boolean hasMore() {
        return this.page < this.totalSize;
    }

    /**
     * Page 1, 0 and negative values all count as a refresh of the first page.
     */
    public final boolean isRefresh() {
        return this.page <= 1;
    }
}
