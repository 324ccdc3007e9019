/*
 * Wraps a payload of type T under a single "data" key.
 */
package com.alnonia.mss.sdk.model

import com.google.gson.annotations.SerializedName

data class NPSRequestBody<T>(
    @field:SerializedName("data")
    val data: NPSData<T>
)
