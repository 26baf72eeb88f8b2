/*
 * Copies each GlobalPagingConfig field onto the Paging library's PagingConfig parameter of the
 * same name.
 */
@file:JvmName("GlobalPagingConfigKt")

package com.elvaza.compose.core.paginglist.pagerconfig

import androidx.paging.PagingConfig

/**
 * 全局配置转换为 PagingConfig
 *
 */
fun GlobalPagingConfig.toPagingConfig(): PagingConfig {
    // PagingConfig checks its arguments when built, so an invalid combination throws here.
    return PagingConfig(
        pageSize = pageSize,
        initialLoadSize = initialLoadSize,
        prefetchDistance = prefetchDistance,
        maxSize = maxSize,
        enablePlaceholders = enablePlaceholders
    )
}
