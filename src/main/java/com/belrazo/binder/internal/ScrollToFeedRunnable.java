package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class ScrollToFeedRunnable implements Runnable {
	public final ScrollToPositionTask target;

	public ScrollToFeedRunnable(ScrollToPositionTask target) {
		this.target = target;
	}

	@Override
	public void run() {
		ChatFeedFragment fragment = target.host;
		ChatListAdapter adapter = fragment.chatAdapter;
		// A null adapter means the list is not set up, so there is nothing to scroll.
		if (adapter == null) {
			return;
		}
		EntityBase entityBase = fragment.baseEntity;
		if (entityBase != null) {
			// The anchor is set before the selection moves. A null `baseEntity` leaves the
			// previous anchor in place.
			adapter.anchorEntity = entityBase;
		}
		Log.e("chat_fragment", "scrollToFeedByPosition:" + target.index);
		ScrollToPositionTask t = target;
		t.host.listView.setSelection(t.index);
	}
}
