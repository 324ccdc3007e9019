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

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.core.widget.NestedScrollView;
import androidx.media3.session.f1_2;
import androidx.viewpager2.widget.ViewPager2;

import ci.h_2;
import ci.j_2;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import fs.i_2;
import fs.k;

import animation.r_2;

import h3.e_2;

import h4.p_2;

import id.m0_2;
import id.q_2;
import id.s_2;

import ih.d2_2;
import ih.e0_2;
import ih.p0_2;
import ih.r0;
import ih.s0_2;
import ih.u0_2;
import ih.v0_2;
import ih.v_2;
import ih.x_2;
import ih.y_2;

import app.imageanalysis.q0_2;

import j5.b0_2;
import j5.b2_2;
import j5.d_2;
import j5.m_2;

import l0.g1_2;

import qh.n_2;

import ts.k0_2;
import ts.t0_2;

import app.util2.a_2;
import app.util2.b_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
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

import javax.crypto.NoSuchPaddingException;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance plays a single role picked by kind, and value holds that role's state. Each method
 * casts value to the type its role expects, so calling a method meant for another kind throws
 * ClassCastException.
 */
public class MultiTypeHolder implements MenuPresenter.Callback, d_2, m_2, k5.m_2, h_2,
        com.google.android.material.button.c_2, b0_2, OnSuccessListener, o0.c_2 {
    public final int kind;
    public Object value;

    public MultiTypeHolder(b_2 networkCache, n_2 fetcher) {
        this.kind = 0;
        this.value = networkCache;
    }

    public static void joinComponentNames(MultiTypeHolder multiTypeHolder) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) multiTypeHolder.value).iterator();
        while (it.hasNext()) {
            arrayList.add(((g1_2) it.next()).getClass().getSimpleName());
        }
        String.join(" | ", arrayList);
    }

    public static void trimGcmPrefix(String str) {
        if (str.startsWith("gcm.n.")) {
            str.substring(6);
        }
    }

    public static boolean hasNotificationFlag(Bundle bundle) {
        // Either spelling of the key counts, but only the exact string "1".
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    @Override
    public Object A(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        j_2 factory = (j_2) this.value;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> arrayList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception exc = null;
        for (Provider provider2 : arrayList) {
            try {
                return factory.d(str, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // no preferred provider worked, fall back to the default one
        return factory.d(str, null);
    }

    @Override
    public b2_2 D(View view, b2_2 insetsHolder) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.value;
        if (scrimInsetsFrameLayout.b == null) {
            scrimInsetsFrameLayout.b = new Rect();
        }
        // The four inset values are copied in Rect's left, top, right, bottom order.
        scrimInsetsFrameLayout.b.set(insetsHolder.b(), insetsHolder.d(), insetsHolder.c(), insetsHolder.a());
        scrimInsetsFrameLayout.e(insetsHolder);
        scrimInsetsFrameLayout.setWillNotDraw(insetsHolder.a.l().equals(z4.b_2.e) || scrimInsetsFrameLayout.a == null);
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insetsHolder.a.c();
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // Only kind 16 reacts, and every other kind ignores the result.
            case 16:
                ((Function1) ((i_2) this.value)).invoke(obj);
                break;
        }
    }

    @Override
    public boolean a(float f) {
        // A zero velocity returns false and leaves any running animation alone.
        if (f == 0.0f) {
            return false;
        }
        // The running animation is aborted before the new one starts. The velocity is truncated
        // toward zero, so 0.9 becomes 0.
        c();
        ((NestedScrollView) this.value).e((int) f);
        return true;
    }

    @Override
    public float b() {
        return -((NestedScrollView) this.value).getVerticalScrollFactorCompat();
    }

    @Override
    public void c() {
        ((NestedScrollView) this.value).d.abortAnimation();
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        AppCompatDelegateImpl.PanelFeatureState panelState;
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) this.value;
        // When k() returns a different menu, the panel is looked up by that menu and closed with
        // true, whatever z is.
        MenuBuilder k = menuBuilder.k();
        boolean z2 = k != menuBuilder;
        MenuBuilder menuBuilder2 = z2 ? k : menuBuilder;
        AppCompatDelegateImpl.PanelFeatureState[] panelStateArr = delegateImpl.L;
        // A null panel array is treated as empty, so nothing is closed.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        int i = 0;
        while (true) {
            if (i < length) {
                panelState = panelStateArr[i];
                if (panelState != null && panelState.h == menuBuilder2) {
                    break;
                } else {
                    i++;
                }
            } else {
                panelState = null;
                break;
            }
        }
        if (panelState == null) {
            return;
        }
        if (z2) {
            delegateImpl.p(panelState.a, panelState, k);
            delegateImpl.r(panelState, true);
        } else {
            delegateImpl.r(panelState, z);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) this.value;
        // The window callback is notified only when the menu is its own k(), F is set and Q is
        // not. The method returns true in every case.
        if (menuBuilder == menuBuilder.k() && delegateImpl.F) {
            Window.Callback callback = delegateImpl.l.getCallback();
            if (callback != null && !delegateImpl.Q) {
                // 108 is the action bar window feature
                callback.onMenuOpened(108, menuBuilder);
            }
        }
        return true;
    }

    public MultiTypeHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public void onFailure(Throwable th) {
        // Anything thrown by close is rethrown unchanged, and checked exceptions escape without
        // being declared.
        try {
            ((q0_2) this.value).close();
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public long[] readVibrateTimings() {
        JSONArray readJsonArray = readJsonArray("gcm.n.vibrate_timings");
        if (readJsonArray == null) {
            return null;
        }
        try {
            // A single-element array is rejected, so [0] gives null. optLong turns non-numeric
            // entries into 0 instead of failing.
            if (readJsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = readJsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = readJsonArray.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException unused) {
            readJsonArray.toString();
            return null;
        }
    }

    public void hideSoftInput() {
        View view = (View) this.value;
        // A null view makes this a no-op.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Order matters. A literal value under str2 wins. Otherwise the string resource named by str2
     * + "_loc_key" in package str is used, formatted with str2 + "_loc_args". For example,
     * "gcm.n.title" reads "gcm.n.title_loc_key".
     */
    public String getLocalizedMessage(String str, Resources resources, String str2) {
        String stringValue = getStringValue(str2);
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue;
        }
        String locKey = getLocKey(str2);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when no such resource exists, so this gives null instead of
        // throwing.
        int identifier = resources.getIdentifier(locKey, "string", str);
        if (identifier == 0) {
            trimGcmPrefix(str2.concat("_loc_key"));
            return null;
        }
        Object[] readLocArgs = readLocArgs(str2);
        if (readLocArgs == null) {
            return resources.getString(identifier);
        }
        // Too few args for the format's specifiers throws, and the result is null. Extra args are
        // ignored by the formatter.
        try {
            return resources.getString(identifier, readLocArgs);
        } catch (MissingFormatArgumentException unused) {
            trimGcmPrefix(str2);
            Arrays.toString(readLocArgs);
            return null;
        }
    }

    /**
     * Returns null for a missing, empty or non-integer value.
     */
    public Integer readInteger(String str) {
        String stringValue = getStringValue(str);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Integer.valueOf(Integer.parseInt(stringValue));
            } catch (NumberFormatException unused) {
                trimGcmPrefix(str);
            }
        }
        return null;
    }

    public int[] parseLightSettings() {
        JSONArray readJsonArray = readJsonArray("gcm.n.light_settings");
        if (readJsonArray == null) {
            return null;
        }
        int[] iArr = new int[3];
        try {
            // Exactly three entries are required: a color string, then two ints read with optInt,
            // where non-numeric gives 0.
            if (readJsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // Color.parseColor throws IllegalArgumentException on an unknown color, which the
            // second catch turns into null.
            int parseColor = Color.parseColor(readJsonArray.optString(0));
            // A parsed color of -16777216 is rejected and gives null.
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

    public String getStringValue(String str) {
        Bundle bundle = (Bundle) this.value;
        // fall back to the legacy "gcm.notification." key when the short one is missing
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String str2;
            if (!str.startsWith("gcm.n.")) {
                str2 = str;
            } else {
                str2 = str.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(str2)) {
                str = str2;
            }
        }
        return bundle.getString(str);
    }

    @Override
    public boolean t(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        ou.a_2 provider = (ou.a_2) this.value;
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) provider.e;
        // Moves forward one page only when r is set on the pager. It returns true either way.
        if (pager.r) {
            pager.c(currentItem);
        }
        return true;
    }

    /**
     * Builds one segment between each pair of neighbouring times, so there are fArr.length - 1
     * segments. iArr needs at least that many entries, and fArr2 one more than that.
     */
    public MultiTypeHolder(int[] iArr, float[] fArr, float[][] fArr2) {
        this.kind = 20;
        int length = fArr.length - 1;
        r_2[][] keyframeArr = new r_2[length][];
        int i = 1;
        int mode = 1;
        // Codes map as 0 to mode 3, 1 to 1, 2 to 2, 4 to 4 and 5 to 5. Code 3 alternates between 1
        // and 2, starting from whichever of 1 or 2 was last set, and its first use gives 2. Any
        // other code keeps the previous segment's mode.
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
            // Values are read as pairs, one r_2 per pair. A length of 4 gives two r_2 built from
            // indices (0,1) and (2,3). fArr4 must be at least as long as fArr3.
            int length2 = (fArr3.length / 2) + (fArr3.length % 2);
            r_2[] keyframeArr2 = new r_2[length2];
            for (int i5 = 0; i5 < length2; i5++) {
                int i6 = i5 * 2;
                int i7 = i6 + 1;
                keyframeArr2[i5] = new r_2(mode, f, f2, fArr3[i6], fArr3[i7], fArr4[i6], fArr4[i7]);
            }
            keyframeArr[i2] = keyframeArr2;
        }
        this.value = keyframeArr;
    }

    public MultiTypeHolder(int i) {
        this.kind = 13;
        // Starts with i counters, all zero. incrementTableIds uses a table id as the index.
        this.value = k0_2.b(new int[i]);
    }

    public MultiTypeHolder(Function1 function1) {
        this.kind = 16;
        this.value = (i_2) function1;
    }

    public MultiTypeHolder(List list) {
        this.kind = 29;
        // The list is copied, so later changes to the caller's list are not seen here.
        this.value = new ArrayList(list);
    }

    public MultiTypeHolder(n0.f_2 unused) {
        this.kind = 6;
        this.value = new AtomicInteger(0);
    }

    public MultiTypeHolder(com.bumptech.glide.i_2 glideConfig) {
        this.kind = 8;
        // The config map is copied and wrapped, so later changes to glideConfig.a are not seen and
        // writes through this map throw.
        this.value = Collections.unmodifiableMap(new HashMap(glideConfig.a));
    }

    public MultiTypeHolder(Bundle bundle) {
        this.kind = 11;
        // A null bundle is rejected with the message "data". Otherwise it is copied so caller
        // changes do not leak in.
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.value = new Bundle(bundle);
    }

    public String getLocKey(String str) {
        return getStringValue(str.concat("_loc_key"));
    }

    public Object[] readLocArgs(String str) {
        JSONArray readJsonArray = readJsonArray(str.concat("_loc_args"));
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
     * Builds a fresh array from each read and retries until h accepts it, so no update is made in
     * place. Ids outside 0..length-1 are ignored. For example, [0,0,0] with {1,5} becomes [0,1,0].
     */
    public void incrementTableIds(Set set) {
        t0_2 mutableStateFlow;
        Object value;
        int[] iArr;
        k.f(set, "tableIds");
        if (set.isEmpty()) {
            return;
        }
        do {
            mutableStateFlow = (t0_2) this.value;
            value = mutableStateFlow.getValue();
            int[] iArr2 = (int[]) value;
            int length = iArr2.length;
            iArr = new int[length];
            for (int i = 0; i < length; i++) {
                iArr[i] = set.contains(Integer.valueOf(i)) ? iArr2[i] + 1 : iArr2[i];
            }
        } while (!mutableStateFlow.h(value, iArr));
    }

    public MultiTypeHolder(int kind, byte b2) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.value = (SmallDisplaySizeQuirk) f0.a_2.a.i(SmallDisplaySizeQuirk.class);
                return;
            case 18:
                this.value = (ExtraCroppingQuirk) f0.a_2.a.i(ExtraCroppingQuirk.class);
                return;
            case 21:
                this.value = new h3.b_2();
                return;
            // Kind 24 leaves value null, and unlisted kinds get a new g1_2(11).
            case 24:
                return;
            default:
                this.value = new androidx.compose.runtime.g1_2(11);
                return;
        }
    }

    /**
     * The error is always logged, but it is dispatched only when a handler is present.
     */
    public void reportAudioSinkError(Exception exc) {
        of.b_2.u("Audio sink error", exc);
        s_2 eventDispatcher = ((m0_2) this.value).F0;
        Handler handler = (Handler) eventDispatcher.b;
        if (handler != null) {
            handler.post(new q_2(eventDispatcher, exc, 2));
        }
    }

    /**
     * Returns null when the value is missing, empty or not a JSON array.
     */
    public JSONArray readJsonArray(String str) {
        String stringValue = getStringValue(str);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return new JSONArray(stringValue);
            } catch (JSONException unused) {
                trimGcmPrefix(str);
            }
        }
        return null;
    }

    /**
     * Keeps only keys starting with "google.c.a." and the key "from"; every other key is removed.
     * It iterates the stored bundle while removing from the copy, so the set being iterated is
     * never modified.
     */
    public Bundle copyWithoutGoogleKeys() {
        Bundle bundle = new Bundle((Bundle) this.value);
        for (String str : ((Bundle) this.value).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    /**
     * True for "1" or for "true" in any case. Null or anything else gives false.
     */
    public boolean readBoolean(String str) {
        String stringValue = getStringValue(str);
        return "1".equals(stringValue) || Boolean.parseBoolean(stringValue);
    }

    public v0_2 buildImmutableMap() {
        int i = 0;
        y_2 multiMap = (y_2) this.value;
        // A null or empty map gives the shared e0_2.g instead of a new instance.
        if (multiMap == null) {
            return e0_2.g;
        }
        Set entrySet = multiMap.entrySet();
        if (entrySet.isEmpty()) {
            return e0_2.g;
        }
        x_2 entries = (x_2) entrySet;
        f1_2 mapBuilder = new f1_2(entries.b.size());
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Object key = entry.getKey();
            d2_2 g = ((r0) entry.getValue()).g();
            mapBuilder.C(key, g);
            // Sums d over all built values and passes the total with the map.
            i += g.d;
        }
        return new v0_2(mapBuilder.b(true), i);
    }

    public void appendQuery(StringBuilder sb, Iterator it) throws IOException {
        g0.b_2 queryEncoder = (g0.b_2) this.value;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(g0.b_2.d(entry.getKey()));
            sb.append((CharSequence) "=");
            sb.append(g0.b_2.d(entry.getValue()));
            // The separator a goes between entries only. {a=1, b=2} gives "a=1", separator, "b=2",
            // and an empty iterator appends nothing.
            while (it.hasNext()) {
                sb.append((CharSequence) queryEncoder.a);
                Map.Entry entry2 = (Map.Entry) it.next();
                sb.append(g0.b_2.d(entry2.getKey()));
                sb.append((CharSequence) "=");
                sb.append(g0.b_2.d(entry2.getValue()));
            }
        }
    }

    public long getMaximumVelocity(long j) {
        h3.b_2 interpolatorPair = (h3.b_2) this.value;
        // Both components must be above zero, otherwise the given value is reported. The result is
        // still computed afterwards.
        if (!(p_2.b(j) > 0.0f) || !(p_2.c(j) > 0.0f)) {
            j3.a_2.b("maximumVelocity should be a positive value. You specified=" + p_2.g(j));
        }
        return com.bumptech.glide.f_2.f(((e_2) interpolatorPair.b).b(p_2.b(j)), ((e_2) interpolatorPair.c).b(p_2.c(j)));
    }

    /**
     * Matches subclasses too. findComponent below requires the exact class, so the two can
     * disagree for a subclass.
     */
    public boolean hasComponentOfType(Class cls) {
        Iterator it = ((ArrayList) this.value).iterator();
        while (it.hasNext()) {
            if (cls.isAssignableFrom(((g1_2) it.next()).getClass())) {
                return true;
            }
        }
        return false;
    }

    public g1_2 findComponent(Class cls) {
        Iterator it = ((ArrayList) this.value).iterator();
        while (it.hasNext()) {
            g1_2 providerComponent = (g1_2) it.next();
            if (providerComponent.getClass() == cls) {
                return providerComponent;
            }
        }
        return null;
    }

    public LottieResult parseLottieStream(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        String str4 = str2 == null ? "application/json" : str2;
        a_2 itemComparator = a_2.JSON;
        LottieResult d = null;
        // The format comes from the content type or from the URL path with its query stripped. Zip
        // is checked first, then gzip, and anything else is parsed as JSON. A null content type
        // counts as JSON.
        if (!str4.contains("application/zip") && !str4.contains("application/x-zip") && !str4.contains("application/x-zip-compressed") && !str.split("\\?")[0].endsWith(".lottie")) {
            if (!str4.contains("application/gzip") && !str4.contains("application/x-gzip") && !str.split("\\?")[0].endsWith(".tgs")) {
                bb.c_2.a();
                // With a non-null str3 the stream is first written to a cache file by G and parsed
                // from there under the key str. Otherwise it is parsed directly with no cache key.
                if (str3 != null) {
                    itemComparator = a_2.JSON;
                    File writeCacheFile = ((b_2) this.value).G(str, inputStream, itemComparator);
                    d = LottieCompositionFactory.d(new FileInputStream(writeCacheFile.getAbsolutePath()), str);
                } else {
                    d = LottieCompositionFactory.d(inputStream, null);
                }
            } else {
                bb.c_2.a();
                itemComparator = a_2.GZIP;
                if (str3 != null) {
                    d = LottieCompositionFactory.d(new GZIPInputStream(new FileInputStream(((b_2) this.value).G(str, inputStream, itemComparator))), str);
                } else {
                    d = LottieCompositionFactory.d(new GZIPInputStream(inputStream), null);
                }
            }
        } else {
            bb.c_2.a();
            itemComparator = a_2.ZIP;
            if (str3 != null) {
                d = LottieCompositionFactory.g(context, new ZipInputStream(new FileInputStream(((b_2) this.value).G(str, inputStream, itemComparator))), str);
            } else {
                d = LottieCompositionFactory.g(context, new ZipInputStream(inputStream), null);
            }
        }
        // on success the temporary cache file is promoted to the final one
        if (str3 != null && d.a != null) {
            String buildCacheFileName = b_2.z(str, itemComparator, true);
            File file = new File(((b_2) this.value).D(), buildCacheFileName);
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            // A failed rename is only logged, and the parsed result is still returned.
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            bb.c_2.a();
            if (!renameTo) {
                bb.c_2.b("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return d;
    }

    /**
     * The map is created on first use. Each new key gets a builder sized for 4 values, and values
     * are appended in call order.
     */
    public void addToMultiMap(String str, String str2) {
        v_2.c(str, str2);
        y_2 multiMap = (y_2) this.value;
        if (multiMap == null) {
            multiMap = y_2.a();
            this.value = multiMap;
        }
        p0_2 valuesBuilder = (p0_2) multiMap.get(str);
        if (valuesBuilder == null) {
            s0_2 emptyList = u0_2.b;
            v_2.d(4, "expectedSize");
            valuesBuilder = new r0(4);
            y_2 multiMap2 = (y_2) this.value;
            if (multiMap2 == null) {
                multiMap2 = y_2.a();
                this.value = multiMap2;
            }
            multiMap2.put(str, valuesBuilder);
        }
        valuesBuilder.a(str2);
    }

    public void requestFocusIfPossible() {
        View view = (View) this.value;
        if (view != null) {
            View rootView = view;
            // Text editors, and any view in edit mode, request focus themselves. Otherwise the
            // root's focused view is used, falling back to the content view. The post happens only
            // when that target has window focus.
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
            rootView.post(new com.google.android.material.bottomappbar.a_2(rootView, 2));
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is. The return
        // type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
