package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.files.sign.SignDocListPresenter;

/**
 * Lists signature files for the sign document list fragment, each with a name and sign and decline
 * buttons. newView inflates a row and stores a SignDocClickListener in the view tag, holding the
 * row's child views. bindView reads that holder back, tags both buttons with the file for the
 * listener, and enables them only when the fragment's binder allows writing.
 */
public final class SignFileListAdapter extends EnhancedArrayAdapter {
    public final SignDocListFragment fragment;

    public SignFileListAdapter(SignDocListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        SignatureFile signDoc = (SignatureFile) getItem(position);
        // Rows are built by newView, so the tag is expected to be a SignDocClickListener.
        SignDocClickListener holder = (SignDocClickListener) view.getTag();
        holder.signerNameView.setText(signDoc.getName());
        holder.signButton.setTag(signDoc);
        holder.declineButton.setTag(signDoc);
        holder.declineButton.setOnClickListener(holder);
        holder.signButton.setOnClickListener(holder);
        holder.signButton.setText(R.string.SIGN);
        holder.declineButton.setText(R.string.Decline);
        holder.declineButton.setEnabled(holder.owner.fragment.presenter.getBinderObject().canWrite());
        holder.signButton.setEnabled(holder.owner.fragment.presenter.getBinderObject().canWrite());
        // Decline text gets the danger colour when the buttons are enabled and a muted colour
        // otherwise. It is keyed off signButton, which was set from the same write check.
        holder.declineButton.setTextColor(holder.owner.getContext().getColor(holder.signButton.isEnabled() ? R.color.mxColorDanger : R.color.mxCommon5));
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int viewType) {
        SignDocClickListener holder = new SignDocClickListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sign_file_list_item, null);
        holder.declineButton = (Button) view.findViewById(R.id.btn_decline);
        holder.signButton = (Button) view.findViewById(R.id.btn_sign);
        holder.signerNameView = (TextView) view.findViewById(R.id.tv_file_name);
        view.setTag(holder);
        return view;
    }
}
