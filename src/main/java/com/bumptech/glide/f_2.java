/*
 * Static helpers of several unrelated kinds, plus a set of abstract hooks that subclasses
 * implement. The helpers read the PCR from an MPEG transport stream packet, clamp and pack
 * numbers, build certificate public-key pins, convert and blend colors between sRGB and linear
 * light, and host Compose UI (a dialog window, a lazy column with filled-in defaults, a check icon
 * and a plain layout node). Further helpers await a Play services Task from a coroutine, flatten
 * JSON into a string map, and read a cached manifest flag. The only shared state is the static
 * Boolean read and written by u. The color blend s relies on b and d, r relies on q, and C relies
 * on H.
 */
package com.bumptech.glide;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.tasks.Task;




import java.io.Closeable;
import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CancellationException;


import nodes.UpdateCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.supplier.FactoryContinuation;


import layout.SizeModifiers;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;


import ui.KoinContext;


public abstract class f_2 {

    // Cached value of the firebase_performance_logcat_enabled manifest flag.
    public static Boolean a;

    // Returns the 33-bit PCR of the packet at position when it belongs to pid and carries one,
    // otherwise -9223372036854775807L.
    public static long F(androidx.media3.common.util.ParsableByteArray buffer, int position, int pid) {
        buffer.setPosition(position);
        // Five bytes are needed here: the four-byte header plus the adaptation-field length byte
        // that may be read next.
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.readInt();
        // Bit 0x800000 of the header is the transport error indicator, so a damaged packet never
        // yields a PCR.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13-bit PID sits in bits 8 to 20 of the header, so a header of 0x47010010 gives PID
        // 0x100.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // The 0x20 bit marks an adaptation field. That field must be at least 7 bytes long, and
        // the 0x10 bit of its flags byte marks a PCR. Thanks to short-circuiting, each byte is
        // read only after the test before it has passed.
        if ((header & 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7
                && (buffer.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            buffer.readBytes(pcrBytes, 0, 6);
            // Only the 33-bit PCR base is assembled, and the extension bits in the last byte are
            // dropped. For example, bytes 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9
                    | (pcrBytes[3] & 0xffL) << 1 | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static int G(long l) {
        // Saturating narrowing: 3_000_000_000L becomes Integer.MAX_VALUE and -3_000_000_000L
        // becomes Integer.MIN_VALUE, while values in range are cast unchanged.
        return l > ((long) Integer.MAX_VALUE) ? Integer.MAX_VALUE : l < ((long) Integer.MIN_VALUE) ? Integer.MIN_VALUE : (int) l;
    }

    // Returns the "sha256/" pin of the certificate's public key.
    public static String C(X509Certificate certificate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(certificate, "certificate");
        // The pin is the base64 text of a 32-byte SHA-256 digest, so it is always "sha256/"
        // followed by 44 characters.
        return "sha256/" + H(certificate).base64();
    }

    public static okio.ByteString H(X509Certificate certificate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(certificate, "<this>");
        okio.ByteString digest = okio.ByteString.EMPTY;
        byte[] encoded = certificate.getPublicKey().getEncoded();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encoded, "getEncoded(...)");
        // The hash covers only the encoded public key, not the whole certificate, so a certificate
        // reissued with the same key produces the same pin.
        return okio.ByteString.of(encoded).sha256();
    }

    // Whether data begins with prefix.
    public static boolean I(byte[] data, byte[] prefix) {
        // A null prefix gives false and an empty prefix gives true. A null data array throws
        // NullPointerException here.
        if (prefix == null || data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i += 1) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    // Converts a linear color component to sRGB.
    public static float d(float component) {
        // Uses the linear segment below 0.0031308 and 1.055·component^(1/2.4) − 0.055 above it; 0.5 maps
        // to about 0.7354.
        return component <= 0.0031308f ? component * 12.92f : (float) ((Math.pow(component, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    // Formats the value rounded to one decimal place.
    public static final String J(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        }
        // decimals is always 1, so scale is 10. For example, 2.46 gives 24.6, which truncates to
        // 24; the remainder 0.6 is at least 0.5, so the result is 25 / 10 = 2.5.
        int decimals = Math.max(1, 0);
        float scale = (float) Math.pow(10.0f, decimals);
        float scaled = value * scale;
        int truncated = (int) scaled;
        float rounded = (scaled - truncated >= 0.5f ? truncated + 1 : truncated) / scale;
        // Because the float form is printed, 3.0 comes out as "3.0" rather than "3".
        return decimals > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    // Maps the polygon's center and all of its features through the matrix: graphics-shapes' own
    // RoundedPolygon.transformed(Matrix), which this copies.
    public static final androidx.graphics.shapes.RoundedPolygon K(androidx.graphics.shapes.RoundedPolygon glyph, Matrix matrix) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glyph, "<this>");
        return androidx.graphics.shapes.Shapes_androidKt.transformed(glyph, matrix);
    }

    // Converts an sRGB color component to linear.
    public static float b(float component) {
        // This is the inverse of d. The input 0.5 gives ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
        return component <= 0.04045f ? component / 12.92f : (float) Math.pow((component + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    // Blends two ARGB colors in linear color space.
    public static int s(float fraction, int startColor, int endColor) {
        // Equal colors and out-of-range fractions return early, before any channel is decoded; a
        // fraction of 1 or more returns endColor.
        if (startColor == endColor || fraction <= 0.0f) {
            return startColor;
        }
        if (fraction >= 1.0f) {
            return endColor;
        }
        // Each channel is unpacked from ARGB bits (alpha 24-31, red 16-23, green 8-15, blue 0-7)
        // and scaled to the range 0 to 1.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = b(((startColor >> 16) & 255) / 255.0f);
        float startGreen = b(((startColor >> 8) & 255) / 255.0f);
        float startBlue = b((startColor & 255) / 255.0f);
        float endRed = b(((endColor >> 16) & 255) / 255.0f);
        float endGreen = b(((endColor >> 8) & 255) / 255.0f);
        float endBlue = b((endColor & 255) / 255.0f);
        // Alpha is blended as stored, while red, green and blue were moved to linear light by b
        // and are moved back by d below, so mixing happens in linear space. A linear midpoint of
        // 0.5 re-encodes to about 0.7354 × 255, which rounds to 188.
        float alpha = bundles.BundleFactory.interpolate(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = bundles.BundleFactory.interpolate(endRed, startRed, fraction, startRed);
        float green = bundles.BundleFactory.interpolate(endGreen, startGreen, fraction, startGreen);
        float blue = bundles.BundleFactory.interpolate(endBlue, startBlue, fraction, startBlue);
        float redOut = d(red) * 255.0f;
        float greenOut = d(green) * 255.0f;
        float blueOut = d(blue) * 255.0f;
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        // Each channel is rounded back to 0 to 255 and shifted into place, and the blue byte is
        // OR-ed in on the return line.
        int rgb = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | rgb;
    }

    public static void L() {
        // The loopers are compared by identity, so any thread other than the main one throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    // Closes the closeable, ignoring checked exceptions.
    public static void n(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                // RuntimeExceptions still propagate, and only checked exceptions from close are
                // swallowed; a null closeable is a no-op.
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    public static long[] o(long[]... arrays) {
        long total = 0;
        for (long[] array : arrays) {
            // The sum is kept in a long, so an overflow past int range can be detected before
            // allocation.
            total += array.length;
        }
        int count = (int) total;
        // Two arrays of 2^30 elements each give a total of 2^31, which does not survive the int
        // cast, so checkArgument throws before any array is created.
        com.google.common.base.Preconditions.checkArgument(total == count, "the total number of elements (%s) in the arrays must fit in an int", total);
        long[] result = new long[count];
        int offset = 0;
        for (long[] array : arrays) {
            // Arrays are copied back to back in argument order; with no arguments, the result is
            // an empty array.
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    // Hosts content in a separate compose view created for this call site.
    public static final void a(int changed, Composer composer, kotlin.jvm.functions.Function0 action, androidx.compose.runtime.internal.ComposableLambdaImpl content,
            androidx.compose.ui.window.DialogProperties viewFactory) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(826668973);
        int dirty;
        // Each parameter has its own bits in changed: action uses mask 0x6 (4 if changed, 2 if
        // same), viewFactory uses 0x30 (32 or 16) and content uses 0x180 (256 or 128). Each is
        // compared here only when the caller left its bits unset.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(action) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(viewFactory) ? 32 : 16;
        }
        int flags = (changed & 0x180) == 0 ? dirty | (composerImpl.changedInstance(content) ? 256 : 128) : dirty;
        // Masking with 0x93 keeps the "same" bit of each slot plus bit 0. The body is skipped only
        // when all three slots report same (2 + 16 + 128 = 146) and bit 0 is clear.
        if (composerImpl.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            View view = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
            androidx.compose.ui.unit.Density density = composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
            androidx.compose.runtime.CompositionContext parentContext = androidx.compose.runtime.ComposablesKt.rememberCompositionContext(composerImpl, 0);
            // content is held in a state object, so a new lambda reaches an existing host without
            // rebuilding it.
            MutableState currentContent = v_2.C(content, composerImpl);
            Object[] inputs = new Object[0];
            Object remembered = composerImpl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The UUID supplier is stored once. rememberSaveable with autoSaver then keeps the
            // same UUID when saved state is restored.
            if (remembered == emptyMarker) {
                remembered = popup.UuidSupplier.INSTANCE;
                composerImpl.updateRememberedValue(remembered);
            }
            functions.Action uuidInit = (functions.Action) remembered;
            UUID uuid = (UUID) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(Arrays.copyOf(inputs, 0),
                    androidx.compose.runtime.saveable.SaverKt.autoSaver(), null, uuidInit, composerImpl, 3456, 4);
            boolean invalid = composerImpl.changed(view) | composerImpl.changed(density);
            Object rememberedHost = composerImpl.rememberedValue();
            // A new host is built on first composition and again whenever the view or density
            // changes; layout direction changes go through the update block instead.
            if (invalid || rememberedHost == emptyMarker) {
                androidx.activity.ComponentDialog newHost = androidx.compose.ui.window.DialogHosts.create(action, viewFactory, view, layoutDirection, density, uuid);
                popup.PopupContent popupContent = new popup.PopupContent(currentContent, 0);
                androidx.compose.runtime.internal.ComposableLambdaImpl lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(346960332, true, popupContent);
                // Library members are reached by name. The host's "dialogLayout" compose view
                // receives the parent context, then the content lambda through its
                // "content$delegate" state, then the create-on-attach flag, and only then is
                // createComposition called.
                androidx.compose.ui.platform.AbstractComposeView composeView = (androidx.compose.ui.platform.AbstractComposeView) app.wrapper.LibraryMembers.get(newHost, "dialogLayout");
                composeView.setParentCompositionContext(parentContext);
                ((MutableState) app.wrapper.LibraryMembers.get(composeView, "content$delegate")).setValue(lambda);
                app.wrapper.LibraryMembers.set(composeView, "shouldCreateCompositionOnAttachedToWindow", true);
                // createComposition needs either a parent context or an attached view, so the
                // guard checks for one of them first.
                if (app.wrapper.LibraryMembers.get(composeView, "parentContext") == null && !composeView.isAttachedToWindow()) {
                    throw new IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.");
                }
                composeView.createComposition();
                composerImpl.updateRememberedValue(newHost);
                rememberedHost = newHost;
            }
            androidx.activity.ComponentDialog host = (androidx.activity.ComponentDialog) rememberedHost;
            boolean hostChanged = composerImpl.changedInstance(host);
            Object rememberedDisposer = composerImpl.rememberedValue();
            // The disposer is rebuilt whenever the host instance changes, so it always refers to
            // the host currently remembered.
            if (hostChanged || rememberedDisposer == emptyMarker) {
                rememberedDisposer = new popup.PopupDisposer(host, 0);
                composerImpl.updateRememberedValue(rememberedDisposer);
            }
            v_2.c(host, (Function1) rememberedDisposer, composerImpl);
            // The update block is rebuilt when the host changes, when action is marked changed
            // (slot value 4), when viewFactory is marked changed (32), or when the layout
            // direction ordinal differs.
            boolean updateInvalid = composerImpl.changedInstance(host) | (flags & 0xe) == 4 | (flags & 0x70) == 32
                    | composerImpl.changed(layoutDirection.ordinal());
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (updateInvalid || rememberedUpdate == emptyMarker) {
                rememberedUpdate = new androidx.fragment.app.DialogParametersUpdate(1, layoutDirection, host, action, viewFactory);
                composerImpl.updateRememberedValue(rememberedUpdate);
            }
            v_2.f((functions.Action) rememberedUpdate, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block re-invokes this function with the same arguments and the original
            // changed bits.
            scope.updateScope(new UpdateCallback(action, viewFactory, content, changed, 2));
        }
    }

    // Fills in default padding, placement, fill, callback and surface style before delegating.
    public static final void c(
            Modifier modifier,
            androidx.compose.foundation.lazy.LazyListState renderState,
            androidx.compose.foundation.layout.PaddingValues padding,
            androidx.compose.foundation.layout.Arrangement.Vertical placement,
            androidx.compose.ui.Alignment.Horizontal fillStyle,
            androidx.compose.foundation.gestures.FlingBehavior callback,
            boolean enabled,
            androidx.compose.foundation.OverscrollEffect surfaceStyle,
            Function1 onChange,
            Composer composer,
            int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(53695811);
        // Only modifier, renderState and onChange are compared here. The constant 0x2cb2d80 fills
        // in the bits of the remaining slots.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(renderState) ? 32 : 16) | 0x2cb2d80
                | (composerImpl.changedInstance(onChange) ? 536870912 : 268435456);
        androidx.compose.foundation.layout.PaddingValues paddingValue;
        androidx.compose.foundation.gestures.FlingBehavior callbackValue;
        androidx.compose.foundation.OverscrollEffect surfaceValue;
        androidx.compose.ui.Alignment.Horizontal fillValue;
        androidx.compose.foundation.layout.Arrangement.Vertical placementValue;
        // 306783378 is 0x12492492, the "same" bit of every slot, so the body is skipped only when
        // every tested slot reports same and bit 0 is clear.
        if (composerImpl.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            composerImpl.startDefaults();
            int flags;
            // When bit 0 is set and the composer is not skipping, the defaults were already
            // resolved on an earlier pass, so the caller's values are kept as given.
            if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                flags = dirty & 0xf1c71fff;
                paddingValue = padding;
                placementValue = placement;
                fillValue = fillStyle;
                callbackValue = callback;
                surfaceValue = surfaceStyle;
            } else {
                float zero = 0;
                // The default padding is zero on all four sides.
                layout.PaddingValues noPadding = new layout.PaddingValues(zero, zero, zero, zero);
                androidx.compose.foundation.layout.Arrangement.Vertical defaultPlacement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                fillValue = androidx.compose.ui.Alignment.Companion.getStart();
                float defaultSize = android.view.ViewConfiguration.getScrollFriction();
                androidx.compose.ui.unit.Density density = composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                boolean densityChanged = composerImpl.changed(density.getDensity());
                Object remembered = composerImpl.rememberedValue();
                Object emptyMarker = Composer.Companion.getEmpty();
                // The decay spec is remembered per density value. The fling behavior is rebuilt
                // whenever that spec instance changes.
                if (densityChanged || remembered == emptyMarker) {
                    androidx.compose.animation.SplineBasedFloatDecayAnimationSpec wrapper = new androidx.compose.animation.SplineBasedFloatDecayAnimationSpec(density);
                    remembered = androidx.compose.animation.core.DecayAnimationSpecKt.generateDecayAnimationSpec(wrapper);
                    composerImpl.updateRememberedValue(remembered);
                }
                androidx.compose.animation.core.DecayAnimationSpec taggedState = (androidx.compose.animation.core.DecayAnimationSpec) remembered;
                boolean stateChanged = composerImpl.changed(taggedState);
                Object rememberedContinuation = composerImpl.rememberedValue();
                if (stateChanged || rememberedContinuation == emptyMarker) {
                    rememberedContinuation = new androidx.compose.foundation.gestures.DefaultFlingBehavior(taggedState,
                            androidx.compose.foundation.gestures.ScrollableKt.getDefaultScrollMotionDurationScale());
                    composerImpl.updateRememberedValue(rememberedContinuation);
                }
                androidx.compose.foundation.gestures.FlingBehavior continuation = (androidx.compose.foundation.gestures.FlingBehavior) rememberedContinuation;
                androidx.compose.runtime.ProvidableCompositionLocal surfaceLocal = androidx.compose.foundation.OverscrollKt.getLocalOverscrollFactory();
                // A replace group wraps the optional overscroll, so switching between the factory
                // and null branches keeps the slot table consistent.
                composerImpl.startReplaceGroup(282942128);
                androidx.compose.foundation.OverscrollFactory surfaceInfo = (androidx.compose.foundation.OverscrollFactory) composerImpl.consume(surfaceLocal);
                // Without an overscroll factory, the list receives a null overscroll effect.
                if (surfaceInfo == null) {
                    composerImpl.endReplaceGroup();
                    surfaceValue = null;
                } else {
                    boolean infoChanged = composerImpl.changed(surfaceInfo);
                    Object rememberedStyle = composerImpl.rememberedValue();
                    if (infoChanged || rememberedStyle == emptyMarker) {
                        rememberedStyle = surfaceInfo.createOverscrollEffect();
                        composerImpl.updateRememberedValue(rememberedStyle);
                    }
                    surfaceValue = (androidx.compose.foundation.OverscrollEffect) rememberedStyle;
                    composerImpl.endReplaceGroup();
                }
                flags = dirty & 0xf1c71fff;
                callbackValue = continuation;
                paddingValue = noPadding;
                // On this defaults path, enabled is set to true whatever the caller passed.
                enabled = true;
                placementValue = defaultPlacement;
            }
            composerImpl.endDefaults();
            // The lazy list itself, every argument given (nothing left for it to default) and each
            // one compared by it.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, renderState, paddingValue, false, placementValue,
                    fillValue, callbackValue, enabled, surfaceValue, onChange, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
            paddingValue = padding;
            placementValue = placement;
            fillValue = fillStyle;
            callbackValue = callback;
            surfaceValue = surfaceStyle;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved values, not the raw parameters, so a restart
            // reuses the same defaults.
            scope.updateScope(new render.ContentRestartBlock(modifier, renderState, paddingValue, placementValue, fillValue,
                    callbackValue, enabled, surfaceValue, onChange, changed));
        }
    }

    // Draws the green check-circle icon.
    public static final void e(Modifier modifier, app.ui.theme.ThemeColor themeColor, float size, float width, float height,
            Composer composer, int changed) {
        theme.Icons icon = theme.Icons.CheckCircleSolidGreen;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1252581382);
        // The constant 0x1b6d80 marks the bits of every slot except modifier and changed itself.
        int dirty = changed | 0x1b6d80;
        app.ui.theme.ThemeColor color;
        if (composerImpl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            // The drawn size always comes from IconSizes.DEFAULT, whatever size was passed in.
            size = theme.IconSizes.DEFAULT;
            Modifier sizeModifier = SizeModifiers.size(!unit.Dimensions.areEqual(Float.NaN, Float.NaN) ? Float.NaN : size,
                    !unit.Dimensions.areEqual(Float.NaN, Float.NaN) ? Float.NaN : size);
            androidx.compose.ui.graphics.painter.Painter painter = c_2.M(icon.resourceId, composerImpl, 0);
            Modifier combined = modifier.then(sizeModifier);
            // The tint is always ICON_TINT, resolved in composition. The themeColor argument is
            // only carried forward to the restart block when the body is skipped.
            color = theme.ThemeColors.ICON_TINT;
            material.Icon.showIcon(painter, null, combined, color.resolve(composerImpl), composerImpl, 56);
            width = Float.NaN;
            height = Float.NaN;
        } else {
            composerImpl.skipToGroupEnd();
            color = themeColor;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new icons.CheckCircleRestartBlock(modifier, color, size, width, height, changed));
        }
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long f(float first, float second) {
        // The mask stops a negative second value from sign-extending over the first. For example,
        // f(1f, 2f) gives 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 4294967295L);
    }

    // Emits a layout node with the given modifier and content.
    public static final void g(Modifier modifier, Function2 content, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1090521195);
        int dirty;
        // modifier uses mask 0x6 and content uses 0x30, each compared only when the caller left
        // its bits unset.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // The body is skipped when both slots report same (2 + 16 = 18) and bit 0 is clear.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Object remembered = composerImpl.rememberedValue();
            // The measure policy is a constant, stored on first composition and reused afterward.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = popup.LayoutPolicies.DEFAULT;
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.ui.layout.MeasurePolicy nodeHolder = (androidx.compose.ui.layout.MeasurePolicy) remembered;
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            // Traced through, the value passed to content reduces to (dirty >> 3) & 0xe, which
            // moves content's own change bits into slot 0. For example, content marked changed
            // (32) is invoked with 4.
            int groupFlags = (dirty << 3 & 0x70 | (dirty >> 3 & 0xe | 0x180)) << 6 & 0x380 | 6;
            composerImpl.startReusableNode();
            // A node is created from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            v_2.E(composerImpl, nodeHolder, m3.f_2.e);
            v_2.E(composerImpl, locals, m3.f_2.d);
            v_2.r(composerImpl, keyHash, m3.f_2.f);
            v_2.A(composerImpl, m3.f_2.g);
            v_2.E(composerImpl, materialized, m3.f_2.c);
            // content runs between the node start and endNode, so whatever it emits becomes
            // children of this node.
            content.invoke(composerImpl, groupFlags >> 6 & 0xe);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new popup.LayoutRestartBlock(modifier, content, changed));
        }
    }

    // Returns the task's result, suspending until the task completes.
    public static final Object h(Task task, FactoryContinuation continuation) {
        try {
            // A task that is already complete is resolved without suspending.
            if (task.isComplete()) {
                Exception exception = task.getException();
                // A stored exception takes precedence over the cancelled state.
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            // Otherwise, a cancellable continuation wraps the caller's continuation, and a
            // completion listener will resume it.
            kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(c_2.G(continuation), 1);
            cancellable.initCancellability();
            tasks.TaskCompletionListener listener = new tasks.TaskCompletionListener(cancellable);
            // The direct executor runs the listener on whichever thread completes the task.
            task.addOnCompleteListener(executors.DirectExecutor.INSTANCE, listener);
            // getResult returns the value if the continuation was already resumed; otherwise it
            // returns the COROUTINE_SUSPENDED marker for the coroutine machinery.
            Object result = cancellable.getResult();
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, including checked exceptions
            // taken from the task.
            throw sneakyThrow(thrown);
        }
    }

    // Copies the JSON object into a map of string values.
    public static final java.util.Map i(JSONObject jsonObject) throws JSONException {
        kotlin.collections.builders.MapBuilder map = new kotlin.collections.builders.MapBuilder();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value is stored as its string form: numbers via toString, and nested objects or
            // arrays as JSON text.
            map.put(key, jsonObject.optString(key, jsonObject.get(key).toString()));
        }
        return map.build();
    }

    public static resources.ResourceType m(TypedValue typedValue, resources.ResourceType expectedType,
            resources.ResourceType foundType, String expectedName, String foundName) throws XmlPullParserException {
        // A null expected type accepts whatever was found. Otherwise both must be the same
        // instance, or parsing fails with expectedName, foundName and the raw data in the message.
        if (expectedType == null || expectedType == foundType) {
            return expectedType == null ? foundType : expectedType;
        }
        throw new XmlPullParserException(bundles.BundleFactory.concat("Type is ", expectedName, " but found ", foundName, ": ").append(typedValue.data).toString());
    }

    public static long x(long... values) {
        // An empty argument list fails with IllegalArgumentException.
        com.google.common.base.Preconditions.checkArgument(values.length > 0);
        long max = values[0];
        // For example, x(3, 9, 4) keeps 3, replaces it with 9, and keeps 9 against 4.
        for (int i = 1; i < values.length; i += 1) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static long[] p(Serializable serializable) {
        // An int array is widened element by element into a new long array.
        if (serializable instanceof int[]) {
            long[] result = new long[((int[]) serializable).length];
            for (int i = 0; i < result.length; i += 1) {
                result[i] = ((int[]) serializable)[i];
            }
            return result;
        }
        if (serializable instanceof long[]) {
            // A long array is returned as the same instance, without copying.
            return (long[]) serializable;
        }
        // Any other type, and null (for which instanceof is false), gives null.
        return null;
    }

    public static float q(float x1, float y1, float x2, float y2) {
        // Euclidean distance from (x1, y1) to (x2, y2).
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    // Largest distance from (x, y) to a corner of the width by height rectangle.
    public static float r(float x, float y, float width, float height) {
        float topLeft = q(x, y, 0.0f, 0.0f);
        float topRight = q(x, y, width, 0.0f);
        float bottomRight = q(x, y, width, height);
        float bottomLeft = q(x, y, 0.0f, height);
        // Comparisons are strict, so on ties a later corner wins. For example, with (1, 1) in a 4
        // by 3 rectangle the distances are about 1.41, 3.16, 3.61 and 2.24, so bottomRight, 3.61,
        // is returned.
        boolean topLeftFarthest = topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft;
        boolean topRightFarthest = topRight > bottomRight && topRight > bottomLeft;
        return topLeftFarthest ? topLeft : topRightFarthest ? topRight : bottomRight > bottomLeft ? bottomRight : bottomLeft;
    }

    // Formats a millisecond timestamp as yyyy-MM-dd, or "" when it is not positive.
    public static String t(Long l) {
        // Unboxing a null Long here throws NullPointerException.
        if (l <= 0) {
            return "";
        }
        // The default locale and time zone are used, so the same instant can give a different day
        // on a device set to another zone.
        String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(l.longValue()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    // Reads and caches the firebase_performance_logcat_enabled manifest flag.
    public static boolean u(Context context) {
        // Once a read has succeeded, later calls return the cached value without touching the
        // package manager.
        Boolean cached = a;
        if (cached != null) {
            return cached;
        }
        try {
            // When there is no meta-data, metaData is null and the NullPointerException falls into
            // the catch.
            boolean enabled = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean("firebase_performance_logcat_enabled", false);
            // Only a successful read is cached.
            a = enabled;
            return enabled;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            util.Logger logger = util.Logger.getInstance();
            e.getMessage();
            logger.report();
            // Failures return false without caching, so the next call tries the read again.
            return false;
        }
    }

    public static final void v(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // This method always throws and never returns normally.
        throw new IllegalArgumentException(p4.HashUtils.concat("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    public static float w(float start, float stop, float fraction) {
        // Returns start at fraction = 0 and stop at fraction = 1; w(10, 20, 0.25) is 12.5.
        return (fraction * stop) + ((1.0f - fraction) * start);
    }

    public abstract void A(CharSequence str);

    public abstract void y(int type, CharSequence message);

    public abstract void B(events.CallbackEvent event);

    public abstract void D(sync.WaitNode oldRequest, sync.WaitNode newRequest);

    public abstract void z();

    public abstract void E(sync.WaitNode recycledRequest, Thread thread);

    public abstract boolean k(sync.SyncState holder, Object keyData, Object key);

    public abstract boolean l(sync.SyncState holder, sync.WaitNode viewRequest, sync.WaitNode request);

    public abstract boolean j(sync.SyncState holder, sync.ListenerNode newTarget, sync.ListenerNode oldTarget);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
