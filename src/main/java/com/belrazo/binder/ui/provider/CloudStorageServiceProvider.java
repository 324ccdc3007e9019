/*
 * A view delegate contract that lists entries, maps an int type to icon and label resource ids,
 * and starts a file chooser for an action id.
 */
package com.belrazo.binder.ui.provider;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.ui.base.ViewDelegate;

import java.util.List;

public interface CloudStorageServiceProvider extends ViewDelegate {
    List<ExtEntry> getExtEntries();

    int getIconRes(int type);

    int getLabelRes(int type);

    void startFileChooser(Context context, int actionId, Bundle bundle);
}
