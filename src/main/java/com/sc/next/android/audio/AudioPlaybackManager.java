/*
 * Routes playback events from the app to a background audio service, and starts and binds that
 * service when needed. The constructor subscribes five bus handlers, builds a coroutine scope on
 * the main dispatcher and wires a ServiceConnectionState whose connect and disconnect callbacks
 * lead back into this manager. dispatchEvent hands each event straight to the service when one is
 * bound; otherwise it parks the event in the event queue and starts the service. stopPlayback
 * launches StopPlaybackCoroutine to tear the connection down. The bound and starting flags are
 * shared with PlaybackServiceConnection and StopPlaybackCoroutine, which also update them.
 */
package com.sc.next.android.audio;

import android.content.Context;
import android.content.Intent;

import androidx.media3.session.PlaybackEventQueue;

import bridge.JsBridgeContext;

import com.sc.next.android.audio.model.AudioPlaybackEvent;


import kotlin.coroutines.CoroutineContext;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;


import app.events.GlobalEventBus;

import holder.InstanceHolder;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger2;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import app.secure.StringLookup;

public final class AudioPlaybackManager {
    public static final InstanceHolder lock = new InstanceHolder();

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile AudioPlaybackManager instance;

    public final ServiceConnectionState connection;

    public final PlaybackEventQueue eventQueue;

    public final AudioEventParser playerHolder;
    /**
     * stopPlayback clears this first, even when no service is bound.
     */
    public boolean restartPending;
    public final SingletonMarker marker = SingletonMarker.INSTANCE;
    public final CoroutineScope scope;

    public final JsBridgeContext stateFlow;

    public AudioPlaybackManager(final Context context) {
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        // Every consumer gets this manager and an index from 0 to 4; the five registrations differ
        // only in their key and index.
        globalEventBus.register(StringLookup.lookup(47), new AudioActionConsumer(this, 0));
        globalEventBus.register(StringLookup.lookup(48), new AudioActionConsumer(this, 1));
        globalEventBus.register(StringLookup.lookup(49), new AudioActionConsumer(this, 2));
        globalEventBus.register(StringLookup.lookup(50), new AudioActionConsumer(this, 3));
        globalEventBus.register(StringLookup.lookup(51), new AudioActionConsumer(this, 4));
        Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CoroutineContext coroutineContext = CoroutineLauncher.defaultContext();
        mainDispatcher.getClass();
        // The scope joins the main dispatcher with the launcher's default context, so coroutines
        // launched in it resume on the main thread.
        this.scope = CoroutineLauncher.scopeOf(mainDispatcher.plus(coroutineContext));
        this.eventQueue = new PlaybackEventQueue(2, (byte) 0);
        // The application context is kept instead of the caller's, so starting and binding the
        // service does not hold on to a shorter-lived context such as an activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringLookup.lookup(52));
        // Both callbacks point back at this manager: PlaybackServiceConnection passes the
        // AudioServiceBinder to the connect callback and calls the disconnect callback with no
        // argument.
        this.connection = new ServiceConnectionState(applicationContext, new AudioEventFunction(1, this, AudioPlaybackManager.class, StringLookup.lookup(53), StringLookup.lookup(54), 0, 0, 1), new AudioTaskFunction(0, this, AudioPlaybackManager.class, StringLookup.lookup(55), StringLookup.lookup(56), 0, 0, 1));
        this.playerHolder = new AudioEventParser(new AudioEventFunction(1, this, AudioPlaybackManager.class, StringLookup.lookup(57), StringLookup.lookup(58), 0, 0, 0));
        this.stateFlow = new JsBridgeContext(this.scope, new AudioTaskFunction(0, this, AudioPlaybackManager.class, StringLookup.lookup(59), StringLookup.lookup(60), 0, 0, 0));
    }

    public final void dispatchEvent(AudioPlaybackEvent event) {
        Intrinsics.checkNotNullParameter(event, StringLookup.lookup(61));
        PlaybackEventQueue eventQueue = this.eventQueue;
        // Field b is reset to 0 on every call, whichever branch follows.
        eventQueue.b = 0;
        ServiceConnectionState serviceConnectionState = this.connection;
        boolean bound = serviceConnectionState.bound;
        Context context = (Context) serviceConnectionState.context;
        // If the service is bound and the binder is an AudioServiceBinder, the event is recorded
        // in c and handed to the service at once.
        if (bound) {
            AudioServiceBinder audioServiceBinder = (AudioServiceBinder) serviceConnectionState.binder;
            if (audioServiceBinder != null) {
                eventQueue.c = event;
                audioServiceBinder.service.handlePlaybackEvent(event);
                return;
            }
            // If the service is bound but the binder was not an AudioServiceBinder, the event is
            // dropped.
            return;
        }
        // While the service is still starting, only the latest event is kept.
        if (serviceConnectionState.starting) {
            eventQueue.d = event;
            return;
        }
        // The service is neither bound nor starting: the event is parked in d, and then the
        // service is started and bound.
        eventQueue.d = event;
        if (!serviceConnectionState.starting) {
            try {
                // starting is set before the calls, so events that arrive before
                // onServiceConnected are parked and do not start the service a second time. The
                // flag 1 passed to bindService is BIND_AUTO_CREATE.
                serviceConnectionState.starting = true;
                context.startForegroundService(new Intent(context, AudioBackgroundService.class));
                context.bindService(new Intent(context, AudioBackgroundService.class), (PlaybackServiceConnection) serviceConnectionState.connection, 1);
            } catch (Exception e) {
                String message = e.getMessage();
                Logger2.logError(new StringBuilder(StringLookup.lookup(62)).append(message).toString(), e, 4);
                // Resetting starting lets the next dispatchEvent retry the start. The event stays
                // in d.
                serviceConnectionState.starting = false;
            }
        }
    }

    public final void stopPlayback() {
        this.restartPending = false;
        // With no bound service this returns at once, so a start that is still in progress is not
        // cancelled here.
        if (!this.connection.bound) {
            return;
        }
        Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Kind 0 selects the stop body of StopPlaybackCoroutine, which runs on the main dispatcher
        // inside this manager's scope.
        StopPlaybackCoroutine stopPlaybackCoroutine = new StopPlaybackCoroutine(this, null, 0);
        CoroutineLauncher.launch(this.scope, mainDispatcher, null, stopPlaybackCoroutine, 2);
    }
}
