/*
 * Immutable value object around one session id string; its equality, hash and text form are all
 * taken from that id alone.
 */
package app.dependency;

import app.check.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    /**
     * Any object that is not a SessionDetails, null included, is unequal; otherwise the two ids
     * are compared.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionDetails)) {
            return false;
        }

        final SessionDetails session = (SessionDetails) other;
        if (!Intrinsics.areEqual(this.sessionId, session.sessionId)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return this.sessionId.hashCode();
    }

    public String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ')';
    }
}
