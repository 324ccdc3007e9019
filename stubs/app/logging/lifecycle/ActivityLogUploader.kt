// Stands in for the log-upload SDK's activity watcher (outside code that can't be had here): it
// counts the app's open activities, and once the last one stops hands the stored entries to its
// sink (BranchingSuspendLambda kind 14 is that step) when its settings allow uploads.
package app.logging.lifecycle

import app.logging.store.LogEntryDao

class ActivityLogUploader(val logSettings: Settings, val logSink: Sink) {
    class Settings(private val uploadEnabled: Boolean, val entryStore: Any = LogEntryDao()) {
        fun isUploadEnabled(): Boolean = uploadEnabled
    }

    fun interface Sink {
        fun v(entries: List<String>)
    }

    var openActivities: Int = 0
}
