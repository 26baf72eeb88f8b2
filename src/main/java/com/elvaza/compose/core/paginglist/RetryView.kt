/*
 * These are two placeholder screens that fill their parent. One centres an indeterminate progress
 * spinner for a load in progress. The other centres a message above a Retry button, whose click is
 * handed straight to the caller's callback.
 */
package com.elvaza.compose.core.paginglist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 加载中
 */
@Composable
fun LoadingRetryView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * 加载失败，点击重试
 */
@Composable
fun ErrorRetryView(info: String, onClickRetry: () -> Unit) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(info)
        Button(onClick = onClickRetry) {
            Text("Retry")
        }
    }
}
