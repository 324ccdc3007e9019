/*
 * Runs one of many deferred actions against a single stored target, chosen by an integer kind, so
 * each action can be posted to a handler, view or executor as a plain Runnable. The constructors
 * set kind and target once. run() switches on the kind, casts the target to the type that branch
 * expects and acts on it, so a mismatched pair fails with ClassCastException. Several branches
 * reach private members of media3, CameraX, zxing and Compose by name through LibraryMembers, and
 * disappearEvent builds a Compose content-capture event through reflection. Kinds outside 0 to 28
 * fall to the default branch, which releases a wake lock.
 */
package app.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.bandwidth.BandwidthTracker;
import app.bandwidth.NetworkListener;
import app.bandwidth.PercentileWindow;
import app.camera.PendingOperation;
import app.capture.CameraHandle;
import app.capture.CameraStateCallback;
import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.imageanalysis.AnalyzerHolder;
import app.imageanalysis.CameraUseCase;
import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;
import java.util.List;
import app.media.StringUtil;
import app.message.InsetsListener;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import app.player.PlaybackController;
import app.player.PlaybackQueue;
import app.player.PlaybackRenderer;
import app.registry.Registration;
import app.registry.RegistrationListener;
import app.scheduler.SchedulerTask;
import app.scheduler.TaskScheduler;
import app.service.ServiceClient;
import app.support.TaggedHolder;
import app.wrapper.LibraryMembers;
import app.support3.NetworkChangeTask;
import app.support3.PlatformInfo;
import app.swipe.SettleTask;
import app.transition.DetachedView;
import app.util.TargetHolder;
import app.widget.DragHelper;

import com.google.android.material.listitem.ListItemLayout;
import com.journeyapps.barcodescanner.CameraPreview;
import com.alnonia.mss.sdk.FeedbackActivity;
import com.sc.next.android.audio.ServiceConnectionState;


import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch of run(): 0 to 28 each have their own case, and every other value takes
     * the default wake-lock release.
     */
    public final int kind;
    /**
     * Acted on by run(); its runtime type must match the cast in the branch for kind, e.g. kind 2
     * needs a ProgressBar and kind 17 a Future.
     */
    public final Object target;

    /**
     * Always builds kind 1, which delivers a media3 PlayerMessage; the dispatcher argument is not
     * stored.
     */
    public DeferredTask(Object dispatcher, PlayerMessage message) {
        this.kind = 1;
        this.target = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the fallback of the OnBackPressedDispatcher that LazyFactory builds,
                // so it runs when no enabled back callback handles the press.
                BaseFragment.runFallback((BaseFragment) this.target);
                return;
            case 1:
                PlayerMessage message = (PlayerMessage) this.target;
                try {
                    // Lets the checked exception be caught below.
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    // Synchronizes with the thread that posted the message.
                    synchronized (message) {}
                    try {
                        // The message's target receives the message's own type and payload on
                        // whatever thread runs this task.
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // In finally, so the message is marked processed even when handleMessage
                        // throws; the true argument records it as delivered.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    // A checked playback error is logged and rethrown unchecked, because run()
                    // can't declare it.
                    androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                ProgressBar progressBar = (ProgressBar) this.target;
                // Progress is reset so a later show starts at zero.
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                return;
            case 3:
                ServiceClient task = (ServiceClient) this.target;
                task.dispatch(task.getSession(), 1028, new InsetsListener(24));
                task.callbacks.flush();
                return;
            case 4:
                ServiceConnectionState state = (ServiceConnectionState) this.target;
                CallbackToFutureAdapter.Completer pending = (CallbackToFutureAdapter.Completer) state.connection;
                // The completer is completed with null once and then dropped from the state, so
                // running this again finds null and does nothing.
                if (pending != null) {
                    pending.set(null);
                    state.connection = null;
                    return;
                }
                return;
            case 5:
                ((PlaybackController) this.target).listener.onUpdate();
                return;
            case 6:
                ((PlaybackQueue) this.target).pendingCount--;
                return;
            case 7:
                PlaybackRenderer.refresh((PlaybackRenderer) this.target);
                return;
            case 8:
                // CameraX's non-blocking analyzer (ImageAnalysisNonBlockingAnalyzer, package-private):
                // its lock, posted and cached images and image handler reached by name
                Object holder = this.target;
                // Both image fields change under the analyzer's own mLock, so the posted and
                // cached slots are updated as one step.
                synchronized (LibraryMembers.get(holder, "mLock")) {
                    LibraryMembers.set(holder, "mPostedImage", null);
                    androidx.camera.core.ImageProxy imageToClose = (androidx.camera.core.ImageProxy) LibraryMembers.get(holder, "mCachedImage");
                    if (imageToClose != null) {
                        // The cached field is nulled before the callback, so the same image is not
                        // handed on a second time by a later run.
                        LibraryMembers.set(holder, "mCachedImage", null);
                        LibraryMembers.call(holder.getClass(), holder, "onValidImageAvailable", new Class[]{androidx.camera.core.ImageProxy.class}, imageToClose);
                    }
                }
                return;
            case 9:
                ((CameraUseCase) this.target).update();
                return;
            case 10:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                // The surface is read before anything is released so listeners can be told which
                // surface is going away.
                Surface surface = (Surface) LibraryMembers.get(sphericalGLSurfaceView, "surface");
                if (surface != null) {
                    // Listeners are notified while the surface is still unreleased, and are
                    // skipped entirely when no surface exists.
                    for (SphericalGLSurfaceView.VideoSurfaceListener surfaceListener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) LibraryMembers.get(sphericalGLSurfaceView, "videoSurfaceListeners")) {
                        surfaceListener.onVideoSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = (SurfaceTexture) LibraryMembers.get(sphericalGLSurfaceView, "surfaceTexture");
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a second run finds null and releases nothing again.
                LibraryMembers.set(sphericalGLSurfaceView, "surfaceTexture", null);
                LibraryMembers.set(sphericalGLSurfaceView, "surface", null);
                return;
            case 11:
                // zxing's rotation callback (CameraPreview's anonymous RotationCallback) posts this:
                // the preview it belongs to re-checks its rotation (rotationChanged, private, by name)
                LibraryMembers.call(CameraPreview.class, (CameraPreview) LibraryMembers.get(this.target, "this$0"), "rotationChanged", new Class[0]);
                return;
            case 12:
                ((TaggedHolder) ((AnalyzerHolder) this.target).delegate).getClass();
                return;
            case 13:
                ((PendingOperation) this.target).finish();
                return;
            case 14:
                TaskScheduler scheduler = ((SchedulerTask) this.target).scheduler;
                scheduler.scheduled = false;
                scheduler.runPending();
                return;
            case 15:
                CameraStateCallback playbackStage = (CameraStateCallback) this.target;
                // Reset with false only from state 4; any other state makes the task a no-op.
                if (playbackStage.camera.state == 4) {
                    playbackStage.camera.reset(false);
                    return;
                }
                return;
            case 16:
                TargetHolder targetHolder = (TargetHolder) this.target;
                // Retry happens only while the handle's state is 9; any other state ignores the
                // task.
                if (((CameraHandle) targetHolder.target).state == 9) {
                    ((CameraHandle) targetHolder.target).retry();
                    return;
                }
                return;
            case 17:
                ((java.util.concurrent.Future) this.target).cancel(true);
                return;
            case 18:
                View view = ((DetachedView) this.target).view;
                ViewParent parent = view.getParent();
                // A view with no parent, or with a parent that isn't a ViewGroup, is left where it
                // is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 19:
                Registration item = (Registration) this.target;
                // The removed flag makes this idempotent: the listener is told and the registry
                // entry dropped at most once, even if the task runs twice.
                if (!item.removed) {
                    RegistrationListener itemListener = item.listener;
                    if (itemListener != null) {
                        // A registration without a listener is still removed from the registry and
                        // marked removed.
                        itemListener.onRemoved(item.key);
                    }
                    item.registry.registrations.remove(item);
                    item.removed = true;
                }
                return;
            case 20:
                ((com.google.android.exoplayer2.drm.AppDrmSession) this.target).e(null);
                return;
            case 21:
                SettleTask venueItem = (SettleTask) this.target;
                // Cleared first so the repost check below can queue the runnable again.
                venueItem.posted = false;
                ListItemLayout layout = (ListItemLayout) venueItem.layout;
                DragHelper dragHelper = layout.a;
                // While the drag helper still advances, the runnable is posted back to the layout,
                // guarded by posted so it waits in the queue at most once.
                if (dragHelper != null && dragHelper.advance()) {
                    int x = venueItem.x;
                    int y = venueItem.y;
                    venueItem.x = x;
                    venueItem.y = y;
                    if (!venueItem.posted) {
                        layout.post((DeferredTask) venueItem.runnable);
                        venueItem.posted = true;
                    }
                } else if (layout.k == 2) {
                    layout.h(venueItem.x, venueItem.y);
                }
                return;
            case 22:
                AndroidComposeViewAccessibilityDelegateCompat entity = (AndroidComposeViewAccessibilityDelegateCompat) this.target;
                Trace.beginSection("measureAndLayout");
                try {
                    // Layout runs before the semantics check so the check sees current positions.
                    // Each trace section is closed in finally.
                    // AndroidComposeView's class file is unreadable to javac: its view is laid out by name
                    Object composeView = LibraryMembers.get(entity, "view");
                    LibraryMembers.call(composeView.getClass(), composeView, "measureAndLayout", new Class[]{boolean.class}, true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    LibraryMembers.call(AndroidComposeViewAccessibilityDelegateCompat.class, entity, "checkForSemanticsChanges", new Class[0]);
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps finish; an exception in either step leaves it set.
                LibraryMembers.set(entity, "checkingForSemanticsChanges", false);
                return;
            case 23:
                ((ScheduledFuture) this.target).cancel(true);
                return;
            case 24:
                ((CallbackToFutureAdapter.Completer) this.target).set(null);
                return;
            case 25:
                // media3's noisy-audio receiver (AudioBecomingNoisyManager's, package-private): the
                // manager's registered flag and the receiver's listener (the player's, which pauses
                // for the becoming-noisy reason) by name
                Object monitor = this.target;
                // Reads the enclosing manager's receiverRegistered flag; once that is false, an
                // event still in the queue is dropped.
                if ((Boolean) LibraryMembers.get(LibraryMembers.get(monitor, "this$0"), "receiverRegistered")) {
                    Object listener = LibraryMembers.get(monitor, "listener");
                    LibraryMembers.call(listener.getClass(), listener, "onAudioBecomingNoisy", new Class[0]);
                    return;
                }
                return;
            case 26:
                // Compose's content-capture manager: its private state, and its view (whose class
                // file javac can't read), reached by name
                AndroidContentCaptureManager aiManager = (AndroidContentCaptureManager) this.target;
                // Everything below runs only while content capture is enabled; otherwise the task
                // returns without laying out or comparing nodes.
                boolean messageLoader = aiManager.isEnabled$ui_release();
                Object hostView = LibraryMembers.get(aiManager, "view");
                if (messageLoader) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        // Layout is forced first so the semantics nodes compared below reflect
                        // current positions.
                        LibraryMembers.call(hostView.getClass(), hostView, "measureAndLayout", new Class[]{boolean.class}, true);
                        MutableIntObjectMap previousIds = (MutableIntObjectMap) LibraryMembers.get(aiManager, "previousSemanticsNodes");
                        int[] elements = previousIds.keys;
                        long[] metadata = previousIds.metadata;
                        // Each 64-bit metadata word covers a group of eight slots, and lastGroup
                        // is the last group walked: a length of 3 walks groups 0 and 1, and a
                        // length below 2 skips the walk.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            // Walk the set's metadata words; a byte below 0x80 marks an occupied slot.
                            // Ids that are no longer present get a disappear event.
                            while (true) {
                                long word = metadata[group];
                                // A word is skipped when every byte has bit 7 set and bit 0 clear,
                                // since no such byte can mark an occupied slot.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 slots for each group before lastGroup and 7 for
                                    // lastGroup: with group 1 and lastGroup 1, ~0 >>> 31 is 1, so
                                    // 7; with group 0, ~(-1) is 0, so 8.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((0xffL & word) < 128L) {
                                            // Slot s of group g maps to key index g*8+s, e.g.
                                            // group 2, slot 3 is key 19.
                                            int id = elements[(group << 3) + slot];
                                            // Each previous id missing from the current nodes
                                            // queues a disappear event stamped with the current
                                            // snapshot's time, and offers Unit to
                                            // boundsUpdateChannel without suspending.
                                            if (!aiManager.getCurrentSemanticsNodes$ui_release().contains(id)) {
                                                ((List) LibraryMembers.get(aiManager, "bufferedEvents")).add(disappearEvent(id, (Long) LibraryMembers.get(aiManager, "currentSemanticsNodesSnapshotTimestampMillis")));
                                                ((SendChannel) LibraryMembers.get(aiManager, "boundsUpdateChannel")).offer(Unit.INSTANCE);
                                            }
                                        }
                                        // Shifts the next slot's byte into the low eight bits for
                                        // the occupancy test.
                                        word >>= 8;
                                    }
                                    // Only lastGroup has a short count, so the walk ends after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            SemanticsNode root = ((SemanticsOwner) LibraryMembers.call(hostView.getClass(), hostView, "getSemanticsOwner", new Class[0])).getUnmergedRootSemanticsNode();
                            Object previousRoot = LibraryMembers.get(aiManager, "previousSemanticsRoot");
                            // The second parameter type for the lookup is previousRoot's runtime
                            // class, or Object when there is no previous root.
                            LibraryMembers.call(AndroidContentCaptureManager.class, aiManager, "sendContentCaptureAppearEvents", new Class[]{SemanticsNode.class, previousRoot == null ? Object.class : previousRoot.getClass()}, root, previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current nodes' property changes are sent, then they become the
                        // baseline for the next check.
                        LibraryMembers.call(AndroidContentCaptureManager.class, aiManager, "checkForContentCapturePropertyChanges", new Class[]{IntObjectMap.class}, aiManager.getCurrentSemanticsNodes$ui_release());
                        LibraryMembers.call(AndroidContentCaptureManager.class, aiManager, "updateSemanticsCopy", new Class[0]);
                        // Cleared only on this enabled path, after the new baseline is stored.
                        LibraryMembers.set(aiManager, "checkingForSemanticsChanges", false);
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            case 27:
                ScrollView scrollView = (ScrollView) this.target;
                int ignored = FeedbackActivity.DEFAULT_VALUE;
                // Scrolls to the bottom.
                scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            case 28:
                NetworkChangeTask wmTelcoSlicesInfo = (NetworkChangeTask) this.target;
                // When the listener is gone and get returns null, the network change is ignored.
                NetworkListener networkListener = (NetworkListener) wmTelcoSlicesInfo.listenerRef.get();
                if (networkListener != null) {
                    int networkType = wmTelcoSlicesInfo.monitor.getNetworkType();
                    BandwidthTracker fqdn = networkListener.tracker;
                    // All tracker fields below change under the tracker's lock, so the reset is
                    // one step for any other code that locks the tracker.
                    synchronized (fqdn) {
                        int previousType = fqdn.networkType;
                        // Acts only when the previous type is 0 or the tracker resets on change,
                        // and only when the type differs or no country is known: previous 0 and
                        // new 2 proceeds, while previous 3 and new 3 with a country set does
                        // nothing.
                        if ((previousType == 0 || fqdn.resetOnNetworkChange) && (previousType != networkType || fqdn.countryCode == null)) {
                            fqdn.networkType = networkType;
                            // Types 0, 1 and 8 only record the new type; the estimate, samples and
                            // window are kept.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (fqdn.countryCode == null) {
                                    Context context = fqdn.context;
                                    String platformName = PlatformInfo.NAME;
                                    String countryCode;
                                    TelephonyManager systemService;
                                    String networkCountryIso;
                                    // The country comes from the network's ISO code when a
                                    // context, a telephony service and a non-empty code all exist,
                                    // and from the default locale otherwise; once set it is not
                                    // looked up again.
                                    if (context != null
                                            && (systemService = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                                        countryCode = StringUtil.normalize(networkCountryIso);
                                    } else {
                                        countryCode = StringUtil.normalize(Locale.getDefault().getCountry());
                                    }
                                    fqdn.countryCode = countryCode;
                                }
                                // The estimate for the new type is set before the sample report so
                                // the report carries it.
                                fqdn.estimate = fqdn.initialEstimate(networkType);
                                fqdn.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Elapsed time since sampleStartMs counts only while transfers are
                                // active, else 0: a start at 1000 ms, now 1600 ms and one active
                                // transfer report 600 ms with the bytes so far.
                                fqdn.reportSample(fqdn.activeTransfers > 0 ? (int) (elapsedRealtime - fqdn.sampleStartMs) : 0, fqdn.sampleBytes, fqdn.estimate);
                                // Sampling restarts from now with zero bytes, and the totals and
                                // percentile window are emptied so data from the old network
                                // doesn't feed the new estimate.
                                fqdn.sampleStartMs = elapsedRealtime;
                                fqdn.sampleBytes = 0L;
                                fqdn.totalBytes = 0L;
                                fqdn.totalElapsedMs = 0L;
                                PercentileWindow window = fqdn.window;
                                window.samples.clear();
                                window.order = -1;
                                window.nextIndex = 0;
                                window.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            default:
                TaggedHolder job = (TaggedHolder) this.target;
                // The wake lock is released under the holder's lock, and a null secondary is
                // skipped.
                synchronized (job) {
                    PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) job.secondary;
                    if (wakeLock != null) {
                        wakeLock.release();
                    }
                }
                return;
        }
    }

    public DeferredTask(Object task, int i) {
        this.kind = i;
        this.target = task;
    }

    /** Compose's content-capture event for a view that disappeared (its event classes are package-private). */
    private static Object disappearEvent(int id, long timestamp) {
        try {
            // The constructor is found by its four parameter types and made accessible; the event
            // type is the VIEW_DISAPPEAR constant and the view structure is null.
            Class type = Class.forName("androidx.compose.ui.contentcapture.ContentCaptureEventType");
            java.lang.reflect.Constructor event = Class.forName("androidx.compose.ui.contentcapture.ContentCaptureEvent")
                    .getDeclaredConstructor(int.class, long.class, type, androidx.compose.ui.platform.coreshims.ViewStructureCompat.class);
            event.setAccessible(true);
            return event.newInstance(id, timestamp, Enum.valueOf(type, "VIEW_DISAPPEAR"), null);
        } catch (ReflectiveOperationException e) {
            // Any lookup or construction failure surfaces unchecked and ends the content-capture
            // pass in run().
            throw new IllegalStateException(e);
        }
    }
}
