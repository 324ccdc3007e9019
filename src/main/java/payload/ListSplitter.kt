package payload

import android.provider.Settings
import app.log.LogConfig
import app.network.LogEventPayload
import appref.AppHolder

/**
 * Builds the log upload's payload (UpdateChecker) around a batch of pending log entries: the market
 * the remote log was set up for (LogConfig.appLabel), the sender's label its event sink gives as the
 * platform, the device as LogConfig describes it, the device id (ANDROID_ID, as the app's device id
 * provider reads it) and the send time.
 */
object ListSplitter {
    fun toPayload(logs: List<String>): LogEventPayload {
        val payload = LogEventPayload()
        payload.market = LogConfig.appLabel
        payload.platform = LogConfig.eventSink?.invoke() as String?
        payload.sendTime = System.currentTimeMillis()
        payload.deviceName = LogConfig.deviceDescription
        payload.deviceUniqueId = Settings.Secure.getString(AppHolder.application.contentResolver, Settings.Secure.ANDROID_ID)
        payload.logEventContents = ArrayList<Any?>(logs)
        return payload
    }
}
