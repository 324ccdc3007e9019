/*
 * Orders BinderItem entries by ascending sortOrder and, only within sortOrder 2, by a name taken
 * from the entity. That name is the team name, or the contact or member name with the email as
 * fallback when the name is empty. Names are compared right against left, so they end up in
 * descending, case-insensitive order. Entities of mixed types, or names that resolve to empty,
 * compare as equal.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;

import java.util.Comparator;

/**
 * Compares items of the same sortOrder by display name. Items with differing sortOrder are ordered
 * by ascending sortOrder.
 */
public final class ContactNameComparator implements Comparator<BinderItem> {

    @Override
    public int compare(BinderItem lItem, BinderItem rItem) {
        if (lItem.sortOrder != rItem.sortOrder) {
            // For example, sortOrder 1 against 2 gives a negative result, so the first item comes
            // first.
            return Integer.compare(lItem.sortOrder, rItem.sortOrder);
        }

        // The sortOrders are already equal here, so only items with sortOrder 2 get name ordering.
        if (lItem.sortOrder == rItem.sortOrder && rItem.sortOrder == 2) {
            String l = null;
            String r = null;

            if (lItem.entity instanceof UserTeam && rItem.entity instanceof UserTeam) {
                UserTeam lTeam = (UserTeam) lItem.entity;
                UserTeam rTeam = (UserTeam) rItem.entity;

                l = lTeam.getName();
                r = rTeam.getName();
            } else if (lItem.entity instanceof UserContact && rItem.entity instanceof UserContact) {
                UserContact lContact = (UserContact) lItem.entity;
                UserContact rContact = (UserContact) rItem.entity;

                l = lContact.getName();
                if (TextUtils.isEmpty(l)) {
                    l = lContact.getEmail();
                }

                r = rContact.getName();
                if (TextUtils.isEmpty(r)) {
                    r = rContact.getEmail();
                }
            } else if (lItem.entity instanceof TeamMember && rItem.entity instanceof TeamMember) {
                TeamMember lMember = (TeamMember) lItem.entity;
                TeamMember rMember = (TeamMember) rItem.entity;

                l = lMember.getName();
                if (TextUtils.isEmpty(l)) {
                    l = lMember.getEmail();
                }

                r = rMember.getName();
                if (TextUtils.isEmpty(r)) {
                    r = rMember.getEmail();
                }
            }

            // For example, l = "alice" and r = "Bob" gives "Bob".compareToIgnoreCase("alice") > 0,
            // so Bob sorts before alice.
            if (!TextUtils.isEmpty(l) && !TextUtils.isEmpty(r))
                return r.compareToIgnoreCase(l);

        }

        // Ties outside sortOrder 2, and unresolved names, leave the order to the sorting
        // algorithm.
        return 0;
    }
}
