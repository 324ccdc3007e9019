/*
 * Carries a request to schedule a meeting: a name, an agenda, how many minutes early joining is
 * allowed, and start and end times as longs. No field has a SerializedName, so the snake_case
 * names are the keys, and the setters store values as given.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class ScheduledMeetRequest {
    //region vars
    private String agenda;
    /**
     * Unlike ScheduleCallRequest, which takes start and end as strings, this request keeps them as
     * longs, both 0 until set.
     */
    private long end_time;
    private int join_before_minutes;
    private String name;
    private long start_time;
    //endregion

    //region getterSetter
    public String getAgenda() {
        return agenda;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getJoin_before_minutes() {
        return join_before_minutes;
    }

    public String getName() {
        return name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setJoin_before_minutes(int join_before_minutes) {
        this.join_before_minutes = join_before_minutes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    //endregion
}
