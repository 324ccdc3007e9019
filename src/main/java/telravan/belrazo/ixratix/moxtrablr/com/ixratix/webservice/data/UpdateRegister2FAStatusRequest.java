/*
 * Sends a 2FA status together with a transaction id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UpdateRegister2FAStatusRequest {

    /**
     * Java names cannot start with a digit, so the field is $2faStatus and the annotation supplies
     * the JSON key 2fa_status.
     */
    @SerializedName("2fa_status")
    private String $2faStatus;
    @SerializedName("trans_id")
    private String transId;

    public String get$2faStatus() {
        return $2faStatus;
    }

    public String getTransId() {
        return transId;
    }

    public void set$2faStatus(String $2faStatus) {
        this.$2faStatus = $2faStatus;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
