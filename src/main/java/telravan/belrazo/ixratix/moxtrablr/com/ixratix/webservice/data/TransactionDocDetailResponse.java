/*
 * Holds a list of transaction documents. Each DataBean mixes string fields mapped by
 * SerializedName (order number, name, file id, document id, review-required flag) with further
 * state: a read flag and time, readability, an item type, a position type and an attached
 * EntityBase. Getters turn the order number and document id into numbers and the review flag into
 * a boolean. DataBean is Parcelable: writeToParcel and the Parcel constructor move every field
 * except file in one fixed order, and CREATOR lets the platform rebuild instances.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.EntityBase;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionDocDetailResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * NORMAL_ITEM and MOCK_ITEM are the values meant for type, and NORMAL_ITEM is its default.
         */
        public static final int NORMAL_ITEM = 0;
        public static final int MOCK_ITEM = 1;
        /**
         * The POS values go in positionType, whose default is POS_NORMAL. They overlap the type
         * values (POS_FIRST equals MOCK_ITEM and POS_NORMAL equals NORMAL_ITEM), so check each
         * field only against its own set.
         */
        public static final int POS_FIRST = 1;
        public static final int POS_NORMAL = 0;
        public static final int POS_LAST = 2;
        public static final int POS_ONLY_ONE = 3;
        /**
         * Android looks up this public static field by the name CREATOR when it rebuilds a
         * DataBean from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new TransactionDocDetailCreator();

        private boolean isRead;
        private int type = NORMAL_ITEM;
        private int positionType = POS_NORMAL;
        private long readTime;
        /**
         * With the no-argument constructor, readable starts true and type and positionType start
         * at their normal values; the Parcel constructor overwrites all of them.
         */
        private boolean readable = true;
        /**
         * file is never written to or read from a Parcel, so a DataBean rebuilt from one has a
         * null file.
         */
        private EntityBase file;

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPositionType() {
            return positionType;
        }

        public void setPositionType(int positionType) {
            this.positionType = positionType;
        }

        public long getReadTime() {
            return readTime;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }

        public boolean isReadable() {
            return readable;
        }

        public void setReadable(boolean readable) {
            this.readable = readable;
        }

        @SerializedName(value = "order_no")
        private String orderNo;
        @SerializedName(value = "document_name")
        private String documentName;
        @SerializedName(value = "document_file_id")
        private String documentFileId;
        @SerializedName(value = "is_review_mandatory")
        private String isReviewMandatory;
        @SerializedName(value = "document_id")
        private String documentId;

        public String getDocumentFileId() {
            return documentFileId;
        }

        /**
         * A null, empty or non-numeric id, or one outside long range, prints the trace and returns
         * 0. For example, "42" gives 42 and "3000000000" gives 3000000000.
         */
        public long getDocumentId() {
            try {
                return Long.parseLong(documentId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }

        public String getDocumentName() {
            return documentName;
        }

        public EntityBase getFile() {
            return file;
        }

        public boolean getIsReviewMandatory() {
            // value is not used
            int checksState = StringChecks.ZERO;
            // True only when TextMatcher.CASE_SENSITIVE matches "y" against the stored string.
            return TextMatcher.CASE_SENSITIVE.contentEquals("y", isReviewMandatory);
        }

        /**
         * Same fallback as getDocumentId but within int range: "7" gives 7, while "3000000000"
         * overflows int, so it prints the trace and returns 0, as does a null or empty order
         * number.
         */
        public int getOrderNo() {
            try {
                return Integer.parseInt(orderNo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }

        public void setDocumentFileId(String documentFileId) {
            this.documentFileId = documentFileId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public void setFile(EntityBase file) {
            this.file = file;
        }

        public void setIsReviewMandatory(String isReviewMandatory) {
            this.isReviewMandatory = isReviewMandatory;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans travel as one byte, 1 or 0, and read back as true for any non-zero byte.
            dest.writeByte((byte) (isRead ? 1 : 0));
            dest.writeInt(this.type);
            dest.writeInt(this.positionType);
            dest.writeLong(this.readTime);
            dest.writeByte((byte) (this.readable ? 1 : 0));
            dest.writeString(this.orderNo);
            dest.writeString(this.documentName);
            dest.writeString(this.documentFileId);
            dest.writeString(this.isReviewMandatory);
            dest.writeString(this.documentId);
        }

        /**
         * Lets code that needs a no-argument constructor, such as Gson, build a DataBean with the
         * field defaults.
         */
        public DataBean() {
        }

        public DataBean(Parcel in) {
            this.isRead = in.readByte() != 0;
            this.type = in.readInt();
            this.positionType = in.readInt();
            this.readTime = in.readLong();
            this.readable = in.readByte() != 0;
            this.orderNo = in.readString();
            this.documentName = in.readString();
            this.documentFileId = in.readString();
            this.isReviewMandatory = in.readString();
            this.documentId = in.readString();
        }
    }
}
