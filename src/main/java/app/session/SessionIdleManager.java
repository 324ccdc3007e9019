/*
 * Decides when an idle session must end, driven by foreground, background, invalidation and logout
 * events from the global bus through SessionEventHandler. checkIdle compares the current clock
 * against three limits: elapsed time since the background stamp, the computeDeadline value, and an
 * earlier warning point. Passing a limit either invalidates the session, re-arms the timer
 * coroutine, or brings up the idle dialog. resetSession clears the counters, cancels idleJob and
 * works on the current activity through the lazily resolved ActivityHolder. idleJob is the only
 * running timer, and restartTimer replaces it.
 */
package app.session;

import androidx.compose.foundation.lazy.layout.v0_2;
import androidx.compose.runtime.g0_2;

import app.log.Logger2;
import app.events.GlobalEventBus;




import app.dialog.BottomDialogFragment;

import app.lifecycle.ActivityHolder;






import app.graph.AppGraph;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class SessionIdleManager implements AppGraph, KoinComponent {
    public long idleSeconds;
    public boolean active;
    public long idleSecrets;
    public long maxIdleSecrets;
    public long startMillis;
    public long lastActiveMillis;
    public volatile BottomDialogFragment dialog;
    public Job idleJob;
    /**
     * Resolved on first read through ServiceProvider index 0; synchronized initialization makes
     * concurrent first reads share one lookup.
     */
    public final Object activityHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 0));
    public final g0_2 currentTime = new g0_2(4);
    public long scheduledAt;

    public SessionIdleManager() {
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        // Each event gets its own handler, and the handler's type number selects the reaction;
        // these numbers must stay in step with SessionEventHandler's switch.
        globalEventBus.register("applicationDidEnterForeground", new SessionEventHandler(this, 0));
        globalEventBus.register("applicationDidEnterBackground", new SessionEventHandler(this, 1));
        globalEventBus.register("sessionInvalidated", new SessionEventHandler(this, 2));
        globalEventBus.register("logoutAction", new SessionEventHandler(this, 3));
    }

    public final void resetSession() {
        // Clearing active first means any later checkIdle returns at once without touching the
        // timer or the dialog.
        this.active = false;
        Job job = this.idleJob;
        if (job != null) {
            job.cancel(null);
        }
        this.idleSeconds = 0L;
        this.scheduledAt = 0L;
        this.idleSecrets = 0L;
        ((ActivityHolder) ((Lazy) this.activityHolder).getValue()).runWithActivity(new v0_2(1));
        this.dialog = null;
    }

    // Forces a logout once a deadline has passed; otherwise re-arms the timer or shows the idle dialog.
    public final void checkIdle() {
        Logger2.debug("SessionIdleManagerImpl==>doCheck", new Object[0], null, 12);
        if (this.active) {
            // This reads the same clock the background handler uses to stamp startMillis, so every
            // difference below is in milliseconds.
            long millis = ((Number) this.currentTime.invoke()).longValue();
            long startedAt = this.startMillis;
            // Example: with maxIdleSecrets 300 and a background stamp at 1,000,000, a check at
            // 1,300,001 gives 300,001 > 300,000, and the session is invalidated. A startMillis of
            // 0 skips this test.
            if (startedAt > 0L && millis - startedAt > this.maxIdleSecrets * 1000) {
                this.active = false;
                Logger2.debug("SessionIdleManagerImpl: force logout", new Object[0], null, 12);
                GlobalEventBus.instance.dispatch("sessionInvalidated");
            } else if (millis > computeDeadline()) {
                this.active = false;
                Logger2.debug("SessionIdleManagerImpl: force logout", new Object[0], null, 12);
                GlobalEventBus.instance.dispatch("sessionInvalidated");
            } else if (millis <= this.idleSeconds * 1000 + this.idleSecrets) {
                restartTimer();
            } else if (this.dialog == null) {
                Logger2.debug("SessionIdleManagerImpl==>show session idle dialog", new Object[0], null, 12);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 2))), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new IdleTimerLambda(this).checkDeadline((kotlin.coroutines.Continuation) continuation));
                ((ActivityHolder) ((Lazy) this.activityHolder).getValue()).runWithActivity(new androidx.compose.runtime.w_2(this, 4));
            }
        }
    }

    /**
     * Example: scheduledAt 120 and idleSecrets 5,000 give 125,000. After resetSession both are 0,
     * so the deadline is 0.
     */
    public final long computeDeadline() {
        return this.scheduledAt * 1000 + this.idleSecrets;
    }

    /**
     * The old timer is cancelled before its replacement launches. Each launch gets a fresh
     * supervisor scope, so idleJob is the only handle through which the new timer can be
     * cancelled.
     */
    public final void restartTimer() {
        Job job = this.idleJob;
        if (job != null && job.isActive()) {
            job.cancel(null);
        }
        this.idleJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 3))), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new IdleTimerLambda(this).startSessionTimer((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
