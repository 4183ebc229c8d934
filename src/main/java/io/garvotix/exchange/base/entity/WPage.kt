/*
 * Holds one page of items, and hasMore answers true for every page.
 */
package io.garvotix.exchange.base.entity

class WPage<T: Any>(
    val pageSize: Int,
    val limit: Int,
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val data: List<T>
) {
    fun hasMore(): Boolean {
        return true
    }
}
