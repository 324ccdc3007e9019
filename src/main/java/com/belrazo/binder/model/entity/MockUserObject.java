/*
 * Supplies a user object from constructor values instead of stored properties. The shorter
 * constructors chain to the five-argument one with empty strings, and only org id, first name and
 * email are kept. The remaining getters return fixed empty, null or false values.
 */
package com.belrazo.binder.model.entity;

import java.util.UUID;

public class MockUserObject extends UserObject {
    public final String email;
    public final String firstName;
    public final String orgId;

    public MockUserObject(String orgId, String firstName) {
        this(orgId, firstName, "");
    }

    public MockUserObject(String orgId, String firstName, String email) {
        this(orgId, firstName, email, "", "");
    }

    public MockUserObject(String orgId, String firstName, String email, String extraInfo, String imagePath) {
        this.orgId = orgId;
        this.firstName = firstName;
        this.email = email;
    }

    @Override
    public void downloadPicture(OnDownloadListener value) {
        // The listener is called at once on the calling thread with a fresh random token and a
        // null second argument. A null listener is ignored.
        if (value != null) {
            value.onComplete(UUID.randomUUID().toString(), null);
        }
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public String getJobTitle() {
        return "";
    }

    @Override
    public String getLastName() {
        return "";
    }

    @Override
    public String getOrgId() {
        return this.orgId;
    }

    @Override
    public String getPicture() {
        return null;
    }

    @Override
    public String getUniqueId() {
        // The first name doubles as the unique id, so two instances with the same first name share
        // it.
        return this.firstName;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public boolean isMyself() {
        return false;
    }

    @Override
    public boolean isOnline() {
        return false;
    }
}
