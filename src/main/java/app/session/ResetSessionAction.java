/*
 * Function0 with two modes over one SessionManager2: kind 0 stops its background job and clears
 * both stored tokens, any other kind just returns the current pending token.
 */
package app.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class ResetSessionAction implements Function0 {
    public final int kind;
    public final SessionManager2 manager;

    public ResetSessionAction(SessionManager2 sessionManager2, int kind) {
        this.kind = kind;
        this.manager = sessionManager2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cancels a running job and forgets both tokens.
                Job job = this.manager.job;
                if (job != null && job.isActive()) {
                    // The field is read again and re-checked for null before cancel is called on
                    // it.
                    Job job2 = this.manager.job;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                }
                SessionManager2 sessionManager2 = this.manager;
                // Cleared even when no job was running, so the reset always ends with both tokens
                // null.
                sessionManager2.pendingState = null;
                sessionManager2.pendingRequest = null;
                return Unit.INSTANCE;
            default:
                return this.manager.pendingState;
        }
    }
}
