package launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/**
 * The launcher callers keep across recompositions; each launch goes to the holder's current
 * registration. Its registration is the composition's to manage, so it can't be unregistered here.
 */
class ManagedLauncher(private val holder: LauncherHolder) : ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        holder.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberActivityResultLauncher")
    }

    override val contract: ActivityResultContract<Any?, *>
        get() = holder.activityResultLauncher?.contract
            ?: throw IllegalStateException("Launcher has not been initialized")
}
