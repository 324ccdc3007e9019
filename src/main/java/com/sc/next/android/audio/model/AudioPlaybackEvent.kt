/*
 * Bundles an id and url with track metadata and play state, and flattens all of them into one
 * Parcel with no length markers, so each nested writer and creator must consume exactly what it
 * wrote.
 */
package com.sc.next.android.audio.model

import android.os.Parcel
import android.os.Parcelable
import app.secure.StringLookup

data class AudioPlaybackEvent(
    val id: String = StringLookup.lookup(2078),
    val url: String = StringLookup.lookup(2078),
    val metadata: AudioMetadata = AudioMetadata(),
    val state: AudioPlayState = AudioPlayState()
) :  Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)

        // Nested objects are written inline, so the parcel holds the id, the url, four metadata
        // strings, then five state values.
        metadata.writeToParcel(parcel, flags)
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudioPlaybackEvent> {
        override fun createFromParcel(parcel: Parcel): AudioPlaybackEvent {
            return AudioPlaybackEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                AudioMetadata.CREATOR.createFromParcel(parcel),
                AudioPlayState.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AudioPlaybackEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlaybackEvent> = Creator()
    }
}
