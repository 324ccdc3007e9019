/*
 * Empty abstract base for Android services; it adds no members of its own.
 */
package com.belrazo.binder.internal;

import android.app.Service;

public abstract class BaseService extends Service {
}
