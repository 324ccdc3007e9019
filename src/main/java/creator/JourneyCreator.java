package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;

/**
 * Reads a Journey in the order Journey.writeToParcel writes it: rowId, functionCode, journeyId,
 * doesPopEmotionalRating, questionList.
 */
public final class JourneyCreator implements Parcelable.Creator<Journey> {
    @Override
    public Journey createFromParcel(Parcel parcel) {
        int rowId = parcel.readInt();
        String functionCode = parcel.readString();
        int journeyId = parcel.readInt();
        int doesPopEmotionalRating = parcel.readInt();
        return new Journey(rowId, functionCode, journeyId, doesPopEmotionalRating, parcel.createTypedArrayList(Question.CREATOR));
    }

    @Override
    public Journey[] newArray(int size) {
        return new Journey[size];
    }
}
