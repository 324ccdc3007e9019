package com.google.android.material.search;

/**
 * Told once all the animations an ExecutorHolder counts have ended
 * (pdf.preview.AnimatorCallbackAdapter kind 10).
 */
public interface AnimationsEndListener {
    void a();
}
