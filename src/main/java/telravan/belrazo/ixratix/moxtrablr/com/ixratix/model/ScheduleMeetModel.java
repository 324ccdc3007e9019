/*
 * Holds one scheduled meeting as plain fields with getters and setters, and does no parsing or
 * checking of its own. Start and end times are kept as strings in two pairs, starts/ends and
 * scheduled_starts/scheduled_ends, and nothing here links one pair to the other. Besides the
 * meeting data it carries a row type and a sort index, so a single list can mix title rows, empty
 * rows and meeting rows. Being Serializable, an instance can be written out only if both lists and
 * every element in them are serializable too; otherwise Java throws NotSerializableException.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.io.Serializable;
import java.util.List;

public class ScheduleMeetModel implements Serializable {
    private String agenda;
    private String binder_id;
    private long calendarid;
    private String desktopshares;
    private String downloadUrl;
    private String ends;
    /**
     * The setters keep the list passed in, and the getters return that same list, so changes a
     * caller makes to it show up here. Both lists start as null until a setter is called.
     */
    private List<InvitiesModel> invitiesModels;
    private List<ParticipantsModel> participants;
    private String playUrl;
    private String scheduled_ends;
    private String scheduled_starts;
    private String session_key;
    private String starts;
    private String status;
    private String topic;
    /**
     * These counts are set on their own and are not derived from the sizes of the lists above. A
     * model with three entries in participants still reports 0 here until setTotal_participants is
     * called.
     */
    private int total_invitees;
    private int total_participants;

    /**
     * 目录
     */
    public static final int TYPE_TITLE = 0;
    /**
     * 空
     */
    public static final int TYPE_EMPTY = 1;
    /**
     * 常规
     */
    public static final int TYPE_NORMAL = 2;

    //自定义属性
    private int type = TYPE_NORMAL;
    /**
     * type starts as TYPE_NORMAL (2), so a model filled only through the meeting setters counts as
     * a meeting row. sortIndex starts at 0, and nothing in this class reads it apart from its
     * getter.
     */
    private int sortIndex = 0;

    public String getAgenda() {
        return agenda;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public long getCalendarid() {
        return calendarid;
    }

    public String getDesktopshares() {
        return desktopshares;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEnds() {
        return ends;
    }

    public List<InvitiesModel> getInvitiesModels() {
        return invitiesModels;
    }

    public List<ParticipantsModel> getParticipants() {
        return participants;
    }

    public String getPlayUrl() {
        return playUrl;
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

    public int getSortIndex() {
        return sortIndex;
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

    public int getType() {
        return type;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setCalendarid(long calendarid) {
        this.calendarid = calendarid;
    }

    public void setDesktopshares(String desktopshares) {
        this.desktopshares = desktopshares;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setInvitiesModels(List<InvitiesModel> invitiesModels) {
        this.invitiesModels = invitiesModels;
    }

    public void setParticipants(List<ParticipantsModel> participants) {
        this.participants = participants;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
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

    public void setType(int type) {
        this.type = type;
    }
}
