package com.belrazo.binder.internal;

/**
 * The meeting screens' event bus: call sessions, meet presenters and fragments register here, and
 * the meet session listeners (and LiveMeetManager) post roster, recording, chat and UI events to it.
 */
public final class EventBus {
    public static final org.greenrobot.eventbus.EventBus registry = new org.greenrobot.eventbus.EventBus();

    public static void register(Object subscriber) {
        registry.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        registry.unregister(subscriber);
    }
}
