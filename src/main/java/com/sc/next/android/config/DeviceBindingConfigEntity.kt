/*
 * Holds device-binding settings decoded with kotlinx.serialization, where any missing key takes
 * its declared default.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.secure.StringLookup

/**
 * Anonymous binding defaults to off, and all three string fields default to the same StringLookup
 * entry.
 */
@Keep
@Serializable
data class DeviceBindingConfigEntity(
    val isSupportAnonymousDeviceBinding: Boolean = false,
    val encryptAttestationData: String = StringLookup.lookup(548),
    val attestationDataStorageIV: String = StringLookup.lookup(548),
    val identifierStorageIV: String = StringLookup.lookup(548)
)
