/*
 * These Compose UI tests cover the builders that fill a LazyColumn or LazyRow from paging items:
 * each item goes through the caller's lambda with its index, followed by a status footer.
 * Positions are compared through bounds in the root, so the footer must lie below or to the right
 * of the items. The footer builders must place the caller's own items before the footer.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elvaza.compose.core.paginglist.easylist.PagingLazyColumnContent
import com.elvaza.compose.core.paginglist.easylist.PagingLazyColumnFooterContent
import com.elvaza.compose.core.paginglist.easylist.PagingLazyRowContent
import com.elvaza.compose.core.paginglist.easylist.PagingLazyRowFooterContent
import com.elvaza.compose.core.paginglist.pagerconfig.PagingListWrapper
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ListContentsTest {
    @get:Rule
    val rule = createComposeRule()

    private val loading = @Composable { Text("loading") }
    private val noMore = @Composable { Text("no more") }

    /**
     * The error slot receives both values as Any?, so they are cast; clicking the button calls
     * retry for the failed load.
     */
    @Suppress("UNCHECKED_CAST")
    private val error = @Composable { error: Any?, retry: Any? ->
        Button(onClick = retry as () -> Unit) { Text("failed: ${(error as Throwable).message}") }
    }

    /**
     * This gives the unclipped bounds of the node in the root, used to compare top and left edges
     * between nodes.
     */
    private fun text(text: String) = rule.onNodeWithText(text).getUnclippedBoundsInRoot()

    @Test
    fun columnShowsThePagesThenTheErrorWhoseRetryLoadsThePageThenNoMore() {
        var calls = 0
        // Page index 1 fails only on its first call. hasMore is page < 1, so page 0 has more and
        // page 1 is last, which ends the list with the no more footer.
        val flow = easyPager { page ->
            if (page == 1 && calls++ == 0) error("down")
            PagingListWrapper(listOf("p$page"), page < 1)
        }
        rule.show(flow) { items ->
            LazyColumn(content = PagingLazyColumnContent(items, loading, noMore, error) { i, item -> Text("$i $item") })
        }
        rule.waitForText("failed: down")
        rule.onNodeWithText("0 p0").assertExists()
        rule.onNodeWithText("failed: down").performClick()
        rule.waitForText("no more")
        assertTrue(text("1 p1").top > text("0 p0").top && text("no more").top > text("1 p1").top)
    }

    @Test
    fun rowShowsItsItemsThenLoadingWhileTheNextPageLoads() {
        // Page 0 reports more, and page 1 never finishes, so the append stays loading and the
        // loading footer follows p0.
        val flow = easyPager { page -> if (page > 0) awaitCancellation() else PagingListWrapper(listOf("p0"), true) }
        rule.show(flow) { items ->
            LazyRow(content = PagingLazyRowContent(items, loading, noMore, error) { i, item -> Text("$i $item") })
        }
        rule.waitForText("loading")
        assertTrue(text("loading").left > text("0 p0").left)
    }

    @Test
    fun footerContentsPutTheCallersItemsBeforeTheFooter() {
        rule.show(easyPager { PagingListWrapper(listOf("p0"), false) }) { items ->
            Column {
                LazyColumn(content = PagingLazyColumnFooterContent({ item { Text("own") } }, items, loading, noMore, error))
                // The row gets its own end slot so that its footer can be told apart from the
                // column's no more footer.
                LazyRow(content = PagingLazyRowFooterContent({ item { Text("own row") } }, items, loading, { Text("end") }, error))
            }
        }
        rule.waitForText("end")
        assertTrue(text("no more").top > text("own").top && text("end").left > text("own row").left)
    }
}
