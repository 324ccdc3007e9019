package com.belrazo.binder.internal;

import android.widget.AbsListView;

/**
 * The list multi-choice callback, as the wrapper around it forwards it (item check changes too).
 */
public interface ActionModeCallback extends AbsListView.MultiChoiceModeListener {
}
