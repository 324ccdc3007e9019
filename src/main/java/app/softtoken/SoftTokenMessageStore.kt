package app.softtoken

import app.settings2.AppInitCoroutine

/** The soft-token notifications the notifications database holds. */
object SoftTokenMessageStore {
    /** The server id of the newest soft-token notification, or null (AppInitCoroutine's case 3). */
    suspend fun latestMessageId(): String? = AppInitCoroutine(3).invokeCase() as String?
}
