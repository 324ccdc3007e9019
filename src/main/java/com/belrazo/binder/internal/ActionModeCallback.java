package com.belrazo.binder.internal;

import android.widget.AbsListView;

/**
 * Marker type that adds nothing to ActionMode.Callback.
 */
public interface ActionModeCallback extends AbsListView.MultiChoiceModeListener {
}
