/*
 * Holds four text fields for a track and copies them to and from an Android Parcel; writeToParcel
 * and Creator.createFromParcel must use the same field order.
 */
package com.sc.next.android.audio.model

import android.os.Parcel
import android.os.Parcelable
import app.secure.StringLookup

data class AudioMetadata(
    val title: String = StringLookup.lookup(588),
    val album: String = StringLookup.lookup(588),
    val artist: String = StringLookup.lookup(588),
    val artworkUrl: String = StringLookup.lookup(588)
) : Parcelable {
    /**
     * Reads in createFromParcel are positional, so reordering these writes alone would swap the
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(album)
        parcel.writeString(artist)
        parcel.writeString(artworkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudioMetadata> {
        override fun createFromParcel(parcel: Parcel): AudioMetadata {
            return AudioMetadata(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AudioMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioMetadata> = Creator()
    }
}
