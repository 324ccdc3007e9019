/*
 * Maps a push payload with a nested ScData into a LocalNotificationEntity. Most fields are read
 * null-safely from scdata and its payload. The udf field is the payload re-serialized to JSON,
 * with a marker replaced by a formatted push time under the same conditions the hub message entity
 * uses.
 */
package com.sc.next.android.pushNotification.data.entities

import com.google.gson.GsonBuilder
import com.sc.next.android.pushNotification.data.entities.NotificationPayloadKt.handleTopic
import dateutils.pushTimestampFormat
import textutils.isNotNullOrEmpty
import app.secure.aa_2
import java.io.Serializable
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

data class NotificationPayload (
    val priority: String,
    val message: String,
    val image: String,
    val notId: Int,
    val scdata: ScData?
) : Serializable {
    /**
     * Returns null when scdata or its payload is null. Otherwise it returns the payload as JSON,
     * with the time substituted only if pushTimestamp is set and displayMessage is absent or
     * contains the marker.
     */
    private fun transformPayloadData(scdata: ScData?): String? {
        val response =  scdata?.payload
        if(response != null){
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The JSON is serialized before the checks, so each early exit below returns the
        // unmodified serialization.
        val json = gson.toJson(response)
        if (response.pushTimestamp.isNotNullOrEmpty()) {
            val displayMessage = response.displayMessage
            if (displayMessage == null || displayMessage.indexOf(aa_2.a(1184)) != -1) {
                // the push timestamp is given in seconds
                val seconds = response.pushTimestamp!!.toLongOrNull() ?: return json
                val date = Date(seconds * 1000L)
                val dateFormat = pushTimestampFormat
                dateFormat.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
                return json.replace(aa_2.a(1184), dateFormat.format(date))
            }
        }
        return json
    }
        return null
            }


    fun mapToLocalNotificationEntity(): LocalNotificationEntity {
        val timestamp = try {
            // A missing scdata or timestamp yields the current time, and a non-numeric one throws
            // and is caught below.
            this.scdata?.timestamp?.toLong() ?: System.currentTimeMillis()
        } catch (e: java.lang.Exception) {
            System.currentTimeMillis()
        }
        // Here topic goes through handleTopic while linkInfo keeps the raw topic. A blank or null
        // payload channel becomes a null imageUrl, and the timestamp stays the raw, possibly null,
        // string.
        return LocalNotificationEntity(
            id = this.scdata?.notificationId,
            type = aa_2.a(1192),
            topic = handleTopic(this.scdata?.topic),
            timestamp = this.scdata?.timestamp,
            date = DateEntity(date = timestamp, format = aa_2.a(1188)).formatDateToYYYYMMDD(),
            month =  DateEntity(date = timestamp, format = aa_2.a(1189)).getMonth(),
            time = DateEntity(date = timestamp, format = aa_2.a(1190)).formatTime(),
            title = this.scdata?.title ?: aa_2.a(1191),
            message = this.message,
            linkInfo = this.scdata?.topic,
            status = 0,
            li = this.scdata?.li,
            ri = this.scdata?.ri,
            udf = transformPayloadData(this.scdata),
            transactionReferenceNum = scdata?.payload?.transactionReferenceNum,
            deeplinkEnabled = scdata?.payload?.deeplinkEnabled,
            version = scdata?.payload?.version,
            imageUrl = scdata?.payload?.channel?.takeUnless { it.isNullOrBlank()}
        )
}
}
