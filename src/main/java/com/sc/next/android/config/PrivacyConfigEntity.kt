/*
 * Serializable privacy flag; a missing key decodes as consent not required.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrivacyConfigEntity(
    val isConsentRequired: Boolean = false,
)
