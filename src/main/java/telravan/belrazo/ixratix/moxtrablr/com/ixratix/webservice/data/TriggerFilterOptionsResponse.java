package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

/**
 * The trigger types the trigger filter offers (passed on to the filter screen as a Serializable).
 */
public class TriggerFilterOptionsResponse extends BaseResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String tm_id;
        private String trigger_name;
        private String is_active;

        public String getTm_id() {
            return tm_id;
        }

        public void setTm_id(String tm_id) {
            this.tm_id = tm_id;
        }

        public String getTrigger_name() {
            return trigger_name;
        }

        public void setTrigger_name(String trigger_name) {
            this.trigger_name = trigger_name;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }
    }
}
