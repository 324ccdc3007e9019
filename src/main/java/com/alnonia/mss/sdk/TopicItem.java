/*
 * Wraps one topic cell. Its root view comes lazily from a DispatchingSupplier but is forced in the
 * constructor, so the label with id tv can be looked up and styled at once; index records its
 * position.
 */
package com.alnonia.mss.sdk;

import android.view.View;
import android.widget.TextView;

import app.compat.util.AbstractRecordCodec;
import app.supplier.DispatchingSupplier;

import fs.k;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TopicItem {

    public final TextView label;

    public int index;

    public final Lazy rootView;

    public final FeedbackActivity activity;

    public TopicItem(final FeedbackActivity activity) {
        this.activity = activity;
        this.rootView = LazyKt.lazy(new DispatchingSupplier(this, 4));
        final View view = (View)this.rootView.getValue();
        k.e(view, "getValue(...)");
        this.label = AbstractRecordCodec.styleViewTextView(R.id.tv, view);
    }
}
