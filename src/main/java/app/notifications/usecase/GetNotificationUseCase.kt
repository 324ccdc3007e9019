package app.notifications.usecase

import app.notifications.repo.NotificationRepository
import app.result.ErrorResult
import app.result.SuccessResult

/** Reads one stored notification by its message id. */
class GetNotificationUseCase(private val repository: NotificationRepository) {
    /** [SuccessResult] with the notification (or null), [ErrorResult] when the read fails. */
    suspend fun execute(messageId: String): Any =
        try {
            SuccessResult(repository.getNotification(messageId))
        } catch (e: Exception) {
            ErrorResult(e)
        }
}
