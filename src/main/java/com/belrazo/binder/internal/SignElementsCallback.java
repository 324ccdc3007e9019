/*
 * Processes the element list of one page for signing. Each signature-type element gets its
 * signee's actor recorded in AnnotationDataMgr. When that signee's id equals the current signee's
 * id, the element is added to the presenter's signElements and mapped to this page in
 * elementPageMap. Elements that are not signature types are skipped silently; those that cannot be
 * converted or have no signee are skipped with a warning.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class SignElementsCallback implements Interactor.Callback {
	public final BinderPagerPresenter presenter;
	public final BinderPage page;

	public SignElementsCallback(BinderPagerPresenter presenter, BinderPage page) {
		this.presenter = presenter;
		this.page = page;
	}

	@Override
	public void onCompleted(Object arg) {
		List list = (List) arg;
		// Read once per result; when it is null every signee is still recorded, but no element is
		// collected.
		EntityBase currentSignee = presenter.signatureFile.getCurrentSignee();
		for (BinderPageElement element : (List<BinderPageElement>) list) {
			if (!SignUtils.isSignElement(element.getType()))
				continue;
			BinderSignatureElement sigEl = element.toSignatureElement();
			if (sigEl == null) {
				Log.w("il0", "startMySign: cannot convert to signature element!");
				continue;
			}
			BinderSignee signee = sigEl.getSignee();
			if (signee == null) {
				Log.w("il0", "startMySign: cannot get signee from element!");
				continue;
			}
			BinderPagerPresenter p = presenter;
			AnnotationDataMgr.getInstance().setSignee(sigEl.getId(), signee.getActor());
			if (currentSignee == null) {
				continue;
			}
			String signeeId = signee.getId();
			String currentSigneeId = currentSignee.getId();
			// Ids are compared case-sensitively, so "A1" and "a1" do not match and the element is
			// not collected.
			if (!app.text.TextMatcher.CASE_SENSITIVE.contentEquals(signeeId, currentSigneeId)) {
				continue;
			}
			p.signElements.add(sigEl);
			p.elementPageMap.put(sigEl, page);
		}
	}

	@Override
	public void onError(int code, String message) {
		// Errors are only logged, and nothing is added for this page.
		Log.e("il0", "subscribeElements - onError() called with: errorCode = {}, message = {}", code, message);
	}
}
