/*
 * Holds the parameters sent when a rating answer is submitted, serialized by Gson under the listed
 * JSON keys.
 */
package com.alnonia.mss.sdk.model

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * osVersion and deviceInfo are filled from android.os.Build when the object is built, so they
 * describe the running device; deviceInfo joins manufacturer, brand, model and device with '#'.
 */
data class NPSRatingParams(
    @field:SerializedName("journeyId") val journeyId: Int? = null,
    @field:SerializedName("answer") val answer: String,
    @field:SerializedName("questionType") val questionType: String,
    @field:SerializedName("questionId") val questionId: Int = 0,
    @field:SerializedName("sessionId") val sessionId: String,
    @field:SerializedName("identifier") val identifier: String = "",
    @field:SerializedName("appVersion") val appVersion: String = "",
    @field:SerializedName("osVersion") val osVersion: String = Build.VERSION.RELEASE,
    @field:SerializedName("deviceInfo") val deviceInfo: String = "${Build.MANUFACTURER}#${Build.BRAND}#${Build.MODEL}#${Build.DEVICE}",
    @field:SerializedName("platform") val platform: String = "android",
    @field:SerializedName("channelCode") val channelCode: String? = null,
)
