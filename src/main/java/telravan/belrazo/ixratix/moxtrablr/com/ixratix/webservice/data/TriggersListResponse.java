/*
 * Models a trigger list reply as groups keyed by event_date, each holding its TriggerDataBean
 * entries, on top of whatever BaseResponse declares. No field carries @SerializedName, so JSON
 * keys must match field names under Gson's default naming. Both nested classes implement
 * Serializable and are static, so a single group or a single trigger can be stored or passed on
 * through Java serialization without the outer response.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

public class TriggersListResponse extends BaseResponse {


    /**
     * Null when the JSON has no data key; each element is one event_date group.
     */
    private List<DataBean> data;



    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String event_date;
        /**
         * Null rather than empty when the group's JSON omits trigger_data.
         */
        private List<TriggerDataBean> trigger_data;

        public String getEvent_date() {
            return event_date;
        }

        public List<TriggerDataBean> getTrigger_data() {
            return trigger_data;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }

        public void setTrigger_data(List<TriggerDataBean> trigger_data) {
            this.trigger_data = trigger_data;
        }

        /**
         * tm_id here is a single string per trigger, whereas TriggerFilterRequest carries a list
         * of tm_id values.
         */
        public static class TriggerDataBean implements Serializable {
            private String binder_id;
            /**
             * The creation time is held twice, as a long named as UTC millis and as created_date
             * text; nothing here keeps them in step, so setting one leaves the other unchanged.
             */
            private long create_date_utc_millis;
            private String created_date;
            private String customer_name;
            private String customer_unique_id;
            private String status;

            /**
             * Starts false and changes only through setDateTitle or a JSON key spelled
             * isDateTitle; it is not tied to any of the date fields.
             */
            private boolean isDateTitle = false;
            private String tgd_id;
            private String tm_id;
            private String trigger_image_url;
            private String trigger_name;
            private String user_id;

            public String getBinder_id() {
                return binder_id;
            }

            public long getCreate_date_utc_millis() {
                return create_date_utc_millis;
            }

            public String getCreated_date() {
                return created_date;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_unique_id() {
                return customer_unique_id;
            }

            public String getStatus() {
                return status;
            }

            public String getTgd_id() {
                return tgd_id;
            }

            public String getTm_id() {
                return tm_id;
            }

            public String getTrigger_image_url() {
                return trigger_image_url;
            }

            public String getTrigger_name() {
                return trigger_name;
            }

            public String getUser_id() {
                return user_id;
            }

            /**
             * The getter is named like the field, so JavaBean-style tools see a boolean property
             * called dateTitle.
             */
            public boolean isDateTitle() {
                return isDateTitle;
            }

            public void setBinder_id(String binder_id) {
                this.binder_id = binder_id;
            }

            public void setCreate_date_utc_millis(long create_date_utc_millis) {
                this.create_date_utc_millis = create_date_utc_millis;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public void setCustomer_unique_id(String customer_unique_id) {
                this.customer_unique_id = customer_unique_id;
            }

            public void setDateTitle(boolean dateTitle) {
                isDateTitle = dateTitle;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTgd_id(String tgd_id) {
                this.tgd_id = tgd_id;
            }

            public void setTm_id(String tm_id) {
                this.tm_id = tm_id;
            }

            public void setTrigger_image_url(String trigger_image_url) {
                this.trigger_image_url = trigger_image_url;
            }

            public void setTrigger_name(String trigger_name) {
                this.trigger_name = trigger_name;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
