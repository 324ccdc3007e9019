/*
 * Shows a list of transaction documents the user must read and lets them submit once every normal
 * document is read. onCreate builds the transaction and its interactors from the arguments.
 * onViewCreated wires the views and the adapter and starts the folder and reference subscriptions.
 * The reference callback, onActivityResult and onResume all lead into refreshDocList.
 * docDetailList is the shared state: the reference callback attaches files to its entries,
 * onActivityResult marks entries read, and onClick turns the read entries into review details for
 * the action listener before closing the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionDocFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_REQUEST = 0;
    public RecyclerView recyclerView;
    public Button submitButton;
    public ForceReadAdapter adapter;
    public String chatId;
    public String stepId;
    public Long transactionId;
    /**
     * Document entries from the arguments, changed in place by the reference callback and by
     * onActivityResult; null when the bundle holds no such list.
     */
    public ArrayList docDetailList;
    public BinderTransaction transaction;
    public BinderFileFolderInteractorImpl fileInteractor;
    public BinderInteractorImpl binderInteractor;
    public BinderTransactionInteractorImpl transactionInteractor;
    /**
     * Set only in onActivityResult, so submit does nothing until a document viewer has returned a
     * result.
     */
    public TransactionData transactionData;
    /**
     * Taken from the chat controller registered for chatId; stays null when none is registered, in
     * which case submit also does nothing.
     */
    public ActionListener actionListener;

    @Override
    public final void onDestroy() {
        // Each interactor exists only when onCreate saw a non-empty chatId, and cleaning it up and
        // setting it to null makes a repeated call do nothing.
        if (this.fileInteractor != null) {
            this.fileInteractor.cleanup();
            this.fileInteractor = null;
        }

        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }

        if (this.transactionInteractor != null) {
            this.transactionInteractor.cleanup();
            this.transactionInteractor = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.submitButton = view.findViewById(R.id.submit);
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(this);
            // Submit starts disabled and is enabled by refreshDocList once no unread normal
            // document remains.
            this.submitButton.setEnabled(false);
        }

        TextView closeBtn = view.findViewById(R.id.close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(this);
        }

        // Orientation 1 is the vertical layout, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MEPAppConfig.getContext(), 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.requestFocus();
        this.recyclerView.setHasFixedSize(true);
        // The adapter is built from fields set in onCreate, which runs earlier, and it must exist
        // before onResume calls refreshDocList.
        this.adapter = new ForceReadAdapter(this, this.chatId, this.transaction, this.stepId, this.docDetailList);
        this.recyclerView.setAdapter(this.adapter);
        // The folder subscription leads to a sub-file subscription, and the reference subscription
        // attaches files to the documents and then refreshes the list.
        if (this.fileInteractor != null) {
            this.fileInteractor.subscribeSubFolders(null, new FolderSubscribeCallback(this));
        }

        if (this.transactionInteractor != null) {
            this.transactionInteractor.subscribeReferences(new ReferencesCallback(this));
        }
    }

    // Re-sorts the list and enables submit once no type-0 document is left unread.
    public final void refreshDocList() {
        // The comparator reads mandatoryDocs and otherDocs from the adapter, and
        // updatePositionTypes runs after the sort so it sees the new order.
        if (this.adapter.documents != null) {
            Collections.sort(this.adapter.documents, new DocDetailComparator(this.adapter));
        }
        this.adapter.updatePositionTypes();
        this.adapter.notifyDataSetChanged();
        if (this.docDetailList != null) {
            Iterator docIterator = this.docDetailList.iterator();

            TransactionDocDetailResponse.DataBean dataBean;
            // The loop stops at the first non-null normal document that is unread and returns
            // without touching the button. Only reaching the end enables it, so an empty list
            // enables submit, while a null list leaves the button unchanged.
            do {
                if (!docIterator.hasNext()) {
                    if (this.submitButton != null) {
                        this.submitButton.setEnabled(true);
                    }

                    return;
                }

                dataBean = (TransactionDocDetailResponse.DataBean) docIterator.next();
            } while (dataBean == null || dataBean.getType() != TransactionDocDetailResponse.DataBean.NORMAL_ITEM || dataBean.isRead());
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with a successful result and data is handled, and a result that
        // arrives while docDetailList is null is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && intent != null && this.docDetailList != null) {
            String fileId = intent.getStringExtra("read_file_id");
            // A missing read time defaults to 0, and onClick reports only documents whose read
            // time is above 0.
            long readTime = intent.getLongExtra("read_time", 0L);
            this.transactionData = (TransactionData) intent.getParcelableExtra("read_result");
            String messageId = null;
            if (this.transactionData != null && this.transactionData.getChatId() != null && this.transactionData.getStepId() != null) {
                // The step is built locally from the result's step and chat ids so that an
                // action's payload can be read as the message id.
                BinderTransaction.Step step = new BinderTransaction.Step();
                step.setId(this.transactionData.getStepId());
                step.setObjectId(this.transactionData.getChatId());

                try {
                    JSONArray stepActions = step.getActions();
                    JSONObject action = stepActions.length() > 0 ? stepActions.getJSONObject(1) : null;
                    messageId = action.optString("payload");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.transactionData != null) {
                this.transactionData.setPayload(messageId);
            }
            Iterator docIterator = this.docDetailList.iterator();

            while (docIterator.hasNext()) {
                TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) docIterator.next();
                if (dataBean != null && dataBean.getFile() != null && TextUtils.equals(dataBean.getFile().getId(), fileId)) {
                    dataBean.setRead(true);
                    dataBean.setReadTime(readTime);
                    // Only the first document whose attached file id matches is marked read, and
                    // documents without a file are never matched.
                    break;
                }
            }

            this.refreshDocList();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            // Nothing happens, and the activity stays open, unless both a listener and a read
            // result exist.
            if (this.actionListener != null && this.transactionData != null) {
                ArrayList reviewedDocList = new ArrayList();
                Iterator docIterator = this.docDetailList.iterator();

                while (docIterator.hasNext()) {
                    TransactionDocDetailResponse.DataBean dataBean = (TransactionDocDetailResponse.DataBean) docIterator.next();
                    // Documents are reported because their read time is positive, not because of
                    // their read flag.
                    if (dataBean != null && dataBean.getReadTime() > 0L) {
                        TransactionData.DocumentReviewDetailsDTO dto = new TransactionData.DocumentReviewDetailsDTO();
                        dto.setDocumentFileId(dataBean.getDocumentFileId());
                        dto.setReviewedAt(dataBean.getReadTime());
                        reviewedDocList.add(dto);
                    }
                }

                if (!reviewedDocList.isEmpty()) {
                    // toArray fills the supplied one-slot array when exactly one document was
                    // reviewed and allocates a larger one otherwise; with none reviewed, the
                    // review details are left as they were.
                    this.transactionData.setDocumentReviewDetailsDTOS(
                            (TransactionData.DocumentReviewDetailsDTO[]) reviewedDocList
                                    .toArray(new TransactionData.DocumentReviewDetailsDTO[1]));
                }

                // The listener receives the clicked view before the activity finishes.
                this.actionListener.onAction(v, this.transactionData);
                this.getActivity().finish();
            }
        } else if (id == R.id.close) {
            this.getActivity().finish();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_force_read_attachment_list, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.chatId = bundle.getString("chat_id");
            this.docDetailList = bundle.getParcelableArrayList("trans_doc_detail_list");
            // getLong returns 0 when the key is absent.
            this.transactionId = bundle.getLong("trans_id");
            this.stepId = bundle.getString("step_id");
            // Without a chat id, no transaction, interactors or listener are created, and the rest
            // of the fragment skips the matching steps through its null checks.
            if (!TextUtils.isEmpty(this.chatId)) {
                this.transaction = new BinderTransaction();
                this.transaction.setObjectId(this.chatId);
                // The numeric transaction id is zero-padded to twelve digits after a fixed prefix,
                // the same form ReferencesCallback uses when it matches document ids.
                this.transaction.setId(String.format("00000000-0000-0000-0000-%012d", this.transactionId));
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(this.chatId);
                this.binderInteractor = new BinderInteractorImpl();
                this.fileInteractor = new BinderFileFolderInteractorImpl();
                this.fileInteractor.init(binderObject, null, null);
                this.transactionInteractor = new BinderTransactionInteractorImpl();
                this.transactionInteractor.init(this.transaction, null);
                ActionListenerManager alManager = ActionListenerManager.getInstance();
                // The chat controller is looked up by chatId under the ChatController key, and the
                // cast expects the registered object to be a ChatControllerImpl.
                ChatControllerImpl chatController = (ChatControllerImpl) alManager.getObject(this.chatId, "ChatController");
                if (chatController != null) {
                    this.actionListener = chatController.getOnTransactionButtonClickedListener();
                }
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on each resume re-sorts the list and checks the submit state again after the
        // user returns from other screens.
        this.refreshDocList();
    }
}
