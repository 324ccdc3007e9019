/*
 * Placeholder roster built with all three constructor arguments null, reporting -1 as its SSRC.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;

/**
 * Represents unknown session roster.
 */
public final class UnknownSessionRoster extends SessionRoster {

    public UnknownSessionRoster() {
        super(null, null, null);
    }

    @Override
    public long getSsrc() {
        return -1;
    }
}
