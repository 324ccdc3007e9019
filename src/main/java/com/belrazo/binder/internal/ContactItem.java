package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.GoogleContact;
import com.belrazo.binder.ui.vo.LocalContact;

/**
 * A class to model a contact item.
 */
public final class ContactItem implements Cloneable {
    /**
     * Whether it is checked.
     */
    public boolean checked;

    /**
     * The value of contact item.
     */
    public final Object value;
    /**
     * The contact item's display name.
     */
    public String cachedName;

    /**
     * Constructor.
     *
     * @param value The value of the contact item.
     */
    public ContactItem(Object value) {
        this.value = value;
    }

    /**
     * Resolves the name once and caches it. A null value caches "" and an unknown type uses
     * toString().
     */
    public final String getDisplayName() {
        if (cachedName != null) {
            return cachedName;
        }
        if (value == null) {
            cachedName = "";
            return "";
        }
        if (value instanceof UserObject) {
            // If a branch yields null, nothing is cached and the lookup runs again on the next
            // call.
            cachedName = UserNameUtil.getDisplayName(((UserObject) value));
            return cachedName;
        } else if (value instanceof UserTeam) {
            cachedName = ((UserTeam) value).getName();
            return cachedName;
        } else if (value instanceof BizGroupUnit) {
            cachedName = ((BizGroupUnit) value).getName();
            return cachedName;
        } else if (value instanceof LocalContact) {
            cachedName = ((LocalContact) value).getName();
            return cachedName;
        } else if (value instanceof GoogleContact) {
            cachedName = ((GoogleContact) value).getName();
            return cachedName;
        }
        cachedName = value.toString();
        return cachedName;
    }

    /**
     * @return The email address.
     */
    public final String getEmail() {
        // Only user, local and Google contacts carry an email. Other values and null give "".
        if (value instanceof UserObject) {
            return ((UserObject) value).getEmail();
        } else if (value instanceof LocalContact) {
            return ((LocalContact) value).getEmail();
        } else if (value instanceof GoogleContact) {
            return ((GoogleContact) value).getEmail();
        }
        return "";
    }

    /**
     * @return The unique user or team id.
     */
    public final String getUserOrTeamId() {
        if (value == null) {
            return null;
        }
        // Checked first, so a BinderMember that is a team yields its team id before the later
        // branches.
        if (value instanceof BinderMember && ((BinderMember) value).isTeam()) {
            return ((BinderMember) value).getTeam().getTeamId();
        }
        if (value instanceof UserObject) {
            return ((UserObject) value).getUserId();
        } else if (value instanceof UserTeam) {
            return ((UserTeam) value).getTeamId();
        }
        return null;
    }

    @Override
    public final Object clone() {
        try {
            // A shallow copy: checked and cachedName are copied, and value is the same reference.
            return (ContactItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the user's initials with the first name and last name of this person,
     * or from the email if both names are empty.
     *
     * @param user user
     * @return initials or null if the user is null.
     */
    public static String getInitials(UserObject user) {
        if (user == null) {
            return null;
        }

        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        // The email is used only when both names are empty. If just one is empty, both are passed
        // on.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return UserNameUtil.getInitials(user.getEmail(), null);
        }
        return UserNameUtil.getInitials(firstName, lastName);
    }
}
