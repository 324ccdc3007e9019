package com.alnonia.mss.sdk;

import fs.k;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the close and item-click callbacks given at construction. dialogRef, the rating dialog on
 * show, is weak, so it never keeps a dialog alive.
 */
public final class FeedbackCallbacks {

    public final Function1 onClose;

    public final Function2 onItemClick;

    public WeakReference dialogRef;

    public FeedbackCallbacks(final Function1 close, final Function2 itemClickListener) {
        super();
        k.f(close, "close");
        k.f(itemClickListener, "itemClickListener");
        this.onClose = close;
        this.onItemClick = itemClickListener;
    }
}
