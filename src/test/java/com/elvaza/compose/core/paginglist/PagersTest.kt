/*
 * These Compose UI tests cover the pager builders: basePager with an explicit config, easyPager
 * counting pages from zero, easyPager2 and pager loading by key, and the view model's easyPager.
 * Each test builds a flow and collects it through show. It then checks the loaded items, the keys
 * the loader was called with, and how a throw or a failed Result appears as an error load state.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import androidx.paging.PagingSource.LoadResult
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.elvaza.compose.core.paginglist.pagerconfig.GlobalPagingConfig
import com.elvaza.compose.core.paginglist.pagerconfig.IHasMoreListVO
import com.elvaza.compose.core.paginglist.pagerconfig.PagingListWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test

class PagersTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * This page hands back its list, its previous and next keys and its hasMore flag exactly as
     * given.
     */
    private class Page(
        override val list: List<String>,
        override val preKey: Int?,
        override val nextKey: Int?,
        private val more: Boolean
    ) : IHasMoreListVO<Int, String> {
        override fun hasMore() = more
    }

    @Test
    fun basePagerLoadsFromInitialKeyWithTheConfigSizes() {
        val loads = mutableListOf<String>()
        // Starting at key 5, the first load asks for initialLoadSize 3 and the append asks for
        // pageSize 2. The keys stop after 6 because nextKey is then null.
        val flow = basePager(GlobalPagingConfig(pageSize = 2, initialLoadSize = 3), 5) { params ->
            val key = params.key!!
            loads += "$key:${params.loadSize}"
            LoadResult.Page(listOf("k$key"), null, if (key < 6) key + 1 else null)
        }
        assertEquals(listOf("k5", "k6"), rule.loaded(rule.show(flow)))
        assertEquals(listOf("5:3", "6:2"), loads)
    }

    @Test
    fun aBadConfigFailsWhenThePagerIsMade() {
        assertThrows(IllegalArgumentException::class.java) {
            // maxSize 5 is expected to be rejected when the pager is built, before any load runs.
            easyPager<String>(GlobalPagingConfig(maxSize = 5)) { error("never loads") }
        }
    }

    @Test
    fun easyPagerCountsPagesFromZeroUntilAnEmptyOrLastPage() {
        val pages = mutableListOf<Int>()
        // hasMore stays true, so only the empty list at page 2 ends paging, after pages 0, 1 and 2
        // have each loaded once.
        val flow = easyPager { page ->
            pages += page
            PagingListWrapper(if (page < 2) listOf("p$page") else emptyList(), true)
        }
        assertEquals(listOf("p0", "p1"), rule.loaded(rule.show(flow)))
        assertEquals(listOf(0, 1, 2), pages)
    }

    @Test
    fun easyPagerShowsAThrowAsAnErrorThatRetryLoads() {
        var calls = 0
        val items = rule.show(easyPager { if (calls++ == 0) error("down") else PagingListWrapper(listOf("p$it"), false) })
        rule.waitUntil { items.loadState.refresh is LoadState.Error }
        assertEquals("down", (items.loadState.refresh as LoadState.Error).error.message)
        rule.runOnIdle { items.retry() }
        assertEquals(listOf("p0"), rule.loaded(items))
    }

    @Test
    fun easyPager2LoadsByKeyAndShowsAThrowAsAnError() {
        // Key 1 points to key 2, whose throw is expected as an append error while the first item
        // stays loaded.
        val items = rule.show(easyPager2(initialKey = 1) { key ->
            if (key == 1) Page(listOf("a"), null, 2, true) else throw IllegalStateException("key $key")
        })
        rule.waitUntil { items.loadState.append is LoadState.Error }
        assertEquals("key 2", (items.loadState.append as LoadState.Error).error.message)
        assertEquals(1, items.itemCount)
    }

    @Test
    fun pagerTakesBothKeysFromThePageUntilHasMoreIsFalse() {
        val keys = mutableListOf<Int>()
        // From key 2, prepend loads key 1 and append loads key 3, which reports no more. The keys
        // are sorted because the two directions load in no fixed order.
        val flow = pager(initialKey = 2) { key ->
            keys += key
            Result.success(Page(listOf("k$key"), if (key > 1) key - 1 else null, key + 1, key < 3))
        }
        assertEquals(listOf("k1", "k2", "k3"), rule.loaded(rule.show(flow)))
        assertEquals(listOf(1, 2, 3), keys.sorted())
    }

    @Test
    fun pagerEndsOnAnEmptyPageAlthoughHasMoreIsTrue() {
        val keys = mutableListOf<Int>()
        // Key 2 returns an empty list although hasMore is true, and paging is expected to end
        // there without asking for key 3.
        val flow = pager(initialKey = 1) { key ->
            keys += key
            Result.success(Page(if (key == 1) listOf("a") else emptyList(), null, key + 1, true))
        }
        assertEquals(listOf("a"), rule.loaded(rule.show(flow)))
        assertEquals(listOf(1, 2), keys)
    }

    @Test
    fun pagerShowsAFailedResultAsAnError() {
        val failure = IllegalStateException("offline")
        val items = rule.show(pager<Int, String>(initialKey = 1) { Result.failure(failure) })
        rule.waitUntil { items.loadState.refresh is LoadState.Error }
        // The refresh error is expected to be the very exception from the failed Result.
        assertEquals(failure, (items.loadState.refresh as LoadState.Error).error)
    }

    @Test
    fun viewModelPagerGivesASecondCollectorTheLoadedPages() {
        val viewModel = object : ViewModel() {}
        var loads = 0
        val flow = viewModel.easyPager { page -> loads++; PagingListWrapper(listOf("p$page"), false) }
        var second by mutableStateOf(false)
        lateinit var again: LazyPagingItems<String>
        // The second collector is added only after the first load ends, by flipping the state that
        // recomposes the content.
        val first = rule.show(flow) { if (second) again = flow.collectAsLazyPagingItems() }
        assertEquals(listOf("p0"), rule.loaded(first))
        second = true
        rule.waitForIdle()
        assertEquals(listOf("p0"), rule.loaded(again))
        // A single loader call in all: the second collector is expected to get p0 without a new
        // load.
        assertEquals(1, loads)
    }
}
