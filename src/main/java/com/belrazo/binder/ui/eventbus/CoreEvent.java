/*
 * Lightweight event with an int id, a source, two int arguments and an object payload, built
 * through the obtain overloads.
 */
package com.belrazo.binder.ui.eventbus;

public class CoreEvent {
    /**
     * These ids run from 501 to 504, apart from ActionEvent's range of 101 to 199.
     */
    public static final int CORE_EVENT_BASE = 500;
    public static final int EVENT_PLAY_VIDEO = CORE_EVENT_BASE + 2;
    public static final int EVENT_PLAY_AUDIO = CORE_EVENT_BASE + 3;
    public static final int EVENT_SINGLE_TAP_CONFIRMED = CORE_EVENT_BASE + 1;
    public static final int EVENT_LONG_TAP_CONFIRMED = CORE_EVENT_BASE + 4;
    public final int id;
    public final Object source;
    public int arg1;
    public int arg2;
    public Object obj;

    public CoreEvent(Object source, int id) {
        this.source = source;
        this.id = id;
    }

    public static CoreEvent obtain(Object source, int id) {
        return obtain(source, id, null);
    }

    public static CoreEvent obtain(Object source, int id, int arg1, int arg2) {
        return obtain(source, id, arg1, arg2, null);
    }


    public int getId() {
        return id;
    }

    public Object getSource() {
        return source;
    }


    public static CoreEvent obtain(Object source, int id, Object obj) {
        return obtain(source, id, 0, 0, obj);
    }

    /**
     * Every obtain overload ends here and allocates a fresh CoreEvent; the shorter overloads pass
     * 0 for arg1 and arg2 and null for obj.
     */
    public static CoreEvent obtain(Object source, int id, int arg1, int arg2, Object obj) {
        CoreEvent coreEvent = new CoreEvent(source, id);
        coreEvent.arg1 = arg1;
        coreEvent.arg2 = arg2;
        coreEvent.obj = obj;
        return coreEvent;
    }

}
