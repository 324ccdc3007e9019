/*
 * Holds the ids of delivered notifications and turns them into a two-entry map for an
 * acknowledgement.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup

data class DeliveryAckEntity(
    val notificationIds: List<String>
) {

    /**
     * The second entry is the epoch-millisecond time of this call as a decimal string, so each
     * call stamps the map anew.
     */
    fun toMap(): Map<String, Any> = mapOf(
        StringLookup.lookup(1620) to notificationIds,
        StringLookup.lookup(1621) to System.currentTimeMillis().toString()
    )

    override fun toString(): String {
        return StringBuilder(StringLookup.lookup(1622)).append(notificationIds)
            .append(StringLookup.lookup(1623))
            .toString()
    }

    private companion object {
        init {
            StringLookup.register(DeliveryAckEntity::class.java, 31)
        }
    }
}
