package app.records;

import app.media.CoverDownloadListener;
import app.meet.MeetSource;
import app.state.DataHolder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of a list of items: its cards, the events posted about them and the reported outcomes.
 */
public class StateRecord {
    public final DataHolder dataHolder = new DataHolder();
    public MeetSource source;
    private long nextKey;
    /** Posted events by key, with their event code. */
    public final Map<RecordKey, Object[]> posted = new LinkedHashMap<>();
    public final List<Object[]> reports = new ArrayList<>();

    public synchronized RecordKey newKey() {
        return new RecordKey(nextKey++);
    }

    public synchronized void post(RecordKey key, int code, ItemEvent event) {
        posted.put(key, new Object[] {code, event});
    }

    public synchronized void report(Integer index, CoverDownloadListener item, Exception error) {
        reports.add(new Object[] {index, item, error});
    }
}
