/*
 * Takes the email stored in a tapped view's tag, passes it to the choose-signer presenter and
 * closes the adaptive UI.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

public final class EmailTagClickListener implements View.OnClickListener {

   public final ChooseSignerFragment fragment;

   public EmailTagClickListener(ChooseSignerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      ChooseSignerFragment fragment = this.fragment;

      CharSequence email = (CharSequence) v.getTag();
      // A null or empty tag is ignored and the UI stays open. Otherwise, the email is posted
      // before the UI closes.
      if(!TextUtils.isEmpty(email)) {
         fragment.presenter.postEmail(email.toString());
         UIDevice.destroyAdaptiveUI(fragment.getActivity());
      }
   }
}
