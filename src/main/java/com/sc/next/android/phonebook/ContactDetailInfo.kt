/*
 * A contact's full name with its phone numbers and email addresses.
 */
package com.sc.next.android.phonebook

import androidx.annotation.Keep

@Keep
data class ContactDetailInfo(
    val fullName: String,
    val phoneNumbers: List<String>,
    val emailAddresses: List<String>
)
