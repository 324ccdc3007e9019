package app.download3;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.camera.view.PreviewView;
import androidx.compose.foundation.lazy.layout.a1_2;
import androidx.compose.foundation.lazy.layout.e1_2;
import androidx.compose.foundation.lazy.layout.x_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.runtime.o0_2;

import app.bridge3.DownloadFileBridgeHandler;

import dao.RecordBatchDao;
import dao.RecordDao;
import dao.RecordInsertAdapter;

import app.bitset.j0_2;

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

import lb.c0_2;

import app.supplier.f1_2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CoverUploadTask;

import app.notifications.dao.NotificationDao;

import app.layout.k1_2;

import pdf.PageRenderTask;
import pdf.PdfDocument2;
import pdf.PdfDocumentState;
import pdf.PdfPage;

import app.support3.h0;

import app.qrscanner.ActionLambda;
import app.qrscanner.PermissionsState;
import app.qrscanner.QrScannerViewModel;

import u8.i0_2;
import u8.y_2;

import app.anim.k0_2;

import app.state2.a0_2;
import app.state2.b0_2;
import app.state2.z_2;

/**
 * Function1 whose behaviour is selected by {@link #kind}.
 */
public final class DispatchLambda implements Function1 {
    /**
     * The types of receiver and arg depend on kind; invoke casts them per branch, so a mismatched
     * pair fails with ClassCastException only when invoked.
     */
    public final Object arg;
    public final int kind;
    public final Object receiver;

    /**
     * kind selects the branch in invoke; values outside 0 to 19 reach the default branch, which
     * treats receiver as a qn.c_2.
     */
    public DispatchLambda(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.receiver = obj;
        this.arg = obj2;
    }

    // Resolves a font request: picks the best matching font of a font list by weight and style and loads it
    // through the typeface cache, otherwise falls back to a platform typeface.
    private Object resolveTypeface(Object obj) {
        z3.j_2 resolver = (z3.j_2) this.receiver;
        z_2 request = (z_2) this.arg;
        Function1 onAsyncCompletion = (Function1) obj;
        z3.m_2 adapter = resolver.d;
        c0_2 fontLoader = resolver.a;
        ActionLambda createDefaultTypeface = resolver.f;
        z3.i_2 fontFamily = request.a;
        Object result;
        // Any family that is not a z3.l_2 leaves result null and is handled by the platform
        // fallback at the end.
        if (!(fontFamily instanceof z3.l_2)) {
            result = null;
        } else {
            List fonts = ((z3.l_2) fontFamily).f;
            z3.r_2 weight = request.b;
            int style = request.c;
            ArrayList matches = new ArrayList<>(fonts.size());
            int count = fonts.size();
            for (int i = 0; i < count; i++) {
                Object font = fonts.get(i);
                z3.w_2 candidate = (z3.w_2) font;
                // An exact match needs both an equal weight and the same style; matches keeps the
                // font list order, and the first entry wins later.
                if (fs.k.a(candidate.b, weight) && candidate.c == style) {
                    matches.add(font);
                }
            }
            if (matches.isEmpty()) {
                // No exact match: prefer fonts of the same style, then the closest weight.
                ArrayList sameStyle = new ArrayList<>(fonts.size());
                count = fonts.size();
                for (int i = 0; i < count; i++) {
                    Object font = fonts.get(i);
                    if (((z3.w_2) font).c == style) {
                        sameStyle.add(font);
                    }
                }
                // If no font has the requested style, the weight search below runs over all fonts.
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle;
                }
                int normalComparison = weight.a(z3.r_2.e);
                int targetWeight = weight.a;
                if (normalComparison < 0) {
                    // Lighter than normal: prefer the nearest lighter weight.
                    z3.r_2 lighter = null;
                    z3.r_2 heavier = null;
                    count = fonts.size();
                    for (int i = 0; i < count; i++) {
                        z3.r_2 candidateWeight = ((z3.w_2) fonts.get(i)).b;
                        int value = candidateWeight.a;
                        // lighter tracks the heaviest weight below the target and heavier tracks
                        // the lightest above it; an equal weight ends the search with both set to
                        // it. Example: target 300 with fonts 100, 200, 500 gives lighter 200 and
                        // heavier 500.
                        if (fs.k.h(value, targetWeight) < 0) {
                            if (lighter == null || fs.k.h(value, lighter.a) > 0) {
                                lighter = candidateWeight;
                            }
                        } else {
                            if (fs.k.h(value, targetWeight) <= 0) {
                                lighter = candidateWeight;
                                heavier = lighter;
                                break;
                            }
                            if (heavier == null || fs.k.h(value, heavier.a) < 0) {
                                heavier = candidateWeight;
                            }
                        }
                    }
                    // Lighter is preferred; with nothing below the target the nearest heavier
                    // weight is used. An empty font list leaves both null, matches stays empty and
                    // the default typeface is used.
                    if (lighter == null) {
                        lighter = heavier;
                    }
                    matches = new ArrayList<>(fonts.size());
                    count = fonts.size();
                    for (int i = 0; i < count; i++) {
                        Object font = fonts.get(i);
                        if (fs.k.a(((z3.w_2) font).b, lighter)) {
                            matches.add(font);
                        }
                    }
                } else {
                    z3.r_2 medium = z3.r_2.f;
                    if (weight.a(medium) > 0) {
                        // Heavier than medium: prefer the nearest heavier weight.
                        z3.r_2 lighter = null;
                        z3.r_2 heavier = null;
                        count = fonts.size();
                        for (int i = 0; i < count; i++) {
                            z3.r_2 candidateWeight = ((z3.w_2) fonts.get(i)).b;
                            int value = candidateWeight.a;
                            if (fs.k.h(value, targetWeight) < 0) {
                                if (lighter == null || fs.k.h(value, lighter.a) > 0) {
                                    lighter = candidateWeight;
                                }
                            } else {
                                if (fs.k.h(value, targetWeight) <= 0) {
                                    lighter = candidateWeight;
                                    heavier = lighter;
                                    break;
                                }
                                if (heavier == null || fs.k.h(value, heavier.a) < 0) {
                                    heavier = candidateWeight;
                                }
                            }
                        }
                        // Here heavier is preferred; for a target of 800 with fonts 400 and 600
                        // nothing is heavier, so 600 is used.
                        if (heavier != null) {
                            lighter = heavier;
                        }
                        matches = new ArrayList<>(fonts.size());
                        count = fonts.size();
                        for (int i = 0; i < count; i++) {
                            Object font = fonts.get(i);
                            if (fs.k.a(((z3.w_2) font).b, lighter)) {
                                matches.add(font);
                            }
                        }
                    } else {
                        // Between normal and medium: first look at weights up to medium.
                        z3.r_2 lighter = null;
                        z3.r_2 heavier = null;
                        count = fonts.size();
                        for (int i = 0; i < count; i++) {
                            z3.r_2 candidateWeight = ((z3.w_2) fonts.get(i)).b;
                            // This pass only considers weights up to z3.r_2.f and prefers the
                            // nearest one at or above the target.
                            if (fs.k.h(candidateWeight.a, medium.a) <= 0) {
                                int value = candidateWeight.a;
                                if (fs.k.h(value, targetWeight) < 0) {
                                    if (lighter == null || fs.k.h(value, lighter.a) > 0) {
                                        lighter = candidateWeight;
                                    }
                                } else {
                                    if (fs.k.h(value, targetWeight) <= 0) {
                                        lighter = candidateWeight;
                                        heavier = lighter;
                                        break;
                                    }
                                    if (heavier == null || fs.k.h(value, heavier.a) < 0) {
                                        heavier = candidateWeight;
                                    }
                                }
                            }
                        }
                        if (heavier != null) {
                            lighter = heavier;
                        }
                        matches = new ArrayList<>(fonts.size());
                        count = fonts.size();
                        for (int i = 0; i < count; i++) {
                            Object font = fonts.get(i);
                            if (fs.k.a(((z3.w_2) font).b, lighter)) {
                                matches.add(font);
                            }
                        }
                        // Only when nothing at or below z3.r_2.f matched are weights from z3.r_2.f
                        // upwards considered, again nearest heavier first.
                        if (matches.isEmpty()) {
                            // Then look at weights from medium upwards.
                            z3.r_2 minimum = z3.r_2.f;
                            z3.r_2 lighterAbove = null;
                            z3.r_2 heavierAbove = null;
                            count = fonts.size();
                            for (int i = 0; i < count; i++) {
                                z3.r_2 candidateWeight = ((z3.w_2) fonts.get(i)).b;
                                if (minimum == null || fs.k.h(candidateWeight.a, minimum.a) >= 0) {
                                    int value = candidateWeight.a;
                                    if (fs.k.h(value, targetWeight) < 0) {
                                        if (lighterAbove == null || fs.k.h(value, lighterAbove.a) > 0) {
                                            lighterAbove = candidateWeight;
                                        }
                                    } else {
                                        if (fs.k.h(value, targetWeight) <= 0) {
                                            lighterAbove = candidateWeight;
                                            heavierAbove = lighterAbove;
                                            break;
                                        }
                                        if (heavierAbove == null || fs.k.h(value, heavierAbove.a) < 0) {
                                            heavierAbove = candidateWeight;
                                        }
                                    }
                                }
                            }
                            if (heavierAbove != null) {
                                lighterAbove = heavierAbove;
                            }
                            matches = new ArrayList<>(fonts.size());
                            count = fonts.size();
                            for (int i = 0; i < count; i++) {
                                Object font = fonts.get(i);
                                if (fs.k.a(((z3.w_2) font).b, lighterAbove)) {
                                    matches.add(font);
                                }
                            }
                        }
                    }
                }
            }
            tb.a_2 typefaceCache = adapter.a;
            qr.k loaded;
            // Only the first match is loaded, so among fonts of equal weight and style the list
            // order decides.
            if (matches.size() > 0) {
                z3.w_2 font = (z3.w_2) matches.get(0);
                un.a_2 lock = (un.a_2) typefaceCache.d;
                Object typeface;
                // The lookup holds the lock, but loading happens outside it, so a slow load does
                // not block other lookups; two callers can load the same font at once, and the
                // later store replaces the earlier.
                cached: {
                    synchronized (lock) {
                        z3.e_2 key = new z3.e_2(font);
                        z3.d_2 entry = (z3.d_2) ((e1.s_2) typefaceCache.b).get(key);
                        // The second map is consulted only on a miss in the first.
                        if (entry == null) {
                            entry = (z3.d_2) ((j0_2) typefaceCache.c).g(key);
                        }
                        // A cached entry counts as a hit even if it holds null, so a load that
                        // produced null is not repeated; the null is replaced by the default
                        // typeface below.
                        if (entry != null) {
                            typeface = entry.a;
                            break cached;
                        }
                    }
                    try {
                        typeface = fontLoader.b(font);
                    } catch (Exception e) {
                        typeface = createDefaultTypeface.invoke(request);
                    }
                    z3.e_2 key = new z3.e_2(font);
                    synchronized ((un.a_2) typefaceCache.d) {
                        // Null results go to typefaceCache.c and non-null ones to typefaceCache.b,
                        // the same two maps the lookup above reads.
                        if (typeface == null) {
                            ((j0_2) typefaceCache.c).m(key, new z3.d_2(null));
                        } else {
                            ((e1.s_2) typefaceCache.b).put(key, new z3.d_2(typeface));
                        }
                    }
                }
                Object loadedTypeface = typeface == null ? createDefaultTypeface.invoke(request) : typeface;
                Object synthesized = jv.b_2.y(request.d, loadedTypeface, font, request.b, request.c);
                loaded = new qr.k(null, synthesized);
            } else {
                Object defaultTypeface = createDefaultTypeface.invoke(request);
                loaded = new qr.k(null, defaultTypeface);
            }
            List pending = (List) loaded.a;
            Object value = loaded.b;
            if (pending == null) {
                result = new b0_2(value, true);
            } else {
                tb.a_2 cache = adapter.a;
                z3.c_2 asyncResult = new z3.c_2(pending, value, request, cache, onAsyncCompletion, fontLoader);
                qs.w_2.v(adapter.b, null, qs.v_2.UNDISPATCHED, new a9.a_2(asyncResult, null, 24), 1);
                result = new a0_2(asyncResult);
            }
        }
        // Fallback when no font list was given: a null or z3.f_2 family passes a null family to
        // h0.a, and a z3.t_2 passes its f.
        if (result == null) {
            Object fallbackTypeface = resolver.e.a_3;
            z3.i_2 family = request.a;
            int style = request.c;
            z3.r_2 weight = request.b;
            b0_2 platformResult;
            platform: {
                Typeface typeface;
                if (family != null && !(family instanceof z3.f_2)) {
                    if (!(family instanceof z3.t_2)) {
                        platformResult = null;
                        break platform;
                    }
                    typeface = h0.a(((z3.t_2) family).f, weight, style);
                } else {
                    typeface = h0.a(null, weight, style);
                }
                platformResult = new b0_2(typeface, true);
            }
            if (platformResult == null) {
                // Reached only for a family that is not null, z3.l_2, z3.f_2 or z3.t_2.
                throw new IllegalStateException("Could not load font");
            }
            result = platformResult;
        }
        return result;
    }

    @Override
    public final Object invoke(Object obj) {
        // Most branches return qr.b0_2.a; kinds 2, 10, 16 and 19 return a computed value.
        switch (this.kind) {
            case 0: {
                PdfDocument2 document = (PdfDocument2) this.receiver;
                PdfDocumentState state = (PdfDocumentState) this.arg;
                q1.f_2 lazyColumn = (q1.f_2) obj;
                fs.k.f(lazyColumn, "$this$LazyColumn");
                // One list item per rendered page; PageItemContent looks the page up by the same
                // index.
                int pageCount = document.renderer.getPageCount();
                PageItemContent pageItemContent = new PageItemContent(document, state);
                androidx.compose.runtime.internal.ComposableLambdaImpl itemContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(204131044, true, pageItemContent);
                a1_2 intervals = lazyColumn.b;
                id.s_2 interval = new id.s_2(27, q1.n_2.a, itemContent);
                // A negative count is reported through n1.a_2.a.
                if (pageCount < 0) {
                    n1.a_2.a("size should be >=0");
                }
                // Zero pages adds no interval. intervals.a is the running item total: with 3
                // existing items and 5 pages the new interval starts at 3 and the total becomes 8.
                if (pageCount != 0) {
                    androidx.compose.foundation.lazy.layout.i_2 intervalEntry =
                            new androidx.compose.foundation.lazy.layout.i_2(intervals.a, pageCount, interval);
                    intervals.a += pageCount;
                    ((b2.e_2) intervals.b).b(intervalEntry);
                }
                return qr.b0_2.a;
            }
            case 1: {
                PdfPage pdfPage = (PdfPage) this.receiver;
                PdfDocumentState pdfDocumentState = (PdfDocumentState) this.arg;
                fs.k.f((o0_2) obj, "$this$DisposableEffect");
                Context context = pdfDocumentState.context;
                fs.k.f(context, "context");
                // A page that is already rendering gets no second job; the returned x_2 is the
                // DisposableEffect's dispose result.
                if (!pdfPage.rendering) {
                    pdfPage.renderJob = qs.w_2.v(pdfPage.scope, null, null, new PageRenderTask(pdfPage, context, null), 3);
                }
                return new x_2(pdfPage, 8);
            }
            case 2:
                return ((CoverUploadTask) this.receiver).openChat((String) this.arg, (ha.c_2) obj);
            case 3: {
                File file = (File) this.receiver;
                ss.p_2 producer = (ss.p_2) this.arg;
                String key = (String) obj;
                qr.b0_2 unit = qr.b0_2.a;
                // Only a change to this file's name is signalled; other keys are ignored.
                if (fs.k.a(key, file.getName())) {
                    ss.o_2 channel = (ss.o_2) producer;
                    Object sendResult = channel.d.c(unit);
                    // When the direct send returns an ss.i_2, the send is handed to qs.w_2.z with
                    // f1_2 instead.
                    if (sendResult instanceof ss.i_2) {
                        qs.w_2.z(ur.j_2.a, new f1_2(channel, null, 13));
                    } else {
                        ((qr.b0_2) sendResult).getClass();
                    }
                }
                return unit;
            }
            case 4: {
                DownloadFileBridgeHandler downloadFileBridgeHandler = (DownloadFileBridgeHandler) this.receiver;
                String str = (String) this.arg;
                Uri uri = (Uri) obj;
                // Only the pending entry for this key is dropped, whatever the received Uri.
                downloadFileBridgeHandler.pendingDownloads.remove(str);
                return qr.b0_2.a;
            }
            case 5: {
                rs.c_2 handlerContext = (rs.c_2) this.receiver;
                ne.g_2 runnable = (ne.g_2) this.arg;
                Throwable th = (Throwable) obj;
                // The posted runnable is removed whether or not the Throwable is null.
                handlerContext.c.removeCallbacks(runnable);
                return qr.b0_2.a;
            }
            case 6: {
                NotificationDao dao = (NotificationDao) this.receiver;
                ArrayList list = (ArrayList) this.arg;
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
                fs.k.f(_connection, "_connection");
                // The whole list is inserted on the connection the caller supplies, inside that
                // caller's transaction if it opened one.
                dao.insertAdapter.insert(_connection, list);
                return qr.b0_2.a;
            }
            case 7: {
                RecordBatchDao dao = (RecordBatchDao) this.receiver;
                List list2 = (List) this.arg;
                m9.a_2 _connection2 = (m9.a_2) obj;
                fs.k.f(_connection2, "_connection");
                dao.insertAdapter.s(_connection2, list2);
                return qr.b0_2.a;
            }
            case 8: {
                RecordDao dao = (RecordDao) this.receiver;
                Record record = (Record) this.arg;
                m9.a_2 _connection3 = (m9.a_2) obj;
                fs.k.f(_connection3, "_connection");
                RecordInsertAdapter converter = dao.insertAdapter;
                // A row that conflicts on a unique key is replaced instead of failing the insert.
                m9.c_2 _stmt = _connection3.b0("INSERT OR REPLACE INTO `m_c` (`k`,`v`) VALUES (?,?)");
                try {
                    converter.d(_stmt, record);
                    _stmt.Y();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        iw.c_2.j(_stmt, th2);
                    }
                }
                iw.c_2.j(_stmt, null);
                return qr.b0_2.a;
            }
            case 9: {
                u8.u_2 destination = (u8.u_2) this.receiver;
                w8.e_2 graphState = ((u8.x_2) this.arg).b;
                u8.z_2 navOptions = (u8.z_2) obj;
                fs.k.f(navOptions, "$this$navOptions");
                dl.a_2 anim = navOptions.a;
                // Both animation fields are set to 0 before any graph handling.
                anim.b = 0;
                anim.c = 0;
                // Parents of the destination are walked; if one equals the parent of the current
                // destination, nothing more is set. Otherwise navOptions.d gets the id from the
                // last element of graphState.g() and navOptions.e becomes true.
                if (destination instanceof u8.v_2) {
                    int destinationCompanion = u8.u_2.f;
                    Iterator it = ms.j_2.B(destination, new pt.b_2(22)).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            int graphCompanion = u8.v_2.h;
                            Iterator it2 = ms.j_2.B(graphState.g(), new pt.b_2(23)).iterator();
                            if (!it2.hasNext()) {
                                // An empty sequence throws instead of leaving navOptions.d unset.
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            Object next = it2.next();
                            while (it2.hasNext()) {
                                next = it2.next();
                            }
                            navOptions.d = ((u8.u_2) next).b.a;
                            navOptions.e = true;
                            break;
                        }
                        u8.u_2 parent = (u8.u_2) it.next();
                        u8.u_2 current = graphState.f();
                        if (fs.k.a(parent, current != null ? current.c : null)) {
                            break;
                        }
                    }
                }
                return qr.b0_2.a;
            }
            case 10: {
                i0_2 navigator = (i0_2) this.receiver;
                y_2 options = (y_2) this.arg;
                u8.i_2 backStackEntry = (u8.i_2) obj;
                fs.k.f(backStackEntry, "backStackEntry");
                fr.k entryState = backStackEntry.h;
                u8.u_2 destination = backStackEntry.b;
                u8.i_2 result = null;
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    // A null terminal destination drops the entry by returning null; the same
                    // destination reuses the entry, and any other creates a new entry from the
                    // entry's arguments.
                    u8.u_2 terminalDestination = navigator.c(destination, entryState.c(), options);
                    if (terminalDestination != null) {
                        result = terminalDestination.equals(destination)
                                ? backStackEntry
                                : navigator.b().b(terminalDestination, terminalDestination.a(entryState.c()));
                    }
                }
                return result;
            }
            case 11: {
                k0_2 holder = (k0_2) this.receiver;
                o1.a0_2 placement = (o1.a0_2) this.arg;
                k1_2 layout = (k1_2) obj;
                o1.x_2 value = new o1.x_2(placement, layout);
                ((MutableState) holder.a).setValue(value);
                return qr.b0_2.a;
            }
            case 12: {
                xt.g_2 lockOwner = (xt.g_2) this.receiver;
                e1_2 target = (e1_2) this.arg;
                fs.k.f((IOException) obj, "it");
                // target.f() runs under lockOwner's monitor; the IOException itself is not used.
                synchronized (lockOwner) {
                    target.f();
                }
                return qr.b0_2.a;
            }
            case 13: {
                PermissionsState permissionsState = (PermissionsState) this.receiver;
                MutableState stateHolder = (MutableState) this.arg;
                // A refusal only sets the state flag; onGranted is not called.
                if ((Boolean) obj) {
                    permissionsState.onGranted.invoke();
                } else {
                    stateHolder.setValue(Boolean.TRUE);
                }
                return qr.b0_2.a;
            }
            case 14: {
                Context context2 = (Context) this.receiver;
                PermissionsState permissionsState2 = (PermissionsState) this.arg;
                fs.k.f((ActivityResult) obj, "it");
                es.a_2 onGranted = permissionsState2.onGranted;
                es.a_2 onClose = permissionsState2.onClose;
                fs.k.f(context2, "context");
                fs.k.f(onGranted, "onGranted");
                // The permission is checked again after the activity returns: 0 calls onGranted,
                // any other value calls onClose.
                if (x4.a_2.a(context2, "android.permission.CAMERA") == 0) {
                    onGranted.invoke();
                } else {
                    onClose.invoke();
                }
                return qr.b0_2.a;
            }
            case 15: {
                es.a_2 onConfirm = (es.a_2) this.receiver;
                y0_2 onCancel = (y0_2) this.arg;
                String selectedValue = (String) obj;
                fs.k.f(selectedValue, "selectedValue");
                // Matching is exact and case-sensitive; any other value does nothing.
                if (selectedValue.equals("CONFIRM")) {
                    onConfirm.invoke();
                } else if (selectedValue.equals("CANCEL")) {
                    onCancel.invoke();
                }
                return qr.b0_2.a;
            }
            case 16: {
                QrScannerViewModel qrScannerViewModel = (QrScannerViewModel) this.receiver;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.arg;
                Context ctx = (Context) obj;
                fs.k.f(ctx, "ctx");
                PreviewView previewView = new PreviewView(ctx, null);
                fs.k.f(lifecycleOwner, "lifecycleOwner");
                qrScannerViewModel.previewView = previewView;
                Context viewContext = previewView.getContext();
                // decodeSize is the screen height in density units, e.g. 2400 pixels at density
                // 3.0 gives 800.
                qrScannerViewModel.cropScale = viewContext.getResources().getDisplayMetrics().density;
                qrScannerViewModel.decodeSize = viewContext.getResources().getDisplayMetrics().heightPixels / qrScannerViewModel.cropScale;
                y0.d_2 providerHolder = y0.d_2.g;
                m4.l_2 future;
                // Creates the shared camera initialization future once.
                synchronized (providerHolder.a) {
                    future = providerHolder.b;
                    // The future is kept in providerHolder.b and reused for every later view, so
                    // only the first caller's context builds it.
                    if (future == null) {
                        j0.r_2 cameraSetup = new j0.r_2(viewContext);
                        future = d9.x_2.s(new hk.g_2(16, providerHolder, cameraSetup));
                        providerHolder.b = future;
                    }
                }
                b9.b_2 contextCallback = new b9.b_2(viewContext, 1);
                ve.q_2 providerCallback = new ve.q_2(contextCallback, 7);
                n0.a_2 mainExecutor = ur.f_2.h();
                o0.d_2 addListener = o0.h_2.f(future, new l5.c_2(providerCallback, 7), mainExecutor);
                // The follow-up gets the view model, the preview view and the lifecycle owner, and
                // runs on the view context's main executor.
                addListener.g(new ad.a_2(addListener, qrScannerViewModel, previewView, lifecycleOwner, 11), viewContext.getMainExecutor());
                // The view is returned at once; camera setup finishes later through the listener.
                return previewView;
            }
            case 17: {
                es.a_2 action2 = (es.a_2) this.receiver;
                Map map = (Map) this.arg;
                String selected = (String) obj;
                fs.k.f(selected, "selected");
                // action2 always runs first, even when the selection has no entry in map.
                action2.invoke();
                es.a_2 action3 = (es.a_2) map.get(selected);
                if (action3 != null) {
                    action3.invoke();
                }
                return qr.b0_2.a;
            }
            case 18: {
                FileExportPlugin fileExportPlugin = (FileExportPlugin) this.receiver;
                String filename2 = (String) this.arg;
                Uri uri2 = (Uri) obj;
                // The export runs on the Cordova thread pool instead of the calling thread.
                fileExportPlugin.cordova.getThreadPool().execute(new u0.d_2(uri2, fileExportPlugin, filename2, 11));
                return qr.b0_2.a;
            }
            case 19:
                return resolveTypeface(obj);
            default: {
                qn.c_2 requestCache = (qn.c_2) this.receiver;
                z_2 key2 = (z_2) this.arg;
                z3.c0_2 typefaceResult = (z3.c0_2) obj;
                // When typefaceResult.a() is true the result is stored under the request key;
                // otherwise any entry is removed, so the next request resolves again.
                synchronized ((un.a_2) requestCache.b) {
                    if (typefaceResult.a()) {
                        ((e1.s_2) requestCache.c).put(key2, typefaceResult);
                    } else {
                        ((e1.s_2) requestCache.c).remove(key2);
                    }
                }
                return qr.b0_2.a;
            }
        }
    }
}
