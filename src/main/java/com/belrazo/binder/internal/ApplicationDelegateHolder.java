/*
 * Holds no state: the constructor takes an ApplicationDelegate and keeps no reference to it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class ApplicationDelegateHolder {
    public ApplicationDelegateHolder(ApplicationDelegate applicationDelegate) {
    }
}
