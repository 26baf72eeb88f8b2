/*
 * These helpers are shared by the tests. show sets the content and returns the collected items
 * once composition is idle. loaded waits for both ends of paging, then reads every item, and
 * waitForText polls until a node with the text exists.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import kotlinx.coroutines.flow.Flow

/** Collects the flow as a screen of the library's users does, by default one Text an item. */
fun <T : Any> ComposeContentTestRule.show(
    flow: Flow<PagingData<T>>,
    content: @Composable (LazyPagingItems<T>) -> Unit = { items ->
        LazyColumn { itemsIndexed(items) { _, item -> Text("$item") } }
    }
): LazyPagingItems<T> {
    // This is assigned inside the composition, so it is set once waitForIdle returns.
    lateinit var items: LazyPagingItems<T>
    setContent {
        items = flow.collectAsLazyPagingItems()
        content(items)
    }
    waitForIdle()
    return items
}

/** The loaded items, once paging has reached its end. */
fun <T : Any> ComposeContentTestRule.loaded(items: LazyPagingItems<T>): List<T?> {
    // Both prepend and append ends are awaited, since a pager can grow in either direction.
    waitUntil { items.loadState.run { append.endOfPaginationReached && prepend.endOfPaginationReached } }
    // The items are read on the idle UI thread, and each get also reports its index to the
    // presenter.
    return runOnIdle { (0 until items.itemCount).map { items[it] } }
}

fun ComposeContentTestRule.waitForText(text: String) =
    waitUntil { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
