package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;

/**
 * Envelope every gateway response carries: a result code ("RESPONSE_SUCCESS", "RESPONSE_FAIL",
 * "SESSION_EXPIRE", ...), a message and, on failure, an error and status text.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String message;
    private String error;
    /**
     * Named apart from the status_info some responses carry themselves.
     */
    private String statusInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public boolean isResponseSuccess() {
        return "RESPONSE_SUCCESS".equalsIgnoreCase(code);
    }
}
