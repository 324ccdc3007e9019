package app.storage

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** The transform of a blocking store edit: hands the preferences being edited to [block]. */
class EditTransformLambda(
    private val block: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        block(preferences)
    }
}
