/*
 * Holds one meeting as Gson binds it: topic, agenda, status, session key, start and end times and
 * their scheduled counterparts as Strings, plus lists of invitees and participants with their
 * counts. Every field is public, and the accessors store and return fields unchanged. Times stay
 * as text, so any parsing or comparison happens in callers. The nested Invitees type describes
 * each invited person.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Participants;

import com.google.gson.annotations.SerializedName;

public class Meets {
    @SerializedName("agenda")
    public String agenda;
    @SerializedName("binder_id")
    public String binder_id;
    /**
     * calendar_id is a primitive int, so a meeting that never received one reads 0, not null.
     */
    @SerializedName("calendar_id")
    public int calendar_id;
    @SerializedName("ends")
    public String ends;
    @SerializedName("invitees")
    public ArrayList<Invitees> invitees;
    /**
     * participants starts as an empty list while invitees starts null. Code reading a Meets it
     * built itself can iterate participants at once but must check invitees for null first.
     */
    @SerializedName("participants")
    public ArrayList<Participants> participants = new ArrayList<>();
    @SerializedName("scheduled_ends")
    public String scheduled_ends;
    @SerializedName("scheduled_starts")
    public String scheduled_starts;
    @SerializedName("session_key")
    public String session_key;
    @SerializedName("starts")
    public String starts;
    @SerializedName("status")
    public String status;
    @SerializedName("topic")
    public String topic;
    /**
     * total_invitees and total_participants are bound separately from the lists. Nothing here
     * keeps them equal to invitees.size() or participants.size(), so the counts and the list sizes
     * can differ.
     */
    @SerializedName("total_invitees")
    public int total_invitees;
    @SerializedName("total_participants")
    public int total_participants;

    public String getAgenda() {
        return agenda;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public int getCalendar_id() {
        return calendar_id;
    }

    public String getEnds() {
        return ends;
    }

    public ArrayList<Invitees> getInvitees() {
        return invitees;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this meeting's
     * participants.
     */
    public ArrayList<Participants> getParticipants() {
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

    public void setCalendar_id(int calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setInvitees(ArrayList<Invitees> invitees) {
        this.invitees = invitees;
    }

    /**
     * Replaces the list reference. Passing null discards the initial empty list, after which
     * getParticipants returns null.
     */
    public void setParticipants(ArrayList<Participants> participants) {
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

    /**
     * Invitees is a non-static inner class, so each instance is tied to an enclosing Meets, and
     * code outside Meets must create one as meets.new Invitees(). Its fields are public, and its
     * accessors add nothing to them.
     */
    public class Invitees {
        @SerializedName("email")
        public String email;
        /**
         * host is a primitive, so an invitee reads false unless it is set; isHost is its
         * boolean-style getter.
         */
        @SerializedName("host")
        public boolean host;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("status")
        public String status;
        @SerializedName("unique_id")
        public String unique_id;

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public boolean isHost() {
            return host;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
