package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.lifecycle.ConnectivityChecker
import app.config3.LocaleUpdater
import androidx.room.util.performSuspending
import app.notifications.dao.NotificationDaoHolder
import app.notifications.dao.NotificationQuery
import app.registry.AppKoinComponent
import app.support.TaggedHolder
import com.sc.next.android.pushNotification.data.entities.NotificationTopic
import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Runs one of several startup and preference tasks, chosen by [resumeCase].
 */
class AppInitCoroutine(
    private val resumeCase: Int,
    private val label: Int = 0,
) : suspend (CoroutineScope) -> Any? {
    /** The form the Java callers launch it in: a two-argument coroutine block of the given case. */
    constructor(arity: Int, completion: Continuation<Any?>?, resumeCase: Int) : this(resumeCase)

    override suspend fun invoke(scope: CoroutineScope): Any? = invokeCase()

    /**
     * Any case outside 0 to 5 loads the locale.
     */
    suspend fun invokeCase(): Any? = when (resumeCase) {
        0 -> isPrimaryPrivacyConsentGranted()
        1 -> grantPrimaryPrivacyConsent()
        2 -> delayAndStartMonitoring()
        3 -> fetchNotificationId()
        4 -> isPositive()
        5 -> setEnvironment()
        else -> loadLocale()
    }

    /**
     * A missing consent flag reads as false.
     */
    private suspend fun isPrimaryPrivacyConsentGranted(): Boolean =
        (TaggedHolder(10, store().data, "PRIMARY_PRIVACY_CONSENT_GRANTED") as Flow<Any?>).first()
            as Boolean? ?: false

    private suspend fun grantPrimaryPrivacyConsent() {
        store().edit { it[booleanPreferencesKey("PRIMARY_PRIVACY_CONSENT_GRANTED")] = true }
    }

    private suspend fun delayAndStartMonitoring() {
        // Monitoring starts half a second after this runs. An exception from startMonitoring is
        // dropped, so the call still completes normally.
        delay(500L)
        try {
            (AppKoinComponent.LOCK.value as ConnectivityChecker).startMonitoring()
        } catch (e: Exception) {
        }
    }

    /** The id of the newest soft-token notification the notifications database holds. */
    private suspend fun fetchNotificationId(): Any? {
        val dao = NotificationDaoHolder.shared
        val topic = NotificationTopic.SOFT_TOKEN.value
        // Only the first (newest) row's server id is returned. A failed query or an empty list
        // gives null.
        return try {
            val rows = performSuspending(dao.database, true, false) { NotificationQuery(topic, dao, 1).invoke(it) } as List<*>
            (rows.firstOrNull() as SqliteNotificationEntity?)?.serverNotificationId
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The label defaults to 0, so this is false unless a positive label is passed.
     */
    private fun isPositive(): Boolean = label > 0

    private suspend fun setEnvironment() {
        val env = stringValue("SC_CORE_ENVIRONMENT")
        LocaleUpdater.environment = env ?: "PROD"
    }

    /**
     * Falls back to "en" when no locale is stored.
     */
    private suspend fun loadLocale(): String =
        stringValue("locale") ?: "en"

    /** The settings store RequestHelper writes to. */
    @Suppress("UNCHECKED_CAST")
    private fun store(): DataStore<Preferences> = RequestHelper.client.value as DataStore<Preferences>

    /** The string the settings store holds under key, or null while it is unset. */
    private suspend fun stringValue(key: String): String? =
        store().data.map { it[stringPreferencesKey(key)] }.first()
}
