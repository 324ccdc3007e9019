/*
 * Defers a chat feed refresh: running it just calls owner.refresh() on whichever thread runs it.
 */
package com.belrazo.binder.internal;

public final class ResourceRefreshRunnable implements Runnable {
	public final ChatFeedFragment owner;

	public ResourceRefreshRunnable(ChatFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
