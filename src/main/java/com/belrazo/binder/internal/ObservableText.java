/*
 * Observable string whose setValue marks it changed only when the new value differs;
 * TextUtils.equals is used, so null equals null.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import java.util.Observable;

public abstract class ObservableText extends Observable {
    public String value = null;

    public ObservableText(int i) {
        this.value = null;
    }

    public ObservableText() {
    }

    /**
     * Observers are not notified here, so callers must call notifyObservers; the value is stored
     * even when unchanged.
     */
    public final void setValue(String value) {
        if (!TextUtils.equals(this.value, value)) {
            super.setChanged();
        }
        this.value = value;
    }
}
