/*
 * Value holder for the three actions the PDF notice dialog calls, compared by the three functions.
 */
package app.download3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PdfRenderCallbacks {
    public final Function0 onClickDownload;
    public final Function0 onAgree;
    public final Function0 onClose;

    public PdfRenderCallbacks(Function0 onClickDownload, Function0 onAgree, Function0 onClose) {
        this.onClickDownload = onClickDownload;
        this.onAgree = onAgree;
        this.onClose = onClose;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfRenderCallbacks)) {
            return false;
        }
        PdfRenderCallbacks other = (PdfRenderCallbacks) obj;
        if (!Intrinsics.areEqual(this.onClickDownload, other.onClickDownload)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onAgree, other.onAgree)) {
            return false;
        }
        return Intrinsics.areEqual(this.onClose, other.onClose);
    }

    public final int hashCode() {
        // This equals the usual chain (a*31 + b)*31 + c. A null field throws here, although equals
        // accepts nulls.
        return this.onClose.hashCode() + ((this.onAgree.hashCode() + (this.onClickDownload.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The text says PdfRenderPluginCallbacks, not this class's name.
        return "PdfRenderPluginCallbacks(onClickDownload=" + this.onClickDownload + ", onAgree=" + this.onAgree + ", onClose=" + this.onClose + ")";
    }
}
