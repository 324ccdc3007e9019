/*
 * Keeps two string lists, local logs and pending logs, in one preferences DataStore under separate
 * keys, each saved as a single string that the readers split on ":::". Every append or remove is a
 * read-modify-write: it loads the whole list through the matching getter, changes it in memory,
 * joins it back and writes the string. Appends stop once 100 entries are already stored. Local
 * entries are encoded before storing, and pending entries are stored as given.
 */
package app.log2

import android.util.Log
import hs.AckMapper
import coroutines.CoroutineLauncher
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.dispatch.SwitchThunk
import app.notify.NotificationChannels
import app.queue.TaskQueue
import app.rating.RatingCodec
import app.text.StringUtils2
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers

class LocalLogger {
    /**
     * The one store behind both keys, built once in init and used by every method.
     */
    private val logStore: DataStore<Preferences>

    init {
        val fileProducer = SwitchThunk(this, 21)
        val job = CoroutineLauncher.supervisorJob()
        // Store work runs on the IO scheduler under a supervisor job.
        val scope = CoroutineLauncher.scopeOf(Dispatchers.IO + job)
        // The preferences file kind 21 names; the factory checks its extension.
        val dataStore = PreferenceDataStoreFactory.create(null, emptyList(), scope) { fileProducer.invoke() as File }
        logStore = dataStore
    }

    /**
     * Loads the local list and, only when it has fewer than 100 entries, encodes log and writes
     * the list back with it appended. The result is always the count read plus one, whether the
     * log was stored, dropped by the cap or lost to an encoding failure. With 100 stored it
     * returns 101 and writes nothing.
     */
    suspend fun appendLocalLog(log: String): Int {
        val list = getLocalLogs()
        val size = list.size
        if (size >= 100) {
            Log.e(AckMapper.tag(this), "LocalLogQueue Size >= 100, not record this log.")
        } else {
            var encodeLog: String? = null
            try {
                // If encoding throws, encodeLog stays null and the store is left unchanged.
                encodeLog = RatingCodec.encode(log)
            } catch (e: Exception) {
                AckMapper.tag(this)
                e.toString()
            }
            if (encodeLog != null) {
                list.add(encodeLog)
                val key = "KEY_LOG_LOCAL"
                val jsonString = TaskQueue.join(list)
                NotificationChannels.putString(logStore, key, jsonString)
                AckMapper.tag(this)
            }
        }
        return size + 1
    }

    /**
     * removeAll drops every stored occurrence of each given string, so duplicates go together.
     * Nothing is written when no entry matched.
     */
    suspend fun removeLocalLogs(logs: List<String>) {
        if (logs.isEmpty()) return
        val list = getLocalLogs()
        var changed = list.removeAll(logs)
        if (changed) {
            val jsonString = TaskQueue.join(list)
            NotificationChannels.putString(logStore, "KEY_LOG_LOCAL", jsonString)
            AckMapper.tag(this)
            logs.size
            list.size
        }
    }
    /**
     * Splits the stored string on ":::" and then drops only trailing blank entries, keeping blanks
     * earlier in the list. Example: "a::::::b:::" splits into a, "", b, "" and comes back as a,
     * "", b.
     */
    suspend fun getLocalLogs(): MutableList<String> {
        val input = NotificationChannels.getString(logStore, "KEY_LOG_LOCAL")
        val list = if (input.isEmpty()) {
            ArrayList<String>()
        } else {
            val pattern = Pattern.compile(":::")
            val matcher = pattern.matcher(input)
            if (!matcher.find()) {
                AckMapper.listOfSingle(input)
            } else {
                val capacity = 10
                val matchList = java.util.ArrayList<String>(capacity)
                var currentIndex = 0
                do {
                    val endIndex = matcher.start()
                    val match = input.subSequence(currentIndex, endIndex).toString()
                    matchList.add(match)
                    // The next entry starts after the separator. The text after the last separator
                    // is added after the loop, so a trailing separator yields an empty last entry.
                    currentIndex = matcher.end()
                } while (matcher.find())
                val lastMatch = input.subSequence(currentIndex, input.length).toString()
                matchList.add(lastMatch)
                matchList
            }
        }
        // Drop trailing blank entries.
        val trimmed = if (list.isNotEmpty()) {
            val lastNonEmptyIndex = list.indexOfLast(predicate = {
                !StringUtils2.isBlank(it)
            })
            // -1 means every entry is blank, which gives an empty list.
            if (lastNonEmptyIndex != -1) {
                list.take(lastNonEmptyIndex + 1)
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        // Returned as a new mutable list so callers can change it before writing it back.
        return trimmed.toMutableList()
    }

    /**
     * Appends all given logs to the pending list and returns true once written. The cap only
     * checks the count before adding, so 99 stored plus 5 new gives 104. With 100 or more stored
     * it returns false and writes nothing.
     */
    suspend fun appendPendingLogs(logs: List<String>): Boolean {
        if (logs.isEmpty()) return false
        val list = getPendingLogs()
        val size = list.size
        if (size >= 100) {
            AckMapper.tag(this)
            return false
        }
        list.addAll(logs)
        val key = "KEY_LOG_PENDING"
        val jsonString = TaskQueue.join(list)
        NotificationChannels.putString(logStore, key, jsonString)
        AckMapper.tag(this)
        logs.size
        list.size
        return true
    }

    /**
     * Uses the same removal and write-only-on-change rule as removeLocalLogs, applied to the
     * pending key.
     */
    suspend fun removePendingLogs(logs: List<String>) {
        if (logs.isEmpty()) return
        val list = getPendingLogs()
        var changed = list.removeAll(logs)
        if (changed) {
            val key = "KEY_LOG_PENDING"
            val jsonString = TaskQueue.join(list)
            NotificationChannels.putString(logStore, key, jsonString)
            AckMapper.tag(this)
            logs.size
            list.size
        }
    }

    /**
     * Uses the same splitting and trailing-blank trimming as getLocalLogs, on the pending key.
     */
    suspend fun getPendingLogs(): MutableList<String> {
        val input = NotificationChannels.getString(logStore, "KEY_LOG_PENDING")
        val list = if (input.isEmpty()) {
            ArrayList<String>()
        } else {
            val pattern = Pattern.compile(":::")
            val matcher = pattern.matcher(input)
            if (!matcher.find()) {
                AckMapper.listOfSingle(input)
            } else {
                val capacity = 10
                val matchList = java.util.ArrayList<String>(capacity)
                var currentIndex = 0
                do {
                    val endIndex = matcher.start()
                    val match = input.subSequence(currentIndex, endIndex).toString()
                    matchList.add(match)
                    currentIndex = matcher.end()
                } while (matcher.find())
                val lastMatch = input.subSequence(currentIndex, input.length).toString()
                matchList.add(lastMatch)
                matchList
            }
        }
        // Drop trailing blank entries.
        val trimmed = if (list.isNotEmpty()) {
            val lastNonEmptyIndex = list.indexOfLast(predicate = {
                !StringUtils2.isBlank(it)
            })
            if (lastNonEmptyIndex != -1) {
                list.take(lastNonEmptyIndex + 1)
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        return trimmed.toMutableList()
    }
}
