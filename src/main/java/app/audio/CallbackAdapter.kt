package app.audio

import app.error.ErrorMessage
import app.error.Outcome
import app.error.PlaybackReady
import com.sc.securewebview.jsbridge.CallBackFunction
import mediacallback.CallbackHolder

/**
 * Modes 0 and 1 expect an Outcome and throw on any other value, including null. Mode 1 also
 * clears CallbackHolder.pendingCallback. Any other mode passes a non-null value through to
 * success.
 */
class CallbackAdapter(
    val callback: CallBackFunction,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (mode) {
            0 -> {
                when (val status = error as Outcome) {
                    is PlaybackReady -> callback.success()
                    is ErrorMessage -> callback.failed(status.message)
                }
            }
            1 -> {
                when (val status = error as Outcome) {
                    is PlaybackReady -> {
                        callback.success()
                        CallbackHolder.pendingCallback = null
                    }
                    is ErrorMessage -> {
                        callback.failed(status.message)
                        CallbackHolder.pendingCallback = null
                    }
                }
            }
            else -> {
                if (error == null) {
                    callback.success()
                } else {
                    callback.success(error)
                }
            }
        }
    }
}
