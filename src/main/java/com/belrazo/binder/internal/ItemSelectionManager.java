/*
 * Tracks selection per position in a SparseBooleanArray and pushes it to whichever
 * SelectableHolder is cached for that position. setSelectionMode switches selectability on every
 * cached holder. setSelected records one position and, in single-selection mode, clears the
 * others.
 */
package com.belrazo.binder.internal;

import android.util.SparseBooleanArray;

import com.belrazo.binder.ui.files.SelectableHolder;

import java.util.ArrayList;

public final class ItemSelectionManager {
        /**
         * Keyed by adapter position. A position that was never set reads as false.
         */
        public final SparseBooleanArray selectedStates = new SparseBooleanArray();
        /**
         * Only holders present in this cache are updated. The state of other positions stays in
         * selectedStates.
         */
        public final SelectableHolderCache holders = new SelectableHolderCache();
        public boolean selectAll;
        public boolean selectable;
        public boolean singleSelection = false;

        public void setSelectionMode(boolean selectable) {
            this.selectable = selectable;
            SelectableHolderCache cache = this.holders;
            // Holders are first gathered into a list and updated in a second pass, so the cache is
            // not walked while holders change.
            ArrayList<SelectableHolder> selectableHolders = new ArrayList<>();
            for (int i = 0; i < cache.holderArray.size(); i++) {
                SelectableHolder holder = cache.getHolder(cache.holderArray.keyAt(i));
                if (holder != null) {
                    selectableHolders.add(holder);
                }
            }
            for (SelectableHolder holder : selectableHolders) {
                if (holder == null) {
                    continue;
                }
                holder.setSelectable(this.selectable);
                // Activation is read by the holder's own position, so each holder shows the state
                // of the row it currently represents.
                holder.setActivated(selectedStates.get(holder.getPosition()));
            }
        }

        public void setSelected(int position, boolean selected) {
            selectedStates.put(position, selected);
            SelectableHolder holder = holders.getHolder(position);
            if (holder != null) {
                holder.setSelectable(selectable);
                holder.setActivated(selectedStates.get(holder.getPosition()));
            }

            // Other entries are cleared only when selecting, not when deselecting. With 3
            // selected, setSelected(7, true) sets 3 to false and refreshes its holder. Putting
            // over existing keys leaves the array size unchanged, so the index loop stays valid.
            if (singleSelection && selected) {
                for (int i = 0; i < selectedStates.size(); i++) {
                    int otherPosition = selectedStates.keyAt(i);
                    if (otherPosition != position && selectedStates.get(otherPosition)) {
                        selectedStates.put(otherPosition, false);
                        SelectableHolder otherHolder = holders.getHolder(otherPosition);
                        if (otherHolder != null) {
                            otherHolder.setSelectable(selectable);
                            otherHolder.setActivated(selectedStates.get(otherHolder.getPosition()));
                        }
                    }
                }
            }
        }
    }
