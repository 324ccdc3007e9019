/*
 * Builds a table of boolean flags keyed by small int ids, with values chosen by a mode string:
 * CHAT, FILES, FLOW or MEET.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

public final class TabVisibilityMap {
    public final SparseBooleanArray states = new SparseBooleanArray(16);

    public TabVisibilityMap(String str) {
        // TextUtils.equals accepts null. So a null or unknown mode leaves all four checks false,
        // which gives keys 4, 6, 7 and 11 true and the rest false.
        boolean isChat = TextUtils.equals(str, "CHAT");
        boolean isFiles = TextUtils.equals(str, "FILES");
        boolean isFlow = TextUtils.equals(str, "FLOW");
        boolean isMeet = TextUtils.equals(str, "MEET");
        this.states.put(-2, false);
        this.states.put(-1, false);
        this.states.put(0, isFiles);
        this.states.put(1, isChat || isFiles);
        this.states.put(4, !isMeet);
        boolean notFlow = !isFlow;
        // With FLOW, keys 6, 7 and 11 become false while key 4 stays true.
        this.states.put(6, notFlow);
        this.states.put(7, notFlow);
        this.states.put(11, notFlow);
        this.states.put(8, isChat);
    }
}
