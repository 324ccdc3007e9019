/*
 * Holds three objects and an integer selector, and on run() performs the deferred action that the
 * selector picks. Explicit cases 0 to 28 cover several areas: fragment transition completion,
 * media3 session and player steps reached by name through LibraryMembers and sessionCall, page
 * event dispatch, WebView script calls, a LiveData observer swap, future chaining, photo-picker
 * result handling, crash reporting and flag-based branching; any other selector falls to the
 * default callback branch. Constructors fill the final fields once, and run() casts them to the
 * types its branch expects, so a kind paired with objects of other types fails with
 * ClassCastException when run.
 */
package app.dispatch2;

import app.core.SurfaceOverlay;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.appcompat.app.KeyboardVisibilityWatcher;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSession;
import androidx.media3.session.legacy.MediaSessionManager;

import app.support.TaggedHolder;
import app.wrapper.LibraryMembers;
import app.wrapper.TaggedWrapper;
import app.settings2.HeaderSlideFunction;
import app.settings2.WebViewHeightCallback;
import app.events.WebViewEventBus;
import app.events.ValueCallbackAdapter;
import app.webview.core.DebugLog;
import app.log3.ResultPair;

import app.state.BoundState;
import app.state.DataHolder;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.gson.Gson;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import app.browser.CheckPermissionContinuation;
import app.browser.PagesCallback;
import app.browser.BrowserFragment;
import app.browser.LoadChatDetailsTask;
import app.browser.PermissionState;
import app.browser.EventFactory;

import fs.Intrinsics;
import app.runtime.PickOptions;

import app.meet.ResultEvent;
import app.meet.ProgressController;
import app.meet.MeetTabFragment;
import app.meet.ContactLoadTask;
import app.meet.ViewHolderCore;
import app.meet.MeetDetailFragment;
import app.meet.FeedItem;
import app.meet.MeetSource;
import app.meet.MeetSourceImpl;

import app.records.ItemEvent;
import app.records.RecordKey;
import app.records.StateRecord;

import app.provider.DSProviderCallback;

import app.collect.StringList;
import app.collect.ListUtils;
import app.collect.BoardView;
import app.collect.ForwardSource;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.anim.AnimationState;

import app.payload.ItemPayload;

import app.results.ResultSink;

import app.media.ProgressListener;
import app.media.CoverDownloadListener;
import app.media.ProgressState;

import app.nodes.ItemNode;
import app.nodes.DataSet;
import app.nodes.ItemRef;

import app.text.ButtonClickListener;
import app.text.StringUtils2;
import app.text.StringExt;

import app.build.BuildVersion;

import app.futures.FetchStatusCoroutine;
import app.futures.Mapper;
import app.futures.OutputFuture;

import app.concurrent.FutureUtils;

import app.files.FilePathUtils;

import app.crash.CloseClickListener;
import app.crash.CrashReporter;
import app.crash.SessionData;

import app.reports.EventRecord;

import app.writers.EventWriter;

import app.flags.FlagRunner;
import app.flags.Handle;

import app.callbacks.ResultCallback2;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the objects it was created with.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 28 have their own cases, and every other value,
     * negative ones included, goes to the default branch, which treats the objects as a
     * ResultCallback2, a Handle and a Map.Entry.
     */
    public final int kind;
    /**
     * First object of the action; in most branches it is the object acted on or the owner whose
     * fields are read.
     */
    public final Object receiver;
    /**
     * Second object, usually the main argument of the action; its type depends on kind.
     */
    public final Object payload;
    /**
     * Third object, usually a companion argument such as an executor, error, event or options; its
     * type depends on kind.
     */
    public final Object extra;

    /**
     * General constructor: the caller must pick a kind whose branch casts receiver, payload and
     * extra to the types actually passed.
     */
    public DispatchRunnable(Object receiver, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixed to kind 27, the crash-report branch: the listener becomes the receiver, the error the
     * payload, and extra the immutable empty map.
     */
    public DispatchRunnable(CloseClickListener listener, Throwable error) {
        this.kind = 27;
        Map map = Collections.EMPTY_MAP;
        this.receiver = listener;
        this.payload = error;
        this.extra = map;
    }

    /**
     * Fixed to kind 3: the manager is stored as receiver, the command name as payload and the
     * argument bundle as extra.
     */
    public DispatchRunnable(Object manager, MediaSession record, String name, Bundle args, MediaController utils) {
        this.kind = 3;
        this.receiver = manager;
        this.payload = name;
        this.extra = args;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                SessionManager.c((SessionManager) this.receiver, (Context) this.payload, (PerfSession) this.extra);
                return;
            case 1:
                ViewGroup container = (ViewGroup) this.receiver;
                View child = (View) this.payload;
                // the fragment's animation effect (package-private): its animation info read by name
                SpecialEffectsController.Effect owner = (SpecialEffectsController.Effect) this.extra;
                Intrinsics.f(container, "$container");
                Intrinsics.f(owner, "this$0");
                // The container first stops holding the child for the transition, and only then is
                // the effect marked complete on the operation that owns it, so the view is
                // released before the operation is told its effect has finished.
                container.endViewTransition(child);
                ((DefaultSpecialEffectsController.SpecialEffectsInfo) LibraryMembers.get(owner, "animationInfo")).getOperation().completeEffect(owner);
                return;
            case 2:
                SpecialEffectsController.Operation fromRecord = (SpecialEffectsController.Operation) this.receiver;
                SpecialEffectsController.Operation toRecord = (SpecialEffectsController.Operation) this.payload;
                // the fragments' transition effect (package-private): its pop flag read by name
                Object record = this.extra;
                Fragment inFragment = fromRecord.getFragment();
                Fragment outFragment = toRecord.getFragment();
                // The pop flag is fetched with a no-argument call and unboxed; it decides which
                // fragment's enter-transition callback is queried below.
                boolean isPop = (Boolean) LibraryMembers.call(record.getClass(), record, "isPop", new Class[0]);
                FragmentTransitionImpl transitionImpl = FragmentTransition.PLATFORM_IMPL;
                Intrinsics.f(inFragment, "inFragment");
                Intrinsics.f(outFragment, "outFragment");
                // On a pop the outgoing fragment is queried; otherwise the incoming one is.
                if (isPop) {
                    LibraryMembers.call(Fragment.class, outFragment, "getEnterTransitionCallback", new Class[0]);
                    return;
                }
                LibraryMembers.call(Fragment.class, inFragment, "getEnterTransitionCallback", new Class[0]);
                return;
            case 3:
                // media3's MediaNotificationManager (package-private): its main executor and
                // custom-command step, by name
                Object manager = this.receiver;
                String name = (String) this.payload;
                Bundle args = (Bundle) this.extra;
                ((Executor) LibraryMembers.get(manager, "mainExecutor")).execute(() -> sessionCall("MediaNotificationManager", manager, "sendCustomCommandIfCommandIsAvailable", new Class[]{MediaController.class, String.class, Bundle.class}, null, name, args));
                return;
            case 4:
                // media3's play/pause key handler (MediaSessionImpl.MediaPlayPauseKeyHandler), its
                // session and the session's legacy stub are package-private: reached by name
                Object holder = this.receiver;
                MediaSession.ControllerInfo presenter = (MediaSession.ControllerInfo) this.payload;
                KeyEvent keyEvent = (KeyEvent) this.extra;
                // The key handler's enclosing session implementation, read through its
                // outer-instance field.
                Object implementation = LibraryMembers.get(holder, "this$0");
                // The session's media-notification controller gets the key event applied directly,
                // with false as the second argument; every other controller goes through the
                // legacy stub with the controller's remote user info.
                if ((Boolean) sessionCall("MediaSessionImpl", implementation, "isMediaNotificationController", new Class[]{MediaSession.ControllerInfo.class}, presenter)) {
                    sessionCall("MediaSessionImpl", implementation, "applyMediaButtonKeyEvent", new Class[]{KeyEvent.class, boolean.class}, keyEvent, false);
                } else {
                    Object core = LibraryMembers.get(implementation, "sessionLegacyStub");
                    Object coroutine = sessionCall("MediaSession$ControllerInfo", presenter, "getRemoteUserInfo", new Class[0]);
                    // These getClass calls act as null checks: a null user info or stub throws
                    // NullPointerException before the stub is called.
                    coroutine.getClass();
                    core.getClass();
                    sessionCall("MediaSessionLegacyStub", core, "handleMediaPlayPauseOnHandler", new Class[]{MediaSessionManager.RemoteUserInfo.class}, coroutine);
                }
                // Cleared on both paths, so once this task has run the handler no longer holds a
                // reference to it.
                LibraryMembers.set(holder, "playPauseTask", null);
                return;
            case 5:
                // media3's MediaSessionStub step (MediaSessionImpl, its PlayerWrapper, the player task
                // and MediaUtils are package-private): reached by name
                Object implementation2 = this.receiver;
                Object presenter2 = this.payload;
                MediaSession.MediaItemsWithStartPosition event = (MediaSession.MediaItemsWithStartPosition) this.extra;
                // Once the session is released nothing is done; otherwise the items and start
                // position are applied to the session's player wrapper.
                if (!(Boolean) sessionCall("MediaSessionImpl", implementation2, "isReleased", new Class[0])) {
                    Object callbackMap = LibraryMembers.get(implementation2, "playerWrapper");
                    presenter2.getClass();
                    // The target is null because the method is called statically on MediaUtils;
                    // the player wrapper is passed as the Player argument.
                    sessionCall("MediaUtils", null, "setMediaItemsWithStartIndexAndPosition", new Class[]{Player.class, MediaSession.MediaItemsWithStartPosition.class}, callbackMap, event);
                    return;
                }
                return;
            case 6:
                // media3's PlayerView.SurfaceSyncGroupCompatV34 (private): the registration step its
                // postRegister posts (a sync group over the surface's root, then the view redrawn), by name
                Object syncGroup = this.receiver;
                // The private lambda is looked up on the sync group's own runtime class and given
                // the surface view and the runnable to run after registration.
                LibraryMembers.call(syncGroup.getClass(), syncGroup, "lambda$postRegister$1", new Class[]{SurfaceView.class, Runnable.class}, (SurfaceView) this.payload, (Runnable) this.extra);
                return;
            case 7:
                app.state.ListenerOwner owner2 = (app.state.ListenerOwner) this.receiver;
                Executor executor = (Executor) this.payload;
                AnimationState animationState = (AnimationState) this.extra;
                // The key set and the executor map are updated together, so each added state also
                // has an executor to be called on.
                BoundState boundState = owner2.listeners;
                boundState.keys.add(animationState);
                boundState.executors.put(animationState, executor);
                return;
            case 8:
                app.pages.Dispatcher dispatcher = (app.pages.Dispatcher) this.receiver;
                PermissionState state = (PermissionState) this.payload;
                BrowserFragment fragment = (BrowserFragment) this.extra;
                // Kinds 8, 9 and 10 share one pattern: a fresh event from EventFactory, one field
                // set on it, then dispatch to the given browser fragment.
                PagesCallback event2 = EventFactory.newEvent();
                event2.setPermissionState(state);
                dispatcher.dispatch(event2, fragment);
                return;
            case 9:
                app.pages.Dispatcher dispatcher2 = (app.pages.Dispatcher) this.receiver;
                LoadChatDetailsTask task = (LoadChatDetailsTask) this.payload;
                BrowserFragment fragment2 = (BrowserFragment) this.extra;
                PagesCallback event3 = EventFactory.newEvent();
                event3.setChatDetailsTask(task);
                dispatcher2.dispatch(event3, fragment2);
                return;
            case 10:
                app.pages.Dispatcher dispatcher3 = (app.pages.Dispatcher) this.receiver;
                CheckPermissionContinuation checkPermissionContinuation = (CheckPermissionContinuation) this.payload;
                BrowserFragment browserPage = (BrowserFragment) this.extra;
                // getClass acts as a null check on the dispatcher before the event is built.
                dispatcher3.getClass();
                PagesCallback event4 = EventFactory.newEvent();
                event4.setPermissionContinuation(checkPermissionContinuation);
                dispatcher3.dispatch(event4, browserPage);
                return;
            case 11:
                EnhancedIntentService service = (EnhancedIntentService) this.receiver;
                Intent intent = (Intent) this.payload;
                TaskCompletionSource source = (TaskCompletionSource) this.extra;
                service.getClass();
                // The finally block completes the TaskCompletionSource with a null result even
                // when handleIntent throws, so anything waiting on its task is released; the
                // exception still propagates out of run() afterwards.
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    source.setResult(null);
                }
            case 12:
                WebViewEventBus bus = (WebViewEventBus) this.receiver;
                String eventName = (String) this.payload;
                Object[] eventArgs = (Object[]) this.extra;
                WebView webView = bus.webView;
                Gson gson = bus.gson;
                // Builds the script with JSON-encoded values, so quotes in the name or arguments
                // are escaped and the argument array is spread into separate parameters. Example:
                // name "ready" with arguments [1, "a"] gives
                // window.scEventBus._emitFromNative("ready", ...[1,"a"]);, after stripIndent has
                // removed the surrounding indentation.
                webView.evaluateJavascript(ButtonClickListener.stripIndent("\n                    window.scEventBus._emitFromNative(" + gson.toJson(eventName) + ", ..." + gson.toJson(eventArgs) + ");\n                    "), new ValueCallbackAdapter(0));
                return;
            case 13:
                KeyboardVisibilityWatcher holder2 = (KeyboardVisibilityWatcher) this.receiver;
                app.state.ClickListener listener = (app.state.ClickListener) this.payload;
                FetchStatusCoroutine fetchStatusCoroutine = (FetchStatusCoroutine) this.extra;
                holder2.getClass();
                Objects.toString(listener);
                ((List) holder2.c).remove(fetchStatusCoroutine);
                return;
            case 14:
                ProgressController progressController = (ProgressController) this.receiver;
                ForwardSource forward = (ForwardSource) this.payload;
                CoverDownloadListener coverHandler = (CoverDownloadListener) this.extra;
                // Copies the forwarded contact cards into the holder. When the list is not empty,
                // the first card and the cover handler are stored as well; an empty list replaces
                // the list but keeps the previous first card and handler. The current value is
                // built only when it is still null, and the holder is then bound to a fresh
                // snapshot of the source.
                StateRecord stateRecord = progressController.stateRecord;
                StringList contactCards = forward.cards();
                DataHolder data = stateRecord.dataHolder;
                MeetSource meetSource = stateRecord.source;
                meetSource.getClass();
                data.getClass();
                data.list = ListUtils.copyOf(contactCards);
                if (!contactCards.isEmpty()) {
                    data.first = (CoverDownloadListener) contactCards.get(0);
                    coverHandler.getClass();
                    data.handler = coverHandler;
                }
                if (((CoverDownloadListener) data.current) == null) {
                    data.current = DataHolder.create(meetSource, (ListUtils) data.list, (CoverDownloadListener) data.first, (MeetTabFragment) data.tab);
                }
                data.bind(((MeetSourceImpl) meetSource).snapshot());
                return;
            case 15:
                ResultPair delivery = (ResultPair) this.receiver;
                Pair pair = (Pair) this.payload;
                Exception maybeError = (Exception) this.extra;
                ((StateRecord) ((ViewHolderCore) delivery.source).stateRecord).report((Integer) pair.first, (CoverDownloadListener) pair.second, maybeError);
                return;
            case 16:
                ((BiConsumer) this.receiver).accept((String) this.payload, (DSProviderCallback) this.extra);
                return;
            case 17:
                app.binding.ActionBinder binder = (app.binding.ActionBinder) this.receiver;
                FeedItem item = (FeedItem) this.payload;
                ItemPayload anim = (ItemPayload) this.extra;
                MeetDetailFragment fragment3 = (MeetDetailFragment) binder.fragment;
                int i2 = BuildVersion.version;
                StateRecord stateRecord2 = fragment3.host.stateRecord;
                // Each post gets a new key, which is both the posting key and part of the event;
                // kind 23 follows the same steps with 1017 and a final flag of 1.
                RecordKey key = stateRecord2.newKey();
                stateRecord2.post(key, 1009, new ItemEvent(key, item, anim, 0));
                return;
            case 18:
                WebView webView2 = (WebView) this.receiver;
                TaggedWrapper wrapper = (TaggedWrapper) this.payload;
                HeaderSlideFunction slideFunction = (HeaderSlideFunction) this.extra;
                // The script returns a JSON string with the focused input or textarea's top,
                // height and the viewport height, or null when focus is elsewhere. Example: a
                // field at top 500 and height 40 in an 800-pixel viewport yields
                // {"top":500,"height":40,"viewportHeight":800}, which WebViewHeightCallback
                // receives together with the wrapper, the view and the slide function.
                webView2.evaluateJavascript("(function() {\n    var el = document.activeElement;\n    if (el && (el.tagName.toLowerCase() === 'input' || el.tagName.toLowerCase() === 'textarea')) {\n        var rect = el.getBoundingClientRect();\n        return JSON.stringify({\n            top: rect.top,\n            height: rect.height,\n            viewportHeight: window.innerHeight\n        });\n    }\n    return null;\n})();", new WebViewHeightCallback(wrapper, webView2, slideFunction));
                return;
            case 19:
                TaggedHolder holder3 = (TaggedHolder) this.receiver;
                app.anim.ObserverValue observer = (app.anim.ObserverValue) this.payload;
                app.anim.ObserverValue observer2 = (app.anim.ObserverValue) this.extra;
                // The holder's primary value is cast to MutableLiveData and used as the source the
                // observers are moved on.
                LiveData mediatorSource = (MutableLiveData) holder3.primary;
                // A null first observer is skipped. The second one always observes.
                if (observer != null) {
                    mediatorSource.removeObserver(observer);
                }
                // observeForever keeps the new observer active regardless of any lifecycle until
                // it is removed; removing the old one first means the two are never registered
                // together.
                mediatorSource.observeForever(observer2);
                return;
            case 20:
                app.results.ResultTag event5 = (app.results.ResultTag) this.receiver;
                ResultSink sink = (ResultSink) this.payload;
                Exception maybeError2 = (Exception) this.extra;
                // Forwards both of the tag's values and the error to the sink unchanged.
                sink.onResult(event5.first, event5.second, maybeError2);
                return;
            case 21:
                androidx.media3.session.PlaybackEventQueue holder4 = (androidx.media3.session.PlaybackEventQueue) this.receiver;
                ProgressListener listener2 = (ProgressListener) this.payload;
                ProgressState state2 = (ProgressState) this.extra;
                listener2.onProgress(holder4.b, (CoverDownloadListener) holder4.c, state2);
                return;
            case 22:
                DataSet dataSet = (DataSet) this.receiver;
                BoardView refs = (BoardView) this.payload;
                ContactLoadTask task2 = (ContactLoadTask) this.extra;
                // Each indexed node whose key has an entry in the new refs takes that ref; nodes
                // without an entry keep the ref they had. The current node gets its own lookup,
                // and the refs map is stored and the event emitted only after all nodes are
                // updated, so listeners see the new refs.
                for (ItemNode node : dataSet.nodeIndex.values()) {
                    ItemRef sensor = (ItemRef) refs.get(node.key);
                    if (sensor != null) {
                        node.ref = sensor;
                    }
                }
                ItemNode controller2 = dataSet.current;
                if (controller2 != null) {
                    ItemRef sensor2 = (ItemRef) refs.get(controller2.key);
                    if (sensor2 != null) {
                        dataSet.current.ref = sensor2;
                    }
                }
                dataSet.refs = refs;
                dataSet.emit(new ResultEvent(task2, refs));
                return;
            case 23:
                TaggedHolder holder5 = (TaggedHolder) this.receiver;
                FeedItem item2 = (FeedItem) this.payload;
                ItemPayload anim2 = (ItemPayload) this.extra;
                MeetDetailFragment detailFragment = (MeetDetailFragment) holder5.secondary;
                int i3 = BuildVersion.version;
                StateRecord stateRecord3 = detailFragment.host.stateRecord;
                RecordKey key2 = stateRecord3.newKey();
                stateRecord3.post(key2, 1017, new ItemEvent(key2, item2, anim2, 1));
                return;
            case 24:
                FetchStatusCoroutine future = (FetchStatusCoroutine) this.receiver;
                // The payload is cast to BluetoothManager and used through its OutputFuture type.
                OutputFuture output = (app.futures.BluetoothManager) this.payload;
                Mapper mapper = (Mapper) this.extra;
                Object sourceResult;
                try {
                    // Keeps the checked exception catchable below.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // Reads the source future's result and maps it into the output. Cancellation
                    // cancels the output with false; an ExecutionException fails it with its
                    // cause, or with the exception itself when the cause is null; runtime
                    // exceptions and errors fail it directly. Example: a source failing with
                    // IOException inside an ExecutionException fails the output with that
                    // IOException.
                    sourceResult = FutureUtils.getResult(future);
                } catch (CancellationException cancelled) {
                    output.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    output.fail(cause == null ? e : cause);
                    return;
                } catch (RuntimeException | Error e2) {
                    output.fail(e2);
                    return;
                }
                try {
                    // Anything the mapper throws, checked or not, fails the output instead of
                    // leaving it incomplete.
                    output.complete(mapper.apply(sourceResult));
                } catch (Throwable th2) {
                    output.fail(th2);
                }
                return;
            case 25:
                app.futures.BluetoothManager bluetoothManager = (app.futures.BluetoothManager) this.receiver;
                // the command is only run and the listener only attached: typed as such
                Runnable command2 = (Runnable) this.payload;
                Object listener3 = this.extra;
                try {
                    // The command runs and the listener is attached only while the state is not
                    // yet a ResultFuture; with a result already set nothing happens. A throw from
                    // either step fails the manager with that throwable.
                    if (!(bluetoothManager.state instanceof app.futures.ResultFuture)) {
                        command2.run();
                        bluetoothManager.attach(listener3);
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    bluetoothManager.fail(th3);
                    return;
                }
            case 26:
                app.camera.PhotoPicker photoPicker = (app.camera.PhotoPicker) this.receiver;
                PickOptions options = (PickOptions) this.payload;
                Intent intent2 = (Intent) this.extra;
                // The media type selects the result path below: 0 returns the bitmap itself, and 1
                // or 2 return a path or written file.
                int mediaType = options.value;
                BridgeInterface bridgeInterface = photoPicker.bridge;
                Intrinsics.f(intent2, "intent");
                Uri data2 = intent2.getData();
                // A result without a data URI, or a URI that no file path can be found for, ends
                // with an error and nothing else.
                if (data2 == null) {
                    photoPicker.sendError("null data from photo library");
                    return;
                }
                String filePath = FilePathUtils.getPath(bridgeInterface.getContext(), data2);
                if (filePath == null) {
                    photoPicker.sendError("Can not get the file path with uri");
                    return;
                }
                boolean debug = DebugLog.DEBUG;
                DebugLog.logDebug("CameraLauncher", "File location is: " + filePath);
                // A non-zero result mode returns the resolved file path at once, skipping every
                // step below; a null callback context throws through Intrinsics instead.
                if (photoPicker.resultMode != 0) {
                    CallBackFunction callBackFunction = photoPicker.callbackContext;
                    if (callBackFunction != null) {
                        callBackFunction.success(filePath);
                        return;
                    } else {
                        Intrinsics.m("callbackContext");
                        throw null;
                    }
                } else if (photoPicker.targetWidth == -1 && photoPicker.targetHeight == -1 && (mediaType == 1 || mediaType == 2)) {
                    if (!photoPicker.correctOrientation) {
                        CallBackFunction callBackFunction2 = photoPicker.callbackContext;
                        if (callBackFunction2 != null) {
                            callBackFunction2.success(data2.toString());
                            return;
                        } else {
                            Intrinsics.m("callbackContext");
                            throw null;
                        }
                    } else if (photoPicker.editEnabled) {
                        photoPicker.startEdit(data2, mediaType, intent2);
                        return;
                    }
                }
                // Editing, when enabled, takes over from decoding in every remaining case.
                if (photoPicker.editEnabled) {
                    photoPicker.startEdit(data2, mediaType, intent2);
                    return;
                }
                Context ctx = bridgeInterface.getContext();
                Intrinsics.f(ctx, "context");
                String uri = data2.toString();
                Intrinsics.e(uri, "toString(...)");
                String type;
                // content URIs get their type from the ContentResolver. Other URIs get it from the
                // text after the last dot in the path; with no dot, the whole path is used as the
                // extension.
                if (StringExt.startsWith(uri, "content://", false)) {
                    type = ctx.getContentResolver().getType(data2);
                } else {
                    String path = data2.getPath();
                    Intrinsics.c(path);
                    int dotIndex = path.lastIndexOf('.');
                    if (dotIndex != -1) {
                        path = path.substring(dotIndex + 1);
                        Intrinsics.e(path, "substring(...)");
                    }
                    Locale locale = Locale.getDefault();
                    Intrinsics.e(locale, "getDefault(...)");
                    String lowerCase = path.toLowerCase(locale);
                    Intrinsics.e(lowerCase, "toLowerCase(...)");
                    if (lowerCase.equals("3ga")) {
                        type = "audio/3gpp";
                    } else {
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
                    }
                }
                // Only JPEG and PNG, compared case-insensitively, are decoded; any other type, or
                // a null type, ends with the path error at the end of this case.
                if ("image/jpeg".equalsIgnoreCase(type) || "image/png".equalsIgnoreCase(type)) {
                    Bitmap photo2 = null;
                    try {
                        // Keeps the checked exception catchable below.
                        if (false) {
                            throw (IOException) null;
                        }
                        // An IOException is printed and leaves the bitmap null, which the next
                        // check reports as an error.
                        photo2 = photoPicker.loadBitmap(data2);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    if (photo2 == null) {
                        photoPicker.sendError("Unable to create bitmap!");
                        return;
                    }
                    if (photoPicker.correctOrientation) {
                        int rotate = 0;
                        try {
                            // Reads the orientation column from the first row of the media query.
                            // An empty cursor or any other exception is printed and leaves the
                            // rotation at 0, and the cursor is closed in every case.
                            String[] projection = {"orientation"};
                            ContentResolver contentResolver = bridgeInterface.getContext().getContentResolver();
                            Intrinsics.e(contentResolver, "getContentResolver(...)");
                            Cursor mediaCursor = contentResolver.query(data2, projection, null, null, null);
                            if (mediaCursor != null) {
                                try {
                                    mediaCursor.moveToPosition(0);
                                    rotate = mediaCursor.getInt(0);
                                } finally {
                                    mediaCursor.close();
                                }
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        // A non-zero rotation makes a filtered rotated copy; when memory runs out
                        // the original bitmap is kept and rotated is set to false.
                        if (rotate != 0) {
                            Matrix rotateMatrix = new Matrix();
                            rotateMatrix.setRotate(rotate);
                            try {
                                photo2 = Bitmap.createBitmap(photo2, 0, 0, photo2.getWidth(), photo2.getHeight(), rotateMatrix, true);
                                photoPicker.rotated = true;
                            } catch (OutOfMemoryError outOfMemory) {
                                photoPicker.rotated = false;
                            }
                        }
                    }
                    // Type 0 returns the bitmap using the picker's encoding, types 1 and 2 write
                    // the image or return its path, and any other type does nothing before the
                    // collection request.
                    if (mediaType != 0) {
                        if (mediaType == 1 || mediaType == 2) {
                            if (photo2 != null) {
                                // The bitmap is written back when both target sizes are positive
                                // or a rotation was applied. Example: 800 by 600 writes it, while
                                // -1 by -1 with no rotation returns the file path.
                                if ((photoPicker.targetWidth > 0 && photoPicker.targetHeight > 0) || (photoPicker.correctOrientation && photoPicker.rotated)) {
                                    try {
                                        photoPicker.writeBitmap(photo2, data2);
                                    } catch (Exception e5) {
                                        e5.printStackTrace();
                                        photoPicker.sendError("Error retrieving image.");
                                    }
                                } else {
                                    CallBackFunction callBackFunction3 = photoPicker.callbackContext;
                                    if (callBackFunction3 != null) {
                                        callBackFunction3.success(filePath);
                                    } else {
                                        Intrinsics.m("callbackContext");
                                        throw null;
                                    }
                                }
                            }
                            if (photo2 != null) {
                                // For types 1 and 2 the bitmap is recycled once it has been
                                // written or its path returned.
                                photo2.recycle();
                            }
                        }
                    } else {
                        photoPicker.returnBitmap(photoPicker.encoding, photo2);
                    }
                    System.gc();
                    return;
                }
                photoPicker.sendError("Unable to retrieve path to picture!");
                return;
            case 27:
                CloseClickListener backgroundHandler = (CloseClickListener) this.receiver;
                Throwable throwable = (Throwable) this.payload;
                Map map = Collections.EMPTY_MAP;
                CrashReporter crashReporter = backgroundHandler.reporter;
                Thread thread = Thread.currentThread();
                crashReporter.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                SessionData sessionData = crashReporter.session;
                // A report is written when there is no session or its busy flag is clear; a busy
                // session skips it. The clock is reduced to whole seconds, so 12345 ms becomes 12.
                if (sessionData == null || !sessionData.busy.get()) {
                    long seconds = currentTimeMillis / 1000;
                    String sessionId3 = crashReporter.sessionId();
                    // With no session id nothing is written.
                    if (sessionId3 != null) {
                        EventRecord event6 = new EventRecord(sessionId3, seconds, map);
                        EventWriter writer3 = crashReporter.writer;
                        writer3.getClass();
                        writer3.write(throwable, thread, "error", event6, false);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                FlagRunner runner = (FlagRunner) this.receiver;
                Runnable onSuccess = (Runnable) this.payload;
                Runnable onFailure = (Runnable) this.extra;
                // Exactly one of the two runnables runs, chosen by the runner's enabled flag when
                // this task runs.
                if (runner.enabled) {
                    onSuccess.run();
                    return;
                } else {
                    onFailure.run();
                    return;
                }
            default:
                ((ResultCallback2) this.receiver).onEntry((Handle) this.payload, (Map.Entry) this.extra);
                return;
        }
    }

    /** Calls a member of a package-private media3 session class by name, on the class declaring it. */
    private static Object sessionCall(String owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            // The owner is appended to the media3 session package, so "MediaSessionImpl" resolves
            // to androidx.media3.session.MediaSessionImpl; a class that cannot be found is
            // rethrown as an IllegalStateException wrapping the original.
            return LibraryMembers.call(Class.forName("androidx.media3.session." + owner), target, name, types, args);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
