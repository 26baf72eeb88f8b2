/*
 * These Compose UI tests cover two PagingListContainer composables, the root package's one and the
 * widget one imported under another name. Each test shows one pager's items in several containers
 * side by side, some with a slot set to null. It then checks which nodes appear: the spinner while
 * the first page is pending, the first-load error with its retry, and the empty view.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elvaza.compose.core.paginglist.pagerconfig.PagingListWrapper
import com.elvaza.compose.core.paginglist.widget.PagingListContainer as WidgetPagingListContainer
import kotlinx.coroutines.awaitCancellation
import org.junit.Rule
import org.junit.Test

class ContainersTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun bothShowLoadingWhileTheFirstPageLoadsUnlessTheSlotIsNull() {
        // awaitCancellation never returns, so the first page stays loading for the whole test.
        rule.show(easyPager<String> { awaitCancellation() }) { items ->
            Column {
                PagingListContainer(items) { Text("list") }
                PagingListContainer(items, refreshingContent = null) { Text("list") }
                WidgetPagingListContainer(items) { Text("list") }
                WidgetPagingListContainer(items, refreshingContent = null) { Text("list") }
            }
        }
        // Only the two containers with the default refreshing slot show a spinner, and the two
        // with a null slot show their content instead.
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(2)
        rule.onAllNodesWithText("list").assertCountEquals(2)
    }

    @Test
    fun olderShowsTheErrorWhoseRetryLoadsTheList() {
        var calls = 0
        // The first load throws and every later load returns one item, so clicking Retry must turn
        // the refresh into a one-item list.
        rule.show(easyPager { if (calls++ == 0) error("down") else PagingListWrapper(listOf("a"), false) }) { items ->
            Column {
                PagingListContainer(items) { Text("list of ${items.itemCount}") }
                // With a null error slot, this container is expected to show its own content while
                // the first load has failed.
                PagingListContainer(items, firstLoadErrorContent = null) { Text("null slot") }
            }
        }
        rule.waitForText("Load Error !")
        rule.onNodeWithText("null slot").assertExists()
        rule.onNodeWithText("Retry").performClick()
        rule.waitForText("list of 1")
    }

    @Test
    fun newerHandsTheLoadersErrorToItsSlot() {
        rule.show(easyPager<String> { error("down") }) { items ->
            Column {
                // This container's error slot receives the thrown exception and shows its message,
                // while the next one falls back to the Load Error ! text.
                WidgetPagingListContainer(items, firstLoadErrorContent = { e, _ -> Text("error ${e.message}") }) {}
                WidgetPagingListContainer(items) {}
                WidgetPagingListContainer(items, firstLoadErrorContent = null) { Text("null slot") }
            }
        }
        rule.waitForText("error down")
        rule.onNodeWithText("Load Error !").assertExists()
        rule.onNodeWithText("null slot").assertExists()
    }

    @Test
    fun newerShowsTheEmptyViewAfterAnEmptyLoad() {
        rule.show(easyPager { PagingListWrapper(emptyList<String>(), true) }) { items ->
            Column {
                WidgetPagingListContainer(items) {}
                WidgetPagingListContainer(items, emptyListContent = null) { Text("null slot") }
            }
        }
        rule.waitForText("No Data")
        rule.onNodeWithText("null slot").assertExists()
    }
}
