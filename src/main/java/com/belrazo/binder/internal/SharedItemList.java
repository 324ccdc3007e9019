/*
 * One global instance holding a mutable, untyped list named tabs.
 */
package com.belrazo.binder.internal;

import java.util.ArrayList;

public final class SharedItemList {

    public static final SharedItemList INSTANCE = new SharedItemList();
    public final ArrayList tabs = new ArrayList<>();

}
