/*
 * Picks what to render for a paged list from its refresh load state: a loading view, an error view
 * with a retry action, or the list itself.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * 分页列表容器
 */
@Composable
fun <T : Any> PagingListContainer(
    pagingData: LazyPagingItems<T>,
    refreshingContent: (@Composable () -> Unit)? = { LoadingRetryView() },
    firstLoadErrorContent: (@Composable (() -> Unit) -> Unit)? = { onRetry ->
        ErrorRetryView(info = "Load Error !", onClickRetry = onRetry)
    },
    listContent: @Composable () -> Unit,
) {
    when {
        // A null slot turns its branch off, so the list is shown even while refresh is loading or
        // has failed.
        pagingData.loadState.refresh is LoadState.Loading && refreshingContent != null -> {
            /* 第一次加载数据的时候，以及pullToRefresh触发的刷新loading ui */
            refreshingContent.invoke()
        }
        pagingData.loadState.refresh is LoadState.Error && firstLoadErrorContent != null -> {
            /* 第一次加载数据错误的时候的UI */
            firstLoadErrorContent.invoke {
                // Asks the paging items to retry the failed load.
                pagingData.retry()
            }
        }
        else -> listContent.invoke()
    }
}
