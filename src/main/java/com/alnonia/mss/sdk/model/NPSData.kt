package com.alnonia.mss.sdk.model

import com.google.gson.annotations.SerializedName as NameBinding

/**
 * Data class representing the NPS data with generic attributes.
 * @param T The type of the attributes.
 */
data class NPSData<T>(
    @field:NameBinding("attributes")
    val attributes: T
)
