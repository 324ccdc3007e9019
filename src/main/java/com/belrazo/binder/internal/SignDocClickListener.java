/*
 * Handles taps on the sign and decline buttons of a signature file row. Each button's tag holds
 * its SignatureFile, and the sign status picks the presenter call: 20 for a file ready to sign, 10
 * for one still being prepared. The creator's name is recorded on the owning fragment first.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.sign.SignDocListPresenter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;

import org.parceler.Parcels;

public final class SignDocClickListener implements View.OnClickListener {
    public final SignFileListAdapter owner;
    /**
     * Set from outside after construction; onClick reads the file from these buttons' tags, so
     * they must be assigned before any tap.
     */
    public Button signButton;
    public Button declineButton;
    public TextView signerNameView;

    public SignDocClickListener(SignFileListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        // Without a network nothing happens, not even the creator name update.
        if(!AndroidUtils.checkNetwork(view.getContext())) {
            return;
        }

        // sign status 20: ready to sign, 10: still being prepared
        int id = view.getId();
        if (id == R.id.btn_sign) {
            SignatureFile file = (SignatureFile)signButton.getTag();
            owner.fragment.creatorName = UserNameUtil.getActorFullName(file.getCreator());
            final SignDocListFragment fragment = owner.fragment;
            if(fragment.presenter != null) {
                // Other statuses start nothing, but the activity is still finished below.
                if(file.getSignStatus() == 20) {
                    fragment.presenter.startSign(file);
                } else if(file.getSignStatus() == 10) {
                    fragment.presenter.continuePrepareDoc(file);
                }
            }
            // Finishing runs even when the presenter is null or the status matches neither branch.
            fragment.getActivity().finish();
        } else if (id == R.id.btn_decline) {
            SignatureFile file = (SignatureFile)declineButton.getTag();
            owner.fragment.creatorName = UserNameUtil.getActorFullName(file.getCreator());
            final SignDocListFragment fragment = owner.fragment;
            if(file.getSignStatus() == 20) {
                // The file is kept on the fragment so the decline result, returned under request
                // code 125, can be matched to it.
                fragment.selectedFile = file;
                if(fragment.presenter != null) {
                    // Copies the fragment's arguments and adds the sign file and a copy of the
                    // binder object for the decline screen.
                    Bundle args = new Bundle(fragment.getArguments());
                    args.putParcelable("KEY_SIGN_FILE", file);
                    final BinderObjectVO vo = new BinderObjectVO();
                    vo.copyFrom(fragment.presenter.getBinderObject());
                    args.putParcelable("BinderObjectVO", Parcels.wrap(vo));
                    UIDevice.showAdaptiveUIForResult(fragment.getActivity(), fragment, 125, Navigator.getActivity(8), DeclineSignFragment.class.getName(), args);
                }
            } else if(file.getSignStatus() == 10) {
                if (fragment.presenter != null) {
                    fragment.presenter.discardFile(file);
                }
            }
        }
    }
}
