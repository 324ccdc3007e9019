package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

/**
 * Orders sessions for display: every meet comes before every chat. Meets run by scheduled start
 * time, earliest first, and chats by last feed time, newest first. For example, meets starting at
 * 100 and 200 sort 100 first, while chats last active at 500 and 300 sort 500 first.
 */
public final class SessionComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        Session s1 = (Session) obj1;
        Session s2 = (Session) obj2;
        if (s1.isMeet && !s2.isMeet) {
            return -1;
        } else if (s2.isMeet && !s1.isMeet) {
            return 1;
        } else if (s2.isMeet && s1.isMeet) {
            return s1.meet.getScheduleStartTime() > s2.meet.getScheduleStartTime() ? 1 : (s1.meet.getScheduleStartTime() < s2.meet.getScheduleStartTime() ? -1 : 0);
        } else {
            if (s1.chat.getLastFeedTimeStamp() > s2.chat.getLastFeedTimeStamp()) {
                return -1;
            } else if (s1.chat.getLastFeedTimeStamp() < s2.chat.getLastFeedTimeStamp()) {
                return 1;
            } else if (s1.chat.getLastFeedTimeStamp() == 0) {
                return 0;
            } else if (s2.chat.getLastFeedTimeStamp() == 0) {
                return -1;
            }
        }
        return 0;
    }
}
