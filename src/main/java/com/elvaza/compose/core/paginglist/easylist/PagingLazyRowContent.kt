/*
 * Builds a lazy list body from a LazyPagingItems source for a row. Invoking it with a
 * LazyListScope first registers one indexed item per paging entry. It then passes the same paging
 * state and the three status slots to itemPaging.
 */
package com.elvaza.compose.core.paginglist.easylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.elvaza.compose.core.paginglist.widget.itemPaging

class PagingLazyRowContent<T : Any>(
    private val pagingData: LazyPagingItems<T>,
    private val loadingContent: @Composable () -> Unit,
    private val noMoreContent: @Composable () -> Unit,
    private val errorContent: @Composable (error: Any?, retry: Any?) -> Unit,
    private val pagingItemContent: @Composable (index: Int, T?) -> Unit
) :
    (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.apply {
            // Each item wraps pagingItemContent in a new PagingLazyRowItemsContent and calls it
            // with the item scope, so the caller receives only the index and the value, which may
            // be null.
            itemsIndexed(
                pagingData,
                itemContent = { index, value -> PagingLazyRowItemsContent(pagingItemContent)(this, index, value) }
            )
            // Called after itemsIndexed, so anything itemPaging adds sits after the last paging
            // item.
            itemPaging(pagingData, loadingContent, noMoreContent, errorContent)
        }
    }
}
