/*
 * Orders schedule rows for UpcomingMeetingsFragment. It compares sort index, then type, then the
 * state of the Meet the fragment builds from each row (in progress, startable, acceptable), and
 * finally the start time. Within each state tier the earlier time comes first.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.meet.model.Meet;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;

public final class MeetsRefreshListener implements Comparator<ScheduleMeetModel> {
    public final UpcomingMeetingsFragment fragment;

    public MeetsRefreshListener(UpcomingMeetingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ScheduleMeetModel o1, ScheduleMeetModel o2) {
        // A lower sort index comes first, so with LoadMeetsTask's values a row with index 2 sorts
        // before one with index 4.
        if (o1.getSortIndex() > o2.getSortIndex()) {
            return 1;
        } else if (o1.getSortIndex() < o2.getSortIndex()) {
            return -1;
        }
        if (o1.getType() > o2.getType()) {
            return 1;
        } else if (o1.getType() < o2.getType()) {
            return -1;
        }
        Meet m1 = fragment.createMeet(o1);
        Meet m2 = fragment.createMeet(o2);
        // If neither meet can be resolved, the rows compare equal; a meet that cannot be resolved
        // goes after one that can.
        if (m1 == null || m2 == null) {
            return m1 == m2 ? 0 : (m1 == null ? 1 : -1);
        }
        // In-progress meets lead; two in-progress meets are ordered by their actual start time.
        if (m1.isInProgress() && m2.isInProgress()) {
            return Long.compare(m1.getStartTime(), m2.getStartTime());
        } else if (m1.isInProgress()) {
            return -1;
        } else if (m2.isInProgress()) {
            return 1;
        }

        // Startable meets come next, ordered by scheduled start time.
        boolean startable2 = MEPMeetUtil.canStartMeet(m2);
        boolean startable1 = MEPMeetUtil.canStartMeet(m1);
        if (startable1 && startable2) {
            return Long.compare(m1.getScheduleStartTime(), m2.getScheduleStartTime());
        } else if (startable1) {
            return -1;
        } else if (startable2) {
            return 1;
        }

        // Acceptable meets follow, likewise ordered by scheduled start time.
        boolean joinable1 = MEPMeetUtil.canAcceptMeet(m1);
        boolean joinable2 = MEPMeetUtil.canAcceptMeet(m2);
        if (joinable1 && joinable2) {
            return Long.compare(m1.getScheduleStartTime(), m2.getScheduleStartTime());
        } else if (joinable1) {
            return -1;
        } else if (joinable2) {
            return 1;
        }

        // For the remaining rows, the actual start time is used when non-zero, otherwise the
        // scheduled one; for example start 0 and schedule 1,000 compares as 1,000.
        long m1Time = m1.getStartTime() != 0 ? m1.getStartTime() : m1.getScheduleStartTime();
        long m2Time = m2.getStartTime() != 0 ? m2.getStartTime() : m2.getScheduleStartTime();
        if (m1Time > m2Time) {
            return 1;
        } else if (m1Time < m2Time) {
            return -1;
        }

        return 0;
    }
}
