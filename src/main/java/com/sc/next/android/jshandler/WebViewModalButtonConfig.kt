/*
 * Describes one modal button by its style, label and the result string it carries.
 */
package com.sc.next.android.jshandler

import androidx.annotation.Keep

@Keep
data class WebViewModalButtonConfig(
    val style: String,
    val label: String,
    val result: String
)
