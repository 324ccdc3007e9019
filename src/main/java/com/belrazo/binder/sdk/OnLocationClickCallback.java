package com.belrazo.binder.sdk;

import android.os.Bundle;

/**
 * Takes over a location tap when set: the id of the chat or location, and extras (may be null).
 */
public interface OnLocationClickCallback {
    void onLocationClicked(String id, Bundle extras);
}
