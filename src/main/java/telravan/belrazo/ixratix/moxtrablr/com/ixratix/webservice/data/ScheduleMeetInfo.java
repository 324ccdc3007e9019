/*
 * Models a fetched meeting: a code string plus a Data object. Data holds the agenda, binder id,
 * start and end both as given and as scheduled, session key, status, topic, invitee and
 * participant counts, and the lists of invitees and participants. SerializedName pins every key.
 * The fields are package-visible or public as well as reachable through getters and setters, so
 * code can read or write them directly and bypass the accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Meets;

import com.google.gson.annotations.SerializedName;

public class ScheduleMeetInfo {
    /**
     * code has package access, so classes in this package can read it without calling getCode.
     */
    @SerializedName(value = "code")
    String code;
    @SerializedName(value = "data")
    public Data data;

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
     * Data is an inner class, not static, so each instance belongs to an enclosing
     * ScheduleMeetInfo, and code outside the class must write info.new Data() to make one.
     */
    public class Data {
        @SerializedName(value = "agenda")
        public String agenda;
        @SerializedName(value = "binder_id")
        public String binder_id;
        @SerializedName(value = "ends")
        public String ends;
        @SerializedName(value = "scheduled_ends")
        public String scheduled_ends;
        @SerializedName(value = "scheduled_starts")
        public String scheduled_starts;
        @SerializedName(value = "session_key")
        public String session_key;
        @SerializedName(value = "starts")
        public String starts;
        @SerializedName(value = "status")
        public String status;
        @SerializedName(value = "topic")
        public String topic;
        /**
         * total_invitees and total_participants are stored as given; nothing here ties them to the
         * sizes of the invitees and participants lists.
         */
        @SerializedName(value = "total_invitees")
        public int total_invitees;
        @SerializedName(value = "total_participants")
        public int total_participants;
        /**
         * When a constructor builds Data, this list starts as an empty ArrayList rather than null;
         * setInvitees can still replace it with any list, null included.
         */
        @SerializedName(value = "invitees")
        public List<Meets.Invitees> invitees = new ArrayList<>();
        /**
         * The key is "Participants" with a capital P, and Gson matches keys case by case, so only
         * that exact spelling fills this list.
         */
        @SerializedName(value = "Participants")
        public List<Participants> participants = new ArrayList<>();

        public String getAgenda() {
            return agenda;
        }

        public String getBinder_id() {
            return binder_id;
        }

        public String getEnds() {
            return ends;
        }

        /**
         * Returns the live list, not a copy, so a caller that adds or removes entries changes this
         * Data.
         */
        public List<Meets.Invitees> getInvitees() {
            return invitees;
        }

        public List<Participants> getParticipants() {
            return participants;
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

        public String getStarts() {
            return starts;
        }

        public String getStatus() {
            return status;
        }

        public String getTopic() {
            return topic;
        }

        public int getTotal_invitees() {
            return total_invitees;
        }

        public int getTotal_participants() {
            return total_participants;
        }

        public void setAgenda(String agenda) {
            this.agenda = agenda;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public void setEnds(String ends) {
            this.ends = ends;
        }

        /**
         * Stores the given reference as it is, so later changes to the caller's list show here.
         */
        public void setInvitees(List<Meets.Invitees> invitees) {
            this.invitees = invitees;
        }

        public void setParticipants(List<Participants> participants) {
            this.participants = participants;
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

        public void setStarts(String starts) {
            this.starts = starts;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTotal_invitees(int total_invitees) {
            this.total_invitees = total_invitees;
        }

        public void setTotal_participants(int total_participants) {
            this.total_participants = total_participants;
        }
    }
}
