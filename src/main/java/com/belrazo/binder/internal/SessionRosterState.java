/*
 * Typed list item holding a session roster and a boxed Boolean selection flag that can be null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;

/**
 * Holder for session roster.
 */
public final class SessionRosterState extends TypedItem {

    public SessionRoster roster;

    public Boolean selected;

    public SessionRosterState(int type) {
        super(type);
    }
}
