/*
 * Value naming a PDF by its local path; equality, hash and text all depend on the path alone.
 */
package pdf;

import fs.Intrinsics;

import hs.AckMapper;

import p4.HashUtils;

public final class LocalSource extends AckMapper {
    public final String path;

    /**
     * PdfDocumentState records a cached file only for UrlSource, so close never deletes a file for
     * this source kind.
     */
    public LocalSource(String path) {
        super();
        Intrinsics.f(path, "path");
        this.path = path;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof LocalSource)) {
            return false;
        } else {
            LocalSource other = (LocalSource) that;
            return Intrinsics.a(this.path, other.path);
        }
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Local(path=", this.path, ")");
    }
}
