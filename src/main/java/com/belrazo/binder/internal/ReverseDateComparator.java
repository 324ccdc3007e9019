/*
 * Orders dates newest first by comparing the second argument with the first; arguments that are
 * not Dates throw ClassCastException.
 */
package com.belrazo.binder.internal;

import java.util.Comparator;
import java.util.Date;

public final class ReverseDateComparator implements Comparator
{

    @Override
    public final int compare(Object obj, Object obj1)
    {
        Date date = (Date)obj;
        return ((Date)obj1).compareTo(date);
    }

    public ReverseDateComparator()
    {
    }
}
