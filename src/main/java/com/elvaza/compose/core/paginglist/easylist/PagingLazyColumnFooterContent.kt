/*
 * Runs the caller's own LazyListScope content for a column, then hands the paging state and status
 * slots to itemPaging. No paging entries are added here; content must add them itself if they are
 * wanted.
 */
package com.elvaza.compose.core.paginglist.easylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.elvaza.compose.core.paginglist.widget.itemPaging

class PagingLazyColumnFooterContent<T : Any>(
    private val content: LazyListScope.() -> Unit,
    private val pagingData: LazyPagingItems<T>,
    private val loadingContent: @Composable () -> Unit,
    private val noMoreContent: @Composable () -> Unit,
    private val errorContent: @Composable (error: Any?, retry: Any?) -> Unit
) :
    (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.apply {
            // Running content first places the caller's items ahead of anything itemPaging adds.
            content()
            itemPaging(pagingData, loadingContent, noMoreContent, errorContent)
        }
    }
}
