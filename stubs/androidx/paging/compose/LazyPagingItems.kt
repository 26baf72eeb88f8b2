/*
 * Stand-in for androidx.paging.compose, which is not served for the desktop JVM: only the members
 * that this project calls. The paging itself is done by paging-common's PagingDataPresenter.
 */
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LazyPagingItems<T : Any> internal constructor() {
    private var items by mutableStateOf(ItemSnapshotList<T>(0, 0, emptyList()))

    // Presents on Dispatchers.Main, the thread that composes, so no item changes while it is read.
    internal val presenter = object : PagingDataPresenter<T>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    // Until the first PagingData reports, the first load is pending.
    var loadState by mutableStateOf(
        LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
            .let { CombinedLoadStates(it.refresh, it.prepend, it.append, it) }
    )
        private set

    val itemCount get() = items.size

    init {
        presenter.addLoadStateListener { loadState = it }
    }

    operator fun get(index: Int): T? {
        // Tells paging which item is shown, so that the next page loads in time.
        presenter[index]
        return items[index]
    }

    fun retry() = presenter.retry()
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems<T>() }
    LaunchedEffect(lazyPagingItems) { collectLatest(lazyPagingItems.presenter::collectFrom) }
    return lazyPagingItems
}

fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) = items(items.itemCount) { itemContent(it, items[it]) }
