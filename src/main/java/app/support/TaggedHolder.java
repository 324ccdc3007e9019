/*
 * Bundles two untyped slots, primary and secondary, with a kind tag, and gives them meaning
 * through whichever method is called. The same class serves as a FIFO queue, a keyed lock table, a
 * wake-lock guard, a dependency lookup, a backed-up file opener, a rollout parser, a composition
 * controller and more. Constructors fill the slots for one use, and each method casts them to the
 * types it expects, so calling a method meant for another use generally fails with
 * ClassCastException. Several methods lock the holder or the object held in a slot, and that lock
 * guards the state shared across threads. Among methods, kind is read only by toString, where 19
 * selects the matrix form.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.runtime.PausedComposition;
import androidx.lifecycle.MutableLiveData;
import org.koin.core.logger.Logger;

import InviteBundles.BundleFactory;

import app.actions.PendingAction;
import app.analytics.EventSink;
import app.barcode.Segment;
import app.bitmaps.BitmapRecycler;
import app.callbacks.CallbackList;
import app.camera.CloseClickListener;
import app.checks.TypeFilter;
import app.rating.DelegatingCollector;
import app.collection.DSProviderCallback;
import app.concurrent.CancellableFuture;
import app.concurrent.Completer;
import app.config.RolloutsPayload;
import app.config.RolloutsStore;
import app.decode.BooleanCallback;
import app.decode.EventLogger;
import app.decode.ResultCallback2;
import app.detector.AppIdentifier;
import app.detector.ResourceReader;
import app.di.KoinScope;
import app.dispatch2.DispatchRunnable;
import app.errors.ResolutionException;
import app.extensions.ExtensionLoader;
import app.extractor.MediaExtractor;
import app.failures.RolloutsException;
import app.fetch.SourceStream;
import app.fetch.UriFetcher;
import app.format.Messages;
import app.futures.ActionCallback;
import app.imageanalysis.CancelledException;
import app.packageinfo.AppInfoHelper;
import app.io.ErrorTrackingStream;
import app.io.Guards;
import app.listeners.ListenerHost;
import app.listeners.ListenerSet;
import app.lists.ListUtils;
import app.lists.ReadOnlyIterator;
import app.locks.LockEntry;
import app.log.Logger2;
import app.lookup.LookupContext;
import app.mapping.ResultMapper;
import app.matrix.BitGrid;
import app.modifier.BrowserFragment;
import app.node.DelegatingNode;
import app.node.DrawModifierNode;
import app.node.LayoutNode;
import app.node.LayoutState;
import app.node.NodeChain;
import app.observable.RequestControl;
import app.observable.RequestEntry;
import app.observable.RequestKey;
import app.parameters.InjectedParameters;
import app.qualifier.QualifierKey;
import app.qualifier.ScopeQualifier;
import app.queue.QueueNode;
import app.registry.InstanceRegistry;
import app.result.Results;
import app.rollouts.ComposeCallback;
import app.rollouts.RolloutAssignment;
import app.rollouts.RolloutAssignmentBuilder;
import app.saveable.ContextKey;
import app.saveable.StateRecord;
import app.scan.BaseFragment;
import app.scan.DetectionException;
import app.scopes.ResolutionScope;
import app.settings.SettingsUpdateCoroutine;
import app.snapshot.Snapshots;
import app.snapshot.StateSnapshot;
import app.collections.HistoryStack;
import app.stack.Lists;
import app.storage.SafeFileStream;
import app.storage.StorageLog;
import app.strings.TextJoin;
import app.subcompose.ComposableRunner;
import app.subcompose.ComposerStage;
import app.subcompose.SlotHandle;
import app.subcompose.UrlUtils;
import app.tasks.DelayedRunnable;
import app.text.Texts;
import app.threads.BackgroundThreads;
import app.transform.MatrixSource;
import app.transform.TransformMatrix;
import app.types.TypeKey;
import app.view.ActionRunnable;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.sc.next.android.MainApplication;

import ezvcard.util.GeoUri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder
        implements ActionCallback,
        ListenerHost,
        StateRecord,
        ComposerStage,
        UriFetcher,
        Flow,
        RequestControl,
        BooleanCallback {
    /**
     * Set once by the constructor and never changed afterwards.
     */
    public final int kind;
    /**
     * What these two slots hold depends on the constructor that built the holder and on the method
     * that reads them.
     */
    public Object primary;
    public Object secondary;

    /**
     * Fills the slots by kind. 12 gives live data plus a map, 15 a layout-node buffer of 16, 16 a
     * set, and 17 a map with no secondary. Every other kind, including the listed cases that fall
     * through to default, gets a HashMap plus an ArrayDeque, the shape releaseLock reads.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.primary = new MutableLiveData();
                this.secondary = new HashMap();
                break;
            case 13:
            case 14:
            case 18:
            case 19:
            case 22:
            case 23:
            case 24:
            case 25:
            default:
                this.primary = new HashMap();
                this.secondary = new ArrayDeque();
                break;
            case 15:
                this.primary = new DSProviderCallback(new LayoutNode[16]);
                break;
            case 16:
                this.primary = new HashSet();
                break;
            case 17:
                this.primary = new HashMap();
                break;
        }
    }

    /**
     * Stores both slots as given, with no check of their types.
     */
    public TaggedHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Runs under the holder's monitor and expects primary to be a Context. The wake lock is
     * created lazily, and only when enabled is true. If the permission is missing or there is no
     * PowerManager, secondary stays null and a later call tries again. The lock is acquired only
     * when both flags are true; every other combination releases it.
     */
    public static void updateWakeLock(TaggedHolder holder, boolean enabled, boolean stayAwake) {
        synchronized (holder) {
            if (enabled && holder.secondary == null) {
                Context context = (Context) holder.primary;
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                    Logger2.warn("WAKE_LOCK permission not granted, can't acquire wake lock for playback", new Object[0], null, 12);
                    return;
                }
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager == null) {
                    Logger2.warn("PowerManager is null, therefore not creating the WakeLock.", new Object[0], null, 12);
                    return;
                }
                // Because reference counting is off, one release undoes any number of earlier
                // acquire calls.
                PowerManager.WakeLock wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                holder.secondary = wakelock;
                wakelock.setReferenceCounted(false);
            }
            // secondary can still be null here only when enabled is false and no lock was ever
            // created, so disabling before any enable does nothing.
            PowerManager.WakeLock heldLock = (PowerManager.WakeLock) holder.secondary;
            if (heldLock == null) {
                return;
            }
            if (enabled && stayAwake) {
                heldLock.acquire();
            } else {
                heldLock.release();
            }
        }
    }

    /**
     * Notifies the position-aware nodes (kind 0x100) of this node, then recurses into its children.
     */
    public static void dispatchPositioned(LayoutNode layoutnode) {
        // A node with no pending count skips both its own callbacks and the recursion into its
        // children, so the whole subtree is pruned.
        if (layoutnode.pendingCount > 0) {
            // Callbacks fire only on a settled node: idle layout state, no pending measure or
            // layout, not deactivated, and attached. An unsettled node still clears needsDispatch
            // and recurses below.
            if (layoutnode.layoutDelegate.layoutState == LayoutState.Idle
                    && !layoutnode.hasPendingMeasure()
                    && !layoutnode.hasPendingLayout()
                    && !layoutnode.isDeactivated && layoutnode.isAttached()) {
                BrowserFragment browserfragment = layoutnode.nodes.head;
                // aggregateKinds on the head covers the rest of the chain, so a clear bit skips
                // the walk, and the same test at the bottom of the loop ends it early once no
                // later node matches.
                if ((browserfragment.aggregateKinds & 0x100) != 0) {
                    for (; browserfragment != null; browserfragment = browserfragment.child) {
                        if ((browserfragment.kinds & 0x100) != 0) {
                            DSProviderCallback dsprovidercallback = null;
                            BrowserFragment browserfragment1 = browserfragment;
                            // Depth-first walk through delegate chains. dsprovidercallback is an
                            // explicit stack, allocated only when a delegating node has two or
                            // more matching delegates.
                            while (browserfragment1 != null) {
                                if (browserfragment1 instanceof DrawModifierNode) {
                                    DrawModifierNode drawmodifiernode = (DrawModifierNode) browserfragment1;
                                    drawmodifiernode.onPositioned(NodeChain.requireCoordinator(drawmodifiernode, 256));
                                } else if ((browserfragment1.kinds & 0x100) != 0
                                        && browserfragment1 instanceof DelegatingNode) {
                                    BrowserFragment delegate = ((DelegatingNode) browserfragment1).delegate;
                                    // One matching delegate simply replaces browserfragment1 and
                                    // the loop continues without the stack. From the second match
                                    // on, the pending node and each further match are pushed.
                                    int step = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kinds & 0x100) != 0) {
                                            step++;
                                            if (step == 1) {
                                                browserfragment1 = delegate;
                                            } else {
                                                if (dsprovidercallback == null) {
                                                    dsprovidercallback = new DSProviderCallback(
                                                            new BrowserFragment[16]);
                                                }
                                                if (browserfragment1 != null) {
                                                    dsprovidercallback.add(browserfragment1);
                                                    browserfragment1 = null;
                                                }
                                                dsprovidercallback.add(delegate);
                                            }
                                        }
                                    }
                                    if (step == 1) {
                                        continue;
                                    }
                                }
                                // The walk for this chain entry ends once pop yields null.
                                browserfragment1 = NodeChain.pop(dsprovidercallback);
                            }
                        }
                        if ((browserfragment.aggregateKinds & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared before recursing, whether or not callbacks ran on this node.
            layoutnode.needsDispatch = false;
            DSProviderCallback dsprovidercallback1 = layoutnode.getChildren();
            // Reads the backing array only up to size, so unused slots past size are never
            // visited.
            Object aobj[] = dsprovidercallback1.content;
            int l2 = dsprovidercallback1.size;
            for (int k2 = 0; k2 < l2; k2++) {
                dispatchPositioned((LayoutNode) aobj[k2]);
            }
        }
    }

    /**
     * Moves from origin toward target by 1/(steps+1) of the distance. Example: from (0,0) to
     * (10,20) with steps=4 the result is (2,4). steps must not be -1.
     */
    public static BaseFragment stepToward(BaseFragment origin, BaseFragment target, int steps) {
        float toX = target.x;
        float fromX = origin.x;
        float stepX = (toX - fromX) / (steps + 1);
        float toY = target.y;
        float fromY = origin.y;
        // Y uses the same fraction as X, so the result lies on the straight segment from origin to
        // target.
        return new BaseFragment(fromX + stepX, fromY + (toY - fromY) / (steps + 1));
    }

    /**
     * Pushes each coordinate one unit away from (refX, refY). A coordinate equal to the reference
     * moves +1. Example: (5,5) with reference (3,7) becomes (6,4).
     */
    public static BaseFragment nudgeAway(BaseFragment point, float refX, float refY) {
        float x = point.x;
        float y = point.y;
        if (x < refX) {
            x -= 1.0f;
        } else {
            x += 1.0f;
        }
        if (y < refY) {
            y -= 1.0f;
        } else {
            y += 1.0f;
        }
        return new BaseFragment(x, y);
    }

    /**
     * Returns a new kind-28 holder over a copy of primary's Segment array with index i left out,
     * and leaves this holder unchanged. Example: removing 1 from [a, b, c] gives [a, c]. On an
     * empty array every index throws, because i >= 0 already reaches the bound check.
     */
    public TaggedHolder removeAt(int i) {
        Segment[] segments = (Segment[]) this.primary;
        int j = segments.length;
        if (i >= j) throw new IndexOutOfBoundsException();
        Segment[] remaining = new Segment[j - 1];
        int k = 0;
        int l = 0;
        while (l < j) {
            if (l != i) {
                remaining[k++] = segments[l];
            }
            l++;
        }
        return new TaggedHolder(remaining);
    }

    /**
     * secondary serves as the pending marker. Only the first call after it was set invalidates
     * primary; later calls do nothing until it is set again.
     */
    public void clearPending() {
        if (this.secondary != null) {
            this.secondary = null;
            ((SettingsUpdateCoroutine) this.primary).invalidate(true);
        }
    }

    /**
     * Returns the first non-null hit from these sources, in order: injected parameters, the
     * registry for this scope's qualifier, the top of the thread's parameter stack, the scope's
     * source object, the registry under the scope archetype, and finally, when flag is true and
     * the scope is not root, each linked scope. Returns null when every step misses.
     */
    public Object findInstance(ResolutionScope scope, LookupContext lookupcontext, boolean flag)
            throws ResolutionException {
        LookupContext lookupcontext1 = lookupcontext;
        QualifierKey qualifier = scope.qualifier;
        InstanceRegistry registry = ((KoinScope) this.primary).registry;
        InjectedParameters definitionparameters = (InjectedParameters) lookupcontext.parameters;
        QualifierKey qualifier1 = (QualifierKey) lookupcontext.qualifier;
        String s = (String) lookupcontext.debugName;
        TypeKey key = (TypeKey) lookupcontext.type;
        Logger logger = (Logger) lookupcontext.logger;
        Object qualifier2 = null;
        // Consulted only when parameters were passed and the list is not empty.
        if (definitionparameters != null && !definitionparameters.items.isEmpty()) {
            logger.debug("|- ? " + s + " look in injected parameters");
            qualifier2 = definitionparameters.find(key);
        }
        if (qualifier2 != null) {
            return qualifier2;
        }
        boolean isRoot = scope.isRoot;
        Object resolved = registry.resolve(qualifier1, key, qualifier, lookupcontext);
        if (resolved != null) {
            return resolved;
        }
        /* checking in stack parameters */
        ThreadLocal threadlocal = scope.parameterStack;
        HistoryStack stack;
        // A null ThreadLocal or an empty stack skips this step. Only the first entry of the stack
        // is searched.
        if (threadlocal != null) {
            stack = (HistoryStack) threadlocal.get();
        } else {
            stack = null;
        }
        if (stack != null && !stack.isEmpty()) {
            logger.debug("|- ? " + s + " look in stack parameters");
            InjectedParameters stacked = (InjectedParameters) stack.peekFirst();
            if (stacked != null) {
                resolved = stacked.find(key);
            }
        }
        if (resolved != null) {
            return resolved;
        }
        /* look at scope source */
        if (!isRoot) {
            Object source = scope.source;
            if (source != null) {
                TypeFilter filter = (TypeFilter) key;
                // The source is considered only when the lookup carries no qualifier and the
                // source is an instance of the requested type.
                if (filter.isInstance(source) && qualifier1 == null) {
                    logger.debug("|- ? " + s + " look at scope source");
                    if (!filter.isInstance(scope.source) || (resolved = scope.source) == null) {
                        resolved = null;
                    }
                }
            }
        }
        if (resolved != null) {
            return resolved;
        }
        /* if not the root scope : search in scope archetype */
        Object archetyped = null;
        // Runs only for non-root scopes whose qualifier is a ScopeQualifier. scopeQualifier is
        // read from the scope in lookupcontext, not from the scope argument.
        if (!isRoot && qualifier instanceof ScopeQualifier) {
            logger.debug("|- ? " + s + " look at scope archetype");
            ScopeQualifier scopequalifier = ((ResolutionScope) lookupcontext.scope).scopeQualifier;
            if (scopequalifier != null) {
                archetyped = registry.resolve(qualifier1, key, scopequalifier, lookupcontext);
            }
        }
        if (archetyped != null) {
            return archetyped;
        }
        if (flag) {
            /* look in other scopes */
            if (!isRoot) {
                logger.debug("|- ? " + s + " look in other scopes");
                ArrayList arraylist = scope.linkedScopes;
                AbstractCollection abstractcollection = arraylist;
                /* linked scopes and their own linked scopes */
                if (arraylist.size() > 1) {
                    LinkedHashSet visited = new LinkedHashSet();
                    HistoryStack arraydeque = new HistoryStack(Lists.copy(arraylist));
                    while (!arraydeque.isEmpty()) {
                        ResolutionScope scope2 = (ResolutionScope) arraydeque.removeLast();
                        if (!visited.add(scope2)) {
                            continue;
                        }
                        Iterator iteratorList = scope2.linkedScopes.iterator();
                        while (iteratorList.hasNext()) {
                            ResolutionScope scope3 = (ResolutionScope) iteratorList.next();
                            if (!visited.contains(scope3)) {
                                arraydeque.addLast(scope3);
                            }
                        }
                    }
                    abstractcollection = visited;
                }
                for (ResolutionScope scope3 : (AbstractCollection<ResolutionScope>) abstractcollection) {
                    logger.debug(Texts.builder("|- ? ", s, " look in scope '").append(scope3.id).append('\'')
                            .toString());
                    // Nested calls pass flag false, so they do not expand linked scopes again. A
                    // non-root target gets a fresh LookupContext naming that scope, while a root
                    // target reuses the caller's context.
                    Object qualifier4 = findInstance(scope3,
                            !scope3.isRoot
                                    ? new LookupContext((Logger) lookupcontext.logger, scope3, (TypeKey) lookupcontext.type,
                                    (QualifierKey) lookupcontext.qualifier, (InjectedParameters) lookupcontext.parameters)
                                    : lookupcontext1,
                            false);
                    if (qualifier4 != null) {
                        return qualifier4;
                    }
                }
            }
        } else {
            Iterator iterator = ((ArrayList) this.secondary).iterator();
            if (iterator.hasNext()) {
                throw BundleFactory.unexpectedElement(iterator);
            }
        }
        /* not found in injected parameters nor in any scope */
        return null;
    }

    /**
     * Opens primary for writing and keeps secondary as the backup. If the base file exists and no
     * backup does, the base is renamed to the backup. If a backup already exists, it is kept and
     * the base is deleted. A failed rename is only logged. The open then runs, and on failure
     * missing parent directories are created and the open is retried once.
     */
    public SafeFileStream openWithBackup() throws IOException {
        File backupFile = (File) this.secondary;
        File baseFile = (File) this.primary;
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    baseFile.toString();
                    backupFile.toString();
                    StorageLog.logRenameFailure();
                }
            } else {
                baseFile.delete();
            }
        }
        try {
            return new SafeFileStream(baseFile);
        } catch (FileNotFoundException e) {
            File parentFile = baseFile.getParentFile();
            // mkdirs returns false when the directories already exist, so an open that failed for
            // another reason is reported at once without a retry.
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException(Messages.withFile(baseFile, "Couldn't create "), e);
            }
            try {
                return new SafeFileStream(baseFile);
            } catch (FileNotFoundException e2) {
                throw new IOException(Messages.withFile(baseFile, "Couldn't create "), e2);
            }
        }
    }

    /**
     * Walks the line between the two points (Bresenham) and counts black/white transitions.
     */
    public int countTransitions(BaseFragment from, BaseFragment to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        BitGrid grid = (BitGrid) this.primary;
        // Only toY is clamped, to the last row; the other coordinates are truncated to int and
        // used as given.
        int toY = Math.min(grid.height - 1, (int) to.y);
        // For steep lines the axes are swapped, so x advances one step per iteration and y moves
        // at most one. Every grid read swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int tmp = fromX;
            fromX = fromY;
            fromY = tmp;
            tmp = toX;
            toX = toY;
            toY = tmp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // error starts at -dx/2, gains dy per step, and y moves when it turns positive. Example
        // from (0,0) to (4,2): dx 4, dy 2, so the pixels read are (0,0), (1,0), (2,1) and (3,1).
        // The end pixel is not read.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // The start pixel seeds the colour, so the first comparison is with itself and adds
        // nothing.
        boolean inBlack = grid.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = grid.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early once y has reached toY and the error calls for another y step.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Does nothing when no Handler is stored. Otherwise it wraps the action with this holder in a
     * DelayedRunnable and posts it to the handler's queue.
     */
    public void post(PendingAction action) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new DelayedRunnable(4, this, action));
        }
    }

    /**
     * Appends ";name=value", percent-encoding characters not allowed in geo URI parameters.
     */
    public void appendParameter(String name, String value) {
        // Characters of code 0x80 or above, and characters not marked in GEO_PARAM_CHARS, become '%' plus
        // lowercase hex; for example code 0x2c becomes %2c. The escaped copy is created only at
        // the first such character, so a value that needs no escaping is appended unchanged. value
        // must not be null.
        StringBuilder stringbuilder = ((StringBuilder) this.secondary).append(';').append(name).append('=');
        StringBuilder stringbuilder1 = null;
        int k1 = 0;
        while (k1 < value.length()) {
            char c3 = value.charAt(k1);
            boolean aflag[] = GEO_PARAM_CHARS;
            if (c3 >= '\200' || !aflag[c3]) {
                if (stringbuilder1 == null) {
                    stringbuilder1 = new StringBuilder(2 * value.length());
                    stringbuilder1.append(value, 0, k1);
                }
                // Integer.toString adds no leading zero, so codes below 0x10 produce a single hex
                // digit after '%'.
                String s2 = Integer.toString(c3, 16);
                stringbuilder1.append('%');
                stringbuilder1.append(s2);
            } else if (stringbuilder1 != null) {
                stringbuilder1.append(c3);
            }

            k1++;
        }
        if (stringbuilder1 != null) {
            value = stringbuilder1.toString();
        }
        stringbuilder.append(value);
    }

    @Override
    public void removeObserver(RequestKey requestkey) {
        // Locks the map in secondary, the same lock addObserver takes, so registering and removing
        // a key never interleave. The entry is marked inactive under that lock, before cleanup is
        // handed to the background executor.
        synchronized ((HashMap) this.secondary) {
            RequestEntry requestentry =
                    (RequestEntry) ((HashMap) this.secondary).remove(requestkey);
            if (requestentry != null) {
                requestentry.active.set(false);
                BackgroundThreads.executor().execute(new ActionRunnable(18, this, requestentry));
            }
        }
    }

    @Override
    public SlotHandle apply() {
        ComposableRunner composablerunner = (ComposableRunner) this.primary;
        UrlUtils placeutils = findSlotState();
        if (placeutils != null) {
            composablerunner.applyComposition(placeutils, false);
        }
        return composablerunner.createHandle(this.secondary);
    }

    @Override
    public boolean isComplete() {
        UrlUtils placeutils = findSlotState();
        if (placeutils != null) {
            PausedComposition slottable = placeutils.pausedComposition;
            if (slottable != null) {
                return slottable.isComplete();
            }
        }
        return true;
    }

    @Override
    public void onBitmapDecoded(BitmapRecycler recycler, Bitmap bitmap) {
        IOException e = ((ErrorTrackingStream) this.secondary).error;
        if (e != null) {
            if (bitmap != null) {
                recycler.recycle(bitmap);
            }
            throw TaggedHolder.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void cancel() {
        UrlUtils placeutils = findSlotState();
        if ((placeutils != null ? placeutils.pausedComposition : null) != null) {
            ComposableRunner.cancelSlot((ComposableRunner) this.primary, this.secondary);
        }
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = ((Flow) this.primary)
                .collect(new DelegatingCollector(
                        collector,
                        (String) this.secondary, 1), continuation);
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
    }

    @Override
    public boolean resume(ShouldPauseCallback shouldPause) {
        UrlUtils placeutils = findSlotState();
        Function1 function1 = null;
        PausedComposition slottable;
        if (placeutils != null) {
            slottable = placeutils.pausedComposition;
        } else {
            slottable = null;
        }
        if ((slottable != null) && !slottable.isComplete()) {
            ComposableRunner runner = (ComposableRunner) this.primary;
            // The current snapshot and its read observer are captured before entering, because
            // leave needs both to switch back in the finally block.
            StateSnapshot snapshot1 = Snapshots.current();
            if (snapshot1 != null) {
                function1 = snapshot1.getReadObserver();
            }
            StateSnapshot snapshot2 = Snapshots.enter(snapshot1);
            boolean flag;
            try {
                LayoutNode root = runner.root;
                root.duringComposition = true;
                flag = slottable.resume(shouldPause);
                root.duringComposition = false;
            } finally {
                Snapshots.leave(snapshot1, snapshot2, function1);
            }
            return flag;
        }
        return true;
    }

    @Override
    public Object parse(Uri uri, SourceStream stream) throws IOException {
        ResultMapper resultmapper = (ResultMapper) ((UriFetcher) this.primary).parse(uri, stream);
        List list = (List) this.secondary;
        if (list != null && !list.isEmpty()) {
            return (ResultMapper) resultmapper.copy(list);
        }
        return resultmapper;
    }

    @Override
    public Object restore(Object value) {
        return ((Function1) this.secondary).invoke(value);
    }

    @Override
    public void addObserver(Executor executor, RequestKey requestkey) {
        synchronized ((HashMap) this.secondary) {
            RequestEntry requestentry =
                    (RequestEntry) ((HashMap) this.secondary).get(requestkey);
            if (requestentry != null) {
                requestentry.active.set(false);
            }
            RequestEntry requestentry1 = new RequestEntry(executor, (CloseClickListener) requestkey);
            ((HashMap) this.secondary).put(requestkey, requestentry1);
            BackgroundThreads.executor().execute(new DispatchRunnable(this, requestentry, requestentry1, 19));
        }
    }

    @Override
    public void onResult(ListenerSet listenerset) {
        ((CallbackList) this.primary).onResult(listenerset);
    }

    @Override
    public Object save(ContextKey contextkey, Object value) {
        return ((Function2) this.primary).invoke(contextkey, value);
    }

    @Override
    public void resetMarkLimit() {
        ResultCallback2 resultcallback2 = (ResultCallback2) this.primary;
        synchronized (resultcallback2) {
            resultcallback2.markLimit = resultcallback2.buffer.length;
        }
    }

    /**
     * Singly linked FIFO with primary as head and secondary as tail. Appending links the old tail
     * to the node. An empty queue takes the node as both head and tail, and a head with no tail is
     * rejected. notifyAll wakes threads waiting on this holder's monitor.
     */
    public synchronized void enqueue(QueueNode queueNode) {
        QueueNode tail = (QueueNode) this.secondary;
        if (tail != null) {
            tail.next = queueNode;
            this.secondary = queueNode;
        } else if ((QueueNode) this.primary != null) throw new IllegalStateException("Head present, but no tail");
        else {
            this.secondary = queueNode;
            this.primary = queueNode;
        }
        notifyAll();
    }

    @Override
    public void onPossiblePoints(List list) {
        for (BaseFragment point : (List<BaseFragment>) list) {
            ViewfinderView viewfinder = ((DecoratedBarcodeView) this.secondary).getViewFinder();
            viewfinder.addPossibleResultPoint(point);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (e instanceof CancelledException) {
            Results.discard(null, ((CancellableFuture) this.secondary).cancel(false));
            return;
        }
        Results.discard(null, ((Completer) this.primary).set(null));
    }

    @Override
    public void onSuccess(Object result) {
        Results.discard(null, ((Completer) this.primary).set(null));
    }

    /**
     * Builds one assignment per rollout entry, keyed by its first affected parameter key. An empty
     * key array yields the empty string as key. The value is looked up in the store in primary,
     * then in secondary, and is otherwise empty. A JSON error in any entry aborts the whole
     * conversion with RolloutsException.
     */
    public ComposeCallback toRolloutsState(RolloutsPayload payload) throws RolloutsException {
        JSONArray jSONArray = payload.rollouts;
        long j = payload.templateVersion;
        HashSet hashSet = new HashSet();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");

                if (jSONArray2.length() > 1)
                    String.format("Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            string, jSONArray2);

                String string2 = jSONArray2.optString(0, "");
                RolloutsPayload taskPayload = ((RolloutsStore) this.primary).get();

                String string3 = null;
                if (taskPayload != null) {
                    try {
                        // getString throws when the key is absent. That is caught and leaves the
                        // value null, so the next store is tried.
                        string3 = taskPayload.configs.getString(string2);
                    } catch (JSONException unused) {
                    }
                }
                if (string3 == null) {
                    taskPayload = ((RolloutsStore) this.secondary).get();

                    String string4 = null;
                    if (taskPayload != null) {
                        try {
                            string4 = taskPayload.configs.getString(string2);
                        } catch (JSONException unused2) {
                        }
                    }

                    string3 = string4 != null ? string4 : "";

                }

                int n = RolloutAssignment.SCHEMA;
                RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();

                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = string;
                String string5 = jSONObject.getString("variantId");

                if (string5 == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = string5;
                if (string2 == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = string2;
                builder.parameterValue = string3;
                builder.templateVersion = j;
                builder.setFlags |= (byte) 1;
                hashSet.add(builder.build());
            } catch (JSONException e2) {
                throw new RolloutsException("Exception parsing rollouts metadata to create RolloutsState.", e2);
            }
        }
        // Entries go through a HashSet, so assignments that compare equal collapse into one.
        return new ComposeCallback(hashSet);
    }

    /**
     * Loads the constructor from the loader in primary under the lock on the flag in secondary. A
     * ClassNotFoundException sets the flag, and every later call then returns null without
     * loading; other load errors throw on each call. The instance is created outside the lock from
     * the given arguments.
     */
    public MediaExtractor createExtractor(Object... os) {
        Constructor constructor;

        synchronized ((AtomicBoolean) this.secondary) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtensionLoader) this.primary).loadConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        if (constructor == null) {
            return null;
        }
        try {
            return (MediaExtractor) constructor.newInstance(os);

        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Maps the slot key in secondary to its layout node, then the node to its state; null when
     * either lookup misses.
     */
    public UrlUtils findSlotState() {
        ComposableRunner composablerunner = (ComposableRunner) this.primary;
        LayoutNode layoutnode =
                composablerunner.slotNodes.get(this.secondary);
        if (layoutnode != null) {
            return composablerunner.nodeStates.get(layoutnode);
        }
        return null;
    }

    /**
     * Copies primary's map once into an unmodifiable view cached in secondary. Later changes to
     * primary are not reflected in that cached view.
     */
    public synchronized Map readOnlyView() {
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * Accepts x from 0 through width-1 and y above 0 through height-1, compared as floats, so
     * fractional points inside those ranges pass.
     */
    public boolean isInBounds(BaseFragment other) {
        float x = other.x;
        BitGrid bm = (BitGrid) this.primary;
        if (x >= 0.0f && x <= ((float) bm.width - 1.0f)) {
            float y = other.y;
            if (y > 0.0f && y <= ((float) bm.height - 1.0f)) return true;
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        // Kind 19 prints the nine matrix values in brackets followed by the matrix object, and a
        // null matrix prints no values. Other kinds use Object's form.
        switch (kind) {
            case 19: {
                TransformMatrix matrix = (TransformMatrix) this.primary;
                String s = "[ ";
                if (matrix != null) {
                    for (int i2 = 0; i2 < 9; i2++) {
                        s = BundleFactory.builderOf(s).append(((TransformMatrix) this.primary).values[i2])
                                .append(" ").toString();
                    }
                }
                return TextJoin.joined(s, "] ").append((TransformMatrix) this.primary).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Routes the params of a named event to one of two sinks: params whose _o entry is clx go to
     * primary, all others to secondary. An event without a name is dropped, missing params become
     * an empty Bundle, and a null sink drops the event.
     */
    public void onEvent(int id, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        String s = bundle.getString("name");
        if (s != null) {
            Bundle bundle1 = bundle.getBundle("params");
            if (bundle1 == null) {
                bundle1 = new Bundle();
            }
            EventSink sink;
            if ("clx".equals(bundle1.getString("_o"))) {
                sink = (InstanceRegistry) this.primary;
            } else {
                sink = (EventLogger) this.secondary;
            }
            if (sink != null) {
                sink.log(bundle1, s);
            }
        }
    }

    /**
     * Clears secondary, then copies and empties the pending set before calling each session. The
     * set can then change during the calls without disturbing the iteration. Each session gets 1
     * when thrownByExoMediaDrm is true, otherwise 3.
     */
    public void failAll(Exception e, boolean thrownByExoMediaDrm) {
        this.secondary = null;
        HashSet pending = (HashSet) this.primary;
        ListUtils copy = ListUtils.copyOf(pending);
        pending.clear();
        ReadOnlyIterator iterator = copy.listIterator(0);
        while (iterator.hasNext()) {
            com.google.android.exoplayer2.drm.AppDrmSession session =
                    (com.google.android.exoplayer2.drm.AppDrmSession) iterator.next();
            session.i(thrownByExoMediaDrm ? 1 : 3, e);
        }
    }

    /**
     * Removes and returns the head, or null when empty, without blocking. Taking the last node
     * also clears the tail, so the queue never holds the head-without-tail state that enqueue
     * rejects.
     */
    public synchronized QueueNode dequeue() {
        QueueNode head = (QueueNode) this.primary;
        if (head != null && (this.primary = head.next) == null) {
            this.secondary = null;
        }
        return head;
    }

    /**
     * Decrements the count of interested threads for the key under this holder's monitor; a count
     * below 1 throws. At zero the entry leaves the map and is offered to the pool in secondary,
     * which keeps at most 10 entries. Example: count 2 becomes 1 and the entry stays, while count
     * 1 removes and pools it. The lock itself is unlocked only after the monitor is released.
     */
    public void releaseLock(String string) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) ((HashMap) this.primary).get(string);
            Guards.notNull(entry, "Argument must not be null");
            int count = entry.interestedThreads;
            if (count < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held, safeKey: " + string + ", interestedThreads: "
                                + entry.interestedThreads);
            }
            if ((entry.interestedThreads = count - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.primary).remove(string);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException(
                            "Removed the wrong lock, expected to remove: " + entry + ", but actually removed: "
                                    + removed + ", safeKey: " + string);
                }
                ArrayDeque pool = (ArrayDeque) this.secondary;
                synchronized (pool) {
                    if (pool.size() < 10) {
                        pool.offer(removed);
                    }
                }
            }
        }
        entry.lock.unlock();
    }

    /**
     * Sets only kind; both slots stay null.
     */
    public TaggedHolder(int ordinal, boolean flag) {
        this.kind = ordinal;
    }

    /**
     * Sets kind and primary; secondary stays null.
     */
    public TaggedHolder(Object primary, int ordinal) {
        this.kind = ordinal;
        this.primary = primary;
    }

    /**
     * Kind 14: the application in primary and an identifier built from it and a new helper in
     * secondary.
     */
    public TaggedHolder(MainApplication application) {
        this.kind = 14;
        this.primary = application;
        AppInfoHelper helper = new AppInfoHelper();
        this.secondary = new AppIdentifier(application, helper);
    }

    /**
     * Kind 28, as returned by removeAt: the segments in primary and an empty array of 16
     * identifiers in secondary.
     */
    public TaggedHolder(Segment[] segments) {
        this.kind = 28;
        this.primary = segments;
        this.secondary = new AppIdentifier[16];
    }

    /**
     * Kind 25: updateWakeLock reads the null secondary as meaning no wake lock has been created
     * yet.
     */
    public TaggedHolder(Context context) {
        this.kind = 25;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * Kind 13: the grid read by countTransitions and isInBounds, plus a reader built on the same
     * grid, whose construction may throw DetectionException.
     */
    public TaggedHolder(BitGrid grid) throws DetectionException {
        this.kind = 13;
        this.primary = grid;
        this.secondary = new ResourceReader(grid);
    }

    /**
     * Kind 19 keeps the source in secondary and leaves primary null, so toString prints no values
     * until primary is set.
     */
    public TaggedHolder(MatrixSource source) {
        this.kind = 19;
        this.secondary = source;
    }

    /**
     * Kind 4: onResult forwards to the callbacks, and onPossiblePoints draws on the scanner's
     * viewfinder.
     */
    public TaggedHolder(DecoratedBarcodeView scanner, CallbackList callbacks) {
        this.kind = 4;
        this.secondary = scanner;
        this.primary = callbacks;
    }

    /**
     * Kind 24: the backup path is the file's path plus ".bak", the pair that openWithBackup uses.
     */
    public TaggedHolder(File file) {
        this.kind = 24;
        this.primary = file;
        this.secondary = new File(file.getPath() + ".bak");
    }

    /**
     * Kind 26: the scope whose registry findInstance resolves from, plus an empty list.
     */
    public TaggedHolder(KoinScope scope) {
        this.kind = 26;
        this.primary = scope;
        this.secondary = new ArrayList();
    }

    public TaggedHolder(GeoUri uri) {
        this.kind = 18;
        this.primary = new CallbackList(29);
        // appendParameter adds each ;name=value pair after this scheme prefix.
        this.secondary = new StringBuilder("geo:");
    }

    /**
     * Kind 8: the flag starts false, so createExtractor tries the loader until a missing class
     * sets it.
     */
    public TaggedHolder(ExtensionLoader loader) {
        this.kind = 8;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    // The characters a geo URI parameter value keeps as they are (RFC 5870 paramchar).
    private static final boolean[] GEO_PARAM_CHARS = new boolean[128];

    static {
        // Only ASCII characters can be marked. appendParameter checks for codes at 0x80 and above
        // before indexing, so the array is never read out of range.
        for (char c : "!$&'()*+-.:[]_~0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()) {
            GEO_PARAM_CHARS[c] = true;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception propagates as is.
        // The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
