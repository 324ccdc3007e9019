/*
 * Bundles many unrelated single-method callbacks into one class. The int kind picks which body
 * runs in the methods that switch on it, and target holds the one object that body works on, cast
 * to the type it expects. The work covers ranking codec formats, checking resolved capture
 * surfaces, creating Gson instances, pruning and summarising a SQLite event store, turning a
 * result Bundle into a string or an IOException, answering permission results, and relaying media
 * session calls. Methods that do not switch ignore kind. A kind that does not match target's real
 * type shows up only as a ClassCastException when the callback runs.
 */
package app.core;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.media3.session.c3_2;
import androidx.media3.session.k0_2;
import androidx.media3.session.l0_2;
import androidx.media3.session.m2_2;
import androidx.media3.session.o2_2;
import androidx.media3.session.q2_2;
import androidx.media3.session.u0_2;
import androidx.media3.session.v0_2;
import androidx.media3.session.w2_2;
import androidx.media3.session.y1;

import adapters.FileChooserItemAdapter;

import app.imageanalysis.ImageProxy;

import builder.MetricsBuilder;

import callback.ValueConsumer;

import camera.CameraController;
import camera.CaptureSession;
import camera.ZslImageCapture;

import camerafutures.AsyncTransform;
import camerafutures.FailedFuture;
import camerafutures.FutureUtils;

import cameraimpl.ClosedSurfaceException;
import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderSource;
import cameraimpl.ManagedSurface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.belrazo.binder.ui.base.MXActivity;
import com.sc.next.android.jshandler.NotificationJsHandler;
import com.sc.next.android.jshandler.PermissionStatus;
import com.sc.securewebview.jsbridge.CallBackFunction;

import common.ListUtils;

import concurrent.FutureResult;
import concurrent.ImmediateResult;

import errors.ExceptionUtils;

import eventstore.SqliteEventStore;

import format.TrackFormat;

import futures.CompleterResolver;
import futures.ResultCompleter;

import guard.GuardedTask;

import insets.InsetsListener;
import insets.WindowInsetsData;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import ktsupport.Intrinsics;

import metrics.ClientMetrics;
import metrics.DropReason;

import playback.PlaybackEvent;
import playback.PlaybackInfo;

import reflection.ReflectionUtils;

import result.ResultCallback;

import transport.TransportTarget;

import uploader.Uploader;

import widget.TooltipSupport;

import app.tnc.ui.TncTabsDialogFragment;

/**
 * One instance serves only the interface method that matches how it was built. Every other method
 * would cast target to a type it does not have.
 */
public final class RequestAction implements Ranker, u0_2, o2_2, ValueConsumer, m2_2, GuardedTask, CompleterResolver, AsyncTransform, ImageAvailableListener, com.google.android.material.internal.b_2, com.google.android.material.internal.d0_2, Continuation, OnCompleteListener, ObjectConstructor, InsetsListener, ResultCallback {
    // selects which of the callback bodies below this instance runs
    public final int kind;
    /**
     * Its type depends on the callback. Each method casts it on every call, and no method ever
     * reassigns it.
     */
    public final Object target;

    /**
     * Keeps only the surface list, fixed to kind 13. apply later uses this list to find the
     * ManagedSurface that sits behind a null entry.
     */
    public RequestAction(CaptureSession session, ArrayList surfaces) {
        kind = 13;
        this.target = surfaces;
    }

    /**
     * General constructor. The caller must pair the kind with a target of the type that the
     * matching switch branch casts to.
     */
    public RequestAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Type erasure turns the cast to T into a no-op, so a checked Throwable is rethrown without
     * being declared. The method never returns, and the RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // Passes the wrapped view, the view receiving the insets and the insets themselves to
        // MXActivity, and returns whatever insets it gives back.
        return MXActivity.applyInsetsPadding((View) this.target, view, insets);
    }

    /**
     * Returns 1 only when the fragment's MIME type matches either the format's sample MIME type or
     * its alternative MIME type, and the fragment also supports the format. Any other case returns
     * 0, so a MIME mismatch gives 0 before support is checked.
     */
    @Override
    public int rank(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        BaseFragment fragment = (BaseFragment) obj;
        String mimeType = fragment.mimeType;
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CheckPermissionContinuation.alternativeMimeType(format))) {
            return 0;
        }
        return fragment.isFormatSupported(format, false) ? 1 : 0;
    }

    @Override
    public void accept(Object obj) {
        ((w2_2) obj).d((PlaybackEvent) this.target);
    }

    @Override
    public FutureResult apply(Object obj) {
        // Entries in list line up by index with the stored surfaces. For example, with surfaces
        // [a, b] and list [x, null], indexOf(null) is 1, so the failure names surface b.
        ArrayList surfaces = (ArrayList) this.target;
        List list = (List) obj;
        Objects.toString(list);
        // An empty list fails at once, because a capture session cannot be opened without at least
        // one surface.
        if (list.isEmpty()) {
            return new FailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
        }
        // A null entry means that surface could not be obtained. Only the first null is reported,
        // and the whole list succeeds only when it holds no nulls.
        if (list.contains(null)) {
            ClosedSurfaceException closedSurfaceException = new ClosedSurfaceException("Surface closed", (ManagedSurface) surfaces.get(list.indexOf(null)));
            return new FailedFuture(closedSurfaceException, 1);
        }
        return FutureUtils.immediate(list);
    }

    @Override
    public void b() {
        // Sets the button's tooltip to its current content description, so the two stay the same
        // text.
        CheckableImageButton checkableImageButton = ((com.google.android.material.textfield.u_2) this.target).d;
        TooltipSupport.setTooltipText(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override
    public void onImageAvailable(ImageReaderSource reader) {
        // Takes only the latest image and skips a null result. An IllegalStateException thrown
        // while acquiring is caught, so the callback returns without enqueuing anything.
        ZslImageCapture capture = (ZslImageCapture) this.target;
        try {
            ImageProxy image = reader.acquireLatestImage();
            if (image != null) {
                capture.imageBuffer.enqueue(image);
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public Object d(v0_2 session, l0_2 controller, int i) {
        // Kind 2 hands the ListUtils target to session.m. Every other kind returns
        // ImmediateResult.COMPLETED on both paths, and only when session.k() is false does it
        // first call the callback's g and then q2_2.B.
        switch (this.kind) {
            case 2:
                return session.m(controller, (ListUtils) this.target);
            default:
                m2_2 callback = (m2_2) this.target;
                ImmediateResult done = ImmediateResult.COMPLETED;
                if (!session.k()) {
                    callback.g(session.t, controller);
                    q2_2.B(session, controller, i, new c3_2(0));
                    return ImmediateResult.COMPLETED;
                }
                return done;
        }
    }

    @Override
    public Object construct() {
        // Kind 23 calls a no-arg constructor. Any other kind allocates the class through
        // UnsafeAllocator without running a constructor, and wraps every failure in a
        // RuntimeException that suggests an InstanceCreator or TypeAdapter.
        switch (this.kind) {
            case 23:
                Constructor constructor = (Constructor) this.target;
                try {
                    // A null varargs array means the constructor is invoked with no arguments.
                    return constructor.newInstance(null);
                } catch (IllegalAccessException e) {
                    ExceptionUtils exceptionUtils = ReflectionUtils.exceptionUtils;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The wrapped exception's cause is passed on, so the error thrown inside the
                    // constructor is kept rather than the reflection wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e.getCause());
                }
            default:
                Class cls = (Class) this.target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public Object execute() {
        // Each store branch runs in its own transaction. setTransactionSuccessful is reached only
        // when the work returns normally, and endTransaction in finally rolls back any branch that
        // throws.
        switch (this.kind) {
            case 6:
                SqliteEventStore store = (SqliteEventStore) this.target;
                int marker = ClientMetrics.initMarker;
                // The builder starts with no window or summary, an empty entry list and an empty
                // namespace, and only then are the dropped-event rows read.
                MetricsBuilder metricsBuilder = new MetricsBuilder(21, false);
                metricsBuilder.window = null;
                metricsBuilder.entries = new ArrayList<>();
                metricsBuilder.summary = null;
                metricsBuilder.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase storeDatabase = store.getDatabase();
                storeDatabase.beginTransaction();
                try {
                    // Every row of log_event_dropped goes through a FileChooserItemAdapter built
                    // from the store, the map and the builder. The ClientMetrics that withCursor
                    // returns is the result of this branch.
                    ClientMetrics clientMetrics = (ClientMetrics) SqliteEventStore.withCursor(storeDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new FileChooserItemAdapter(store, map, metricsBuilder, 7));
                    storeDatabase.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    storeDatabase.endTransaction();
                }
            case 7:
                SqliteEventStore eventStore = (SqliteEventStore) this.target;
                // For example, a clock time of 1,000,000 ms with a clean-up age of 600,000 ms
                // gives a cutoff of 400,000. Events stamped before 400,000 are counted and then
                // deleted.
                long cutoff = eventStore.clock.getTime() - eventStore.config.eventCleanUpAgeMs;
                SQLiteDatabase eventDatabase = eventStore.getDatabase();
                eventDatabase.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts per transport are recorded as MESSAGE_TOO_OLD drops before the
                    // delete. Both statements use the same args inside one transaction, so the
                    // recorded counts cover the rows that get removed.
                    Cursor cursor = eventDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String string = cursor.getString(1);
                            eventStore.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // The cursor is closed in finally even if recording throws, and this
                        // happens before the delete runs.
                        cursor.close();
                    }
                    int deleted = eventDatabase.delete("events", "timestamp_ms < ?", args);
                    eventDatabase.setTransactionSuccessful();
                    // Returns the number of deleted rows, which is 0 when no event is older than
                    // the cutoff.
                    return deleted;
                } finally {
                    eventDatabase.endTransaction();
                }
            case 8:
                // Clears every dropped-event count and stamps the upload time from the store
                // clock. Both statements sit in one transaction, so either both apply or neither
                // does.
                SqliteEventStore metricsStore = (SqliteEventStore) ((Uploader) this.target).metricsStore;
                SQLiteDatabase metricsDatabase = metricsStore.getDatabase();
                metricsDatabase.beginTransaction();
                try {
                    metricsDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.getTime()).execute();
                    metricsDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    metricsDatabase.endTransaction();
                }
            default:
                // Asks the event store for contexts using a y1(13) argument, then schedules each
                // returned target on pending.c with the arguments 1 and false. An empty result
                // schedules nothing.
                com.google.firebase.messaging.p_2 pending = (com.google.firebase.messaging.p_2) this.target;
                Iterable<TransportTarget> targets = (Iterable<TransportTarget>) ((SqliteEventStore) pending.b).queryContexts(new y1(13));
                for (TransportTarget transportTarget : targets) {
                    TransportScheduler scheduler = (TransportScheduler) pending.c;
                    scheduler.schedule(transportTarget, 1, false);
                }
                return null;
        }
    }

    @Override
    public void f(k0_2 controllerStub, int i) throws RemoteException {
        // Forwards the playback info held in target, together with i, to the controller stub. A
        // RemoteException from that call propagates to the caller.
        controllerStub.h(i, (PlaybackInfo) this.target);
    }

    /**
     * Passes the listener to the wrapped ValueConsumer. The controller argument is not used.
     */
    @Override
    public void g(w2_2 listener, l0_2 controller) {
        ((ValueConsumer) this.target).accept(listener);
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 26:
                NotificationJsHandler notificationJsHandler = (NotificationJsHandler) this.target;
                Map map = (Map) obj;
                Intrinsics.checkNotNull(map, "permissions");
                // Before SDK 33 the result always counts as granted. From SDK 33 on, it counts as
                // granted only when the map holds Boolean.TRUE for POST_NOTIFICATIONS, so an
                // absent key means denied.
                boolean granted = Build.VERSION.SDK_INT >= 33
                        ? Intrinsics.areEqual(map.get("android.permission.POST_NOTIFICATIONS"), Boolean.TRUE) : true;
                CallBackFunction callBackFunction = notificationJsHandler.pendingCallback;
                // The pending callback is cleared before it is invoked, so each stored request is
                // answered at most once and a later result with no callback does nothing.
                notificationJsHandler.pendingCallback = null;
                if (callBackFunction != null) {
                    if (granted) {
                        callBackFunction.success(NotificationJsHandler.buildResult(PermissionStatus.GRANTED));
                        break;
                    } else {
                        callBackFunction.success(NotificationJsHandler.buildResult(PermissionStatus.DENIED));
                        break;
                    }
                }
                break;
            default:
                // Queries the rationale flag for every permission key in the result map, and
                // ignores the granted values.
                androidx.fragment.app.Fragment fragment = (TncTabsDialogFragment) this.target;
                Map permissions = (Map) obj;
                Intrinsics.checkNotNull(permissions, "permissions");
                for (Map.Entry entry : (Set<Map.Entry>) permissions.entrySet()) {
                    String str = (String) entry.getKey();
                    fragment.shouldShowRequestPermissionRationale(str);
                }
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kinds 20 and 21 ignore the task. Any other kind cancels the stored ScheduledFuture with
        // cancel(false), which does not interrupt work that is already running.
        switch (this.kind) {
            case 20:
                com.google.firebase.messaging.a0_2.a((Intent) this.target);
                break;
            case 21:
                ((com.google.firebase.messaging.c0_2) this.target).b.trySetResult(null);
                break;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                break;
        }
    }

    @Override
    public Object then(Task task) {
        try {
            // getResult with IOException.class rethrows an IOException failure as it is. A missing
            // bundle is treated as SERVICE_NOT_AVAILABLE.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Keys are checked in a fixed order: registration_id, then unregistered, then error.
            // The first non-null value among the first two is returned.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // The error value RST maps to INSTANCE_ID_RESET, and any other non-null error becomes
            // the exception message. A bundle with none of the three keys ends as
            // SERVICE_NOT_AVAILABLE.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            bundle.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable th) {
            // Every throwable, including the checked IOExceptions above, escapes unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        // The completer is handed to a task run on the controller's executor, so the result is set
        // later on that executor. The returned string serves only as a label.
        CameraController controller = (CameraController) this.target;
        controller.executor.execute(new androidx.appcompat.app.s_2(11, controller, completer));
        return "updateSessionConfigAsync";
    }
}
