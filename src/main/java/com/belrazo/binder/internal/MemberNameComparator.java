/*
 * Orders binder members by name, ignoring case, so "alice" sorts before "Bob"; a null name counts
 * as empty and so sorts ahead of any non-empty name.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;

import java.util.Comparator;

public final class MemberNameComparator implements Comparator<BinderMember> {
    @Override
    public int compare(BinderMember first, BinderMember second) {
        String name = first.getName();
        String otherName = second.getName();
        // Missing names sort as empty strings
        return (name == null ? "" : name).compareToIgnoreCase(otherName == null ? "" : otherName);
    }
}
