// PushManager.refreshToken's frame is a ContinuationImpl, which kotlin keeps internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutine

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.main.AppViewModel
import app.main.BoundState
import app.qrscanner.QrScannerViewModel
import android.content.Context
import androidx.media3.session.legacy.x_2
import app.network.UpdateChecker
import com.sc.next.android.audio.StopPlaybackCoroutine
import com.sc.next.android.pushNotification.PushManager
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Coroutine bodies launched with one captured object, told apart by kind. Written: 10 (waits for
 * the deferred and gives its value: r_2's blocking wait) and 23 (QrScannerViewModel.startScanning:
 * opens a scanning session, so the first stopScanning of the session hands its result on) and 21
 * (MainActivity's start-up task, launched in its view model's scope: the view model leaves INITIAL,
 * so the splash goes) and 22 (collects a flow to its end: androidx.lifecycle.r_2 body 10's settings
 * collectors) and 8 (PushManager's token refresh, when the push list event comes: PushListConsumer
 * kind 0) and 18 (a feedback rating of 3 or more, launched on IO: the store review is asked for on
 * the main thread, StopPlaybackCoroutine kind 3) and 12 (the log sync's upload, scheduled after
 * the pending logs are stored: its lazy UpdateChecker, SwitchThunk kind 19, sends them). The kind
 * of the other caller (4) shows no work yet and does nothing.
 */
class CoroutineTask(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            10 -> (target as Deferred<*>).await()
            23 -> {
                (target as QrScannerViewModel).isScanning.set(true)
                Unit
            }
            21 -> {
                ViewModelProvider(target as ViewModelStoreOwner)[AppViewModel::class.java].state.value = BoundState.READY
                Unit
            }
            22 -> {
                (target as Flow<*>).collect()
                Unit
            }
            8 -> suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                // refreshToken is compiled with a ContinuationImpl frame: this one hands its
                // result on to the caller
                (target as PushManager).refreshToken(object : wr.c_2(completion) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                })
            }
            12 -> {
                (((target as x_2).secondary as Lazy<*>).value as UpdateChecker).fetchUpdate()
                Unit
            }
            18 -> withContext(Dispatchers.Main, StopPlaybackCoroutine(target as Context, null, 3) as suspend CoroutineScope.() -> Any?)
            else -> Unit
        }
}
