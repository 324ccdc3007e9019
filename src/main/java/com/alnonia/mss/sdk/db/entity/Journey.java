/*
 * Holds one survey journey: a row id, a function code, a journey id, an int flag for the emotional
 * rating, and its questions. Gson reads it from named JSON keys, and it travels between Android
 * components as a Parcelable. Equality and hash code cover all five fields. writeToParcel writes
 * them in a fixed order that JourneyCreator must read back in the same order.
 */
package com.alnonia.mss.sdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.alnonia.mss.sdk.model.Question;

import creator.JourneyCreator;

import hash.HashUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Journey implements Parcelable {
    public static final JourneyCreator CREATOR = new JourneyCreator();
    /**
     * The only field without a JSON key. toString prints it under the label "_id".
     */
    public final int rowId;
    @SerializedName("functionCode")
    private final String functionCode;
    @SerializedName("journeyId")
    private final int journeyId;
    @SerializedName("doesPopEmotionalRating")
    private final int doesPopEmotionalRating;
    @SerializedName("questionList")
    private List<Question> questionList;

    public Journey(int rowId, String functionCode, int journeyId, int doesPopEmotionalRating, List questionList) {
        this.rowId = rowId;
        this.functionCode = functionCode;
        this.journeyId = journeyId;
        this.doesPopEmotionalRating = doesPopEmotionalRating;
        this.questionList = questionList;
    }

    public final int getDoesPopEmotionalRating() {
        return doesPopEmotionalRating;
    }

    public final String getFunctionCode() {
        return functionCode;
    }

    public final int getJourneyId() {
        return journeyId;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public final List getQuestionList() {
        return questionList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Journey)) {
            return false;
        }
        Journey journey = (Journey) o;
        if (rowId != journey.rowId) {
            return false;
        }
        if (!Intrinsics.areEqual(functionCode, journey.functionCode)) {
            return false;
        }
        if (journeyId != journey.journeyId) {
            return false;
        }
        if (doesPopEmotionalRating != journey.doesPopEmotionalRating) {
            return false;
        }
        if (!Intrinsics.areEqual(questionList, journey.questionList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them, with 31 as the multiplier at
        // each step. questionList is added last.
        int result = HashUtils.combine(Integer.hashCode(rowId) * 31, 31, functionCode);
        int withJourneyId = com.google.android.gms.internal.places.a_2.s(journeyId, result, 31);
        int withRating = com.google.android.gms.internal.places.a_2.s(this.doesPopEmotionalRating, withJourneyId, 31);
        return questionList.hashCode() + withRating;
    }

    public final void setQuestionList(ArrayList questionList) {
        this.questionList = questionList;
    }

    @Override
    public final String toString() {
        String code = functionCode;
        int journey = this.journeyId;
        int rating = this.doesPopEmotionalRating;
        List<Question> questions = this.questionList;
        StringBuilder builder = new StringBuilder("Journey(_id=");
        builder.append(rowId);
        builder.append(", functionCode=");
        builder.append(code);
        builder.append(", journeyId=");
        HashUtils.appendFields(builder, journey, ", doesPopEmotionalRating=", rating, ", questionList=");
        return builder.append(questions).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order rowId, functionCode, journeyId, doesPopEmotionalRating, questionList is the
        // wire format. Reordering these writes breaks reading through CREATOR.
        parcel.writeInt(rowId);
        parcel.writeString(functionCode);
        parcel.writeInt(journeyId);
        parcel.writeInt(doesPopEmotionalRating);
        // writeTypedList writes each Question through its own Parcelable writing, one after
        // another after the list length.
        parcel.writeTypedList(questionList);
    }
}
