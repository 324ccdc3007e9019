package app.state;

import app.collect.ListUtils;
import app.media.CoverDownloadListener;
import app.meet.MeetSource;
import app.meet.MeetTabFragment;

/**
 * The cards of a list: all of them, the first, its handler and the current one.
 */
public class DataHolder {
    public Object list;
    public Object first;
    public Object handler;
    public Object current;
    public Object tab;
    public Object snapshot;

    /** The current card: the first of the list, shown in the tab. */
    public static CoverDownloadListener create(MeetSource source, ListUtils list, CoverDownloadListener first, MeetTabFragment tab) {
        return first != null ? first : list.isEmpty() ? null : (CoverDownloadListener) list.get(0);
    }

    public void bind(Object snapshot) {
        this.snapshot = snapshot;
    }
}
