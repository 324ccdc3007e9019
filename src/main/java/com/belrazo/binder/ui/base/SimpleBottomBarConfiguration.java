package com.belrazo.binder.ui.base;

import android.view.ViewStub;

/**
 * Sets up the bottom bar of an MXActivity from its view stub.
 */
public interface SimpleBottomBarConfiguration {

    void configure(ViewStub viewStub);
}
