/*
 * Carries a campaign flag and two nullable identifiers as a Serializable value, and prints them
 * between labels from StringLookup keys 729 to 732.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup
import java.io.Serializable

data class SubPayload(
    val campaignMessage: Boolean,
    val deliverId: String?,
    val messageId: String?
) : Serializable {
    override fun toString(): String = buildString {
        append(StringLookup.get(729))
        append(campaignMessage)
        append(StringLookup.get(730))
        append(deliverId)
        append(StringLookup.get(731))
        append(messageId)
        append(StringLookup.get(732))
    }
}
