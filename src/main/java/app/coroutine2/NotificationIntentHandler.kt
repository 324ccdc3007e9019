/*
 * Routes an incoming Intent to in-app navigation. A deeplink extra is emitted straight as a
 * NavigationAction; otherwise a message id is taken from the extras or the soft-token store and
 * its stored notification is loaded. Soft-token notifications are dispatched to a job, while
 * banking and marketing ones pass their payload to an optional handler and open the detail route;
 * other topics do nothing.
 */
package app.coroutine2

import android.content.Intent
import app.lifecycle.TextUtils2
import app.log2.ErrorReporter
import app.notifications.dao.NotificationDaoHolder
import app.notifications.data.NotificationLocalDataSource
import app.notifications.payload.NotificationPayloadHandler
import app.notifications.repo.NotificationRepository
import app.notifications.usecase.GetNotificationUseCase
import androidx.core.util.Consumer as ServiceProvider
import app.result.ErrorResult
import app.result.SuccessResult
import app.settings2.NavigationAction
import app.softtoken.SoftTokenMessageStore
import app.supplier.DispatchingSupplier
import app.support2.ExceptionUtils
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.next.android.pushNotification.data.entities.NotificationTopic
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NotificationIntentHandler : ServiceProvider<Intent>, KoinComponent {

    private val getNotificationUseCase = GetNotificationUseCase(
        NotificationRepository(NotificationLocalDataSource(NotificationDaoHolder.shared))
    )

    private val errorReporter: ErrorReporter by inject()

    /**
     * getOrNull leaves this null when Koin has no handler registered; the banking and marketing
     * path then skips payload handling but still navigates.
     */
    private val payloadHandler: NotificationPayloadHandler? by lazy {
        getKoin().getOrNull<NotificationPayloadHandler>()
    }

    suspend fun fetchNotification(messageId: String): LocalNotificationEntity? =
        try {
            // Any error result, unexpected result type or thrown exception is reported and then
            // yields null, so callers cannot tell a failure from an absent notification.
            when (val result = getNotificationUseCase.execute(messageId)) {
                is SuccessResult -> result.data as LocalNotificationEntity?
                is ErrorResult -> {
                    errorReporter.report(result.exception)
                    null
                }
                else -> {
                    errorReporter.report(Exception("unknown exception while get notification in NotificationHandlerImpl"))
                    null
                }
            }
        } catch (e: Exception) {
            errorReporter.report(e)
            null
        }

    override fun accept(value: Intent) {
        handleIntent(value)
    }

    fun handleIntent(intent: Intent) {
        // A deeplink extra takes priority and skips the notification path, even when its value is
        // null and nothing is emitted.
        if (intent.hasExtra("deeplink")) {
            intent.getStringExtra("deeplink")?.let { url ->
                ExceptionUtils.launch { emit(NavigationAction(url, 0)) }
            }
            return
        }
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(intent: Intent) {
        val topic = intent.getStringExtra("topic") ?: return

        // The id comes from _dId when adb_template_type is non-empty, from the soft-token store
        // when the topic matches case-insensitively, and otherwise from messageId; a null id ends
        // handling.
        val messageId = (if (TextUtils2.isNotEmpty(intent.getStringExtra("adb_template_type"))) {
            intent.getStringExtra("_dId")
        } else if (topic.equals(NotificationTopic.SOFT_TOKEN.value, true)) {
            runBlocking { SoftTokenMessageStore.latestMessageId() }
        } else {
            intent.getStringExtra("messageId")
        }) ?: return

        // runBlocking holds the calling thread until the lookup finishes.
        runBlocking { fetchNotification(messageId) }?.let { notification ->
            val notificationTopic = notification.topic
            // Unlike the intent topic check, this comparison is case-sensitive.
            if (notificationTopic == NotificationTopic.SOFT_TOKEN.value) {
                ExceptionUtils.launch { emit(DispatchingSupplier(notification, 12)) }
                return
            }

            if (notificationTopic == NotificationTopic.BANKING.value || notificationTopic == NotificationTopic.MARKETING.value) {
                val payload = notification.payload
                payloadHandler?.handle(payload)
                val topicVal = notification.topic
                val channel = notification.channel
                // For messageId abc and channel push, the route ends in
                // notificationId=abc&topic=<topic>&channel=push; the channel part is left out when
                // the channel is empty.
                val initialRoute = buildString {
                    append("exampleapp://landing/servicing/notification/detail?notificationId=")
                    append(messageId).append("&topic=").append(topicVal)
                    if (TextUtils2.isNotEmpty(channel)) {
                        append("&channel=").append(channel)
                    }
                }
                ExceptionUtils.launch { emit(NavigationAction(initialRoute, 0)) }
            }
        }
    }
}
