/*
 * Builds a lazy list body from a LazyPagingItems source for a column. Invoking it with a
 * LazyListScope first registers one indexed item per paging entry. It then passes the same paging
 * state and the three status slots to itemPaging.
 */
package com.elvaza.compose.core.paginglist.easylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.elvaza.compose.core.paginglist.widget.itemPaging

class PagingLazyColumnContent<T : Any>(
    private val pagingData: LazyPagingItems<T>,
    private val loadingContent: @Composable () -> Unit,
    private val noMoreContent: @Composable () -> Unit,
    private val errorContent: @Composable (error: Any?, retry: Any?) -> Unit,
    private val pagingItemContent: @Composable (index: Int, T?) -> Unit
) :
    (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.apply {
            // Each item wraps pagingItemContent in a new PagingLazyColumnItemsContent and calls it
            // with the item scope, so the caller receives only the index and the value, which may
            // be null.
            itemsIndexed(
                pagingData,
                itemContent = { index, value -> PagingLazyColumnItemsContent(pagingItemContent)(this, index, value) }
            )
            // Called after itemsIndexed, so anything itemPaging adds sits after the last paging
            // item.
            itemPaging(pagingData, loadingContent, noMoreContent, errorContent)
        }
    }
}
