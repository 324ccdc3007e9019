/*
 * Handles web bridge actions in two modes selected by the logic constructor value. With logic 0 it
 * accepts one action that parses a web config into WebConfigStore and derives base URLs from it.
 * That action then broadcasts an event, may switch the app locale to the config's environment,
 * initialises FeedbackManager and replies with success or an error text. Any other logic value
 * serves two actions: one loads the locale and returns the user id, the other refreshes the
 * locale. Unknown actions go to onActionNotExist, and several steps block the calling thread with
 * runBlocking.
 */
package com.sc.next.android.jshandler

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import logging.Logger
import com.google.gson.Gson
import com.sc.next.android.config.WebConfigEntity
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import app.events.GlobalEventBus
import feedback.FeedbackManager
import kotlinx.coroutines.runBlocking
import app.config3.LocaleUpdater
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.content.Context
import app.lifecycle.TextUtils2
import ui.KoinContext
import webconfig.WebConfigStore
import app.secure.aa_2

class WebActionHandler(private val bridge: BridgeInterface, private val logic: Int) : BridgeHandler,
    KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which is when the user id is looked up.
     */
    private val context: Context by inject()

    override fun handler(action: String, data: String, callback: CallBackFunction) {
        when (logic) {
            0 -> {
                Logger.debug(aa_2.a(139) + action + aa_2.a(140) + data)
                // Parsed before the action is checked, so malformed data throws even for unknown
                // actions.
                val jsonArray = JSONArray(data)
                when (action) {
                    aa_2.a(141) -> {
                        // Only the first element is used, and it must be a JSON object.
                        val info = jsonArray.getJSONObject(0)
                        // A config that fails to parse is only logged; the earlier WebConfigStore
                        // values stay and every later step still runs.
                        try {
                            val config = Gson().fromJson(info.toString(), WebConfigEntity::class.java)
                            WebConfigStore.config = config
                            // A missing domain or path leaves the url null.
                            val common = WebConfigStore.config?.common
                            // Domain and context path are concatenated directly: "d" and "/p" give
                            // "d/p".
                            WebConfigStore.baseUrl =
                                if (common?.cslDomain != null && common.cslContextPath != null) common.cslDomain + common.cslContextPath else null
                            WebConfigStore.expBaseUrl =
                                if (common?.expDomain != null && common.expContextPath != null) common.expDomain + common.expContextPath else null
                        } catch (err: Exception) {
                            Logger.log(Log.ERROR, aa_2.a(143), err.message, null)
                        }
                        // Dispatched whether or not the config parsed.
                        GlobalEventBus.instance.dispatch(aa_2.a(144))
                        var currentLang = aa_2.a(146)
                        // The locale block runs only when the starting string changes under
                        // uppercase().
                        if (currentLang.uppercase() != currentLang) {
                            // Any Throwable in this block is swallowed, so a locale problem never
                            // changes the reply.
                            try {
                                // A null or empty environment skips the locale step entirely.
                                val trimEnv = WebConfigStore.config?.common?.currentEnv?.uppercase()
                                if (TextUtils2.isNotEmpty(
                                        trimEnv
                                    )
                                ) {
                                    // When the lowercased value equals aa_2.a(149) it is compared
                                    // to the environment unchanged; otherwise the stored language
                                    // replaces it.
                                    if (currentLang.lowercase() != aa_2.a(149)) {
                                        // the stored language is loaded on first use
                                        if (LocaleUpdater.language == null) {
                                            runBlocking { LocaleUpdater.load() }
                                        }
                                        // If the language is still null after load, the exception
                                        // thrown here is swallowed below and no update happens.
                                        currentLang = LocaleUpdater.language
                                            ?: throw UninitializedPropertyAccessException(aa_2.a(150))
                                    }
                                    // A differing language is updated to the upper-cased
                                    // environment, and a long toast shows the environment name.
                                    if (currentLang != trimEnv) {
                                        runBlocking { LocaleUpdater.update(trimEnv) }
                                        Toast.makeText(
                                            bridge.context,
                                            aa_2.a(145) + trimEnv,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Success is sent only if error is empty at the end, as checked by
                        // TextUtils.isEmpty.
                        var error = aa_2.a(151)
                        try {
                            // An empty url sets the error text and skips FeedbackManager
                            // initialisation.
                            val cslUrl = WebConfigStore.baseUrl ?: aa_2.a(151)
                            if (cslUrl.isEmpty()) {
                                error = aa_2.a(152)
                            } else {
                                val market = WebConfigStore.config?.common?.market ?: aa_2.a(151)
                                // LinkedHashMap keeps insertion order; the market entry is added
                                // only when non-empty, followed by the fixed pair.
                                val apps = LinkedHashMap<String, String>().apply {
                                    if (TextUtils2.isNotEmpty(market)) {
                                        put(aa_2.a(153), market)
                                    }
                                    put(aa_2.a(154), aa_2.a(155))
                                }
                                FeedbackManager.init(cslUrl, KoinContext.userIdOf(context), apps)
                            }
                        } catch (e: Exception) {
                            // Failure text is the prefix followed by the exception message.
                            error = aa_2.a(156) + e.message
                        }
                        if (TextUtils.isEmpty(error)) {
                            callback.success()
                        } else {
                            callback.failed(error)
                        }
                    }

                    else -> {
                        onActionNotExist(callback, action)
                    }
                }
            }

            else -> {
                when (action) {
                    aa_2.a(137) -> {
                        // The locale load blocks the thread before the user id is returned.
                        runBlocking { LocaleUpdater.load() }
                        callback.success(KoinContext.userIdOf(context))
                    }
                    aa_2.a(138) -> {
                        // runCatching turns any exception from refresh into false, so the caller
                        // always receives a value.
                        callback.success(runCatching { runBlocking { LocaleUpdater.refresh() } }.getOrDefault(false))
                    }
                    else -> {
                        onActionNotExist(callback, action)
                    }
                }
            }
        }

    }
}
