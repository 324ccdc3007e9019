/*
 * Consumes a List result by asking the handler to refresh. The kind fixed at construction only
 * chooses which looked-up string labels the null check; both branches otherwise do the same.
 */
package com.sc.next.belrazo;

import fs.Intrinsics;

import java.util.List;
import java.util.function.Consumer;

import app.secure.StringLookup;

public final class ListResultConsumer implements Consumer {
    public final int kind;
    public final BelrazoHandler originator;

    public ListResultConsumer(BelrazoHandler handler, int kind) {
        this.kind = kind;
        this.originator = handler;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // A non-null value that is not a List fails this cast with ClassCastException
                // before refresh is reached.
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, StringLookup.lookup(1136));
                this.originator.refresh();
                return;
            default:
                List list2 = (List) value;
                Intrinsics.checkNotNullParameter(list2, StringLookup.lookup(1135));
                this.originator.refresh();
                return;
        }
    }
}
