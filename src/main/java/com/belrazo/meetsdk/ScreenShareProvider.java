/*
 * Screen sharing component of a session: it creates a Fragment to show the share, lets the user
 * quit or force-end it, and reports disconnection or stop through its listener.
 */
package com.belrazo.meetsdk;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface ScreenShareProvider {

	interface OnScreenShareEventListener {
		void onScreenShareDisconnected(ScreenShareProvider screenShareProvider,
			SessionError error);

		void onScreenShareStopped(ScreenShareProvider screenShareProvider);
	}

	Fragment createScreenShareFragment();

	void quitShare(@Nullable ApiCallback<Void> callback);
	void forceEndShare(@Nullable ApiCallback<Void> callback);

}
