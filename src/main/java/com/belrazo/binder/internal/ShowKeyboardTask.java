package com.belrazo.binder.internal;

public final class ShowKeyboardTask implements Runnable {

    public final TodoDetailsFragmentImpl fragment;

    public ShowKeyboardTask(TodoDetailsFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // By the time this runs the input view may already be gone, so it is checked again.
        if (fragment.inputBox != null) {
            fragment.inputBox.setKeyboardVisible(true);
        }
    }
}
