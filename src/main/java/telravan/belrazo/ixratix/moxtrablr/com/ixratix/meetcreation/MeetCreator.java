/*
 * Contract that turns a ScheduleMeetModel into an SDK Meet.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.meetcreation;

import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public interface MeetCreator {
    Meet createMeet(ScheduleMeetModel model);
}
