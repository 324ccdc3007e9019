/*
 * Holds the reply to scheduling a call. The class extends BaseResponse, and its data field is a
 * DataBean. DataBean carries the schedule's binder name and id, the scheduled start and end as
 * strings, a session key, a start-meeting URL, the host, a timezone, a revision and created and
 * updated times. No field has a SerializedName, so each snake_case field name stands as its key.
 * Every accessor reads or writes one field with no conversion.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class ScheduleCallResponse extends BaseResponse {
    //region vars
    private DataBean data;
    //endregion

    //region getterSetter
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    //endregion

    public static class DataBean {
        //region vars
        private String binder_name;
        /**
         * created_time and updated_time are longs that stay 0 when never set, so 0 is also what a
         * missing time looks like.
         */
        private long created_time;
        /**
         * revision is an int that defaults to 0.
         */
        private int revision;
        private String schedule_binder_id;
        /**
         * scheduled_ends and scheduled_starts stay as text, and nothing in this class parses them
         * into times.
         */
        private String scheduled_ends;
        private String scheduled_starts;
        private String session_key;
        /**
         * Kept as a plain string, with no URL check.
         */
        private String startmeet_url;
        /**
         * host is a String here, while in ScheduleCallRequest it is a HostBean object.
         */
        private String host;
        /**
         * timezone is stored as given and is not applied to the scheduled start or end strings.
         */
        private String timezone;
        private long updated_time;
        //endregion

        //region getterSetter
        public String getBinder_name() {
            return binder_name;
        }

        public long getCreated_time() {
            return created_time;
        }

        public String getHost() {
            return host;
        }

        public int getRevision() {
            return revision;
        }

        public String getSchedule_binder_id() {
            return schedule_binder_id;
        }

        public String getScheduled_ends() {
            return scheduled_ends;
        }

        public String getScheduled_starts() {
            return scheduled_starts;
        }

        public String getSession_key() {
            return session_key;
        }

        public String getStartmeet_url() {
            return startmeet_url;
        }

        public String getTimezone() {
            return timezone;
        }

        public long getUpdated_time() {
            return updated_time;
        }

        public void setBinder_name(String binder_name) {
            this.binder_name = binder_name;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public void setSchedule_binder_id(String schedule_binder_id) {
            this.schedule_binder_id = schedule_binder_id;
        }

        public void setScheduled_ends(String scheduled_ends) {
            this.scheduled_ends = scheduled_ends;
        }

        public void setScheduled_starts(String scheduled_starts) {
            this.scheduled_starts = scheduled_starts;
        }

        public void setSession_key(String session_key) {
            this.session_key = session_key;
        }

        public void setStartmeet_url(String startmeet_url) {
            this.startmeet_url = startmeet_url;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setUpdated_time(long updated_time) {
            this.updated_time = updated_time;
        }
        //endregion
    }
}
