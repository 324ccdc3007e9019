package androidx.compose.runtime

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alnonia.mss.sdk.base.NPSResponse
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import network.Request
import survey.SurveyClient

/**
 * The app's copy of the runtime's state producer for a flow collected with a lifecycle (kind 1, the
 * one AbstractRecordCodec.collectState builds): while [lifecycle] is at least [minActiveState] it
 * collects [flow] into the produced state, in [context] when one is given; below that state the
 * collection is cancelled and restarts when the lifecycle comes back.
 * Kind 0 (RatingRequestJob's request block, run as a flow): posts the survey answer [body] as JSON
 * to the feedback server's rating address, with the request's headers, and emits the server's
 * NPSResponse; a status other than 2xx fails the flow.
 */
class a2_2 private constructor(
    private val lifecycle: Lifecycle?,
    private val minActiveState: Lifecycle.State?,
    private val context: CoroutineContext?,
    private val flow: Flow<Any?>?,
    private val request: Request?,
    private val body: Any?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(
        lifecycle: Lifecycle,
        minActiveState: Lifecycle.State,
        context: CoroutineContext,
        flow: Flow<Any?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(lifecycle, minActiveState, context, flow, null, null, kind)

    constructor(request: Request, body: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(null, null, null, null, request, body, 0)

    override suspend fun invoke(scope: Any?) {
        if (kind == 0) {
            postAnswer(scope as FlowCollector<Any?>)
            return
        }
        scope as ProduceStateScope<Any?>
        lifecycle!!.repeatOnLifecycle(minActiveState!!) {
            if (context == EmptyCoroutineContext) {
                flow!!.collect { scope.value = it }
            } else {
                withContext(context!!) { flow!!.collect { scope.value = it } }
            }
        }
    }

    private suspend fun postAnswer(collector: FlowCollector<Any?>) {
        val gson = Gson()
        val post = SurveyClient.newRequest(request!!.baseUrl + RATING_PATH, gson.toJson(body), request.headers ?: emptyMap<Any?, Any?>())
        val response = SurveyClient.http.newCall(post).execute()
        val text = response.use {
            if (!it.isSuccessful) {
                throw IOException("rating not accepted: HTTP " + it.code)
            }
            it.body?.string().orEmpty()
        }
        collector.emit(gson.fromJson(text, NPSResponse::class.java))
    }

    private companion object {
        /** The rating address under the feedback server's base address (which ends with a slash). */
        const val RATING_PATH = "nps/rating"
    }
}
