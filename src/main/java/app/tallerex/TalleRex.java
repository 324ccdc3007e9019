package app.tallerex;

import androidx.media3.session.legacy.x_2;

import app.log.LogConfig;
import app.log2.LocalLogger;
import app.session.SessionCoroutineExceptionHandler;

import android.util.Log;

import en.LogLevel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.json.JSONException;
import org.json.JSONObject;

import wr.c_2;

/**
 * The remote log's sink beside LogcatSink: an entry at or above the remote level
 * (LogConfig.releaseLevel, which the page's log service config lowers) is kept in the local log
 * store, and the kept entries are handed to the remote log's sync holder (x_2 over that store),
 * which moves them to the pending logs and uploads them (UpdateChecker) once the remote log is set
 * up, a user is signed in and the network is online. They are handed on when BATCH are kept or an
 * entry asks for a flush (handleEntry, frame DecodeContinuation), and every INTERVAL seconds while
 * the app is started (runLoop, frame SuspendContinuation).
 */
public final class TalleRex implements LogSink {
    public static final int BATCH = 10;
    public static final int INTERVAL = 30;

    public final x_2 holder;
    /** The sink's own thread: the entries are kept one at a time, in the order they come. */
    public final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TalleRex");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The periodic hand-on runs on the same thread. A failure is dropped (the handler's kind 19 has
     * no case): reported through the log, it would come back here.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
            .plus(ExecutorsKt.from(thread)).plus(new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 19)));
    public Job loop;

    public TalleRex(LocalLogger store) {
        this.holder = new x_2(store);
    }

    @Override
    public void log(LogLevel level, String tag, String message, Throwable throwable, boolean e) {
        if (level == LogLevel.CLOSE || level.compareTo(LogConfig.releaseLevel) < 0) {
            return;
        }
        JSONObject entry = new JSONObject();
        try {
            entry.put("time", System.currentTimeMillis());
            entry.put("level", level.name());
            entry.put("tag", tag);
            entry.put("message", throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
            entry.put("sessionId", LogConfig.sessionId);
        } catch (JSONException ignored) {
            return;
        }
        String text = entry.toString();
        thread.execute(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (Function2) (s, continuation) -> handleEntry(this, text, e, new Completion((Continuation) continuation)));
            } catch (Exception dropped) {
                // as the scope's handler: a sink's failure is not logged
            }
        });
    }

    @Override
    public void onStart() {
        if (loop == null || !loop.isActive()) {
            loop = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) (s, continuation) -> runLoop(this, new Completion((Continuation) continuation)));
        }
    }

    @Override
    public void onStop() {
        if (loop != null) {
            loop.cancel(null);
            loop = null;
        }
    }

    /**
     * Keeps entry in the local store; hands the kept entries on when the store then holds BATCH or
     * more, or when flush is asked for.
     */
    public static Object handleEntry(TalleRex logger, Object entry, boolean flush, c_2 completion) {
        DecodeContinuation frame;
        if (completion instanceof DecodeContinuation && (((DecodeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (DecodeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DecodeContinuation(logger, completion);
        }
        Object result = frame.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        if (label < 0 || label > 3) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            frame.holder = logger.holder;
            frame.flag = flush;
            frame.label = 1;
            result = ((LocalLogger) frame.holder.primary).appendLocalLog((String) entry, frame);
            if (result == suspended) {
                return suspended;
            }
            label = 1;
        }
        if (label == 1) {
            // the count the store gives: the entries kept before this one, plus one
            frame.firstIntValue = ((Number) result).intValue();
            frame.secondIntValue = BATCH;
            if (!frame.flag && frame.firstIntValue < frame.secondIntValue) {
                return Unit.INSTANCE;
            }
            frame.label = 2;
            result = ((LocalLogger) frame.holder.primary).getLocalLogs(frame);
            if (result == suspended) {
                return suspended;
            }
            label = 2;
        }
        if (label == 2) {
            frame.label = 3;
            result = frame.holder.syncIfReady((List) result, frame);
            if (result == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    /** Every INTERVAL seconds, hands the kept entries on; runs until cancelled. */
    public static Object runLoop(TalleRex logger, c_2 completion) {
        SuspendContinuation frame;
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(logger, completion);
        }
        Object result = frame.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        if (label < 0 || label > 3) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            frame.holder = logger.holder;
            frame.intValue = INTERVAL;
        }
        while (true) {
            if (label == 0 || label == 3) {
                frame.label = 1;
                result = DelayKt.delay(frame.intValue * 1000L, frame);
                if (result == suspended) {
                    return suspended;
                }
                label = 1;
            }
            if (label == 1) {
                frame.label = 2;
                result = ((LocalLogger) frame.holder.primary).getLocalLogs(frame);
                if (result == suspended) {
                    return suspended;
                }
                label = 2;
            }
            List logs = (List) result;
            label = 3;
            if (!logs.isEmpty()) {
                frame.label = 3;
                result = frame.holder.syncIfReady(logs, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
        }
    }

    /** Hands a frame's end on to the coroutine that started it. */
    static final class Completion extends c_2 {
        Completion(Continuation completion) {
            super(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
