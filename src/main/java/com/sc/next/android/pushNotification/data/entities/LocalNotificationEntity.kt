/*
 * Holds one notification as kept on the device, with mutable read status, timestamp, payload and
 * list selection. A secondary constructor maps fields named as in a received push onto it, storing
 * its Int status as text and leaving pinned null. isRead and validTimestamp interpret the stored
 * strings, and toString lists every field.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup

/**
 * Being a data class, equals and hashCode cover the var fields too, so changing status or
 * isSelected changes equality and the hash of an entry already held in a set or used as a map key.
 */
data class LocalNotificationEntity(
    val id: String?,
    var status: String?,
    val topic: String?,
    var timestamp: String?,
    val date: String?,
    val month: String?,
    val time: String?,
    val subject: String?,
    val description: String?,
    val messageType: String?,
    val pinned: Int?,
    val linkInfo: String?,
    val routeInfo: String?,
    var payload: String?,
    var isSelected: Boolean = false,
    var txRefNum: String? = null,
    var deeplinkEnabled: String? = null,
    var version: String? = null,
    var channel: String? = null,
) {

    /**
     * The form the push entities map a received notification in: type is the message type, title
     * and message the subject and description, li and ri the link and route info, udf the
     * payload, imageUrl the channel. Their linkInfo repeats the topic, which topic already holds.
     */
    constructor(
        id: String?,
        type: String?,
        topic: String?,
        timestamp: String?,
        date: String?,
        month: String?,
        time: String?,
        title: String?,
        message: String?,
        @Suppress("UNUSED_PARAMETER") linkInfo: String?,
        status: Int,
        li: String?,
        ri: String?,
        udf: String?,
        transactionReferenceNum: String? = null,
        deeplinkEnabled: String? = null,
        version: String? = null,
        imageUrl: String? = null,
    ) : this(
        id = id, status = status.toString(), topic = topic, timestamp = timestamp, date = date,
        month = month, time = time, subject = title, description = message, messageType = type,
        pinned = null, linkInfo = li, routeInfo = ri, payload = udf, txRefNum = transactionReferenceNum,
        deeplinkEnabled = deeplinkEnabled, version = version, channel = imageUrl,
    )

    /**
     * Status is compared as text, so a status built from the Int 1 is held as "1"; only an exact
     * match of the looked-up string counts as read.
     */
    fun isRead() = status == StringLookup.lookup(977)

    fun validTimestamp(): String? {
        return try {
            // toLong then toString normalizes the number, so "007" returns "7"; text that is not a
            // whole Long, such as "12.5" or "abc", throws NumberFormatException and yields null.
            timestamp?.toLong().toString()
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        // Each looked-up label precedes its field, so labels and fields must stay in this order;
        // null fields print as "null".
        return buildString {
            append(StringLookup.lookup(980)).append(id)
            append(StringLookup.lookup(978)).append(status)
            append(StringLookup.lookup(979)).append(topic)
            append(StringLookup.lookup(981)).append(timestamp)
            append(StringLookup.lookup(982)).append(date)
            append(StringLookup.lookup(983)).append(month)
            append(StringLookup.lookup(984)).append(time)
            append(StringLookup.lookup(985)).append(subject)
            append(StringLookup.lookup(986)).append(description)
            append(StringLookup.lookup(987)).append(messageType)
            append(StringLookup.lookup(988)).append(pinned)
            append(StringLookup.lookup(989)).append(linkInfo)
            append(StringLookup.lookup(990)).append(routeInfo)
            append(StringLookup.lookup(991)).append(payload)
            append(StringLookup.lookup(992)).append(isSelected)
            append(StringLookup.lookup(993)).append(txRefNum)
            append(StringLookup.lookup(994)).append(deeplinkEnabled)
            append(StringLookup.lookup(995)).append(version)
            append(StringLookup.lookup(996)).append(channel)
            append(StringLookup.lookup(997))
        }
    }

    private companion object {
        init {
            StringLookup.register(LocalNotificationEntity::class.java, 15)
        }
    }
}
