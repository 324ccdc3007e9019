/*
 * Orders relationships by ascending display_order and puts null entries after non-null ones.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class RelationshipOrderComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        Users.Relationship relationship1 = (Users.Relationship) object1;
        Users.Relationship relationship2 = (Users.Relationship) object2;

        // Nulls sort last: compare(null, r) returns 1 and compare(r, null) returns -1.
        if (relationship1 == null) {
            return 1;
        }

        if (relationship2 == null) {
            return -1;
        }

        int display_order1 = relationship1.getDisplay_order();
        int display_order2 = relationship2.getDisplay_order();

        if (relationship1 == relationship2 || display_order1 == display_order2) {
            return 0;
        }

        // For orders 2 and 5 this returns -1, so the relationship with order 2 comes first.
        return relationship1.getDisplay_order() > relationship2.getDisplay_order() ? 1 : -1;
    }

}
