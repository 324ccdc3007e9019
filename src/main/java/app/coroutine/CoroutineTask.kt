package app.coroutine

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.main.AppViewModel
import app.main.BoundState
import app.qrscanner.QrScannerViewModel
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
 * collectors). The kinds of the other callers (4, 8, 18) show no work yet and do nothing.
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
            else -> Unit
        }
}
