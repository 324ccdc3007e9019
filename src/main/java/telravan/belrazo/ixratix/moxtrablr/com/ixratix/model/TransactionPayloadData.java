/*
 * Maps a transaction payload, with Gson filling fields by name unless @SerializedName gives
 * another JSON key. Top-level fields hold button texts, identifiers, the instruction type, the
 * expiry time and the status. Nested beans hold the boolean flags (ConfigsBean), a second set of
 * labels (LabelsBean), the status and failed_status pair (StatusUpdateBean) and the shape of a
 * callback (CallbackInfoBean). Values that appear twice, such as back_text at the top level and in
 * LabelsBean, or is_force_read at the top level and in ConfigsBean, are separate fields, and
 * nothing here picks one over the other. The classes only store values; no method checks, parses
 * or combines them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

/**
 * Purpose: 此类用于事务交易
 */

public class TransactionPayloadData {

    /**
     * The four top-level *_text fields (back, cancel, confirm, next) are plain strings with no
     * defaults, so a missing key leaves them null.
     */
    private String back_text;
    private String button_id;
    /**
     * Typed as JsonObject, not CallbackInfoBean. Any mapping between the two happens outside this class.
     */
    private JsonObject callback_info;
    private String cancel_text;
    /**
     * configs, labels and status_update stay null when their JSON object is absent, so a caller
     * reading their flags or texts has to check for null first.
     */
    private ConfigsBean configs;
    private String confirm_text;
    /**
     * expiry_time stays a string; this class neither parses it nor compares it to the clock.
     */
    private String expiry_time;
    private String instruction_type;
    /**
     * A missing key leaves this false, the default for a boolean field.
     */
    private boolean is_force_read;
    private LabelsBean labels;
    private String next_text;
    private String request_id;
    private String status;
    private StatusUpdateBean status_update;
    /**
     * txn_id and request_id also appear in CallbackInfoBean. The two copies are stored apart, and
     * nothing here keeps them the same.
     */
    private String txn_id;

    public String getBack_text() {
        return back_text;
    }

    public void setBack_text(String back_text) {
        this.back_text = back_text;
    }

    public String getButton_id() {
        return button_id;
    }

    public void setButton_id(String button_id) {
        this.button_id = button_id;
    }

    public JsonObject getCallback_info() {
        return callback_info;
    }

    public void setCallback_info(JsonObject callback_info) {
        this.callback_info = callback_info;
    }

    public String getCancel_text() {
        return cancel_text;
    }

    public void setCancel_text(String cancel_text) {
        this.cancel_text = cancel_text;
    }

    public ConfigsBean getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }

    public String getConfirm_text() {
        return confirm_text;
    }

    public void setConfirm_text(String confirm_text) {
        this.confirm_text = confirm_text;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getInstruction_type() {
        return instruction_type;
    }

    public void setInstruction_type(String instruction_type) {
        this.instruction_type = instruction_type;
    }

    /**
     * The getter has the isIs_ prefix because the field itself starts with is_. Gson maps the
     * field, not this accessor name.
     */
    public boolean isIs_force_read() {
        return is_force_read;
    }

    public void setIs_force_read(boolean is_force_read) {
        this.is_force_read = is_force_read;
    }

    public LabelsBean getLabels() {
        return labels;
    }

    public void setLabels(LabelsBean labels) {
        this.labels = labels;
    }

    public String getNext_text() {
        return next_text;
    }

    public void setNext_text(String next_text) {
        this.next_text = next_text;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StatusUpdateBean getStatus_update() {
        return status_update;
    }

    public void setStatus_update(StatusUpdateBean status_update) {
        this.status_update = status_update;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    /**
     * Boolean flags read from the configs object. A key missing from the JSON leaves its flag
     * false.
     */
    public static class ConfigsBean {

        private boolean is_2fa_applicable;
        /**
         * Only this annotation renames a field: the JSON key is_confirmation_applicable fills the
         * camel-case field. The other annotations in this bean repeat the field name and change
         * nothing.
         */
        @SerializedName("is_confirmation_applicable")
        private boolean isConfirmationApplicable;
        private boolean is_expiry_applicable;
        private boolean is_force_read;
        @SerializedName("is_reject_reason_applicable")
        private boolean is_reject_reason_applicable;
        private boolean is_status_update_applicable;
        private boolean is_tc_applicable;
        @SerializedName("is_2fa_server_check_required")
        private boolean is_2fa_server_check_required;


        /**
         * This getter and getIs_2fa_server_check_required return Boolean by autoboxing a primitive
         * field, so they never return null.
         */
        public Boolean getIsConfirmationApplicable() {
            return isConfirmationApplicable;
        }

        public Boolean getIs_2fa_server_check_required() {
            return is_2fa_server_check_required;
        }

        public boolean isIs_2fa_applicable() {
            return is_2fa_applicable;
        }

        public boolean isIs_expiry_applicable() {
            return is_expiry_applicable;
        }

        public boolean isIs_force_read() {
            return is_force_read;
        }

        public boolean isIs_reject_reason_applicable() {
            return is_reject_reason_applicable;
        }

        public boolean isIs_status_update_applicable() {
            return is_status_update_applicable;
        }

        public boolean isIs_tc_applicable() {
            return is_tc_applicable;
        }

        /**
         * Passing null here, or to setIs_2fa_server_check_required, throws NullPointerException
         * when the Boolean is unboxed into the primitive field.
         */
        public void setIsConfirmationApplicable(Boolean confirmationApplicable) {
            isConfirmationApplicable = confirmationApplicable;
        }

        public void setIs_2fa_applicable(boolean is_2fa_applicable) {
            this.is_2fa_applicable = is_2fa_applicable;
        }

        public void setIs_2fa_server_check_required(Boolean is_2fa_server_check_required) {
            this.is_2fa_server_check_required = is_2fa_server_check_required;
        }

        public void setIs_expiry_applicable(boolean is_expiry_applicable) {
            this.is_expiry_applicable = is_expiry_applicable;
        }

        public void setIs_force_read(boolean is_force_read) {
            this.is_force_read = is_force_read;
        }

        public void setIs_reject_reason_applicable(boolean is_reject_reason_applicable) {
            this.is_reject_reason_applicable = is_reject_reason_applicable;
        }

        public void setIs_status_update_applicable(boolean is_status_update_applicable) {
            this.is_status_update_applicable = is_status_update_applicable;
        }

        public void setIs_tc_applicable(boolean is_tc_applicable) {
            this.is_tc_applicable = is_tc_applicable;
        }
    }

    /**
     * A second set of button and alert texts, separate from the top-level back_text, cancel_text,
     * confirm_text and next_text. The three confirmation_alert fields exist only here.
     */
    public static class LabelsBean {

        private String back_text;
        private String cancel_text;
        private String confirm_text;
        private String confirmation_alert_cancel_text;
        private String confirmation_alert_ok_text;
        private String confirmation_alert_text;
        private String next_text;

        public String getBack_text() {
            return back_text;
        }

        public void setBack_text(String back_text) {
            this.back_text = back_text;
        }

        public String getCancel_text() {
            return cancel_text;
        }

        public void setCancel_text(String cancel_text) {
            this.cancel_text = cancel_text;
        }

        public String getConfirm_text() {
            return confirm_text;
        }

        public void setConfirm_text(String confirm_text) {
            this.confirm_text = confirm_text;
        }

        public String getConfirmation_alert_cancel_text() {
            return confirmation_alert_cancel_text;
        }

        public void setConfirmation_alert_cancel_text(String confirmation_alert_cancel_text) {
            this.confirmation_alert_cancel_text = confirmation_alert_cancel_text;
        }

        public String getConfirmation_alert_ok_text() {
            return confirmation_alert_ok_text;
        }

        public void setConfirmation_alert_ok_text(String confirmation_alert_ok_text) {
            this.confirmation_alert_ok_text = confirmation_alert_ok_text;
        }

        public String getConfirmation_alert_text() {
            return confirmation_alert_text;
        }

        public void setConfirmation_alert_text(String confirmation_alert_text) {
            this.confirmation_alert_text = confirmation_alert_text;
        }

        public String getNext_text() {
            return next_text;
        }

        public void setNext_text(String next_text) {
            this.next_text = next_text;
        }
    }

    /**
     * Holds two strings, status and failed_status. Both start as null, and nothing here chooses
     * between them.
     */
    public static class StatusUpdateBean {

        private String failed_status;
        private String status;

        public String getFailed_status() {
            return failed_status;
        }

        public void setFailed_status(String failed_status) {
            this.failed_status = failed_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Groups the identifiers of a callback (binder_id, request_id, txn_id, ext_ref_id), its
     * event_type and transactionType, and an event_details object whose only field is button_id.
     */
    public static class CallbackInfoBean {

        private String binder_id;
        private EventDetailsBean event_details;
        private String event_type;
        private String ext_ref_id;
        private String request_id;
        /**
         * The JSON key transaction_type fills the camel-case field. Without this annotation,
         * Gson's default naming would look for a key named transactionType.
         */
        @SerializedName("transaction_type")
        private String transactionType;
        private String txn_id;


        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        /**
         * event_details is null when the callback has no event_details object.
         */
        public EventDetailsBean getEvent_details() {
            return event_details;
        }

        public void setEvent_details(EventDetailsBean event_details) {
            this.event_details = event_details;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getExt_ref_id() {
            return ext_ref_id;
        }

        public void setExt_ref_id(String ext_ref_id) {
            this.ext_ref_id = ext_ref_id;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getTxn_id() {
            return txn_id;
        }

        public void setTxn_id(String txn_id) {
            this.txn_id = txn_id;
        }

        /**
         * Its only field, button_id, mirrors the top-level button_id of TransactionPayloadData,
         * but the two are independent values.
         */
        public static class EventDetailsBean {

            private String button_id;

            public String getButton_id() {
                return button_id;
            }

            public void setButton_id(String button_id) {
                this.button_id = button_id;
            }
        }
    }
}
