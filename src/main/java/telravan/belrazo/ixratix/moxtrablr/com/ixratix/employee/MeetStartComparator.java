package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import com.belrazo.sdk.meet.model.Meet;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;

/**
 * Orders meets newest first in tiers: in progress, then startable, then acceptable, then the rest.
 * It returns 0 when there is no resolver or neither meet can be created, and puts a meet that
 * cannot be created last.
 */
public final class MeetStartComparator implements Comparator {

    public final ScheduleMeetAdapter scheduleAdapter;

    public MeetStartComparator(ScheduleMeetAdapter adapter) {
        scheduleAdapter = adapter;
    }

    @Override
    public final int compare(Object data1, Object data2) {
        ScheduleMeetModel scheduleModal1 = (ScheduleMeetModel) data1;
        ScheduleMeetModel scheduleModal2 = (ScheduleMeetModel) data2;

        Meet meet1 = null;
        Meet meet2 = null;
        if(scheduleAdapter.meetResolver!=null){
            meet1 = scheduleAdapter.meetResolver.createMeet(scheduleModal1);
        }
        if(scheduleAdapter.meetResolver!=null){
            meet2 = scheduleAdapter.meetResolver.createMeet(scheduleModal2);
        }
        if ( meet1==null || meet2==null ) {
            return meet1==meet2 ? 0 : (meet1==null ? 1 : -1);
        }
        if ( meet1.isInProgress() && meet2.isInProgress()){
            return Long.compare(meet2.getStartTime(), meet1.getStartTime());
        }else if (meet1.isInProgress()){
            return -1;// means meet1 will being the first position in recycler view
        }else if (meet2.isInProgress()){
            return 1;// means meet1 will being the second position in recycler view
        }else {// Both are not started just compare for schedule meets
            boolean m2_way = MEPMeetUtil.canStartMeet(meet2);
            boolean m1_way = MEPMeetUtil.canStartMeet(meet1);
            if (m1_way && m2_way){// Both meet can be started
                return Long.compare(meet2.getScheduleStartTime(), meet1.getScheduleStartTime());
            }else if (m1_way){ // Meet1 can be started and meet2 is scheduled
                return -1;
            }
            else if (m2_way){ // Meet1 is scheduled and meet2 can be started
                return 1;
            }else {
                boolean m1 = MEPMeetUtil.canAcceptMeet(meet1);
                boolean m2 = MEPMeetUtil.canAcceptMeet(meet2);
                if ( m1&&m2 ) {// Both meets can be accepted
                    return Long.compare(meet2.getScheduleStartTime(), meet1.getScheduleStartTime());
                }else if (m1){ // Only meet1 can be accepted
                    return -1;
                }else if (m2){ // Only meet2 can be accepted
                    return 1;
                }else {
                    // A zero start time means the meet never started, so the scheduled start is
                    // used instead.
                    long updateTime1=0L;
                    if(meet1.getStartTime() !=0){
                        updateTime1 = meet1.getStartTime();
                    }else {
                        updateTime1 = meet1.getScheduleStartTime();
                    }
                    long updateTime2=0L;
                    if(meet2.getStartTime() !=0){
                        updateTime2 = meet2.getStartTime();
                    }else {
                        updateTime2 = meet2.getScheduleStartTime();
                    }
                    if ( updateTime1 > updateTime2 ) {
                        return -1;
                    }
                    else if ( updateTime1 < updateTime2 ) {
                        return 1;
                    }
                    return 0;
                }
            }
        }
    }
}
