/*
 * Orders BinderTransaction objects by updated time, newest first: a larger time sorts earlier, so
 * 200 comes before 100, and equal times compare as 0.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTransaction;

import java.util.Comparator;

public final class UpdatedTimeComparator2 implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        BinderTransaction transaction1 = (BinderTransaction) o1;
        BinderTransaction transaction2 = (BinderTransaction) o2;
        long t1 = transaction1.getUpdatedTime();
        long t2 = transaction2.getUpdatedTime();
        // Explicit comparisons are used instead of subtracting the times, which avoids overflow
        // when a long difference is narrowed to int.
        if (t1 < t2)
            return 1;
        else if (t1 > t2)
            return -1;
        return 0;
    }
}
