/*
 * Turns a hub message, whose fields are all strings, into a LocalNotificationEntity.
 * mapToLocalNotificationEntity parses the timestamp, derives date, month and time strings from it
 * through DateEntity, and strips HTML from the title and body. It passes the udf JSON through
 * transformPayloadData, which may insert a formatted push time into it.
 */
package com.sc.next.android.pushNotification.data.entities

import com.google.gson.GsonBuilder
import com.sc.next.android.pushNotification.data.entities.NotificationPayloadKt.handleTopic
import dateutils.pushTimestampFormat
import textutils.isNotNullOrEmpty
import textutils.stripHtml
import app.secure.aa_2
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

data class NotificationHubMessageEntity(
    val cipherText: String = aa_2.a(905),

    val country: String = aa_2.a(905),

    val linkInfo: String = aa_2.a(905),

    val notificationId: String = aa_2.a(905),

    val operatorId: String = aa_2.a(905),

    val registrationId: String = aa_2.a(905),

    val routeInfo: String = aa_2.a(905),

    val showInInbox: String = aa_2.a(905),

    val timestamp: String = System.currentTimeMillis().toString(),

    val title: String = aa_2.a(905),

    val topic: String = aa_2.a(905),

    val udf: String = aa_2.a(905),
) {
    fun mapToLocalNotificationEntity(): LocalNotificationEntity {
        // A timestamp that is not a valid long, such as "abc" or an empty string, falls back to
        // the current time. The entity's timestamp field still receives the original string.
        val timestamp = try {
            timestamp.toLong()
        } catch (e: java.lang.Exception) {
            System.currentTimeMillis()
        }

        // The three DateEntity instances take the same millisecond value and differ only in the
        // format passed in.
        val date = DateEntity(date = timestamp, format = aa_2.a(919)).formatDateToYYYYMMDD()
        val month = DateEntity(date = timestamp, format = aa_2.a(920)).getMonth()
        val time = DateEntity(date = timestamp, format = aa_2.a(921)).formatTime()

        return LocalNotificationEntity(
            id = notificationId,
            type = aa_2.a(922),
            topic = topic,
            timestamp = this@NotificationHubMessageEntity.timestamp,
            date = date,
            month = month,
            time = time,
            title = title.stripHtml(),
            message = cipherText.stripHtml(),
            linkInfo = handleTopic(topic),
            status = 0,
            li = linkInfo,
            ri = routeInfo,
            udf = transformPayloadData(udf)
        )
    }

    /**
     * Returns the input JSON unchanged when it is empty, when it fails to parse as a Payload, when
     * pushTimestamp is missing, or when displayMessage does not contain the marker. A thrown
     * exception, including a failed toLong, is caught and also ends in returning the input
     * unchanged.
     */
    private fun transformPayloadData(json: String): String {
        try {
            if (json.isNotNullOrEmpty()) {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val response =  gson.fromJson(json,
                    Payload::class.java)

                val displayMessage = response.displayMessage

                if (response.pushTimestamp.isNotNullOrEmpty()) {
                     // The time is substituted only when there is no displayMessage or the
                     // displayMessage contains the marker.
                     if (displayMessage == null || displayMessage.indexOf(aa_2.a(906)) != -1) {
                        // the push timestamp is given in seconds
                        val date = Date(response.pushTimestamp!!.toLong() * 1000L)
                        val dateFormat = pushTimestampFormat
                        // The shared formatter's time zone is set to the device default on every
                        // call, so the output follows the current system zone.
                        dateFormat.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
                        // String.replace acts on every occurrence of the marker anywhere in the
                        // raw JSON, not only inside displayMessage.
                        return json.replace(aa_2.a(906), dateFormat.format(date))
                    }
                }
            }

        } catch (e: Exception) {

        }

        return json
    }
}
