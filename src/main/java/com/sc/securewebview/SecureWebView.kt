/*
 * A WebView subclass that applies fixed settings, loads only URLs that pass a whitelist check, and
 * runs page scripts at the start and end of each load. Two proxy clients are installed in the
 * constructor. setWebViewClient and setWebChromeClient only add clients to those proxies and never
 * replace them. Each page-lifecycle callback notifies the bridge listeners, then calls the proxy's
 * super. onPageStarted writes pageStartTime, fileProtocol and notInWhiteList, and onPageFinished
 * reads pageStartTime. Resource requests can be served through okHttpClient, with a request body
 * taken from CacheRequestHandler's queue. destroy releases the bridge handlers before the WebView
 * itself.
 */
package com.sc.securewebview

import events.ExitUrlEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import cache.CachePerformanceListener
import cache.EnhancedCacheState
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.WebPageLifecycleListener
import com.sc.securewebview.jsbridge.ProxyWebViewClient
import com.sc.securewebview.jsbridge.js_content.SecureWebViewBaseJSBuilder
import com.sc.securewebview.jsbridge.whitelist.UrlCheckerImpl
import org.koin.core.context.GlobalContext
import interceptor.CustomInterceptor
import app.webview.core.DebugLog
import app.bridge.BridgeNativeHttpManager
import app.bridge.CacheRequestHandler
import okhttp3.OkHttpClient
import app.secure.StringLookup
import app.session.SessionManager2
import app.queue.TaskQueue
import app.webbridge.JsBridgeManager
import app.webbridge.LinkOpeningChromeClient
import app.webbridge.SecureInputConnection
import app.webbridge.WebViewFocusRunnable
import app.webbridge.WebViewHost

/**
 * Lint for enabling JavaScript is suppressed because the constructor turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
open class SecureWebView : WebView, WebViewHost {

    companion object {


        /**
         * Built once when the class is initialised and shared by every instance that doesn't
         * replace okHttpClient. It resolves SessionManager2 from Koin's GlobalContext, so Koin
         * must be started before this class is first used, or GlobalContext.get() throws. OkHttp
         * runs application interceptors in the order they were added: CustomInterceptor(1),
         * CustomInterceptor(0), the session callback, then CustomInterceptor(2).
         */
        @JvmStatic
        var defaultOkHttpClient: OkHttpClient = run {
            val builder = OkHttpClient.Builder()

            builder.addInterceptor(CustomInterceptor(1))
            builder.addInterceptor(CustomInterceptor(0))
            builder.addInterceptor(GlobalContext.get().get<SessionManager2>().sessionCallback)
            builder.addInterceptor(CustomInterceptor(2))
            builder.build()
        }
    }


    /**
     * The constructor's Context. It is returned by getMContext and passed to
     * isNativeIntentLaunchLink and LinkOpeningChromeClient.
     */
    private val context: Context

    /**
     * Built on the application context, so the checker does not keep a reference to an Activity
     * context.
     */
    @JvmField
    val urlChecker: UrlCheckerImpl


    /**
     * Every use goes through a safe call, so listener callbacks and handler cleanup are skipped
     * while this is null. Each listener is cast to WebPageLifecycleListener, and an entry of
     * another type throws ClassCastException.
     */
    @JvmField
    var bridgeState: JsBridgeManager? = null
    /**
     * Must be assigned before setHostFragment is called, or access throws
     * UninitializedPropertyAccessException. destroy checks isInitialized first, so destroy is
     * allowed without it.
     */
    lateinit var bridgeInterface: BridgeInterfaceImpl
    @JvmField
    var onBackCallback: ((ExitUrlEvent) -> Unit)? = null
    @JvmField
    val taskQueue = TaskQueue(10)


    private val jsBuilder: SecureWebViewBaseJSBuilder
    /**
     * Every entry is wrapped in the same format string and evaluated on every onPageStarted. This
     * class never clears the list, so each entry runs again on every later page load.
     */
    @JvmField
    val pendingScripts = ArrayList<String>()
    private val viewClient: ProxyWebViewClient

    /**
     * Written in onPageStarted and subtracted from the finish time in onPageFinished.
     */
    private var pageStartTime = 0L

    var enableEnhancedCache = false
    /**
     * Guards the enhanced-cache step in shouldInterceptRequest so it runs at most once per view,
     * even while EnhancedCacheState is not started.
     */
    private var enhancedCacheStarted = false

    /**
     * @param deviceReadyEventDelayTimeMillis default is 0, passed to the page script
     * when a page finishes loading
     */
    var deviceReadyEventDelayTimeMillis = 0

    /**
     * @param blockSystemKeyboard when true, the webview does not act as a text editor
     * and opens no input connection; default is false
     */
    var blockSystemKeyboard = false

    /**
     * set when the page that started loading is not in the whitelist
     */
    @JvmField
    var notInWhiteList = false

    /**
     * when true, new input connections are wrapped in a SecureInputConnection;
     * default is false
     */
    var blockSystemKeyboardForNextFocus = false

    /**
     * Volatile because it is written in onPageStarted and may be read from another thread.
     */
    @Volatile
    var fileProtocol = false

    /**
     * @param enableXHRProxyHttp used together with enableNativeHttp for pages
     * loaded over the file protocol; default is true
     */
    var enableXHRProxyHttp = true


    /**
     * this is okhttp client for securewebview native http module
     */
    var okHttpClient = defaultOkHttpClient

    /**
     * @param enableNativeHttp when true, whitelisted requests are performed natively
     * through okHttpClient; when false they are left to the default WebView handling
     */
    var enableNativeHttp = true

    @JvmField
    var enableLegacyInvocationApi = true

    /**
     * Configuration must finish before the clients are installed. The two proxies are set with
     * super setters because this class's own setters only add delegates.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context

        urlChecker = UrlCheckerImpl(context.applicationContext)
        jsBuilder = SecureWebViewBaseJSBuilder(context)


        settings.setUseWideViewPort(true)
        // WebView's own HTTP cache is bypassed, so every load goes to the network or to
        // shouldInterceptRequest.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        // Replaces the whole user agent rather than appending to the default one.
        settings.userAgentString = StringLookup.lookup(1820)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAllowFileAccess(true)
        // File access is allowed, but file URLs cannot read other files or reach other origins
        // through these two flags.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.allowContentAccess = true

        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        val cookieManager = CookieManager.getInstance()
        // setAcceptFileSchemeCookies is static and applies to the whole process. Third-party
        // cookies are enabled for this view only.
        CookieManager.setAcceptFileSchemeCookies(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
        cookieManager.setAcceptCookie(true)

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setDomStorageEnabled(true)
        settings.setGeolocationEnabled(true)



        // Each override does its own work and then calls super, so ProxyWebViewClient's handling
        // still runs.
        viewClient = object : ProxyWebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                bridgeState?.listeners?.forEach { (it as WebPageLifecycleListener).onLoadResource(url) }
                super.onLoadResource(view, url)
            }

            override fun onPageCommitVisible(view: WebView, url: String) {
                bridgeState?.listeners?.forEach { (it as WebPageLifecycleListener).onPageCommitVisible(url) }
                super.onPageCommitVisible(view, url)
            }

            // Listeners are notified before super, and the device-ready script is evaluated after
            // it. The delay is concatenated between two fixed strings, so a delay of 500 inserts
            // the text 500 into the script.
            override fun onPageFinished(view: WebView?, url: String?) {
                val pageStopTime = System.currentTimeMillis()
                val timeSpent = pageStopTime - pageStartTime
                DebugLog.logDebug(
                    StringLookup.lookup(1497),
                    (StringLookup.lookup(1496) + url)
                )

                bridgeState?.listeners?.forEach { (it as WebPageLifecycleListener).onPageFinished(url) }
                url?.let { cachePerformanceListener }
                super.onPageFinished(view, url)
                val timeToDispatchDeviceReady = deviceReadyEventDelayTimeMillis
                evaluateJavascript(
                    StringLookup.lookup(1498) + timeToDispatchDeviceReady + StringLookup.lookup(1499),
                    null
                )
            }

            // The order is: whitelist flag, start time, file-protocol flag, base script,
            // native-http script, pending scripts, listeners, then super. For a null URL, a
            // fallback string is whitelist-checked. fileProtocol becomes false, because a null
            // startsWith result is not equal to true.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                DebugLog.logDebug(StringLookup.lookup(1501), (StringLookup.lookup(1500) + url))

                notInWhiteList =
                    !urlChecker.isInWhiteList(url ?: StringLookup.lookup(1502))
                pageStartTime = System.currentTimeMillis()
                url?.let { cachePerformanceListener }
                fileProtocol = url?.startsWith(StringLookup.lookup(1503)) == true

                evaluateJavascript(jsBuilder.build(), null)

                // When native HTTP is on, exactly one of two arguments goes into format string
                // 1504. The file-protocol argument is used only when XHR proxying is also enabled,
                // and every other case gets the second one. When native HTTP is off, neither
                // script runs.
                if (enableNativeHttp) {
                    if (fileProtocol && enableXHRProxyHttp) {
                        DebugLog.logDebug(
                            StringLookup.lookup(1501),
                            StringLookup.lookup(1505)
                        )
                        evaluateJavascript(
                            String.format(
                                StringLookup.lookup(1504),
                                StringLookup.lookup(1506)
                            ), null
                        )
                    } else {
                        DebugLog.logDebug(
                            StringLookup.lookup(1501),
                            StringLookup.lookup(1507)
                        )
                        evaluateJavascript(
                            String.format(
                                StringLookup.lookup(1504),
                                StringLookup.lookup(1508)
                            ), null
                        )
                    }
                }

                // The lambda ignores its URL argument and evaluates each pending script in list
                // order.
                val evaluatePendingScripts: (String?) -> Unit = {
                    for (pending in pendingScripts) {
                        DebugLog.logDebug(
                            StringLookup.lookup(1501),
                            StringLookup.lookup(1509) + pending
                        )
                        evaluateJavascript(
                            String.format(
                                StringLookup.lookup(1504),
                                pending
                            ), null
                        )
                    }
                }

                evaluatePendingScripts(url)
                bridgeState?.listeners?.forEach { (it as WebPageLifecycleListener).onPageStarted(url) }


                super.onPageStarted(view, url, favicon)
            }

            // Only SSL_UNTRUSTED errors with a non-null handler are cancelled here. super is
            // called in every case, including after a cancel.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                DebugLog.logDebug(StringLookup.lookup(1511), (StringLookup.lookup(1510) + error?.primaryError))
                if (error?.primaryError != null && error.primaryError == SslError.SSL_UNTRUSTED && handler != null) {
                    handler.cancel()
                }
                super.onReceivedSslError(view, handler, error)
            }

            // WebView calls this off the main thread. A null return lets WebView load the resource
            // itself, and a returned response replaces the load.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                if (request == null) {
                    return null
                }
                val method = request.method
                val url = request.url.toString()
                val requestHeaders = request.requestHeaders
                val start = System.currentTimeMillis()
                // URLs with this prefix, matched case-insensitively, skip logging, whitelist
                // filtering and native HTTP entirely.
                if (url.startsWith(
                        StringLookup.lookup(1514),
                        ignoreCase = true
                    )
                ) {
                    return super.shouldInterceptRequest(view, request)
                }

                DebugLog.logDebug(
                    StringLookup.lookup(1518),
                    (StringLookup.lookup(1517) + request.method + StringLookup.lookup(1515) + url + StringLookup.lookup(1516) + request.requestHeaders)
                )

                val headerValue =
                    requestHeaders?.get(StringLookup.lookup(1519)) ?: StringLookup.lookup(1520)
                val key = url + headerValue

                // a request body queued for this key is taken once; the queue is dropped when empty
                val pending = CacheRequestHandler.pendingRequests[key]
                val requestBridge = pending?.poll()
                if (pending != null && pending.isEmpty()) {
                    CacheRequestHandler.pendingRequests.remove(key)
                }
                if (requestBridge != null) {
                    DebugLog.logDebug(
                        StringLookup.lookup(1518),
                        (StringLookup.lookup(1522) + url + StringLookup.lookup(1523))
                    )
                }
                // A non-whitelisted URL gets a response with no body instead of null, so WebView
                // does not fetch it itself.
                if (!urlChecker.isInWhiteList(url)) {
                    DebugLog.logDebug(
                        StringLookup.lookup(1518),
                        (StringLookup.lookup(1524) + url)
                    )
                    return WebResourceResponse(
                        StringLookup.lookup(1525),
                        Charsets.UTF_8.name(),
                        null
                    )
                }

                if (enableEnhancedCache && !EnhancedCacheState.started.get() && !enhancedCacheStarted) {
                    enhancedCacheStarted = true
                    DebugLog.logInfo(StringLookup.lookup(1526), StringLookup.lookup(1527))

                }

                // Media links are left to WebView. Other requests use performCall with GET-style
                // fallbacks: the method falls back to a fixed string, headers to an empty map, and
                // the body is null when nothing was queued. Any exception is logged and falls
                // through to WebView's own loading.
                if (enableNativeHttp) {
                    try {

                        if (urlChecker.checkLinkIsMedia(url)) {
                            return super.shouldInterceptRequest(view, request)
                        }
                        val response =
                            BridgeNativeHttpManager.performCall(
                                okHttpClient,
                                method ?: StringLookup.lookup(1528),
                                url,
                                requestHeaders ?: emptyMap<String, String>(),
                                requestBridge?.body
                            )
                        val end = System.currentTimeMillis()
                        DebugLog.logDebug(
                            StringLookup.lookup(1526),
                            (StringLookup.lookup(1512) + url + StringLookup.lookup(1529) + (end - start) + StringLookup.lookup(1530))
                        )
                        cachePerformanceListener
                        return BridgeNativeHttpManager.buildWebResourceResponse(response)
                    } catch (e: Exception) {
                        DebugLog.logError(
                            StringLookup.lookup(1518),
                            e.message.toString(), null
                        )
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            // super's result is computed first, and it is returned only when the URL is valid,
            // whitelisted and not a native-intent launch link. Otherwise true is returned and
            // WebView does not navigate. A null request turns into the string null for the URL
            // checks.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val result = super.shouldOverrideUrlLoading(view, request)
                val url = request?.url.toString()
                if (urlChecker.isValidUrl(request?.url, onBackCallback) &&
                    urlChecker.isInWhiteList(url) &&
                    !urlChecker.isNativeIntentLaunchLink(url, context)
                ) {
                    return result
                }
                DebugLog.logDebug(StringLookup.lookup(1532), (StringLookup.lookup(1531) + request?.url))
                return true
            }
        }
        // The chrome proxy is created here, after viewClient, and receives this view and its
        // context.
        chromeClientProxy = LinkOpeningChromeClient(this, context)
        super.setWebViewClient(viewClient)
        super.setWebChromeClient(chromeClientProxy)

    }



    /**
     * This function will erase this web view and prevent it from further use. You must not call any
     * other methods after
     * */
    final override fun destroy() {
        // Loading is stopped first so no callbacks reach the handlers while they are torn down.
        // super.destroy runs last, after the bridge state is cleared.
        stopLoading()
        removeAllViews()
        if (::bridgeInterface.isInitialized) {
            bridgeInterface.unregisterLauncherCallBack()
        }
        // Every handler is destroyed before the map is cleared, so none is dropped while still
        // holding resources.
        bridgeState?.handlers?.values?.forEach { (it as BridgeHandler).destroy() }
        bridgeState?.handlers?.clear()
        bridgeState?.listeners?.clear()
        super.destroy()
    }


    /**
     * Declared after the constructor but assigned inside it. The delegating setWebChromeClient
     * relies on this assignment.
     */
    private val chromeClientProxy: LinkOpeningChromeClient

    /**
     * Always null; setting a listener has no effect.
     * */
    var cachePerformanceListener: CachePerformanceListener?
        get() = null
        set(listener: CachePerformanceListener?) {
        }

    /**
     * Returns the constructor's Context rather than View.getContext.
     */
    override fun getMContext(): Context? = context

    /**
     * Returns a fixed string instead of the loaded page's title.
     */
    override fun getTitle(): String {
        return StringLookup.lookup(1823)
    }


    fun setOnBackCallback(onBackCallback: (ExitUrlEvent) -> Unit) {
        this.onBackCallback = onBackCallback
    }


    /**
     * Checks the url before loading it: urls with the checked prefixes must be in the whitelist,
     * any other url must have the allowed prefix. Otherwise a fallback url is loaded instead.
     * */
    final override fun loadUrl(url: String) {
        // A URL with a checked prefix stays unchanged only if it is whitelisted. A URL with the
        // allowed prefix passes without a whitelist check. Every other URL is swapped for the
        // fallback, and the final URL is logged before loading.
        var finalUrl = url
        if (url.startsWith(StringLookup.lookup(1825), ignoreCase = true) || url.startsWith(
                StringLookup.lookup(1828),
                ignoreCase = true
            )
        ) {
            if (!urlChecker.isInWhiteList(url)) {
                DebugLog.logDebug(
                    StringLookup.lookup(1827),
                    (StringLookup.lookup(1831) + url)
                )

                finalUrl = StringLookup.lookup(1826)
            }
        } else if (!url.startsWith(StringLookup.lookup(1829), ignoreCase = true)) {
            DebugLog.logDebug(StringLookup.lookup(1827), (StringLookup.lookup(1830) + url))
            finalUrl = StringLookup.lookup(1826)
        }
        DebugLog.logDebug(
            StringLookup.lookup(1827), (StringLookup.lookup(1832) + finalUrl)
        )
        super.loadUrl(finalUrl)
    }

    /**
     * When the keyboard is blocked, the view reports it is not a text editor, so no IME is
     * attached.
     */
    final override fun onCheckIsTextEditor(): Boolean {
        if (blockSystemKeyboard) {
            return false
        }
        return super.onCheckIsTextEditor()
    }

    /**
     * In blocked mode, the editor attributes are cleared and a WebViewFocusRunnable with argument
     * 1 is posted. Returning null keeps the soft keyboard from attaching. In next-focus mode, a
     * non-null connection is wrapped in SecureInputConnection. Otherwise a new unwrapped
     * connection from super is returned.
     */
    final override fun onCreateInputConnection(outAttrs: android.view.inputmethod.EditorInfo): android.view.inputmethod.InputConnection? {
        if (blockSystemKeyboard) {
            outAttrs.inputType = InputType.TYPE_NULL;
            outAttrs.imeOptions = EditorInfo.IME_NULL;
            post(WebViewFocusRunnable(this, 1));
            return null;
        }
        val connection = super.onCreateInputConnection(outAttrs)
        if (blockSystemKeyboardForNextFocus) {
            if (connection != null) {
                return SecureInputConnection(connection, this);
            } else {
                return null;
            }
        }
        return super.onCreateInputConnection(outAttrs)
    }

    /**
     * Focus handling is posted for the next animation frame, and only when the window gains focus.
     */
    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            postOnAnimation(WebViewFocusRunnable(this, 0));
        }
    }


    /**
     * Forwards to bridgeInterface, so it needs bridgeInterface to be assigned first.
     */
    fun setHostFragment(fragment: Fragment) {
        bridgeInterface.setHostFragment(fragment)
    }

    /**
     * A null client is ignored. A non-null client is added to the proxy, and earlier clients stay
     * in place.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        if (client != null) {
            chromeClientProxy.addWebChromeClient(client)
        }
    }

    /**
     * The client is added to the proxy, so the whitelist and native-HTTP logic above keeps running
     * alongside it.
     */
    override fun setWebViewClient(client: WebViewClient) {
        viewClient.addWebViewClient(client)
    }



}
