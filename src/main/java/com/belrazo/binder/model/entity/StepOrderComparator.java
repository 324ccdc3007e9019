/*
 * Orders transaction steps by ascending order number; for example, steps numbered 3 and 1 sort as
 * 1 then 3, and equal numbers compare as 0.
 */
package com.belrazo.binder.model.entity;

import java.util.Comparator;

public final class StepOrderComparator implements Comparator<BinderTransaction.Step> {

    @Override
    public int compare(BinderTransaction.Step s1, BinderTransaction.Step s2) {
        int order1 = s1.getOrderNumber();
        int order2 = s2.getOrderNumber();
        if (order1 < order2) {
            return -1;
        } else if (order1 > order2) {
            return 1;
        }
        return 0;
    }
}
