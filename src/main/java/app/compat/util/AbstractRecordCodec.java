/*
 * Gathers static helpers used across the app: building Lottie animated values from JSON keyframes,
 * parsing HTTP status lines, giving TextViews bundled fonts, GL texture-matrix transforms, Compose
 * sheet layout and lifecycle-aware flow collection, reflective lookup of ExoPlayer effect
 * builders, coroutine channel construction and checks and interpolation over circular float
 * mappings. The abstract part defines string codec hooks and a database insert hook. In that hook
 * a subclass supplies the SQL through createQuery and binds each item in onBind, and insertAll
 * drives both over an iterable with one prepared statement. The reflection fields are static,
 * filled lazily by initReflection and shared by every caller. localizedResources also changes
 * process-wide state, the JVM default Locale.
 */
package app.compat.util;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.opengl.Matrix;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.h0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.LaunchedEffectImpl;
import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.ProduceStateEffect;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.anim.BoundState;
import app.anim.ColorSchemes;
import app.anim.SheetDefaults;
import app.animatable.AnimatedNumber;
import app.animatable.AnimatedValue;
import androidx.collection.FloatList;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import kotlin.jdk7.AutoCloseableKt;
import com.airbnb.lottie.model.content.GradientColor;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import feedback.FeedbackManager;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.gradient.GradientParser;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;
import app.check.Intrinsics;
import com.airbnb.lottie.value.Keyframe;
import app.layout.LayoutBox;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.graphics.shapes.Utils;
import app.parsing.BaseFragment;
import app.parsing.ValueParsers;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import app.shared.SharedState;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.styles.TextStyle;
import com.airbnb.lottie.parser.moshi.JsonReader;
import app.format.Messages;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.ui.sheet.ExpandableContainer;
import app.ui.sheet.SheetContent;

import com.airbnb.lottie.LottieComposition;
import com.alnonia.mss.sdk.FeedbackActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function2;

public abstract class AbstractRecordCodec {
    /**
     * Cached reflective handles for ExoPlayer's ScaleAndRotateTransformation.Builder: its
     * no-argument constructor, setRotationDegrees(float) and build(). Together with the two fields
     * below, they stay null until initReflection loads them.
     */
    public static Constructor scaleRotateBuilderConstructor;
    public static Method setRotationDegreesMethod;
    public static Method scaleRotateBuildMethod;
    /**
     * Handles for DefaultVideoFrameProcessor.Factory.Builder's constructor and build(), loaded as
     * a separate group by initReflection.
     */
    public static Constructor frameProcessorBuilderConstructor;
    public static Method frameProcessorBuildMethod;
    public static SharedState sharedState;

    /**
     * Each create method here hands a JsonReader and composition to BaseFragment.parse. They
     * differ only in the value parser, the scale factor, the boolean flag and the integer given to
     * the wrapper. This one uses the unit parser with scale 1.
     */
    public static AnimatedValue createFloatSource(JsonReader composeCallback, LottieComposition animationState) {
        return new AnimatedValue(BaseFragment.parse(composeCallback, animationState, 1.0f, ValueParsers.unitParser, false), 2);
    }

    /**
     * Uses the device dp scale as the factor for point values and passes true as the parse flag,
     * unlike the other sources.
     */
    public static AnimatedValue createScaledPointSource(JsonReader dsProviderCallback, LottieComposition animationState) {
        return new AnimatedValue(BaseFragment.parse(dsProviderCallback, animationState, com.airbnb.lottie.utils.Utils.dpScale(), ValueParsers.pointParser, true), 3);
    }

    public static AnimatedValue createPlainSource(JsonReader dsProviderCallback, LottieComposition animationState) {
        return new AnimatedValue(BaseFragment.parse(dsProviderCallback, animationState, 1.0f, ValueParsers.basicParser, false), 0);
    }

    /**
     * scaled picks the dp scale or 1.0 as the factor, so the same JSON yields either screen-scaled
     * or raw numbers. The result is wrapped in an AnimatedNumber, not an AnimatedValue.
     */
    public static AnimatedNumber createScalableSource(JsonReader composeCallback, LottieComposition animationState, boolean scaled) {
        return new AnimatedNumber(BaseFragment.parse(composeCallback, animationState, scaled ? com.airbnb.lottie.utils.Utils.dpScale() : 1.0f, ValueParsers.scalableParser, false), 10);
    }

    /**
     * The parser needs the expected stop count before parsing starts. Afterwards, each keyframe
     * whose start and end gradients hold different numbers of stops is rebuilt so both share one
     * merged position array. That gives both ends the same number of stops to pair up.
     */
    public static AnimatedValue createMergedStopsSource(JsonReader dsProviderCallback, LottieComposition animationState, int stopCount) {
        GradientParser parser = new GradientParser();
        parser.stopCount = stopCount;
        ArrayList list = BaseFragment.parse(dsProviderCallback, animationState, 1.0f, parser, false);
        for (int i = 0; i < list.size(); i++) {
            Keyframe span = (Keyframe) list.get(i);
            GradientColor start = (GradientColor) span.startValue;
            GradientColor end = (GradientColor) span.endValue;
            // A keyframe missing either end value is written back unchanged. So is one whose two
            // ends already have equally long position arrays, even if the positions themselves
            // differ.
            if (start != null && end != null) {
                float[] startPositions = start.getPositions();
                int length = startPositions.length;
                float[] endPositions = end.getPositions();
                // Give both ends the same sorted, distinct set of stop positions
                if (length != endPositions.length) {
                    int total = startPositions.length + endPositions.length;
                    float[] merged = new float[total];
                    System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
                    System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                    Arrays.sort(merged);
                    // last starts as NaN, which is unequal to every number, so the first sorted
                    // position is always kept. Example: start [0, 0.5, 1] and end [0, 1]
                    // concatenate and sort to [0, 0, 0.5, 1, 1], then compact to [0, 0.5, 1].
                    float last = Float.NaN;
                    int unique = 0;
                    for (int k = 0; k < total; k++) {
                        float position = merged[k];
                        // Compaction writes into the same array it reads, which works because
                        // unique never runs ahead of k.
                        if (position != last) {
                            merged[unique] = position;
                            unique++;
                            last = merged[k];
                        }
                    }
                    float[] positions = Arrays.copyOfRange(merged, 0, unique);
                    GradientColor newStart = start.copyWithPositions(positions);
                    GradientColor newEnd = end.copyWithPositions(positions);
                    span = span.copyWith(newStart, newEnd);
                }
            }
            // Stores either the original keyframe or the rebuilt copy back at the same index, so
            // the list keeps its length and order.
            list.set(i, span);
        }
        return new AnimatedValue(list, 1);
    }

    /**
     * The id must name a TextView in the activity, otherwise the cast or getContext fails. The
     * fontWeight follows loadTypeface.
     */
    public static final TextView styleActivityTextView(FeedbackActivity feedbackActivity, int viewId, int fontWeight) {
        final TextView textView = (TextView) feedbackActivity.findViewById(viewId);
        Context context = textView.getContext();
        Intrinsics.checkExpression(context, "getContext(...)");
        textView.setTypeface(loadTypeface(fontWeight, context));
        Intrinsics.checkExpression(textView, "apply(...)");
        return textView;
    }

    /**
     * Accepts three prefixes, and codeStart marks where the three-digit code begins. "HTTP/1.x "
     * allows x of 0 or 1 only. "ICY " is reported as HTTP/1.0 and "SOURCETABLE " as HTTP/1.1.
     * Example: "HTTP/1.1 404 Not Found" has minor version 1, code "404" at characters 9 to 11, a
     * space at 12 and the message "Not Found".
     */
    public static StatusLine parseStatusLine(String statusLine) {
        try {
            int codeStart;
            Protocol version;
            Intrinsics.checkParameter(statusLine, "statusLine");
            if (StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
                // Checking the length and the space at index 8 first guarantees that index 7
                // exists before the minor version digit is read.
                if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                // Subtracting '0' turns any character other than '0' or '1' into a value that the
                // branches below reject.
                int minorVersion = statusLine.charAt(7) - '0';
                if (minorVersion == 0) {
                    version = Protocol.HTTP_1_0;
                } else {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                    }
                    version = Protocol.HTTP_1_1;
                }
                codeStart = 9;
            } else if (StringsKt.startsWith(statusLine, "ICY ", false)) {
                codeStart = 4;
                version = Protocol.HTTP_1_0;
            } else {
                if (!StringsKt.startsWith(statusLine, "SOURCETABLE ", false)) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                codeStart = 12;
                version = Protocol.HTTP_1_1;
            }
            // The three code characters must be present. A line that ends right after them, such
            // as "ICY 200", is accepted with an empty message.
            if (statusLine.length() < codeStart + 3) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            String codeText = statusLine.substring(codeStart, codeStart + 3);
            Intrinsics.checkExpression(codeText, "substring(...)");
            Integer code = StringsKt.toIntOrNull(codeText);
            if (code == null) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int intValue = code.intValue();
            if (statusLine.length() > codeStart + 3) {
                // Only one separating space is required. Any further spaces stay at the start of
                // the message.
                if (statusLine.charAt(codeStart + 3) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                String message = statusLine.substring(codeStart + 4);
                Intrinsics.checkExpression(message, "substring(...)");
                return new StatusLine(version, intValue, message);
            }
            return new StatusLine(version, intValue, "");
        } catch (ProtocolException e) {
            // ProtocolException is checked, yet the method declares no throws clause. sneakyThrow
            // rethrows the same exception unchanged, so callers receive it anyway.
            throw sneakyThrow(e);
        }
    }

    /**
     * Works like styleActivityTextView but searches below the given view. It always passes weight
     * 0, which loadTypeface maps to the medium font.
     */
    public static final TextView styleViewTextView(int viewId, View view) {
        final TextView textView = (TextView) view.findViewById(viewId);
        Context context = textView.getContext();
        Intrinsics.checkExpression(context, "getContext(...)");
        textView.setTypeface(loadTypeface(0, context));
        Intrinsics.checkExpression(textView, "apply(...)");
        return textView;
    }

    public abstract void beginBatch();

    public abstract String decodeString(byte[] bArr, int i, int i2);

    public abstract void endBatch();

    public abstract int encodeInto(String str, byte[] bArr, int i, int i2);

    /**
     * Reports a match exactly when the subclass's readLength returns 0 for the same array and
     * bounds. Its meaning therefore rests on that implementation.
     */
    public boolean matchesBytes(byte[] bArr, int i, int i2) {
        return readLength(bArr, i, i2) == 0;
    }

    public abstract int readLength(byte[] bArr, int i, int i2);

    /**
     * Rotates the 4x4 matrix in place by f degrees around the z axis through (0.5, 0.5), the
     * centre of unit texture space. Each android.opengl.Matrix call post-multiplies, so a point is
     * first shifted by -0.5, then rotated, then shifted back. With f = 90, (1, 0.5) maps to (0.5,
     * 1).
     */
    public static void rotateAroundCenter(float[] fArr, float f) {
        Matrix.translateM(fArr, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(fArr, 0, f, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.5f, -0.5f, 0.0f);
    }

    /**
     * Mirrors y about 0.5 in place with the same translate, transform, translate-back pattern,
     * mapping y to 1 - y. For example, 0.2 becomes 0.8 and x is untouched.
     */
    public static void flipVertical(float[] fArr) {
        Matrix.translateM(fArr, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(fArr, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.0f, -0.5f, 0.0f);
    }

    /**
     * Hook for insertAll: bind one non-null item's values to the statement prepared from
     * createQuery.
     */
    public abstract void onBind(SQLiteStatement statement, Object obj);

    public abstract String createQuery();

    public void onInit() {
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * Prepares createQuery's SQL once and reuses it for every item: bind, step, then reset. Null
     * items are skipped. Because reset keeps earlier bindings, any parameter that onBind leaves
     * unset carries the previous item's value. Rows already stepped before a failure are not
     * undone here.
     */
    public void insertAll(SQLiteConnection connection, Iterable iterable) {
        Intrinsics.checkParameter(connection, "connection");
        SQLiteStatement statement = connection.prepare(createQuery());
        try {
            for (Object item : iterable) {
                if (item != null) {
                    onBind(statement, item);
                    statement.step();
                    statement.reset();
                }
            }
        } catch (Throwable e) {
            // On failure the statement is still closed. Any error from closing is attached to the
            // original as suppressed, and the original is rethrown.
            AutoCloseableKt.closeFinally(statement, e);
            throw e;
        }
        AutoCloseableKt.closeFinally(statement, null);
    }

    // Packs both floats' raw bits into one long, the first in the high half
    public static final long packFloats(float f, float f2) {
        // The low half is masked with 0xFFFFFFFF so sign extension from a negative second float
        // cannot overwrite the first. Example: 1.0f (0x3F800000) and -1.0f (0xBF800000) pack to
        // 0x3F800000BF800000.
        return ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    /**
     * Chooses the charset for encoding a body and the media type to send with it. With no media
     * type it uses UTF-8 and keeps null. If the type declares a charset, that charset is used.
     * Otherwise it uses UTF-8 and re-parses the type with "; charset=utf-8" appended, so
     * "text/plain" becomes "text/plain; charset=utf-8".
     */
    public static final Pair toRequestBody(MediaType mediaType) {
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        return new Pair(charset, mediaType);
    }

    /**
     * The effects reach past the returned value. The two strings of FeedbackManager.defaultLocale
     * become the language and country of a Locale that is set as the JVM default. It is also
     * applied, with its layout direction, to the passed context's own Resources. The returned
     * Resources come from a new configuration context carrying that locale.
     */
    public static final Resources localizedResources(Context context) {
        h0 localePair = FeedbackManager.defaultLocale;
        Locale locale = new Locale((String) localePair.a, (String) localePair.b);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkExpression(createConfigurationContext, "createConfigurationContext(...)");
        Resources resources2 = createConfigurationContext.getResources();
        Intrinsics.checkExpression(resources2, "getResources(...)");
        return resources2;
    }

    /**
     * Composable that places an ExpandableContainer inside LayoutBox with the given modifier. The
     * container is built from the draggable state, shape, sizes, theme-derived colours, a
     * remembered CoroutineScope and both content lambdas.
     */
    public static final void AnchoredDraggableContent(ComposableLambdaImpl composableLambda, Modifier modifier, AnchoredDraggableState anchoredDraggableState, boolean z, float f, Shape shape, float f2, long j, long j4, float f3, long j7, long j8, ComposableLambdaImpl composableLambda2, Composer composer, int i) {
        Intrinsics.checkParameter(anchoredDraggableState, "anchoredDraggableState");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-915367425);
        // Combines the caller's change bits with fresh change checks on the draggable state and
        // the shape. shouldExecute uses this mask to decide whether the body runs or the group is
        // skipped.
        int changed = i | (composerImpl.changed(anchoredDraggableState) ? 256 : 128) | 0x1b0c00
                | (composerImpl.changed(shape) ? 8388608 : 4194304) | 0x12000000;
        if (composerImpl.shouldExecute((0x12492493 & changed) != 306783378, changed & 1)) {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            } else {
                f = 0;
                f2 = SheetDefaults.defaultSize;
                j = composerImpl.consume(ColorSchemes.localScheme).baseColor();
                j4 = ColorSchemes.contrastColor(j, composerImpl);
                j8 = ColorSchemes.contrastColor(j7, composerImpl);
            }
            composerImpl.endDefaults();
            // The slot holds the empty marker only on first composition. The scope is created then
            // and reused on every recomposition, so work launched in it by the container is not
            // tied to a single pass.
            Object scope = composerImpl.rememberedValue();
            if (scope == Composer.Companion.getEmpty()) {
                scope = v_2.l(composerImpl);
                composerImpl.updateRememberedValue(scope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            LayoutBox.place(modifier, null,
                    h2.f_2.c(-424537367,
                    new ExpandableContainer(anchoredDraggableState, f, z, coroutineScope, f3, j7, j8, shape, j, j4, f2, composableLambda2, composableLambda), composerImpl),
                    composerImpl, 3078);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A restart scope is returned only when this group may need recomposing. SheetContent
        // captures every original argument so the composable can be invoked again with the same
        // values.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SheetContent(composableLambda, modifier, anchoredDraggableState, z, f, shape, f2, j, j4, f3, j7, j8, composableLambda2, i));
        }
    }

    /**
     * Returns a MutableState seeded with the flow's value at first composition. A producer built
     * from the composition's LifecycleOwner, a minimum state of STARTED, an empty coroutine
     * context and the flow updates it through a launched effect. The four rememberedValue reads
     * must stay in this order, because each read advances to the next slot in the group.
     */
    public static final MutableState collectState(MutableStateFlow stateFlow, Composer composer) {
        Object[] keys = new Object[4];
        keys[0] = stateFlow;
        ProvidableCompositionLocal localOwner = LocalLifecycleOwnerKt.getLocalLifecycleOwner();
        LifecycleOwner owner = (LifecycleOwner) composer.consume(localOwner);
        Lifecycle.State minState = Lifecycle.State.STARTED;
        Object value = stateFlow.getValue();
        Lifecycle lifecycle = owner.getLifecycle();
        keys[1] = lifecycle;
        keys[2] = minState;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        keys[3] = context;
        Composer composerImpl = composer;
        // The producer is rebuilt when the lifecycle instance, the minimum state, the context or
        // the flow instance changes.
        boolean changed = composerImpl.changedInstance(lifecycle) | composerImpl.changed(minState.ordinal()) | composerImpl.changedInstance(context) | composerImpl.changedInstance(stateFlow);
        Object producer = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (changed || producer == empty) {
            a2_2 newProducer = new a2_2(lifecycle, minState, context, stateFlow, null, 1);
            composerImpl.updateRememberedValue(newProducer);
            producer = newProducer;
        }
        Function2 function = (Function2) producer;
        Object state = composerImpl.rememberedValue();
        // The state is created only once. Later compositions keep it and ignore the flow's current
        // value, leaving updates to the producer.
        if (state == empty) {
            state = v_2.x(value);
            composerImpl.updateRememberedValue(state);
        }
        MutableState result = (MutableState) state;
        Object[] keysCopy = Arrays.copyOf(keys, 4);
        boolean functionChanged = composerImpl.changedInstance(function);
        Object effect = composerImpl.rememberedValue();
        if (functionChanged || effect == empty) {
            effect = new ProduceStateEffect(function, result, null, 2);
            composerImpl.updateRememberedValue(effect);
        }
        Function2 effectBlock = (Function2) effect;
        CoroutineContext parentContext = composerImpl.getApplyCoroutineContext();
        Object[] effectKeys = Arrays.copyOf(keysCopy, keysCopy.length);
        boolean keysChanged = false;
        // changed is called for every key, with no early exit, so each key's slot is recorded on
        // every composition even after one key has already differed.
        for (Object key : effectKeys) {
            keysChanged |= composerImpl.changed(key);
        }
        Object launched = composerImpl.rememberedValue();
        // With no key changed and an effect already stored, the running effect is kept and the
        // existing state returned.
        if (!keysChanged && launched != empty) {
            return result;
        }
        // Storing a new LaunchedEffectImpl makes the composer start its coroutine in the apply
        // context once remembered. The effect it replaces is forgotten and its coroutine
        // cancelled.
        composerImpl.updateRememberedValue(new LaunchedEffectImpl(parentContext, effectBlock));
        return result;
    }

    // Closes slot groups until the given index lies inside the current group
    public static final void closeGroupsUntil(SlotWriter writer, Applier applier, int index) {
        while (true) {
            int current = writer.getParent();
            // Stops when index lies strictly inside the parent group's range, or when both the
            // parent and index are the root group 0.
            if (index > current && index < writer.getCurrentGroupEnd() || current == 0 && index == 0) {
                return;
            }
            writer.skipToGroupEnd();
            // The applier moves up only when the closed group is a node group, which keeps its
            // position in step with the writer's nesting.
            if (writer.isNode(writer.getParent())) {
                applier.up();
            }
            writer.endGroup();
        }
    }

    public static void initReflection() throws ClassNotFoundException, NoSuchMethodException {
        // Each group of handles is loaded when any of its fields is still null, so a repeat call
        // after success does nothing. Class.forName throws ClassNotFoundException if ExoPlayer's
        // effect classes are not on the classpath. A null parameter array to getConstructor or
        // getMethod means no parameters.
        if (scaleRotateBuilderConstructor == null || setRotationDegreesMethod == null || scaleRotateBuildMethod == null) {
            Class<?> builderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation$Builder");
            scaleRotateBuilderConstructor = builderClass.getConstructor(null);
            setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", float.class);
            scaleRotateBuildMethod = builderClass.getMethod("build", null);
        }
        if (frameProcessorBuilderConstructor != null && frameProcessorBuildMethod != null) {
            return;
        }
        Class<?> builderClass = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor$Factory$Builder");
        frameProcessorBuilderConstructor = builderClass.getConstructor(null);
        frameProcessorBuildMethod = builderClass.getMethod("build", null);
    }

    /**
     * Merges the styles that styleIds name in map. Without a base style: null ids or an empty
     * array give null, and one id returns the mapped object itself. Several ids are chained into a
     * fresh TextStyle, so ["a", "b"] chains map["a"] and then map["b"]. With a base style, every
     * mapped style is chained into it in id order, and the same object is returned.
     */
    public static TextStyle resolveStyle(TextStyle style, String[] styleIds, Map map) {
        if (style == null) {
            if (styleIds == null) {
                return null;
            }
            if (styleIds.length == 1) {
                return (TextStyle) map.get(styleIds[0]);
            }
            if (styleIds.length > 1) {
                TextStyle chained = new TextStyle();
                for (int i = 0; i < styleIds.length; i++) {
                    chained.chain((TextStyle) map.get(styleIds[i]));
                }
                return chained;
            }
        } else {
            if (styleIds != null && styleIds.length == 1) {
                style.chain((TextStyle) map.get(styleIds[0]));
                return style;
            }
            if (styleIds != null && styleIds.length > 1) {
                for (int i = 0; i < styleIds.length; i++) {
                    style.chain((TextStyle) map.get(styleIds[i]));
                }
            }
        }
        return style;
    }

    /**
     * createLabel, createIdentifier, createKey and newKey are identical. Each checks the name and
     * wraps it in a new Preferences.Key, so keys made by different factories with the same name
     * address the same stored entry.
     */
    public static final Preferences.Key createLabel(String name) {
        Intrinsics.checkParameter(name, "name");
        return new Preferences.Key(name);
    }

    public static final Preferences.Key createIdentifier(String name) {
        Intrinsics.checkParameter(name, "name");
        return new Preferences.Key(name);
    }

    public static final Preferences.Key createKey(String name) {
        Intrinsics.checkParameter(name, "name");
        return new Preferences.Key(name);
    }

    public static final Preferences.Key newKey(String name) {
        Intrinsics.checkParameter(name, "name");
        return new Preferences.Key(name);
    }

    public static final void throwIfFailure(Object result) {
        // A Result holds a failure as a Failure wrapper and a success as the raw value, so only
        // the wrapper is tested. Its exception is rethrown unchanged, whether checked or not.
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
    }

    public static final Failure failure(Throwable exception) {
        Intrinsics.checkParameter(exception, "exception");
        return new Failure(exception);
    }

    // Every progress must lie in [0, 1] and may wrap around at most once
    public static final void checkFloatMapping(FloatList mapping) {
        Intrinsics.checkParameter(mapping, "p");
        boolean inRange = true;
        float[] values = mapping.content;
        int size = mapping._size;
        for (int i = 0; i < size; i++) {
            float value = values[i];
            // Once a value falls outside the range, inRange stays false for the rest of the loop.
            // For example, [0.2, 1.3] is rejected and the whole list is listed in the message.
            inRange = inRange && 0.0f <= value && value <= 1.0f;
        }
        if (!inRange) {
            throw new IllegalArgumentException("FloatMapping - Progress outside of range: ".concat(mapping.joinToString(", ", "", "", -1, "...")));
        }
        // Counts descents between neighbours. A mapping may start mid-range and wrap past 1 back
        // to 0 once. For example, [0.5, 0.9, 0.1, 0.3] has one descent and passes, while [0.5,
        // 0.1, 0.6, 0.2] has two and is rejected.
        Iterable span = RangesKt.until(1, mapping._size);
        int wraps;
        // until(1, size) is empty for zero or one entry, so such mappings never count a wrap.
        if (span instanceof Collection && ((Collection) span).isEmpty()) {
            wraps = 0;
        } else {
            Iterator iterator = span.iterator();
            wraps = 0;
            while (iterator.hasNext()) {
                int nextInt = ((IntIterator) iterator).nextInt();
                if (mapping.get(nextInt) < mapping.get(nextInt - 1) && ++wraps < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        if (wraps > 1) {
            throw new IllegalArgumentException("FloatMapping - Progress wraps more than once: ".concat(mapping.joinToString(", ", "", "", -1, "...")));
        }
    }

    /**
     * Capacity -2 uses the channels' default capacity when suspending, -1 is the conflated mode, 0
     * holds one slot only when overflow does not suspend, and Integer.MAX_VALUE ignores the
     * overflow policy. Any other value is a plain buffer size.
     */
    public static BufferedChannel createChannel(int capacity, int flags, BufferOverflow overflow) {
        // When bit 2 of flags is set, the overflow argument is ignored and SUSPEND is used.
        // Example: capacity 5 with DROP_OLDEST gives a ConflatedBufferedChannel(5, DROP_OLDEST),
        // but the same call with flags 2 gives a plain BufferedChannel(5).
        if ((flags & 2) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        if (overflow == BufferOverflow.SUSPEND) {
                            return new BufferedChannel(capacity, null);
                        }
                        return new ConflatedBufferedChannel(capacity, overflow, null);
                    }
                    return new BufferedChannel(Integer.MAX_VALUE, null);
                }
                // Capacity 0 with SUSPEND is a rendezvous channel with no buffer. Any drop policy
                // instead gives a one-element buffer that drops according to that policy.
                if (overflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(0, null);
                }
                return new ConflatedBufferedChannel(1, overflow, null);
            }
            // The conflated mode is a one-element buffer that drops the oldest value. The only
            // overflow it accepts is SUSPEND.
            if (overflow != BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
        }
        if (overflow == BufferOverflow.SUSPEND) {
            int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
            return new BufferedChannel(defaultCapacity, null);
        }
        return new ConflatedBufferedChannel(1, overflow, null);
    }

    /**
     * Weight 1 loads the bold font and 2 the regular one, and any other value, including 0, loads
     * medium. Each call reads the asset again, since nothing is cached here, and createFromAsset
     * throws if the asset is missing.
     */
    public static final Typeface loadTypeface(int weight, Context context) {
        if (weight != 1) {
            if (weight != 2) {
                return Typeface.createFromAsset(context.getAssets(), "fonts/app_font_medium.otf");
            }
            return Typeface.createFromAsset(context.getAssets(), "fonts/app_font_regular.otf");
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/app_font_bold.otf");
    }

    // Replaces line breaks with a literal "\n"; a "\r\n" pair becomes one
    public static String escapeNewlines(String s) {
        StringBuilder builder = null;
        int i = 0;
        char previous = '\0';
        while (i < s.length()) {
            char ch = s.charAt(i);
            if (ch != '\r' && ch != '\n') {
                if (builder != null) {
                    builder.append(ch);
                }
            } else {
                // The builder is created only at the first line break, and the text before it is
                // copied in. Input without breaks is returned as the same String instance.
                if (builder == null) {
                    // Doubling the length is an upper bound, since each input character adds at
                    // most two output characters.
                    builder = new StringBuilder(s.length() * 2);
                    builder.append(s, 0, i);
                }
                // A \n directly after \r is dropped because the \r already wrote the escape.
                // "a\r\nb" gets one escape, while "a\n\rb" gets two, since \r after \n is not
                // merged.
                if (ch != '\n' || previous != '\r') {
                    builder.append("\\n");
                }
            }
            i++;
            previous = ch;
        }
        if (builder == null) {
            return s;
        }
        return builder.toString();
    }

    /**
     * Maps the single-bit values 1 through 512 to their bit positions 0 through 9, so 64 gives 6.
     * Zero, combined bits such as 3, and anything above 512 throw.
     */
    public static int indexOfType(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                throw new IllegalArgumentException(Messages.withNumber(type, "type needs to be >= FIRST and <= LAST, type="));
        }
    }

    /**
     * Treats both lists as points on a circle of length 1, with the last x joined back to the
     * first. yValues needs at least as many entries as xValues. Example: x = [0.2, 0.7], y = [0.0,
     * 0.5], progress 0.9. Segment 0.7 to 0.2 wraps and matches, the width is 0.5, the fraction 0.4
     * and the y step 0.5, so the result is (0.5 * 0.4 + 0.5) mod 1 = 0.7.
     */
    public static final float interpolate(FloatList xValues, FloatList yValues, float progress) {
        Intrinsics.checkParameter(xValues, "xValues");
        Intrinsics.checkParameter(yValues, "yValues");
        if (!(0.0f <= progress) || !(progress <= 1.0f)) {
            throw new IllegalArgumentException("Invalid progress: " + progress);
        }
        Iterator iterator = RangesKt.until(0, xValues._size).iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            float start = xValues.get(index);
            int next = index + 1;
            float end = xValues.get(next % xValues._size);
            // The segment may wrap around past 1.0
            if (end >= start ? start <= progress && progress <= end : progress >= start || progress <= end) {
                int nextIndex = next % xValues._size;
                // A width below 0.001 uses a fraction of 0.5 instead of dividing by an almost-zero
                // span.
                float width = Utils.positiveModulo(xValues.get(nextIndex) - xValues.get(index), 1.0f);
                return Utils.positiveModulo(Utils.positiveModulo(yValues.get(nextIndex) - yValues.get(index), 1.0f)
                        * (width < 0.001f ? 0.5f : Utils.positiveModulo(progress - xValues.get(index), 1.0f) / width) + yValues.get(index), 1.0f);
            }
        }
        // Reached when no segment contains progress. That happens with an empty xValues, or with a
        // one-point list and any progress other than that point.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * The cast to T is erased, so this throws any Throwable, checked ones included, without a
     * throws declaration at the call site. The RuntimeException return type only lets callers
     * write throw sneakyThrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
