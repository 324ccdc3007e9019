/*
 * Holds one push notification's content as a Serializable value: nullable text fields for the
 * message, rich-media links, action labels and timing, plus a nested SubPayload. Its toString
 * builds a text form by alternating strings fetched by number from StringLookup with each field's
 * value, in declaration order.
 */
package com.sc.next.android.pushNotification.data.entities

import app.secure.StringLookup
import java.io.Serializable

/**
 * Fields without defaults must be passed when constructing, even if null. Java serialization also
 * writes the nested SubPayload, so that type must be Serializable too.
 */
data class Payload(
    val displayMessage: String?,
    val transactionReferenceNum: String?,
    val richPrimaryCTALabel: String?,
    val richPrimaryCTAURL: String?,
    val richSecondaryCTALabel: String?,
    val richSecondaryCTAURL: String?,
    val alertTitle: String?,
    val richAlternateText: String?,
    val richMediaURL: String?,
    val authorizationLevel: String? = null,
    val language: String? = null,
    val pushTimestamp: String?,
    val encryptedMessage: String? = null,
    val randomNumber: String? = null,
    val mt_tip_key: String? = null,
    val payload: SubPayload?,
    val successMessage: String? = null,
    val showSuccess: Boolean = false,
    val deeplinkEnabled: String? = null,
    val version: String? = null,
    val channel: String? = null,
) : Serializable {

    /**
     * Replaces the generated data-class toString. A null field is appended as the text null, and
     * the nested payload contributes its own toString.
     */
    override fun toString(): String {
        // The lookups run 1456, 1454, 1455, 1457, so each number is tied to its place in the chain
        // rather than counting up. Adding or reordering a field means moving its lookup with it.
        return StringBuilder(StringLookup.get(1456))
            .append(displayMessage).append(StringLookup.get(1454))
            .append(transactionReferenceNum).append(StringLookup.get(1455))
            .append(richPrimaryCTALabel).append(StringLookup.get(1457))
            .append(richPrimaryCTAURL).append(StringLookup.get(1458))
            .append(richSecondaryCTALabel).append(StringLookup.get(1459))
            .append(richSecondaryCTAURL).append(StringLookup.get(1460))
            .append(alertTitle).append(StringLookup.get(1461))
            .append(richAlternateText).append(StringLookup.get(1462))
            .append(richMediaURL).append(StringLookup.get(1463))
            .append(authorizationLevel).append(StringLookup.get(1464))
            .append(language).append(StringLookup.get(1465))
            .append(pushTimestamp).append(StringLookup.get(1466))
            .append(encryptedMessage).append(StringLookup.get(1467))
            .append(randomNumber).append(StringLookup.get(1468))
            .append(mt_tip_key).append(StringLookup.get(1469))
            .append(payload).append(StringLookup.get(1470))
            .append(successMessage).append(StringLookup.get(1471))
            .append(showSuccess).append(StringLookup.get(1472))
            .append(deeplinkEnabled).append(StringLookup.get(1473))
            .append(version).append(StringLookup.get(1474))
            .append(channel).append(StringLookup.get(1475))
            .toString()
    }
}
