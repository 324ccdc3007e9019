/*
 * Carries an enabled flag from the JavaScript interface and, when run, passes it to the owning
 * fragment's setEditorEnabled.
 */
package com.belrazo.binder.ui.webnote;

public final class EditorStateRunnable implements Runnable {
    public final WEditorFragment.CWJavaScriptInterface jsInterface;
    public final boolean flag;

    public EditorStateRunnable(WEditorFragment.CWJavaScriptInterface jsItf, boolean enabled) {
        jsInterface = jsItf;
        this.flag = enabled;
    }

    @Override
    public final void run() {
        jsInterface.fragment.setEditorEnabled(this.flag);
    }

}
