/*
 * Answers JavaScript bridge calls, and the mode passed at construction decides which group of
 * actions an instance accepts. Mode 0 reads or replaces the nonce held by the SessionMaintainer
 * from ConfigLazyHolder, mode 1 writes one key/value pair through KeyStoreWriter, and any other
 * mode sets WebAnalyticsContext fields or starts background coroutines. Action names and messages
 * come from StringLookup by index, and request bodies are read as JSON arrays. Coroutines are
 * launched on Dispatchers.IO in a new scope with a SupervisorJob, so success is reported once the
 * work is started, not once it finishes.
 */
package com.sc.next.android.jshandler

import analytics.WebAnalyticsContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sc.next.android.audio.StopPlaybackCoroutine
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.CallBackFunction
import graph.ConfigLazyHolder
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import app.secure.StringLookup
import app.session.SessionCoroutineExceptionHandler
import app.session.SessionMaintainer
import storage.KeyStoreWriter
import n3.SuspendBlock
import app.text.StringUtils2

/**
 * mode is fixed per instance, so each handler object serves only one group of actions, and the
 * same action name can mean different things in different modes.
 */
class ConfigBridgeHandler(@JvmField val mode: Int) : BridgeHandler {
    override fun handler(action: String, body: String, onOk: CallBackFunction) {
        when (mode) {
            0 -> {
                val messagePrefix = StringLookup.lookup(479)
                try {
                    if (action == StringLookup.lookup(483)) {
                        // The read takes this handler's lock first and the holder's lock second;
                        // keep that order anywhere both locks are held, or two threads can
                        // deadlock.
                        val nonce = synchronized(this) {
                            val holder = ConfigLazyHolder.lazy.value as SessionMaintainer
                            synchronized(holder) {
                                holder.nonce
                            }
                        }
                        onOk.success(nonce)
                    } else if (action == StringLookup.lookup(484)) {
                        // optString(0, null) gives null when the array is empty, so a body of "[]"
                        // fails with messagePrefix + action + lookup(485), while a body that is
                        // not a JSON array throws and reaches the catch below.
                        val nonceInstance = JSONArray(body).optString(0, null)
                        if (nonceInstance == null) {
                            onOk.failed(messagePrefix + action + StringLookup.lookup(485))
                        } else {
                            synchronized(this) {
                                (ConfigLazyHolder.lazy.value as SessionMaintainer).setNonce(nonceInstance)
                            }
                            onOk.success()
                        }
                    } else {
                        onActionNotExist(onOk, action)
                    }
                } catch (e1: Exception) {
                    // Any exception, whether from JSON parsing or from the cast of the lazy value
                    // to SessionMaintainer, is reported with its message alone and no action name.
                    onOk.failed(e1.message)
                }
            }
            1 -> {
                try {
                    if (action == StringLookup.lookup(478)) {
                        // The body needs at least two entries: "[\"k\"]" makes getString(1) throw,
                        // the catch reports it, and nothing is written.
                        val strArr = JSONArray(body)
                        val key = strArr.getString(0)
                        val value = strArr.getString(1)
                        KeyStoreWriter.put(key, value)
                        onOk.success()
                    } else {
                        onActionNotExist(onOk, action)
                    }
                } catch (e1: Exception) {
                    onOk.failed(e1.message)
                    return
                }
            }
            else -> {
                // When no case matches, this prefix goes in front of the unknown action name in
                // the failure message.
                val objectErr = StringLookup.lookup(465);
                try {
                    when (action) {
                        StringLookup.lookup(469) -> {
                            scheduleTask(onOk, body);
                        }
                        StringLookup.lookup(470) -> {
                            try {
                                // The scope belongs to no lifecycle, and errors inside the
                                // coroutine go to SessionCoroutineExceptionHandler, so onOk never
                                // learns how the work ends.
                                CoroutineScope(
                                    SupervisorJob() + SessionCoroutineExceptionHandler(
                                        CoroutineExceptionHandler.Key,
                                        17
                                    )
                                ).launch(
                                    Dispatchers.IO,
                                    block = SuspendBlock(2, null, 4) as suspend CoroutineScope.() -> Unit
                                )
                                onOk.success()
                            } catch (e: Exception) {
                                onOk.failed(e.message)
                            }
                        }
                        StringLookup.lookup(471) -> {
                            downloadIfMissing(onOk, body);
                        }
                        StringLookup.lookup(472) -> {
                            // Only an empty body gives a bare failed(); a non-empty body that is
                            // not a JSON array throws, and the outer catch reports action +
                            // lookup(474) + message.
                            val bodyLength = body.length.takeIf { it > 0 }
                            if (bodyLength != null) {
                                WebAnalyticsContext.entryPoint =
                                    JSONArray(body).getString(0)
                                onOk.success()
                            } else {
                                onOk.failed()
                            }
                        }
                        StringLookup.lookup(473) -> {
                            setConfigMap(onOk, body);
                        }
                        else -> {
                            onOk.failed(objectErr + action);
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onOk.failed("$action${StringLookup.lookup(474)}${e.message}")
                }
            }
        }

    }

    fun setConfigMap(onOk: CallBackFunction, body: String) {
        // An empty body fails with no message, and a non-empty body must be an array whose first
        // element is a JSON object.
        val nonEmptyBody = body.takeIf { it.length > 0 }
        if (nonEmptyBody != null) {
            val jsonLoginObj = JSONArray(nonEmptyBody).getJSONObject(0)
            // The TypeToken keeps the generic type so Gson builds a HashMap<String, Any>; by
            // default Gson turns JSON numbers in such a map into Double, so 3 arrives as 3.0.
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            val map: HashMap<String, Any> = Gson().fromJson<HashMap<String, Any>>(jsonLoginObj.toString(), type)
            // The whole parameter map is replaced, not merged, so keys missing from this call are
            // dropped.
            WebAnalyticsContext.analyticsParams = map
            onOk.success()
        } else {
            onOk.failed()
        }
    }

    fun scheduleTask(onOk: CallBackFunction, body: String) {
        val nonEmptyBody = body.takeIf { it.length > 0 }
        if (nonEmptyBody != null) {
            val jsonLoginObj = JSONArray(nonEmptyBody).getJSONObject(0)
            // text is cut at the first lookup(463); if that delimiter is absent, substringBefore
            // returns text unchanged because text is also the fallback value.
            val text = jsonLoginObj.getString(StringLookup.lookup(461))
            CoroutineScope(
                SupervisorJob() + SessionCoroutineExceptionHandler(
                    CoroutineExceptionHandler.Key,
                    15
                )
            ).launch(
                Dispatchers.IO,
                block = ScriptCoroutine(
                    text.substringBefore(
                        StringLookup.lookup(463),
                        text
                    ), jsonLoginObj.getString(StringLookup.lookup(464)),
                    null,
                    1
                ) as suspend CoroutineScope.() -> Unit
            )
            // Success is reported before ScriptCoroutine runs, and a missing field at 141 or in
            // the getString call throws out to the handler's catch before any launch.
            onOk.success()
        } else {
            onOk.failed()
        }
    }

    fun downloadIfMissing(onOk: CallBackFunction, body: String) {
        try {
            // An empty array makes getString(0) throw, which becomes failed(message); a blank key
            // skips the launch but is still reported as success.
            val configKey = JSONArray(body).getString(0) as String
            if (!StringUtils2.isBlank(configKey)) {
                CoroutineScope(
                    SupervisorJob() + SessionCoroutineExceptionHandler(
                        CoroutineExceptionHandler.Key,
                        16
                    )
                ).launch(
                    Dispatchers.IO,
                    block = StopPlaybackCoroutine(configKey, null, 6) as suspend CoroutineScope.() -> Unit
                )
            }
            onOk.success()
        } catch (e: Exception) {
            onOk.failed(e.message)
            return
        }
    }

}
