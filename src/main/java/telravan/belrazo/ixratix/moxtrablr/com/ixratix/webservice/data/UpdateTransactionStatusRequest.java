/*
 * Collects what is sent with a new transaction status: the status, transaction and external
 * document ids, a reject reason id and remarks, and a list of document review details.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.belrazo.sdk.chat.model.TransactionData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateTransactionStatusRequest {
    /**
     * Annotated fields are camelCase in Java but map to snake_case keys, while ext_doc_id, status
     * and txn_id are unannotated and already snake_case, so under Gson's default naming every key
     * comes out snake_case.
     */
    @SerializedName("document_review_details")
    private List<TransactionData.DocumentReviewDetailsDTO> documentReviewDetails;

    private String ext_doc_id;

    @SerializedName("reject_reason_id")
    private String rejectReasonId;

    @SerializedName("reject_remarks")
    private String rejectRemarks;

    private String status;

    private String txn_id;


    /**
     * Returns the stored list itself, so a caller's changes to it change this request.
     */
    public List<TransactionData.DocumentReviewDetailsDTO> getDocumentReviewDetails() {
        return documentReviewDetails;
    }

    public String getExt_doc_id() {
        return ext_doc_id;
    }

    public String getRejectReasonId() {
        return rejectReasonId;
    }

    public String getRejectRemarks() {
        return rejectRemarks;
    }

    public String getStatus() {
        return status;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setDocumentReviewDetails(List<TransactionData.DocumentReviewDetailsDTO> documentReviewDetails) {
        this.documentReviewDetails = documentReviewDetails;
    }

    public void setExt_doc_id(String ext_doc_id) {
        this.ext_doc_id = ext_doc_id;
    }

    public void setRejectReasonId(String rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }

    public void setRejectRemarks(String rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }
}
