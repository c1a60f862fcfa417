// Stand-in for the web part of compose-webview-multiplatform (com.multiplatform.webview), which
// the registry does not serve: only the members the app calls, handing on to
// android.webkit.WebView.
package com.multiplatform.webview.web

import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult

class WebSettings {
    var isJavaScriptEnabled: Boolean = true
    var backgroundColor: Color = Color.Transparent
}

/**
 * The page a [WebView] shows: here always HTML data.
 */
class WebViewState(val htmlData: String) {
    val webSettings = WebSettings()
}

@Composable
fun rememberWebViewStateWithHTMLData(data: String): WebViewState =
    remember(data) { WebViewState(data) }

class WebViewNavigator(val requestInterceptor: RequestInterceptor?) {
    internal var webView: android.webkit.WebView? = null

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    /**
     * This navigator can only go back. The library's navigator can also go forward, reload and
     * load URLs.
     */
    fun navigateBack() {
        webView?.goBack()
    }
}

@Composable
fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator =
    remember { WebViewNavigator(requestInterceptor) }

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (android.webkit.WebView) -> Unit = {},
) {
    BackHandler(enabled = captureBackPresses && navigator.canGoBack) {
        navigator.navigateBack()
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            android.webkit.WebView(context).also { webView ->
                navigator.webView = webView
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: android.webkit.WebView,
                        request: WebResourceRequest,
                    ): Boolean {
                        val interceptor = navigator.requestInterceptor ?: return false
                        val result = interceptor.onInterceptUrlRequest(
                            WebRequest(request.url.toString(), request.isForMainFrame),
                            navigator,
                        )
                        return result == WebRequestInterceptResult.Reject
                    }

                    override fun doUpdateVisitedHistory(
                        view: android.webkit.WebView,
                        url: String?,
                        isReload: Boolean,
                    ) {
                        navigator.canGoBack = view.canGoBack()
                    }
                }
                onCreated(webView)
            }
        },
        update = { webView ->
            // Loads the page again only when the state (the HTML data) changes.
            if (webView.tag !== state) {
                webView.tag = state
                webView.settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
                webView.setBackgroundColor(state.webSettings.backgroundColor.toArgb())
                // The base URL is always null here, whereas the library lets the HTML state carry
                // one.
                webView.loadDataWithBaseURL(null, state.htmlData, "text/html", "utf-8", null)
            }
        },
        onRelease = { navigator.webView = null },
    )
}
