/*
 * Event bus listener that closes the owner's modal dialog whenever a list-valued event arrives.
 * kind only changes which looked-up string is passed to k.f with the value; both kinds dismiss the
 * dialog the same way.
 */
package com.sc.next.android.jshandler;

import app.secure.StringLookup;

import fs.k;

import java.util.List;
import java.util.function.Consumer;

public final class ListResultConsumer implements Consumer {
    public final int kind;
    public final ModalBridgeHandler owner;

    public ListResultConsumer(final ModalBridgeHandler owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0:
                k.f((List) value, StringLookup.get(1708));
                this.owner.dismissDialog();
                break;
            default:
                k.f((List) value, StringLookup.get(1707));
                this.owner.dismissDialog();
        }
    }
}
