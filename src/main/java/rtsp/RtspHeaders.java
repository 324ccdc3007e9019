package rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import l5.HeaderListBuilder;

/** An RTSP message's headers: each name with its values, in the order they were added. */
public final class RtspHeaders {
    public final ImmutableListMultimap<String, String> values;

    public RtspHeaders(HeaderListBuilder builder) {
        this.values = builder.namesAndValues.build();
    }

    /** The first value of the header, or null without one. */
    public String value(String name) {
        ImmutableList<String> list = values.get(name);
        return list.isEmpty() ? null : list.get(0);
    }
}
