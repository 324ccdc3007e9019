/*
 * Runs one of twenty-one small callbacks chosen by an integer kind; each branch casts the two
 * captured values, receiver and arg, and the call's input to the types it needs. The branches
 * cover the PDF page list and the page render effect, a file-name match that signals a channel,
 * removing a pending download, removing a handler callback, inserts over an SQLite connection,
 * navigation options and navigator dispatch, a layout value update, detaching an okhttp cache
 * editor, camera permission outcomes, dialog choices, camera preview setup, a file export copy,
 * and typeface resolution and caching. Most branches return qr.b0_2.a as their result; kind 10
 * returns a back stack entry or null, kind 16 the preview view and kind 19 the resolved typeface.
 * Casts are unchecked, so a kind paired with the wrong receiver or arg types fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
package app.download3;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.camera.view.PreviewView;
import androidx.compose.foundation.lazy.layout.x_2;
import androidx.compose.foundation.lazy.layout.y0_2;

import app.bridge3.DownloadFileBridgeHandler;

import dao.RecordDao;
import dao.RecordInsertAdapter;


import entity.Record;

import export.FileExportPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;


import app.supplier.f1_2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CoverUploadTask;

import app.notifications.dao.NotificationDao;

import app.layout.k1_2;

import pdf.PageRenderTask;
import pdf.PdfDocument2;
import pdf.PdfDocumentState;
import pdf.PdfPage;


import app.qrscanner.ActionLambda;
import app.qrscanner.PermissionsState;
import app.qrscanner.QrScannerViewModel;


import app.anim.k0_2;


/**
 * Function1 whose behaviour is selected by {@link #kind}.
 */
public final class DispatchLambda implements Function1 {
    /**
     * Second captured value; its type depends on kind, e.g. a PdfDocumentState for kinds 0 and 1
     * or a TypefaceRequest for kind 19 and the default branch.
     */
    public final Object arg;
    /**
     * Set once in the constructor, so a given instance runs the same branch on every invoke.
     */
    public final int kind;
    /**
     * First captured value, the object the selected branch works on, such as a DAO, a view model
     * or a cache.
     */
    public final Object receiver;

    /**
     * kind selects the branch in invoke; values outside 0 to 19 reach the default branch, which
     * treats receiver as a TypefaceRequestCache.
     */
    public DispatchLambda(int kind, Object receiver, Object arg) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }

    // Resolves a font request: picks the best matching font of a font list by weight and style and loads it
    // through the typeface cache, otherwise falls back to a platform typeface.
    private Object resolveTypeface(Object callback) {
        androidx.compose.ui.text.font.FontFamilyResolverImpl resolver = (androidx.compose.ui.text.font.FontFamilyResolverImpl) this.receiver;
        androidx.compose.ui.text.font.TypefaceRequest request = (androidx.compose.ui.text.font.TypefaceRequest) this.arg;
        Function1 onAsyncCompletion = (Function1) callback;
        // The loader and the default-typeface factory are passed unchanged to both adapters, so
        // the platform attempt sees the same inputs as the font list attempt.
        androidx.compose.ui.text.font.PlatformFontLoader fontLoader = resolver.getPlatformFontLoader$ui_text_release();
        // Read through the LibraryMembers helper by member name, like both adapters below.
        Function1 createDefaultTypeface = (Function1) app.wrapper.LibraryMembers.get(resolver, "createDefaultTypeface");
        // The font list adapter (compose ui-text's FontListFontFamilyTypefaceAdapter: best match by
        // weight and style, through its typeface cache, async fonts loaded on its scope) answers
        // for a font list family; any other family is left to the platform adapter.
        Object result = ((androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter) app.wrapper.LibraryMembers.get(resolver, "fontListFontFamilyTypefaceAdapter"))
                .resolve(request, fontLoader, onAsyncCompletion, createDefaultTypeface);
        if (result == null) {
            result = ((androidx.compose.ui.text.font.PlatformFontFamilyTypefaceAdapter) app.wrapper.LibraryMembers.get(resolver, "platformFamilyTypefaceAdapter"))
                    .resolve(request, fontLoader, onAsyncCompletion, createDefaultTypeface);
        }
        if (result == null) {
            // Reached only for a family that neither adapter resolves.
            throw new IllegalStateException("Could not load font");
        }
        // Returned as the value of invoke for kind 19.
        return result;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            // Builds the LazyColumn content for a document: one item per page, each drawn by
            // PageItemContent with the same document and state.
            case 0: {
                PdfDocument2 document = (PdfDocument2) this.receiver;
                PdfDocumentState state = (PdfDocumentState) this.arg;
                androidx.compose.foundation.lazy.LazyListScope lazyColumn = (androidx.compose.foundation.lazy.LazyListScope) input;
                fs.k.f(lazyColumn, "$this$LazyColumn");
                // The count comes from the renderer, while PageItemContent fetches pages by index
                // from document.pages, so that list must hold at least this many pages.
                int pageCount = document.renderer.getPageCount();
                PageItemContent pageItemContent = new PageItemContent(document, state);
                // Wraps the item body as a composable lambda with a fixed key and tracking on.
                androidx.compose.runtime.internal.ComposableLambdaImpl itemContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(204131044, true, pageItemContent);
                // The pages are one interval of the list, no keys and no content type (foundation's
                // LazyListScope.items, which reports a negative count and adds nothing for zero).
                lazyColumn.items(pageCount, null, (Function1) index -> null, (kotlin.jvm.functions.Function4) itemContent);
                return qr.b0_2.a;
            }
            // Disposable effect for one page: starts a render coroutine when the page is not
            // flagged as rendering, and returns the object the effect keeps for disposal.
            case 1: {
                PdfPage pdfPage = (PdfPage) this.receiver;
                PdfDocumentState pdfDocumentState = (PdfDocumentState) this.arg;
                fs.k.f((androidx.compose.runtime.DisposableEffectScope) input, "$this$DisposableEffect");
                Context context = pdfDocumentState.context;
                fs.k.f(context, "context");
                // A page whose rendering flag is already set gets no new job; otherwise the
                // launched job is stored in renderJob, replacing any earlier reference.
                if (!pdfPage.rendering) {
                    pdfPage.renderJob = kotlinx.coroutines.BuildersKt.launch(pdfPage.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageRenderTask(pdfPage, context, null));
                }
                return new x_2(pdfPage, 8);
            }
            // Hands the captured string and the dialog given as input to openChat and returns its
            // result as is.
            case 2:
                return ((CoverUploadTask) this.receiver).openChat((String) this.arg, (com.afollestad.materialdialogs.MaterialDialog) input);
            // Signals the producer once for each key equal to the file's name; any other key does
            // nothing.
            case 3: {
                File file = (File) this.receiver;
                kotlinx.coroutines.channels.ProducerScope producer = (kotlinx.coroutines.channels.ProducerScope) this.arg;
                String key = (String) input;
                qr.b0_2 unit = qr.b0_2.a;
                // Only the bare name is compared, so files with the same name in different
                // directories match alike.
                if (fs.k.a(key, file.getName())) {
                    // A send the channel can't take at once blocks until it can (kotlinx's
                    // trySendBlocking).
                    kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(producer, unit);
                }
                return unit;
            }
            // Removes the captured key from pendingDownloads, so the handler stops tracking that
            // download once this runs.
            case 4: {
                DownloadFileBridgeHandler downloadFileBridgeHandler = (DownloadFileBridgeHandler) this.receiver;
                String downloadKey = (String) this.arg;
                Uri uri = (Uri) input;
                downloadFileBridgeHandler.pendingDownloads.remove(downloadKey);
                return qr.b0_2.a;
            }
            // Removes the captured runnable from the Handler behind the HandlerContext, so every
            // queued post of that runnable is dropped.
            case 5: {
                kotlinx.coroutines.android.HandlerContext handlerContext = (kotlinx.coroutines.android.HandlerContext) this.receiver;
                Runnable runnable = (Runnable) this.arg;
                Throwable th = (Throwable) input;
                ((android.os.Handler) app.wrapper.LibraryMembers.get(handlerContext, "handler")).removeCallbacks(runnable);
                return qr.b0_2.a;
            }
            // Inserts every element of the list through the DAO's insert adapter on the given
            // connection.
            case 6: {
                NotificationDao dao = (NotificationDao) this.receiver;
                ArrayList list = (ArrayList) this.arg;
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) input;
                fs.k.f(_connection, "_connection");
                dao.insertAdapter.insert(_connection, list);
                return qr.b0_2.a;
            }
            // Same as kind 6 but for records, passing the list to the adapter as an Iterable.
            case 7: {
                RecordDao dao = (RecordDao) this.receiver;
                List list = (List) this.arg;
                androidx.sqlite.SQLiteConnection _connection2 = (androidx.sqlite.SQLiteConnection) input;
                fs.k.f(_connection2, "_connection");
                dao.insertAdapter.insert(_connection2, (Iterable) list);
                return qr.b0_2.a;
            }
            // Inserts one record on its own prepared statement; INSERT OR REPLACE overwrites a row
            // whose key conflicts instead of failing.
            case 8: {
                RecordDao dao = (RecordDao) this.receiver;
                Record record = (Record) this.arg;
                androidx.sqlite.SQLiteConnection _connection3 = (androidx.sqlite.SQLiteConnection) input;
                fs.k.f(_connection3, "_connection");
                RecordInsertAdapter converter = dao.insertAdapter;
                androidx.sqlite.SQLiteStatement _stmt = _connection3.prepare("INSERT OR REPLACE INTO `m_c` (`k`,`v`) VALUES (?,?)");
                try {
                    // The adapter binds the record's values to the two placeholders, k and v,
                    // before the single step runs the insert.
                    converter.bind(_stmt, record);
                    _stmt.step();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt, th2);
                    }
                }
                // Reached only on success; each path closes the statement exactly once.
                kotlin.jdk7.AutoCloseableKt.closeFinally(_stmt, null);
                return qr.b0_2.a;
            }
            case 9: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) this.receiver;
                androidx.navigation.NavController graphState = (androidx.navigation.NavController) this.arg;
                androidx.navigation.NavOptionsBuilder navOptions = (androidx.navigation.NavOptionsBuilder) input;
                fs.k.f(navOptions, "$this$navOptions");
                // Enter and exit are both set to 0 for this navigation.
                navOptions.anim(anim -> {
                    anim.setEnter(0);
                    anim.setExit(0);
                    return kotlin.Unit.INSTANCE;
                });
                // Parents of the destination are walked; if one equals the parent of the current
                // destination, nothing more is set. Otherwise the options pop up to the last
                // element of the graph's start-destination chain, saving its state.
                if (destination instanceof androidx.navigation.NavGraph) {
                    Iterator it = androidx.navigation.NavDestination.Companion.getHierarchy(destination).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // childHierarchy starts with the graph and follows each start
                            // destination in turn; the loop below keeps its last element.
                            Iterator it2 = androidx.navigation.NavGraph.Companion.childHierarchy(graphState.getGraph()).iterator();
                            if (!it2.hasNext()) {
                                // Thrown only for an empty sequence.
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            Object next = it2.next();
                            while (it2.hasNext()) {
                                next = it2.next();
                            }
                            // Popped up to the graph's start destination, its state saved.
                            navOptions.popUpTo(((androidx.navigation.NavDestination) next).getId(), popUpTo -> {
                                popUpTo.setSaveState(true);
                                return kotlin.Unit.INSTANCE;
                            });
                            break;
                        }
                        androidx.navigation.NavDestination parent = (androidx.navigation.NavDestination) it.next();
                        androidx.navigation.NavDestination current = graphState.getCurrentDestination();
                        // With no current destination the parent is compared with null, which no
                        // hierarchy element equals, so the walk goes on.
                        if (fs.k.a(parent, current != null ? current.getParent() : null)) {
                            break;
                        }
                    }
                }
                return qr.b0_2.a;
            }
            // Navigates one back stack entry: returns the same entry when the navigator lands on
            // its destination, a new entry for a different destination, or null when the navigator
            // returns null.
            case 10: {
                androidx.navigation.Navigator navigator = (androidx.navigation.Navigator) this.receiver;
                androidx.navigation.NavOptions options = (androidx.navigation.NavOptions) this.arg;
                androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) input;
                fs.k.f(backStackEntry, "backStackEntry");
                android.os.Bundle arguments = backStackEntry.getArguments();
                androidx.navigation.NavDestination destination = backStackEntry.getDestination();
                androidx.navigation.NavBackStackEntry result = null;
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    // The entry's arguments and the captured options are passed through; no
                    // navigator extras are given.
                    androidx.navigation.NavDestination terminalDestination = navigator.navigate(destination, arguments, options, null);
                    if (terminalDestination != null) {
                        // For a different destination, the new entry's arguments are the original
                        // arguments merged with that destination's defaults by addInDefaultArgs.
                        result = terminalDestination.equals(destination)
                                ? backStackEntry
                                : ((androidx.navigation.NavigatorState) app.wrapper.LibraryMembers.call(androidx.navigation.Navigator.class, navigator, "getState", new Class<?>[0]))
                                        .createBackStackEntry(terminalDestination, terminalDestination.addInDefaultArgs(arguments));
                    }
                }
                return result;
            }
            // Each call builds a new PlacementAndLayout from the captured placement and the input
            // layout and sets it, so the stored pair is replaced as a whole.
            case 11: {
                k0_2 holder = (k0_2) this.receiver;
                o1.a0_2 placement = (o1.a0_2) this.arg;
                k1_2 layout = (k1_2) input;
                o1.PlacementAndLayout value = new o1.PlacementAndLayout(placement, layout);
                holder.a.setValue(value);
                return qr.b0_2.a;
            }
            case 12: {
                // Called with the IOException that ended an edit; the cache object doubles as the
                // lock.
                okhttp3.internal.cache.DiskLruCache lockOwner = (okhttp3.internal.cache.DiskLruCache) this.receiver;
                okhttp3.internal.cache.DiskLruCache.Editor target = (okhttp3.internal.cache.DiskLruCache.Editor) this.arg;
                fs.k.f((IOException) input, "it");
                // The editor is detached under the cache's monitor; the IOException itself is not
                // used.
                synchronized (lockOwner) {
                    target.detach$okhttp();
                }
                return qr.b0_2.a;
            }
            // Handles a permission result: true runs onGranted, false sets the captured boolean
            // state to true; a null input fails on unboxing.
            case 13: {
                PermissionsState permissionsState = (PermissionsState) this.receiver;
                MutableState stateHolder = (MutableState) this.arg;
                if ((Boolean) input) {
                    permissionsState.onGranted.invoke();
                } else {
                    stateHolder.setValue(Boolean.TRUE);
                }
                return qr.b0_2.a;
            }
            case 14: {
                Context context = (Context) this.receiver;
                PermissionsState permissionsState = (PermissionsState) this.arg;
                fs.k.f((ActivityResult) input, "it");
                // Both callbacks are read from the state when this runs, not when the lambda was
                // built.
                es.a_2 onGranted = permissionsState.onGranted;
                es.a_2 onClose = permissionsState.onClose;
                fs.k.f(context, "context");
                fs.k.f(onGranted, "onGranted");
                // The permission is checked again after the activity returns: granted calls
                // onGranted, any other value calls onClose.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    onGranted.invoke();
                } else {
                    onClose.invoke();
                }
                return qr.b0_2.a;
            }
            // Maps a dialog choice: CONFIRM runs the confirm action, CANCEL the cancel action, and
            // any other string, empty included, runs nothing.
            case 15: {
                es.a_2 onConfirm = (es.a_2) this.receiver;
                y0_2 onCancel = (y0_2) this.arg;
                String selectedValue = (String) input;
                fs.k.f(selectedValue, "selectedValue");
                if (selectedValue.equals("CONFIRM")) {
                    onConfirm.invoke();
                } else if (selectedValue.equals("CANCEL")) {
                    onCancel.invoke();
                }
                return qr.b0_2.a;
            }
            // Creates the camera preview view for the given context, records it and two
            // display-derived values on the view model, and starts binding the camera
            // asynchronously.
            case 16: {
                QrScannerViewModel qrScannerViewModel = (QrScannerViewModel) this.receiver;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.arg;
                Context ctx = (Context) input;
                fs.k.f(ctx, "ctx");
                PreviewView previewView = new PreviewView(ctx, null);
                fs.k.f(lifecycleOwner, "lifecycleOwner");
                qrScannerViewModel.previewView = previewView;
                Context viewContext = previewView.getContext();
                // cropScale is the display density, e.g. 3.0 on a screen with three pixels per
                // density-independent pixel.
                qrScannerViewModel.cropScale = viewContext.getResources().getDisplayMetrics().density;
                // decodeSize is the screen height in density-independent pixels, e.g. 2400 px
                // divided by 3.0 gives 800.
                qrScannerViewModel.decodeSize = viewContext.getResources().getDisplayMetrics().heightPixels / qrScannerViewModel.cropScale;
                // The shared camera provider (CameraX's ProcessCameraProvider, initialized once);
                // the follow-up gets the view model, the preview view and the lifecycle owner, and
                // runs on the view context's main executor.
                com.google.common.util.concurrent.ListenableFuture future = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(viewContext);
                future.addListener(new ad.a_2(future, qrScannerViewModel, previewView, lifecycleOwner, 11), viewContext.getMainExecutor());
                // The view is returned at once; the camera is bound later when the future's
                // listener runs.
                return previewView;
            }
            // Runs the common action first, then the action mapped to the selected key if there is
            // one; an unknown key runs only the common action.
            case 17: {
                es.a_2 action2 = (es.a_2) this.receiver;
                Map map = (Map) this.arg;
                String selected = (String) input;
                fs.k.f(selected, "selected");
                action2.invoke();
                es.a_2 action3 = (es.a_2) map.get(selected);
                if (action3 != null) {
                    action3.invoke();
                }
                return qr.b0_2.a;
            }
            case 18: {
                FileExportPlugin fileExportPlugin = (FileExportPlugin) this.receiver;
                String filename = (String) this.arg;
                Uri uri = (Uri) input;
                // The copy runs on Cordova's thread pool, so invoke returns before the copy
                // finishes.
                fileExportPlugin.cordova.getThreadPool().execute(new u0.FileExportCopyTask(uri, fileExportPlugin, filename, 11));
                return qr.b0_2.a;
            }
            // The input is the async completion callback handed to both adapters.
            case 19:
                return resolveTypeface(input);
            default: {
                // Every kind not matched above lands here, so an unexpected kind fails on these
                // casts.
                androidx.compose.ui.text.font.TypefaceRequestCache requestCache = (androidx.compose.ui.text.font.TypefaceRequestCache) this.receiver;
                androidx.compose.ui.text.font.TypefaceRequest key = (androidx.compose.ui.text.font.TypefaceRequest) this.arg;
                androidx.compose.ui.text.font.TypefaceResult typefaceResult = (androidx.compose.ui.text.font.TypefaceResult) input;
                // When the result is cacheable the result is stored under the request key;
                // otherwise any entry is removed, so the next request resolves again.
                synchronized (requestCache.getLock$ui_text_release()) {
                    // Holding the cache's lock keeps this put or remove from interleaving with
                    // other code that takes the same lock.
                    if (typefaceResult.getCacheable()) {
                        ((androidx.collection.LruCache) app.wrapper.LibraryMembers.get(requestCache, "resultCache")).put(key, typefaceResult);
                    } else {
                        ((androidx.collection.LruCache) app.wrapper.LibraryMembers.get(requestCache, "resultCache")).remove(key);
                    }
                }
                return qr.b0_2.a;
            }
        }
    }
}
