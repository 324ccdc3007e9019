package com.belrazo.binder.ui.meet.participant.meetingroom;

import com.belrazo.binder.internal.SectionedRecyclerAdapter;
import com.belrazo.binder.internal.ChildItem;

/**
 * Header clicks, like footer clicks, report just the section index, not a child position.
 */
public interface GroupedRecyclerViewAdapter$OnHeaderClickListener {

  /**
   * Callback to be invoked when a header item in the view is clicked.
   * @param adapter the adapter of the clicked view
   * @param holder the view holder of the clicked item
   * @param section the section that was clicked
   */
  public void onHeaderClick(SectionedRecyclerAdapter adapter, ChildItem holder, int section);
}
