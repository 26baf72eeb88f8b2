/*
 * Turns a Result-returning loader into a basePager source whose keys come from the loaded
 * IHasMoreListVO. Every load ends as an Error in three cases: a missing key, a thrown Exception or
 * a failed Result. Otherwise it ends as a Page.
 */
package com.elvaza.compose.core.paginglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource.LoadResult
import androidx.paging.cachedIn
import com.elvaza.compose.core.paginglist.pagerconfig.GlobalPagingConfig
import com.elvaza.compose.core.paginglist.pagerconfig.IHasMoreListVO
import kotlinx.coroutines.flow.Flow

fun <K : Any, V : Any> pager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (key: K) -> Result<IHasMoreListVO<K, V>>
): Flow<PagingData<V>> = basePager(pagerConfig, initialKey) {
    // A null key produces an Error rather than calling loadData.
    val key = it.key ?: return@basePager LoadResult.Error(NullPointerException("Null Key"))
    val result = try {
        loadData(key)
    } catch (e: Exception) {
        return@basePager LoadResult.Error(e)
    }

    // load failed
    result.exceptionOrNull()?.let { throwable ->
        return@basePager LoadResult.Error(throwable)
    }
    // load success
    result.getOrNull()?.run {
        // preKey is passed through unchanged. nextKey is dropped when the list is empty or
        // hasMore() is false, so, for example, an empty list with hasMore true still ends
        // appending.
        LoadResult.Page(list, preKey, if (list.isEmpty() || !hasMore()) null else nextKey)
    } ?: LoadResult.Page(emptyList(), null, null)
}

fun <K : Any, V : Any> ViewModel.pager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (key: K) -> Result<IHasMoreListVO<K, V>>
) = com.elvaza.compose.core.paginglist.pager(pagerConfig, initialKey, loadData).cachedIn(viewModelScope)
