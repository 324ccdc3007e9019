package l5;

import com.google.common.collect.ImmutableListMultimap;

/**
 * Builds an RTSP request's headers: every request starts with its User-Agent and CSeq, and the
 * session's id once a session is set up; others are added in order (a name may repeat).
 */
public final class HeaderListBuilder {
    public final ImmutableListMultimap.Builder<String, String> namesAndValues = new ImmutableListMultimap.Builder<>();

    public HeaderListBuilder(int cseq, String userAgent, String sessionId) {
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cseq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderListBuilder add(String name, String value) {
        namesAndValues.put(name, value.trim());
        return this;
    }
}
