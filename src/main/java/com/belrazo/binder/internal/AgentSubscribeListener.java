/*
 * Raw Comparator whose compare casts both arguments to Call, so sorting a list that holds any
 * other type fails with ClassCastException.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk2.meet.model.Call;

import java.util.Comparator;

/** Orders calls newest first by creation time. */
public final class AgentSubscribeListener implements Comparator {
    public AgentSubscribeListener() {
    }

    @Override
    public int compare(Object o, Object o2) {
        Call call = (Call) o;
        Call call2 = (Call) o2;
        long createdTime = call.getCreatedTime();
        long createdTime2 = call2.getCreatedTime();
        // Example: creation times 5 and 9 give 1, so the later call sorts first; equal times give
        // 0 and leave the order to the sort.
        if (createdTime < createdTime2) {
            return 1;
        }
        return createdTime > createdTime2 ? -1 : 0;
    }
}
