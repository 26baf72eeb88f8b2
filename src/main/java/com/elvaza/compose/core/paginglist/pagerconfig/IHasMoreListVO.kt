/*
 * Describes one loaded page: its items, whether more follow, and neighbouring keys, defaulting to
 * empty, false or null.
 */
package com.elvaza.compose.core.paginglist.pagerconfig

interface IHasMoreListVO<K : Any, V : Any> {
    /**
     * 是否有更多数据
     */
    fun hasMore(): Boolean = false

    /**
     * 当前页数据
     */
    val list get(): List<V> = emptyList()

    /**
     * 关键字
     */
    val preKey: K? get() = null

    /**
     * 下一页关键字
     */
    val nextKey: K? get() = null
}
