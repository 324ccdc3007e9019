/*
 * Turns the four session events that SessionIdleManager subscribes to into changes on that
 * manager. One handler instance exists per event, its type picks the reaction, and owner is the
 * manager whose fields it reads and writes. Each payload is cast to List before the branch runs.
 */
package app.session;

import fs.Intrinsics;

import java.util.List;
import java.util.function.Consumer;

import kotlinx.coroutines.Job;

public final class SessionEventHandler implements Consumer {
    public final int type;
    public final SessionIdleManager owner;

    public SessionEventHandler(SessionIdleManager sessionIdleManager, int i) {
        this.type = i;
        this.owner = sessionIdleManager;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Types follow SessionIdleManager's registrations: 0 is foreground, 1 is background, 2 is
        // sessionInvalidated, and 3 or any other value is logoutAction. The last two react the
        // same way, by calling resetSession.
        switch (type) {
            case 0:
                List it = (List) obj;
                Intrinsics.f(it, "it");
                // The idle check runs while startMillis still holds the background stamp, so a
                // long enough absence takes the forced-logout branch. Only afterwards is
                // startMillis cleared to 0, which disables that test until the next background.
                this.owner.checkIdle();
                this.owner.startMillis = 0L;
                return;
            case 1:
                List it2 = (List) obj;
                Intrinsics.f(it2, "it");
                SessionIdleManager sessionIdleManager = this.owner;
                // Entering background stamps start and last-active with the same time, then passes
                // idleJob to cancel(null).
                long now = ((Number) sessionIdleManager.currentTime.invoke()).longValue();
                sessionIdleManager.startMillis = now;
                sessionIdleManager.lastActiveMillis = now;
                Job job = sessionIdleManager.idleJob;
                if (job != null) {
                    job.cancel(null);
                }
                return;
            case 2:
                List it3 = (List) obj;
                Intrinsics.f(it3, "it");
                this.owner.resetSession();
                return;
            default:
                List it4 = (List) obj;
                Intrinsics.f(it4, "it");
                this.owner.resetSession();
                return;
        }
    }
}
