package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.sign.SignFlowDetailsView;
import com.belrazo.binder.ui.flow.sign.SignFlowViewHolder$OnSignatureFlowListener;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;

import org.parceler.Parcels;

/**
 * Detail screen of a signature file's flow (flow type "sign file" in Navigator and
 * TodoControllerImpl): the header shows the file, its signees and the sign/decline buttons, the
 * list its comments. SignFlowDetailsPresenter refreshes it when the file changes and closes it
 * when the file is deleted.
 */
public class SignatureFileDetailsFragment extends AbsFlowDetailsFragment<SignFlowDetailsPresenter, SignatureFile, SignatureFileViewHolder>
        implements SignFlowDetailsView, SignFlowViewHolder$OnSignatureFlowListener {

    /**
     * The Files tab, the file's menu and the viewer open this screen with the file (BinderFileVO)
     * rather than its flow: the file's flow is fetched from its binder first and given as the
     * "BinderFlowVO" argument the base class reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && !args.containsKey("BinderFlowVO") && args.containsKey("BinderFileVO")) {
            BinderFileVO fileVO = Parcels.unwrap(args.getParcelable("BinderFileVO"));
            BinderObject binder = new BinderObject();
            binder.setObjectId(fileVO.getObjectId());
            new BinderInteractorImpl(binder).fetchFlow(fileVO.toSignatureFile(), new Interactor.Callback<BinderFlow>() {
                @Override
                public void onCompleted(BinderFlow flow) {
                    if (flow != null) {
                        BinderFlowVO flowVO = new BinderFlowVO();
                        flowVO.copyFrom(flow);
                        args.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Request 125 is the decline screen's: its reason declines the file, as the file list does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 125 && resultCode == Activity.RESULT_OK && mPresenter != null && mPresenter.binderInteractor != null) {
            mPresenter.showProgress();
            mPresenter.binderInteractor.declineSignatureFile((SignatureFile) baseObject,
                    data.getStringExtra("KEY_DECLINE_REASON"), new DeclineSignatureFileCallback(mPresenter));
        }
    }

    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new SignFlowDetailsPresenter();
    }

    @Override
    public final TodoFlowViewHolder createHeader() {
        // Inflated with no parent, so the RecyclerView layout params are set here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.partial_signature_details, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        SignatureFileViewHolder holder = new SignatureFileViewHolder(getContext(), view, this, this);
        // The details list the signees and their states, not the chat row's "waiting to sign".
        holder.showWaitingToSign = false;
        return holder;
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {
        // The signature file itself offers no context actions here.
    }

    @Override
    public final void onSignClick(View v) {
        SignatureFile file = (SignatureFile) baseObject;
        if (file != null && binderObject != null) {
            Navigator.navigateToSignAtFile(getActivity(), binderObject, file, false);
        }
    }

    /**
     * Opens the decline screen for the file, as the file list does; its result comes back with
     * request code 125.
     */
    @Override
    public final void onDeclineClick(View v) {
        SignatureFile file = (SignatureFile) baseObject;
        if (file == null || binderObject == null) {
            return;
        }
        Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        args.putParcelable("KEY_SIGN_FILE", file);
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.copyFrom(binderObject);
        args.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
        UIDevice.showAdaptiveUIForResult(getActivity(), this, 125, Navigator.getActivity(8), DeclineSignFragment.class.getName(), args);
    }

    @Override
    public final void notifyUI() {
        updateHeaderView();
    }

    @Override
    public final void showFileWasDeletedError() {
        UIDevice.showShortToast(getActivity(), R.string.This_file_has_been_deleted_its_not_available_anymore, false);
    }

    @Override
    public final void showGenericError() {
        UIDevice.showShortToast(getActivity(), R.string.Something_went_wrong_Please_try_again, false);
    }
}
