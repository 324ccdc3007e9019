// Stands in for the log-upload SDK's entry store (outside code that can't be had here): the log
// entries kept for upload, in the order they were written.
package app.logging.store

class LogEntryDao {
    private val entries = mutableListOf<String>()

    fun loadAll(): List<String> = synchronized(entries) { entries.toList() }
}
