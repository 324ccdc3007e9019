/*
 * Wraps a Payload with topic, title, notification and reference identifiers as a Serializable
 * value, rendered by toString as lookup strings interleaved with field values.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup
import java.io.Serializable

data class ScData(
    val topic: String?,
    val title: String?,
    val notificationId: String?,
    val showInInbox: String?,
    val timestamp: String?,
    val li: String?,
    val ri: String?,
    val payload: Payload?,
    val txRefNum: String?,
) : Serializable {

    /**
     * Starts with lookup 576, then 574 and 575, so the numbers follow field position rather than
     * sequence. Null fields print as null.
     */
    override fun toString(): String {
        return StringBuilder(StringLookup.get(576))
            .append(topic).append(StringLookup.get(574))
            .append(title).append(StringLookup.get(575))
            .append(notificationId).append(StringLookup.get(577))
            .append(showInInbox).append(StringLookup.get(578))
            .append(timestamp).append(StringLookup.get(579))
            .append(li).append(StringLookup.get(580))
            .append(ri).append(StringLookup.get(581))
            .append(payload).append(StringLookup.get(582))
            .append(txRefNum).append(StringLookup.get(583))
            .toString()
    }
}
