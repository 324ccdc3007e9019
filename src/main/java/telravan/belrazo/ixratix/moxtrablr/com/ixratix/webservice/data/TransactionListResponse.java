/*
 * Holds one page of transactions as Gson reads it from a JSON reply. The annotated top-level
 * fields carry the result code and paging numbers, and data carries the Transaction entries.
 * Transaction has no @SerializedName, so under Gson's default naming each JSON key must equal its
 * field name exactly, such as txn_id. Keys absent from the JSON leave ints at 0 and references at
 * null, so data can be null rather than an empty list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionListResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("count")
    private int count;

    /**
     * Elements are built as the nested Transaction type; the list is null when the reply has no
     * data key.
     */
    @SerializedName("data")
    private List<Transaction> data;

    @SerializedName("page")
    private int page;

    @SerializedName("pagination")
    private int pagination;

    /**
     * The Java name keeps the JSON key's underscore, which is why the accessors are
     * getTotal_records and setTotal_records.
     */
    @SerializedName("total_records")
    private int total_records;



    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * response.
     */
    public List<Transaction> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPagination() {
        return pagination;
    }

    public int getTotal_records() {
        return total_records;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<Transaction> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }


    /**
     * Static nested, so it can be created without an enclosing TransactionListResponse.
     */
    public static class Transaction{
        private String assigned_to;
        private String created_by;
        /**
         * executed_at and requested_at are longs, so their JSON values must be whole numbers; a
         * missing key leaves 0, which cannot be told apart from a real 0.
         */
        private long executed_at;
        private String execution_for;
        private String ext_comments;
        private long requested_at;
        private String status;
        /**
         * total_cnt is held per transaction, separate from the page-level count and total_records.
         */
        private int total_cnt;
        private String txn_id;
        private String txn_type_desc;
        private String txn_type_id;

        public String getAssigned_to() {
            return assigned_to;
        }

        public String getCreated_by() {
            return created_by;
        }

        public long getExecuted_at() {
            return executed_at;
        }

        public String getExecution_for() {
            return execution_for;
        }

        public String getExt_comments() {
            return ext_comments;
        }

        public long getRequested_at() {
            return requested_at;
        }

        public String getStatus() {
            return status;
        }

        public int getTotal_cnt() {
            return total_cnt;
        }

        public String getTxn_id() {
            return txn_id;
        }

        public String getTxn_type_desc() {
            return txn_type_desc;
        }

        public String getTxn_type_id() {
            return txn_type_id;
        }

        public void setAssigned_to(String assigned_to) {
            this.assigned_to = assigned_to;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setExecuted_at(long executed_at) {
            this.executed_at = executed_at;
        }

        public void setExecution_for(String execution_for) {
            this.execution_for = execution_for;
        }

        public void setExt_comments(String ext_comments) {
            this.ext_comments = ext_comments;
        }

        public void setRequested_at(long requested_at) {
            this.requested_at = requested_at;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal_cnt(int total_cnt) {
            this.total_cnt = total_cnt;
        }

        public void setTxn_id(String txn_id) {
            this.txn_id = txn_id;
        }

        public void setTxn_type_desc(String txn_type_desc) {
            this.txn_type_desc = txn_type_desc;
        }

        public void setTxn_type_id(String txn_type_id) {
            this.txn_type_id = txn_type_id;
        }

    }
}
