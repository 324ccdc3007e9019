/*
 * Holds the reply to creating a service request. The class extends BaseResponse, and its "data"
 * object gives the new request id and a string for is_outside_office_hours. DataDTO keeps that
 * flag as the raw string and offers only a boolean view of it, along with the request id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestCreatedResponse extends BaseResponse {
    @SerializedName(value = "data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * As a static nested class, DataDTO holds no reference to the outer response, so Java
     * serialization of a DataDTO writes only its two String fields.
     */
    public static class DataDTO implements Serializable {
        @SerializedName(value = "request_id")
        private String requestId;
        @SerializedName(value = "is_outside_office_hours")
        private String isOutsideOfficeHours;

        public String getRequestId() {
            return requestId;
        }

        /**
         * The raw string has no getter. Callers see only whether TextMatcher.CASE_SENSITIVE matches it
         * against "y".
         */
        public boolean isOutsideOfficeHours() {
            // value is not used
            int checksState = StringChecks.ZERO;
            return TextMatcher.CASE_SENSITIVE.contentEquals(isOutsideOfficeHours, "y");
        }

        public void setIsOutsideOfficeHours(String isOutsideOfficeHours) {
            this.isOutsideOfficeHours = isOutsideOfficeHours;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
