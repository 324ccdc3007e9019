/*
 * Switches the given annotation view into edit mode by setting its edit flag to true whenever this
 * runnable runs.
 */
package com.belrazo.binder.ui.annotation.pageview;

public final class EnableEditModeRunnable implements Runnable {
    public final AnnotationView annotationView;

    public EnableEditModeRunnable(AnnotationView view) {
        this.annotationView = view;
    }

    @Override
    public final void run() {
        this.annotationView.mEditMode = true;
    }
}
