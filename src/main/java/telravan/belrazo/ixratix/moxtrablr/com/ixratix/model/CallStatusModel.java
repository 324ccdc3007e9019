/*
 * Holds one call or meeting session record as parsed by Gson, with each field bound to its JSON
 * key through @SerializedName. Fields are public and also have plain getters and setters, so both
 * paths reach the same value. Times stay as the strings that were sent. Invitee and participant
 * data arrive as lists of CallInvitees and CallParticipants, each alongside a separate total.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CallInvitees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CallParticipants;

import com.google.gson.annotations.SerializedName;

public class CallStatusModel
{
    @SerializedName("session_key")
    public String session_key;

    @SerializedName("binder_id")
    public String binder_id;

    @SerializedName("topic")
    public String topic;

    /**
     * Scheduled and actual start and end times are kept as raw strings; any parsing is left to the
     * code that reads them.
     */
    @SerializedName("scheduled_starts")
    public String scheduled_starts;

    @SerializedName("scheduled_ends")
    public String scheduled_ends;

    @SerializedName("status")
    public String status;

    @SerializedName("agenda")
    public String agenda;

    @SerializedName("starts")
    public String starts;

    @SerializedName("ends")
    public String ends;

    /**
     * Numeric and boolean fields default to 0 and false when their keys are absent. A missing
     * value therefore can't be told apart from a real zero or false.
     */
    @SerializedName("join_before_minutes")
    public int join_before_minutes;

    /**
     * Lists stay null when their key is absent, unlike the count fields.
     */
    @SerializedName("invitees")
    public List<CallInvitees> invitees;

    /**
     * Totals are stored as sent and are not computed from the list sizes, so they need not match
     * the length of their lists.
     */
    @SerializedName("total_invitees")
    public int total_invitees;

    /**
     * This boolean says whether the call was missed. The kind of miss is a separate raw string in
     * missed_type.
     */
    @SerializedName("is_missed")
    public boolean is_missed;

    @SerializedName("participants")
    public List<CallParticipants> participants;

    @SerializedName("total_participants")
    public int total_participants;

    @SerializedName("record_multiple_video_channel")
    public boolean record_multiple_video_channel;

    @SerializedName("has_recording")
    public boolean has_recording;

    @SerializedName("missed_type")
    public String missed_type;

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getScheduled_starts() {
        return scheduled_starts;
    }

    public void setScheduled_starts(String scheduled_starts) {
        this.scheduled_starts = scheduled_starts;
    }

    public String getScheduled_ends() {
        return scheduled_ends;
    }

    public void setScheduled_ends(String scheduled_ends) {
        this.scheduled_ends = scheduled_ends;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public int getJoin_before_minutes() {
        return join_before_minutes;
    }

    public void setJoin_before_minutes(int join_before_minutes) {
        this.join_before_minutes = join_before_minutes;
    }

    public List<CallInvitees> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<CallInvitees> invitees) {
        this.invitees = invitees;
    }

    public int getTotal_invitees() {
        return total_invitees;
    }

    public void setTotal_invitees(int total_invitees) {
        this.total_invitees = total_invitees;
    }

    /**
     * The getter keeps the field's own name instead of the get or is prefix the other accessors
     * use.
     */
    public boolean is_missed() {
        return is_missed;
    }

    public void setIs_missed(boolean is_missed) {
        this.is_missed = is_missed;
    }

    public List<CallParticipants> getParticipants() {
        return participants;
    }

    public void setParticipants(List<CallParticipants> participants) {
        this.participants = participants;
    }

    public int getTotal_participants() {
        return total_participants;
    }

    public void setTotal_participants(int total_participants) {
        this.total_participants = total_participants;
    }

    /**
     * These two flags are read straight from the JSON; nothing here links has_recording to
     * record_multiple_video_channel.
     */
    public boolean isRecord_multiple_video_channel() {
        return record_multiple_video_channel;
    }

    public void setRecord_multiple_video_channel(boolean record_multiple_video_channel) {
        this.record_multiple_video_channel = record_multiple_video_channel;
    }

    public boolean isHas_recording() {
        return has_recording;
    }

    public void setHas_recording(boolean has_recording) {
        this.has_recording = has_recording;
    }

    public String getMissed_type() {
        return missed_type;
    }

    public void setMissed_type(String missed_type) {
        this.missed_type = missed_type;
    }
}
