package com.google.android.material.internal;

import android.view.View;

import gesture.InsetsSnapshot;

/**
 * Under the app's short name: a window-insets listener that also gets the view's initial padding
 * (o0_2), as material's ViewUtils.doOnApplyWindowInsets hands it, on the app's InsetsSnapshot.
 */
public interface n0_2 {
    InsetsSnapshot n(View view, InsetsSnapshot insets, o0_2 initialPadding);
}
