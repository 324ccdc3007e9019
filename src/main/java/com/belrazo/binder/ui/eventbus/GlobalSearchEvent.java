/*
 * Immutable search request holding a keyword, a time window and a scope value.
 */
package com.belrazo.binder.ui.eventbus;

public class GlobalSearchEvent {
    public final String keyword;
    public final long fromTime;
    public final long toTime;
    public final int searchScope;

    /**
     * Keyword-only form: fromTime and toTime are both 0 and searchScope is 1, while the
     * four-argument form takes every value as given.
     */
    public GlobalSearchEvent(String keyword) {
        this.fromTime = 0;
        this.toTime = 0;
        this.searchScope = 1;
        this.keyword = keyword;
    }

    public GlobalSearchEvent(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
    }

    public long getFromTime() {
        return fromTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchScope() {
        return searchScope;
    }

    public long getToTime() {
        return toTime;
    }
}
