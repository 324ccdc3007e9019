/*
 * Value describing a PDF given as base64 text plus a file name. It is one of the AckMapper source
 * kinds that PdfDocumentState keeps as its source.
 */
package pdf;

import fs.Intrinsics;

import hs.AckMapper;

public final class Base64Source extends AckMapper {
    public final String base64String;
    public final String fileName;

    public Base64Source(String base64String, String fileName) {
        super();
        Intrinsics.f(fileName, "fileName");
        this.base64String = base64String;
        this.fileName = fileName;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof Base64Source)) {
            return false;
        } else {
            Base64Source other = (Base64Source) that;
            // The content is compared before the name, and both must match.
            if (!Intrinsics.a(this.base64String, other.base64String)) {
                return false;
            } else {
                return Intrinsics.a(this.fileName, other.fileName);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Content hash times 31 plus name hash, the same scheme the other value types use.
        return this.base64String.hashCode() * 31 + this.fileName.hashCode();
    }

    @Override
    public final String toString() {
        // The whole encoded content goes into the text, so the string grows with the document.
        return "Base64(base64String=" + this.base64String + ", fileName=" + this.fileName + ")";
    }
}
