/*
 * Shows the documents of one transaction that must be read, split into a mandatory group and an
 * other group, each under a title row. The constructor adds the title rows to the given list and
 * sorts it with DocDetailComparator. It then runs updatePositionTypes, which derives each
 * document's readable flag and position within its group from its neighbours, so that pass must
 * follow any reorder. Binding picks each row's label and icons from those flags. A
 * DocumentClickListener for each row opens the document and reports back to the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.Collections;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

/**
 * The list holds DataBean entries of two kinds: NORMAL_ITEM documents and MOCK_ITEM title rows.
 * Both kinds share one holder class but use different layouts.
 */
public final class ForceReadAdapter extends RecyclerView.Adapter {

    public final TransactionDocFragment fragment;
    public final ArrayList documents;
    public final String binderId;
    public final String transactionId;
    public final BinderTransaction transaction;
    /**
     * These title rows are built once per adapter with localized names and are typed MOCK_ITEM.
     * Binding and the position pass therefore skip all document logic for them.
     */
    public final TransactionDocDetailResponse.DataBean mandatoryDocs;
    public final TransactionDocDetailResponse.DataBean otherDocs;
    public final BinderObject binderObject;

    /**
     * The given list is changed in place: titles are appended and the list is sorted, so the
     * caller's list is the one shown. A null list leaves the adapter with zero rows.
     */
    public ForceReadAdapter(TransactionDocFragment fragment, String binderId, BinderTransaction transaction, String transactionId, ArrayList documents) {
        this.fragment = fragment;
        this.documents = documents;
        this.binderId = binderId;
        this.transactionId = transactionId;
        this.transaction = transaction;
        mandatoryDocs = new TransactionDocDetailResponse.DataBean();
        mandatoryDocs.setDocumentName(fragment.getContext().getString(R.string.mandatory_documents));
        mandatoryDocs.setType(TransactionDocDetailResponse.DataBean.MOCK_ITEM);
        mandatoryDocs.setRead(true);

        otherDocs = new TransactionDocDetailResponse.DataBean();
        otherDocs.setDocumentName(fragment.getContext().getString(R.string.other_documents));
        otherDocs.setType(TransactionDocDetailResponse.DataBean.MOCK_ITEM);
        otherDocs.setRead(true);

        this.binderObject = new BinderObject();
        binderObject.setObjectId(binderId);

        if (documents != null) {
            boolean needAddMandatoryTitle = false;
            boolean needAddOtherTitle = false;
            // Null entries are skipped. The scan stops once both kinds have been seen, because one
            // title of each kind is all that is needed.
            for (Object obj : documents) {
                if (obj == null) {
                    continue;
                }
                TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) obj;
                if (dataBean.getIsReviewMandatory()) {
                    needAddMandatoryTitle = true;
                } else {
                    needAddOtherTitle = true;
                }
                if (needAddMandatoryTitle && needAddOtherTitle) {
                    break;
                }
            }
            // A title is added only for a group with at least one document. For example, a list
            // that is all mandatory gets only the mandatory title.
            if (needAddMandatoryTitle) {
                this.documents.add(mandatoryDocs);
            }
            if (needAddOtherTitle) {
                this.documents.add(otherDocs);
            }
        }
        if (this.documents != null) {
            // The order, titles included, comes from DocDetailComparator, which is given this
            // adapter. updatePositionTypes reads group boundaries from title rows next to
            // documents, so it must run after this sort.
            Collections.sort(this.documents, new DocDetailComparator(this));
        }
        updatePositionTypes();
    }

    /**
     * Walks the list once and updates only NORMAL_ITEM entries. Each document's readable flag
     * copies the read flag of the previous document, skipping title rows; the first document keeps
     * its own readable flag. A document is first when the row above it is a title, and last when
     * the row below it is a title or the end of the list. For example, [Mandatory, A, B, Other, C]
     * gives A first, B last and C only-one. B's readable flag takes A's read flag, and C's takes
     * B's, across the title.
     */
    public final void updatePositionTypes() {
        if (documents != null) {
            TransactionDocDetailResponse.DataBean preView = null;
            for (int i = 0; i < documents.size(); i++) {
                TransactionDocDetailResponse.DataBean current = (TransactionDocDetailResponse.DataBean) documents.get(i);
                if (current == null || current.getType() != TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                    continue;
                }

                int prePos = i - 1;
                int nextPos = i + 1;
                // Neighbours outside the list become null. A document at index 0 therefore has no
                // title above it and is not marked first.
                TransactionDocDetailResponse.DataBean pre = (0 <= prePos && prePos < documents.size()) ? (TransactionDocDetailResponse.DataBean) documents.get(prePos) : null;
                TransactionDocDetailResponse.DataBean next = (0 <= nextPos && nextPos < documents.size()) ? (TransactionDocDetailResponse.DataBean) documents.get(nextPos) : null;

                if (preView != null) {
                    current.setReadable(preView.isRead());
                }

                boolean isFirst = pre != null && pre.getType() == TransactionDocDetailResponse.DataBean.MOCK_ITEM;
                boolean isLast = next == null || next.getType() == TransactionDocDetailResponse.DataBean.MOCK_ITEM;

                // 0: middle, 1: first, 2: last, 3: first and last of its group
                int positionType = TransactionDocDetailResponse.DataBean.POS_NORMAL;

                if (isFirst && isLast) {
                    positionType = TransactionDocDetailResponse.DataBean.POS_ONLY_ONE;
                } else if (isFirst) {
                    positionType = TransactionDocDetailResponse.DataBean.POS_FIRST;
                } else if (isLast) {
                    positionType = TransactionDocDetailResponse.DataBean.POS_LAST;
                }

                current.setPositionType(positionType);

                preView = current;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return documents != null ? documents.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) documents.get(position);
        // 1 selects the title layout and 0 the document layout in onCreateViewHolder, so the two
        // methods must stay in step.
        return dataBean.getType() == TransactionDocDetailResponse.DataBean.MOCK_ITEM ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;

        TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) documentViewHolder.adapter.documents.get(position);

        // Title rows get only their name; everything below applies to documents.
        documentViewHolder.nameText.setText(dataBean.getDocumentName());

        if (dataBean.getType() != TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
            return;
        }

        // Builds a BinderFile from the document file id and the binder id when the row has none.
        // It stores the file back on the row so that the click listener reuses it.
        if (documentViewHolder.sizeText != null) {
            dataBean = (TransactionDocDetailResponse.DataBean) documentViewHolder.adapter.documents.get(position);
            EntityBase file = dataBean.getFile();
            if (file == null) {
                file = new BinderFile();
                file.setId(dataBean.getDocumentFileId());
                file.setObjectId(documentViewHolder.adapter.binderId);
                dataBean.setFile(file);
            }

            BinderResource resource = ((BinderFile) file).getOriginalResource();
            // Formatter.formatFileSize turns the byte count into a localized size string. With no
            // original resource the string stays null and the size line is hidden.
            String sizeStr = resource != null ? Formatter.formatFileSize(documentViewHolder.adapter.fragment.getContext(), resource.getContentLength()) : null;

            if (StringChecks.isEmpty(sizeStr)) {
                documentViewHolder.sizeText.setVisibility(View.GONE);
            } else {
                documentViewHolder.sizeText.setVisibility(View.VISIBLE);
                documentViewHolder.sizeText.setText(sizeStr);
            }
        }

        if (documentViewHolder.actionButton != null) {
            dataBean = (TransactionDocDetailResponse.DataBean) documentViewHolder.adapter.documents.get(position);
            boolean isRead = dataBean.isRead();
            boolean isReadable = dataBean.isReadable();

            // Read documents show the view label and the done icon. Unread but readable documents
            // show the review label. All other documents hide both the button and the icon.
            if (isRead) {
                documentViewHolder.actionButton.setText(documentViewHolder.adapter.fragment.getString(R.string.view));
                documentViewHolder.actionButton.setVisibility(View.VISIBLE);
                documentViewHolder.doneIcon.setVisibility(View.VISIBLE);
            } else if (isReadable) {
                documentViewHolder.actionButton.setText(documentViewHolder.adapter.fragment.getString(R.string.Review));
                documentViewHolder.actionButton.setVisibility(View.VISIBLE);
                documentViewHolder.doneIcon.setVisibility(View.INVISIBLE);
            } else {
                documentViewHolder.actionButton.setVisibility(View.INVISIBLE);
                documentViewHolder.doneIcon.setVisibility(View.INVISIBLE);
            }
            // A fresh listener is made on each bind and captures this position. The row's read
            // flag is passed as the pager's group indicator flag.
            documentViewHolder.actionButton.setOnClickListener(new DocumentClickListener(documentViewHolder, isRead, position));

        }

        if (documentViewHolder.contentLayout != null) {
            dataBean = (TransactionDocDetailResponse.DataBean) documentViewHolder.adapter.documents.get(position);
            if (dataBean.getType() != TransactionDocDetailResponse.DataBean.MOCK_ITEM) {
                dataBean.getPositionType();
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType 1 inflates the title layout and 0 inflates the document layout, matching
        // getItemViewType.
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_force_read_title, parent, false);
                break;
            }
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_force_read_document, parent, false);
                break;
            }
            default: {
                view = null;
                break;
            }
        }
        return new DocumentViewHolder(this, view);
    }
}
