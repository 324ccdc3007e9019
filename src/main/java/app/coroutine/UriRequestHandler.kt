package app.coroutine

import android.net.Uri

/**
 * Hands a URI on to the loader it holds; BranchingSuspendLambda kind 0 runs the load in a
 * coroutine.
 */
class UriRequestHandler(val loader: Loader) {
    fun interface Loader {
        suspend fun B(uri: Uri)
    }
}
