/*
 * Answers JavaScript bridge actions about push notifications: each call to handler parses the data
 * string as a JSON array, picks a branch by comparing the action with looked-up strings, and
 * answers through the given CallBackFunction. Settings are read and written through PushSettings,
 * while push start, stop, token and updates go to the shared PushManager. Local notifications are
 * scheduled, cancelled and fetched through NotificationScheduler and NotificationDao. The
 * permission flow has two halves: requestNotificationPermission parks the callback in
 * pendingCallback and launches the system dialog, and the launcher registered in initialize
 * answers it with a state from checkPermissionState. initialize must run first, or there is no
 * launcher to show the dialog. Several branches block the calling thread with runBlocking, and two
 * answer later from Dispatchers.IO.
 */
package com.sc.next.android.jshandler

import android.os.Build
import android.support.v4.media.session.g_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.push.TokenHolder
import appref.AppHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sc.next.android.pushNotification.PushManager
import com.sc.next.android.pushNotification.PushSettings
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import json.TypeTokens
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import permissions.PermissionHelper
import prefs.settingsDataStore
import source.DataSource
import storage.NotificationDao
import storage.NotificationScheduler
import app.secure.StringLookup
import ui.KoinContext

/**
 * Handles notification settings, notification permission and local notification
 * requests coming from JavaScript.
 */
class NotificationJsHandler(
    private val bridgeInterface: BridgeInterface
) : BridgeHandler, KoinComponent {

    /**
     * Points Koin lookups, such as the inject() delegates below, at the container held by
     * KoinContext rather than a global one.
     */
    override fun getKoin(): Koin = KoinContext.get()

    /**
     * Taken from the shared lazy, so every handler instance drives the same PushManager and sees
     * the same isEnabled flag.
     */
    private val NotificationViewModel: PushManager =
        PushManager.sharedLazy.value
    
    private val privacySettingsRepository = PushSettings.INSTANCE
    private val dataSource = DataSource(AppHolder.application)
    val notificationDao = NotificationDao(AppHolder.application)
    val notificationScheduler = NotificationScheduler(AppHolder.application)
    val lazyPayload = lazy<Any?> { GsonBuilder().create() }
    val gson = Gson()
    private val permHelper: PushHelper by inject()
    /** The push token's holder, from the same container on first use (SuspendActionLambda kind 0 reads the token through it). */
    @JvmField
    val lazyHelper: Lazy<TokenHolder> = inject()

    companion object {
        @JvmField
        val ACTIONS: Set<String> =
            setOf(
                StringLookup.get(1014),
                StringLookup.get(1015),
            )

        /** The answer map of a permission state, as the permission launcher's result sends it. */
        @JvmStatic
        fun buildResult(state: PermissionState): Map<String, Any?> =
            mapOf(StringLookup.get(1018) to state.code, StringLookup.get(1019) to state.state)

        /** [fetchLocalNotification] of [handler], in the static form its Java continuation calls. */
        @JvmStatic
        suspend fun fetchLocalNotification(handler: NotificationJsHandler, jsonArray: JSONArray, callback: CallBackFunction) =
            handler.fetchLocalNotification(jsonArray, callback)
    }

    // ─── Permission Launcher ──────────────
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Holds at most one waiting permission request. requestNotificationPermission sets it, and the
     * launcher result clears it.
     */
    @JvmField
    var pendingCallback: CallBackFunction? = null

    /**
     * Registers the permission launcher at most once. If no host fragment exists yet, nothing is
     * registered, and a later call can try again.
     */
    override fun initialize() {
        super.initialize()
        val hostFragment = bridgeInterface.getHostFragment()
        if (hostFragment != null && permissionLauncher == null) {
            permissionLauncher = hostFragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { _ ->
                // Resolve the waiting request with the state after the system dialog.
                val pending = pendingCallback ?: return@registerForActivityResult
                // Cleared before answering, so a request made from inside the answer is not
                // mistaken for this one and failed as stale.
                pendingCallback = null
                // The granted map from the dialog is ignored. The answer is recomputed from the
                // platform state and the stored asked-before flag.
                pending.success(runBlocking { checkPermissionState() }.toResultMap())
            }
        }
    }

    // ─── Main Handler ──────────────
    @Throws(JSONException::class)
    override fun handler(
        action: String,
        data: String,
        callback: CallBackFunction
    ) {
        // Parsing happens outside every try block, so malformed data throws JSONException to the
        // caller and no callback is invoked.
        val jsonArray = JSONArray(data)

        // An action matching no branch falls through silently, and the callback is never called.
        when {
            action == StringLookup.get(1030) -> {
                try {
                    val settings = jsonArray.getJSONObject(0)
                    val timDection = settings.optString(StringLookup.get(1031))
                    val permission = settings.getString(StringLookup.get(1032))
                    
                    // Update internal state
                    NotificationViewModel.isEnabled = true
                    // start runs on the manager's own scope. The success below is sent without
                    // waiting for it to finish.
                    NotificationViewModel.scope.launch { NotificationViewModel.start() }
                    
                    callback.success()
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1033) -> {
                try {
                    NotificationViewModel.isEnabled = false
                    // isEnabled is cleared before stop, so the flag already reads false while
                    // stopping runs.
                    NotificationViewModel.stop()
                    callback.success()
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            // Reads the enabled flag and three options back to JavaScript under the same keys the
            // write branch below accepts.
            action == StringLookup.get(1034) -> {
                try {
                    val g = privacySettingsRepository.isEnabled()
                    val reg = privacySettingsRepository.getFirstOption()
                    val k = privacySettingsRepository.getSecondOption()
                    val name = privacySettingsRepository.getThirdOption()

                    callback.success(
                        mapOf(
                            StringLookup.get(1038) to g,
                            StringLookup.get(1037) to reg,
                            StringLookup.get(1036) to k,
                            StringLookup.get(1035) to name,
                        )
                    )
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1039) -> {
                try {
                    val settings = jsonArray.getJSONObject(0)
                    // optJSONObject returns null only when the nested object is missing, and only
                    // then is the looked-up default used. If the object exists but lacks the key,
                    // optString yields an empty string, which is stored as is.
                    val mlsDection = settings.optJSONObject(StringLookup.get(1041))
                        ?.optString(StringLookup.get(1042)) ?: StringLookup.get(1043)

                    privacySettingsRepository.setNestedOption(mlsDection)
                    privacySettingsRepository.setEnabled(settings.optBoolean(StringLookup.get(1038)))
                    privacySettingsRepository.setSecondOption(settings.optString(StringLookup.get(1036)))
                    privacySettingsRepository.setFirstOption(settings.optString(StringLookup.get(1037)))
                    privacySettingsRepository.setThirdOption(settings.optString(StringLookup.get(1035)))

                    // Reads the flag back after writing it. The system permission is requested
                    // only when JavaScript has just enabled the setting.
                    if (privacySettingsRepository.isEnabled()) {
                        PermissionHelper.requestPermission(
                            bridgeInterface.getContext()
                        )
                    }

                    // launchRequest answers the callback itself, both on success and on failure.
                    // Nothing after this line may answer it again.
                    launchRequest(jsonArray, callback)
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1044) -> {
                // The first argument is a JSON array of LocalNotificationEntity objects
                try {
                    // The first argument is a JSON string, not an embedded array. getString(0)
                    // throws when it is missing, and that failure is sent to the callback.
                    val entities: List<LocalNotificationEntity> = gson.fromJson(
                        jsonArray.getString(0),
                        TypeTokens.listTypeOf(LocalNotificationEntity::class.java)
                    )
                    runBlocking {
                        // Entities are scheduled one by one. If the third of five throws, the
                        // first two stay scheduled and the callback reports failure.
                        for (entity in entities) {
                            notificationScheduler.schedule(entity)
                        }
                        callback.success()
                    }
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            // Runs in a fresh scope, so handler returns at once. An exception from cancelAll
            // reaches the exception handler, which fails the callback.
            action == StringLookup.get(1046) -> {
                CoroutineScope(
                    SupervisorJob() + CoroutineExceptionHandler { _, e -> callback.failed(e.message) }
                ).launch(Dispatchers.IO) {
                    notificationScheduler.cancelAll()
                    callback.success()
                }
            }

            action == StringLookup.get(1047) -> {
                try {
                    // fetchLocalNotification catches its own errors. This catch only sees failures
                    // from runBlocking itself.
                    runBlocking { fetchLocalNotification(jsonArray, callback) }
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1048) -> {
                try {
                    runBlocking { launchRequest(jsonArray, callback) }
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1049) -> {
                try {
                    runBlocking { requestNotificationPermission(callback) }
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            action == StringLookup.get(1050) -> {
                try {
                    runBlocking { launchRequest(jsonArray, callback) }
                } catch (e: Exception) {
                    callback.failed(e.message)
                }
            }

            // Answers success asynchronously without doing any other work.
            action == StringLookup.get(1051) -> {
                CoroutineScope(
                    SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
                ).launch(Dispatchers.IO) {
                    callback.success()
                }
            }

            action == StringLookup.get(1052) -> {
                // Blocks until the token fetch returns, then sends its result, which may be null,
                // as the success value.
                callback.success(runBlocking { NotificationViewModel.fetchToken() })
            }

            action == StringLookup.get(1053) -> {
                requestNotificationPermission(callback)
            }
            action == StringLookup.get(1054) -> {
                requestNotificationPermission(callback)
            }
            // Returns the same state as buildResult, but under a different pair of keys.
            action == StringLookup.get(1055) -> {
                val state = runBlocking { checkPermissionState() }
                callback.success(
                    mapOf(
                        StringLookup.get(1056) to state.state,
                        StringLookup.get(1057) to state.code
                    )
                )
            }
        }
    }

    /**
     * Fetch a single LocalNotificationEntity by the id given as first argument and return it.
     */
    suspend fun fetchLocalNotification(jsonArray: JSONArray, callback: CallBackFunction) {
        try {
            // The first argument is the notification id. A missing argument throws and is reported
            // through failed.
            val uniqueId = jsonArray.getString(0)
            val row = g_2.o(notificationDao.getById(uniqueId)) as LocalNotificationEntity?
            callback.success(row)
        } catch (e: Exception) {
            callback.failed(e.message)
        }
    }

    /**
     * Return PermissionState as a standard map.
     */
    private fun PermissionState.toResultMap(): Map<String, Any?> = buildResult(this)

    // ─── Permission Request ──────────────

    /**
     * Reads a flag and a value from the first argument and hands them to the push manager.
     * Failures are logged and reported to [callback].
     */
    private fun launchRequest(
        jsonArray: JSONArray,
        callback: CallBackFunction
    ) {
        try {
            val settings = jsonArray.getJSONObject(0)
            // toBoolean is true only for the text "true" in any letter case. A missing key gives
            // "", and "yes" also gives false.
            val enabled = settings.optString(StringLookup.get(1020)).toBoolean()
            val value = settings.optString(StringLookup.get(1021))
            // The update blocks the caller until it finishes, so success is sent only after
            // PushManager has applied the value.
            runBlocking { NotificationViewModel.update(value, enabled) }
            callback.success()
        } catch (e: Exception) {
            Logger.log(StringLookup.get(1022) + e.message)
            callback.failed(e.message)
        }
    }

    /**
     * Trigger the system notification runtime permission dialog.
     *
     * - API < 33: resolves immediately with [PermissionState.GRANTED].
     * - Otherwise: fails a still waiting callback with [PermissionState.BLOCKED], stores
     *   [callback] as [pendingCallback], records that the permission was asked for and
     *   launches the system dialog. The result is delivered by the launcher's callback.
     */
    private fun requestNotificationPermission(callback: CallBackFunction) {
        // Below API 33, notifications need no runtime permission, so the else branch grants right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A request still waiting from an earlier call is answered BLOCKED before being
            // replaced, so it is not left unanswered.
            pendingCallback?.failed(PermissionState.BLOCKED.toResultMap())
            pendingCallback = callback
            runBlocking {
                // Written before launching, so checkPermissionState can tell "never asked"
                // (DENIED) apart from "asked and refused" once the dialog closes.
                settingsDataStore.edit { it[booleanPreferencesKey(StringLookup.get(1025))] = true }
            }
            // If initialize found no host fragment, the launcher is null, nothing launches and the
            // callback stays in pendingCallback.
            permissionLauncher?.launch(arrayOf(StringLookup.get(1023)))
        } else {
            callback.success(PermissionState.GRANTED.toResultMap())
        }
    }

    /**
     * Check the current notification permission state.
     *
     * Order of checks:
     * 1. API < 33 → granted
     * 2. notifications enabled for the app → granted
     * 3. stored flag not set → denied
     * 4. rationale should be shown → denied
     * 5. otherwise → blocked
     */
    suspend fun checkPermissionState(): PermissionState {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return PermissionState.GRANTED

        val context = bridgeInterface.getContext()

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return PermissionState.GRANTED
        }

        // The stored flag is null until requestNotificationPermission first writes it. Null counts
        // as not asked, so the answer is DENIED.
        val Method = settingsDataStore.data
            .map { it[booleanPreferencesKey(StringLookup.get(1025))] }
            .first()
        if (Method != true) return PermissionState.DENIED

        val fragment = bridgeInterface.getHostFragment()
        // On Android, shouldShowRequestPermissionRationale is false both before the first request
        // and after a permanent refusal. The stored flag has already ruled out the first case. A
        // missing fragment counts as false and falls through to BLOCKED.
        val shouldShowRationale = fragment?.shouldShowRequestPermissionRationale(StringLookup.get(1026)) ?: false

        if (shouldShowRationale) {
            return PermissionState.DENIED
        }

        return PermissionState.BLOCKED
    }

}
