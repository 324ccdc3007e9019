/*
 * Mirrors a meeting record as Gson fills it: scalar fields for the meeting itself and three nested
 * bean lists for invitees, tags and participants. Every getter returns the stored field and every
 * setter replaces it, with no validation, derivation or ordering between calls. No field carries
 * @SerializedName, so under Gson's default naming each JSON key matches its field name as written,
 * which is why fields and accessors keep snake_case. When a key is absent, the field keeps its
 * Java default: null for strings and lists, false for booleans and 0 for numbers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses before setting fields. Declaring
 * any constructor with arguments would remove that implicit one.
 */
public class MeetInfo {

    private String binder_id;
    private String agenda;
    /**
     * starts and ends, and their scheduled_ counterparts, are raw strings in whatever format the
     * payload uses. Nothing here parses or compares them, and the actual pair is stored apart from
     * the scheduled pair.
     */
    private String ends;
    /**
     * A count stored as given. It is not derived from or checked against the invitees list, so the
     * two can disagree.
     */
    private int total_invitees;
    /**
     * A plain int, so a missing key reads as 0, the same as an explicit 0.
     */
    private int join_before_minutes;
    private boolean auto_recording;
    private boolean record_multiple_video_channel;
    private String scheduled_ends;
    private String scheduled_starts;
    private String session_key;
    private String status;
    private boolean has_recording;
    private String topic;
    /**
     * updated_time and created_time are numeric longs, unlike the string start and end fields, and
     * both read 0 when absent.
     */
    private long updated_time;
    private long created_time;
    /**
     * Held separately from binder_id; nothing in this class relates the two values.
     */
    private String original_binder_id;
    private boolean video_used;
    private boolean started_recording;
    /**
     * Like total_invitees, a stored count not tied to the size of the participants list.
     */
    private int total_participants;
    private boolean audio_used;
    private String scheduled_by;
    private String starts;
    private boolean telephone_used;
    /**
     * The element type is left open, so Gson fills the list with its generic forms (maps for
     * objects, strings, doubles for numbers) and callers must check and cast each element.
     */
    private List<?> desktopshares;
    /**
     * These lists are null, not empty, when the payload omits them.
     */
    private List<InviteesBean> invitees;
    private List<TagsBean> tags;
    private List<ParticipantsBean> participants;

    public String getAgenda() {
        return agenda;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public long getCreated_time() {
        return created_time;
    }

    public List<?> getDesktopshares() {
        return desktopshares;
    }

    public String getEnds() {
        return ends;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's state too.
     */
    public List<InviteesBean> getInvitees() {
        return invitees;
    }

    public int getJoin_before_minutes() {
        return join_before_minutes;
    }

    public String getOriginal_binder_id() {
        return original_binder_id;
    }

    public List<ParticipantsBean> getParticipants() {
        return participants;
    }

    public String getScheduled_by() {
        return scheduled_by;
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

    public List<TagsBean> getTags() {
        return tags;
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

    public long getUpdated_time() {
        return updated_time;
    }

    public boolean isAudio_used() {
        return audio_used;
    }

    public boolean isAuto_recording() {
        return auto_recording;
    }

    public boolean isHas_recording() {
        return has_recording;
    }

    public boolean isRecord_multiple_video_channel() {
        return record_multiple_video_channel;
    }

    public boolean isStarted_recording() {
        return started_recording;
    }

    public boolean isTelephone_used() {
        return telephone_used;
    }

    public boolean isVideo_used() {
        return video_used;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAudio_used(boolean audio_used) {
        this.audio_used = audio_used;
    }

    public void setAuto_recording(boolean auto_recording) {
        this.auto_recording = auto_recording;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    /**
     * Accepts any list; the wildcard gives no compile-time check of its elements.
     */
    public void setDesktopshares(List<?> desktopshares) {
        this.desktopshares = desktopshares;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setHas_recording(boolean has_recording) {
        this.has_recording = has_recording;
    }

    /**
     * Stores the caller's list by reference, so later edits made through either side are seen by
     * both.
     */
    public void setInvitees(List<InviteesBean> invitees) {
        this.invitees = invitees;
    }

    public void setJoin_before_minutes(int join_before_minutes) {
        this.join_before_minutes = join_before_minutes;
    }

    public void setOriginal_binder_id(String original_binder_id) {
        this.original_binder_id = original_binder_id;
    }

    public void setParticipants(List<ParticipantsBean> participants) {
        this.participants = participants;
    }

    public void setRecord_multiple_video_channel(boolean record_multiple_video_channel) {
        this.record_multiple_video_channel = record_multiple_video_channel;
    }

    public void setScheduled_by(String scheduled_by) {
        this.scheduled_by = scheduled_by;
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

    public void setStarted_recording(boolean started_recording) {
        this.started_recording = started_recording;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTelephone_used(boolean telephone_used) {
        this.telephone_used = telephone_used;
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

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public void setVideo_used(boolean video_used) {
        this.video_used = video_used;
    }

    /**
     * A name/value pair. The tags list can hold several entries with the same name, and nothing
     * here picks one.
     */
    public static class TagsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A participant entry with its own starts, ends and usage flags, separate from the
     * meeting-level fields of the same names.
     */
    public static class ParticipantsBean {

        private String org_id;
        private String name;
        private String ends;
        private String unique_id;
        private boolean host;
        /**
         * id and unique_id are separate strings, and nothing here relates them.
         */
        private String id;
        private String email;
        private String status;
        private boolean audio_used;
        private boolean telephone_used;
        private String starts;
        private boolean video_used;
        /**
         * A plain int, so a participant without this key reads as 0.
         */
        private int participant_number;
        private String phone_number;
        private String picture_uri;
        private boolean invisible;

        /**
         * Declared apart from the other fields but mapped the same way, by its field name
         * roster_id.
         */
        private String roster_id;

        public String getRoster_id() {
            return roster_id;
        }

        public void setRoster_id(String roster_id) {
            this.roster_id = roster_id;
        }

        public String getPicture_uri() {
            return picture_uri;
        }

        public void setPicture_uri(String picture_uri) {
            this.picture_uri = picture_uri;
        }

        public String getEmail() {
            return email;
        }

        public String getEnds() {
            return ends;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrg_id() {
            return org_id;
        }

        public int getParticipant_number() {
            return participant_number;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getStarts() {
            return starts;
        }

        public String getStatus() {
            return status;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public boolean isAudio_used() {
            return audio_used;
        }

        public boolean isHost() {
            return host;
        }

        public boolean isInvisible() {
            return invisible;
        }

        /**
         * Reads presenter, which is declared near the end of the class. Java lets method bodies
         * use a field declared later in the class.
         */
        public boolean isPresenter() {
            return presenter;
        }

        public boolean isTelephone_used() {
            return telephone_used;
        }

        public boolean isVideo_used() {
            return video_used;
        }

        public void setAudio_used(boolean audio_used) {
            this.audio_used = audio_used;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnds(String ends) {
            this.ends = ends;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvisible(boolean invisible) {
            this.invisible = invisible;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setParticipant_number(int participant_number) {
            this.participant_number = participant_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setPresenter(boolean presenter) {
            this.presenter = presenter;
        }

        public void setStarts(String starts) {
            this.starts = starts;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone_used(boolean telephone_used) {
            this.telephone_used = telephone_used;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public void setVideo_used(boolean video_used) {
            this.video_used = video_used;
        }

        /**
         * Its position has no effect on mapping: Gson binds it by name like the fields at the top,
         * and it stays false when the key is absent.
         */
        private boolean presenter;

    }

    /**
     * An invitee entry that shares several field names with ParticipantsBean but is a distinct
     * type, so no values are shared between the two lists.
     */
    public static class InviteesBean {

        private String name;
        private String unique_id;
        private String id;
        private String status;
        private String picture_uri;
        private boolean host;
        private String email;
        /**
         * Typed as Object, so Gson stores whatever JSON shape arrives: a map for an object, a
         * string, a double for a number, or null. Callers must check the type before use.
         */
        private Object team;

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture_uri() {
            return picture_uri;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns that untyped value as is; a cast to a concrete type fails if the payload shape
         * differs.
         */
        public Object getTeam() {
            return team;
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

        public void setPicture_uri(String picture_uri) {
            this.picture_uri = picture_uri;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeam(Object team) {
            this.team = team;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
