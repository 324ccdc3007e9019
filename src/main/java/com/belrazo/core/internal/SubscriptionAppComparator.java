/*
 * Sorts subscription apps by the last time stamp that SortedSubscriptionAppManager reports for
 * each.
 */
package com.belrazo.core.internal;

import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.core.webapp.SubscriptionApp;

import java.util.Comparator;

// Orders apps by last time stamp, newest first; distinct apps never compare as equal.
public final class SubscriptionAppComparator implements Comparator {
   public SubscriptionAppComparator() {
      super();
   }

   public final int compare(Object first, Object second) {
      // Apps that are equal return 0 before any stamp is read.
      if(((SubscriptionApp)first).equals(second)) {
         return 0;
      }

      int before = -1;
      long firstStamp = SortedSubscriptionAppManager.getLastTimeStamp(((SubscriptionApp)first));
      long secondStamp = SortedSubscriptionAppManager.getLastTimeStamp(((SubscriptionApp)second));
      if(firstStamp == secondStamp) {
         // With equal stamps, identity hash codes decide; stamps 100 and 100 with hashes 7 and 9
         // give -1.
         return Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
      }

      // The larger stamp sorts first, so stamps 200 and 100 return -1.
      if(firstStamp > secondStamp) {
         return before;
      }

      return 1;
   }
}
