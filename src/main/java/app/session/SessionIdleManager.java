package app.session;

import androidx.compose.foundation.lazy.layout.v0_2;
import androidx.compose.runtime.g0_2;

import app.log.Logger2;
import app.events.GlobalEventBus;

import dw.KoinScope;

import ew.KoinComponent;

import iw.CloseUtils;

import app.dialog.BottomDialogFragment;

import app.lifecycle.ActivityHolder;

import qr.Lazy;
import qr.LazyMode;

import qs.CoverDownloadListener;
import qs.CoroutineLauncher;
import qs.Job;
import qs.MainDispatchers;

import ui.KoinContext;

import app.biometric2.LazyFactory;

import xs.DispatcherHolder;

import app.graph.AppGraph;

/**
 * Drives the session idle timeout from bus events and forces logout by dispatching
 * sessionInvalidated.
 */
public final class SessionIdleManager implements AppGraph, KoinComponent {
    public long idleSeconds;
    public boolean active;
    public long idleSecrets;
    public long maxIdleSecrets;
    public long startMillis;
    public long lastActiveMillis;
    public volatile BottomDialogFragment dialog;
    public CoverDownloadListener idleJob;
    /**
     * Resolved under a lock on first use, so construction does not need the ActivityHolder binding
     * yet.
     */
    public final Object activityHolder = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new ServiceProvider(this, 0));
    public final g0_2 currentTime = new g0_2(4);
    public long scheduledAt;

    /**
     * Each handler's type must match its event, because SessionEventHandler switches on that
     * value.
     */
    public SessionIdleManager() {
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        globalEventBus.subscribe("applicationDidEnterForeground", new SessionEventHandler(this, 0));
        globalEventBus.subscribe("applicationDidEnterBackground", new SessionEventHandler(this, 1));
        globalEventBus.subscribe("sessionInvalidated", new SessionEventHandler(this, 2));
        globalEventBus.subscribe("logoutAction", new SessionEventHandler(this, 3));
    }

    /**
     * Clears active first, so checkIdle does nothing until active is set again.
     */
    public final void resetSession() {
        this.active = false;
        Job job = this.idleJob;
        if (job != null) {
            job.b(null);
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
            long millis = ((Number) this.currentTime.invoke()).longValue();
            long startedAt = this.startMillis;
            // startMillis is the currentTime value stamped on entering background, and 0
            // otherwise. maxIdleSecrets is in seconds, so a value of 300 forces logout after more
            // than 300000 ms away.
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
                CoroutineLauncher.launch(CoroutineLauncher.createScope(CloseUtils.plus(CoroutineLauncher.supervisorJob(), new SessionCoroutineExceptionHandler(MainDispatchers.INSTANCE, 2))), DispatcherHolder.INSTANCE, null, new IdleTimerLambda(this, null, 0), 2);
                ((ActivityHolder) ((Lazy) this.activityHolder).getValue()).runWithActivity(new androidx.compose.runtime.w_2(this, 4));
            }
        }
    }

    /**
     * scheduledAt is scaled from seconds and idleSecrets is added as milliseconds: 600 and 5000
     * give 605000.
     */
    public final long computeDeadline() {
        return this.scheduledAt * 1000 + this.idleSecrets;
    }

    /**
     * Only the newest timer job is kept in idleJob. An older one is handed to b(null) when a()
     * returns true.
     */
    public final void restartTimer() {
        Job job = this.idleJob;
        if (job != null && job.a()) {
            job.b(null);
        }
        this.idleJob = CoroutineLauncher.launch(CoroutineLauncher.createScope(CloseUtils.plus(CoroutineLauncher.supervisorJob(), new SessionCoroutineExceptionHandler(MainDispatchers.INSTANCE, 3))), DispatcherHolder.INSTANCE, null, new IdleTimerLambda(this, null, 1), 2);
    }

    @Override
    public final KoinScope getKoin() {
        return KoinContext.getKoin();
    }
}
