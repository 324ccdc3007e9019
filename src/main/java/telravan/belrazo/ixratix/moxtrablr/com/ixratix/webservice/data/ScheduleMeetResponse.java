/*
 * Models the reply to creating a scheduled meeting: a code string and a Data object. Data holds
 * the schedule binder's name and id, the scheduled start and end, session key, start-meeting URL,
 * revision, and created and updated times. SerializedName fixes each key with the same snake_case
 * text as the field name, so renaming a Java field leaves its key alone. The fields are
 * package-private and are otherwise reached through plain getters and setters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleMeetResponse {
    @SerializedName(value = "code")
    String code;
    @SerializedName(value = "data")
    Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Like ScheduleMeetInfo.Data, this is a non-static inner class, so each Data is bound to an
     * outer ScheduleMeetResponse, and outside code builds one with response.new Data().
     */
    public class Data {
        /**
         * Uses the same keys as ScheduleCallResponse.DataBean except host and timezone, which this
         * Data lacks.
         */
        @SerializedName(value = "binder_name")
        String binder_name;
        /**
         * created_time, updated_time and revision are primitives that stay 0 when never set.
         */
        @SerializedName(value = "created_time")
        long created_time;
        @SerializedName(value = "revision")
        int revision;
        @SerializedName(value = "schedule_binder_id")
        String schedule_binder_id;
        @SerializedName(value = "scheduled_ends")
        String scheduled_ends;
        @SerializedName(value = "scheduled_starts")
        String scheduled_starts;
        @SerializedName(value = "session_key")
        String session_key;
        @SerializedName(value = "updated_time")
        long updated_time;
        /**
         * Key matching is by name, so the position of this field among the others does not affect
         * mapping.
         */
        @SerializedName(value = "startmeet_url")
        String startmeet_url;

        public String getBinder_name() {
            return binder_name;
        }

        public long getCreated_time() {
            return created_time;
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

        public long getUpdated_time() {
            return updated_time;
        }

        public void setBinder_name(String binder_name) {
            this.binder_name = binder_name;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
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

        public void setUpdated_time(long updated_time) {
            this.updated_time = updated_time;
        }
    }
}
