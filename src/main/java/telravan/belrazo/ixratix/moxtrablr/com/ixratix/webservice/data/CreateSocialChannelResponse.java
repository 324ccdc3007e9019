/*
 * Adds three fields to whatever BaseResponse provides: a data object holding a binder id, plus
 * error_code and status_info strings.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class CreateSocialChannelResponse extends BaseResponse {

    /**
     * Null when the reply omits "data", so check it before calling getBinder_id.
     */
    private DataBean data;
    private String error_code;
    private String status_info;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    /**
     * Static nested, so it can be created without an outer response.
     */
    public static class DataBean {

        private String binder_id;

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }
    }
}
