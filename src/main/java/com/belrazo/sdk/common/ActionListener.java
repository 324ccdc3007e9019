package com.belrazo.sdk.common;

import android.view.View;

/**
 * Told of a user's action on an SDK screen: the view acted on (may be null) and the action's data.
 */
public interface ActionListener<T> {
    void onAction(View view, T data);
}
