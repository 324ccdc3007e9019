/*
 * Stand-in for the device-profiling SDK (com.tortazo.threatmetrix), which cannot be had here.
 */
package com.tortazo.threatmetrix;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps, per activity, the page name, the registered keyboard targets (name to masked) and the one
 * that has focus, and counts the text changes reported for each target.
 */
public final class TMXJetpackComposeSupport {
    private static final class PageState {
        String pageName;
        final Map<String, Boolean> targets = new LinkedHashMap<>();
        String currentTarget;
        final Map<String, Integer> textChanges = new HashMap<>();
    }

    private final Map<Activity, PageState> pages = new WeakHashMap<>();

    private synchronized PageState page(Activity activity) {
        PageState state = pages.get(activity);
        if (state == null) {
            state = new PageState();
            pages.put(activity, state);
        }
        return state;
    }

    public synchronized void clearRegistrations(Activity activity) {
        pages.remove(activity);
    }

    public synchronized void setPageName(Activity activity, String name) {
        page(activity).pageName = name;
    }

    public synchronized void registerKeyboardTarget(String name, Boolean masked, Activity activity) {
        page(activity).targets.put(name, Boolean.TRUE.equals(masked));
    }

    public synchronized void setCurrentKeyboardTarget(String name, Object view, Activity activity) {
        page(activity).currentTarget = name;
    }

    public synchronized void clearCurrentKeyboardTarget(String name, Object view, Activity activity) {
        PageState state = page(activity);
        if (name.equals(state.currentTarget)) {
            state.currentTarget = null;
        }
    }

    public synchronized void keyboardTargetTextChanged(String name, String oldValue, String newValue, Activity activity) {
        if (!oldValue.equals(newValue)) {
            page(activity).textChanges.merge(name, 1, Integer::sum);
        }
    }
}
