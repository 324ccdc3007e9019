package storage

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Commits edits of a local store off the main thread. */
object LocalStore {
    /** Makes the edit [block] returns and commits it on the IO dispatcher. */
    @JvmStatic
    suspend fun execute(block: () -> SharedPreferences.Editor): Boolean =
        withContext(Dispatchers.IO) { block().commit() }
}
