/*
 * On a long click, shows the soft keyboard for the host's input field. It then returns false, so
 * the long click is not consumed and the view's own long-click handling still runs.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class SoftKeyboardLongClickListener2 implements View.OnLongClickListener {
    public final ElapsedTimeView fragment;

    public SoftKeyboardLongClickListener2(ElapsedTimeView elapsedTimeView) {
        this.fragment = elapsedTimeView;
    }

    @Override
    public boolean onLongClick(View view) {
        UIDevice.showSoftKeyboard(this.fragment.inputText.getContext(), this.fragment.inputText);
        return false;
    }
}
