/*
 * A contact's full name with its phone numbers, without email addresses.
 */
package com.sc.next.android.phonebook

import androidx.annotation.Keep

@Keep
data class ContactInfo(
    val fullName: String,
    val phoneNumbers: List<String>
)
