/*
 * A single callback object whose invoke() runs one of many unrelated actions, chosen by the kind a
 * and working on the two captured values b and c. Each case casts b and c to the types it expects
 * and then acts. Most cases return qr.b0_2.a, while others return a built value, such as a state
 * holder, a serial descriptor, a name map, a slot-table path, a data store file or shared
 * preferences. The work ranges from Compose state and slot-table inspection to HTTP/2 stream and
 * settings handling on okhttp, serialization, web view and dialog callbacks, and storage files.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.SlotTableReader;
import androidx.compose.runtime.SlotTableSnapshot;
import androidx.compose.runtime.SlotTableGroups;
import androidx.compose.runtime.ZeroCountCallback;

import com.alnonia.mss.sdk.FeedbackActivity;
import com.sc.securewebview.SecureWebViewFragment;
import com.sc.securewebview.jsbridge.CallBackFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Ref;


public final class y0_2 implements app.functions.Action {
    // Selects which action invoke() performs
    public final int a;
    // First captured value
    public final Object b;
    // Second captured value
    public final Object c;

    /**
     * Kinds 0 through 28 pick a case; any other value runs the default branch. The captured values
     * must match the types that case casts to, or invoke() throws ClassCastException.
     */
    public y0_2(int kind, Object arg1, Object arg2) {
        this.a = kind;
        this.b = arg1;
        this.c = arg2;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                androidx.compose.runtime.saveable.SaveableStateRegistry internalKey = (androidx.compose.runtime.saveable.SaveableStateRegistry) this.b;
                androidx.compose.runtime.saveable.SaveableStateHolder focusEventModifierNode = (androidx.compose.runtime.saveable.SaveableStateHolder) this.c;
                // Always starts from an empty map, so no values are restored here.
                return new x0_2(internalKey, kotlin.collections.MapsKt.emptyMap(), focusEventModifierNode);
            case 1:
                ae.LiveCountHolder counterHolder = (ae.LiveCountHolder) this.b;
                ZeroCountCallback onZero = (ZeroCountCallback) this.c;
                // The counter is read once, at invoke time, and the callback runs only if it is
                // exactly 0 at that moment.
                if (counterHolder.b.get() == 0) {
                    onZero.invoke();
                }
                return qr.b0_2.a;
            case 2:
                androidx.collection.MutableScatterSet pinnedItems = (androidx.collection.MutableScatterSet) this.b;
                androidx.compose.runtime.StateAccessRecord composition = (androidx.compose.runtime.StateAccessRecord) this.c;
                // Walks the scatter set's metadata one long at a time, eight slots per long. The
                // key array index of a slot is group * 8 + slot.
                Object[] keys = pinnedItems.elements;
                long[] metadata = pinnedItems.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long control = metadata[group];
                        // A group that fails this mask test is skipped whole without looking at
                        // its slots.
                        if ((((~control) << 7) & control & (-9187201950435737472L)) != -9187201950435737472L) {
                            // This gives 8 slots for every group before lastGroup and 7 for
                            // lastGroup itself. For example, with metadata length 3, lastGroup is
                            // 1, so group 0 scans 8 slots and group 1 scans 7.
                            int slotsInGroup = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                // Only a slot whose low control byte is below 128 is passed on.
                                // The control is then shifted right one byte to reach the next
                                // slot.
                                if ((255 & control) < 128) {
                                    Object key = keys[(group << 3) + slot];
                                    composition.A(key);
                                }
                                control >>= 8;
                            }
                            // A group with fewer than 8 slots can only be the last one, so the
                            // scan ends there.
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                return qr.b0_2.a;
            case 3:
                androidx.window.layout.WindowInfoTrackerImpl registryOwner = (androidx.window.layout.WindowInfoTrackerImpl) this.b;
                androidx.core.util.Consumer registryItem = (androidx.core.util.Consumer) this.c;
                // The backend is read from the tracker's member named "windowBackend", and the
                // captured consumer is removed from it.
                androidx.window.layout.adapter.WindowBackend registry = (androidx.window.layout.adapter.WindowBackend) app.wrapper.LibraryMembers.get(registryOwner, "windowBackend");
                registry.unregisterLayoutChangeCallback(registryItem);
                return qr.b0_2.a;
            case 4:
                com.sc.next.android.jshandler.QrScanHandler jsHandler = (com.sc.next.android.jshandler.QrScanHandler) this.b;
                app.qrscanner.QrScannerConfig request = (app.qrscanner.QrScannerConfig) this.c;
                app.qrscanner.CameraPermissionHelper service = (app.qrscanner.CameraPermissionHelper) jsHandler.permissionHelper;
                // The primary and secondary actions are both built from the handler. The secondary
                // one wraps the handler's JS callback.
                w_2 primaryAction = new w_2(jsHandler, 11);
                com.sc.next.android.jshandler.FailureCallback secondaryAction = new com.sc.next.android.jshandler.FailureCallback(jsHandler.callback, 2);
                // The scanner is shown from the current activity, as the permission helper runs its work.
                ((app.lifecycle.ActivityHolder) ((kotlin.Lazy) service.eventBusLazy).getValue()).runWithActivity(new app.qrscanner.ActivityRunnerLambda(primaryAction, secondaryAction, request, 1));
                return qr.b0_2.a;
            case 5:
                com.sc.next.android.jshandler.ModalBridgeHandler modalHandler = (com.sc.next.android.jshandler.ModalBridgeHandler) this.b;
                CallBackFunction callBackFunction = (CallBackFunction) this.c;
                // The JS side gets "CLOSED" before the dialog is dismissed. The field is then
                // cleared, so a second close finds no dialog to dismiss.
                app.log.Logger2.debug("WebViewModalHandler==>onClose", new Object[0], null, 12);
                callBackFunction.success("CLOSED");
                androidx.fragment.app.DialogFragment dialog = modalHandler.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                modalHandler.dialog = null;
                return qr.b0_2.a;
            case 6:
                app.webview.core.FileSystemManager controller = (app.webview.core.FileSystemManager) this.b;
                SecureWebViewFragment secureWebViewFragment = (SecureWebViewFragment) this.c;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the camera is opened only for an attached fragment.
                Context requireContext = secureWebViewFragment.requireContext();
                fs.k.e(requireContext, "requireContext(...)");
                controller.openCamera(requireContext);
                return qr.b0_2.a;
            case 7:
                app.webview.core.FileSystemManager settingsController = (app.webview.core.FileSystemManager) this.b;
                app.webview.core.FileSystemConfig event = (app.webview.core.FileSystemConfig) this.c;
                // Only the MIME type from the config is passed on.
                settingsController.launchFileSystem(event.fileMimeType);
                return qr.b0_2.a;
            case 8:
                okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) this.b;
                okhttp3.internal.http2.Http2Stream stream = (okhttp3.internal.http2.Http2Stream) this.c;
                try {
                    // Lets the compiler accept the IOException handler below.
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.getListener$okhttp().onStream(stream);
                } catch (IOException e) {
                    // A failing stream listener is logged at level 4 with the connection name. The
                    // stream is then closed with PROTOCOL_ERROR, and a failure while closing is
                    // ignored.
                    okhttp3.internal.platform.Platform logger = okhttp3.internal.platform.Platform.Companion.get();
                    logger.log("Http2Connection.Listener failure for " + connection.getConnectionName$okhttp(), 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return qr.b0_2.a;
            case 9:
                okhttp3.internal.http2.Http2Connection.ReaderRunnable settingsReader = (okhttp3.internal.http2.Http2Connection.ReaderRunnable) this.b;
                okhttp3.internal.http2.Settings incoming = (okhttp3.internal.http2.Settings) this.c;
                Ref.ObjectRef mergedRef = new Ref.ObjectRef();
                // The owning connection is read from the reader's "this$0" member.
                okhttp3.internal.http2.Http2Connection owner = (okhttp3.internal.http2.Http2Connection) app.wrapper.LibraryMembers.get(settingsReader, "this$0");
                okhttp3.internal.http2.Http2Stream[] openStreams = null;
                long delta;
                // The owner's writer lock is taken first and owner second. Taking the same pair in the
                // other order elsewhere could deadlock.
                synchronized (owner.getWriter()) {
                    synchronized (owner) {
                        okhttp3.internal.http2.Settings previous = owner.getPeerSettings();
                        okhttp3.internal.http2.Settings merged = new okhttp3.internal.http2.Settings();
                        // The merged settings start as a copy of the current peer settings and are
                        // then overlaid with the incoming ones, so the later merge wins where both
                        // set a value.
                        merged.merge(previous);
                        merged.merge(incoming);
                        mergedRef.element = merged;
                        // The delta is computed in long arithmetic. For example, a previous
                        // initial window of 65535 and a merged one of 131070 give a delta of
                        // 65535.
                        delta = (long) merged.getInitialWindowSize() - previous.getInitialWindowSize();
                        if (delta != 0L && !owner.getStreams$okhttp().isEmpty()) {
                            // The open streams are copied only when the window size changed and
                            // streams exist, so they can be adjusted after the connection lock is
                            // released.
                            openStreams = owner.getStreams$okhttp().values().toArray(new okhttp3.internal.http2.Http2Stream[0]);
                        }
                        okhttp3.internal.http2.Settings settings = (okhttp3.internal.http2.Settings) mergedRef.element;
                        fs.k.f(settings, "<set-?>");
                        // The new settings are stored before the listener task below is queued, so
                        // that task sees them in the owner's peer settings as well.
                        owner.setPeerSettings(settings);
                        ((okhttp3.internal.concurrent.TaskQueue) app.wrapper.LibraryMembers.get(owner, "settingsListenerQueue"))
                                .execute(owner.getConnectionName$okhttp() + " onSettings", 0L, true, (kotlin.jvm.functions.Function0) new y0_2(10, owner, mergedRef));
                    }
                    try {
                        // Runs under the writer lock only. Any IOException closes the connection with
                        // PROTOCOL_ERROR as both codes.
                        owner.getWriter().applyAndAckSettings((okhttp3.internal.http2.Settings) mergedRef.element);
                    } catch (IOException e) {
                        okhttp3.internal.http2.ErrorCode errorCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR;
                        owner.close$okhttp(errorCode, errorCode, e);
                    }
                }
                // Using the example delta of 65535, every stream copied above has its write
                // maximum raised by 65535. A negative delta lowers it without waking waiters.
                if (openStreams != null) {
                    for (okhttp3.internal.http2.Http2Stream openStream : openStreams) {
                        synchronized (openStream) {
                            // Each stream's write window is changed under that stream's own monitor. Waiters
                            // are woken only when delta is positive.
                            openStream.setWriteBytesMaximum$okhttp(openStream.getWriteBytesMaximum() + delta);
                            if (delta > 0L) {
                                openStream.notifyAll();
                            }
                        }
                    }
                }
                return qr.b0_2.a;
            case 10:
                okhttp3.internal.http2.Http2Connection listenerConnection = (okhttp3.internal.http2.Http2Connection) this.b;
                Ref.ObjectRef settingsRef = (Ref.ObjectRef) this.c;
                // This is the task queued by kind 9. It reads the settings from the shared ref
                // when it runs, not when it was queued.
                listenerConnection.getListener$okhttp().onSettings(listenerConnection, (okhttp3.internal.http2.Settings) settingsRef.element);
                return qr.b0_2.a;
            case 11:
                es.a_2 optionalAction = (es.a_2) this.b;
                es.a_2 action = (es.a_2) this.c;
                // The optional action, when present, always runs before the required one.
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                action.invoke();
                return qr.b0_2.a;
            case 12:
                kotlinx.serialization.internal.EnumSerializer enumSerializer = (kotlinx.serialization.internal.EnumSerializer) this.b;
                String serialName = (String) this.c;
                kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor) app.wrapper.LibraryMembers.get(enumSerializer, "overriddenDescriptor");
                // When no descriptor is overridden, a fallback is built that is named by
                // serialName and has one element per enum constant's name(), in the order of the
                // values array.
                if (descriptor == null) {
                    Enum[] values = (Enum[]) app.wrapper.LibraryMembers.get(enumSerializer, "values");
                    kotlinx.serialization.internal.EnumDescriptor fallback = new kotlinx.serialization.internal.EnumDescriptor(serialName, values.length);
                    for (Enum value : values) {
                        fallback.addElement(value.name(), false);
                    }
                    descriptor = fallback;
                }
                return descriptor;
            case 13:
                kotlinx.serialization.descriptors.SerialDescriptor classDescriptor = (kotlinx.serialization.descriptors.SerialDescriptor) this.b;
                kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) this.c;
                // Builds a map from each alternative JSON name to the index of the element that
                // declares it. The map keeps insertion order.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                int elementIndex = 0;
                kotlinx.serialization.json.JsonConfiguration configuration = json.getConfiguration();
                kotlinx.serialization.json.internal.JsonNamesMapKt.namingStrategy(classDescriptor, json);
                int elementCount = classDescriptor.getElementsCount();
                while (elementIndex < elementCount) {
                    Iterable annotations = classDescriptor.getElementAnnotations(elementIndex);
                    ArrayList matches = new ArrayList();
                    for (Object annotation : annotations) {
                        if (annotation instanceof kotlinx.serialization.json.JsonNames) {
                            matches.add(annotation);
                        }
                    }
                    // An element is used only if it carries exactly one JsonNames annotation. Zero or
                    // several are ignored.
                    kotlinx.serialization.json.JsonNames alternativeNames = (kotlinx.serialization.json.JsonNames) (matches.size() == 1 ? matches.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            int nameCount = names.length;
                            for (int nameIndex = 0; nameIndex < nameCount; nameIndex++) {
                                String suggestedName = names[nameIndex];
                                // The element is labelled "enum value" when the descriptor kind
                                // is ENUM and "property" otherwise. The label is used only
                                // in the error text.
                                String elementKind = fs.k.a(classDescriptor.getKind(), kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // Names must be unique across all elements. For example, if
                                // element 0 lists "a" and "b" and element 2 also lists "b", the
                                // exception names elements 0 and 2.
                                if (!linkedHashMap.containsKey(suggestedName)) {
                                    linkedHashMap.put(suggestedName, Integer.valueOf(elementIndex));
                                } else {
                                    throw new kotlinx.serialization.json.internal.JsonException("The suggested name '" + suggestedName + "' for " + elementKind + ' ' + classDescriptor.getElementName(elementIndex) + " is already one of the names for " + elementKind + ' ' + classDescriptor.getElementName(((Number) kotlin.collections.MapsKt.getValue(linkedHashMap, suggestedName)).intValue()) + " in " + classDescriptor);
                                }
                            }
                        }
                    }
                    elementIndex++;
                }
                // When no element declares a name, the shared empty map is returned instead of the new one.
                return linkedHashMap.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : linkedHashMap;
            case 14:
                ((ss.ChannelSender) this.b).c((Comparable) this.c);
                return qr.b0_2.a;
            case 15:
                androidx.compose.foundation.gestures.AnchoredDraggableState anchoredState = (androidx.compose.foundation.gestures.AnchoredDraggableState) this.b;
                androidx.compose.foundation.gestures.DraggableAnchors newAnchors = (androidx.compose.foundation.gestures.DraggableAnchors) this.c;
                // The offset is read before the anchors change, so the closest anchor is found
                // among the new anchors.
                float offset = anchoredState.getOffset();
                // If the offset is NaN, or the new anchors have none near it, the target falls
                // back to the current value.
                Object target = !Float.isNaN(offset) ? newAnchors.closestAnchor(offset) : null;
                if (target == null) {
                    target = anchoredState.getCurrentValue();
                }
                // The served state moves to the target's position under its drag lock, or keeps
                // the target as its drag target while a drag holds the lock.
                anchoredState.updateAnchors(newAnchors, target);
                return qr.b0_2.a;
            case 16:
                androidx.compose.ui.Modifier.Node node = (androidx.compose.ui.Modifier.Node) this.b;
                androidx.compose.ui.graphics.drawscope.ContentDrawScope measureResult = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) this.c;
                // The served background node keeps its shape and the outline it draws under these names.
                app.wrapper.LibraryMembers.set(node, "tmpOutline", LazyLayoutForms.outline((androidx.compose.ui.graphics.Shape) app.wrapper.LibraryMembers.get(node, "shape"), measureResult));
                return qr.b0_2.a;
            case 17:
                Ref.ObjectRef resultRef = (Ref.ObjectRef) this.b;
                androidx.compose.ui.node.CompositionLocalConsumerModifierNode semanticsNode = (androidx.compose.ui.node.CompositionLocalConsumerModifierNode) this.c;
                // The result is written into the captured ref, and the caller reads it back after
                // invoke returns.
                resultRef.element = androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(semanticsNode, androidx.compose.ui.layout.PinnableContainerKt.getLocalPinnableContainer());
                return qr.b0_2.a;
            case 18:
                app.dialog.Nitro6BottomDialogConfig keyListener = (app.dialog.Nitro6BottomDialogConfig) this.b;
                Map.Entry entry = (Map.Entry) this.c;
                // Kind 18 passes the chosen entry's key to onSelect, while kind 19 passes its
                // value.
                keyListener.onSelect.invoke(entry.getKey());
                return qr.b0_2.a;
            case 19:
                app.dialog.BottomDialogConfig valueListener = (app.dialog.BottomDialogConfig) this.b;
                Map.Entry valueEntry = (Map.Entry) this.c;
                valueListener.onSelect.invoke(valueEntry.getValue());
                return qr.b0_2.a;
            case 20:
                m2.CompositionInspector inspector = (m2.CompositionInspector) this.b;
                Object searched = this.c;
                androidx.compose.runtime.ComposerSnapshot composerImpl = inspector.a;
                SlotTableSnapshot slotTable = composerImpl.c;
                // Scans groups in order and stops at the first match. A group's node is checked
                // before its slots. A match is the searched object itself or a
                // RememberObserverHolder wrapping it, compared by identity, not by equals.
                SlotTableReader reader = slotTable.c();
                m2.SlotLocation location = null;
                try {
                    int nextGroup;
                    search:
                    for (int group = 0; group < slotTable.b; group = nextGroup) {
                        nodeCheck:
                        {
                            if (reader.l(group)) {
                                Object groupNode = reader.n(group);
                                if (groupNode != searched) {
                                    RememberObserverHolder nodeHolder = groupNode instanceof RememberObserverHolder ? (RememberObserverHolder) groupNode : null;
                                    if ((nodeHolder != null ? nodeHolder.getWrapped() : null) != searched) {
                                        break nodeCheck;
                                    }
                                }
                                location = new m2.SlotLocation(group, null);
                                break search;
                            }
                        }
                        int[] groups = reader.b;
                        int slotStart = SlotTableGroups.c(groups, group);
                        nextGroup = group + 1;
                        // A group's slot count is the next group's start, taken from offset 4 of
                        // its five-int record, minus this group's start. For the last group,
                        // reader.e is used in place of the next group's start.
                        int slotCount = (nextGroup < reader.c ? groups[(nextGroup * 5) + 4] : reader.e) - slotStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object slotValue = reader.h(group, slot);
                            if (slotValue != searched) {
                                RememberObserverHolder slotHolder = slotValue instanceof RememberObserverHolder ? (RememberObserverHolder) slotValue : null;
                                if ((slotHolder != null ? slotHolder.getWrapped() : null) != searched) {
                                    continue;
                                }
                            }
                            location = new m2.SlotLocation(group, Integer.valueOf(slot));
                            break search;
                        }
                    }
                } finally {
                    // The reader is closed even when the search throws.
                    reader.c();
                }
                List list;
                if (location != null) {
                    int locationGroup = location.a;
                    Integer locationSlot = location.b;
                    // A second reader is opened only to build the path to the match, and it is
                    // closed the same way.
                    SlotTableReader pathReader = slotTable.c();
                    ArrayList path;
                    try {
                        path = com.bumptech.glide.c_2.X(pathReader, locationGroup, locationSlot);
                    } finally {
                        pathReader.c();
                    }
                    // The result is the composer's E() list followed by the path to the match.
                    // With no match it is an empty list.
                    list = kotlin.collections.CollectionsKt.plus(composerImpl.E(), path);
                } else {
                    list = kotlin.collections.CollectionsKt.emptyList();
                }
                return new m2.SlotTablePath(list);
            case 21:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.b;
                ScrollView scrollView = (ScrollView) this.c;
                int defaultValue = FeedbackActivity.DEFAULT_VALUE;
                // The scroll runnable is built from the captured scroll view and posted to the UI
                // thread.
                feedbackActivity.runOnUiThread(new f.ScrollToEndRunnable(scrollView, 27));
                return qr.b0_2.a;
            case 22:
                app.crypto.EncryptedFlow contextHolder = (app.crypto.EncryptedFlow) this.b;
                String fileName = (String) this.c;
                Object holderContext = contextHolder.delegate;
                // The data store file is resolved under the holder's delegate, cast to Context,
                // and named by the captured file name.
                return androidx.datastore.DataStoreFile.dataStoreFile((Context) holderContext, fileName);
            case 23:
                app.crypto.EncryptedDataStoreHolder store = (app.crypto.EncryptedDataStoreHolder) this.b;
                String storeName = (String) this.c;
                return androidx.datastore.DataStoreFile.dataStoreFile(store.appContext, storeName);
            case 24:
                // MODE_PRIVATE limits the preferences file to the calling app.
                return ((Context) this.b).getSharedPreferences((String) this.c, Context.MODE_PRIVATE);
            case 25:
                Context context = (Context) this.b;
                androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate options = (androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate) this.c;
                fs.k.c(context);
                // The file name comes from the delegate's member "name".
                return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(context, (String) app.wrapper.LibraryMembers.get(options, "name"));
            case 26:
                androidx.navigation.NavigatorState navigator = (androidx.navigation.NavigatorState) this.b;
                androidx.fragment.app.Fragment attachedFragment = (androidx.fragment.app.Fragment) this.c;
                for (androidx.navigation.NavBackStackEntry backStackEntry : (Iterable<androidx.navigation.NavBackStackEntry>) navigator.getTransitionsInProgress().getValue()) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                        Objects.toString(backStackEntry);
                        Objects.toString(attachedFragment);
                    }
                    // Every entry still in transition is marked complete, in order.
                    navigator.markTransitionComplete(backStackEntry);
                }
                return qr.b0_2.a;
            case 27:
                app.device.NotificationIdCache launchOwner = (app.device.NotificationIdCache) this.b;
                String argument = (String) this.c;
                // The supervisor job has no parent, so the launched work is not tied to the
                // caller's lifetime.
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
                kotlinx.coroutines.CoroutineExceptionHandler.Key handlerKey = kotlinx.coroutines.CoroutineExceptionHandler.Key;
                // Each call launches in a new scope built from a fresh job and its own handler
                // element (the delivery-ack enqueue's failure log).
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job.plus(new app.session.SessionCoroutineExceptionHandler(handlerKey, 18))),
                        launchOwner.c, kotlinx.coroutines.CoroutineStart.DEFAULT, new xp.DeliveryAckBlock(launchOwner, argument, null));
                return qr.b0_2.a;
            case 28:
                es.a_2 beforeDismiss = (es.a_2) this.b;
                app.qrscanner.QrScannerDialogFragment dialogFragment = (app.qrscanner.QrScannerDialogFragment) this.c;
                // The optional callback runs first. When the fragment has a view, the dismissal is
                // posted to that view's queue, so it runs after the current work. Otherwise the
                // fragment is dismissed at once.
                if (beforeDismiss != null) {
                    beforeDismiss.invoke();
                }
                View view = dialogFragment.getView();
                if (view != null) {
                    view.post(dialogFragment::dismiss);
                    return qr.b0_2.a;
                }
                dialogFragment.dismiss();
                return qr.b0_2.a;
            default:
                com.sc.next.android.jshandler.FailureCallback dismissCallback = (com.sc.next.android.jshandler.FailureCallback) this.b;
                app.qrscanner.QrScannerDialogFragment hostDialog = (app.qrscanner.QrScannerDialogFragment) this.c;
                // This works like kind 28, except that the failure callback is required and always
                // invoked before dismissal.
                dismissCallback.invoke();
                View hostView = hostDialog.getView();
                if (hostView != null) {
                    hostView.post(hostDialog::dismiss);
                    return qr.b0_2.a;
                }
                hostDialog.dismiss();
                return qr.b0_2.a;
        }
    }

    /**
     * Builds the kind-26 callback (the fragment navigator's view-model-cleared hook). Only the
     * navigator state and fragment are captured.
     */
    public y0_2(androidx.navigation.NavBackStackEntry backStackEntry, androidx.navigation.NavigatorState navigator, androidx.navigation.fragment.FragmentNavigator log, androidx.fragment.app.Fragment fragment) {
        this.a = 26;
        this.b = navigator;
        this.c = fragment;
    }
}
