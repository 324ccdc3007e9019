package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.secure.StringLookup

/**
 * Adobe Campaign config entity
 */
@Keep
@Serializable
data class AdobeCampaignConfigEntity(
    val adobeLaunchIdAndroid: String = StringLookup.lookup(1884),
    val isCampaignEnabled: Boolean = false
)
