/*
 * Renders a static HTML string in a multiplatform web view. Link requests are routed to a callback
 * instead of navigating. Back navigation is driven by the caller's backRequested flag, and the
 * result is reported through navigateBackCompleted.
 */
package com.norreza.app.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData
import com.norreza.app.common.ext.doOnTrue
import com.norreza.app.common.util.isOnIOS

@Composable
fun XStaticWebView(
    data: String,
    onLinkClick: ((url: String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    backRequested: Boolean,
    navigateBackCompleted: (canNavBack: Boolean) -> Unit
) {
    // The state is created from data, and navigator and state must be passed together to WebView
    // below.
    val webViewState = rememberWebViewStateWithHTMLData(data)
    val webViewNavigator = rememberWebViewNavigator(
        requestInterceptor = object : RequestInterceptor {
            // Non-empty link requests are handed to onLinkClick instead of loading in the web view (except on iOS)
            override fun onInterceptUrlRequest(
                request: WebRequest,
                navigator: WebViewNavigator
            ): WebRequestInterceptResult =
                if (request.url.isEmpty() || isOnIOS()) {
                    // Empty URLs, and every request on iOS, load normally inside the web view.
                    WebRequestInterceptResult.Allow
                } else {
                    onLinkClick?.invoke(request.url)
                    // Rejecting keeps the web view on its static content. If onLinkClick is null,
                    // the click simply does nothing.
                    WebRequestInterceptResult.Reject
                }
        })
    // While the flag is true, history is stepped back if possible. Afterwards the caller learns
    // whether further back steps remain.
    if (backRequested) {
        webViewNavigator.canGoBack.doOnTrue {
            webViewNavigator.navigateBack()
        }
        navigateBackCompleted(webViewNavigator.canGoBack)
    }
    // Read here because the onCreated lambda is not composable and cannot access MaterialTheme.
    val backgroundColor = MaterialTheme.colorScheme.background
    // captureBackPresses is false so the system back press is not consumed here. Back handling
    // goes only through backRequested.
    WebView(
        state = webViewState,
        modifier = modifier,
        captureBackPresses = false,
        navigator = webViewNavigator,
        onCreated = { _ ->
            webViewState.webSettings.apply {
                isJavaScriptEnabled = false
                this.backgroundColor = backgroundColor
            }
        }
    )
}
