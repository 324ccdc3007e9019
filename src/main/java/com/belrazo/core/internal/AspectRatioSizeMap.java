/*
 * Groups sizes by aspect ratio. Each ratio key holds a sorted set of the sizes that match it, and
 * addSize either joins a size to the first matching key or starts a new key for it.
 */
package com.belrazo.core.internal;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.Size;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import androidx.collection.ArrayMap;

public final class AspectRatioSizeMap {
   /**
    * Keys are AspectRatio objects and values are SortedSet of Size. The field is public, so
    * callers read the groups directly.
    */
   public final ArrayMap ratioSizes;

   public AspectRatioSizeMap() {
      super();
      this.ratioSizes = new ArrayMap(0);
   }

   /**
    * Only the first key whose matches accepts the size is used, because the loop returns as soon
    * as one is found.
    */
   public final void addSize(Size size) {
      Iterator iterator = this.ratioSizes.keySet().iterator();
      while(iterator.hasNext()) {
         AspectRatio ratio = (AspectRatio)iterator.next();
         if(ratio.matches(size)) {
            SortedSet sizes = (SortedSet)this.ratioSizes.get(((Object)ratio));
            if(sizes.contains(size)) {
               return;
            }

            sizes.add(size);
            return;
         }
      }

      // When no key matched, a new one-element set is stored under a ratio built from the size's
      // own width and height.
      TreeSet newSizes = new TreeSet();
      newSizes.add(size);
      this.ratioSizes.put(((Object)AspectRatio.of(size.getWidth(), size.getHeight())), ((Object)newSizes));
   }
}
