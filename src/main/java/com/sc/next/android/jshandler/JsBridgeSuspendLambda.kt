/*
 * Runs the suspending work behind several web-bridge calls and two native helpers from one class,
 * choosing the branch by the integer mode given at construction. Modes 0 and 1 read JSON arguments
 * from the page, act on session, token, idle-timer or secure-flag objects held by the handler, and
 * report through the bridge callback. The two secondary constructors fill the fields for these two
 * modes. Mode 2 seals or opens a stored secret with the Cipher passed as the invoke argument and
 * hands the string to a waiting continuation. Any other mode downsamples an image from a content
 * Uri and passes it to the QR scanner.
 */
package com.sc.next.android.jshandler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.auth.OAuthToken
import app.session.SessionIdleManager
import app.session.SessionManager2
import app.session.SessionPollLambda
import app.session.TokenRefreshLambda
import app.session.SessionMaintainer
import app.session.UserCacheWriteLambda
import app.log.Logger2
import com.sc.securewebview.jsbridge.CallBackFunction
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import app.supplier.PreferenceReadLambda
import app.bridge2.CipherUtils
import org.json.JSONArray
import app.crypto.HexDigits
import app.biometric.PreferenceWriteLambda
import app.biometric.SecureValueStore
import app.secure.StringLookup
import app.qrscanner.QrScannerViewModel
import java.util.UUID

/**
 * Coroutine body shared by several bridge calls; [mode] selects the action and the
 * other fields hold its arguments.
 */
class JsBridgeSuspendLambda(
    val subject: Any?,
    val target: Any?,
    val consumer: Any?,
    val mode: Int,
) : suspend (Any?) -> Any? {
    /**
     * Holds the remaining argument for modes 0 and 1: the JSON array text in mode 0 and the action
     * name in mode 1. Only the secondary constructors set it, and it stays null otherwise.
     */
    var input: Any? = null

    /**
     * Builds a mode-1 body: subject gets the JSON data, target the handler, consumer the callback,
     * and input the action name that mode 1 switches on.
     */
    constructor(action: String, handler: CoreWebViewBridgeHandler, data: String, callback: CallBackFunction) :
        this(data, handler, callback, 1) {
        input = action
    }

    /**
     * Builds a mode-0 body with the roles swapped from the other constructor: subject holds the
     * action name and input holds the JSON data.
     */
    constructor(data: String, action: String, handler: NativeApiHandler, callback: CallBackFunction) :
        this(action, handler, callback, 0) {
        input = data
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch casts subject, target, consumer and input back to the types its constructor
        // stored. In modes 0 and 1 these casts sit outside the try blocks, so a body built with
        // the wrong types throws ClassCastException without calling the callback.
        when (mode) {
            0 -> {
                val data = input as String
                // The data is parsed before the action name is checked, so malformed JSON throws
                // out of invoke even when the name does not match.
                val args = JSONArray(data)
                // Only this one action is handled here; any other name returns Unit without
                // calling the callback.
                if ((subject as String) == StringLookup.lookup(1303)) {
                    val handler = target as NativeApiHandler
                    val callback = consumer as CallBackFunction
                    try {
                        // Reads a boolean from the first array element. A missing element or key
                        // throws and is reported through callback.failed() with no message.
                        handler.setSecureFlag(args.getJSONObject(0).getBoolean(StringLookup.lookup(1304)))
                        callback.success()
                    } catch (e: Exception) {
                        callback.failed()
                    }
                }
                return Unit
            }
            1 -> {
                val action = input as String
                // Names not matched below fall to the empty else branch, and the callback is never
                // answered.
                when (action) {
                    StringLookup.lookup(1302) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            val userCache = handler.userConfig as SessionMaintainer
                            // Each cache branch locks the shared cache object and blocks with
                            // runBlocking inside the lock, so these calls do not overlap on the
                            // same object. The calling thread stays blocked until
                            // awaitPollingThenStart returns.
                            synchronized(userCache) {
                                runBlocking { SessionPollLambda(userCache).awaitPollingThenStart() }
                            }
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1296) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val data = subject as String
                        val callback = consumer as CallBackFunction
                        try {
                            val entry = JSONArray(data).getJSONObject(0)
                            // optInt yields 0 when its key is absent, but the getString and
                            // getJSONObject reads below throw, so those keys are required.
                            val optInt = entry.optInt(StringLookup.lookup(1297))
                            entry.getString(StringLookup.lookup(1298))
                            val value = entry.getString(StringLookup.lookup(1299))
                            val extras = entry.getJSONObject(StringLookup.lookup(1300))
                            val extrasMap = com.bumptech.glide.f_2.i(extras)
                            val userCache = handler.userConfig as SessionMaintainer
                            synchronized(userCache) {
                                // The write runs under the same lock as the other cache branches,
                                // so it does not interleave with them.
                                runBlocking(block = UserCacheWriteLambda(userCache, optInt, value, extrasMap, null))
                            }
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1290) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val data = subject as String
                        val callback = consumer as CallBackFunction
                        try {
                            val entry = JSONArray(data).getJSONObject(0)
                            // optLong defaults to 0 when the key is missing. The three string keys
                            // are required, and a missing store object leaves store null.
                            val timestamp = entry.optLong(StringLookup.lookup(1291))
                            val sessionId = entry.getString(StringLookup.lookup(1292))
                            val accessToken = entry.getString(StringLookup.lookup(1293))
                            val refreshToken = entry.getString(StringLookup.lookup(1294))
                            val storeJson = entry.optJSONObject(StringLookup.lookup(1295))
                            val store = if (storeJson != null) com.bumptech.glide.f_2.i(storeJson) else null
                            val sessionConfig = handler.appConfig
                            val token = OAuthToken(accessToken, refreshToken)
                            val session = sessionConfig as SessionManager2
                            // The mode-4 refresh body runs to completion before the new timestamp,
                            // session id, store and token are assigned. startJob therefore runs
                            // only after the manager holds the values from this call.
                            runBlocking(block = TokenRefreshLambda(session, null, 4))
                            session.timestamp = timestamp
                            session.sessionId = sessionId
                            session.store = store
                            session.pendingState = token
                            session.startJob()
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1289) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            val userCache = handler.userConfig as SessionMaintainer
                            synchronized(userCache) {
                                // Same locking pattern as the other cache branches, here around
                                // resetSession.
                                runBlocking { SessionPollLambda(userCache).resetSession() }
                            }
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1288) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            (handler.sessionConfig as SessionIdleManager).resetSession()
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1287) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            val session = handler.appConfig as SessionManager2
                            // Same refresh body as the token branch, but with mode 5 and no state
                            // assigned afterwards.
                            runBlocking(block = TokenRefreshLambda(session, null, 5))
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1286) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            val session = handler.appConfig as SessionManager2
                            runBlocking(block = TokenRefreshLambda(session, null, 0))
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1282) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val data = subject as String
                        val callback = consumer as CallBackFunction
                        try {
                            val entry = JSONArray(data).getJSONObject(0)
                            // All three values are required longs. A missing or non-numeric key
                            // throws before any field of the idle manager changes.
                            val idleSeconds = entry.getLong(StringLookup.lookup(1283))
                            val sessionSeconds = entry.getLong(StringLookup.lookup(1284))
                            val maxIdleSeconds = entry.getLong(StringLookup.lookup(1285))
                            val idleManager = handler.sessionConfig as SessionIdleManager
                            idleManager.idleSeconds = idleSeconds
                            idleManager.scheduledAt = sessionSeconds
                            idleManager.maxIdleSecrets = maxIdleSeconds
                            idleManager.active = true
                            // idleSecrets takes the current reading of the currentTime supplier as
                            // its starting point. All fields are set before restartTimer, so the
                            // restarted timer sees the new limits.
                            idleManager.idleSecrets = (idleManager.currentTime.invoke() as Number).toLong()
                            idleManager.restartTimer()
                            callback.success()
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    StringLookup.lookup(1279) -> {
                        val handler = target as CoreWebViewBridgeHandler
                        val callback = consumer as CallBackFunction
                        try {
                            // If loadState returns null, both map values are null rather than the
                            // call failing.
                            val token = (handler.appConfig as SessionManager2).loadState()
                            val accessPair = Pair(StringLookup.lookup(1280), token?.accessToken)
                            callback.success(mapOf(accessPair, Pair(StringLookup.lookup(1281), token?.refreshToken)))
                        } catch (e: Exception) {
                            callback.failed(e.message)
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            2 -> {
                // Mode 2 takes the Cipher as the invoke argument. A null target means nothing is
                // stored yet, so a value is created and sealed; otherwise the stored bytes are
                // opened.
                val cipher = receiver as Cipher
                val store = subject as SecureValueStore
                val encrypted = target as ByteArray?
                val continuation = consumer as Continuation<String>
                val result = runCatching {
                    if (encrypted == null) {
                        // Uses the value returned by the mode-14 read body, or a fresh random UUID
                        // string when that read gives null.
                        val plain = runBlocking(EmptyCoroutineContext, PreferenceReadLambda(store, null, 14))
                            ?: UUID.randomUUID().toString()
                        val sealed = CipherUtils.encrypt(cipher, plain)
                            ?: throw Exception(StringLookup.lookup(1276))
                        // Hex-encode the encrypted bytes before storing them
                        val hex = CharArray(sealed.size * 2)
                        var outIndex = 0
                        for (value in sealed) {
                            val digits = HexDigits.DIGITS
                            // Each byte yields two digit indexes, high nibble first. Masking the
                            // sign-extended Int keeps negative bytes correct: byte -89 (0xA7)
                            // gives indexes 10 and 7.
                            hex[outIndex] = digits[(value.toInt() and 0xf0) ushr 4]
                            hex[outIndex + 1] = digits[value.toInt() and 0xf]
                            outIndex += 2
                        }
                        val hexString = String(hex)
                        // Only the hex text of the sealed bytes is written back, while the
                        // continuation receives the plain value.
                        runBlocking(block = PreferenceWriteLambda(store, hexString, null, 1))
                        continuation.resume(plain)
                    } else {
                        // The first 12 bytes are skipped; the rest is the ciphertext
                        val decrypted = cipher.doFinal(encrypted, 12, encrypted.size - 12)
                            ?: throw Exception(StringLookup.lookup(1278))
                        // Input shorter than 12 bytes gives doFinal a negative length, which
                        // throws and ends in resumeWithException.
                        continuation.resume(String(decrypted, Charsets.UTF_8))
                    }
                }
                // Any exception from the block, including the ones thrown above, resumes the
                // continuation with that error instead of a value.
                val error = result.exceptionOrNull()
                if (error != null) {
                    continuation.resumeWithException(error)
                }
                return Unit
            }
            else -> {
                val context = subject as Context
                val uri = target as Uri
                val scanner = consumer as QrScannerViewModel
                val result = runCatching<Any?> {
                    val bounds = BitmapFactory.Options()
                    // This first decode only fills outWidth and outHeight and allocates no pixels,
                    // so the size can be checked before the real decode.
                    bounds.inJustDecodeBounds = true
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, bounds)
                    }
                    // If the stream cannot be opened or the data is not an image, the sizes are
                    // not positive and the result is null.
                    if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                        val options = BitmapFactory.Options()
                        var width = bounds.outWidth
                        var height = bounds.outHeight
                        // For a 5000x3000 image, the first pass halves width to 2500, which is not
                        // below 2000, so height becomes 1500 and sampleSize becomes 2. The second
                        // pass gives 1250 and 750, so the loop stops with sampleSize 2. A
                        // 1000x1000 image stops at once with 1.
                        var sampleSize = 1
                        // Double the sample size until both halved sides are below 2000 px
                        while (true) {
                            width /= 2
                            if (width < 2000 && height / 2 < 2000) {
                                break
                            }
                            height /= 2
                            sampleSize *= 2
                        }
                        options.inSampleSize = sampleSize
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        // The stream is opened again because the bounds pass consumed the first
                        // one. A null stream makes the block return null.
                        val stream = context.contentResolver.openInputStream(uri) ?: return@runCatching null
                        val bitmap = stream.use { BitmapFactory.decodeStream(it, null, options) }
                        if (bitmap != null) {
                            try {
                                QrScannerViewModel.scanBitmap(scanner, bitmap)
                            } finally {
                                // The bitmap is recycled even if scanning throws. On success, the
                                // scan result is what invoke returns.
                                bitmap.recycle()
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                // Errors are logged and turned into a null result instead of reaching the caller.
                val error = result.exceptionOrNull()
                if (error != null) {
                    Logger2.logError(StringLookup.lookup(1274) + error, null, 6)
                }
                return result.getOrNull()
            }
        }
    }
}
