/*
 * Serves calls from web content over a JavaScript bridge. The integer action fixed at construction
 * picks a group of behaviour, and inside most groups the method name is compared against looked-up
 * strings. Each branch reads requestParams as a JSON array, does its native work (navigation,
 * locale change, connectivity checks, the window secure flag, address storage, HTTP requests,
 * package info or back navigation) and answers through the CallBackFunction. HTTP work goes to the
 * bridge's thread pool, locale and secure-flag changes run in the host fragment's lifecycle scope,
 * and address-book calls block the calling thread.
 */
package com.sc.next.android.jshandler

import app.secure.StringLookup
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.sc.next.android.MainActivity
import com.sc.next.android.R
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import app.secure.WindowFlagUtils
import app.http.request.HttpPostTask
import app.http.request.HttpRequestTask
import app.http.request.SimpleHttpRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.config3.LocaleUpdater
import app.webview.core.DebugLog
import navigation.NavigationHelper
import org.json.JSONArray
import org.json.JSONObject
import app.settings2.ScreenSecurityObserver
import app.lifecycle.TextUtils2

/**
 * One instance serves one action group, so the same bridge can register several handlers that
 * differ only in action.
 */
class NativeApiHandler(
    val bridge: BridgeInterface,
    val action: Int,
) : BridgeHandler {
    /**
     * Results and errors go back through callback. A JSONException from parsing requestParams is
     * not caught here except in actions 1, 3 and the fallback branch.
     */
    override fun handler(
        method: String,
        requestParams: String,
        callback: CallBackFunction,
    ) {
        when (action) {
            0 -> {
                // requestParams is read as [path, backFlag, value]. A call with fewer than three
                // elements throws JSONException from getString.
                if (method == StringLookup.get(319)) {
                    val paramJson = JSONArray(requestParams)
                    val path = paramJson.getString(0)
                    val backFlag = paramJson.getString(1)
                    // The navigation record happens before the host fragment is checked, so it is
                    // stored even when no fragment is attached.
                    NavigationHelper.record(path, backFlag)
                    val fragment = bridge.hostFragment
                    fragment?.let {
                        val params = HashMap<String, String?>()
                        val value = paramJson.getString(2) ?: throw IllegalArgumentException(StringLookup.get(322))
                        val key = StringLookup.get(320)
                        params[key] = value
                        val navigator = NavigationHelper.navigatorFor(it)
                        val bundle = Bundle()
                        if (params.containsKey(key)) {
                            bundle.putString(key, params[key])
                        } else {
                            bundle.putString(key, StringLookup.get(321))
                        }
                        // The bundle carries the single key under which the third array element
                        // was stored.
                        navigator.navigateTo(R.Ids.to_legacy, bundle)
                        callback.success()
                    }
                } else {
                    onActionNotExist(callback, method)
                }
            }

            1 -> {
                try {
                    // With no host fragment nothing is launched and the callback is not called.
                    // The catch only covers errors raised while launching, because the coroutine
                    // body runs later.
                    bridge.hostFragment?.let { fragment ->
                        fragment.lifecycleScope.launch {
                            handleAsync(this@NativeApiHandler, requestParams, callback)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.failed(e.message)
                }
            }

            2 -> {
                when (method) {
                    StringLookup.get(312) -> {
                        // getSystemService is asked with a looked-up service name, and the safe
                        // cast yields null if the result is not a ConnectivityManager.
                        val connectivityManager =
                            (bridge.context.getSystemService(StringLookup.get(313)) as? ConnectivityManager)
                        val network = connectivityManager?.activeNetwork
                        val cap = network?.let { connectivityManager?.getNetworkCapabilities(it) }

                        callback.success(
                            cap?.let {
                                // The answer is true only when the active network is cellular,
                                // offers internet and has been validated. A missing manager,
                                // network or capabilities object gives false.
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            } ?: false,
                        )
                    }

                    StringLookup.get(314) -> {
                        val connectivityManager =
                            (bridge.context.getSystemService(StringLookup.get(313)) as? ConnectivityManager)
                        val wifiManager =
                            (bridge.context.getSystemService(StringLookup.get(315)) as? WifiManager)

                        // The answer has four possible values, checked in order: either manager
                        // missing; validated Wi-Fi with internet; the Wi-Fi radio enabled but not
                        // satisfying the previous test; otherwise the last value. For example,
                        // Wi-Fi switched on but connected to a network without validated internet
                        // gives the third value.
                        val res =
                            if (connectivityManager == null || wifiManager == null) {
                                StringLookup.get(318)
                            } else {
                                val network = connectivityManager.activeNetwork
                                val cap = network?.let { connectivityManager.getNetworkCapabilities(it) }
                                if (cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true &&
                                    (
                                        cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                            cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                        )
                                ) {
                                    StringLookup.get(316)
                                } else if (wifiManager.isWifiEnabled) {
                                    StringLookup.get(317)
                                } else {
                                    StringLookup.get(281)
                                }
                            }

                        callback.success(res)
                    }
                }
            }

            3 -> {
                try {
                    bridge.hostFragment?.let { fragment ->
                        fragment.lifecycleScope.launch {
                            // optBoolean(0) gives false when the first element is missing or not
                            // boolean-like, so ["true"] and [true] both pass true.
                            setSecureFlag(JSONArray(requestParams).optBoolean(0))
                            callback.success()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.failed(e.message)
                }
            }

            4 -> {
                val jsonArr = JSONArray(requestParams)
                // Every address-book method needs at least the address as the first element, so an
                // empty array fails before the method is looked at.
                if (jsonArr.length() == 0) {
                    callback.failed(StringLookup.get(306))
                    return
                }
                val address = jsonArr.getString(0)
                when (method) {
                    StringLookup.get(310) -> {
                        if (TextUtils.isEmpty(address)) {
                            callback.failed(
                                StringLookup.get(307) + method + StringLookup.get(311),
                            )
                            return
                        }

                        // runBlocking holds the bridge's calling thread until the insert finishes,
                        // so the success callback only fires after storage completes.
                        runBlocking { AddressBook.insert(address) }
                        callback.success()
                    }

                    StringLookup.get(308) -> {
                        // This method needs a second element. For example, ["a"] fails with a
                        // message built around the method name, and ["a", "{...}"] stores the
                        // string alongside the address.
                        if (jsonArr.length() > 1) {
                            val jsonStr = jsonArr.getString(1)
                            runBlocking { AddressBook.insert(address, jsonStr) }
                            callback.success()
                        } else {
                            callback.failed(StringLookup.get(307) + method + StringLookup.get(309))
                        }
                    }

                    StringLookup.get(280) -> {
                        val result =
                            runBlocking { AddressBook.find(address) }
                        callback.success(result)
                    }

                    else -> {
                        onActionNotExist(callback, method)
                    }
                }
            }

            5 -> {
                // The client and the parsed array are taken before the method switch, so malformed
                // requestParams throws even for the methods that only report success.
                val client = bridge.hostWebView.okHttpClient
                val json = JSONArray(requestParams)
                when (method) {
                    StringLookup.get(305) -> {
                        callback.success()
                    }

                    StringLookup.get(304) -> {
                        callback.success()
                    }

                    StringLookup.get(300) -> {
                        callback.success()
                    }

                    StringLookup.get(299) -> {
                        callback.success()
                    }

                    StringLookup.get(298) -> {
                        // Expected array: [url, requestName, callbackName, headerObject]. The task
                        // runs on the bridge thread pool and reports through callback itself, so
                        // this branch does not call it.
                        val url = json.getString(0)
                        val requestName = json.getString(1)
                        val callbackName = json.getString(2)
                        val headerMap = json.getJSONObject(3).toStringMap()
                        val request = HttpRequestTask(client, url, requestName, callbackName, headerMap, callback)
                        bridge.threadPool.execute(request)
                    }

                    // Expected array: [url, dataObject, headerObject, callbackName, secondUrl,
                    // redirect]. optBoolean(5, true) makes redirect true when the sixth element is
                    // absent.
                    StringLookup.get(303) -> {
                        val url = json.getString(0)
                        val data = json.getJSONObject(1)
                        val headers = json.getJSONObject(2)
                        val mapData = data.toObjectMap()
                        val headerMap = headers.toStringMap()
                        val callbackName = json.getString(3)
                        val secondUrl = json.getString(4)
                        val redirect = json.optBoolean(5, true)
                        val postTask = HttpPostTask(client, url, mapData, headerMap, callback, callbackName, secondUrl, redirect)
                        bridge.threadPool.execute(postTask)
                    }

                    StringLookup.get(280) -> {
                        val url = json.getString(0)
                        val data = json.getJSONObject(1)
                        val headers = json.getJSONObject(2)
                        val mapData = data.toObjectMap()
                        val headerMap = headers.toStringMap()
                        // These three branches build the same SimpleHttpRequest from [url,
                        // dataObject, headerObject] and differ only in the final integer argument
                        // (0, 2 or 1).
                        val request = SimpleHttpRequest(client, url, mapData, headerMap, callback, 0)
                        bridge.threadPool.execute(request)
                    }

                    StringLookup.get(301) -> {
                        val url = json.getString(0)
                        val data = json.getJSONObject(1)
                        val headers = json.getJSONObject(2)
                        val mapData = data.toObjectMap()
                        val headerMap = headers.toStringMap()
                        val request = SimpleHttpRequest(client, url, mapData, headerMap, callback, 2)
                        bridge.threadPool.execute(request)
                    }

                    StringLookup.get(302) -> {
                        val url = json.getString(0)
                        val data = json.getJSONObject(1)
                        val headers = json.getJSONObject(2)
                        val mapData = data.toObjectMap()
                        val headerMap = headers.toStringMap()
                        val request = SimpleHttpRequest(client, url, mapData, headerMap, callback, 1)
                        bridge.threadPool.execute(request)
                    }
                }
            }

            6 -> {
                val TAG = StringLookup.get(287)
                try {
                    // The debug line joins the method name and the raw requestParams, so parameter
                    // contents reach the log.
                    DebugLog.logDebug(StringLookup.get(288), TAG + method + StringLookup.get(289) + requestParams)
                    bridge.hostFragment?.let { fragment ->
                        fragment.activity?.let {
                            // Without a host fragment or its activity, or for a method not listed,
                            // no callback is made.
                            when (method) {
                                StringLookup.get(290) -> {
                                    callback.success(it.packageName)
                                }

                                StringLookup.get(291) -> {
                                    val packageManager = it.packageManager
                                    val metaData =
                                        packageManager.getApplicationInfo(
                                            it.packageName, 0,
                                        )

                                    val name = packageManager.getApplicationLabel(metaData)
                                    // getApplicationLabel returns a CharSequence, which is cast to
                                    // String here.
                                    callback.success(name as String)
                                }

                                StringLookup.get(294) -> {
                                    val packageInfo =
                                        it.packageManager.getPackageInfo(it.packageName, 0)
                                    callback.success(packageInfo.versionCode)
                                }

                                StringLookup.get(295) -> {
                                    val packageInfo =
                                        it.packageManager.getPackageInfo(it.packageName, 0)
                                    callback.success(packageInfo.versionName)
                                }
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // Only a package-not-found failure is caught, and it is reported as a success
                    // carrying a fixed looked-up string rather than as a failure.
                    callback.success(StringLookup.get(296))
                }
            }

            else -> {
                if (method == StringLookup.get(281)) {
                    // Back navigation is dispatched before the URL is parsed, so it still happens
                    // when requestParams is malformed or has no URL.
                    bridge.hostFragment?.activity?.onBackPressedDispatcher?.onBackPressed()
                    try {
                        val url = JSONArray(requestParams).getString(0)
                        // An empty first element, or one equal to the looked-up sentinel string,
                        // means back-only. Any other value is parsed as a Uri and opened by the
                        // fragment's navigator.
                        if (url != null && url.isNotEmpty() && url != StringLookup.get(285)) {
                            bridge.hostFragment?.let { fragment ->
                                NavigationHelper.navigatorFor(fragment)?.openUri(
                                    Uri.parse(url),
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Parse or navigation errors are only printed, and no callback is made on
                        // this path.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 设置安全标志
     */
    fun setSecureFlag(enabled: Boolean) {
        if (enabled) {
            // bridge.context must be a MainActivity, or the cast throws ClassCastException. Action
            // 3 calls this from the fragment's lifecycle scope.
            WindowFlagUtils.clearFlags((bridge.context as MainActivity).window, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            WindowFlagUtils.setFlags(
                (bridge.context as MainActivity).window,
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }

        // 同步状态到 ScreenSecurityObserver
        ScreenSecurityObserver.instance.secureEnabled = enabled
    }

    companion object {
        @JvmStatic
        suspend fun handleAsync(
            bridge: NativeApiHandler,
            requestParams: String,
            callback: CallBackFunction,
        ) {
            // runCatching turns malformed JSON into null, and optString(0, null) gives null when
            // the first element is missing, so both cases reach the empty check below.
            val lang =
                runCatching { JSONArray(requestParams).optString(0, null) }
                    .getOrNull()

            // A missing or empty language fails the call before any locale change, which also
            // keeps the non-null assertion below from throwing.
            if (!TextUtils2.isNotEmpty(lang)) {
                callback.failed(StringLookup.get(274))
                return
            }

            LocaleUpdater.setLocale(lang!!)

            callback.success()
        }

        @JvmStatic
        fun JSONObject.toObjectMap(): LinkedHashMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            val keys = this.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = this.get(key)
            }
            return map
        }

        @JvmStatic
        fun JSONObject.toStringMap(): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            val keys = this.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getString coerces non-string values to text, so {"n":1} gives "n" -> "1". A JSON
                // null value throws, so every header must be present.
                map[key] = this.getString(key)
            }
            return map
        }
    }
}
