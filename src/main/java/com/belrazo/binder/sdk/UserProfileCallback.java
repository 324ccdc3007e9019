package com.belrazo.binder.sdk;

/**
 * Asked to show the profile of the user with the given unique id and org (the org may be null).
 */
public interface UserProfileCallback {
    void openUserProfile(String uniqueId, String orgId);
}
