/*
 * Serves as a zero-argument Kotlin function bound to a receiver, with type choosing one task. It
 * can stop audio playback, write a log line, shut down a cache session, query a node holder, or
 * get a view's content capture session. It can also deliver pending focus events, or step back in
 * or close an in-app browser. Branch 5 walks from the focus owner's active target up through its
 * ancestors and sends each pending focus event node its state once. It then marks the rest
 * inactive and clears the pending sets. Any throwable, checked or not, leaves invoke unchanged
 * through rethrow.
 */
package com.sc.next.android.audio;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.webkit.WebView;

import cache.CacheSession;
import cache.CacheStorage;

import checks.Preconditions;

import coroutines.CoroutineLauncher;

import app.focus.FocusEventNode;
import app.focus.FocusInvalidator;
import app.focus.FocusStateValue;
import app.focus.PermissionRequestCoroutine;

import foundation.NodeHolder;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;

import app.inappbrowser.InAppBrowser;

import java.io.Closeable;

import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.TailModifierNode;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.owner.FocusOwner;

import logging.Logger;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.collection.MutableScatterSet;

import kotlinx.coroutines.CoroutineScope;

import app.secure.StringLookup;


public final class AudioTaskFunction extends FunctionReferenceImpl implements Function0 {
    /**
     * Set at construction. The receiver is cast to a different type in each branch.
     */
    public final /* synthetic */ int type;

    public AudioTaskFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    ((AudioPlaybackManager) this.receiver).stopPlayback();
                    return Unit.INSTANCE;
                case 1: {
                    ((AudioPlaybackManager) this.receiver).getClass();
                    Object[] args = new Object[0];
                    // The receiver is only null-checked. The message comes from StringLookup and
                    // has no arguments.
                    Logger.log(StringLookup.get(40), args, null, 12);
                    return Unit.INSTANCE;
                }
                case 2: {
                    CacheSession cacheSession = (CacheSession) this.receiver;
                    // A null scope throws before anything is stopped. A null storage throws only
                    // after the scope is cancelled and stop has run.
                    CoroutineScope scope = cacheSession.scope;
                    if (scope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(39));
                        throw null;
                    }
                    // The order is: cancel the scope's coroutines, stop the session, then close
                    // the primary resource and the optional secondary. If closing the primary
                    // throws, the secondary stays open.
                    CoroutineLauncher.cancel(scope, null);
                    cacheSession.stop();
                    CacheStorage storage = cacheSession.storage;
                    if (storage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(38));
                        throw null;
                    }
                    storage.primaryResource.close();
                    Closeable secondary = storage.secondaryResource;
                    if (secondary != null) {
                        secondary.close();
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                    return ((NodeHolder) this.receiver).node.query(7);
                case 4: {
                    View view = (View) this.receiver;
                    // On API 30 and up, the view is marked important for content capture before
                    // its session is read.
                    if (Build.VERSION.SDK_INT >= 30) {
                        ViewCompatShims.setImportantForContentCapture(view, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
                    }
                    ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                    // A view with no session gives null. Otherwise the platform session is wrapped
                    // in the compat type.
                    return contentCaptureSession == null ? null : ContentCaptureSessionCompat.toContentCaptureSessionCompat(contentCaptureSession, view);
                }
                case 5: {
                    FocusInvalidator invalidator = (FocusInvalidator) this.receiver;
                    // The invalidator queues focus targets first and event nodes second.
                    MutableScatterSet targetNodes = invalidator.tempPendingNodes;
                    MutableScatterSet eventNodes = invalidator.tempLastNodes;
                    FocusOwner owner = invalidator.owner;
                    // A detached active target gets neither notification pass, but the sets are
                    // still cleared below.
                    PermissionRequestCoroutine activeTarget = owner.getActiveTarget();
                    // With no active target, every pending event node is told it is INACTIVE.
                    if (activeTarget == null) {
                        // Walks the occupied slots of the set's hash table
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Groups with no occupied slot are skipped. count is 8 except in
                                // the last group, where ~(group - last) >>> 31 is 1, so only 7
                                // slots are read before the loop ends.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - last) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(FocusStateValue.INACTIVE);
                                        }
                                        word >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == last) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.isAttached()) {
                        // The target is invalidated only if it was queued as pending.
                        if (targetNodes.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        // The state is read after the optional invalidation.
                        FocusStateValue state = activeTarget.getFocusState();
                        if (!activeTarget.getNode().isAttached()) {
                            // The walk below starts from the target's node, so a detached node is
                            // rejected here through Preconditions.
                            Preconditions.throwIllegalState(StringLookup.get(37));
                        }
                        Modifier.Node node = activeTarget.getNode();
                        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(activeTarget);
                        // Counts the nodes with kind bit 0x400 passed so far, including the
                        // target's own node.
                        int focusTargets = 0;
                        // Walks up the node tree, notifying pending event nodes
                        while (layoutNode != null) {
                            // A layout node's chain is searched only when its head's aggregate
                            // child kind set shares a bit with 0x1400.
                            if ((layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release() & 0x1400) != 0) {
                                for (; node != null; node = node.getParent$ui_release()) {
                                    int kinds = node.getKindSet$ui_release();
                                    if ((kinds & 0x1400) != 0) {
                                        if ((kinds & 0x400) != 0) {
                                            focusTargets++;
                                        }
                                        if (node instanceof FocusEventNode && eventNodes.contains(node)) {
                                            // For example, an event node met while focusTargets is
                                            // 0 or 1 gets the target's own state. One met after a
                                            // second counted node gets ACTIVE_PARENT.
                                            if (focusTargets <= 1) {
                                                ((FocusEventNode) node).onFocusEvent(state);
                                            } else {
                                                ((FocusEventNode) node).onFocusEvent(FocusStateValue.ACTIVE_PARENT);
                                            }
                                            // Removing the node keeps it out of the INACTIVE pass
                                            // below, so each pending node is notified once.
                                            eventNodes.remove(node);
                                        }
                                    }
                                }
                            }
                            // Once a chain is exhausted, the walk continues from the tail of the
                            // parent layout node's chain. Past the root, node and layoutNode
                            // become null and the loop ends.
                            layoutNode = layoutNode.getParent$ui_release();
                            if (layoutNode != null) {
                                NodeChain chain = layoutNode.getNodes$ui_release();
                                if (chain != null) {
                                    node = (TailModifierNode) chain.getTail$ui_release();
                                    continue;
                                }
                            }
                            node = null;
                        }
                        // Pending event nodes not found on the path up get INACTIVE.
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - last) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(FocusStateValue.INACTIVE);
                                        }
                                        word >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == last) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // The owner is reset when there is no active target or the root node's focus
                    // state is INACTIVE.
                    if (owner.getActiveTarget() == null || ((PermissionRequestCoroutine) owner.rootNode).getFocusState() == FocusStateValue.INACTIVE) {
                        owner.reset();
                    }
                    // Both sets are emptied on every path that does not throw, so the next run
                    // starts from empty queues.
                    targetNodes.clear();
                    eventNodes.clear();
                    invalidator.invalidationScheduled = false;
                    return Unit.INSTANCE;
                }
                default: {
                    // Back navigation happens only when backEnabled is set and the web view can go
                    // back. Otherwise the browser closes.
                    InAppBrowser inAppBrowser = (InAppBrowser) this.receiver;
                    if (inAppBrowser.backEnabled) {
                        WebView webView = inAppBrowser.webView;
                        if (webView != null ? webView.canGoBack() : false) {
                            WebView webView2 = inAppBrowser.webView;
                            if (webView2 != null && webView2.canGoBack()) {
                                webView2.goBack();
                            }
                        } else {
                            inAppBrowser.close();
                        }
                    } else {
                        inAppBrowser.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw only satisfies the compiler, and the original
            // throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
