/*
 * Shows a local PDF file in a PDFView. onCreateView inflates the layout and keeps it as mRootView.
 * onViewCreated reads the "PDFPath" and optional "PDFPwd" arguments and loads the file through a
 * request with error handlers attached. The bar configuration comes from PdfTitleBarConfiguration,
 * and onClick closes the activity for the right text button.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;

import java.io.File;

public class PdfViewerFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public PDFView pdfView;

    public PdfViewerFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving the fragment framework to add the
        // view.
        return this.mRootView = inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.pdfView = (PDFView) view.findViewById(R.id.pdf_view);
        // Missing arguments or an empty path skip loading and leave the view empty.
        String filePath = this.getArguments() == null ? null : this.getArguments().getString("PDFPath");
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            SourceTypes.TypedSource source = new SourceTypes.TypedSource(4, false);
            source.file = file;
            PdfViewerSupport.LoadRequest request = new PdfViewerSupport.LoadRequest(this.pdfView, source);
            // The password stays null when no "PDFPwd" argument was given.
            String password = this.getArguments() == null ? null : this.getArguments().getString("PDFPwd");
            request.password = password;
            request.enabled = true;
            // Both handlers are set before load() so that failures during loading reach them.
            request.errorListener = new ErrorHandler();
            request.pageErrorListener = new PageErrorHandler();
            request.load();
        }
    }

    public SimpleBarConfiguration getBarConfiguration(boolean insideBinder) {
        return new PdfTitleBarConfiguration(this);
    }

    public void onClick(View v) {
        // Only the right text button is handled; every other view id is ignored.
        if (v.getId() == R.id.btn_right_text) {
            this.getActivity().finish();
        }
    }
}
