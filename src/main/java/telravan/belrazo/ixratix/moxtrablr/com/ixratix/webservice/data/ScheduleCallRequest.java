/*
 * Builds the body for scheduling a call: name, agenda, start and end as strings, how many minutes
 * early joining is allowed, an auto_recording int, one host and a list of tags. No field has a
 * SerializedName, so each snake_case field name is its only key. HostBean holds the host's unique
 * id and a lone_member boolean. TagsBean pairs a name with a boolean value. Callers fill the
 * request through setters, which store values as given.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

public class ScheduleCallRequest {
    //region vars
    private String agenda;
    /**
     * The initializer gives 0, which is also the int default, so the field stays 0 unless
     * setAuto_recording changes it; it takes a number, not a boolean.
     */
    private int auto_recording=0;
    private String ends;
    private HostBean host;
    /**
     * Defaults to 0 when never set, and no range check rejects a negative value.
     */
    private int join_before_minutes;
    private String name;
    private String starts;
    /**
     * Stays null until setTags runs, and getTags returns that same list reference, so later
     * changes to the caller's list show here.
     */
    private List<TagsBean> tags;
    //endregion

    //region getterSetter
    public String getAgenda() {
        return agenda;
    }

    public int getAuto_recording() {
        return auto_recording;
    }

    public String getEnds() {
        return ends;
    }

    public HostBean getHost() {
        return host;
    }

    public int getJoin_before_minutes() {
        return join_before_minutes;
    }

    public String getName() {
        return name;
    }

    public String getStarts() {
        return starts;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAuto_recording(int auto_recording) {
        this.auto_recording = auto_recording;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public void setJoin_before_minutes(int join_before_minutes) {
        this.join_before_minutes = join_before_minutes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
    //endregion

    public static class HostBean {
        //region vars
        private String unique_id;
        //endregion

        public boolean isLone_member() {
            // The lone_member field is declared below its accessors and defaults to false.
            return lone_member;
        }

        public void setLone_member(boolean lone_member) {
            this.lone_member = lone_member;
        }

        //region vars
        private boolean lone_member;
        //endregion

        //region getterSetter
        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
        //endregion
    }

    public static class TagsBean {
        //region vars
        private String name;
        private boolean value;
        //endregion

        public String getName() {
            return name;
        }

        /**
         * Returns the primitive, false by default, so an unset value looks the same as an explicit
         * false.
         */
        public boolean getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }
}
