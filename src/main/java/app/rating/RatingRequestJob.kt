/*
 * RatingRequestJob is a suspend function of a coroutine scope whose kind field picks one of three
 * behaviours. Kinds 0 and 1 run a stored block while holding one of two mutexes taken from
 * TncDialogFragment. Kind 2 builds an NPS rating request from FeedbackManager state and the app's
 * package version, then collects it. Each public constructor fixes the kind and what block holds.
 */
package app.rating

import android.content.Context
import androidx.compose.runtime.a2_2
import com.alnonia.mss.sdk.model.NPSRatingParams
import feedback.FeedbackCollector
import feedback.FeedbackManager
import app.bridge2.DelegatingHandler
import handlers.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import network.Request
import operators.CatchingFlow
import app.coroutine.CoroutineTask

class RatingRequestJob private constructor(
    val kind: Int,
    val context: Context?,
    val rating: Int,
    val text: String?,
    val score: Int?,
    val block: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0: block holds the CoroutineTask, which runs under taskMutex.
     */
    constructor(task: CoroutineTask) : this(0, null, 0, null, null, task)

    /**
     * Kind 2: block holds the tag, sent as the answer; score becomes journeyId and rating becomes
     * questionId.
     */
    constructor(context: Context, score: Int?, tag: String, text: String?, rating: Int) :
        this(2, context, rating, text, score, tag)

    /**
     * Kind 1: block holds the lambda, which runs under blockMutex.
     */
    constructor(function: suspend (CoroutineScope) -> Unit) : this(1, null, 0, null, null, function)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val action = block as CoroutineTask
                val mutex = TncDialogFragment.taskMutex.value
                // The lock is taken before the try, so the finally only unlocks a mutex this call
                // holds; any Exception from the action goes to hs.a_2.z with the scope and is not
                // rethrown.
                mutex.lock(null)
                try {
                    action.invoke(scope)
                } catch (e: Exception) {
                    hs.a_2.z(scope)
                } finally {
                    mutex.unlock(null)
                }
            }
            1 -> {
                val action = block as suspend (CoroutineScope) -> Unit
                val mutex = TncDialogFragment.blockMutex.value
                mutex.lock(null)
                try {
                    action.invoke(scope)
                } catch (e: Exception) {
                    hs.a_2.z(scope)
                } finally {
                    mutex.unlock(null)
                }
            }
            else -> {
                val options = FeedbackManager.extraParams
                val headers = Request()
                headers.headers = options
                // The request block posts to the feedback server's address.
                headers.baseUrl = FeedbackManager.baseUrl
                val app = context as Context
                val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
                // For example, versionName "2.3" and long version code 41 give "2.3_41"; a null
                // versionName yields "null_41".
                val applicationVersion = packageInfo.versionName + "_" + packageInfo.getLongVersionCode()
                // Throws NullPointerException if FeedbackManager has no session token yet.
                val sessionToken = FeedbackManager.sessionToken!!
                val body = NPSRatingParams(
                    journeyId = score,
                    answer = block as String,
                    questionType = text ?: "",
                    questionId = rating,
                    sessionId = sessionToken,
                    identifier = FeedbackManager.appName,
                    appVersion = applicationVersion,
                    platform = FeedbackManager.sdkName,
                )
                // The request runs on the IO dispatcher and is collected here
                val flow = DelegatingHandler(a2_2(headers, body, null)).flowOn(Dispatchers.IO)
                // Collecting suspends this call until the request flow completes.
                CatchingFlow(flow, ErrorHandler(3, null, 0)).collect(FeedbackCollector())
            }
        }
    }
}
