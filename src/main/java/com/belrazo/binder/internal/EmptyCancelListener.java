/*
 * Dialog cancel listener whose onCancel does nothing, so cancelling has no further effect.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {

    public EmptyCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
