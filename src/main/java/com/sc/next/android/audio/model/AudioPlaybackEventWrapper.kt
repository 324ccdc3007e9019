/*
 * Wraps one AudioPlaybackEvent in the detail field and parcels it by handing all the work to that
 * event.
 */
package com.sc.next.android.audio.model

import android.os.Parcel
import android.os.Parcelable

data class AudioPlaybackEventWrapper(
    val detail: AudioPlaybackEvent = AudioPlaybackEvent()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written around detail, so a wrapper's parcel matches that of the bare event
        // and either CREATOR can read it.
        detail.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudioPlaybackEventWrapper> {
        override fun createFromParcel(parcel: Parcel): AudioPlaybackEventWrapper {
            return AudioPlaybackEventWrapper(
                AudioPlaybackEvent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AudioPlaybackEventWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlaybackEventWrapper> = Creator()
    }
}
