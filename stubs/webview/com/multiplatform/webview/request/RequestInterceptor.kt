// Stand-in for the request part of compose-webview-multiplatform (com.multiplatform.webview),
// which the registry does not serve: only the members the app calls.
package com.multiplatform.webview.request

import com.multiplatform.webview.web.WebViewNavigator

/**
 * A link the web view is about to follow.
 */
data class WebRequest(
    val url: String,
    val isForMainFrame: Boolean = true,
)

sealed interface WebRequestInterceptResult {
    data object Allow : WebRequestInterceptResult

    data object Reject : WebRequestInterceptResult
}

/**
 * Decides for each link the user follows whether the web view loads it.
 */
interface RequestInterceptor {
    fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator,
    ): WebRequestInterceptResult
}
