/*
 * Handles the back button of the profile screen, taking the action set by the profile's backTo
 * value. Values 1 and 2 finish the activity. Values 0 and 8 pop one back-stack entry and show the
 * tab bar again. Value 9 adds a members board on top of the profile, value 10 clears the back
 * stack and replaces the screen with a board, and any other value does nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bundles.BundleFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;

public final class DismissCallback implements View.OnClickListener {

    public final ProfileFragment fragment;

    public DismissCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profile = this.fragment;
        int mode = profile.backTo;
        if (mode == 1) {
            profile.getActivity().finish();
            return;
        }
        if (mode == 2) {
            profile.getActivity().finish();
            return;
        }
        int index = 0;
        // Any value other than 0, 8, 9 and 10 reaches the plain return below.
        if (mode != 0 && mode != 8) {
            if (mode == 9) {
                Fragment boardView = new BinderMembersFragment();
                Bundle arguments = new Bundle();
                // The board receives the profile's chat under the "binderid" key.
                arguments.putParcelable("binderid", this.fragment.chat);
                boardView.setArguments(arguments);
                FragmentManager fragmentManager = this.fragment.getFragmentManager();

                try {
                    fragmentManager.getClass();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Using add leaves the profile in the container under the new board.
                    transaction.add(R.id.container_body, boardView, BinderMembersFragment.class.getName());
                    transaction.addToBackStack("x0");
                    // The transaction commits even after the state has been saved, in which case
                    // the change may be lost on restore.
                    transaction.commitAllowingStateLoss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (mode == 10) {
                Fragment boardView = new BinderMembersFragment();
                // The arguments start from the bundle that BundleFactory builds for 10 and
                // "backto", and then the chat is added.
                Bundle arguments = BundleFactory.create(10, "backto");
                arguments.putParcelable("binderid", this.fragment.chat);
                boardView.setArguments(arguments);
                Fragment host = this.fragment;
                FragmentManager fragmentManager = host.getFragmentManager();

                try {
                    // Clear the whole back stack before showing the board
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        // popBackStack only queues a pop, so the count stays the same during the
                        // loop and one pop is queued for each entry.
                        for (; index < fragmentManager.getBackStackEntryCount(); ++index) {
                            fragmentManager.popBackStack();
                        }
                    }

                    FragmentManager hostManager = host.getFragmentManager();
                    hostManager.getClass();
                    FragmentTransaction transaction = hostManager.beginTransaction();
                    int containerId = R.id.container_body;
                    transaction.replace(containerId, boardView, BinderMembersFragment.class.getName());
                    transaction.addToBackStack("x0");
                    transaction.commitAllowingStateLoss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }

        // Values 0 and 8: pop one entry if there is any, and always show the tab bar again.
        FragmentManager fragmentManager = profile.getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }

        ((MEPMainActivity) this.fragment.getActivity()).hideTabbar(false);
    }
}
