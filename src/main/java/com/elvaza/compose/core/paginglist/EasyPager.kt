/*
 * Adapts a loader keyed by page number, starting at page 0, to basePager. Each response becomes a
 * Page with neighbouring page numbers as keys, and a thrown Exception becomes an Error result
 * instead of escaping the load.
 */
package com.elvaza.compose.core.paginglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadResult
import androidx.paging.cachedIn
import com.elvaza.compose.core.paginglist.pagerconfig.GlobalPagingConfig
import com.elvaza.compose.core.paginglist.pagerconfig.PagingListWrapper
import kotlinx.coroutines.flow.Flow

fun <T : Any> easyPager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    loadData: suspend (page: Int) -> PagingListWrapper<T>
): Flow<PagingData<T>> = basePager(pagerConfig, 0) { params ->
    val page = params.key ?: 0
    // A missing key falls back to 0, the same value as the initial key.
    try {
        val response = loadData(page)
        // For example, page 0 gives prevKey null. Page 3 with a non-empty list and hasMore gives
        // prevKey 2 and nextKey 4. An empty list stops appending even when hasMore is true.
        LoadResult.Page(
            response.list,
            if (page - 1 < 0) null else page - 1,
            if (response.list.isNotEmpty() && response.hasMore) page + 1 else null
        )
    } catch (e: Exception) {
        // Paging reports this as a LoadState.Error, which the UI can retry.
        LoadResult.Error(e)
    }
}

fun <T : Any> ViewModel.easyPager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    loadData: suspend (page: Int) -> PagingListWrapper<T>
) = com.elvaza.compose.core.paginglist.easyPager(pagerConfig, loadData).cachedIn(viewModelScope)
