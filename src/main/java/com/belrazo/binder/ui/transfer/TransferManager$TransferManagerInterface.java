/*
 * Describes one transfer backend provider: its name and sign-out label resource, a TransferAPI for
 * a file browser fragment, and logging out or logging in again with a user name and password.
 */
package com.belrazo.binder.ui.transfer;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.internal.FileBrowserFragment2;

public interface TransferManager$TransferManagerInterface {

	public int getSignOutNameRes();

	public String getName();

	public TransferAPI getAPI(FileBrowserFragment2 list);

	public void logout(Activity activity);

	public void reLogin(FragmentManager f, Context context, String user, String pwd);
}
