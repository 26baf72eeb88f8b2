/*
 * Picks what to show from the refresh load state of the paging items: a loading view, an error
 * view with retry, an empty view, or the list itself.
 */
package com.elvaza.compose.core.paginglist.widget

import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * 列表容器组件
 * 此组件用来控制页面加载状态，加载、加载失败、加载成功（空数据页面、列表页面）
 */
@Composable
fun <T : Any> PagingListContainer(
    pagingData: LazyPagingItems<T>,
    refreshingContent: @Composable (() -> Unit)? = { DefaultRefreshingContent() },
    firstLoadErrorContent: @Composable ((error: Throwable, onRetry: () -> Unit) -> Unit)? = { _, _ -> DefaultListFirstLoadErrorContent() },
    emptyListContent: @Composable (() -> Unit)? = { DefaultEmptyListContent() },
    listContent: @Composable () -> Unit
) {
    // Branches are tried in order, and a null slot skips its branch, so passing refreshingContent
    // = null while loading falls through to listContent.
    when {
        pagingData.loadState.refresh is LoadState.Loading && refreshingContent != null -> {
            refreshingContent.invoke()
        }

        pagingData.loadState.refresh is LoadState.Error && firstLoadErrorContent != null -> {
            // The supplied retry callback asks the paging items to retry the failed load.
            firstLoadErrorContent((pagingData.loadState.refresh as LoadState.Error).error) {
                pagingData.retry()
            }
        }

        // A zero item count counts as empty only after refresh finishes, not while it is loading
        // or has failed.
        pagingData.loadState.refresh is LoadState.NotLoading && pagingData.itemCount == 0 && emptyListContent != null -> {
            emptyListContent.invoke()
        }

        else -> {
            listContent()
        }
    }
}
