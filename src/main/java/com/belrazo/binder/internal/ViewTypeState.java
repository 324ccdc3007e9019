/*
 * Groups a sparse int-to-int count map and an entry list, each with an initial capacity of three.
 */
package com.belrazo.binder.internal;

import android.util.SparseIntArray;

import java.util.ArrayList;

public final class ViewTypeState {
   public final SparseIntArray counts = new SparseIntArray(3);
   public final ArrayList entries = new ArrayList(3);
}
