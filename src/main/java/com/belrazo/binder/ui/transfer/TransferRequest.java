/*
 * Holds one transfer request in final fields set at construction: the backend to use, the file
 * entry and its tag.
 */
package com.belrazo.binder.ui.transfer;

import com.belrazo.binder.internal.EntryInfo;

public final class TransferRequest {

    public final TransferAPI api;

    public final EntryInfo file;

    public final String tag;

    public TransferRequest(TransferAPI api, EntryInfo file, String tag) {
        this.api = api;
        this.file = file;
        this.tag = tag;
    }
}
