/*
 * These are fallback slots: the full-size spinner while refreshing, one plain text for a failed
 * first load and another for an empty list.
 */
package com.elvaza.compose.core.paginglist.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.elvaza.compose.core.paginglist.LoadingRetryView

/**
 * 默认的刷新中、首次加载失败、空数据页面
 */
@Composable
fun DefaultRefreshingContent() = LoadingRetryView()

@Composable
fun DefaultListFirstLoadErrorContent() = Text("Load Error !")

@Composable
fun DefaultEmptyListContent() = Text("No Data")
