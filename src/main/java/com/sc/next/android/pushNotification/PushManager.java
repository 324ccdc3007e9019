/*
 * Handles push-token refresh with a bounded retry loop. The constructor builds a supervised
 * main-dispatcher scope, fails when NotificationDaoHolder.shared is null, and registers two
 * PushListConsumer listeners on GlobalEventBus. refreshToken asks LongLiveTokenManager for a token
 * and, when a String comes back, schedules a retry job. onRetryAttempt counts attempts and calls
 * cancelRetry once maxRetries is reached. sharedLazy provides one lazily built shared instance.
 */
package com.sc.next.android.pushNotification;

import androidx.compose.runtime.g0_2;

import com.sc.next.android.session.longlive.LongLiveTokenManager;

import app.coroutine.BranchingSuspendLambda;

import app.remote.DataSource;
import data.SyncSource;

import app.events.GlobalEventBus;

import app.notifications.dao.NotificationDao;
import app.notifications.dao.NotificationDaoHolder;

import qr.b0_2;

import coroutines.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.session.SessionCoroutineExceptionHandler;

import app.support2.CallbackAdapter;

import solver.runs.ContactSyncHelper;

import app.secure.StringLookup;

public final class PushManager {
    @SuppressWarnings("unchecked")
    public static final Lazy<PushManager> sharedLazy = (Lazy<PushManager>) (Lazy<?>) LazyKt.lazy(new g0_2(9));
    /** Whether the page turned push notifications on (NotificationJsHandler sets it). */
    public boolean isEnabled;
    /**
     * Attempts counted by onRetryAttempt since the last cancelRetry; it is compared against
     * maxRetries.
     */
    public int retryCount;
    /**
     * Job from the latest scheduleRetry. It stays set after it completes or is cancelled, so
     * refreshToken tests isActive as well as null.
     */
    public Job refreshJob;
    public boolean isRetryScheduled;
    public final CoroutineScope scope;
    public final int maxRetries;

    public PushManager() {
        // SupervisorJob keeps one failing child coroutine from cancelling the others launched in
        // this scope.
        CompletableJob context = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineLauncher.scopeOf(context.plus(Dispatchers.getMain()));
        new ContactSyncHelper(new SyncSource());
        NotificationDao dao = NotificationDaoHolder.shared;
        // The DAO holder must be filled before the first PushManager is built; otherwise
        // construction ends in a thrown exception.
        if (dao == null) {
            fs.k.m(StringLookup.get(1756));
            throw null;
        }
        DataSource dataSource = new DataSource(dao);
        CallbackAdapter adapter = new CallbackAdapter(dataSource);
        new DataSource(adapter);
        // With a limit of 3, the third onRetryAttempt call reaches it and cancels the retry job.
        this.maxRetries = 3;
        PushListConsumer listenerA = new PushListConsumer(this, 0);
        PushListConsumer listenerB = new PushListConsumer(this, 1);
        GlobalEventBus bus = GlobalEventBus.instance;
        // Each listener is registered under its own looked-up event name: the kind 0 listener
        // launches a task, and the kind 1 listener invalidates the token.
        bus.register(StringLookup.get(1754), listenerA);
        bus.register(StringLookup.get(1755), listenerB);
    }

    public final void cancelRetry() {
        Job job = this.refreshJob;
        if (job != null) {
            if (job == null) {
                fs.k.m(StringLookup.get(1757));
                throw null;
            }
            job.cancel(null);
        }
        // The count resets even when no job exists, so the next series of retries starts from
        // zero.
        this.retryCount = 0;
    }

    public final void onRetryAttempt() {
        // Example: with maxRetries 3, counts 1 and 2 leave the job running, while count 3 calls
        // cancelRetry, which sets the count back to 0.
        this.retryCount++;
        if (this.retryCount >= this.maxRetries) {
            cancelRetry();
        }
    }

    public final Object refreshToken(wr.c_2 completion) {
        TokenContinuation tokenContinuation;
        // Reuse the continuation when resuming after a suspension
        if (completion instanceof TokenContinuation) {
            tokenContinuation = (TokenContinuation) completion;
            int state = tokenContinuation.label;
            // A set sign bit marks a frame re-entered through TokenContinuation.invokeSuspend, and
            // clearing it resumes from the saved label. Any other continuation gets a new frame,
            // so the caller's own state is left untouched.
            if ((state & Integer.MIN_VALUE) != 0) {
                tokenContinuation.label = state - Integer.MIN_VALUE;
            } else {
                tokenContinuation = new TokenContinuation(this, completion);
            }
        } else {
            tokenContinuation = new TokenContinuation(this, completion);
        }
        Object result = tokenContinuation.result;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = tokenContinuation.label;
        b0_2 unit = b0_2.a;
        Object token;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringLookup.get(1758));
            }
            // Label 1 is the resume after getOrRefreshToken_IoAF18A has suspended, and the token
            // is read from the value field of the qr.Result it delivered.
            ResultKt.throwOnFailure(result);
            token = ((qr.Result) result).value;
        } else {
            ResultKt.throwOnFailure(result);
            LongLiveTokenManager instance = LongLiveTokenManager.COMPANION.getInstance();
            // Without a token manager, nothing is refreshed and no retry is scheduled.
            if (instance == null) {
                return unit;
            }
            // The label is set before the call, so a resume lands in the label-1 branch instead of
            // requesting the token again.
            tokenContinuation.label = 1;
            token = instance.getOrRefreshToken_IoAF18A(tokenContinuation);
            if (token == suspended) {
                return suspended;
            }
        }
        // Only a String token leads to scheduling; a value of type qr.m_2 skips it, and the method
        // returns b0_2.a.
        if (!(token instanceof qr.m_2)) {
            String tokenString = (String) token;
            Job job = this.refreshJob;
            if (job != null) {
                if (job == null) {
                    fs.k.m(StringLookup.get(1759));
                    throw null;
                }
                // A new retry is scheduled only when no job exists yet or when it is no longer active.
                if (!job.isActive()) {
                    scheduleRetry();
                    return unit;
                }
            } else {
                scheduleRetry();
            }
        }
        return unit;
    }

    public final void scheduleRetry() {
        // The new job replaces refreshJob without cancelling the previous one; refreshToken calls
        // this only when that job is null or no longer active.
        CompletableJob context = SupervisorKt.SupervisorJob(null);
        // Each call builds a fresh scope on the IO dispatcher instead of using `this.scope`.
        CoroutineContext combined = context.plus(Dispatchers.getIO());
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The SessionCoroutineExceptionHandler in this context receives any uncaught failure of
        // the launched lambda, and the SupervisorJob keeps that failure inside this job.
        this.refreshJob = CoroutineLauncher.launch(CoroutineLauncher.scopeOf(combined.plus(new SessionCoroutineExceptionHandler(key, 10))), null, null, new BranchingSuspendLambda(this, null, 11), 3);
    }
}
