/*
 * Carries the language sent, via Gson, with a rating check.
 */
package com.alnonia.mss.sdk.model

import com.google.gson.annotations.SerializedName

data class RatingCheckParams(
    @field:SerializedName("language")
    val language: String,
)
