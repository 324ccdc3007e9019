/*
 * Carries the log service endpoint and tenant, parsed by Gson; either may be null.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogServiceConfigEntity(
    val endpoint: String?,
    @SerializedName("X-Tenant") val xTenant: String?
)
