/*
 * A single SuspendLambda class carries nine unrelated coroutine bodies, selected by kind, and each
 * body works on the one captured target. Kind 0, launched by AudioPlaybackManager.stopPlayback,
 * broadcasts a final paused event and tears down the audio service connection. The other kinds set
 * a Compose state, pass a value through, request a review, call consent or guard helpers, or run a
 * callback and wrap its outcome as success or failure. create copies the instance for a new
 * continuation, and invoke runs that copy's invokeSuspend with Unit. No body suspends, so each one
 * runs to its end within a single call.
 */
package com.sc.next.android.audio;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.Intent;

import androidx.media3.session.PlaybackEventQueue;

import capture.CapturedValue;

import com.sc.next.android.MainActivity;
import com.sc.next.android.audio.model.AudioPlaybackEvent;
import com.sc.next.android.audio.model.AudioPlaybackEventWrapper;
import com.sc.next.android.audio.model.AudioPlaybackStateEnum;
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity;

import consent.ConsentHelper;
import consent.ConsentManager;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.events.GlobalEventBus;

import feedback.FeedbackManager;

import kotlin.jvm.functions.Function0;

import core.guard.GuardHolder;
import core.guard.LazyGuard;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

import app.log.Logger2;

import outcome.LocalNotificationFailure;
import outcome.LocalNotificationSuccess;

import passthrough.PassthroughValue;

import kotlin.Unit;

import app.secure.StringLookup;

import app.compat.util.AbstractRecordCodec;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StopPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged coroutine bodies this instance runs.
    public final int kind;
    /**
     * The type depends on kind. Each create branch casts it to the type its body needs, so a
     * mismatched target fails with ClassCastException when the coroutine is created.
     */
    public final Object target;

    public StopPlaybackCoroutine(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StopPlaybackCoroutine((AudioPlaybackManager) this.target, continuation, 0);
            case 1:
                return new StopPlaybackCoroutine((MutableState) this.target, continuation, 1);
            case 2:
                return new StopPlaybackCoroutine((PassthroughValue) this.target, continuation, 2);
            case 3:
                return new StopPlaybackCoroutine((Context) this.target, continuation, 3);
            case 4:
                return new StopPlaybackCoroutine((MainActivity) this.target, continuation, 4);
            case 5:
                return new StopPlaybackCoroutine((LocalNotificationEntity) this.target, continuation, 5);
            case 6:
                return new StopPlaybackCoroutine((String) this.target, continuation, 6);
            case 7:
                return new StopPlaybackCoroutine((Function0) this.target, continuation, 7);
            default:
                return new StopPlaybackCoroutine((CapturedValue) this.target, continuation, 8);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (this.kind) {
            case 0:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((StopPlaybackCoroutine) create((PassthroughValue) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StopPlaybackCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwIfFailure rethrows when result holds a failure, so a failed resumption
                // never reaches the body. Every branch begins this way.
                AbstractRecordCodec.throwIfFailure(result);
                AudioPlaybackManager audioPlaybackManager = (AudioPlaybackManager) target;
                // The snapshot asks for the PAUSED override, so listeners see a stopped state. It
                // is taken before the service is stopped, while the binder can still answer.
                Integer value = AudioPlaybackStateEnum.PAUSED.getValue();
                ServiceConnectionState serviceConnectionState = audioPlaybackManager.connection;
                AudioServiceBinder audioServiceBinder = (AudioServiceBinder) serviceConnectionState.binder;
                Context context = (Context) serviceConnectionState.context;
                AudioPlaybackEvent currentPlayEvent = audioServiceBinder != null ? audioServiceBinder.service.getCurrentPlayEvent(value) : null;
                // With no binder or no current event there is no final broadcast, but the teardown
                // below still runs.
                if (currentPlayEvent != null) {
                    audioPlaybackManager.playerHolder.getClass();
                    GlobalEventBus globalEventBus = GlobalEventBus.instance;
                    globalEventBus.dispatch(StringLookup.lookup(45), new Object[]{new AudioPlaybackEventWrapper(currentPlayEvent)});
                }
                AudioServiceBinder audioServiceBinder2 = (AudioServiceBinder) serviceConnectionState.binder;
                if (audioServiceBinder2 != null) {
                    // The service leaves the foreground before it is unbound and stopped.
                    audioServiceBinder2.service.stopForegroundService();
                }
                if (serviceConnectionState.bound) {
                    try {
                        // unbindService throws when the connection is not registered. The error is
                        // logged and the teardown continues.
                        context.unbindService((PlaybackServiceConnection) serviceConnectionState.connection);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        Logger2.logError(new StringBuilder(StringLookup.lookup(46)).append(message).toString(), e, 4);
                    }
                    // An explicit unbind does not trigger onServiceDisconnected, so the flags and
                    // the binder are reset here by hand.
                    serviceConnectionState.bound = false;
                }
                serviceConnectionState.binder = null;
                serviceConnectionState.starting = false;
                // Unbinding alone is not enough, because the service was also started with
                // startForegroundService, and a started service keeps running until it is stopped.
                context.stopService(new Intent(context, AudioBackgroundService.class));
                PlaybackEventQueue eventQueue = audioPlaybackManager.eventQueue;
                // c and d are set to null, and b goes back to 0, the same value dispatchEvent
                // gives it.
                eventQueue.c = null;
                eventQueue.d = null;
                eventQueue.b = 0;
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                ((MutableState) target).setValue(Boolean.TRUE);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                // Returns the captured PassthroughValue unchanged as the coroutine's result.
                return (PassthroughValue) target;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                // Passes the captured context, with false as the second argument, to the review
                // request.
                FeedbackManager.INSTANCE.requestReview((Context) target, false);
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                new WeakReference<>((MainActivity) target);
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                ConsentManager.INSTANCE.getClass();
                // The captured entity is not read by this body.
                ConsentHelper.initialize();
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                GuardHolder.guard.getClass();
                // The captured string is not read by this body.
                LazyGuard.requireNull();
                return unit;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AbstractRecordCodec.throwIfFailure(result);
                // Any Exception thrown by the callback becomes a LocalNotificationFailure result
                // instead of failing the coroutine. Other Throwables, such as Errors, still
                // propagate.
                try {
                    return new LocalNotificationSuccess(((Function0) target).invoke());
                } catch (Exception e) {
                    return new LocalNotificationFailure(e);
                }
            default:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Kind 8 only checks the result and returns Unit; the captured value is never
                // read.
                AbstractRecordCodec.throwIfFailure(result);
                return unit;
        }
    }
}
