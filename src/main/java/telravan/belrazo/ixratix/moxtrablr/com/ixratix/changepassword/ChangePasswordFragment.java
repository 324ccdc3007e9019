/*
 * Screen for changing the account password. It inflates the form and brands the toolbar with
 * Cancel and Done actions. On Done it checks that all three fields are filled, then sends the old,
 * new and confirmation passwords to the server. The presenter created in onCreate holds this
 * fragment as its view. The enqueued PasswordUpdateCallback reaches the fragment back through that
 * presenter to hide progress, finish the activity or show a toast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.util.UIDevice;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding.MEPBrandingFgTextView;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PasswordInfo;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener, ChangePasswordView {
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public Toolbar toolbar;
    public MEPBrandingFgTextView cancelButton;
    public MEPBrandingFgTextView doneButton;
    public MEPBrandingFgTextView titleText;
    /**
     * Created in onCreate, so it exists before onViewCreated wires the click listener that reads
     * it.
     */
    public ChangePasswordPresenter presenter;

    public ChangePasswordFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ChangePasswordPresenter();
        // initialize receives the hosting activity as its Context. onViewCreate then stores this
        // fragment as the presenter's view, which both the Done handler and the network callback
        // use.
        this.presenter.initialize(this.getActivity());
        this.presenter.onViewCreate(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_password_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The header colour comes from the app config for the current context, and the divider
        // line under the toolbar is hidden.
        this.toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(this.getContext()));
        this.toolbar.findViewById(R.id.bg_line).setVisibility(View.GONE);
        // The toolbar's left and right text views act as Cancel and Done. Both use this fragment
        // as their listener, and onClick tells them apart by view id.
        this.cancelButton = (MEPBrandingFgTextView) this.toolbar.findViewById(R.id.text_left);
        this.cancelButton.setText(this.getResources().getString(R.string.Cancel));
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setOnClickListener(this);
        this.titleText = (MEPBrandingFgTextView) this.toolbar.findViewById(R.id.tv_title);
        this.titleText.setTextColor(Color.BLACK);
        this.titleText.setText(this.getResources().getString(R.string.Change_Password));
        this.doneButton = (MEPBrandingFgTextView) this.toolbar.findViewById(R.id.text_right);
        this.doneButton.setVisibility(View.VISIBLE);
        this.doneButton.setText(this.getResources().getString(R.string.Completed));
        this.doneButton.setOnClickListener(this);
        this.oldPasswordField = (EditText) view.findViewById(R.id.et_old_pwd);
        this.newPasswordField = (EditText) view.findViewById(R.id.et_new_pwd);
        this.confirmPasswordField = (EditText) view.findViewById(R.id.et_new_pwd_confirm);
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void showError(String message) {
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void onClick(View v) {
        // Cancel closes the hosting activity without sending any request.
        if(v.getId() == R.id.text_left) {
            this.getActivity().finish();
        } else if(v.getId() == R.id.text_right) {
            // The keyboard is hidden before validation, so it closes even when a field is empty
            // and the method returns early.
            UIDevice.hideSoftKeyboard(this.getActivity());
            String oldPassword = this.oldPasswordField.getText().toString();
            // Fields are checked in on-screen order, and the first empty one takes focus with no
            // request sent. TextUtils.isEmpty tests only for zero length, so a value of just
            // spaces counts as filled.
            if(TextUtils.isEmpty(oldPassword)) {
                this.oldPasswordField.requestFocus();
                return;
            }

            String newPassword = this.newPasswordField.getText().toString();
            if(TextUtils.isEmpty(newPassword)) {
                this.newPasswordField.requestFocus();
                return;
            }

            String confirmPassword = this.confirmPasswordField.getText().toString();
            if(TextUtils.isEmpty(confirmPassword)) {
                this.confirmPasswordField.requestFocus();
                return;
            }

            // Progress is shown through the presenter's stored view when one is set.
            ChangePasswordPresenter presenter = this.presenter;
            if(presenter.view != null) {
                presenter.view.showProgress();
            }

            // Each Done tap builds a new API client from the app-wide context and enqueues the
            // request asynchronously. The callback receives the presenter rather than the
            // fragment.
            MEPApiInterface apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            // PasswordInfo carries the old, new and confirmation values exactly as typed.
            PasswordInfo passwordInfo = new PasswordInfo();
            passwordInfo.setPassword(oldPassword);
            passwordInfo.setNewpassword(newPassword);
            passwordInfo.setConfpassword(confirmPassword);
            apiInterface.updatePassword(passwordInfo).enqueue(new PasswordUpdateCallback(presenter));
        }

    }
}
