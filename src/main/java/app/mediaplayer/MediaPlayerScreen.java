/*
 * Composes a full-screen media player from a Uri and a MediaPlayRequest. ShowMediaPlayer remembers
 * a buffering flag and one ExoPlayer, builds an EffectHandler over them and the close action, then
 * hands the player to BindLifecycle, which registers a pause-on-pause observer, and to
 * MediaPlayerControls, which draws the player view, a spinner while buffering and a close button.
 * Each function tracks its three parameters with two change bits apiece and skips its body when
 * none changed; when endRestartGroup returns a scope, a block with the same arguments is
 * registered so the call can rerun.
 */
package app.mediaplayer;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import animation.EffectHandler;

import app.anim.CloseButtonKt;
import app.anim.LoadingSpinnerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.media3.common.MediaItem;
import app.layout.m0_2;
import app.tnc.ui.PageContentLambda;


import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest;

import drawing.Backgrounds;

import functions.Action;

import graphics.ColorOps;
import graphics.Colors;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;








public abstract class MediaPlayerScreen {
    public static final void ShowMediaPlayer(Uri uri, MediaPlayRequest mediaPlayRequest, es.a_2 action, Composer composer, int changedFlags) {
        int dirty;
        ExoPlayer exoPlayer;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-396104154);
        // Each parameter gets its own bit pair: 4 or 2 for uri, 32 or 16 for the request, 256 or
        // 128 for the action, the higher value meaning changed.
        dirty = (composerImpl.changedInstance(uri) ? 4 : 2) | changedFlags;
        dirty |= composerImpl.changed(mediaPlayRequest) ? 32 : 16;
        dirty |= composerImpl.changedInstance(action) ? 256 : 128;
        // Bits 2, 16 and 128 mean unchanged, and mask 147 also keeps bit 1; with changedFlags 0
        // and nothing changed, dirty is 146 so the test fails, while a new uri gives 4|16|128 =
        // 148, masked to 144, and the body runs.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwner lifecycleOwner = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // Remembered slots are read in a fixed order of buffering flag, player, then effect;
            // reordering these calls would hand each value the wrong slot.
            Object bufferingValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (bufferingValue == empty) {
                // The flag starts true, so MediaPlayerControls shows the spinner from the first
                // frame until the value changes.
                bufferingValue = v_2.x(Boolean.TRUE);
                composerImpl.updateRememberedValue(bufferingValue);
            }
            State isBuffering = (MutableState) bufferingValue;
            Object playerValue = composerImpl.rememberedValue();
            // The player is built only when its slot is empty, so a later uri or autoPlay value
            // does not reach an existing player; mediaPlayRequest must be non-null here and at the
            // BindLifecycle call.
            if (playerValue == empty) {
                // The builder must not have been built already (build() checks and marks it).
                ExoPlayer playerImpl = new ExoPlayer.Builder(context).build();
                playerValue = playerImpl;
                playerImpl.setMediaItem(MediaItem.fromUri(uri));
                playerImpl.prepare();
                playerImpl.setPlayWhenReady(mediaPlayRequest.autoPlay);
                composerImpl.updateRememberedValue(playerValue);
            }
            exoPlayer = (ExoPlayer) playerValue;
            // Mask 896 keeps the action's bit pair; passing it as MediaPlayerControls'
            // changedFlags works because the action is that function's third parameter too.
            int closeFlags = dirty & 896;
            boolean invalidate = composerImpl.changedInstance(exoPlayer) | (closeFlags == 256);
            Object effectValue = composerImpl.rememberedValue();
            // The EffectHandler is rebuilt when the player instance changes or the action's bits
            // read exactly 256, meaning changed.
            if (invalidate || effectValue == empty) {
                effectValue = new EffectHandler(exoPlayer, action, isBuffering, 1);
                composerImpl.updateRememberedValue(effectValue);
            }
            v_2.c(Unit.INSTANCE, (Function1) effectValue, composerImpl);
            // The request's loop value becomes the observer's keepPlaying flag, so a looping
            // request keeps playing through ON_PAUSE.
            BindLifecycle(exoPlayer, lifecycle, mediaPlayRequest.loop, composerImpl, 0);
            // Reading the buffering state during composition ties this group to it, so a change to
            // the flag recomposes it with the new spinner state.
            MediaPlayerControls(exoPlayer, ((Boolean) isBuffering.getValue()).booleanValue(), action, composerImpl, closeFlags);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The registered PageContentLambda carries the same three arguments and changedFlags for
        // recomposing this group.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PageContentLambda(uri, mediaPlayRequest, action, changedFlags, 1));
        }
    }

    public static final void MediaPlayerControls(ExoPlayer exoPlayer, boolean isBuffering, es.a_2 action, Composer composer, int changedFlags) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1928313681);
        dirty = changedFlags | (composerImpl.changedInstance(exoPlayer) ? 4 : 2);
        dirty |= composerImpl.changed(isBuffering) ? 32 : 16;
        dirty |= composerImpl.changedInstance(action) ? 256 : 128;
        // Same skip test as ShowMediaPlayer, applied to the player, isBuffering and action bits.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // This full-size modifier is reused below as the modifier for the AndroidView, so the
            // video fills the box.
            Modifier insetsShape = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            long backgroundColor = Colors.background;
            Modifier background = Backgrounds.background(insetsShape, backgroundColor, RectangleShapeKt.getRectangleShape());
            MeasurePolicy measureRule = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, background);
            m3.x_2 factory = m3.f_2.b;
            // Inlined Box: a reusable node is started, the following v_2 calls apply the measure
            // policy, locals, key hash and modifier, and endNode at the end closes it, so the
            // view, spinner and close button are all its children.
            composerImpl.startReusableNode();
            // A new node is created from the factory only when composerImpl.getInserting() is true. Otherwise
            // the existing node is reused and updated by the setters below.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            v_2.E(composerImpl, measureRule, m3.f_2.e);
            v_2.E(composerImpl, locals, m3.f_2.d);
            v_2.r(composerImpl, hashCode, m3.f_2.f);
            v_2.A(composerImpl, m3.f_2.g);
            v_2.E(composerImpl, materialized, m3.f_2.c);
            boolean changed = composerImpl.changedInstance(exoPlayer);
            Object viewFactory = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The view factory is remade only for a new player instance or an empty slot, keeping
            // the same factory across buffering changes.
            if (changed || viewFactory == empty) {
                viewFactory = new w_2(exoPlayer, 22);
                composerImpl.updateRememberedValue(viewFactory);
            }
            AndroidView_androidKt.AndroidView((Function1) viewFactory, insetsShape, null, composerImpl, 48, 4);
            Modifier base = Modifier.Companion;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Loading indicator is shown only while buffering.
            if (isBuffering) {
                // The two branches use different group keys, and the empty else group keeps the
                // group structure the same shape whether or not the spinner shows.
                composerImpl.startReplaceGroup(159927125);
                LoadingSpinnerKt.LoadingSpinner(boxScope.align(base, Alignment.Companion.getCenter()), Colors.accent, 0.0f, 0L, 0, composerImpl, 48);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(160082807);
                composerImpl.endReplaceGroup();
            }
            // Close button sits at the top end, drawn over half-alpha background color in a circle
            // shape.
            Modifier closeModifier = Backgrounds.background(m0_2.h(boxScope.align(base, Alignment.Companion.getTopEnd()), 16), ColorOps.withAlpha(backgroundColor, 0.5f), RoundedCornerShapeKt.getCircleShape());
            // True only when the action's bits read exactly 256; the OnCloseLambda wrapping it is
            // otherwise kept from the remembered slot.
            boolean closeChanged = (dirty & 896) == 256;
            Object clickValue = composerImpl.rememberedValue();
            if (closeChanged || clickValue == empty) {
                clickValue = new OnCloseLambda(0, action);
                composerImpl.updateRememberedValue(clickValue);
            }
            CloseButtonKt.CloseButton((Action) clickValue, closeModifier, false, composerImpl, 24576);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Uses the general constructor with arity 0, so the restart runs MediaPlayerLambda's
            // branch that calls MediaPlayerControls again.
            scope.updateScope(new MediaPlayerLambda(exoPlayer, isBuffering, action, changedFlags, 0));
        }
    }

    public static final void BindLifecycle(ExoPlayer exoPlayer, Lifecycle lifecycle, boolean loop, Composer composer, int changedFlags) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1080722746);
        dirty = (composerImpl.changedInstance(exoPlayer) ? 4 : 2) | changedFlags;
        dirty |= composerImpl.changedInstance(lifecycle) ? 32 : 16;
        dirty |= composerImpl.changed(loop) ? 256 : 128;
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // The effect is rebuilt when the player, the loop flag or the lifecycle changes, so a
            // new observer reflects the current values.
            boolean invalidate = composerImpl.changedInstance(exoPlayer) | ((dirty & 896) == 256) | composerImpl.changedInstance(lifecycle);
            Object effectValue = composerImpl.rememberedValue();
            if (invalidate || effectValue == Composer.Companion.getEmpty()) {
                effectValue = new DisposeEffectLambda(lifecycle, loop, exoPlayer);
                composerImpl.updateRememberedValue(effectValue);
            }
            // The effect is keyed by the lifecycle passed to v_2.c.
            v_2.c(lifecycle, (Function1) effectValue, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Four-argument constructor sets arity 1, so the restart reruns BindLifecycle with the
            // same player, lifecycle and loop flag.
            scope.updateScope(new MediaPlayerLambda(exoPlayer, lifecycle, loop, changedFlags));
        }
    }
}
