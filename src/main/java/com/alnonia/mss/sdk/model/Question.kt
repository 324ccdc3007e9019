/*
 * Holds one question read through Gson and makes it Parcelable, so it can be written to a Parcel
 * and rebuilt from it.
 */
package com.alnonia.mss.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @field:SerializedName("questionId")
    val questionId: Int,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("question")
    val question: String,
    @field:SerializedName("questionType")
    val questionType: QuestionType?,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("topicList")
    val topicList: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order fixes the parcel layout, and the Parcel constructor must read in the
        // same order or fields shift.
        parcel.writeInt(questionId)
        parcel.writeString(description)
        parcel.writeString(question)
        // The type goes out as its data string, or null when absent; it is read back as a string
        // and rebuilt through QuestionTypeKt.generateQuestType.
        parcel.writeString(questionType?.data)
        parcel.writeString(title)
        parcel.writeStringList(topicList)
    }

    // create a constructor that accepts a parcel object
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        QuestionTypeKt.generateQuestType(parcel.readString() ?: ""),
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList(),
    )

    // to be able to reconstruct the object as a parcel need to create a static creator field
    companion object CREATOR : Parcelable.Creator<Question> {
        // Delegates to the Parcel constructor, which turns null strings into empty ones and a
        // missing list into an empty list.
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
