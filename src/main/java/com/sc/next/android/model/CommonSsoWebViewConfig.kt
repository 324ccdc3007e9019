/*
 * Web view config with optional share settings, whose three fields all default to the same
 * aa_2.a(1996) result.
 */
package com.sc.next.android.model

import androidx.annotation.Keep
import app.secure.aa_2

@Keep
data class CommonSsoWebViewConfig(
    val shareJson: ShareJson? = null
) {
    @Keep
    data class ShareJson(
        val title: String = aa_2.a(1996),
        val shareMessage: String = aa_2.a(1996),
        val shareURL: String = aa_2.a(1996)
    )
}
