/*
 * Click listener that passes a click on to its owner's input box listener as an add-button click.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;

public final class InputBoxClickListener implements View.OnClickListener {
    public final ElapsedTimeView owner;

    public InputBoxClickListener(ElapsedTimeView elapsedTimeView) {
        this.owner = elapsedTimeView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputBoxHelper$OnInputBoxListener inputBoxHelper$OnInputBoxListener = this.owner.listener;
        // With no listener set, the click is dropped.
        if (inputBoxHelper$OnInputBoxListener != null) {
            inputBoxHelper$OnInputBoxListener.onAddButtonClicked(view);
        }
    }
}
