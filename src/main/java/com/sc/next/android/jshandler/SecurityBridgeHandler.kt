/*
 * Answers JavaScript bridge actions about biometrics, device identity and stored security
 * settings, built around one process-wide BiometricCrypto and a KeyHelper made from the bridge
 * context. handler maps each action name from StringLookup either to an inline step or to a helper
 * method. Inline steps mostly run BiometricCleanupTask or KeyAliasTask on store through
 * runBlocking, which blocks the calling thread until the task ends. authenticate and bindBiometric
 * pass the callback on to ComposeCallback or to KeyHelper result handlers, so their answer comes
 * later. Most failures are reported with fixed StringLookup messages rather than exception text.
 */
package com.sc.next.android.jshandler

import android.content.Context
import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.collections.ArrayUtils
import app.biometric.BiometricCleanupTask
import app.biometric.BiometricCrypto
import app.biometric.KeyAliasTask
import app.biometric.PromptInfo
import callbacks.ResultHandlers
import androidx.biometric.BiometricManager
import com.google.gson.Gson
import com.sc.next.android.R
import com.sc.next.android.pushNotification.PushStartLambda
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import app.crypto.EncryptedDataStoreHolder
import app.crypto.HexDigits
import java.security.InvalidKeyException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import keys.KeyHelper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.log.Logger2
import org.json.JSONArray
import app.secure.StringLookup
import app.session.SessionCoroutineExceptionHandler

class SecurityBridgeHandler(@JvmField val bridge: BridgeInterface) : BridgeHandler {
    /**
     * Shared with every other instance in the process through BiometricCrypto.instance, so state
     * written through one handler can be seen by all of them.
     */
    @JvmField
    val store: BiometricCrypto

    @JvmField
    val keyHelper: KeyHelper?

    init {
        val context = bridge.context
        val dataStore = EncryptedDataStoreHolder.factory.getHolder()
        // Shared store instance, created once under the class lock
        var instance = BiometricCrypto.instance
        // The first check skips the lock when the instance already exists; the second check inside
        // the lock stops two racing threads from each building their own instance.
        if (instance == null) {
            synchronized(BiometricCrypto.lock) {
                instance = BiometricCrypto.instance
                if (instance == null) {
                    // The application context is passed so the shared instance holds no activity.
                    instance = BiometricCrypto(context.applicationContext, dataStore)
                    BiometricCrypto.instance = instance
                }
            }
        }
        store = instance!!
        keyHelper = KeyHelper(bridge.context)
    }

    override fun handler(action: String, body: String, onOk: CallBackFunction) {
        // spec is the general failure text, used for unknown actions and for any exception that
        // reaches the catch below.
        val spec = StringLookup.lookup(521)
        val sysError = StringLookup.lookup(525)
        try {
            when (action) {
                StringLookup.lookup(526) -> {
                    pushNotificationGetStatus(onOk)
                    // Each handled case returns, so reaching the failed(spec) after the when means
                    // the action name matched nothing.
                    return
                }
                StringLookup.lookup(527) -> {
                    runBlocking(block = BiometricCleanupTask(store, null, 4))
                    onOk.success()
                    return
                }
                StringLookup.lookup(528) -> {
                    bindBiometric(onOk, body)
                    return
                }
                StringLookup.lookup(529) -> {
                    getDeviceId(onOk)
                    return
                }
                StringLookup.lookup(530) -> {
                    val array = JSONArray(body)
                    // An empty array throws and is reported as spec; a non-string first element is
                    // passed on as its JSON text, so 5 becomes "5".
                    val topic = array[0].toString()
                    runBlocking(block = KeyAliasTask(store, topic, null, 2))
                    onOk.success()
                    return
                }
                StringLookup.lookup(532) -> {
                    // In BiometricManager, 0 is BIOMETRIC_SUCCESS and 11 is
                    // BIOMETRIC_ERROR_NONE_ENROLLED, so hardware with enrolled biometrics and
                    // hardware without them get different answers.
                    when (BiometricManager.from(bridge.context).canAuthenticate()) {
                        0 -> {
                            onOk.success(StringLookup.lookup(534))
                            return
                        }
                        11 -> {
                            onOk.success(StringLookup.lookup(533))
                            return
                        }
                        else -> {
                            onOk.success(sysError)
                            return
                        }
                    }
                }
                StringLookup.lookup(535) -> {
                    when (BiometricManager.from(bridge.context).canAuthenticate()) {
                        // Here enrolled and not-enrolled give the same answer, so this action only
                        // tells whether usable biometric hardware exists.
                        0, 11 -> {
                            onOk.success(StringLookup.lookup(536))
                            return
                        }
                        else -> {
                            onOk.success(sysError)
                            return
                        }
                    }
                }
                StringLookup.lookup(537) -> {
                    try {
                        // When keyHelper is null nothing is deleted, yet success is still
                        // reported.
                        keyHelper?.deleteKey(bridge.context)
                        onOk.success()
                        return
                    } catch (e: Exception) {
                        onOk.failed(spec)
                        return
                    }
                }
                StringLookup.lookup(538) -> {
                    // The result is cast to String?, so a non-string result throws
                    // ClassCastException and is reported as spec, the same as a null result.
                    val storedValue = runBlocking(EmptyCoroutineContext, BiometricCleanupTask(store, null, 2)) as String?
                    if (storedValue != null) {
                        onOk.success(storedValue)
                    } else {
                        onOk.failed(spec)
                    }
                    return
                }
                StringLookup.lookup(539) -> {
                    runBlocking(block = BiometricCleanupTask(store, null, 4))
                    onOk.success()
                    return
                }

                StringLookup.lookup(540) -> {
                    authenticate(onOk, body, false)
                    return
                }
                StringLookup.lookup(541) -> {
                    saveSettings(onOk, body)
                    return
                }

            }
            onOk.failed(spec)
        } catch (e: Exception) {
            onOk.failed(spec)
        }
    }

    /**
     * The body is parsed by Gson as an array whose first element must be an object (a Map), or the
     * cast throws and the caller gets lookup(495).
     */
    fun authenticate(onOk: CallBackFunction, body: String, isChange: Boolean) {
        val json = Gson()
        val bridge = bridge
        try {
            val inArray = json.fromJson(body, Array<Any>::class.java)
            val loggedValue = (inArray[0] as Map<*, *>)[StringLookup.lookup(491)]
            Logger2.debug(loggedValue, emptyArray<Any>(), null, 4)
            // Each prompt text falls back to a StringLookup value if reading the string resource
            // throws.
            val promptInfo = PromptInfo(
                runCatching { bridge.context.getString(R.string.biometric_prompt_title) }
                    .getOrDefault(StringLookup.lookup(492)),
                runCatching { bridge.context.getString(R.string.biometric_prompt_description) }
                    .getOrDefault(StringLookup.lookup(493)),
                runCatching { bridge.context.getString(R.string.biometric_prompt_cancel) }
                    .getOrDefault(StringLookup.lookup(494))
            )
            // The prompt flow runs on Dispatchers.Main, and ComposeCallback receives onOk and
            // isChange and answers when the flow ends.
            CoroutineScope(
                SupervisorJob() + SessionCoroutineExceptionHandler(
                    CoroutineExceptionHandler.Key,
                    4
                )
            ).launch(
                Dispatchers.Main,
                block = ComposeCallback(
                    isChange,
                    this,
                    promptInfo,
                    onOk,
                    null
                )
            )
        } catch (e: Exception) {
            onOk.failed(StringLookup.lookup(495))
        }
    }

    /**
     * Two checks can fail the call before the status map is built, and each fails with spec: one
     * on the stored hex value, and, when the stored flag is true, one on the keystore key.
     */
    fun pushNotificationGetStatus(onOk: CallBackFunction) {
        val spec = StringLookup.lookup(496)
        val def = StringLookup.lookup(500)
        val blockingContext = EmptyCoroutineContext
        try {
            val stored = runBlocking(blockingContext, BiometricCleanupTask(store, null, 1))
            val storedHex = stored as String?
            val keyByte = if (storedHex != null) HexDigits.parseHex(storedHex) else null
            if (keyByte != null) {
                val key = store.keyStoreHelper.getOrCreateKey(StringLookup.lookup(497))
                // The GCM parameters use a 128-bit tag and the bytes taken by
                // ArrayUtils.copyRange(0, 12, keyByte) as the IV; an unusable key makes
                // cipher.init throw, which this catch reports as spec.
                val iv = GCMParameterSpec(128, ArrayUtils.copyRange(0, 12, keyByte))
                val cipher = Cipher.getInstance(StringLookup.lookup(498))
                cipher.init(Cipher.DECRYPT_MODE, key, iv)
            }
        } catch (e: Exception) {
            onOk.failed(spec)
            return
        }

        // The second check runs only when the task with argument 6 returns true and keyHelper
        // exists.
        val enabled = runBlocking(blockingContext, BiometricCleanupTask(store, null, 6)) as Boolean
        if (enabled) {
            val keyHardware = keyHelper
            if (keyHardware != null) {
                val alias = StringLookup.lookup(501)
                // load(null) initialises the keystore; if that fails, ks is null and the key check
                // is skipped, not failed.
                val ks = try {
                    KeyStore.getInstance(StringLookup.lookup(502)).apply { load(null) }
                } catch (e: Exception) {
                    null
                }
                // An invalidated key is reported as a failure, any other key error is ignored
                val key = if (ks != null) {
                    try {
                        ks.getKey(alias, null)
                    } catch (e: Exception) {
                        if (e is KeyPermanentlyInvalidatedException || e is InvalidKeyException) {
                            onOk.failed(spec)
                            return
                        }
                        null
                    }
                } else null
                if (key != null) {
                    val context = keyHardware.context
                    // The preferences file name is alias followed by the secure setting read with
                    // lookup(504), or alias + def when that setting is null.
                    val androidId = Settings.Secure.getString(
                        context.contentResolver,
                        StringLookup.lookup(504)
                    )
                    val vector: ByteArray? = context.getSharedPreferences(
                        alias + (androidId ?: def), Context.MODE_PRIVATE
                    ).getString(StringLookup.lookup(505), null)
                        ?.let { encoded ->
                            runCatching {
                                Base64.decode(encoded, Base64.NO_WRAP)
                            }.getOrElse {
                                runCatching {
                                    Base64.decode(encoded, Base64.DEFAULT)
                                }.getOrNull()
                            }
                        }
                    if (vector != null) {
                        try {
                            Cipher.getInstance(StringLookup.lookup(506)).init(
                                Cipher.DECRYPT_MODE,
                                key,
                                IvParameterSpec(vector)
                            )
                        } catch (e: Exception) {
                            // Only key-invalidation errors fail the call; any other exception from
                            // getInstance or init is ignored and the status map is still returned.
                            if (e is KeyPermanentlyInvalidatedException || e is InvalidKeyException) {
                                onOk.failed(spec)
                                return
                            }
                        }
                    }
                }
            }
        }
        // The map holds three entries: the task 3 string or def, the task 0 string or def, and the
        // task 5 boolean or false.
        val map = mutableMapOf<String, Any>()
        val key = runBlocking(blockingContext, BiometricCleanupTask(store, null, 3)) as String?
        map[StringLookup.lookup(507)] = key ?: def
        map[StringLookup.lookup(508)] = runBlocking(blockingContext, BiometricCleanupTask(store, null, 0)) as String? ?: def
        map[StringLookup.lookup(509)] = runBlocking(blockingContext, BiometricCleanupTask(store, null, 5)) as Boolean? ?: false
        onOk.success(map)
    }

    /**
     * The same map is given to bind and to BridgeLambda, so values that bind puts into it can
     * reach the final callback.
     */
    fun bindBiometric(onOk: CallBackFunction, body: String) {
        try {
            val map = mutableMapOf<String, Any>()
            val keyHardware = keyHelper?.takeIf { it.isHardwareAvailable() }
            if (keyHardware == null) {
                // Without a KeyHelper, or without available hardware, the caller gets an empty map
                // with success, not a failure.
                onOk.success(map)
                return
            }
            val context = bridge.context
            // If the bridge context is not a FragmentActivity this cast throws, and the catch
            // reports lookup(511).
            val activity = bridge.context as FragmentActivity
            keyHardware.bind(
                context,
                activity,
                body,
                map,
                ResultHandlers(
                    BridgeLambda(this, body, onOk, map, 0),
                    BindEventCallback(onOk, 0),
                    BindEventCallback(onOk, 1),
                    BindEventCallback(onOk, 2),
                    BindEventCallback(onOk, 3)
                )
            )
        } catch (e: Exception) {
            onOk.failed(StringLookup.lookup(511))
        }
    }

    fun getDeviceId(onOk: CallBackFunction) {
        val defaultId = StringLookup.lookup(512)
        val deviceId = StringLookup.lookup(513)
        val hardwareRecognized = StringLookup.lookup(514)

        try {
            val map = mutableMapOf<String, Any>()
            // Defaults are set first, so the map always holds both keys even when keyHelper is
            // null.
            map[hardwareRecognized] = false
            map[deviceId] = defaultId
            val keyHardware = keyHelper
            if (keyHardware != null) {
                val context = bridge.context
                map[hardwareRecognized] = keyHardware.isHardwareAvailable()
                // ANDROID_ID is read only when hardware is available; a null setting falls back to
                // defaultId.
                val androidId = if (map[hardwareRecognized] as Boolean)
                    Settings.Secure.getString(context.contentResolver, StringLookup.lookup(516))
                        ?: defaultId else defaultId
                map[deviceId] = androidId
            }
            onOk.success(map)
        } catch (e: Exception) {
            onOk.failed(StringLookup.lookup(517))
        }
    }

    fun saveSettings(onOk: CallBackFunction, body: String) {
        // saveSettings has no try block, so a malformed body or a missing field throws to
        // handler's catch and is reported as spec; writes that already ran are not undone.
        val jsonLoginObj = JSONArray(body).getJSONObject(0)
        val passcode = jsonLoginObj.getString(StringLookup.lookup(518))
        runBlocking(block = KeyAliasTask(store, passcode, null, 4))
        val userId = jsonLoginObj.getString(StringLookup.lookup(519))
        runBlocking(block = KeyAliasTask(store, userId, null, 0))
        val setPasscodeLogin = jsonLoginObj.getBoolean(StringLookup.lookup(520))
        // The three writes run in order (passcode, user id, then the login flag), each blocking
        // until done.
        runBlocking(block = PushStartLambda(store, setPasscodeLogin, null, 1) as suspend CoroutineScope.() -> Any?)
        onOk.success()
    }
}
