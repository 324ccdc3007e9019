package app.coroutine

import app.qrscanner.QrScannerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Coroutine bodies launched with one captured object, told apart by kind. Written: 10 (waits for
 * the deferred and gives its value: r_2's blocking wait) and 23 (QrScannerViewModel.startScanning:
 * opens a scanning session, so the first stopScanning of the session hands its result on). The
 * kinds of the other callers (4, 8, 18, 21, 22) show no work yet and do nothing.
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
            else -> Unit
        }
}
