/*
 * Serializable model grouping nested feature configs and two flags; every property has a default,
 * so a payload missing keys still decodes fully.
 */
package com.sc.next.android.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NativeConfigEntity(
    val adobeCampaignConfig: AdobeCampaignConfigEntity = AdobeCampaignConfigEntity(),
    val deviceBindingConfig: DeviceBindingConfigEntity = DeviceBindingConfigEntity(),
    val cfcaConfig: CFCAConfigEntity = CFCAConfigEntity(),
    val xTenantHeader: XTenantHeaderEntity = XTenantHeaderEntity(),
    val isLogExpApiEnabled: Boolean = true,
    val isDeviceIdWithMarketPrefixEnabled: Boolean = true,
    val privacyConfig: PrivacyConfigEntity = PrivacyConfigEntity(),
)
