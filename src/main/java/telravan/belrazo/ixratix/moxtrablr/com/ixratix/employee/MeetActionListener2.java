/*
 * Declares callbacks for meet list actions, keyed by schedule id and binder id. It also has a hook
 * for deletion by position and a request to refresh.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public interface MeetActionListener2 {
    void removeMeet(String schduleId, String binderId);

    void onMeetDeleted(int position, ScheduleMeetModel model);

    void rejectMeet(String schduleId, String binderId);

    void updateMeetStatus(String schduleId, boolean disable_join, String binderId,boolean toCalendar);

    void refreshMeets();
    void openMeet(String binderId);

}
