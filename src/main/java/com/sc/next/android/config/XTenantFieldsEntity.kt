/*
 * Serializable tenant header field: key, value, a set of path strings and a HeaderMode that
 * defaults to APPEND.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.secure.StringLookup

@Keep
@Serializable
data class XTenantFieldsEntity(
    val key: String = StringLookup.get(1003),
    val value: String = StringLookup.get(1003),
    val path: Set<String> = emptySet(),
    val mode: HeaderMode = HeaderMode.APPEND
) {
    companion object {
        /**
         * Runs once, when the companion is first initialized, registering this class with
         * StringLookup.
         */
        init {
            StringLookup.register(XTenantFieldsEntity::class.java, 43)
        }
    }
}
