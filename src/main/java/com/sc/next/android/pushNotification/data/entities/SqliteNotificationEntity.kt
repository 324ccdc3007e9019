/*
 * Holds one notification row as a value type whose every column is nullable and defaults to null,
 * so a partly filled row can be built by naming only the known fields. toString interleaves labels
 * fetched from StringLookup with the field values.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup

/**
 * Equality, hashCode and copy come from the data class and cover all eighteen properties, while
 * the generated toString is replaced below.
 */
data class SqliteNotificationEntity(
    val notificationId: Int? = null,
    val serverNotificationId: String? = null,
    val status: String? = null,
    val topic: String? = null,
    val timestamp: String? = null,
    val date: String? = null,
    val month: String? = null,
    val time: String? = null,
    val subject: String? = null,
    val description: String? = null,
    val messageType: String? = null,
    val pinned: Int? = null,
    val linkInfo: String? = null,
    val routeInfo: String? = null,
    val payload: String? = null,
    val deeplinkEnabled: String? = null,
    val version: String? = null,
    val channel: String? = null
) {

    /**
     * Appends a label from keys 710 through 727 before each field in declaration order, then key
     * 728 after the last. A null field is appended as the text null.
     */
    override fun toString(): String = buildString {
        append(StringLookup.get(710))
        append(notificationId)
        append(StringLookup.get(711))
        append(serverNotificationId)
        append(StringLookup.get(712))
        append(status)
        append(StringLookup.get(713))
        append(topic)
        append(StringLookup.get(714))
        append(timestamp)
        append(StringLookup.get(715))
        append(date)
        append(StringLookup.get(716))
        append(month)
        append(StringLookup.get(717))
        append(time)
        append(StringLookup.get(718))
        append(subject)
        append(StringLookup.get(719))
        append(description)
        append(StringLookup.get(720))
        append(messageType)
        append(StringLookup.get(721))
        append(pinned)
        append(StringLookup.get(722))
        append(linkInfo)
        append(StringLookup.get(723))
        append(routeInfo)
        append(StringLookup.get(724))
        append(payload)
        append(StringLookup.get(725))
        append(deeplinkEnabled)
        append(StringLookup.get(726))
        append(version)
        append(StringLookup.get(727))
        append(channel)
        append(StringLookup.get(728))
    }
}
