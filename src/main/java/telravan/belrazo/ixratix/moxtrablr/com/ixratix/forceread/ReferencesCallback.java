/*
 * Handles the transaction's reference list. For every reference whose original file still exists,
 * it finds the documents in the fragment's docDetailList with a matching id and gives each one a
 * lightweight file carrying that reference's first file identifiers. Afterwards it posts a refresh
 * of the fragment's list to the UI thread, even when the response or the list was null or nothing
 * matched.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

public final class ReferencesCallback implements Interactor.Callback {
    public final TransactionDocFragment owner;

    public ReferencesCallback(TransactionDocFragment owner) {
        this.owner = owner;
    }

    // Attaches the referenced file to each document whose id matches the reference id.
    @Override
    public final void onCompleted(Object response) {
        List transRefs = (List) response;
        if (transRefs != null && this.owner.docDetailList != null) {
            Iterator refIterator = transRefs.iterator();

            refLoop:
            while (true) {
                BinderReference transRef;
                do {
                    if (!refIterator.hasNext()) {
                        break refLoop;
                    }

                    transRef = (BinderReference) refIterator.next();
                } while (transRef.isOriginalFileDeleted());

                Iterator docIterator = this.owner.docDetailList.iterator();

                while (docIterator.hasNext()) {
                    TransactionDocDetailResponse.DataBean data = (TransactionDocDetailResponse.DataBean) docIterator.next();
                    // Numeric document ids are zero-padded to twelve digits after a fixed prefix
                    // to match the reference id format; for example, 42 is padded to 000000000042.
                    if (TextUtils.equals(String.format("00000000-0000-0000-0000-%012d", data.getDocumentId()), transRef.getId())) {
                        List files = transRef.getFiles();
                        if (files != null && !files.isEmpty()) {
                            EntityBase file = (EntityBase) files.get(0);
                            if (file instanceof BinderFile) {
                                // Only the object id and id are copied into a new file, and only
                                // when the reference's first file is a BinderFile.
                                BinderFile dummyFile = new BinderFile();
                                dummyFile.setObjectId(file.getObjectId());
                                dummyFile.setId(file.getId());
                                data.setFile(dummyFile);
                            }
                        }
                    }
                }
            }
        }

        this.owner.getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
