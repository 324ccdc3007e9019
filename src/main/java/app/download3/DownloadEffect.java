/*
 * A single invoke serves two jobs, chosen by the kind the constructor fixes. For kind 0 it wires
 * up loading: it registers a result receiver on the state's context, flags the state as
 * downloading, then starts a service, writes a cache file or loads a path, depending on the source
 * type. It hands back a CloseClickListener built from the same state and flag. For kind 1 it
 * ignores any state and only writes semantics values onto the receiver passed in.
 */
package app.download3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import com.sc.next.android.pdf.download.DownloadResultBroadcast;
import com.sc.next.android.pdf.download.DownloadService;

import hs.AckMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import pdf.Base64Source;
import pdf.LocalSource;
import pdf.PdfDocumentState;
import pdf.UrlSource;

import qr.b0_2;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import t3.LiveRegionModes;

import app.anim.f0_2;

/**
 * Kind 0 starts loading the document of a {@link PdfDocumentState} once; kind 1 sets a pane's
 * semantics: its title the given text.
 */
public final class DownloadEffect implements Function1 {
    /**
     * Any value other than 0 falls into the semantics branch.
     */
    public final int kind;
    /**
     * Holds a PdfDocumentState for kind 0 and a String for kind 1; invoke casts it to match kind.
     */
    public final Object subject;
    /**
     * For kind 0 it is passed to the CloseClickListener; for kind 1 it adds a polite live region.
     */
    public final boolean flag;

    public DownloadEffect(PdfDocumentState pdfDocumentState, boolean flag) {
        this.kind = 0;
        this.subject = pdfDocumentState;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = null;
        switch (this.kind) {
            case 0:
                PdfDocumentState pdfDocumentState = (PdfDocumentState) this.subject;
                Context context = pdfDocumentState.context;
                AckMapper ackMapper = pdfDocumentState.source;
                // Later calls on a state already downloading skip registration and loading but
                // still return a new listener.
                if (!pdfDocumentState.downloading) {
                    // The receiver gets a null url for Base64 and local sources.
                    UrlSource urlSource = ackMapper instanceof UrlSource ? (UrlSource) ackMapper : null;
                    if (urlSource != null) {
                        url = urlSource.url;
                    }
                    pdfDocumentState.downloadReceiver = new DownloadResultBroadcast(pdfDocumentState, url);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("DOWN_LOAD_ACTION");
                    // Only this app can deliver DOWN_LOAD_ACTION.
                    context.registerReceiver(pdfDocumentState.downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                    // Set before loading starts, so it stays true even when the Base64 write below
                    // throws.
                    pdfDocumentState.downloading = true;
                    if (ackMapper instanceof UrlSource) {
                        pdfDocumentState.serviceIntent = new Intent(context, DownloadService.class);
                        pdfDocumentState.serviceIntent.putExtra("DOWNLOAD-URL-KEY", ((UrlSource) ackMapper).url);
                        context.startService(pdfDocumentState.serviceIntent);
                    } else if (ackMapper instanceof Base64Source) {
                        Base64Source base64Source = (Base64Source) ackMapper;
                        byte[] decode = Base64.decode(base64Source.base64String, Base64.DEFAULT);
                        // Named after the source's fileName inside the app cache directory; a file
                        // already there is truncated and overwritten.
                        File file = new File(context.getCacheDir(), base64Source.fileName);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileOutputStream.write(decode);
                        } catch (IOException e) {
                            // The IOException leaves invoke unchecked, after the receiver is
                            // registered.
                            throw sneakyThrow(e);
                        }
                        // Keeps the written file on the state alongside the loaded path.
                        pdfDocumentState.cachedFile = file;
                        String absolutePath = file.getAbsolutePath();
                        pdfDocumentState.loadDocument(absolutePath);
                    } else if (ackMapper instanceof LocalSource) {
                        pdfDocumentState.loadDocument(((LocalSource) ackMapper).path);
                    }
                }
                return new CloseClickListener(pdfDocumentState, this.flag);
            default:
                // In this branch obj must be a SemanticsPropertyReceiver; in kind 0 obj is not
                // read.
                String text = (String) this.subject;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                // When flag is set, the live region is set before the pane title.
                if (this.flag) {
                    receiver.set((SemanticsPropertyKey) SemanticsProperties.INSTANCE.getLiveRegion(), LiveRegionModes.POLITE);
                }
                receiver.set(SemanticsProperties.INSTANCE.getPaneTitle(), text);
                // The dismiss action has no label and runs f0_2(4).
                receiver.set(SemanticsActions.INSTANCE.getDismiss(), new AccessibilityAction(null, new f0_2(4)));
                return b0_2.a;
        }
    }

    /**
     * Builds a kind 1 instance whose subject is the pane title text.
     */
    public DownloadEffect(String text, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.subject = text;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged, and the
        // declared return type lets callers write throw.
        throw (T) thrown;
    }
}
