package com.belrazo.binder.ui.annotation.pageview;

import android.graphics.Matrix;

import com.belrazo.binder.ui.base.MvpView;

public interface IAnnotationView extends MvpView {

    /**
     * Told each page point (in page coordinates) the eraser passes over.
     */
    interface EraseCallback {
        void onPointErased(float x, float y);
    }

    /**
     * Told the page's display matrix whenever it changes.
     */
    interface MatrixChangedCallback {
        void onMatrixChanged(Matrix matrix);
    }
}
