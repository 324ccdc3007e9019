/*
 * Retrofit callback for the password update request. It first lets BaseApiCallback handle the
 * call, then hides progress. A successful body finishes the screen. A transport failure, an
 * unsuccessful body or a missing body shows the Failed_Password_Not_Match toast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class PasswordUpdateCallback extends BaseApiCallback {
    public final ChangePasswordPresenter presenter;

    public PasswordUpdateCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        // Each UI step checks the presenter's view first, so nothing is shown if no view was
        // attached.
        if(this.presenter.view != null) {
            this.presenter.view.hideProgress();
            throwable.getMessage();
            // The view is cast to ChangePasswordFragment to reach its activity and resources. Any
            // other ChangePasswordView implementation would throw ClassCastException here.
            ChangePasswordFragment fragment = (ChangePasswordFragment)this.presenter.view;
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.Failed_Password_Not_Match), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        if(this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }

        // A null body, which Retrofit gives for non-2xx responses, is handled the same way as a
        // rejected change.
        if(response.body() != null) {
            if(((BaseResponse)response.body()).isResponseSuccess()) {
                if(this.presenter.view != null) {
                    ((ChangePasswordFragment)this.presenter.view).getActivity().finish();
                }
            } else if(this.presenter.view != null) {
                ((BaseResponse)response.body()).getError();
                ChangePasswordFragment fragment = (ChangePasswordFragment)this.presenter.view;
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.Failed_Password_Not_Match), Toast.LENGTH_SHORT).show();
            }
        } else if(this.presenter.view != null) {
            ChangePasswordFragment fragment = (ChangePasswordFragment)this.presenter.view;
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.Failed_Password_Not_Match), Toast.LENGTH_SHORT).show();
        }

    }
}
