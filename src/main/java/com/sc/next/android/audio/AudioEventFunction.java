/*
 * Serves as a one-argument Kotlin function bound to a receiver, with type choosing what invoke
 * does. It can forward an audio event to the playback manager, finish wiring a newly bound audio
 * service, or walk a cache registry. It can also resume a location continuation, start or drop
 * press interactions, fail a bridge callback, fail a deferred, or rewrite a URI. Every branch that
 * returns normally gives Unit, except the last, which returns the rewritten URI.
 */
package com.sc.next.android.audio;

import android.location.Location;
import android.net.Uri;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.media3.session.PlaybackEventQueue;

import cache.CacheEntry;
import cache.CacheRegistry;

import app.collections.CollectionsKt;

import com.sc.next.android.audio.model.AudioPlaybackEvent;
import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineLauncher;

import foundation.InteractionTask;
import foundation.SettingsUpdateCoroutine;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.secure.StringLookup;

import app.settings2.UrlRewriter;

public final class AudioEventFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Set at construction. receiver comes from FunctionReferenceImpl and is cast to a different
     * type in each branch.
     */
    public final /* synthetic */ int type;

    public AudioEventFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        Object receiver = this.receiver;
        switch (this.type) {
            case 0: {
                AudioPlaybackEvent audioPlaybackEvent = (AudioPlaybackEvent) input;
                Intrinsics.checkNotNullParameter(audioPlaybackEvent, StringLookup.get(44));
                ((AudioPlaybackManager) receiver).dispatchEvent(audioPlaybackEvent);
                return Unit.INSTANCE;
            }
            case 1: {
                AudioServiceBinder audioServiceBinder = (AudioServiceBinder) input;
                Intrinsics.checkNotNullParameter(audioServiceBinder, StringLookup.get(43));
                AudioPlaybackManager audioPlaybackManager = (AudioPlaybackManager) receiver;
                audioPlaybackManager.getClass();
                AudioBackgroundService audioBackgroundService = audioServiceBinder.service;
                // The service's playback manager gets an error callback built around this
                // AudioPlaybackManager.
                audioBackgroundService.getPlaybackManager().errorCallback = new w_2(audioPlaybackManager, 9);
                PlaybackEventQueue resourceHolder = audioPlaybackManager.eventQueue;
                // An event held in d is copied to c, handed to the service and cleared from d, so
                // this path replays it at most once.
                AudioPlaybackEvent audioPlaybackEvent2 = (AudioPlaybackEvent) resourceHolder.d;
                if (audioPlaybackEvent2 != null) {
                    resourceHolder.c = audioPlaybackEvent2;
                    audioBackgroundService.handlePlaybackEvent(audioPlaybackEvent2);
                    resourceHolder.d = null;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((Set) input, StringLookup.get(42));
                CacheRegistry cacheRegistry = (CacheRegistry) receiver;
                ReentrantLock reentrantLock = cacheRegistry.lock;
                // Entries are copied to a list under the lock and iterated after unlocking, so the
                // lock is not held during the walk.
                reentrantLock.lock();
                Iterable entries;
                try {
                    entries = CollectionsKt.toList((Iterable) cacheRegistry.entries.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = entries.iterator();
                if (it.hasNext()) {
                    ((CacheEntry) it.next()).getClass();
                    throw null;
                }
                return Unit.INSTANCE;
            }
            // Branches 3 and 4 both resume the waiting continuation with the received Location.
            case 3:
                ((Continuation) receiver).resumeWith((Location) input);
                return Unit.INSTANCE;
            case 4:
                ((Continuation) receiver).resumeWith((Location) input);
                return Unit.INSTANCE;
            case 5: {
                boolean booleanValue = ((Boolean) input).booleanValue();
                SettingsUpdateCoroutine settingsUpdateCoroutine = (SettingsUpdateCoroutine) receiver;
                MutableScatterMap interactions = settingsUpdateCoroutine.interactions;
                // true activates the coroutine. false launches an InteractionTask for each tracked
                // press and for the last one, then forgets them.
                if (booleanValue) {
                    settingsUpdateCoroutine.activate();
                } else {
                    // Tasks are launched only when source is set, but the map and lastInteraction
                    // are cleared either way.
                    if (settingsUpdateCoroutine.source != null) {
                        // Walks the occupied slots of the map's hash table
                        Object[] values = interactions.values;
                        long[] metadata = interactions.metadata;
                        int length = metadata.length - 2;
                        if (length >= 0) {
                            int i = 0;
                            while (true) {
                                long j2 = metadata[i];
                                // Groups with no occupied slot are skipped. In the remaining
                                // groups, a control byte below 128 marks an occupied slot, whose
                                // press sits at values[i * 8 + i3].
                                if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // This gives 8 for every group but the last. When i equals
                                    // length, ~(i - length) is -1 and the shift yields 1, so only
                                    // 7 slots are read, after which the loop ends.
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        if ((255 & j2) < 128) {
                                            PressInteraction.Press interactionEvent = (PressInteraction.Press) values[(i << 3) + i3];
                                            // Each occupied press gets its own InteractionTask,
                                            // with variant 0, in the coroutine's scope.
                                            CoroutineLauncher.launch(settingsUpdateCoroutine.getScope(), null, null, new InteractionTask(settingsUpdateCoroutine, interactionEvent, null, 0), 3);
                                        }
                                        j2 >>= 8;
                                    }
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                        PressInteraction.Press lastInteraction = settingsUpdateCoroutine.lastInteraction;
                        if (lastInteraction != null) {
                            // lastInteraction gets a separate task with variant 1.
                            CoroutineLauncher.launch(settingsUpdateCoroutine.getScope(), null, null, new InteractionTask(settingsUpdateCoroutine, lastInteraction, null, 1), 3);
                        }
                    }
                    interactions.clear();
                    settingsUpdateCoroutine.lastInteraction = null;
                }
                return Unit.INSTANCE;
            }
            case 6:
                ((CallBackFunction) receiver).failed(input);
                return Unit.INSTANCE;
            case 7:
                ((CompletableDeferred) receiver).completeExceptionally((Throwable) input);
                return Unit.INSTANCE;
            // The URI must be non-null. addParams is static, so the receiver is only null-checked
            // through getClass.
            default: {
                Uri uri = (Uri) input;
                Intrinsics.checkNotNullParameter(uri, StringLookup.get(41));
                ((UrlRewriter) receiver).getClass();
                return UrlRewriter.addParams(uri);
            }
        }
    }
}
