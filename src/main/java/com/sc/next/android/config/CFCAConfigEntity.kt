package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.secure.StringLookup

// All three fields share the same encoded default string.
@Keep
@Serializable
data class CFCAConfigEntity(
    val encryptPublicKey: String = StringLookup.lookup(1431),
    val appCode: String = StringLookup.lookup(1431),
    val organizationCode: String = StringLookup.lookup(1431)
)
