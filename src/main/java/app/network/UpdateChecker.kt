/*
 * Uploads pending log entries to a remote endpoint and removes them locally only after a 200
 * response. fetchUpdate calls checkEligibility first, then builds a signed payload from the logs,
 * POSTs it with signature, country and tenant headers, and suspends until the enqueued call
 * resumes it. The endpoint is read from LogConfig.applicationVersion, which checkEligibility has
 * already matched against Patterns.WEB_URL. A non-200 code is logged and any exception ends the
 * attempt, both leaving the logs for a later call.
 */
package app.network

import android.util.Log
import androidx.compose.runtime.f_2
import androidx.media3.session.legacy.x_2
import app.log.LogConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response as HttpResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import android.util.Patterns
import app.log2.LocalLogger as LogStore
import hs.AckMapper
import payload.ListSplitter
import pdfutil.isOnlineNetwork

class UpdateChecker(val api: x_2) {
    suspend fun fetchUpdate() {
        val logger = api.primary as LogStore
        try {

            if (!checkEligibility()) return

            val logs = logger.getPendingLogs()

            // A null result from buildRequest ends the attempt with the logs kept; otherwise first
            // is the body and second the signature header value.
            val signed = ListSplitter.toPayload(logs).buildRequest() ?: return

            val payload = signed.first as String
            AckMapper.tag(this)

            logs.size

            val signature = signed.second as String

            val builder = RequestBuilder()
                .url(LogConfig.applicationVersion!!)
                .header("X-SCB-LOGGING-SIGNATURE", signature)
                .header("country", LogConfig.appLabel)
                .header("X-Tenant", LogConfig.tag)

            // A null media type sends the body without a Content-Type of its own.
            builder.method("POST", payload.toRequestBody(null))

            val call = NetworkConfig.client.newCall(builder.build())
            // Turns the asynchronous enqueue into a suspend point; a cancellation handler built
            // from the call is registered on the continuation.
            val response = suspendCancellableCoroutine<HttpResponse> { continuation ->
                FirebasePerfOkHttpClient.enqueue(call, x_2(24, continuation, null))
                continuation.invokeOnCancellation(f_2(call, 3) as (Throwable?) -> Unit)
            }
            val code = response.code
            // string() reads the whole body and closes it, though the text itself is not used.
            response.body?.string()
            AckMapper.tag(this)

            if (code != 200) {
                Log.e(AckMapper.tag(this), "Update failed, response code was $code")
                return
            }

            AckMapper.tag(this)
            // Removes the same list that was read and sent, not whatever is pending at this
            // moment.
            logger.removePendingLogs(logs)
        } catch (e: Exception) {
            AckMapper.tag(this)
            e.toString()
        }
    }

    /**
     * Returns true only when the api has pending logs, the remote log's address (LogConfig.applicationVersion,
     * set from the page's web config) is a web URL, its user provider gives a non-blank user, and
     * the network is online.
     */
    suspend fun checkEligibility(): Boolean {
        if (!api.hasPending()) {
            AckMapper.tag(this)
            return false
        }

        val appVersion = LogConfig.applicationVersion

        // isNullOrEmpty runs first, so the URL matcher is never given null.
        if (appVersion.isNullOrEmpty() || !Patterns.WEB_URL.matcher(appVersion).matches()) {
            AckMapper.tag(this)
            return false
        }

        val sessionProvider = LogConfig.state
        if (sessionProvider != null) {
            val session = sessionProvider.invoke() as String?
            if (session != null && !session.isBlank()) {
                if (!isOnlineNetwork) {
                    AckMapper.tag(this)
                    return false
                }
                return true
            }
        }

        AckMapper.tag(this)
        return false
    }
}
