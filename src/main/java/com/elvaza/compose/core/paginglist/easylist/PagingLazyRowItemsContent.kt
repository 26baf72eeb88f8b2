/*
 * Adapts an (index, value) callback to the three-argument shape used by PagingLazyRowContent,
 * ignoring the LazyItemScope.
 */
package com.elvaza.compose.core.paginglist.easylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PagingLazyRowItemsContent<T>(private val pagingItemContent: @Composable (Int, T?) -> Unit) :
    @Composable (LazyItemScope, Int, T?) -> Unit {

    @Composable
    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int, value: T?) {
        // The value is passed on unchanged, null included.
        pagingItemContent(index, value)
    }
}
