package com.belrazo.binder.ui.common;

import androidx.fragment.app.DialogFragment;

/**
 * On tablets, the dialog that holds a screen opened as adaptive UI; closing that screen dismisses
 * it.
 */
public class StackFragment extends DialogFragment {
}
