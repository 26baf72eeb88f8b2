/*
 * Holds one page's items and a changeable flag for whether more follow.
 */
package com.elvaza.compose.core.paginglist.pagerconfig

data class PagingListWrapper<T : Any>(
    /**
     * 当前加载的数据
     */
    var list: List<T>,
    /**
     * 是否还有下一页，即“是否有更多”
     */
    var hasMore: Boolean
)
