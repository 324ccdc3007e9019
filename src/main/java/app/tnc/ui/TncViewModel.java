package app.tnc.ui;

import androidx.compose.runtime.MutableState;
import android.content.Context;


import androidx.fragment.app.e1_2;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModel;

import app.collections.ListUtils;

import app.core.MultiCallback;

import app.download2.DownloadHelper;

import com.sc.next.android.jshandler.UrlConfigParams;

import config.TncConstants;

import errors.MissingResourceException;

import flow.FlowFactory;
import flow.ObservableState;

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

import sources.AckMapper;

import text.StringExt;

import types.TncConstantsCompanion;

import util.BundleFactory;

/**
 * Holds tab, selection and PDF loader state for the tabbed terms dialog.
 */
public final class TncViewModel extends ViewModel {
    public TncTabsDialogFragment fragment;
    public final DownloadHelper repository;
    public List tabs;
    /**
     * Loaders are keyed by source. An entry is only replaced when its loader has an error message.
     */
    public final LinkedHashMap loaderCache = new LinkedHashMap();

    public final ObservableState loading = FlowFactory.create(Boolean.FALSE);
    public final ObservableState selectedTabIndex = FlowFactory.create(0);
    public final ObservableState pdfVisible = FlowFactory.create(Boolean.FALSE);
    public final ObservableState loaded = FlowFactory.create(Boolean.FALSE);
    public final ObservableState progress = FlowFactory.create(Float.valueOf(0.0f));
    public final ObservableState errors = FlowFactory.create(new ArrayList());
    public final ObservableState currentLoader = FlowFactory.create(null);
    public final ObservableState currentLoaderState = currentLoader;

    public TncViewModel() {
        DownloadHelper downloadHelper;
        // Locking on the companion keeps concurrent view models from creating two DownloadHelper
        // instances.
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
            host.registerForActivityResult(new e1_2(2), new MultiCallback(host, 29));
        }
    }

    public static boolean isPdf(UrlConfigParams urlConfigParams) {
        TncConstantsCompanion companion = TncConstants.Companion;
        String urlType = urlConfigParams.getUrlType();
        companion.getClass();
        // Locale.ROOT keeps the match locale-independent, so "PDF" and "pdf" both count. Every
        // other type is treated as a URL.
        String lowerCase = urlType.toLowerCase(Locale.ROOT);
        return (lowerCase.equals("pdf") ? TncConstants.TNC_TYPE_PDF : TncConstants.TNC_TYPE_URL) == TncConstants.TNC_TYPE_PDF;
    }

    public static void loadSource(TncViewModel tncViewModel, AckMapper ackMapper, Context context) {
        LinkedHashMap linkedHashMap = tncViewModel.loaderCache;
        ObservableState loadingState = tncViewModel.loading;
        Boolean boolValueOf = Boolean.FALSE;
        loadingState.getClass();
        // Each load starts by resetting loading to false.
        loadingState.updateState(null, boolValueOf);
        String key;
        // Keys look like "url:<url>" or "local:<path>". A Base64 source becomes e.g.
        // "base64:t.pdf:12345", where the number is the payload's String.hashCode.
        if (ackMapper instanceof UrlSource) {
            String url = ((UrlSource) ackMapper).url;
            key = BundleFactory.concat("url:", url);
        } else if (ackMapper instanceof LocalSource) {
            String path = ((LocalSource) ackMapper).path;
            key = BundleFactory.concat("local:", path);
        } else {
            // Any other source type throws MissingResourceException.
            if (!(ackMapper instanceof Base64Source)) {
                throw new MissingResourceException();
            }
            Base64Source base64Source = (Base64Source) ackMapper;
            key = "base64:" + base64Source.fileName + ":" + base64Source.base64String.hashCode();
        }
        PdfDocumentState pdfDocumentState = (PdfDocumentState) linkedHashMap.get(key);
        String str = pdfDocumentState != null ? (String) ((MutableState) pdfDocumentState.errorMessage).getValue() : null;
        // Reuse a cached loader unless it ended in an error
        if (pdfDocumentState == null || str != null) {
            if (pdfDocumentState != null) {
                // The failed loader is closed before a new one takes its key.
                pdfDocumentState.close();
            }
            PdfDocumentState newState = new PdfDocumentState(ackMapper, context);
            linkedHashMap.put(key, newState);
            pdfDocumentState = newState;
        }
        // The current loader is published even when a cached one is reused.
        ObservableState currentState = tncViewModel.currentLoader;
        currentState.getClass();
        currentState.updateState(null, pdfDocumentState);
    }

    public static AckMapper toSource(UrlConfigParams urlConfigParams) {
        // Any URL starting with "http", including "https", loads remotely. Everything else is
        // treated as a local path.
        if (StringExt.startsWith(urlConfigParams.getUrl(), "http", false)) {
            return new UrlSource(urlConfigParams.getUrl());
        }
        return new LocalSource(urlConfigParams.getUrl());
    }

    public final void selectTab(int index, Context context) {
        // An out-of-range index changes nothing.
        UrlConfigParams urlConfigParams = (UrlConfigParams) ListUtils.getOrNull(index, this.tabs);
        if (urlConfigParams != null) {
            Integer numValueOf = index;
            ObservableState tabState = this.selectedTabIndex;
            tabState.getClass();
            tabState.updateState(null, numValueOf);
            // Non-PDF tabs only update the selected index.
            if (isPdf(urlConfigParams)) {
                loadSource(this, toSource(urlConfigParams), context);
            }
        }
    }
}
