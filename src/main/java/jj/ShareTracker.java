package jj;

import java.util.ArrayList;
import java.util.List;

import u5.ShareSession;

/** Tracks shares: each tracked session, tagged with what was shared under SESSION_KEY. */
public final class ShareTracker {
    public static final String SESSION_KEY = "share_content";

    public final List<ShareSession> tracked = new ArrayList<>();

    public void track(ShareSession session, String value) {
        synchronized (tracked) {
            session.put(SESSION_KEY, value);
            tracked.add(session);
        }
    }
}
