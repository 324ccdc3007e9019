/*
 * Parcelable value holding a media URL plus auto-play and loop flags, with value equality over all
 * three fields and a hash that matches it.
 */
package com.sc.next.android.jshandler.mediaplayer.model;

import helpers.FragmentHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.secure.StringLookup;

import fs.Intrinsics;

import parcel.MediaPlayRequestCreator;

public final class MediaPlayRequest implements Parcelable {
    /**
     * Parcel reads go through MediaPlayRequestCreator, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<MediaPlayRequest> CREATOR = new MediaPlayRequestCreator(2);
    public final boolean autoPlay;
    public final boolean loop;
    public final String url;

    public MediaPlayRequest(String url, boolean autoPlay, boolean loop) {
        Intrinsics.checkNotNullParameter(url, StringLookup.get(733));
        this.url = url;
        this.autoPlay = autoPlay;
        this.loop = loop;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPlayRequest)) {
            return false;
        }
        MediaPlayRequest mediaPlayRequest = (MediaPlayRequest) obj;
        return Intrinsics.areEqual(this.url, mediaPlayRequest.url) && this.autoPlay == mediaPlayRequest.autoPlay && this.loop == mediaPlayRequest.loop;
    }

    @Override
    public final int hashCode() {
        // Combines the url hash, then autoPlay, then loop, so requests that are equal under equals
        // always hash equal.
        return Boolean.hashCode(this.loop) + com.google.android.gms.internal.places.a_2.f(this.url.hashCode() * 31, 31, this.autoPlay);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringLookup.get(734));
        sb.append(this.url);
        sb.append(StringLookup.get(735));
        sb.append(this.autoPlay);
        sb.append(StringLookup.get(736));
        // Closes the text with the loop value and a closing parenthesis.
        return p4.HashUtils.concat(sb, StringLookup.get(737), this.loop, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, StringLookup.get(738));
        // Fields are written as url, autoPlay, then loop; the booleans are stored as ints 1 or 0,
        // so the reader must use the same order and encoding.
        parcel.writeString(this.url);
        parcel.writeInt(this.autoPlay ? 1 : 0);
        parcel.writeInt(this.loop ? 1 : 0);
    }
}
