package app.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Sends the session keep-alive request (SessionPollLambda): a JSON POST on the shared client, so
 * it passes the same interceptors (session token, global headers) as every other app request.
 */
object RequestSender {
    /**
     * Posts [body] to [url] with [headers] and returns the response; the caller reads its body.
     * [kind] is the caller's request code; it does not change how the request is sent.
     */
    @JvmStatic
    fun send(url: String, body: String, headers: Map<String, String>, @Suppress("UNUSED_PARAMETER") kind: Int): Response {
        val builder = Request.Builder().url(url).post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        return NetworkConfig.client.newCall(builder.build()).execute()
    }
}
