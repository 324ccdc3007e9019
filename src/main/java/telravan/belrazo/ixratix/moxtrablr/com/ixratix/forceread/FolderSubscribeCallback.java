/*
 * Receives the folder list from the file interactor's sub-folder subscription and subscribes to
 * the files of the first folder whose type is 20, passing no callback; errors are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.Iterator;
import java.util.List;

public final class FolderSubscribeCallback implements Interactor.Callback {
    public final TransactionDocFragment owner;

    public FolderSubscribeCallback(TransactionDocFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Object response) {
        List folders = (List) response;
        if (folders != null) {
            Iterator iterator = folders.iterator();

            BinderFolder folder;
            // The loop returns when the list runs out, so a list with no type-20 folder subscribes
            // to nothing, and null entries are skipped.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                folder = (BinderFolder) iterator.next();
            } while (folder == null || folder.getType() != 20);

            this.owner.fileInteractor.subscribeSubFiles(folder, (Interactor.Callback) null);
        }

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
