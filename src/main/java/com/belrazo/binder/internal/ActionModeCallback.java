package com.belrazo.binder.internal;

import android.view.ActionMode;

/**
 * Marker type that adds nothing to ActionMode.Callback.
 */
public interface ActionModeCallback extends ActionMode.Callback {
}
