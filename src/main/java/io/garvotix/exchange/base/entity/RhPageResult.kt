/*
 * Wraps a paged response in which code 0 means success.
 */
package io.garvotix.exchange.base.entity

class RhPageResult<T>(
    val pagination: Pagination?,
    val code: Int,
    val message: String?,
    val data: List<T> = mutableListOf<T>()
) {

    val isSuccess: Boolean
        get() = code == 0

    /**
     * Without pagination, the result counts as a refresh, and nextPage returns 2.
     */
    val isRefresh: Boolean
        get() = pagination?.isRefresh() ?: true;

    fun hasMore(): Boolean {
        // Without pagination, a result with 20 or more items counts as having more.
        return pagination?.hasMore() ?: (data.size >= (pagination?.pageSize ?: 20))
    }

    fun nextPage(): Int {
        return (pagination?.page ?: 1) + 1
    }
}
