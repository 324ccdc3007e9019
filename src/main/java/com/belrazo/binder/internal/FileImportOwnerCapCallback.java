/*
 * Applies the owner capability response to FileImportPresenterImpl, then has the presenter refresh
 * its entries.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.Map;

public final class FileImportOwnerCapCallback implements Interactor.Callback {
    public final FileImportPresenterImpl owner;

    public FileImportOwnerCapCallback(FileImportPresenterImpl fileImportPresenterImpl) {
        this.owner = fileImportPresenterImpl;
    }

    @Override
    public final void onCompleted(Object object) {
        Log.i("qq", "FileImport fetchOwnerCap response = {}", object);
        // The response must be a Map. When it has a "tags" entry, that nested map becomes the
        // owner's new FileImportConfig; otherwise the previous permissions stay.
        Map responseItemMap = (Map) object;
        if (responseItemMap.containsKey("tags")) {
            this.owner.permissions = new FileImportConfig((Map) responseItemMap.get("tags"));
        }
        this.owner.refreshEntries();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Errors still trigger a refresh, with permissions left as they were.
        this.owner.refreshEntries();
    }
}
