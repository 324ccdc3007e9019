package app.settings2

import android.support.v4.media.session.g_2
import app.config3.LocaleUpdater
import app.coroutine2.NotificationIntentHandler
import app.registry.AppKoinComponent
import app.support.TaggedHolder
import com.sc.next.android.pushNotification.StoreKeyUpdate
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.next.android.pushNotification.data.entities.NotificationTopic
import coroutines.CoroutineLauncher
import datasource.DataSource
import datasource.NotificationsByTopicCall
import flow.FlowReader
import id.KeyedValueFlow
import results.SuccessResult

/**
 * Runs one of several startup and preference tasks, chosen by [resumeCase].
 */
class AppInitCoroutine(
    private val resumeCase: Int,
    private val label: Int = 0,
) {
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
        FlowReader.first(
            TaggedHolder(10, RequestHelper.client.value.data, "PRIMARY_PRIVACY_CONSENT_GRANTED"),
        ) as Boolean? ?: false

    private suspend fun grantPrimaryPrivacyConsent() {
        g_2.k(
            RequestHelper.client.value,
            StoreKeyUpdate("PRIMARY_PRIVACY_CONSENT_GRANTED", null, 8),
        )
    }

    private suspend fun delayAndStartMonitoring() {
        // Monitoring starts half a second after this runs. An exception from startMonitoring is
        // dropped, so the call still completes normally.
        CoroutineLauncher.delay(500L)
        try {
            AppKoinComponent.LOCK.value.startMonitoring()
        } catch (e: Exception) {
        }
    }

    private suspend fun fetchNotificationId(): Any? {
        val repository = NotificationIntentHandler.repository
        val topic = NotificationTopic.SOFT_TOKEN.value
        val result = DataSource.call(NotificationsByTopicCall(topic, repository.source.dataSource))
        // Only the first entity's id is returned. A failed call or an empty list gives null.
        if (result is SuccessResult) {
            val entity = (result.data as List<*>).firstOrNull() as LocalNotificationEntity?
            return entity?.id
        }
        return null
    }

    /**
     * The label defaults to 0, so this is false unless a positive label is passed.
     */
    private fun isPositive(): Boolean = label > 0

    private suspend fun setEnvironment() {
        val env = FlowReader.first(
            KeyedValueFlow(12, RequestHelper.client.value.data, "SC_CORE_ENVIRONMENT"),
        ) as String?
        LocaleUpdater.environment = env ?: "PROD"
    }

    /**
     * Falls back to "en" when no locale is stored.
     */
    private suspend fun loadLocale(): String =
        FlowReader.first(
            KeyedValueFlow(12, RequestHelper.client.value.data, "locale"),
        ) as String? ?: "en"
}
