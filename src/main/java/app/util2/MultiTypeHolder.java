/*
 * Wraps one Object payload with an int kind tag so a single class can serve many unrelated roles.
 * These roles include reading notification fields from a copied Bundle, looking up components in a
 * list, driving a NestedScrollView fling, counting per-table changes in a MutableStateFlow,
 * building a multimap, and parsing Lottie network responses through a NetworkCache. Each
 * constructor fixes kind and value, and each method then casts value to the type its role needs,
 * so a method used on a holder whose value has another type fails at the cast with
 * ClassCastException. The Bundle readers build on each other: getStringValue resolves a key with
 * its legacy fallback, and readJsonArray, readInteger, readBoolean and the localization helpers
 * all go through it. Several methods reach library fields and methods by name through
 * LibraryMembers.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.core.widget.NestedScrollView;
import androidx.compose.animation.core.ArcSpline;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.unit.VelocityKt;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.viewpager2.widget.ViewPager2;

import ci.EnginePolicy;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableListMultimap;
import com.google.crypto.tink.subtle.EngineWrapper;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.utils.Logger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import fs.k;

import app.wrapper.LibraryMembers;

import j5.AccessibilityViewCommand;
import j5.WindowInsetsListener;
import j5.MotionFlingTarget;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import android.widget.OverScroller;
import java.io.Closeable;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class implements all these callback interfaces, and each override casts value to its own
 * type, so the constructor a caller picks decides which overrides can run.
 */
public class MultiTypeHolder implements MenuPresenter.Callback, WindowInsetsListener, MotionFlingTarget, k5.FailureCallback, EnginePolicy,
        com.google.android.material.button.c_2, AccessibilityViewCommand, OnSuccessListener, o0.c_2 {
    /**
     * Tag fixed by each constructor (0, 6, 8, 11, 13, 16, 20, 29, or a number the caller passes
     * in); onSuccess is the only method that reads it, and being final it keeps a holder in one
     * role.
     */
    public final int kind;
    /**
     * Payload whose runtime type each method assumes; it is public and mutable, and addToMultiMap
     * replaces a null value with a new builder on first use.
     */
    public Object value;

    /**
     * Kind 0 holder around a NetworkCache, which parseLottieStream and writeTempCacheFile use to
     * locate and name cache files.
     */
    public MultiTypeHolder(NetworkCache networkCache, Object fetcher) {
        this.kind = 0;
        this.value = networkCache;
    }

    /**
     * Collects the simple class name of each element of the holder's ArrayList value, in iteration
     * order, and joins them with " | ".
     */
    public static void joinComponentNames(MultiTypeHolder multiTypeHolder) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) multiTypeHolder.value).iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getClass().getSimpleName());
        }
        String.join(" | ", arrayList);
    }

    /**
     * For a key starting with "gcm.n." it takes the rest after those six characters, so
     * "gcm.n.title" gives "title"; other keys are left alone.
     */
    public static void trimGcmPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    /**
     * True only when "gcm.n.e", or its legacy form "gcm.notification.e", holds exactly the string
     * "1"; "true", "0" or a missing key all give false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    @Override
    public Object A(String algorithm) throws GeneralSecurityException {
        EngineWrapper factory = (EngineWrapper) this.value;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> arrayList = new ArrayList<>();
        // The bound 2 matches the array length; a provider name that Security does not know yields
        // null and is skipped.
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception exc = null;
        for (Provider provider2 : arrayList) {
            try {
                return factory.getInstance(algorithm, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // no preferred provider worked, fall back to the default one
        return factory.getInstance(algorithm, null);
    }

    @Override
    public WindowInsetsCompat D(View view, WindowInsetsCompat insetsHolder) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.value;
        // Allocates the Rect on first use so the set call below never runs on null.
        if (LibraryMembers.get(scrimInsetsFrameLayout, "insets") == null) {
            LibraryMembers.set(scrimInsetsFrameLayout, "insets", new Rect());
        }
        ((Rect) LibraryMembers.get(scrimInsetsFrameLayout, "insets")).set(insetsHolder.getSystemWindowInsetLeft(), insetsHolder.getSystemWindowInsetTop(), insetsHolder.getSystemWindowInsetRight(), insetsHolder.getSystemWindowInsetBottom());
        LibraryMembers.call(ScrimInsetsFrameLayout.class, scrimInsetsFrameLayout, "onInsetsChanged", new Class[] {WindowInsetsCompat.class}, insetsHolder);
        // Drawing is switched off when all insets are zero or no insetForeground is set, since
        // either case leaves nothing to paint.
        scrimInsetsFrameLayout.setWillNotDraw(insetsHolder.getSystemWindowInsets().equals(Insets.NONE) || LibraryMembers.get(scrimInsetsFrameLayout, "insetForeground") == null);
        // Schedules a redraw on the next animation frame so the new insets are painted.
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insetsHolder.consumeSystemWindowInsets();
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 16:
                ((Function1) this.value).invoke(result);
                break;
        }
    }

    @Override
    public boolean a(float velocity) {
        if (velocity == 0.0f) {
            return false;
        }
        c();
        ((NestedScrollView) this.value).fling((int) velocity);
        return true;
    }

    @Override
    public float b() {
        // Negates the factor returned by the view's getVerticalScrollFactorCompat, so a factor of
        // 64.0 gives -64.0.
        return -(Float) LibraryMembers.call(NestedScrollView.class, this.value, "getVerticalScrollFactorCompat", new Class[0]);
    }

    @Override
    public void c() {
        ((OverScroller) LibraryMembers.get(this.value, "mScroller")).abortAnimation();
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        Object panelState;
        Object delegateImpl = this.value;
        // When the root menu is a different menu, the panel is looked up by that menu and closed
        // with true, whatever allMenusAreClosing is.
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu = rootMenu != menuBuilder;
        MenuBuilder menuToClose = isSubMenu ? rootMenu : menuBuilder;
        // A missing mPanels array counts as length 0, so the search finds nothing and the method
        // returns without closing anything.
        Object[] panelStateArr = (Object[]) LibraryMembers.get(delegateImpl, "mPanels");
        int length = panelStateArr != null ? panelStateArr.length : 0;
        int i = 0;
        // Linear search for the first non-null panel whose menu field is the same object as
        // menuToClose; it compares identity, not equals.
        while (true) {
            if (i < length) {
                panelState = panelStateArr[i];
                if (panelState != null && LibraryMembers.get(panelState, "menu") == menuToClose) {
                    break;
                } else {
                    i++;
                }
            } else {
                panelState = null;
                break;
            }
        }
        // Without a matching panel no close call is made.
        if (panelState == null) {
            return;
        }
        Class<?> panelClass = panelState.getClass();
        if (isSubMenu) {
            // For a submenu the panel-closed callback is sent first, with the panel's featureId
            // and the root menu, and only then is the panel closed.
            LibraryMembers.call(delegateImpl.getClass(), delegateImpl, "callOnPanelClosed", new Class[] {int.class, panelClass, android.view.Menu.class}, LibraryMembers.get(panelState, "featureId"), panelState, rootMenu);
            LibraryMembers.call(delegateImpl.getClass(), delegateImpl, "closePanel", new Class[] {panelClass, boolean.class}, panelState, true);
        } else {
            LibraryMembers.call(delegateImpl.getClass(), delegateImpl, "closePanel", new Class[] {panelClass, boolean.class}, panelState, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Object delegateImpl = this.value;
        // The window callback is notified only when the menu is its own root, the delegate has an
        // action bar and is not destroyed. The method returns true in every case.
        if (menuBuilder == menuBuilder.getRootMenu() && (Boolean) LibraryMembers.get(delegateImpl, "mHasActionBar")) {
            Window.Callback callback = ((Window) LibraryMembers.get(delegateImpl, "mWindow")).getCallback();
            if (callback != null && !(Boolean) LibraryMembers.get(delegateImpl, "mDestroyed")) {
                callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
            }
        }
        return true;
    }

    /**
     * Generic constructor for roles where the caller supplies both kind and value, such as a View
     * for the keyboard helpers or an ArrayList for the component lookups.
     */
    public MultiTypeHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onFailure(Throwable th) {
        try {
            ((AutoCloseable) this.value).close();
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Reads the "gcm.n.vibrate_timings" JSON array into longs. A missing or unparseable value, or
     * an array with fewer than two entries, gives null: "[0,200,100]" gives {0,200,100}, while
     * "[300]" gives null.
     */
    public long[] readVibrateTimings() {
        JSONArray readJsonArray = readJsonArray("gcm.n.vibrate_timings");
        if (readJsonArray == null) {
            return null;
        }
        try {
            if (readJsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = readJsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                // optLong gives 0 for an entry that is not a number, so ["a",5] gives {0,5}.
                jArr[i] = readJsonArray.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException unused) {
            readJsonArray.toString();
            return null;
        }
    }

    /**
     * Hides the keyboard for the window that holds the stored View; a null value does nothing.
     */
    public void hideSoftInput() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Order matters. A literal value under key wins. Otherwise the string resource named by key +
     * "_loc_key" in package packageName is used, formatted with key + "_loc_args". For example,
     * "gcm.n.title" reads "gcm.n.title_loc_key".
     */
    public String getLocalizedMessage(String packageName, Resources resources, String key) {
        String stringValue = getStringValue(key);
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // A name with no matching string resource gives identifier 0, and the method then returns
        // null.
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            trimGcmPrefix(key.concat("_loc_key"));
            return null;
        }
        Object[] readLocArgs = readLocArgs(key);
        // Without a _loc_args array the resource text is returned unformatted.
        if (readLocArgs == null) {
            return resources.getString(identifier);
        }
        try {
            // A format that needs more arguments than given, such as "%1$s %2$s" with ["a"],
            // throws MissingFormatArgumentException, and the method returns null.
            return resources.getString(identifier, readLocArgs);
        } catch (MissingFormatArgumentException unused) {
            trimGcmPrefix(key);
            Arrays.toString(readLocArgs);
            return null;
        }
    }

    /**
     * Parses the value under key, with the legacy-key fallback, as a decimal int: "42" gives 42,
     * while "4.2", an empty value or a missing key gives null.
     */
    public Integer readInteger(String key) {
        String stringValue = getStringValue(key);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Integer.valueOf(Integer.parseInt(stringValue));
            } catch (NumberFormatException unused) {
                trimGcmPrefix(key);
            }
        }
        return null;
    }

    /**
     * Expects a three-element JSON array of a color string and two ints and returns {color,
     * second, third}; ["#FF0000",100,200] gives {-65536,100,200}. Any other length, an unparseable
     * color string, or a color equal to -16777216 gives null.
     */
    public int[] parseLightSettings() {
        JSONArray readJsonArray = readJsonArray("gcm.n.light_settings");
        if (readJsonArray == null) {
            return null;
        }
        // Allocated before validation, but returned only once all three slots are filled.
        int[] iArr = new int[3];
        try {
            if (readJsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parseColor = Color.parseColor(readJsonArray.optString(0));
            if (parseColor != -16777216) {
                iArr[0] = parseColor;
                iArr[1] = readJsonArray.optInt(1);
                iArr[2] = readJsonArray.optInt(2);
                return iArr;
            }
            throw new IllegalArgumentException("Transparent color is invalid");
        } catch (JSONException unused) {
            readJsonArray.toString();
            return null;
        } catch (IllegalArgumentException e) {
            readJsonArray.toString();
            e.getMessage();
            return null;
        }
    }

    public String getStringValue(String key) {
        Bundle bundle = (Bundle) this.value;
        // fall back to the legacy "gcm.notification." key when the short one is missing
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey;
            if (!key.startsWith("gcm.n.")) {
                legacyKey = key;
            } else {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        // Bundle.getString gives null for a missing key or a non-String value, which the callers
        // treat as empty.
        return bundle.getString(key);
    }

    @Override
    public boolean t(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        Object provider = this.value;
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) LibraryMembers.get(provider, "this$0");
        // Moves forward one page only when user input is enabled on the pager. It returns true
        // either way.
        if (pager.isUserInputEnabled()) {
            LibraryMembers.call(ViewPager2.class, pager, "setCurrentItemInternal", new Class[] {int.class, boolean.class}, currentItem, true);
        }
        return true;
    }

    /**
     * Builds one row of ArcSpline.Arc objects for each interval between consecutive entries of
     * fArr; iArr gives a mode code per interval and fArr2 the value vector at each point. Code 0
     * maps to mode 3, codes 1 and 2 set and remember the mode, 3 toggles the remembered 1 or 2, 4
     * and 5 pass through, and any other code keeps the previous mode. Codes [3,3,0,6] give modes
     * 2, 1, 3, 3.
     */
    public MultiTypeHolder(int[] iArr, float[] fArr, float[][] fArr2) {
        this.kind = 20;
        // n points give n-1 intervals, so iArr needs at least n-1 codes and fArr2 needs n vectors.
        int length = fArr.length - 1;
        ArcSpline.Arc[][] keyframeArr = new ArcSpline.Arc[length][];
        int i = 1;
        int mode = 1;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = iArr[i2];
            if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 != 3) {
                            if (i3 == 4) {
                                mode = 4;
                            } else if (i3 == 5) {
                                mode = 5;
                            }
                        } else {
                            // flip the previous start direction
                            i = i == 1 ? 2 : 1;
                            mode = i;
                        }
                    } else {
                        i = 2;
                        mode = i;
                    }
                } else {
                    i = 1;
                    mode = i;
                }
            } else {
                mode = 3;
            }
            int i4 = i2 + 1;
            float[] fArr3 = fArr2[i2];
            float[] fArr4 = fArr2[i4];
            float f = fArr[i2];
            float f2 = fArr[i4];
            // Values are read as pairs, one Arc per pair. A length of 4 gives two Arcs built from
            // indices (0,1) and (2,3). fArr4 must be at least as long as fArr3.
            int length2 = (fArr3.length / 2) + (fArr3.length % 2);
            ArcSpline.Arc[] keyframeArr2 = new ArcSpline.Arc[length2];
            for (int i5 = 0; i5 < length2; i5++) {
                int i6 = i5 * 2;
                int i7 = i6 + 1;
                keyframeArr2[i5] = new ArcSpline.Arc(mode, f, f2, fArr3[i6], fArr3[i7], fArr4[i6], fArr4[i7]);
            }
            keyframeArr[i2] = keyframeArr2;
        }
        // value ends up as an Arc[][] indexed by interval, then by pair within the vector.
        this.value = keyframeArr;
    }

    public MultiTypeHolder(int i) {
        this.kind = 13;
        // Kind 13: one counter per table id 0 to i-1, all starting at zero, which
        // incrementTableIds updates.
        this.value = StateFlowKt.MutableStateFlow(new int[i]);
    }

    /**
     * Kind 16: onSuccess passes each result to this function.
     */
    public MultiTypeHolder(Function1 function1) {
        this.kind = 16;
        this.value = function1;
    }

    /**
     * Kind 29 copies the list, so later changes to the caller's list do not affect the component
     * lookups.
     */
    public MultiTypeHolder(List list) {
        this.kind = 29;
        this.value = new ArrayList(list);
    }

    /**
     * Kind 6 holds an AtomicInteger starting at 0.
     */
    public MultiTypeHolder(n0.f_2 unused) {
        this.kind = 6;
        this.value = new AtomicInteger(0);
    }

    /**
     * Kind 8 stores an unmodifiable copy of the given map, so writes through value fail and later
     * changes to the source are not seen.
     */
    public MultiTypeHolder(com.bumptech.glide.GlideExperimentsBuilder glideConfig) {
        this.kind = 8;
        this.value = Collections.unmodifiableMap(new HashMap(glideConfig.a));
    }

    /**
     * Kind 11 notification data: a null bundle throws NullPointerException with the message
     * "data", and the Bundle is copied so the readers work on their own snapshot.
     */
    public MultiTypeHolder(Bundle bundle) {
        this.kind = 11;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.value = new Bundle(bundle);
    }

    /**
     * Reads key + "_loc_key" through getStringValue, so the legacy fallback applies to the
     * suffixed key too: "gcm.n.body" tries "gcm.n.body_loc_key", then
     * "gcm.notification.body_loc_key".
     */
    public String getLocKey(String key) {
        return getStringValue(key.concat("_loc_key"));
    }

    /**
     * optString turns each entry into text, so [1,true,"x"] gives {"1","true","x"}, and a missing
     * or invalid array gives null. A String[] is returned so it can be passed as format varargs.
     */
    public Object[] readLocArgs(String key) {
        JSONArray readJsonArray = readJsonArray(key.concat("_loc_args"));
        if (readJsonArray == null) {
            return null;
        }
        int length = readJsonArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = readJsonArray.optString(i);
        }
        return strArr;
    }

    /**
     * Adds one to each counter whose index is in the set, without locks. It copies the current
     * array, bumps the matching slots and retries if another thread swapped the array in the
     * meantime. Ids outside 0 to length-1 are ignored, so [0,2,5] with {1,3} gives [0,3,5].
     */
    public void incrementTableIds(Set set) {
        MutableStateFlow mutableStateFlow;
        Object value;
        int[] iArr;
        k.f(set, "tableIds");
        // An empty set returns before touching the flow, so collectors see no new value.
        if (set.isEmpty()) {
            return;
        }
        do {
            mutableStateFlow = (MutableStateFlow) this.value;
            value = mutableStateFlow.getValue();
            int[] iArr2 = (int[]) value;
            int length = iArr2.length;
            iArr = new int[length];
            for (int i = 0; i < length; i++) {
                iArr[i] = set.contains(Integer.valueOf(i)) ? iArr2[i] + 1 : iArr2[i];
            }
        } while (!mutableStateFlow.compareAndSet(value, iArr));
    }

    /**
     * The byte only selects this overload. Kinds 17 and 18 hold the DeviceQuirks entry for that
     * quirk class, kind 21 holds a new VelocityTracker for getMaximumVelocity, kind 24 leaves
     * value null, and any other kind gets a g1_2 built with 11.
     */
    public MultiTypeHolder(int kind, byte b2) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.value = DeviceQuirks.get(SmallDisplaySizeQuirk.class);
                return;
            case 18:
                this.value = DeviceQuirks.get(ExtraCroppingQuirk.class);
                return;
            case 21:
                this.value = new VelocityTracker();
                return;
            case 24:
                return;
            default:
                this.value = new androidx.compose.runtime.g1_2(11);
                return;
        }
    }

    public void reportAudioSinkError(Exception exc) {
        // Logs under the tag MediaCodecAudioRenderer before forwarding exc to the eventDispatcher
        // field of the held object.
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exc);
        // The dispatcher posts the error to its listener on its handler, and does nothing without one.
        ((AudioRendererEventListener.EventDispatcher) LibraryMembers.get(this.value, "eventDispatcher")).audioSinkError(exc);
    }

    /**
     * Empty or missing values, and text that is not a JSON array, give null: "[1,2]" parses, but
     * "{}" or "1,2" does not.
     */
    public JSONArray readJsonArray(String key) {
        String stringValue = getStringValue(key);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return new JSONArray(stringValue);
            } catch (JSONException unused) {
                trimGcmPrefix(key);
            }
        }
        return null;
    }

    /**
     * Returns a new Bundle that keeps only keys starting with "google.c.a." plus the key "from",
     * removing all others. The loop iterates the held Bundle's key set while removing from the
     * copy, so it never edits the set it walks.
     */
    public Bundle copyWithoutGoogleKeys() {
        Bundle bundle = new Bundle((Bundle) this.value);
        for (String key : ((Bundle) this.value).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * "1", or "true" in any letter case, gives true; "0", "yes", an empty value or a missing key
     * gives false.
     */
    public boolean readBoolean(String key) {
        String stringValue = getStringValue(key);
        return "1".equals(stringValue) || Boolean.parseBoolean(stringValue);
    }

    public ImmutableListMultimap buildImmutableMap() {
        // value stays null until addToMultiMap first runs.
        ImmutableListMultimap.Builder multiMap = (ImmutableListMultimap.Builder) this.value;
        // A null or empty map gives the shared empty multimap instead of a new instance.
        if (multiMap == null) {
            return ImmutableListMultimap.of();
        }
        return multiMap.build();
    }

    public void appendQuery(StringBuilder sb, Iterator it) throws IOException {
        // Each element must be a Map.Entry; each key is joined to its value with "=", and entries
        // are joined with the held Joiner's separator.
        Joiner queryEncoder = (Joiner) this.value;
        // The joiner's separator goes between entries only. {a=1, b=2} gives "a=1", separator,
        // "b=2", and an empty iterator appends nothing.
        queryEncoder.withKeyValueSeparator("=").appendTo(sb, it);
    }

    /**
     * Passes each limit to the matching axis tracker and packs the two results with Velocity, x
     * high and y low.
     */
    public long getMaximumVelocity(long j) {
        VelocityTracker interpolatorPair = (VelocityTracker) this.value;
        // j packs the x and y velocity limits (Velocity: x in the high 32 bits, y in the low).
        float maxX = Float.intBitsToFloat((int) (j >> 32));
        float maxY = Float.intBitsToFloat((int) j);
        // Both components must be above zero, otherwise an IllegalStateException names the given
        // value.
        if (!(maxX > 0.0f) || !(maxY > 0.0f)) {
            InlineClassHelperKt.throwIllegalStateException("maximumVelocity should be a positive value. You specified=(" + maxX + ", " + maxY + ") px/sec");
        }
        return VelocityKt.Velocity(((VelocityTracker1D) LibraryMembers.get(interpolatorPair, "xVelocityTracker")).calculateVelocity(maxX), ((VelocityTracker1D) LibraryMembers.get(interpolatorPair, "yVelocityTracker")).calculateVelocity(maxY));
    }

    /**
     * Matches subclasses and implementors too, unlike findComponent, which needs the exact class;
     * an empty list gives false.
     */
    public boolean hasComponentOfType(Class cls) {
        Iterator it = ((ArrayList) this.value).iterator();
        while (it.hasNext()) {
            if (cls.isAssignableFrom(it.next().getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first element whose runtime class is exactly cls; a subclass instance is passed
     * over, and no match gives null.
     */
    public Object findComponent(Class cls) {
        Iterator it = ((ArrayList) this.value).iterator();
        while (it.hasNext()) {
            Object providerComponent = it.next();
            if (providerComponent.getClass() == cls) {
                return providerComponent;
            }
        }
        return null;
    }

    /**
     * Chooses the format from the content type first, then from the URL part before any '?': zip
     * types or ".lottie" mean ZIP, gzip types or ".tgs" mean GZIP, and anything else means JSON,
     * with a null content type counting as JSON. So "a/anim.tgs?v=2" is handled as GZIP.
     */
    public LottieResult parseLottieStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        String mimeType = contentType == null ? "application/json" : contentType;
        FileExtension extension = FileExtension.JSON;
        LottieResult result = null;
        if (!mimeType.contains("application/zip") && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
                Logger.debug("Received json response.");
                // With a non-null cacheKey the stream is first written to a cache file and parsed
                // from there under the key url. Otherwise it is parsed directly with no cache key.
                if (cacheKey != null) {
                    extension = FileExtension.JSON;
                    File writeCacheFile = writeTempCacheFile(url, inputStream, extension);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(writeCacheFile.getAbsolutePath()), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
                }
            } else {
                Logger.debug("Handling gzip response.");
                extension = FileExtension.GZIP;
                if (cacheKey != null) {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(writeTempCacheFile(url, inputStream, extension))), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
                }
            }
        } else {
            Logger.debug("Handling zip response.");
            extension = FileExtension.ZIP;
            // With a cacheKey the stream is written to a temp cache file and parsed from it under
            // the url as key; without one it is parsed directly under no key.
            if (cacheKey != null) {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(writeTempCacheFile(url, inputStream, extension))), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
        }
        // on success the temporary cache file is promoted to the final one
        if (cacheKey != null && result.getValue() != null) {
            // filenameForUrl with true gives the temp file's name; removing ".temp" from its path
            // gives the final name for the same url and extension.
            String buildCacheFileName = (String) LibraryMembers.call(NetworkCache.class, null, "filenameForUrl", new Class[] {String.class, FileExtension.class, boolean.class}, url, extension, true);
            File file = new File((File) LibraryMembers.call(NetworkCache.class, this.value, "parentDir", new Class[0]), buildCacheFileName);
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            Logger.debug("Copying temp file to real file (" + file2 + ")");
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renameTo) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    public void addToMultiMap(String key, String value) {
        // Creates the builder on first use and stores it in value, so value must be null or a
        // builder here; a repeated key keeps every value in insertion order.
        ImmutableListMultimap.Builder multiMap = (ImmutableListMultimap.Builder) this.value;
        if (multiMap == null) {
            multiMap = ImmutableListMultimap.builder();
            this.value = multiMap;
        }
        // A null key or value throws NullPointerException.
        multiMap.put(key, value);
    }

    /**
     * In edit mode, or for a text editor, the view itself requests focus and becomes the target.
     * Otherwise the currently focused view in its hierarchy is used, falling back to the content
     * view. A ShowSoftInputRunnable is posted to the target only while its window has focus.
     */
    public void requestFocusIfPossible() {
        View view = (View) this.value;
        if (view != null) {
            View rootView = view;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                rootView = view.getRootView().findFocus();
            } else {
                view.requestFocus();
            }
            if (rootView == null) {
                rootView = view.getRootView().findViewById(android.R.id.content);
            }
            if (rootView == null || !rootView.hasWindowFocus()) {
                return;
            }
            rootView.post(new com.google.android.material.bottomappbar.ShowSoftInputRunnable(rootView, 2));
        }
    }

    // NetworkCache's package-private writeTempCacheFile: the stream copied to the url's temp cache file
    private File writeTempCacheFile(String url, InputStream stream, FileExtension extension) {
        return (File) LibraryMembers.call(NetworkCache.class, this.value, "writeTempCacheFile", new Class[] {String.class, InputStream.class, FileExtension.class}, url, stream, extension);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
