/*
 * Orders BinderFeed items by updated time, newest first, for sorting feed lists.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.Comparator;

public final class BinderFeedTimeComparator implements Comparator
{
    public final int compare(Object obj, Object obj1)
    {
        obj = (BinderFeed)obj;
        obj1 = (BinderFeed)obj1;

        long objTime = ((BinderFeed) (obj)).getUpdatedTime();
        long obj1Time = ((BinderFeed) (obj1)).getUpdatedTime();
        // Times 5 and 9 return 1 here, so the later 9 sorts first; equal times return 0.
        if (objTime < obj1Time) {
            return 1;
        } else {
            return objTime <= obj1Time ? 0 : -1;
        }
    }
}
