/*
 * Orders BinderMember objects alphabetically by name, ignoring case; the raw Comparator casts both
 * arguments, so any other type throws ClassCastException.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;

import java.util.Comparator;

public final class BinderMemberNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        BinderMember member1 = (BinderMember) o1;
        BinderMember member2 = (BinderMember) o2;
        String name1 = member1.getName();
        // A null name is treated as empty, so nameless members sort before every named one instead
        // of throwing.
        if (name1 == null) {
            name1 = "";
        }
        String name2 = member2.getName();
        if (name2 == null) {
            name2 = "";
        }
        return name1.compareToIgnoreCase(name2);
    }
}
