/*
 * Lists the signature files of one binder, sorted with an UpdatedTimeComparator, and opens the
 * signing screens for them. onCreate creates the presenter and initializes it from the parcelled
 * binder argument. onViewCreated then attaches the adapter and registers this fragment with the
 * presenter. The presenter calls back with setListItems, navigation requests and error messages.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.sign.SignDocListPresenter;
import com.belrazo.binder.ui.files.sign.SignDocListView;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;

import java.util.List;

import org.parceler.Parcels;

public class SignDocListFragment extends BaseMvpFragment2<SignDocListPresenter> implements SignDocListView, SimpleBarConfigurationFactory, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onViewCreated, so it is null before the view exists; setListItems checks for this
     * and drops the list.
     */
    public SignFileListAdapter adapter;
    public SignatureFile selectedFile;
    /**
     * Set when a row is tapped and read by the deleted-file alert, so that alert names the creator
     * of the last tapped file, or gets null if no row was tapped.
     */
    public String creatorName;
    public final UpdatedTimeComparator sortComparator = new UpdatedTimeComparator();

    public final void close() {
        // Requires the fragment to be attached, since getActivity() returns null otherwise.
        getActivity().finish();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean z) {
        return new DocumentsToSignBarConfiguration();
    }

    @Override
    public final void navToContinuePrepSign(BinderObject binderObject, SignatureFile signatureFile) {
        Navigator.navigateToContinuePrepareSignAtFile(getContext(), binderObject, signatureFile, false);
    }

    @Override
    public final void navToSign(BinderObject binderObject, SignatureFile signatureFile) {
        Navigator.navigateToSignAtFile(getContext(), binderObject, signatureFile, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 125 returning RESULT_OK declines. The returned reason applies to
        // selectedFile.
        if (requestCode != 125 || resultCode != Activity.RESULT_OK) {
            return;
        }
        // getStringExtra returns null when the extra is absent, so the decline may go on with a
        // null reason.
        String decline = data.getStringExtra("KEY_DECLINE_REASON");
        MvpPresenter delegate = this.presenter;
        // When the presenter is null, the decline is dropped with no message.
        if (delegate != null) {
            ((SignDocListPresenter) delegate).declineSign(this.selectedFile, decline);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.btn_right_text) {
            return;
        }
        // Only the right text button reacts; it tears down the adaptive UI of the hosting
        // activity.
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        UserBinderVO unwrap;
        super.onCreate(savedInstanceState);
        this.presenter = new SignDocListPresenterImpl();
        // When there are no arguments or the unwrapped value is null, initialize is skipped and
        // the presenter gets no binder here.
        if (getArguments() != null) {
            unwrap = (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        } else {
            unwrap = null;
        }
        if (unwrap != null) {
            this.presenter.initialize(unwrap);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_sign_file_list, container, false);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        SignatureFile item = (SignatureFile) this.adapter.getItem(position);
        // A row whose item is null does nothing and leaves creatorName as it was.
        if (item != null) {
            this.creatorName = UserNameUtil.getActorFullName(item.getCreator());
            Navigator.navigateToViewSignAtFile(getContext(), this.presenter.getBinderObject(), item, false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SignFileListAdapter listAdapter = new SignFileListAdapter(this, getContext());
        this.adapter = listAdapter;
        setListAdapter(listAdapter);
        this.presenter.onViewCreate(this);
    }

    @Override
    public final void setListItems(List<SignatureFile> list) {
        SignFileListAdapter listAdapter;
        // A null list or a missing adapter leaves the current rows as they are.
        if (list == null || (listAdapter = this.adapter) == null) {
            return;
        }
        // The old rows are replaced rather than merged, and the order the presenter sent is
        // discarded in favour of sortComparator.
        listAdapter.clear();
        this.adapter.addAll(list);
        this.adapter.sort(this.sortComparator);
    }

    @Override
    public final void showFileWasDeletedError() {
        String deletedFileError = getString(R.string.file_has_deleted, this.creatorName);
        MXAlertDialog.showAlert(getContext(), deletedFileError, R.string.OK, new EmptyAlertDialogListener());
    }

    @Override
    public final void showGenericError() {
        Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
    }
}
