/*
 * Parcelable creator for TransactionData. It reads every field back in the order writeToParcel
 * wrote them and builds the object from the six constructor values. It then applies the review
 * array, the read-check flag and the reject fields through setters. newArray only allocates an
 * empty array of the given size.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransactionDataCreator implements Parcelable.Creator {
    public TransactionDataCreator() {
    }

    public final Object createFromParcel(Parcel in) {
        // Read order must match TransactionData.writeToParcel
        String chatId = in.readString();
        long transactionId = in.readLong();
        String stepId = in.readString();
        String buttonId = in.readString();
        String payload = in.readString();
        String rejectReasonId = in.readString();
        String rejectRemarks = in.readString();
        boolean additionalTC = in.readByte() != 0;
        boolean forceReadCheckedDone = in.readByte() != 0;

        // The constructor has no parameters for the reject fields, the read-check flag or the
        // review array, so those are applied after it.
        TransactionData transactionData = new TransactionData(
                chatId,
                transactionId,
                stepId,
                buttonId,
                payload,
                additionalTC);

        // Read after the flags because it was written last; a null result leaves the field at its
        // default of null.
        TransactionData.DocumentReviewDetailsDTO[] reviewDetailsDTOS = in.createTypedArray(TransactionData.DocumentReviewDetailsDTO.CREATOR);
        if (reviewDetailsDTOS != null) {
            transactionData.setDocumentReviewDetailsDTOS(reviewDetailsDTOS);
        }
        transactionData.setForceReadCheckedDone(forceReadCheckedDone);
        transactionData.setRejectReasonId(rejectReasonId);
        transactionData.setRejectRemarks(rejectRemarks);
        return transactionData;
    }

    public final Object[] newArray(int size) {
        return new TransactionData[size];
    }
}
