package com.belrazo.binder.internal;

import java.io.File;

/**
 * Where a document shown by PdfViewerFragment comes from.
 */
public final class SourceTypes {
    /** Kind of a source that is a file on this device. */
    public static final int KIND_FILE = 4;

    private SourceTypes() {
    }

    /** A document source of a kind (KIND_FILE reads file). */
    public static final class TypedSource {
        public final int kind;
        public final boolean cached;
        public File file;

        public TypedSource(int kind, boolean cached) {
            this.kind = kind;
            this.cached = cached;
        }
    }
}
