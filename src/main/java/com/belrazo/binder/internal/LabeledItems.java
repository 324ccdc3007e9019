/*
 * Pairs a label with the list of items grouped under it, both fixed at construction.
 */
package com.belrazo.binder.internal;

import java.util.ArrayList;

public final class LabeledItems {
   public final String label;
   public final ArrayList items;

   public LabeledItems(String label, ArrayList items) {
      this.label = label;
      this.items = items;
   }
}
