package com.alnonia.mss.sdk.model

import com.google.gson.annotations.SerializedName as NameBinding
import com.alnonia.mss.sdk.db.entity.Journey

/**
 * Data class representing the MSS model.
 */
internal data class MSSModel(

    @field:NameBinding("forcePopUp") val forcePopUp: Boolean,
    @field:NameBinding("journeyList") val journeyList: List<Journey>?,
    @field:NameBinding("language") val language: String?
)
