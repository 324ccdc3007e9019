/*
 * Puts the pager into field-assignment mode: shows a hint toast, starts assignment on the primary
 * fragment, shows the sign panel and updates pagination, then sets the panel title to the assignee
 * and turns on the sign chrome.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.UserNameUtil;

public final class StartAssignFieldsRunnable implements Runnable {
	public final PagerFragmentImpl fragment;

	public StartAssignFieldsRunnable(PagerFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getContext(), R.string.Tap_to_start_signing_process, Toast.LENGTH_LONG).show();
		fragment.getPrimaryFragment().startAssignFields();
		fragment.actionPanel.showSignPanel();
		fragment.updatePaginationUi();
		// The title is the assignee's display name, falling back to the assignee's email when that
		// name is empty.
		String s = UserNameUtil.getDisplayName(AnnotationDataMgr.getInstance().getAssignee());
		if (TextUtils.isEmpty(s)) {
			s = AnnotationDataMgr.getInstance().getAssigneeEmail();
		}
		fragment.actionPanel.setSignTitle(s);
		// The title click listener is built around this runnable, and the chrome is shown only
		// after the title and listener are set.
		fragment.actionPanel.setSignTitleClickListener(new PagerClickListener(this));
		fragment.actionPanel.setSignChromeVisible(true);
		fragment.actionPanel.updateSignActionBar(false, true);
	}
}
