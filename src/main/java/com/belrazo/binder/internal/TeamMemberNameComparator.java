/*
 * Orders team members by the section letter TeamMemberAdapter.getSectionLetter gives for their
 * names, treating members with the same letter as equal. The adapter passed to the constructor is
 * not kept.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.TeamMember;

import java.util.Comparator;

public final class TeamMemberNameComparator implements Comparator<TeamMember> {

    public TeamMemberNameComparator(TeamMemberAdapter adapter) {
    }

    @Override
    public int compare(TeamMember leftMember, TeamMember rightMember) {
        if (TeamMemberAdapter.getSectionLetter(leftMember.getName()).equals(TeamMemberAdapter.getSectionLetter(rightMember.getName()))) {
            return 0;
        } else if (leftMember.getName().toLowerCase().equals("@") || TeamMemberAdapter.getSectionLetter(rightMember.getName()).equals("#")) {
            return -1;
        } else if (TeamMemberAdapter.getSectionLetter(leftMember.getName()).equals("#") || TeamMemberAdapter.getSectionLetter(rightMember.getName()).equals("@")) {
            return 1;
        } else {
            int l = TeamMemberAdapter.getSectionLetter(leftMember.getName()).compareTo(TeamMemberAdapter.getSectionLetter(rightMember.getName()));
            if (l != 0) return l;
            return TeamMemberAdapter.getSectionLetter(leftMember.getName()).compareToIgnoreCase(TeamMemberAdapter.getSectionLetter(rightMember.getName()));
        }
    }
}
