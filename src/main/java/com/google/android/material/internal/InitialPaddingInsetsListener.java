package com.google.android.material.internal;

import android.view.View;

import gesture.InsetsSnapshot;

/**
 * Under the app's short name: a window-insets listener that also gets the view's initial padding
 * (RelativePadding), as material's ViewUtils.doOnApplyWindowInsets hands it, on the app's InsetsSnapshot.
 */
public interface InitialPaddingInsetsListener {
    InsetsSnapshot n(View view, InsetsSnapshot insets, RelativePadding initialPadding);
}
