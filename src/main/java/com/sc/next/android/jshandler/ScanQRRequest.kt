/*
 * Holds five on/off options for a QR scan request, each with a default used when the caller omits
 * it.
 */
package com.sc.next.android.jshandler

import androidx.annotation.Keep

@Keep
data class ScanQRRequest(
    val enabledMyQR: Boolean = false,
    val enabledUploadQR: Boolean = true,
    val enabledPermissionIntroDialog: Boolean = false,
    val enabledPermissionGoToSetting: Boolean = true,
    val enabledMatchFlash: Boolean = true,
)
