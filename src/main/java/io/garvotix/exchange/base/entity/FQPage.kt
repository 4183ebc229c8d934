/*
 * Holds one page of results. Page 1 counts as a refresh, and the next page is page plus one.
 */
package io.garvotix.exchange.base.entity

class FQPage<T : Any>(
    val page: Int,
    val pageSize: Int,
    val hasNext: Boolean,
    val data: List<T>
) {
    fun isRefresh(): Boolean {
        return page == 1
    }

    fun hasMore(): Boolean {
        return hasNext
    }


    fun nextPage(): Int {
        return page + 1;
    }
}
