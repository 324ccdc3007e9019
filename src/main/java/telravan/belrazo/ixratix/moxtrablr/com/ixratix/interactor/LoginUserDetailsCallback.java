package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginUserDetailsCallback extends BaseApiCallback {
	public final MEPLoginInteractorImpl interactor;
	public final MEPLoginHelper helper;

	public LoginUserDetailsCallback(MEPLoginInteractorImpl interactor,MEPLoginHelper helper) {
		this.interactor = interactor;
		this.helper = helper;
	}

	@Override
	public final void onFailure(Call request, Throwable t) {
		super.onFailure(request, t);

		PreferenceManager.setToken(interactor.context, null);
		PreferenceManager.setUniqueId(interactor.context, null);
		t.getMessage();
		this.helper.onFailure(107, MEPErrorCode.getErrorMsg(107));


	}

	@Override
	public final void onResponse(Call call,Response response) {
		super.onResponse(call, response);

		UserDetailsResponse profileResponse = (UserDetailsResponse) response.body();
		if (profileResponse == null || !profileResponse.isResponseSuccess() || profileResponse.getACL_RES() == null ||
				!interactor.applyAclPermissions(profileResponse.getACL_RES().getData())) {
			PreferenceManager.setToken(interactor.context, null);
			PreferenceManager.setUniqueId(interactor.context, null);
			this.helper.onFailure(101, MEPErrorCode.getErrorMsg(101));
			return;
		}

		this.helper.updateUserDetail();
		MEPChatInteractorImpl interactor1= new MEPChatInteractorImpl(interactor.context);
		int unreadCount = interactor1.getUnreadMessageCount();
		Intent intent = new Intent("send-unread-message-count");
		intent.putExtra("count", unreadCount);
		LocalBroadcastManager.getInstance(interactor.context).sendBroadcast(intent);
		interactor.setUserInfo(profileResponse.getUSER_RES());
		String iso= PreferenceManager.getISO(MEPAppConfig.getContext(), "en");

		MEPMyProfileInteractorImpl profileInteractor = new MEPMyProfileInteractorImpl(interactor.context);
		profileInteractor.changeLanguage(iso, false);

	}
}
