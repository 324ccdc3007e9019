package settings

import kotlin.coroutines.Continuation

/**
 * Takes the values of one of the settings screen's flows into its controller: kind 0 the notification
 * state (the settings' state flow), kind 1 the market localization.
 */
class SettingsCollector(
    private val controller: SettingsController,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> controller.notificationState = value
            else -> controller.localization = value
        }
    }
}
