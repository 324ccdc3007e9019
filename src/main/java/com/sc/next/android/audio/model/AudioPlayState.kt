/*
 * Holds playback progress, a state code and a speed, and copies them to and from a Parcel;
 * AudioPlaybackEvent embeds it by calling its writeToParcel and CREATOR directly.
 */
package com.sc.next.android.audio.model

import android.os.Parcel
import android.os.Parcelable

data class AudioPlayState(
    val currentTime: Double = 0.0,
    val duration: Double = 0.0,
    val loadedTime: Double = 0.0,
    val state: Int = AudioPlaybackStateEnum.PREPARE.value,
    val playbackSpeed: Float = 1f
) : Parcelable {

    /**
     * Only the PLAYING code counts, so PREPARE or any other Int, including values outside the
     * enum, returns false.
     */
    fun isPlaying(): Boolean = state == AudioPlaybackStateEnum.PLAYING.value

    /**
     * Writes three doubles, an int, then a float; createFromParcel must read exactly these five
     * values in this order, or a parcel that contains this object falls out of step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(currentTime)
        parcel.writeDouble(duration)
        parcel.writeDouble(loadedTime)
        parcel.writeInt(state)
        parcel.writeFloat(playbackSpeed)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudioPlayState> {
        override fun createFromParcel(parcel: Parcel): AudioPlayState {
            return AudioPlayState(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AudioPlayState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlayState> = Creator()
    }
}
