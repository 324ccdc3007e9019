package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class ScrollToFeedRunnable implements Runnable {
	public final DelayedLayoutListener target;

	public ScrollToFeedRunnable(DelayedLayoutListener target) {
		this.target = target;
	}

	@Override
	public void run() {
		BinderConversationFragment fragment = target.host;
		ChatFeedAdapter adapter = fragment.chatAdapter;
		// A null adapter means the list is not set up, so there is nothing to scroll.
		if (adapter == null) {
			return;
		}
		EntityBase entityBase = fragment.scrollTarget;
		if (entityBase != null) {
			// The anchor is set before the selection moves. A null `scrollTarget` leaves the
			// previous anchor in place.
			adapter.anchorEntity = entityBase;
		}
		Log.e("chat_fragment", "scrollToFeedByPosition:" + target.index);
		DelayedLayoutListener t = target;
		t.host.listView.setSelection(t.index);
	}
}
