package com.belrazo.binder.ui.eventbus;

/**
 * A search inside one binder: the keyword, the time bounds and the scope it ran with, posted so
 * the result screens repeat it.
 */
public class BinderSearchEvent {
    public final String keyword;
    public final long fromTime;
    public final long toTime;
    public final int searchScope;

    public BinderSearchEvent(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public int getSearchScope() {
        return searchScope;
    }
}
