/*
 * Keeps OAuth token state and runs token work in coroutines built from TokenRefreshLambda, with a
 * Mutex available to serialize session operations. runSessionTask is the suspending entry for the
 * reset path. loadState blocks the calling thread until a token is produced. startJob launches
 * background work and keeps its Job in job.
 */
package app.session;

import app.auth.OAuthToken;

import qr.Unit;

import kotlinx.coroutines.Job;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import zp.ProfileHolder;

public final class SessionManager2 implements ProfileHolder {
    public Map store;

    public final com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Created unlocked. A kotlinx Mutex is not reentrant, so code already holding it must not try
     * to lock it again.
     */
    public final Mutex sessionController = MutexKt.Mutex(false);

    public final AuthInterceptor sessionCallback =
            new AuthInterceptor(this, 0);
    /**
     * Volatile, so a token written from one coroutine thread is seen on other threads without
     * locking; the same holds for pendingRequest.
     */
    public volatile OAuthToken pendingState;

    public volatile OAuthToken pendingRequest;
    public String sessionId;
    public long timestamp;
    // 会话协程任务
    public Job job;

    // Runs the session reset (ResetSessionAction 0) holding the session controller; returns COROUTINE_SUSPENDED while it is pending.
    public static final Object runSessionTask(SessionManager2 manager, Continuation continuation) {
        // The lambda's last constructor argument selects its behavior: 0 here, 1 in loadState and
        // 3 in startJob.
        Object result = new TokenRefreshLambda(manager, null, 0).runLocked(new ResetSessionAction(manager, 0), continuation);
        // Any other result means the work finished without suspending; that value is dropped and
        // Unit.a is returned in its place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    public final OAuthToken loadState() {
        TokenRefreshLambda tokenRefreshLambda = new TokenRefreshLambda(this, null, 1);
        try {
            // runBlocking parks the calling thread until the lambda finishes, so calling this on
            // the main thread freezes the UI for the whole refresh.
            return (OAuthToken) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) tokenRefreshLambda);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // before the exception is wrapped. The method declares no checked exceptions.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // 启动会话协程任务
    public final void startJob() {
        // A fresh supervisor scope per call sends a failure in this job to the exception handler
        // with variant 1, instead of cancelling other work.
        Job session = BuildersKt.launch(
                // 会话协程作用域
                CoroutineScopeKt.CoroutineScope(
                        SupervisorKt.SupervisorJob(null).plus(
                                new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 1)
                        )
                ),
                Dispatchers.getDefault(),
                CoroutineStart.DEFAULT,
                // 协程执行逻辑
                (Function2) new TokenRefreshLambda(this, null, 3)
        );
        // 赋值会话任务
        job = session;
    }
}
