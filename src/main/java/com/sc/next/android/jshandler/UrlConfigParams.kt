/*
 * Describes one URL and its type, with optional subtitle, review, download and reject-confirmation
 * settings.
 */
package com.sc.next.android.jshandler

import androidx.annotation.Keep

/**
 * Optional fields default to null, so an unset flag stays distinguishable from an explicit false.
 */
@Keep
data class UrlConfigParams(
    val url: String,
    val urlType: String,
    val subTitle: String? = null,
    val canReview: Boolean? = null,
    val showRejectConfirm: Boolean? = null,
    val rejectConfirmTitle: String? = null,
    val rejectConfirmContent: String? = null,
    val rejectConfirmAgreeText: String? = null,
    val rejectConfirmRejectText: String? = null,
    val showDownload: Boolean? = null,
)
