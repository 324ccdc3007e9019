/*
 * Wraps a selector and three untyped objects in one Runnable, so a single class can carry many
 * unrelated deferred actions to executors, handlers or the UI thread. run() casts target, payload
 * and extra to whatever types the chosen case needs, so whoever builds an instance must pair each
 * kind with matching objects or a ClassCastException follows. Cases 11 and 12 work in sequence:
 * case 11 opens a file as a read-only descriptor away from the UI thread, then posts a case-12
 * instance to the activity's UI thread to show the preview dialog. Any kind outside 0 to 12 falls
 * to the default branch, which handles a surface request.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Pair;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.crypto.tink.internal.r_2;
import com.sc.securewebview.jsbridge.BridgeInterface;

import app.media.FetchStatusCoroutine;
import app.media.PeriodId;

import app.fontprovider.CoverDownloadListener;

import app.collect.StringList;
import app.collect.LoadChatDetailsTask;
import app.collect.ListUtils;

import app.imageanalysis.FrameRequest;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.emoji.StateFactory;

import app.player.MediaPlayerControl;
import app.player.DismissCallback;

import app.tasks.BoundState;

import app.source.PagesCallback;
import app.source.ForwardingListener;

import app.analytics.EventRelay;

import rtsp.LoaderHolder;
import rtsp.ResponseHandler;
import rtsp.SettingsUpdateCoroutine;
import rtsp.TrackEntry;
import rtsp.TrackRegistry;
import rtsp.TrackResponse;
import rtsp.UrlUtils;

import app.audio.PermissionState;

import app.async.CloseUtils;

import app.chooser.FileChooserItemAdapter;

import app.files.UriPaths;

import app.fontloader.ButtonClickListener;
import app.fontloader.FontMetadataLoader;
import app.fontloader.MetadataLoader;

import app.fontlookup.AckMapper;

import app.events.AnimationState;
import app.events.StateRecord;
import app.events.MeetDetailFragment;

import app.playback.PlaybackCallback;

import app.surface.BrowserFragment;
import app.surface.SurfaceCallback;

import app.webview.handlers.SafariController;

import pdf.preview.PdfPreviewDialog;

import app.webview.core.DebugLog;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on the three stored objects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 12 have their own case in run(); every other value takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * kind comes last in the parameter list although it is the first field.
     */
    public TaskRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int id = this.kind;
        Activity activity = null;
        switch (id) {
            case 0: {
                VideoRenderer renderer = (VideoRenderer) this.target;
                Runnable readyAction = (Runnable) this.payload;
                Runnable otherAction = (Runnable) this.extra;
                // Exactly one of the two actions runs, chosen by the renderer's ready flag when
                // this task executes, not when it was built.
                if (renderer.ready) {
                    readyAction.run();
                } else {
                    otherAction.run();
                }
                return;
            }
            case 1: {
                PagesCallback callback = (PagesCallback) this.target;
                LoadChatDetailsTask task = (LoadChatDetailsTask) this.payload;
                PeriodId periodId = (PeriodId) this.extra;
                EventRelay relay = callback.eventRelay;
                StringList items = task.getItems();
                r_2 queue = relay.queue;
                MediaPlayerControl player = relay.player;
                queue.b = ListUtils.copyOf(items);
                // An empty list leaves the previously stored head entry and period id as they
                // were.
                if (!items.isEmpty()) {
                    queue.e = (PeriodId) items.get(0);
                    queue.f = periodId;
                }
                // This value is built only on a run that finds it unset; later runs keep it even
                // when the items change.
                if (queue.d == null) {
                    queue.d = r_2.i(player, (ListUtils) queue.b, (PeriodId) queue.e, (DismissCallback) queue.a);
                }
                // Runs on every pass, whether or not the item list was empty.
                queue.s(player.getState());
                return;
            }
            case 2: {
                // Cases 2 to 4 unpack the same Pair of an Integer and a PeriodId and forward them
                // to the parent's event listener, which must be an EventRelay; only the callback
                // and its third argument differ.
                ForwardingListener listener = (ForwardingListener) this.target;
                Pair ids = (Pair) this.payload;
                Exception error = (Exception) this.extra;
                ((EventRelay) listener.parent.eventListener).onError((Integer) ids.first, (PeriodId) ids.second, error);
                return;
            }
            case 3: {
                ForwardingListener listener = (ForwardingListener) this.target;
                Pair ids = (Pair) this.payload;
                FetchStatusCoroutine status = (FetchStatusCoroutine) this.extra;
                ((EventRelay) listener.parent.eventListener).onStatus((Integer) ids.first, (PeriodId) ids.second, status);
                return;
            }
            case 4: {
                ForwardingListener listener = (ForwardingListener) this.target;
                Pair ids = (Pair) this.payload;
                MeetDetailFragment detail = (MeetDetailFragment) this.extra;
                ((EventRelay) listener.parent.eventListener).onDetail((Integer) ids.first, (PeriodId) ids.second, detail);
                return;
            }
            case 5: {
                ResponseHandler handler = (ResponseHandler) this.target;
                String uri = (String) this.payload;
                TrackResponse response = (TrackResponse) this.extra;
                // The holder's uri is updated even when the response carries no entry.
                LoaderHolder holder = (LoaderHolder) handler.loaderRef.value;
                UrlUtils session = holder.session;
                holder.uri = uri;
                TrackEntry entry = response.getEntry();
                // A null entry skips the registry write and leaves the changed flag untouched, but
                // update() still runs below.
                if (entry != null) {
                    TrackRegistry registry = session.registry;
                    int index = response.getIndex();
                    registry.tracks.byIndex.put(index, entry);
                    session.changed = true;
                }
                session.update();
                return;
            }
            case 6: {
                SettingsUpdateCoroutine writer = (SettingsUpdateCoroutine) this.target;
                byte[] data = (byte[]) this.payload;
                try {
                    writer.output.write(data);
                } catch (Exception e) {
                    // Write failures are ignored.
                }
                return;
            }
            case 7: {
                AudioTrack track = (AudioTrack) this.target;
                Handler handler = (Handler) this.payload;
                PlaybackCallback callback = (PlaybackCallback) this.extra;
                // The finally block runs even if flush or release throws, so the callback post and
                // the release counting are not skipped.
                try {
                    track.flush();
                    track.release();
                } finally {
                    // The notification is skipped when the handler's looper thread has finished,
                    // because nothing would process the message.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new BoundState(callback, 15));
                    }
                    // The counter is decremented under the shared lock, so concurrent releases
                    // agree on which one reaches zero; only that one shuts down and clears the
                    // static executor. With two pending releases, the first leaves 1 and the
                    // second reaches 0 and shuts down.
                    synchronized (PermissionState.releaseLock) {
                        if (--PermissionState.pendingReleases == 0) {
                            ExecutorService executor = PermissionState.releaseExecutor;
                            executor.shutdown();
                            PermissionState.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 8: {
                StateFactory factory = (StateFactory) this.target;
                CloseUtils callback = (CloseUtils) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    // A missing provider is raised as an exception so it takes the same failure
                    // path as a load error.
                    CoverDownloadListener provider = AckMapper.findProvider(factory.context);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) provider.loader;
                    // The loader's executor is set under the loader's lock before the load begins.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    ((MetadataLoader) provider.loader).load(new ButtonClickListener(callback, executor));
                } catch (Throwable e) {
                    // Any throwable, including the missing-provider case, is reported to the
                    // callback, and the executor passed in is shut down.
                    callback.fail(e);
                    executor.shutdown();
                }
                return;
            }
            case 9: {
                // Cases 9 and 10 pass the state's index and period id to the listener, with the
                // error or the detail as the third argument.
                AnimationState state = (AnimationState) this.target;
                StateRecord listener = (StateRecord) this.payload;
                Exception error = (Exception) this.extra;
                listener.onError(state.index, state.periodId, error);
                return;
            }
            case 10: {
                AnimationState state = (AnimationState) this.target;
                StateRecord listener = (StateRecord) this.payload;
                MeetDetailFragment detail = (MeetDetailFragment) this.extra;
                listener.onDetail(state.index, state.periodId, detail);
                return;
            }
            case 11: {
                Uri uri = (Uri) this.target;
                SafariController controller = (SafariController) this.payload;
                BridgeInterface bridge = controller.bridge;
                String url = (String) this.extra;
                try {
                    // A null uri, or one that yields no file path, skips the preview but still
                    // reaches the finally block.
                    if (uri != null) {
                        String path = UriPaths.toFilePath(bridge.getContext(), uri);
                        if (path != null) {
                            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                            Context context = bridge.getContext();
                            // Only a FragmentActivity context can show the dialog; otherwise the
                            // descriptor just opened is closed here so it is not left open.
                            if (context instanceof FragmentActivity) {
                                activity = (FragmentActivity) context;
                            }
                            if (activity != null) {
                                // Responsibility for the descriptor passes to the case-12 task,
                                // which runs on the UI thread where the dialog fragment is shown.
                                activity.runOnUiThread(new TaskRunnable(descriptor, url, activity, 12));
                            } else {
                                descriptor.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    boolean debug = DebugLog.DEBUG;
                    // Failures in path lookup or opening the file are logged, not rethrown.
                    DebugLog.logError("SafariControllerHandler", "PDF Preview Failed", e);
                } finally {
                    // The busy flag is cleared on every path, success or failure, before a
                    // follow-up is posted to the host web view.
                    controller.busy = false;
                    View hostWebView = bridge.getHostWebView();
                    hostWebView.post(new BoundState(controller, 24));
                }
                return;
            }
            case 12: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
                String url = (String) this.payload;
                FragmentActivity hostActivity = (FragmentActivity) this.extra;
                // The dialog receives the descriptor opened in case 11, along with the url.
                new PdfPreviewDialog(descriptor, url).show(hostActivity.getSupportFragmentManager(), "PdfPreview");
                return;
            }
            default: {
                SurfaceCallback callback = (SurfaceCallback) this.target;
                FrameRequest request = (FrameRequest) this.payload;
                FileChooserItemAdapter adapter = (FileChooserItemAdapter) this.extra;
                BrowserFragment fragment = callback.fragment;
                FrameRequest current = fragment.request;
                // Any request the fragment already holds is cancelled before the new one is
                // handled, whichever branch follows.
                if (current != null) {
                    Objects.toString(current);
                    fragment.request.cancel();
                }
                // A detached fragment uses up its detached flag here: the new request is cancelled
                // and completed with null instead of being stored.
                if (fragment.detached) {
                    fragment.detached = false;
                    request.cancel();
                    request.completer.set(null);
                } else {
                    // Request, adapter and size are stored, and attached is reset, before the
                    // attach attempt.
                    fragment.request = request;
                    fragment.adapter = adapter;
                    Size size = request.size;
                    fragment.size = size;
                    fragment.attached = false;
                    // When attaching fails, the surface holder is fixed to the requested size; a
                    // 1280x720 request sets a 1280 by 720 buffer.
                    if (!fragment.tryAttach()) {
                        fragment.host.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                return;
            }
        }
    }
}
