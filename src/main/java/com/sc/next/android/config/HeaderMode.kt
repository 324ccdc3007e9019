package com.sc.next.android.config

import kotlinx.serialization.Serializable

/**
 * How an X-Tenant field is put on a request's headers: APPEND adds it beside any header already there.
 */
@Serializable
enum class HeaderMode {
    APPEND
}
