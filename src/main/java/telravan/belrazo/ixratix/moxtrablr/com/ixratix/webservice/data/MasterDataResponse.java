/*
 * Describes the master-data response as Gson-bound beans: the response's data field holds one
 * DataBean, which groups an ORG_CONFIG object with lists of AvailableStatus, TransButtonLabel,
 * role and reject-reason entries. The nested types hold values only, filled by Gson from JSON and
 * read back through the getters, with no shared state or required call order. Unannotated fields
 * take their JSON key from the field name under Gson's default naming, which is why the DataBean
 * fields are spelled in upper case. Annotated fields map a snake_case or upper-case key onto a
 * camelCase name.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;

import com.google.gson.annotations.SerializedName;

public class MasterDataResponse extends BaseResponse {

    /**
     * Stays null if the payload has no data key, so callers must check it before reading any
     * DataBean list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, but Java serialization succeeds only if every non-null object it
     * reaches is serializable too, including ConfigResponse.DataBean and the list elements.
     */
    public static class DataBean implements Serializable {
        private ConfigResponse.DataBean ORG_CONFIG;
        private List<AvailableStatus> AVAIL_STATUS;
        private List<TransButtonLabel> TRANSACT_BUTTON_LABELS;
        private List<DesignationResponse.DesignationDataBean> ROLES;
        /**
         * The annotation lets this camelCase field read the upper-case key
         * TRANSACT_REJECT_REASONS, while its siblings match by field name.
         */
        @SerializedName(value = "TRANSACT_REJECT_REASONS")
        private List<TRANSACTREJECTREASONSDTO> transactRejectReasons;

        public List<AvailableStatus> getAVAIL_STATUS() {
            return AVAIL_STATUS;
        }

        public ConfigResponse.DataBean getORG_CONFIG() {
            return ORG_CONFIG;
        }

        public List<DesignationResponse.DesignationDataBean> getROLES() {
            return ROLES;
        }

        public List<TransButtonLabel> getTRANSACT_BUTTON_LABELS() {
            return TRANSACT_BUTTON_LABELS;
        }

        public List<TRANSACTREJECTREASONSDTO> getTransactRejectReasons() {
            return transactRejectReasons;
        }

        public void setAVAIL_STATUS(List<AvailableStatus> AVAIL_STATUS) {
            this.AVAIL_STATUS = AVAIL_STATUS;
        }

        public void setORG_CONFIG(ConfigResponse.DataBean ORG_CONFIG) {
            this.ORG_CONFIG = ORG_CONFIG;
        }

        public void setROLES(List<DesignationResponse.DesignationDataBean> ROLES) {
            this.ROLES = ROLES;
        }

        public void setTRANSACT_BUTTON_LABELS(List<TransButtonLabel> TRANSACT_BUTTON_LABELS) {
            this.TRANSACT_BUTTON_LABELS = TRANSACT_BUTTON_LABELS;
        }

        public void setTransactRejectReasons(List<TRANSACTREJECTREASONSDTO> transactRejectReasons) {
            this.transactRejectReasons = transactRejectReasons;
        }
    }

    /**
     * One reject reason. Every value is kept as text, is_active included, so callers compare
     * strings rather than test a boolean.
     */
    public static class TRANSACTREJECTREASONSDTO implements Serializable {
        @SerializedName(value = "is_active")
        private String isActive;
        @SerializedName(value = "om_id")
        private String omId;
        @SerializedName(value = "reject_reason")
        private String rejectReason;
        @SerializedName(value = "trm_id")
        private String trmId;

        public String getIsActive() {
            return isActive;
        }

        public String getOmId() {
            return omId;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getTrmId() {
            return trmId;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public void setOmId(String omId) {
            this.omId = omId;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setTrmId(String trmId) {
            this.trmId = trmId;
        }
    }

    /**
     * A button label held in three text variants: button_label plus zh_cn and zh_tw fields.
     * Nothing here chooses between them or falls back when one is null.
     */
    public static class TransButtonLabel implements Serializable {
        private String button_id;
        private String button_label;
        private String om_id;
        private String status;
        private String tbm_id;
        @SerializedName(value = "button_label_zh_cn")
        private String buttonLabelZhCn;
        @SerializedName(value = "button_label_zh_tw")
        private String buttonLabelZhTw;

        public String getButtonLabelZhCn() {
            return buttonLabelZhCn;
        }

        public String getButtonLabelZhTw() {
            return buttonLabelZhTw;
        }

        public String getButton_id() {
            return button_id;
        }

        public String getButton_label() {
            return button_label;
        }

        public String getOm_id() {
            return om_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTbm_id() {
            return tbm_id;
        }

        public void setButtonLabelZhCn(String buttonLabelZhCn) {
            this.buttonLabelZhCn = buttonLabelZhCn;
        }

        public void setButtonLabelZhTw(String buttonLabelZhTw) {
            this.buttonLabelZhTw = buttonLabelZhTw;
        }

        public void setButton_id(String button_id) {
            this.button_id = button_id;
        }

        public void setButton_label(String button_label) {
            this.button_label = button_label;
        }

        public void setOm_id(String om_id) {
            this.om_id = om_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTbm_id(String tbm_id) {
            this.tbm_id = tbm_id;
        }
    }
}
