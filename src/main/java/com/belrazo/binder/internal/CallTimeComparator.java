package com.belrazo.binder.internal;

import com.belrazo.sdk2.meet.model.Call;

import java.util.Comparator;

/**
 * Orders calls newest first by the time each call was made.
 */
public final class CallTimeComparator implements Comparator<Call> {
    @Override
    public int compare(Call c1, Call c2) {
        return Long.compare(c2.getCreatedTime(), c1.getCreatedTime());
    }
}
