package com.alnonia.mss.sdk.model

import com.google.gson.annotations.SerializedName as NameBinding

/**
 * Data class representing the rating model.
 */
data class MSSRatingModel(
    @field:NameBinding("answer")
    val answer: String,
    @field:NameBinding("appVersion")
    val appVersion: String,
    @field:NameBinding("channelCode")
    val channelCode: String,
    @field:NameBinding("deviceInfo")
    val deviceInfo: String,
    @field:NameBinding("identifier")
    val identifier: String,
    @field:NameBinding("journeyId")
    val journeyId: Int,
    @field:NameBinding("osVersion")
    val osVersion: String,
    @field:NameBinding("platform")
    val platform: String,
    @field:NameBinding("questionId")
    val questionId: Int,
    @field:NameBinding("questionType")
    val questionType: String,
    @field:NameBinding("sessionId")
    val sessionId: String

)
