package handlers

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * A flow's catch action picked by kind. Kind 0 (RatingRequestJob: the survey answer's request):
 * the failure is logged and nothing is emitted in its place, so the survey goes on without the
 * server's answer.
 */
class ErrorHandler(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Log.w("Feedback", "the rating was not sent", error)
    }
}
