/*
 * Models a response whose "data" object carries string ids and names for a request: request,
 * customer, binder, assignee and transfer ids, plus assigned_to, transfer_to and customer_name.
 * The class extends BaseResponse and adds only the data field. DataDTO holds eight String fields.
 * Each field is bound to its key by SerializedName and is read or written through plain accessors,
 * with no checks or conversion.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class SRBinderInfoResponse extends BaseResponse {
    //region vars
    @SerializedName(value = "data")
    private DataDTO data;
    //endregion

    //region getterSetter
    public DataDTO getData() {
        // Returns null until something sets the field, for example when the parsed payload has no
        // "data" key, since Gson leaves the field of an absent key at its default.
        return data;
    }

    /**
     * Passing null clears the payload, and getData then returns null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }
    //endregion


    public static class DataDTO {
        /**
         * Every field is a String, ids included, so nothing here parses numbers. Each SerializedName
         * value, not the Java field name, holds the snake_case key, so renaming a field leaves its
         * key as it is.
         */
        @SerializedName(value = "request_id")
        private String requestId;
        @SerializedName(value = "customer_id")
        private String customerId;
        @SerializedName(value = "binder_id")
        private String binderId;
        @SerializedName(value = "assigned_to")
        private String assignedTo;
        /**
         * transfer_id and transfer_to are independent keys; setting one never fills the other.
         */
        @SerializedName(value = "transfer_id")
        private String transferId;
        @SerializedName(value = "transfer_to")
        private String transferTo;
        /**
         * assignee_id and assigned_to are two separate keys with separate fields, so a caller must
         * pick the getter for the key it needs.
         */
        @SerializedName(value = "assignee_id")
        private String assigneeId;
        @SerializedName(value = "customer_name")
        private String customerName;

        //region getterSetter

        public String getAssignedTo() {
            return assignedTo;
        }

        public String getAssigneeId() {
            return assigneeId;
        }

        public String getBinderId() {
            return binderId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getTransferId() {
            return transferId;
        }

        public String getTransferTo() {
            return transferTo;
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public void setAssigneeId(String assigneeId) {
            this.assigneeId = assigneeId;
        }

        public void setBinderId(String binderId) {
            this.binderId = binderId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        public void setTransferTo(String transferTo) {
            this.transferTo = transferTo;
        }
        //endregion
    }
}
