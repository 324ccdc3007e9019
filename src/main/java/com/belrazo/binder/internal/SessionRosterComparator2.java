/*
 * Orders meeting roster entries with the local user first, then hosts, then presenters. Entries
 * with equal roles are ordered by name in case-sensitive String order.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;

import java.util.Comparator;

public final class SessionRosterComparator2 implements Comparator<SessionRoster> {
    @Override
    public final int compare(SessionRoster r1, SessionRoster r2) {
        //Compare Myself
        if (r1.isMyself() && !r2.isMyself()) {
            return -1;
        } else if (!r1.isMyself() && r2.isMyself()) {
            return 1;
        }

        //Compare Host
        if (r1.isHost() && !r2.isHost()) {
            return -1;
        } else if (!r1.isHost() && r2.isHost()) {
            return 1;
        }

        //Compare Presenter
        if (r1.isPresenter() && !r2.isPresenter()) {
            return -1;
        } else if (!r1.isPresenter() && r2.isPresenter()) {
            return 1;
        }

        //Compare name
        String name1 = r1.getName();
        String name2 = r2.getName();
        // If either name is null the pair counts as equal. For example, two plain attendees named
        // null and "Ann" keep their relative order under a stable sort.
        if (name1 != null && name2 != null) {
            return name1.compareTo(name2);
        }
        return 0;
    }
}
