/*
 * Holds a profile fragment reference so it can be passed to RoleAdapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

public final class ProfileHolder {
    public final ProfileFragment fragment;

    public ProfileHolder(ProfileFragment profileFragment) {
        super();
        fragment = profileFragment;
    }
}
