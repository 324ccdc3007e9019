/*
 * Parcelable creator used as TransactionData.DocumentReviewDetailsDTO.CREATOR: it rebuilds one DTO
 * through the DTO's Parcel constructor and allocates DTO arrays of a requested size.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentReviewDetailsDTOCreator implements Parcelable.Creator {
    public DocumentReviewDetailsDTOCreator() {
    }

    public final Object createFromParcel(Parcel in) {
        return new TransactionData.DocumentReviewDetailsDTO(in);
    }

    public final Object[] newArray(int size) {
        return new TransactionData.DocumentReviewDetailsDTO[size];
    }
}
