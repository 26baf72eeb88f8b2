package com.elvaza.compose.core.paginglist.pagerconfig

/**
 * 全局分页配置
 *
 * @property pageSize 加载的数据大小
 * @property initialLoadSize 第一次加载的数据大小
 * @property prefetchDistance 提前预加载数据的阈值
 * @property maxSize 最大的可以加载的数据大小
 * @property enablePlaceholders 启用站位符
 */
data class GlobalPagingConfig(
    val pageSize: Int = 10,
    val initialLoadSize: Int = 10,
    val prefetchDistance: Int = 1,
    val maxSize: Int = Int.MAX_VALUE,
    val enablePlaceholders: Boolean = false
)
