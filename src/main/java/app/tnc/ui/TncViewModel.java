/*
 * View model for a tabbed terms screen: it keeps the tab list, the selected tab and several state
 * flows, and loads PDF tabs through cached PdfDocumentState loaders. selectTab looks up a tab and
 * publishes its index. For a PDF tab it turns the URL into a source and passes it to loadSource,
 * which reuses or replaces a cached loader and publishes it as current. The download helper is a
 * process-wide instance created on first use.
 */
package app.tnc.ui;

import androidx.compose.runtime.MutableState;
import android.content.Context;


import androidx.fragment.app.AppActivityResultContract;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import app.core.MultiCallback;

import app.download2.DownloadHelper;

import com.sc.next.android.jshandler.UrlConfigParams;

import app.tnc.model.TncConstants;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import pdf.Base64Source;
import pdf.LocalSource;
import pdf.PdfDocumentState;
import pdf.UrlSource;

import hs.AckMapper;

import app.text.StringExt;

import types.TncConstantsCompanion;


public final class TncViewModel extends ViewModel {
    public TncTabsDialogFragment fragment;
    public final DownloadHelper repository;
    public List tabs;
    /**
     * Maps a source key built in loadSource to its loader; entries are replaced only after an
     * error and are never removed in this class.
     */
    public final LinkedHashMap loaderCache = new LinkedHashMap();

    public final MutableStateFlow loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow selectedTabIndex = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow pdfVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow loaded = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow progress = StateFlowKt.MutableStateFlow(Float.valueOf(0.0f));
    public final MutableStateFlow errors = StateFlowKt.MutableStateFlow(new ArrayList());
    public final MutableStateFlow currentLoader = StateFlowKt.MutableStateFlow(null);
    /**
     * Same flow object as currentLoader, not a copy, so a write through either is seen by both.
     */
    public final MutableStateFlow currentLoaderState = currentLoader;

    public TncViewModel() {
        DownloadHelper downloadHelper;
        // Creates the shared DownloadHelper lazily under a lock on its companion, so view models
        // built concurrently still get one instance.
        synchronized (DownloadHelper.Companion) {
            if (DownloadHelper.instance == null) {
                DownloadHelper.instance = new DownloadHelper();
            }
            downloadHelper = DownloadHelper.instance;
            Intrinsics.checkNotNull(downloadHelper);
        }
        this.repository = downloadHelper;
        this.tabs = EmptyList.INSTANCE;
        Fragment host = this.fragment;
        if (host != null) {
            host.registerForActivityResult(new AppActivityResultContract(2), new MultiCallback(host, 29));
        }
    }

    /**
     * Only the type string decides: "PDF" or "pdf" counts as PDF and any other value does not. A
     * null type would throw on toLowerCase.
     */
    public static boolean isPdf(UrlConfigParams urlConfigParams) {
        TncConstantsCompanion companion = TncConstants.Companion;
        String urlType = urlConfigParams.getUrlType();
        companion.getClass();
        String lowerCase = urlType.toLowerCase(Locale.ROOT);
        return (lowerCase.equals("pdf") ? TncConstants.TNC_TYPE_PDF : TncConstants.TNC_TYPE_URL) == TncConstants.TNC_TYPE_PDF;
    }

    public static void loadSource(TncViewModel tncViewModel, AckMapper ackMapper, Context context) {
        LinkedHashMap linkedHashMap = tncViewModel.loaderCache;
        MutableStateFlow loadingState = tncViewModel.loading;
        Boolean boolValueOf = Boolean.FALSE;
        loadingState.getClass();
        loadingState.setValue(boolValueOf);
        String key;
        if (ackMapper instanceof UrlSource) {
            String url = ((UrlSource) ackMapper).url;
            key = "url:".concat(url);
        } else if (ackMapper instanceof LocalSource) {
            String path = ((LocalSource) ackMapper).path;
            key = "local:".concat(path);
        } else {
            // Any other source type throws NoWhenBranchMatchedException.
            if (!(ackMapper instanceof Base64Source)) {
                throw new NoWhenBranchMatchedException();
            }
            Base64Source base64Source = (Base64Source) ackMapper;
            key = "base64:" + base64Source.fileName + ":" + base64Source.base64String.hashCode();
        }
        PdfDocumentState pdfDocumentState = (PdfDocumentState) linkedHashMap.get(key);
        String errorMessage = pdfDocumentState != null ? (String) pdfDocumentState.errorMessage.getValue() : null;
        // Reuse a cached loader unless it ended in an error
        if (pdfDocumentState == null || errorMessage != null) {
            // A failed loader is closed before a new one takes its map slot, so selecting the tab
            // again starts a fresh load.
            if (pdfDocumentState != null) {
                pdfDocumentState.close();
            }
            PdfDocumentState newState = new PdfDocumentState(ackMapper, context);
            linkedHashMap.put(key, newState);
            pdfDocumentState = newState;
        }
        // The chosen loader becomes current even when reused, so switching back to an earlier PDF
        // tab shows its already loaded state.
        MutableStateFlow currentState = tncViewModel.currentLoader;
        currentState.getClass();
        currentState.setValue(pdfDocumentState);
    }

    public static AckMapper toSource(UrlConfigParams urlConfigParams) {
        // Any URL starting with "http", which covers "https", becomes a UrlSource; anything else
        // is treated as a local path.
        if (StringExt.startsWith(urlConfigParams.getUrl(), "http", false)) {
            return new UrlSource(urlConfigParams.getUrl());
        }
        return new LocalSource(urlConfigParams.getUrl());
    }

    public final void selectTab(int index, Context context) {
        // An index outside the tab list is ignored: neither the selected index nor the current
        // loader changes.
        UrlConfigParams urlConfigParams = (UrlConfigParams) CollectionsKt.getOrNull(this.tabs, index);
        if (urlConfigParams != null) {
            Integer numValueOf = index;
            MutableStateFlow tabState = this.selectedTabIndex;
            tabState.getClass();
            tabState.setValue(numValueOf);
            // For a non-PDF tab only the index changes; currentLoader keeps the last PDF loader.
            if (isPdf(urlConfigParams)) {
                loadSource(this, toSource(urlConfigParams), context);
            }
        }
    }
}
