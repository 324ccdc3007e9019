/*
 * Sorts session roster entries for display by applying a fixed chain of role checks, where the
 * first check that tells two entries apart decides their order.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;

import java.util.Comparator;

/* Orders the invite item last, then myself, hosts and presenters first, then by name. */
public final class SessionRosterComparator implements Comparator<SessionRoster> {
    public SessionRosterComparator() {
    }

    @Override
    public final int compare(SessionRoster roster1, SessionRoster roster2) {
        if (roster1 == RosterAdapter.inviteItem && roster2 != RosterAdapter.inviteItem) {
            return 1;
        }
        if (roster1 != RosterAdapter.inviteItem && roster2 == RosterAdapter.inviteItem) {
            return -1;
        }
        if (roster1.isMyself() && !roster2.isMyself()) {
            return -1;
        }
        if (!roster1.isMyself() && roster2.isMyself()) {
            return 1;
        }
        if (roster1.isHost() && !roster2.isHost()) {
            return -1;
        }
        if (!roster1.isHost() && roster2.isHost()) {
            return 1;
        }
        if (roster1.isPresenter() && !roster2.isPresenter()) {
            return -1;
        }
        if (!roster1.isPresenter() && roster2.isPresenter()) {
            return 1;
        }
        String str1 = roster1.getName();
        String str2 = roster2.getName();
        // For example, a host named Bob sorts before a non-host presenter named Alice, because the
        // host check decides before names are compared. A null name on either side makes the two
        // entries equal.
        return (str1 == null || str2 == null) ? 0 : str1.compareTo(str2);
    }
}
