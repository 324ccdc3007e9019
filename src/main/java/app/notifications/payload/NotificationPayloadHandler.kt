package app.notifications.payload

/** Takes the payload of an opened banking or marketing notification (registered in Koin by a module that wants it). */
interface NotificationPayloadHandler {
    fun handle(payload: String?)
}
