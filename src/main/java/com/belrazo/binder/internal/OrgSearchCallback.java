/*
 * Handles the result of an organization search. It hides the view's progress indicator and, on
 * success, hands the found members to the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class OrgSearchCallback implements Interactor.Callback<List<BizGroupMember>> {
	public final ContactsResultPresenterImpl presenter;

	public OrgSearchCallback(ContactsResultPresenterImpl presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void onCompleted(List orgUnits) {
		if (presenter.view != null) {
			presenter.view.hideProgress();
			presenter.view.onOrgSearchRequestSuccess(orgUnits);
		}
	}

	@Override
	public final void onError(int health, String reason) {
		// Failures only hide progress; nothing is logged or shown.
		if (presenter.view != null)
			presenter.view.hideProgress();
	}
}
