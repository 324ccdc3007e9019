/*
 * Pairs a BinderFile with the ReplaceFileCallback it belongs to, holding both as final public
 * fields.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;

public final class BinderFileItem {
    public final ReplaceFileCallback host;
    public final BinderFile file;

    public BinderFileItem(ReplaceFileCallback host, BinderFile file) {
        this.host = host;
        this.file = file;
    }
}
