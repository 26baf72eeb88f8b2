/*
 * A desktop window lists 45 generated lines ten at a time, with a loading, error or end footer
 * below them. The view model's loader waits half a second and then slices the in-memory list by
 * page index. It fails the second page once so that the footer's Retry button can be exercised.
 * The window collects that flow, wraps the list in PagingListContainer and fills a LazyColumn
 * through PagingLazyColumnContent.
 */
package com.elvaza.compose.core.paginglist.example

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.lifecycle.ViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.elvaza.compose.core.paginglist.easyPager
import com.elvaza.compose.core.paginglist.easylist.PagingLazyColumnContent
import com.elvaza.compose.core.paginglist.pagerconfig.PagingListWrapper
import com.elvaza.compose.core.paginglist.widget.PagingListContainer
import kotlinx.coroutines.delay

/** 45 lines in memory, 10 a page; the second page fails on its first load. */
class LinesViewModel : ViewModel() {
    private val all = List(45) { "Line ${it + 1}" }
    /**
     * This flag is set before the throw, so only the first load of page index 1 fails and the
     * retried load returns its lines.
     */
    private var secondPageFailed = false

    val lines = easyPager { page ->
        delay(500)
        if (page == 1 && !secondPageFailed) {
            secondPageFailed = true
            error("Page 2 failed to load")
        }
        PagingListWrapper(all.drop(page * 10).take(10), (page + 1) * 10 < all.size)
    }
}

fun main() = application {
    // remember keeps one view model, and collectAsLazyPagingItems remembers its items per flow
    // instance. Together they keep the same collection across recompositions.
    val viewModel = remember { LinesViewModel() }
    Window(onCloseRequest = ::exitApplication, title = "paginglist example") {
        MaterialTheme {
            val items = viewModel.lines.collectAsLazyPagingItems()
            PagingListContainer(items) {
                LazyColumn(
                    content = PagingLazyColumnContent(
                        items,
                        loadingContent = { Text("Loading...", Modifier.padding(8.dp)) },
                        noMoreContent = { Text("No more lines", Modifier.padding(8.dp)) },
                        errorContent = { error, retry ->
                            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // The slot receives error and retry typed Any?, so they are cast
                                // to read the message and to serve as the button's click.
                                Text("${(error as Throwable).message}  ")
                                @Suppress("UNCHECKED_CAST")
                                Button(onClick = retry as () -> Unit) { Text("Retry") }
                            }
                        }
                    ) { _, line -> Text(line.orEmpty(), Modifier.padding(8.dp)) }
                )
            }
        }
    }
}
