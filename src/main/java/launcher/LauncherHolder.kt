package launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

/**
 * The registration behind a remembered launcher (rememberActivityResultLauncher): replaced
 * whenever the registry, key or contract changes, unregistered when it leaves composition.
 */
class LauncherHolder {
    var activityResultLauncher: ActivityResultLauncher<Any?>? = null

    fun launch(input: Any?, options: ActivityOptionsCompat?) {
        val launcher = activityResultLauncher
            ?: throw IllegalStateException("Launcher has not been initialized")
        launcher.launch(input, options)
    }

    fun unregister() {
        val launcher = activityResultLauncher
            ?: throw IllegalStateException("Launcher has not been initialized")
        launcher.unregister()
    }
}
