package com.belrazo.binder.ui.meet.participant.meetingroom;

import com.belrazo.binder.internal.SectionedRecyclerAdapter;
import com.belrazo.binder.internal.ChildItem;

/**
 * Footer clicks identify only the section, with no position within it.
 */
public interface GroupedRecyclerViewAdapter$OnFooterClickListener {

  /**
   * Callback to be invoked when a footer item in the view is clicked.
   * @param adapter the adapter of the clicked view
   * @param holder the view holder of the clicked item
   * @param section the section that was clicked
   */
  public void onFooterClick(SectionedRecyclerAdapter adapter, ChildItem holder,
                            int section);
}
