package com.google.android.material.button;

/**
 * Under the app's short name: a role type of MultiTypeHolder's whose members nothing calls.
 */
public interface c_2 {
}
