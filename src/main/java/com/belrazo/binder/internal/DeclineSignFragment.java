/*
 * Collects a reason for declining a signature request and hands it back to the caller. onCreate
 * reads the signature file and a BinderObjectVO from the arguments and gives both to the
 * presenter. onViewCreated binds the reason field, shows the length hint and attaches the view to
 * the presenter. The right bar button returns the typed reason and the original arguments as an
 * activity result, then closes the adaptive UI. The presenter reports back through
 * declineSignSuccess, showGenericError and the two file-deleted alerts.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.sign.DeclineSignPresenter;
import com.belrazo.binder.ui.files.sign.DeclineSignView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;


import org.parceler.Parcels;

public class DeclineSignFragment extends MvpFragment<DeclineSignPresenter> implements
      SimpleBarConfigurationFactory, View.OnClickListener, DeclineSignView {

   public EditText reasonInput;

   public SignatureFile signFile;

   public String creatorName;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      mPresenter = new DeclineSignPresenter2();
      // Arguments must be present here. The null check that comes after covers only the VO lookup.
      this.signFile = getArguments().getParcelable("KEY_SIGN_FILE");
      if (signFile != null) {
         // creatorName exists only to fill the file-deleted alert messages. It stays null if the
         // arguments carry no signature file.
         this.creatorName = UserNameUtil.getActorFullName(signFile.getCreator());
      }
      BinderObjectVO vo = null;
      if (getArguments() != null) {
         vo = Parcels.unwrap(getArguments().getParcelable("BinderObjectVO"));
      }
      // The presenter is initialized and given the signature file only when a VO was passed.
      // signFile itself may still be null.
      if (vo != null) {
         mPresenter.initialize(vo);
         mPresenter.setSignFile(signFile);
      }
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      return inflater.inflate(R.layout.layout_decline_reason, container, false);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.reasonInput = view.findViewById(R.id.et_reason);

      // Only the label uses this value. For 100, the label reads "(" plus the formatted
      // Max_number_characters string plus ")".
      int maxCharacters = 100;
      TextView text = view.findViewById(R.id.tv_max_characters);
      text.setText("("
            + getString(R.string.Max_number_characters, maxCharacters) + ")");

      // The view is attached to the presenter after reasonInput is bound, so presenter callbacks
      // can read the field.
      mPresenter.onViewCreate(this);
   }

   public SimpleBarConfiguration getBarConfiguration(boolean show) {
      // The show flag is ignored, and a new configuration wrapping this fragment is built on every
      // call.
      return new InviteActionBarConfiguration(this);
   }

   public void onClick(View view) {
      int id = view.getId();
      // Cancel closes the UI without setting an activity result.
      if (id == R.id.btn_left_text) {
         UIDevice.destroyAdaptiveUI(getActivity());
      } else if (id == R.id.btn_right_text) {
         // With no network, nothing happens and the fragment stays open. Otherwise, the reason
         // (possibly an empty string) is sent back together with the unchanged VO and signature
         // file.
         if (AndroidUtils.checkNetwork(getContext())) {
            Intent intent = new Intent();
            intent.putExtra("KEY_DECLINE_REASON", reasonInput.getText().toString());
            intent.putExtra("BinderObjectVO", (Parcelable) getArguments().getParcelable("BinderObjectVO"));
            intent.putExtra("KEY_SIGN_FILE", (Parcelable) getArguments().getParcelable("KEY_SIGN_FILE"));
            getActivity().setResult(Activity.RESULT_OK, intent);
            UIDevice.destroyAdaptiveUI(getActivity());
         }
      }
   }

   /**
    * Opens the success screen with key_sign_or_decline set to true before closing this adaptive
    * UI.
    */
   public void declineSignSuccess() {
      Bundle args = new Bundle();
      args.putBoolean("key_sign_or_decline", true);
      Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, args);
      UIDevice.destroyAdaptiveUI(getActivity());
   }

   public void showGenericError() {
      Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
   }

   /**
    * Shows the same message as onFileDeleted. The two differ only in the listener that runs when
    * the alert is dismissed; here the listener takes no fragment.
    */
   public void showFileWasDeletedError() {
      MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, creatorName),
            R.string.OK, new AlertDialogCancelListener2());
   }

   public void onFileDeleted() {
      MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, creatorName),
            R.string.OK, new AlertDialogCancelListener(this));
   }
}
