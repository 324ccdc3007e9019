package app.bridge

import android.os.Bundle
import app.webview.core.DebugLog
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.permission.ResultContract
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Bridge handler that caches HTTP requests described by the page.
 *
 * Responsibilities:
 * 1. `cacheRequest` — store a request into the [pendingRequests] map.
 * 2. `log`  — just log the request details.
 */
class CacheRequestHandler(val bridge: BridgeInterface) : BridgeHandler {

    /** Latest callback received from the most recent [handler] invocation. */
    var callback: CallBackFunction? = null

    /**
     * pendingRequests sits in the companion, so every handler instance shares it. Nothing in this
     * class ever removes entries.
     */
    companion object {
        private const val TAG = "HttpHandler"

        /**
         * Cached HTTP requests, keyed by URL followed by the request's
         * `Correlation-Id` header (if any).
         */
        @JvmField
        val pendingRequests = ConcurrentHashMap<String, ConcurrentLinkedQueue<HttpRequest>>()
    }


    /**
     * Dispatches a bridge action from the JS bridge.
     *
     * @param action    the bridge action name
     * @param data     JSON payload
     * @param callbackContext completion callback
     */
    override fun handler(
            action: String,
            data: String,
            callbackContext: CallBackFunction
    ) {
        // This is overwritten on every call, and replies below go through this field, not through
        // callbackContext directly.
        this.callback = callbackContext

        when (action) {
            "cacheRequest" -> {
                try {
                    // The payload must be an array of method, url, body and headers object. A
                    // missing or mistyped element throws, which is reported through failed below.
                    val array = JSONArray(data)
                    val method = array.getString(0)
                    val url = array.getString(1)
                    val requestBody = array.getString(2)
                    val headersData: JSONObject = array.getJSONObject(3)

                    // The scheme check ignores case and runs before anything is cached.
                    if (!url.startsWith("http://", ignoreCase = true) &&
                        !url.startsWith("https://", ignoreCase = true)) {
                        DebugLog.logDebug(
                            TAG,
                            "http-request: scheme is not supported, native http request will " +
                            "ignore for this link[$url]"
                        )
                        callback?.failed("scheme is not supported, native http request will ignore for this link[$url]")
                        return
                    }

                    // requestKey is the URL directly followed by the Correlation-Id header, if any.
                    val correlationId = headersData.opt("Correlation-Id") ?: ""
                    val requestKey = url + correlationId

                    DebugLog.logDebug(
                        TAG,
                        "http-request: cacheRequest, url: $url, key:$requestKey, data:$data"
                    )

                    // Create or reuse the queue for this request key
                    val queue = pendingRequests.getOrPut(requestKey) { ConcurrentLinkedQueue() }

                    // Header values keep their JSON types, such as numbers or nested objects, and
                    // are not converted to strings.
                    val headersMap = LinkedHashMap<Any?, Any?>()
                    for (key in headersData.keys()) {
                        val value = headersData.get(key)
                        headersMap[key] = value
                    }

                    val oneRequestInfo = HttpRequest(method, url, headersMap, requestBody)

                    // Requests sharing the same [requestKey] are queued in arrival order.
                    queue.add(oneRequestInfo)

                    // success is reported only once the request is queued.
                    callback?.success()
                } catch (e: Exception) {
                    DebugLog.logDebug(TAG, "http-request: cacheRequest failed: ${e.message}")
                    callback?.failed(e.message)
                }
            }
            "log" -> {
                // This only logs and sends no reply. Other unknown actions get no reply either.
                DebugLog.logDebug(TAG,
                    "http-request: log, action:$action, data: $data")
            }
        }
    }
    /**
     * Called when the WebView session is restored (for example
     * after an orientation change).
     */
    override fun restoreInstanceState(state: Bundle) {
        // This handler has no state to restore
    }

    /**
     * Called when the WebView session is saved (for example before a config
     * change); returns null (no state to persist).
     */
    override fun onSaveInstanceState(): Bundle? {
        // This handler has no state to save
        return null
    }

    /** Result delivered by `Activity.startForResult` — not used by this handler. */
    override fun onActivityResult(bridgeActivityResult: ResultContract<*>) {
        // Not used by this handler
    }

    /** Result of a runtime permission request — not used by this handler. */
    override fun onRequestPermissionsResult(permissionResult: ResultContract<*>) {
        // Not used by this handler
    }
}
