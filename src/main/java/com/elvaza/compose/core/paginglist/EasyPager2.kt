/*
 * Accepts a loader that returns the list object directly and signals failure by throwing. The
 * outcome is wrapped in a Result and delegated to pager, which reads the prev and next keys from
 * the returned object.
 */
package com.elvaza.compose.core.paginglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.elvaza.compose.core.paginglist.pagerconfig.GlobalPagingConfig
import com.elvaza.compose.core.paginglist.pagerconfig.IHasMoreListVO
import kotlinx.coroutines.flow.Flow

fun <K : Any, V : Any> easyPager2(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (K) -> IHasMoreListVO<K, V>
): Flow<PagingData<V>> =
    pager(pagerConfig, initialKey) {
        // Catching here turns exceptions into Result.failure, which pager maps to
        // LoadResult.Error.
        try {
            Result.success(loadData(it))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

/**
 * Caches in viewModelScope so collectors share the loaded pages.
 */
fun <K : Any, V : Any> ViewModel.easyPager2(
    pagerConfig: GlobalPagingConfig = GlobalPagingConfig(),
    initialKey: K,
    loadData: suspend (K) -> IHasMoreListVO<K, V>
) = com.elvaza.compose.core.paginglist.easyPager2(pagerConfig, initialKey, loadData).cachedIn(viewModelScope)
