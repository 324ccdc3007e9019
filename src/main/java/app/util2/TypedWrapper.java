/*
 * Adapts a single untyped target object to many callback, listener and configuration interfaces,
 * with an int kind recording which object a constructor stored. Each interface method casts target
 * to the type it expects, so a method only works on an instance built with the matching target.
 * Static helpers name, locate and write network cache files under the app cache directory. Image
 * reader methods forward to an ImageReaderHandle and wrap returned images with their size and
 * timestamp. Callback methods forward to menus, insets, camera sessions, pending tasks or
 * continuations, and onSuccess and onFailure branch on kind 6.
 */
package app.util2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.v0_2;
import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.o_2;
import androidx.appcompat.view.menu.z_2;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.compose.runtime.v_2;

import animation.AnimVector;
import animation.AnimationDefaults;
import animation.FloatSpec;
import animation.SelectContactClickListener;

import app.imageanalysis.ImageAnalysisCase;
import app.imageanalysis.ImageProxy;
import app.imageanalysis.SizedImageProxy;
import app.pool.PoolConsumer;

import availability.ConstantState;
import availability.LoadedStateUpdater;

import buffers.ByteArrayPool;
import buffers.ByteArrayPools;
import buffers.ByteStreamReader;
import buffers.PoolLimits;

import callbacks.ValueConsumer;

import camera.CaptureSessionHolder;

import cameraconfig.AnalysisConfig;
import cameraconfig.CaptureType;
import cameraconfig.CaseConfig;
import cameraconfig.ConfigBuilder;
import cameraconfig.ConfigOption;
import cameraconfig.ImageAvailableListener;
import cameraconfig.ImageReaderSource;
import cameraconfig.ImageSource;
import cameraconfig.MutableConfig;
import cameraconfig.MutableOptions;
import cameraconfig.Options;
import cameraconfig.SurfaceHandle;
import cameraconfig.TagBundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.InitialPaddingInsetsListener;
import com.google.android.material.internal.RelativePadding;
import com.google.crypto.tink.internal.r_2;

import coroutines.ResultContinuation;

import emoji.EmojiLoader;

import encoding.Charsets;

import fonts.BoundState;

import futures.FutureCallback;

import gesture.InsetsState;

import helpers.ContextHelper;

import holders.ContextHolder;

import imageinfo.ImmutableInfo;

import imagereader.ImageReaderHandle;

import listeners.ListenerAdapter;

import metrics.NetworkTypeUpdater;

import quirks.DeviceQuirkList;

import results.Failures;

import session.CameraSession;

import spec.FloatVectorSpec;

import springspec.ThresholdSpec;

import states.AnimationState;

import strings.Concat;

import targetconfig.CameraImageInfo;
import targetconfig.TargetOptions;

import tasks.PendingTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class TypedWrapper implements z_2, MenuItemHoverListener, FutureCallback, BoundState, InitialPaddingInsetsListener, ValueConsumer, OnFailureListener, SelectContactClickListener, ConfigBuilder, ImageReaderSource, ImageSource {
    public int kind;
    public Object target;

    /**
     * Sets only kind and leaves target null, so any method that casts target fails until it is
     * assigned.
     */
    public TypedWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    private final void onError(Throwable throwable) {
    }

    /**
     * A null image maps to null, so the acquire methods pass an empty reader result through;
     * otherwise the image keeps its own width, height and timestamp and gets the empty tag bundle.
     */
    public static SizedImageProxy toCameraImage(ImageProxy image) {
        if (image == null) {
            return null;
        }
        TagBundle tags = TagBundle.EMPTY;
        return new SizedImageProxy(image, new Size(image.getWidth(), image.getHeight()),
                new CameraImageInfo(new ImmutableInfo(null, tags, image.getImageInfo().getTimestamp())));
    }

    // Builds the cache file name; names too long for the file system are replaced by their MD5 hash.
    public static String cacheFileName(String url, FileExtension extension, boolean temp) {
        // The temp flag puts ".temp" in front of the extension, so a temp name and its final name
        // differ only in the suffix.
        String suffix = extension.extension;
        if (temp) {
            suffix = ".temp".concat(suffix);
        }
        String name = url.replaceAll("\\W+", "");
        // The name plus suffix must fit in 242 characters; a 5-character suffix leaves 237, and
        // the temp prefix takes 5 more.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            int i = 0;
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without an MD5 provider the name is cut to the allowed length rather than
                // hashed.
                name = name.substring(0, maxLength);
                return Concat.join("lottie_cache_", name, suffix);
            }
            byte[] hash = digest.digest(name.getBytes());
            StringBuilder builder = new StringBuilder();
            // MD5 yields 16 bytes, each formatted as two lowercase hex digits, so a hashed name is
            // always 32 characters long.
            for (; i < hash.length; i++) {
                builder.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            name = builder.toString();
        }
        return Concat.join("lottie_cache_", name, suffix);
    }

    /**
     * Checks the JSON, ZIP and GZIP names in that order and returns the first file that exists, or
     * null if none does; only final names are checked, never temp ones.
     */
    public File findCachedFile(String url) {
        File jsonFile = new File(getNetworkCacheDir(), cacheFileName(url, FileExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), cacheFileName(url, FileExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getNetworkCacheDir(), cacheFileName(url, FileExtension.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    /**
     * A loader already in state 1 gets a constant true state; otherwise a mutable state starts at
     * false and is handed to a LoadedStateUpdater registered as the loader's init callback.
     */
    public State getEmojiLoadedState() {
        EmojiLoader loader = EmojiLoader.get();
        if (loader.getLoadState() == 1) {
            return new ConstantState(true);
        }
        MutableState state = v_2.x(Boolean.FALSE);
        loader.registerInitCallback(new LoadedStateUpdater(state, this));
        return state;
    }

    public File getNetworkCacheDir() {
        // Needs a target that is a ContextHolder; each call checks and creates the directory
        // again.
        Context context = (Context) ((ContextHolder) target).context;
        File dir = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is removed first, since mkdirs cannot create a
        // directory over it.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // Returns the reader's buffer to the shared pool while the pool is under its size limit.
    public void releaseBuffer() {
        // Needs a ByteStreamReader target, as stored by the InputStream constructor.
        ByteStreamReader reader = (ByteStreamReader) target;
        ByteArrayPool pool = ByteArrayPools.INSTANCE;
        byte[] array = reader.buffer.array();
        // Pool size is read and updated under the pool's lock, so concurrent releases see each
        // other's changes.
        synchronized (pool) {
            int size = pool.size;
            // When the array would push the pool to or past MAX_TOTAL, it is simply not added.
            if (array.length + size < PoolLimits.MAX_TOTAL) {
                pool.size = size + array.length / 2;
                pool.arrays.addLast(array);
            }
        }
    }

    public void removeActivity(Activity activity) {
        // Needs a NetworkTypeUpdater target, as the int constructor stores for kinds other than
        // 18, 24 and 28.
        NetworkTypeUpdater tracker = (NetworkTypeUpdater) target;
        ArrayList activityRefs = (ArrayList) tracker.activityRefs;
        int size = activityRefs.size();
        int i = 0;
        // The size is read once; this is valid because the loop stops right after the only
        // removal.
        while (i < size) {
            Object item = activityRefs.get(i);
            i++;
            Reference reference = (WeakReference) item;
            // Weak references are compared by referent identity, and only the first match is
            // removed.
            if (reference.get() == activity) {
                activityRefs.remove(reference);
                break;
            }
        }
        // The frame metrics listener is removed from the window even when no reference matched.
        activity.getWindow().removeOnFrameMetricsAvailableListener((androidx.core.app.g_2) tracker.frameListener);
    }

    /**
     * Copies the stream in 1 KB chunks into the temp-named cache file and returns it; the method
     * closes both the output and the given input stream, even when a read or write throws.
     */
    public File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(url, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        return -1;
    }

    @Override
    public void close() {
        ((ImageReaderHandle) target).close();
    }

    @Override
    public long getDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return ((FloatVectorSpec) target).getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public List getCues(long time) {
        // Returns the target list itself for any time.
        return (List) target;
    }

    @Override
    public SizedImageProxy acquireImage() {
        return toCameraImage(((ImageReaderHandle) target).acquireImage());
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderHandle) target).getMaxImages();
    }

    @Override
    public int getHeight() {
        return ((ImageReaderHandle) target).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderHandle) target).getSurface();
    }

    @Override
    public int getWidth() {
        return ((ImageReaderHandle) target).getWidth();
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((ImageReaderHandle) target).clearOnImageAvailableListener();
    }

    @Override
    public MutableConfig getMutableConfig() {
        return (MutableOptions) target;
    }

    @Override
    public long getDuration(int index) {
        return 0L;
    }

    @Override
    public void consume(Object object) {
        ((PoolConsumer) this.target).accept(object);
    }

    @Override
    public AnimVector getValueFromNanos(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return ((FloatVectorSpec) target).getValueFromNanos(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public InsetsState n(View view, InsetsState windowInsetsCompat, RelativePadding padding) {
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        if (bottomAppBar.m) {
            bottomAppBar.s = windowInsetsCompat.getBottomInset();
        }
        boolean leftChanged = false;
        boolean rightChanged = false;
        if (bottomAppBar.n) {
            leftChanged = bottomAppBar.u != windowInsetsCompat.getLeftInset();
            bottomAppBar.u = windowInsetsCompat.getLeftInset();
        }
        if (bottomAppBar.o) {
            rightChanged = bottomAppBar.t != windowInsetsCompat.getRightInset();
            bottomAppBar.t = windowInsetsCompat.getRightInset();
        }
        if (!leftChanged && !rightChanged) {
            return windowInsetsCompat;
        }
        // Both animators d and c are cancelled before l and k run, and this happens only when a
        // left or right value changed.
        Animator animator = bottomAppBar.d;
        if (animator != null) {
            animator.cancel();
        }
        Animator secondAnimator = bottomAppBar.c;
        if (secondAnimator != null) {
            secondAnimator.cancel();
        }
        bottomAppBar.l();
        bottomAppBar.k();
        return windowInsetsCompat;
    }

    @Override
    public void onCloseMenu(o_2 menu, boolean allMenusAreClosing) {
        ((l0_2) this.target).q(menu);
    }

    /**
     * The exception passed in is not forwarded; the continuation always resumes with a failure
     * carrying the fixed message GEO_NOT_AVAILABLE.
     */
    @Override
    public void onFailure(Exception exception) {
        ((ResultContinuation) this.target).resumeWith(Failures.createFailure(new RuntimeException("GEO_NOT_AVAILABLE")));
    }

    @Override
    public void onItemHoverEnter(o_2 menu, MenuItem menuItem) {
        i_2 popup = (i_2) this.target;
        Handler handler = popup.g;
        h_2 noMenu = null;
        // A null token clears every pending callback on the handler, including those posted for
        // other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.i;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            // The linear search leaves index at -1 when no showing entry has the hovered menu as
            // b; the method then posts nothing.
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((h_2) showingMenus.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // For three showing entries with the hover at index 1, the next entry is index 2; a hover
        // on the last entry passes null instead.
        index++;
        h_2 nextMenu = index < showingMenus.size() ? (h_2) showingMenus.get(index) : noMenu;
        // The hovered menu is the token, so onItemHoverExit can cancel exactly this posting with
        // removeCallbacksAndMessages(menu).
        handler.postAtTime(new g_2(this, nextMenu, menuItem, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onItemHoverExit(o_2 menu, MenuItem menuItem) {
        ((i_2) this.target).g.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onOpenSubMenu(o_2 menu) {
        Window.Callback callback = ((l0_2) this.target).l.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void onSuccess(Object object) {
        if (this.kind != 6) {
            PendingTask task = (PendingTask) this.target;
            task.run();
        }
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderHandle) target).getImageFormat();
    }

    @Override
    public AnimVector getVelocityFromNanos(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return ((FloatVectorSpec) target).getVelocityFromNanos(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public CaseConfig getCaseConfig() {
        return new AnalysisConfig(Options.from((MutableOptions) target));
    }

    @Override
    public void addListener(ImageAvailableListener listener, Executor executor) {
        ((ImageReaderHandle) target).addListener(new ListenerAdapter(7, this, listener), executor);
    }

    @Override
    public AnimVector getEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return ((FloatVectorSpec) target).getEndVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public SizedImageProxy acquireLatestImage() {
        return toCameraImage(((ImageReaderHandle) target).acquireLatestImage());
    }

    // Keeps only the first state registered for each leading timestamp.
    public void addState(AnimationState state) {
        Map states = (LinkedHashMap) target;
        long[] timestamps = state.timestamps;
        if (timestamps.length > 0 && !states.containsKey(timestamps[0])) {
            states.put(state.timestamps[0], state);
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        com.google.android.material.internal.d_2 textHelper = (com.google.android.material.internal.d_2) this.target;
        if (textHelper.z(typeface)) {
            textHelper.l(false);
        }
    }

    /**
     * General constructor; kind must match the type of target the called methods cast to.
     */
    public TypedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Throwable e) {
        if (kind != 6) {
            return;
        }
        CameraSession session = (CameraSession) target;
        // Surfaces are released under the session lock and the list is nulled, so a later pass
        // over the same session releases nothing twice.
        synchronized (session.lock) {
            List surfaces = session.configuredSurfaces;
            if (surfaces != null) {
                for (SurfaceHandle surface : (List<SurfaceHandle>) surfaces) {
                    surface.release();
                }
                session.configuredSurfaces = null;
            }
        }
        // Runs only after the surfaces are released: the state callback is told the session
        // closed, then k runs on the attach state, and the session leaves its set under lock b.
        session.stateCallback.onClosed();
        r_2 attachState = session.attachState;
        attachState.k(session);
        synchronized (attachState.b) {
            ((LinkedHashSet) attachState.e).remove(session);
        }
    }

    public TypedWrapper(Context context) {
        this.kind = 26;
        ContextHelper helper = new ContextHelper(context, 0);
        this.target = helper;
    }

    /**
     * Kind 17 stores the quirk's field a, or null when the list has no AeFpsRangeLegacyQuirk.
     */
    public TypedWrapper(QuirkList quirks) {
        this.kind = 17;
        AeFpsRangeLegacyQuirk quirk = (AeFpsRangeLegacyQuirk) quirks.find(AeFpsRangeLegacyQuirk.class);
        if (quirk == null) {
            this.target = null;
        } else {
            this.target = quirk.a;
        }
    }

    public TypedWrapper(CameraCaptureSession session) {
        this.kind = 12;
        this.target = new CaptureSessionHolder(session, null);
    }

    /**
     * Kind 18 stores the device's ExtraCroppingQuirk lookup result, kind 24 starts from empty
     * options, and kind 28 an empty ordered map; any other kind gets a NetworkTypeUpdater.
     */
    public TypedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18: {
                ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) DeviceQuirkList.ALL.find(ExtraCroppingQuirk.class);
                this.target = quirk;
                return;
            }
            case 24:
                initImageAnalysisConfig(MutableOptions.create());
                return;
            case 28:
                this.target = new LinkedHashMap<>();
                return;
            default:
                this.target = new NetworkTypeUpdater(1);
                return;
        }
    }

    /**
     * Kind 19 wraps the stream in a ByteStreamReader with the default charset; releaseBuffer
     * expects this target.
     */
    public TypedWrapper(InputStream stream) {
        this.kind = 19;
        this.target = new ByteStreamReader(stream, Charsets.DEFAULT);
    }

    /**
     * Kind 20 uses a ThresholdSpec when a vector is given and a v0_2 built from the value alone
     * when it is null, wrapped as a FloatVectorSpec for the animation methods.
     */
    public TypedWrapper(float value, AnimVector vector) {
        this.kind = 20;
        int[] table = AnimationDefaults.TABLE;
        FloatSpec spec = vector != null ? new ThresholdSpec(value, vector) : new v0_2(value);
        this.target = new FloatVectorSpec(spec);
    }

    public TypedWrapper(MutableOptions options) {
        // Sets kind to 24 through the helper, so this constructor needs no kind argument.
        initImageAnalysisConfig(options);
    }

    // Marks the options as an image analysis config and fills in a unique target name when none is set.
    private void initImageAnalysisConfig(MutableOptions options) {
        this.kind = 24;
        this.target = options;
        ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;
        try {
            // retrieveOption throws IllegalArgumentException for an absent option, which here just
            // means the option is unset.
            targetClass = options.retrieveOption(targetClassOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        Class configuredClass = (Class) targetClass;
        // An unset target class is accepted; any class other than ImageAnalysisCase throws.
        if (configuredClass != null && !configuredClass.equals(ImageAnalysisCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        }
        ((MutableOptions) this.target).insertOption(CaseConfig.CAPTURE_TYPE_OPTION, CaptureType.IMAGE_ANALYSIS);
        MutableOptions config = (MutableOptions) this.target;
        config.insertOption(TargetOptions.TARGET_CLASS, ImageAnalysisCase.class);
        ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
        try {
            targetName = config.retrieveOption(targetNameOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        if (targetName == null) {
            // A random UUID suffix gives each config that has no name a distinct one, e.g. the
            // canonical class name, a dash, then 36 UUID characters.
            String name = ImageAnalysisCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            config.insertOption(TargetOptions.TARGET_NAME, name);
        }
    }
}
