package com.sc.core_utils.initializer;

import android.content.Context;

import app.bootstrap.AppBootstrap;

import com.sc.core_starter.initializer.Initializer;
import com.sc.next.android.MainApplication;

import hs.a_2;

import java.util.List;

import pdfutil.PdfUtils;

/**
 * Initializer for the core_utils module.
 * <p>
 * It stores the application context for {@link PdfUtils} before any UI or
 * feature code depends on it.
 */
public final class UtilityInitializer implements Initializer {
    @Override
    public final List dependencies(MainApplication application) {
        Context applicationContext = application.getApplicationContext();
        // The same assignment runs in MainApplication.onCreate, so either path leaves PdfUtils
        // with the application context.
        PdfUtils.appContext = applicationContext;
        return a_2.F(AppBootstrap.instance);
    }
}
