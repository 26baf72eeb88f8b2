/*
 * Builds a Paging 3 flow from a suspend load lambda by wrapping the lambda in an anonymous
 * PagingSource that the Pager factory creates. The ViewModel variant caches the resulting flow
 * with cachedIn in viewModelScope, so collectors within that scope share the loaded pages.
 */
package com.elvaza.compose.core.paginglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.elvaza.compose.core.paginglist.pagerconfig.GlobalPagingConfig
import com.elvaza.compose.core.paginglist.pagerconfig.toPagingConfig
import kotlinx.coroutines.flow.Flow

fun <K : Any, V : Any> basePager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (LoadParams<K>) -> LoadResult<K, V>
): Flow<PagingData<V>> {
    val pagingConfig = pagerConfig.toPagingConfig()
    // The factory lambda runs for each new paging generation, so every refresh or invalidation
    // gets a fresh PagingSource instance.
    return Pager(pagingConfig, initialKey) {
        object : PagingSource<K, V>() {
            // a refresh always restarts from the initial key
            override fun getRefreshKey(state: PagingState<K, V>): K? = initialKey
            /**
             * Keys, page boundaries and error mapping all come from the caller's loadData.
             */
            override suspend fun load(params: LoadParams<K>): LoadResult<K, V> = loadData(params)
        }
    }.flow
}

/**
 * The fully qualified call selects the top-level basePager rather than this extension.
 */
fun <K : Any, V : Any> ViewModel.basePager(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (LoadParams<K>) -> LoadResult<K, V>
) =
    com.elvaza.compose.core.paginglist.basePager(pagerConfig, initialKey, loadData).cachedIn(viewModelScope)
