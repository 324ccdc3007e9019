/*
 * Parcelable record of one action on a transaction step in a chat: chat, transaction, step and
 * button ids, a payload, two flags, a reject reason and remarks, and optional document review
 * details. The ids and additionalTC are fixed at construction; the payload, the read-check flag,
 * the reject fields and the review details change through setters. writeToParcel and
 * TransactionDataCreator must agree field by field on order and type, because a Parcel carries no
 * field names.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionData implements Parcelable {
    /**
     * Unchecked assignment, because TransactionDataCreator implements the raw Parcelable.Creator
     * and its createFromParcel returns Object.
     */
    public static final Creator<TransactionData> CREATOR = new TransactionDataCreator();
    public final String chatId;
    public final long transactionId;
    public final String stepId;
    public final String buttonId;
    public String payload;
    public final boolean additionalTC;
    public boolean forceReadCheckedDone = false;
    public String rejectReasonId;
    public String rejectRemarks;

    public TransactionData(String chatId, long transactionId, String stepId, String buttonId,
                           String payload, boolean additionalTC) {
        this.chatId = chatId;
        this.transactionId = transactionId;
        this.stepId = stepId;
        this.buttonId = buttonId;
        this.payload = payload;
        this.additionalTC = additionalTC;
    }

    public int describeContents() {
        return 0;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPayload() {
        return payload;
    }

    public String getStepId() {
        return stepId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public boolean isAdditionalTC() {
        return additionalTC;
    }

    public boolean isForceReadCheckedDone() {
        return forceReadCheckedDone;
    }

    /**
     * Stays null until set. A null array survives a parcel round trip as null, because
     * writeTypedArray writes -1 in place of a length and createTypedArray returns null when it
     * reads that.
     */
    public DocumentReviewDetailsDTO[] documentReviewDetailsDTOS = null;

    public DocumentReviewDetailsDTO[] getDocumentReviewDetailsDTOS() {
        return documentReviewDetailsDTOS;
    }
    public String getRejectReasonId() {
        return rejectReasonId;
    }
    public String getRejectRemarks() {
        return rejectRemarks;
    }

    public void setDocumentReviewDetailsDTOS(DocumentReviewDetailsDTO[] documentReviewDetailsDTOS) {
        this.documentReviewDetailsDTOS = documentReviewDetailsDTOS;
    }

    public void setForceReadCheckedDone(boolean forceReadCheckedDone) {
        this.forceReadCheckedDone = forceReadCheckedDone;
    }
    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRejectReasonId(String rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }

    public void setRejectRemarks(String rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
    }
    /**
     * Writes the chat id, transaction id, step, button, payload, reject reason and reject remarks,
     * then the two flags as one byte each (1 for true, 0 for false), and the review array last.
     * TransactionDataCreator reads in this same order, so a new field has to be added at the same
     * position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatId);
        dest.writeLong(this.transactionId);
        dest.writeString(this.stepId);
        dest.writeString(this.buttonId);
        dest.writeString(this.payload);
        dest.writeString(this.rejectReasonId);
        dest.writeString(this.rejectRemarks);
        dest.writeByte((byte) (this.additionalTC ? 1 : 0));
        dest.writeByte((byte) (this.forceReadCheckedDone ? 1 : 0));
        dest.writeTypedArray(this.documentReviewDetailsDTOS, flags);
    }

    /**
     * Review record for one document. Gson fills it from the snake_case JSON keys, and the Parcel
     * path writes and reads the file id first, then the review time.
     */
    public static class DocumentReviewDetailsDTO implements Parcelable {
        public static final Creator<DocumentReviewDetailsDTO> CREATOR = new DocumentReviewDetailsDTOCreator();
        @com.google.gson.annotations.SerializedName("document_file_id")
        private String documentFileId;
        @com.google.gson.annotations.SerializedName("reviewed_at")
        private long reviewedAt;

        public int describeContents() {
            return 0;
        }

        public String getDocumentFileId() {
            return this.documentFileId;
        }

        public long getReviewedAt() {
            return this.reviewedAt;
        }

        public void setDocumentFileId(String documentFileId) {
            this.documentFileId = documentFileId;
        }

        public void setReviewedAt(long reviewedAt) {
            this.reviewedAt = reviewedAt;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.documentFileId);
            dest.writeLong(this.reviewedAt);
        }

        public DocumentReviewDetailsDTO(Parcel in) {
            this.documentFileId = in.readString();
            this.reviewedAt = in.readLong();
        }

        /**
         * Leaves the file id null and the review time 0 until the setters or Gson fill them.
         */
        public DocumentReviewDetailsDTO() {
        }
    }
}
