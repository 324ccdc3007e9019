/*
 * Binds a transaction entry of a flow into a list row: creator and time, rich-text content, an
 * optional expiry date, an attachment count, the status, and one view per transaction step.
 * onItemClick does the binding and ends by rebuilding the step views; onClick sends taps on the
 * attachment area to itemClickListener and all other taps to the parent holder.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.flow.transaction.TransactionDetailsFragment;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.TransactionStatusView;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class TransactionViewHolder extends TodoFlowViewHolder {

    public final TransactionStatusView statusView;
    public final TextView attachmentCountView;
    public final FlexibleRichTextView contentView;
    public final RelativeLayout expiryLayout;
    public final TextView expiryDateView;
    public final LinearLayout stepContainer;
    public final ViewGroup attachmentLayout2;
    /**
     * Looked up from ActionListenerManager under the "ChatController" key; it is reassigned on
     * each bind and may be null.
     */
    public ChatControllerImpl chatController;

    public TransactionViewHolder(Context context, View itemView,
                          final TransactionDetailsFragment fragment) {
        super(context, itemView, fragment, false, 0);
        attachmentLayout2 = itemView.findViewById(R.id.layout_transaction_attachment);
        // Registers this holder so taps on the attachment area reach onClick below.
        attachmentLayout2.setOnClickListener(this);
        attachmentCountView = itemView.findViewById(R.id.tv_transaction_attachment_count);
        expiryLayout = itemView.findViewById(R.id.layout_expiry_date);
        expiryDateView = itemView.findViewById(R.id.tv_expiry_date);
        contentView =
                itemView.findViewById(R.id.tv_transaction_content);
        contentView.setImgClickable(true);
        contentView.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        contentView.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        contentView.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
        contentView.setOnViewClickListener(new RootViewLongClickListener(itemView));
        contentView.setOnLongClickListener(new LongClickForwarder(itemView));
        stepContainer = itemView.findViewById(R.id.step_container);
        statusView = itemView.findViewById(R.id.tran_status);
    }

    @Override
    public final void onItemClick(int position) {
        super.onItemClick(position);
        // This lookup is keyed by the transaction's object id; addTransactionSteps repeats it
        // keyed by the flow's binder id and keeps that result.
        chatController = entity == null ? null : (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(((BinderTransaction) entity).getObjectId(), "ChatController");
        if (entity != null) {
            if (nameAndTime != null) {
                nameAndTime.setNameTextBold(true);
            }
            bindActorTime(((BinderTransaction) entity).getCreator(), ((BinderTransaction) entity).getCreatedTime());
            if (contentView != null) {
                contentView.setText(((BinderTransaction) entity).getContent());
            }

            // A value of 0 or less means no expiry: the expiry row is hidden and its text is left
            // as it was.
            long expiryDate = ((BinderTransaction) entity).getExpiryDate();

            if (expiryLayout != null) {
                expiryLayout.setVisibility(expiryDate > 0 ? View.VISIBLE : View.GONE);
            }
            if (expiryDate > 0 && expiryDateView != null) {
                // An expired transaction shows the Expired string in place of the date.
                expiryDateView.setText(((BinderTransaction) entity).isExpired() ? ApplicationDelegate.getString(R.string.Expired) : DateFormatUtil.formatDateTime(expiryDate, false));
            }

            List<BinderReference> references = ((BinderTransaction) entity).getReferences();
            // The row shows the reference count, for example "3" for three references, and hides
            // the attachment area when there are none.
            if (references.size() > 0) {
                attachmentLayout2.setVisibility(View.VISIBLE);
                attachmentCountView.setText(String.valueOf(references.size()));
            } else {
                attachmentLayout2.setVisibility(View.GONE);
            }
        }

        if (entity != null) {
            statusView.setStatus(((BinderTransaction) entity).getDisplayStatus());
        }
        // Called even when entity is null, so step views left from an earlier bind are cleared.
        addTransactionSteps();
    }

    public final void addTransactionSteps() {
        if (stepContainer == null) return;
        // Views are removed before the null checks, so a reused holder whose entity has no steps
        // shows no leftover steps.
        stepContainer.removeAllViews();
        if (entity == null) return;
        List<BinderTransaction.Step> steps = ((BinderTransaction) entity).getSteps();
        if (steps == null) return;

        // One counter object, starting at Integer.MIN_VALUE, is passed to every step view added in
        // this pass.
        AtomicInteger flowGroupId = new AtomicInteger(Integer.MIN_VALUE);
        int stepSize = steps.size();
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(flow.getBinderId(), "ChatController");

        int stepIndex = 0;
        for (BinderTransaction.Step step : steps) {
            // With a controller each step view gets its transaction button listener, otherwise
            // null; both calls pass the running index, from 0 up to stepSize minus one, and the
            // total.
            if (chatController != null) {
                BinderFlowUtil.addTransStepView(context, stepContainer,
                        chatController.getOnTransactionButtonClickedListener(), (BinderTransaction) entity, step,
                        flowGroupId, stepIndex++, stepSize, 0, 0, false);
            } else {
                BinderFlowUtil.addTransStepView(context, stepContainer,
                        null, (BinderTransaction) entity, step,
                        flowGroupId, stepIndex++, stepSize, 0, 0, false);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the attachment area is handled here; any other view id goes to the parent's
        // onClick.
        if (id == R.id.layout_transaction_attachment) {
            if (itemClickListener != null) {
                itemClickListener.onAttachmentItemClick();
            }
        } else {
            super.onClick(v);
        }
    }
}
