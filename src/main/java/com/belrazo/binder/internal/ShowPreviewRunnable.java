/*
 * When run, makes the keyboard visible for the flow details fragment's input box, and does nothing
 * while that box is null.
 */
package com.belrazo.binder.internal;

public final class ShowPreviewRunnable implements Runnable {
    public final AbsFlowDetailsFragment boardView;

    public ShowPreviewRunnable(AbsFlowDetailsFragment boardView) {
        this.boardView = boardView;
    }

    @Override
    public void run() {
        if (boardView.inputBox != null) {
            boardView.inputBox.setKeyboardVisible(true);
        }
    }
}
