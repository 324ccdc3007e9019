/*
 * Builds objects from Parcels for about thirty media, messaging, metadata and utility types, using
 * one creator class whose branch is chosen by the integer kind given at construction. Both
 * createFromParcel and newArray switch on that same kind, so each creator yields elements and
 * arrays of one matching type. Most branches hand the parcel to the target type's own CREATOR. A
 * few read fields directly, in an order that must match how the writer wrote them. Any kind
 * outside 0 to 28 falls through to MdtaMetadataEntry.
 */
package app.dispatch2;

import android.media.MediaDescription;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import com.google.common.collect.ImmutableList;

public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Fixed for the creator's lifetime; values 0 to 28 each select one type, and every other
     * value, including negatives, selects the default branch.
     */
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Reads start at the parcel's current data position and advance it, so the parcel must be
     * positioned at the start of the object.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return new PerfSession(source);
            case 1:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(source);
            case 2:
                // The platform description is read first and then converted; a null result returns
                // null instead of being passed to the conversion.
                MediaDescription descObj = MediaDescription.CREATOR.createFromParcel(source);
                if (descObj == null) {
                    return null;
                }
                return MediaDescriptionCompat.fromMediaDescription(descObj);
            case 3:
                return MediaMetadataCompat.CREATOR.createFromParcel(source);
            case 4:
                // The parcel holds the int before the float.
                return RatingCompat.CREATOR.createFromParcel(source);
            case 5:
                return DownloadRequest.CREATOR.createFromParcel(source);
            case 6:
                // The whole Requirements state is a single int.
                return new Requirements(source.readInt());
            case 7:
                // The string is read before the int, yet passed second to the constructor;
                // getClass() throws NullPointerException when the string was written as null.
                String id = source.readString();
                id.getClass();
                return new AppInfoTable(source.readInt(), id);
            case 8:
                // Layout is a count, then a key array, then a value array; readIntArray and
                // readBooleanArray fill arrays sized from that count, so the written arrays must
                // have this length.
                int size2 = source.readInt();
                ParcelableSparseBooleanArray rval = new ParcelableSparseBooleanArray(size2);
                int[] keys = new int[size2];
                boolean[] values = new boolean[size2];
                source.readIntArray(keys);
                source.readBooleanArray(values);
                // Pairs are put by index, so keys [3, 7] with values [true, false] give 3→true and
                // 7→false; a repeated key keeps the later value.
                for (int i = 0; i < size2; i++) {
                    rval.put(keys[i], values[i]);
                }
                return rval;
            case 9:
                // Same layout as the boolean case, with an int array for the values.
                int size3 = source.readInt();
                ParcelableSparseIntArray rval2 = new ParcelableSparseIntArray(size3);
                int[] keys2 = new int[size3];
                int[] values2 = new int[size3];
                source.readIntArray(keys2);
                source.readIntArray(values2);
                for (int i2 = 0; i2 < size3; i2++) {
                    rval2.put(keys2[i2], values2[i2]);
                }
                return rval2;
            case 10:
                // validateObjectHeader returns the end position of the safe-parcel object, and the
                // loop reads field headers until that position.
                int parcelableSize = SafeParcelReader.validateObjectHeader(source);
                Bundle bundle = null;
                while (source.dataPosition() < parcelableSize) {
                    int header = SafeParcelReader.readHeader(source);
                    // Only field id 2 is kept, as the message bundle; other fields are skipped. If
                    // field 2 is absent the message gets a null bundle, and if it repeats the last
                    // one wins.
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(source, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(source, header);
                    }
                }
                // Checks that reading stopped exactly at the end position computed above.
                SafeParcelReader.ensureAtEnd(source, parcelableSize);
                return new RemoteMessage(bundle);
            case 11:
                return EventMessage.CREATOR.createFromParcel(source);
            case 12:
                // Java evaluates arguments left to right, so the first long written becomes the
                // first constructor argument.
                return new Timer(source.readLong(), source.readLong());
            case 13:
                // A null binder leaves the receiver holding null; a binder of this process is used
                // directly, any other is wrapped.
                return ResultReceiver.CREATOR.createFromParcel(source);
            case 14:
                return PictureFrame.CREATOR.createFromParcel(source);
            case 15:
                return VorbisComment.CREATOR.createFromParcel(source);
            case 16:
                return IcyHeaders.CREATOR.createFromParcel(source);
            case 17:
                return IcyInfo.CREATOR.createFromParcel(source);
            case 18:
                return ApicFrame.CREATOR.createFromParcel(source);
            case 19:
                return BinaryFrame.CREATOR.createFromParcel(source);
            case 20:
                return ChapterFrame.CREATOR.createFromParcel(source);
            case 21:
                return ChapterTocFrame.CREATOR.createFromParcel(source);
            case 22:
                return CommentFrame.CREATOR.createFromParcel(source);
            case 23:
                return GeobFrame.CREATOR.createFromParcel(source);
            case 24:
                return InternalFrame.CREATOR.createFromParcel(source);
            case 25:
                return MlltFrame.CREATOR.createFromParcel(source);
            case 26:
                return PrivFrame.CREATOR.createFromParcel(source);
            case 27:
                // The id and the string array must be non-null, and getClass() throws otherwise;
                // the middle string may be null.
                String id2 = source.readString();
                id2.getClass();
                String readString = source.readString();
                String[] createStringArray = source.createStringArray();
                createStringArray.getClass();
                // ImmutableList.copyOf copies the array and throws NullPointerException if any
                // element is null.
                return new TextInformationFrame(id2, readString, ImmutableList.copyOf(createStringArray));
            case 28:
                return UrlLinkFrame.CREATOR.createFromParcel(source);
            // Catches kind 29 and above as well as negative kinds.
            default:
                return MdtaMetadataEntry.CREATOR.createFromParcel(source);
        }
    }

    /**
     * Follows the same kind-to-type mapping as createFromParcel; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new PerfSession[size];
            case 1:
                return new MediaBrowserCompat.MediaItem[size];
            case 2:
                // The element type is the compat description, matching what createFromParcel
                // returns after conversion, not the platform MediaDescription it reads.
                return new MediaDescriptionCompat[size];
            case 3:
                return new MediaMetadataCompat[size];
            case 4:
                return new RatingCompat[size];
            case 5:
                return new DownloadRequest[size];
            case 6:
                return new Requirements[size];
            case 7:
                return new AppInfoTable[size];
            case 8:
                return new ParcelableSparseBooleanArray[size];
            case 9:
                return new ParcelableSparseIntArray[size];
            case 10:
                return new RemoteMessage[size];
            case 11:
                return new EventMessage[size];
            case 12:
                return new Timer[size];
            case 13:
                return new ResultReceiver[size];
            case 14:
                return new PictureFrame[size];
            case 15:
                return new VorbisComment[size];
            case 16:
                return new IcyHeaders[size];
            case 17:
                return new IcyInfo[size];
            case 18:
                return new ApicFrame[size];
            case 19:
                return new BinaryFrame[size];
            case 20:
                return new ChapterFrame[size];
            case 21:
                return new ChapterTocFrame[size];
            case 22:
                return new CommentFrame[size];
            case 23:
                return new GeobFrame[size];
            case 24:
                return new InternalFrame[size];
            case 25:
                return new MlltFrame[size];
            case 26:
                return new PrivFrame[size];
            case 27:
                return new TextInformationFrame[size];
            case 28:
                return new UrlLinkFrame[size];
            default:
                return new MdtaMetadataEntry[size];
        }
    }
}
