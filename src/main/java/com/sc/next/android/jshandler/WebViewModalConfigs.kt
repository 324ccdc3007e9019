/*
 * Holds the settings for a web view modal: title, url, share flag and buttons, plus an optional
 * type, close confirmation and share details.
 */
package com.sc.next.android.jshandler

import androidx.annotation.Keep
import app.secure.StringLookup

/**
 * Keep tells shrinking tools not to remove or rename this class or its members.
 */
@Keep
data class WebViewModalConfigs(
    val title: String,
    val url: String,
    val share: Boolean,
    val buttons: List<WebViewModalButtonConfig>,
    val type: String = StringLookup.get(1784),
    val confirmClose: Boolean? = null,
    val shareAction: String? = null,
    val description: String? = null,
    val thumbUrl: String? = null,
    val shareTitle: String? = null,
) {
    companion object {
        @JvmField
        val TYPE_STANDARD: String? = null
        @JvmField
        val TYPE_FULL_SCREEN: String? = null
        @JvmField
        val DEFAULT_SHARE_ACTION: String? = null

        /**
         * The three constants start as null; this passes the class and 26 to
         * StringLookup.initClass.
         */
        init {
            StringLookup.initClass(WebViewModalConfigs::class.java, 26)
        }
    }
}
