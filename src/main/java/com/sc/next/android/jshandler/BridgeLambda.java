/*
 * Packs five unrelated callbacks into one Function1. switchId picks the body, and each body reads
 * its inputs from the receiver and three captured slots, whose types differ per branch and are
 * cast on every call. Branch 0 starts authentication on a bridge handler, branch 1 advances an
 * infinite transition by one frame, branch 2 records an id in a preferences edit with a size
 * limit, branch 3 steps a scroll animation, and any other id adds a back stack entry to a
 * NavController. Objects of the wrong type for the chosen branch fail with a ClassCastException
 * when invoke runs.
 */
package com.sc.next.android.jshandler;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.os.Bundle;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;


import app.secure.StringLookup;

import com.sc.securewebview.jsbridge.CallBackFunction;

import fs.k;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.ScrollDistance;

import kotlin.jvm.functions.Function1;

import prefs.PreferenceUtils;

import share.ShareTracker;

public final class BridgeLambda implements Function1 {
    public final Object receiver;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    /**
     * Values other than 0 to 3 all take the default back stack branch.
     */
    public final int switchId;


    public BridgeLambda(
        final Object receiver, final Object captured1, final Object captured2, final Object captured3, final int switchId
    ) {
        this.switchId = switchId;
        this.receiver = receiver;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.switchId) {
            case 0: {
                SecurityBridgeHandler handler = (SecurityBridgeHandler) this.receiver;
                String name = (String) this.captured1;
                CallBackFunction callback = (CallBackFunction) this.captured2;
                LinkedHashMap params = (LinkedHashMap) this.captured3;
                // The argument is unboxed to a boolean, so a null argument throws here before
                // authenticate is called.
                boolean enabled = (Boolean) it;
                // The callback is wrapped together with the captured parameter map before it is
                // passed to authenticate with the name.
                handler.authenticate(new MapCallBackFunction(callback, params), name, enabled);
                break;
            }
            case 1: {
                // Compose's infinite transition frame (InfiniteTransition.run): its animation list,
                // start time, running flag and frame step are private, so they are reached by name.
                State owner = (MutableState) this.receiver;
                androidx.compose.animation.core.InfiniteTransition modifierState = (androidx.compose.animation.core.InfiniteTransition) this.captured1;
                fs.FloatRef velocityScale = (fs.FloatRef) this.captured2;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.captured3;
                long localFrameTime = (Long) it;
                State phaseClockHolder = (State) owner.getValue();
                // The frame time comes from the holder stored in owner when one is present;
                // otherwise the argument itself is used.
                long phaseClockMillis = phaseClockHolder != null ? ((Number) phaseClockHolder.getValue()).longValue() : localFrameTime;
                androidx.compose.runtime.collection.MutableVector items = (androidx.compose.runtime.collection.MutableVector) app.wrapper.LibraryMembers.get(modifierState, "_animations");
                float scale = androidx.compose.animation.core.SuspendAnimationKt.getDurationScale(scope.getCoroutineContext());
                // The start time is reset to this frame when no frame has been recorded yet
                // (Long.MIN_VALUE) or when the duration scale has changed since the last frame,
                // and the new scale is then saved in velocityScale.
                if ((Long) app.wrapper.LibraryMembers.get(modifierState, "startTimeNanos") == Long.MIN_VALUE || velocityScale.a != scale) {
                    app.wrapper.LibraryMembers.set(modifierState, "startTimeNanos", localFrameTime);

                    // Mark all items dirty so we recalculate elapsed/settled at the
                    // correct velocity scale.
                    Object[] array = items.getContent();
                    int size = items.getSize();
                    for (int index = 0; index < size; index++) {
                        ((androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState) array[index]).reset$animation_core_release();
                    }

                    velocityScale.a = scale;
                }

                // A zero scale would divide by zero below. Instead each item is set straight to
                // its target and marked dirty, so it restarts once the scale is non-zero.
                if (velocityScale.a == 0.0F) {
                    Object[] array = items.getContent();
                    int size = items.getSize();
                    for (int index = 0; index < size; index++) {
                        ((androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState) array[index]).skipToEnd$animation_core_release();
                    }
                } else {
                    // Play time is the clock's distance from the start divided by the scale: a
                    // clock of 1000, a start of 200 and a scale of 2 give 400, because the float
                    // result is truncated back to long.
                    long longtime = (long) ((phaseClockMillis - (Long) app.wrapper.LibraryMembers.get(modifierState, "startTimeNanos")) / velocityScale.a);
                    Object[] array = items.getContent();
                    int size = items.getSize();
                    boolean allFinished = true;
                    for (int index = 0; index < size; index++) {
                        androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState itemRef = (androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState) array[index];
                        // A dirty item takes the current play time as its new start, so its
                        // elapsed time begins at 0; finished items are skipped on later frames
                        // until something marks them dirty again.
                        if (!itemRef.isFinished$animation_core_release()) {
                            itemRef.onPlayTimeChanged$animation_core_release(longtime);
                        }

                        if (!itemRef.isFinished$animation_core_release()) {
                            allFinished = false;
                        }
                    }

                    // The transition stays marked running while at least one item is unfinished;
                    // with an empty list allFinished stays true and running is set to false.
                    app.wrapper.LibraryMembers.call(androidx.compose.animation.core.InfiniteTransition.class, modifierState, "setRunning", new Class<?>[]{boolean.class}, !allFinished);
                }
                break;
            }
            case 2: {
                ShareTracker shareTracker = (ShareTracker) this.receiver;
                final String text = (String) this.captured1;
                final String currentMeetingId = (String) this.captured2;
                final Preferences.Key preferenceKey = (Preferences.Key) this.captured3;
                // The argument is the editable preferences snapshot, and every change below is
                // written through it; this branch returns null instead of the shared value.
                final MutablePreferences editor = (MutablePreferences) it;
                Long zero = 0L;
                // When text equals the last stored id, nothing is added or counted. The id is only
                // moved from the set it was found under into preferenceKey's set, and only when
                // that set's key name differs from currentMeetingId.
                if (PreferenceUtils.getOrDefault(editor, ShareTracker.lastIdKey, StringLookup.get(444)).equals(text)) {
                    Preferences.Key meetingKey = shareTracker.findKey(editor, text);
                    if (meetingKey != null && !meetingKey.getName().equals(currentMeetingId)) {
                        synchronized (shareTracker) {
                            shareTracker.removeId(editor, text);
                            HashSet ids = new HashSet<>((Collection) PreferenceUtils.getOrDefault(editor, preferenceKey, new HashSet<>()));
                            ids.add(text);
                            editor.set(preferenceKey, ids);
                        }
                    }
                } else {
                    Preferences.Key countKey = ShareTracker.countKey;
                    long count = PreferenceUtils.getOrDefault(editor, countKey, zero);
                    // Eviction happens exactly when the stored count is 29. For example, a count
                    // of 29 leads to one removal, the count drops to 28, and it is stored as 29
                    // again below, so the total stays the same.
                    if (count + 1L == 30L) {
                        synchronized (shareTracker) {
                            long currentCount = PreferenceUtils.getOrDefault(editor, countKey, zero);
                            String oldestKey = StringLookup.get(445);
                            Set oldestSet = new HashSet<>();
                            String oldestId = null;
                            for (Map.Entry entry : (Set<Map.Entry>) (Set) editor.asMap().entrySet()) {
                                if (entry.getValue() instanceof Set) {
                                    Set values = (Set) entry.getValue();
                                    for (String id : (Set<String>) values) {
                                        // Among all Set-valued entries, the id that sorts lowest
                                        // by String.compareTo is chosen; on ties the first one
                                        // seen is kept, along with its key name and set for the
                                        // removal.
                                        if (oldestId != null && oldestId.compareTo(id) <= 0) {
                                            continue;
                                        }
                                        oldestKey = ((Preferences.Key) entry.getKey()).getName();
                                        oldestId = id;
                                        oldestSet = values;
                                    }
                                }
                            }
                            HashSet remaining = new HashSet<>(oldestSet);
                            remaining.remove(oldestId);
                            // The chosen set is rewritten as a copy without the chosen id, under a
                            // key built from the remembered name.
                            editor.set(a.a_2.M(oldestKey), remaining);
                            count = currentCount - 1L;
                            editor.set(ShareTracker.countKey, count);
                        }
                    }
                    // The id is added to a copy of preferenceKey's set (an empty set when absent),
                    // the count is raised by one and the id becomes the last id, so a repeat call
                    // with the same text takes the first branch.
                    HashSet ids = new HashSet<>((Collection) PreferenceUtils.getOrDefault(editor, preferenceKey, new HashSet<>()));
                    ids.add(text);
                    editor.set(preferenceKey, ids);
                    editor.set(ShareTracker.countKey, count + 1L);
                    editor.set(ShareTracker.lastIdKey, text);
                }
                return null;
            }
            case 3: {
                fs.FloatRef lastValue = (fs.FloatRef) this.receiver;
                c9.ScrollStep pagerState = (c9.ScrollStep) this.captured1;
                ScrollScope scrollPosition = (ScrollScope) this.captured2;
                g.b_2 consumeDelta = (g.b_2) this.captured3;
                AnimationScope animationScope = (AnimationScope) it;

                // The shared FloatRef keeps the last applied value across frames, so delta is only
                // the progress made since then.
                float delta = ((Number) animationScope.getValue()).floatValue() - lastValue.a;

                // When ScrollDistance.a accepts delta, neither scrolling nor the lastValue update
                // happens for this frame.
                if (!ScrollDistance.a(delta)) {
                    // The difference between delta and what pagerState.d returns for it is tested
                    // with ScrollDistance.a. When that test returns false, the animation is
                    // cancelled and the method returns at once, skipping consumeDelta; otherwise
                    // lastValue advances by the whole delta.
                    if (!ScrollDistance.a(delta - pagerState.d(scrollPosition, delta))) {
                        animationScope.cancelAnimation();
                        return qr.b0_2.a;
                    }
                    lastValue.a += delta;
                }

                // consumeDelta receives the accumulated value, and a true result stops the
                // animation.
                if ((Boolean) consumeDelta.invoke(lastValue.a)) {
                    animationScope.cancelAnimation();
                }
                break;
            }
            default: {
                fs.BooleanRef isWaiting = (fs.BooleanRef) this.receiver;
                NavController dispatcher = (NavController) this.captured1;
                NavDestination permission = (NavDestination) this.captured2;
                Bundle ruleArgs = (Bundle) this.captured3;
                NavBackStackEntry result = (NavBackStackEntry) it;

                k.f(result, StringLookup.get(443));
                // The flag is set before dispatching, so it is already true while the entry is
                // added (NavController's private addEntryToBackStack, reached by name).
                isWaiting.a = true;
                // The captured destination and arguments are added with the given entry and an
                // empty list as the fourth argument; the listed parameter types must line up with
                // those four arguments in order.
                app.wrapper.LibraryMembers.call(NavController.class, dispatcher, "addEntryToBackStack", new Class<?>[]{NavDestination.class, Bundle.class, NavBackStackEntry.class, List.class}, permission, ruleArgs, result, kotlin.collections.CollectionsKt.emptyList());
                break;
            }
        }

        return qr.b0_2.a;
    }
}
