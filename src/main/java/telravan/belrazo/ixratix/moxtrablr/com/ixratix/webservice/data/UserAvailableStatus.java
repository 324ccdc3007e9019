package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Updating the user's availability status; Request and Response are made through an instance.
 */
public class UserAvailableStatus {

    public class UserAvailableStatusRequest {
        private String status;
        private String remarks;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    public class UserAvailableStatusResponse extends BaseResponse {
    }
}
