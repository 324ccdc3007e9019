package pdf;

import fs.Intrinsics;

import hs.AckMapper;

import p4.HashUtils;

/**
 * PDF source at a url. Only this source type has its file recorded in PdfDocumentState for
 * deletion on close.
 */
public final class UrlSource extends AckMapper {
    public final String url;

    public UrlSource(String url) {
        super();
        Intrinsics.f(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof UrlSource)) {
            return false;
        } else {
            UrlSource other = (UrlSource) that;
            return Intrinsics.a(this.url, other.url);
        }
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Url(url=", this.url, ")");
    }
}
