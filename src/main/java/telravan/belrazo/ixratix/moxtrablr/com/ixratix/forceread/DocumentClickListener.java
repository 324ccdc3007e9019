/*
 * Opens one force-read document in the pager screen when its row's action button is tapped. The
 * adapter creates one listener per bound row and fixes the row's index and a flag in it. On click
 * the listener reaches the fragment, binder object, transaction and document list through the
 * holder's adapter. It builds the file entity if the row has none, then starts the pager for a
 * result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.pageview.PagerActivity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

public final class DocumentClickListener implements View.OnClickListener {

    public final boolean showGroupIndicator;
    public final DocumentViewHolder holder;
    /**
     * This is the adapter index at bind time. It is read against the live list at click time, so
     * the list must not have been reordered since the bind.
     */
    public final int position;

    public DocumentClickListener(DocumentViewHolder holder, boolean showGroupIndicator, int position) {

        this.holder = holder;
        this.showGroupIndicator = showGroupIndicator;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Bundle extras = new Bundle();

        // These extras tell the pager to come back to this list and whether to show the group
        // indicator.
        extras.putBoolean("back_to_force_read_list", true);
        extras.putBoolean("show_group_indicator", showGroupIndicator);

        Context context = holder.adapter.fragment.getContext();

        BinderObject binderObject = holder.adapter.binderObject;
        BinderTransaction transaction = holder.adapter.transaction;

        TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) holder.adapter.documents.get(position);

        EntityBase file = dataBean.getFile();

        // This is the same lazy build the adapter does while binding. The file is stored back on
        // the row, so both paths share one BinderFile instance.
        if (file == null) {
            file = new BinderFile();
            file.setId(dataBean.getDocumentFileId());
            file.setObjectId(holder.adapter.binderId);
            dataBean.setFile(file);
        }

        Intent startIntent = PagerActivity.getStartIntent(context, binderObject, transaction, (BinderFile) file, holder.adapter.transactionId, true, extras);

        // The fragment receives the pager's result under request code 1.
        holder.adapter.fragment.startActivityForResult(startIntent, 1);
    }
}
