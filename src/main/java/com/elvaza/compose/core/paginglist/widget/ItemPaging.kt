package com.elvaza.compose.core.paginglist.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * The status footer of a paging list, from the append load state: loading, an error with its retry,
 * or the end of the list.
 */
fun <T : Any> LazyListScope.itemPaging(
    pagingData: LazyPagingItems<T>,
    loadingContent: @Composable () -> Unit,
    noMoreContent: @Composable () -> Unit,
    errorContent: @Composable (error: Any?, retry: Any?) -> Unit
) {
    // One item, added wherever this is called; call it after the list's items so it renders as the
    // footer.
    item {
        val append = pagingData.loadState.append
        // Loading and Error are checked first; NotLoading before the end renders nothing inside
        // the item.
        when {
            append is LoadState.Loading -> loadingContent()
            // The retry is passed as Any?, so the slot must cast it to () -> Unit.
            append is LoadState.Error -> errorContent(append.error, { pagingData.retry() })
            append.endOfPaginationReached -> noMoreContent()
        }
    }
}
