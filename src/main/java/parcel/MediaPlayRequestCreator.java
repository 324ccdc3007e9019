package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest;

/**
 * Parcelable creator of the media player's request: reads url, autoPlay and loop in the order
 * MediaPlayRequest.writeToParcel writes them (each flag as 1 or 0).
 */
public final class MediaPlayRequestCreator implements Parcelable.Creator<MediaPlayRequest> {
    public final int kind;

    public MediaPlayRequestCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public MediaPlayRequest createFromParcel(Parcel parcel) {
        String url = parcel.readString();
        boolean autoPlay = parcel.readInt() != 0;
        boolean loop = parcel.readInt() != 0;
        return new MediaPlayRequest(url, autoPlay, loop);
    }

    @Override
    public MediaPlayRequest[] newArray(int size) {
        return new MediaPlayRequest[size];
    }
}
