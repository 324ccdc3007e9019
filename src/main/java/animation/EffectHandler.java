/*
 * Packs several unrelated one-argument callbacks into one Function1: the kind set by the
 * constructor picks a branch in invoke, and the three stored objects are cast back to the types
 * that branch expects. The branches clamp an Animatable to its bounds, attach a player listener,
 * forward scroll steps and fling frames, and register a saveable registry under a unique key.
 * Others place lazy list items, drain a closed channel, watch a fragment's view lifecycle and
 * answer a permission choice. Objects that don't match the kind fail their casts with
 * ClassCastException.
 */
package animation;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;



import kotlin.Unit;


import kotlin.jvm.functions.Function0;



import app.core3.TypedHolder;
import app.wrapper.LibraryMembers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;


import app.mediaplayer.PlaybackListener;


import saveable.EntryDisposable;

public final class EffectHandler implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 to 7 takes the permission-choice
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 5: the boolean is not stored, and the items of the first list are placed before those
     * of the second.
     */
    public EffectHandler(MutableState playerHolder, ArrayList listeners, List livePlayers, boolean ignored) {
        this.kind = 5;
        this.first = playerHolder;
        this.second = listeners;
        this.third = livePlayers;
    }

    /**
     * Kind 3: the fling behavior is not stored; first holds the previous animation value and third
     * receives the latest velocity.
     */
    public EffectHandler(FloatRef velocity, androidx.compose.foundation.gestures.ScrollScope decay, FloatRef lastScroll, androidx.compose.foundation.gestures.DefaultFlingBehavior unused) {
        this.kind = 3;
        this.first = velocity;
        this.second = decay;
        this.third = lastScroll;
    }

    /**
     * Kind 2: the animation state is not stored, so second holds the job that is cancelled when a
     * scroll step is not fully consumed.
     */
    public EffectHandler(androidx.compose.foundation.gestures.ContentInViewNode scroll, androidx.compose.foundation.gestures.UpdatableAnimationState animationState, kotlinx.coroutines.Job continuation,
            androidx.compose.foundation.gestures.NestedScrollScope controller) {
        this.kind = 2;
        this.first = scroll;
        this.second = continuation;
        this.third = controller;
    }

    /**
     * Used for every other kind; the caller must pass the objects in the order the matching branch
     * casts them.
     */
    public EffectHandler(Object left, Object right, Object extra, int kind) {
        this.kind = kind;
        this.first = left;
        this.second = right;
        this.third = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                androidx.compose.animation.core.Animatable required = (androidx.compose.animation.core.Animatable) first;
                androidx.compose.animation.core.AnimationState record = (androidx.compose.animation.core.AnimationState) second;
                BooleanRef checkPointer = (BooleanRef) third;
                androidx.compose.animation.core.AnimationScope handler = (androidx.compose.animation.core.AnimationScope) arg;

                // Copies the scope's progress into the Animatable's internal state first, so the
                // clamp below works on the current frame.
                androidx.compose.animation.core.SuspendAnimationKt.updateState(handler, required.getInternalState$animation_core_release());
                Object updateForNewSize = LibraryMembers.call(androidx.compose.animation.core.Animatable.class, required, "clampToBounds",
                        new Class<?>[] {Object.class}, handler.getValue());
                // A changed value means the frame went past a bound: both states take the clamped
                // value, the animation stops, and the flag tells the caller it ended there. With
                // an upper bound of 1.0, a frame value of 1.2 becomes 1.0 and cancels.
                if (!Intrinsics.areEqual(updateForNewSize, handler.getValue())) {
                    required.getInternalState$animation_core_release().setValue$animation_core_release(updateForNewSize);
                    record.setValue$animation_core_release(updateForNewSize);
                    handler.cancelAnimation();
                    checkPointer.element = true;
                }
                return Unit.INSTANCE;
            case 1:
                ExoPlayer player = (ExoPlayer) this.first;
                Function0 onUpdate = (Function0) this.second;
                MutableState playerHolder = (MutableState) this.third;
                Intrinsics.checkNotNullParameter((androidx.compose.runtime.DisposableEffectScope) arg, "$this$DisposableEffect");
                // A new listener is added on each run of the effect; the returned result is built
                // from the player and this same listener instance.
                PlaybackListener listener = new PlaybackListener(onUpdate::invoke, playerHolder);
                player.addListener(listener);
                return new androidx.compose.foundation.lazy.layout.w0_2(5, player, listener);
            case 2:
                androidx.compose.foundation.gestures.ContentInViewNode velocityTracker = (androidx.compose.foundation.gestures.ContentInViewNode) this.first;
                kotlinx.coroutines.Job animationContinuation = (kotlinx.coroutines.Job) this.second;
                androidx.compose.foundation.gestures.NestedScrollScope controller = (androidx.compose.foundation.gestures.NestedScrollScope) this.third;
                float delta = ((Float) arg).floatValue();
                // Sign is 1 when reverseDirection is set and -1 otherwise, and it is applied on
                // the way in and again on the consumed amount coming back.
                float sign = (Boolean) LibraryMembers.get(velocityTracker, "reverseDirection") ? 1.0f : -1.0f;
                androidx.compose.foundation.gestures.ScrollingLogic consumer = (androidx.compose.foundation.gestures.ScrollingLogic) LibraryMembers.get(velocityTracker, "scrollingLogic");
                float correctedDelta = sign * delta;
                // The scrolling logic's offset members take Compose's packed Offset (a value class),
                // so they go by their compiled names; source 1 is a user input scroll.
                long correctedDeltaF = (Long) LibraryMembers.call(androidx.compose.foundation.gestures.ScrollingLogic.class, consumer, "reverseIfNeeded-MK-Hz9U", new Class<?>[] {long.class},
                        LibraryMembers.call(androidx.compose.foundation.gestures.ScrollingLogic.class, consumer, "toOffset-tuRUvjQ", new Class<?>[] {float.class}, correctedDelta));
                long consumedDelta = (Long) LibraryMembers.call(androidx.compose.foundation.gestures.ScrollingLogic.class, consumer, "reverseIfNeeded-MK-Hz9U", new Class<?>[] {long.class},
                        LibraryMembers.call(androidx.compose.foundation.gestures.NestedScrollScope.class, controller, "scrollBy-OzD1aCk", new Class<?>[] {long.class, int.class}, correctedDeltaF, 1));
                float result = (Float) LibraryMembers.call(androidx.compose.foundation.gestures.ScrollingLogic.class, consumer, "toFloat-k-4lQ0M", new Class<?>[] {long.class}, consumedDelta) * sign;
                // Less consumed than requested means the content did not move the full step, so
                // the job is cancelled. With delta 10 and only 6 consumed, 6 < 10 stops the
                // animation; an equal amount lets it go on.
                if (Math.abs(result) < Math.abs(delta)) {
                    CancellationException cause = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + result + " < " + delta + ")");
                    cause.initCause(null);
                    animationContinuation.cancel(cause);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 3:
                FloatRef velocityRef = (FloatRef) this.first;
                androidx.compose.foundation.gestures.ScrollScope decayAnimation = (androidx.compose.foundation.gestures.ScrollScope) this.second;
                FloatRef lastScroll = (FloatRef) this.third;
                androidx.compose.animation.core.AnimationScope mouseHandler = (androidx.compose.animation.core.AnimationScope) arg;
                // Animation values are absolute, so the step to scroll is the difference from the
                // last value seen; the field then moves to the current value for the next frame.
                float velocityMismatch = ((Number) mouseHandler.getValue()).floatValue() - velocityRef.element;
                float accelerationResiduals = decayAnimation.scrollBy(velocityMismatch);
                velocityRef.element = ((Number) mouseHandler.getValue()).floatValue();
                lastScroll.element = ((Number) mouseHandler.getTypeConverter().getConvertFromVector().invoke(mouseHandler.getVelocityVector())).floatValue();
                // A leftover above 0.5 means the scroll did not follow the animation, so the decay
                // stops. From 100 to 130 the step is 30; if only 29.3 is consumed, 0.7 > 0.5
                // cancels.
                if (Math.abs(velocityMismatch - accelerationResiduals) > 0.5f) {
                    mouseHandler.cancelAnimation();
                }
                return Unit.INSTANCE;
            case 4:
                // runtime-saveable's SaveableStateHolderImpl (a class private to its package), its
                // maps reached by name.
                androidx.compose.runtime.saveable.SaveableStateHolder handler2 = (androidx.compose.runtime.saveable.SaveableStateHolder) this.first;
                androidx.compose.runtime.saveable.SaveableStateRegistry slot = (androidx.compose.runtime.saveable.SaveableStateRegistry) this.third;
                androidx.compose.runtime.DisposableEffectScope $this$DisposableEffect = (androidx.compose.runtime.DisposableEffectScope) arg;
                androidx.collection.MutableScatterMap providedValues = (androidx.collection.MutableScatterMap) LibraryMembers.get(handler2, "registries");
                Object key = this.second;
                // The duplicate check runs before either map is touched, so a repeated key throws
                // and leaves both maps as they were.
                boolean keyFree = !providedValues.containsKey(key);
                if (!keyFree) {
                    String message = "Key " + key + " was used multiple times ";
                    throw new IllegalArgumentException(message.toString());
                }
                ((java.util.Map) LibraryMembers.get(handler2, "savedStates")).remove(key);
                providedValues.put(key, slot);
                return new EntryDisposable(handler2, key, slot);
            case 5:
                State playerHolder2 = (MutableState) this.first;
                ArrayList onUpdate2 = (ArrayList) this.second;
                Object livePlayers2 = this.third;
                // foundation's lazy list placement (measureLazyList's layout block): the positioned
                // and sticking items are placed in the motion frame of reference (the scope's
                // private flag, set by name), then the placement invalidator is read.
                androidx.compose.ui.layout.Placeable.PlacementScope placeable = (androidx.compose.ui.layout.Placeable.PlacementScope) arg;
                LibraryMembers.set(placeable, "motionFrameOfReferencePlacement", true);
                int size = onUpdate2.size();
                for (int i = 0; i < size; i++) {
                    androidx.compose.foundation.lazy.LazyListMeasuredItem callback2 = (androidx.compose.foundation.lazy.LazyListMeasuredItem) onUpdate2.get(i);
                    // The look-ahead flag is not kept (see the constructor): never a look-ahead pass.
                    callback2.place(placeable, false);
                }
                int size2 = ((Collection) livePlayers2).size();
                for (int i2 = 0; i2 < size2; i2++) {
                    androidx.compose.foundation.lazy.LazyListMeasuredItem callback3 = (androidx.compose.foundation.lazy.LazyListMeasuredItem) ((List) livePlayers2).get(i2);
                    callback3.place(placeable, false);
                }
                // Reset only after both lists are placed, so every item in both lists sees the
                // flag set.
                LibraryMembers.set(placeable, "motionFrameOfReferencePlacement", false);
                // The value is discarded; reading a Compose State inside a placement block
                // subscribes it, so a change to that state runs placement again.
                playerHolder2.getValue();
                return Unit.INSTANCE;
            case 6:
                Function1 block = (Function1) this.first;
                TypedHolder cont = (TypedHolder) this.second;
                androidx.compose.foundation.lazy.layout.v0_2 handler3 = (androidx.compose.foundation.lazy.layout.v0_2) this.third;
                Throwable it = (Throwable) arg;
                // The callback sees the cause before the channel is closed and drained.
                block.invoke(it);
                // kotlinx's BufferedChannel: closed (not cancelled) through its own member, then
                // drained with tryReceive (by its compiled name: it returns a ChannelResult).
                kotlinx.coroutines.channels.BufferedChannel $this$trySendBlocking = (kotlinx.coroutines.channels.BufferedChannel) cont.tertiary;
                LibraryMembers.call(kotlinx.coroutines.channels.BufferedChannel.class, $this$trySendBlocking, "closeOrCancelImpl",
                        new Class<?>[] {Throwable.class, boolean.class}, it, false);
                while (true) {
                    Object result2 = LibraryMembers.call(kotlinx.coroutines.channels.BufferedChannel.class, $this$trySendBlocking, "tryReceive-PtdJZtk", new Class<?>[0]);
                    // A failed result, closed or empty, ends the drain; an element that is itself
                    // null ends it too, since null is the stop signal.
                    if (result2 instanceof kotlinx.coroutines.channels.ChannelResult.Failed) {
                        result2 = null;
                    }
                    if (result2 == null) {
                        return Unit.INSTANCE;
                    }
                    // Each element still buffered after closing goes to the handler together with
                    // the closing cause, in receive order.
                    handler3.invoke(result2, it);
                }
            case 7:
                androidx.navigation.fragment.FragmentNavigator callbacks2 = (androidx.navigation.fragment.FragmentNavigator) this.first;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.second;
                androidx.navigation.NavBackStackEntry filter2 = (androidx.navigation.NavBackStackEntry) this.third;
                androidx.lifecycle.LifecycleOwner viewOwner = (androidx.lifecycle.LifecycleOwner) arg;
                ArrayList eventsList = (ArrayList) callbacks2.getPendingOps$navigation_fragment_release();
                boolean isPending = false;
                // Searches pending operations for one whose first component equals the fragment's
                // tag; any match skips the observer.
                if (!eventsList.isEmpty()) {
                    int count = eventsList.size();
                    for (int index = 0; index < count; index++) {
                        if (Intrinsics.areEqual(((kotlin.Pair) eventsList.get(index)).getFirst(), fragment.getTag())) {
                            isPending = true;
                            break;
                        }
                    }
                }
                // A null owner means there is no view, so nothing is observed; otherwise the
                // observer built by fragmentViewObserver for the entry is added only while the
                // view lifecycle is at least CREATED.
                if (viewOwner != null && !isPending) {
                    androidx.lifecycle.Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
                    if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        lifecycle.addObserver((androidx.lifecycle.LifecycleObserver) ((Function1) LibraryMembers.get(callbacks2, "fragmentViewObserver")).invoke(filter2));
                    }
                }
                return Unit.INSTANCE;
            default:
                Function0 onRefuse = (Function0) this.first;
                Function1 callback = (Function1) this.second;
                Context context = (Context) this.third;
                String selectedValue = (String) arg;
                // A null choice throws here, before the string switch is reached.
                Intrinsics.checkNotNullParameter(selectedValue, "selectedValue");
                // ENABLE_LATER and any unrecognised value call onRefuse; DENIED_OK and
                // GO_TO_SETTING send an intent for this app's details screen in system settings.
                switch (selectedValue) {
                    case "ENABLE_LATER":
                        onRefuse.invoke();
                        return Unit.INSTANCE;
                    case "DENIED_OK":
                    case "GO_TO_SETTING":
                        callback.invoke(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
                        return Unit.INSTANCE;
                    default:
                        onRefuse.invoke();
                        return Unit.INSTANCE;
                }
        }
    }
}
