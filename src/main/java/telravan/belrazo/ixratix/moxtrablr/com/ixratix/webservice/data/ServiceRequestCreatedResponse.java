package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.io.Serializable;

import app.annotations.NameBinding;

public class ServiceRequestCreatedResponse extends BaseResponse {
    @NameBinding(value = "data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Serializable with no serialVersionUID, so Java derives one from the class shape. Adding or
     * removing members changes that id, and forms serialized earlier then fail to read.
     */
    public static class DataDTO implements Serializable {
        @NameBinding(value = "request_id")
        private String requestId;
        @NameBinding(value = "is_outside_office_hours")
        private String isOutsideOfficeHours;

        public String getRequestId() {
            return requestId;
        }

        /**
         * The raw string has no getter. Callers see only whether TextMatcher.DEFAULT matches it
         * against "y".
         */
        public boolean isOutsideOfficeHours() {
            // value is not used
            int checksState = StringChecks.STATE;
            return TextMatcher.DEFAULT.matches(isOutsideOfficeHours, "y");
        }

        public void setIsOutsideOfficeHours(String isOutsideOfficeHours) {
            this.isOutsideOfficeHours = isOutsideOfficeHours;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
