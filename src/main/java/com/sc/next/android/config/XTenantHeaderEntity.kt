/*
 * Serializable container holding the list of XTenantFieldsEntity entries.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.secure.StringLookup

@Keep
@Serializable
data class XTenantHeaderEntity(
    val xTenantFields: List<XTenantFieldsEntity> = emptyList()
) {
    companion object {
        init {
            StringLookup.register(XTenantHeaderEntity::class.java, 44)
        }
    }
}
