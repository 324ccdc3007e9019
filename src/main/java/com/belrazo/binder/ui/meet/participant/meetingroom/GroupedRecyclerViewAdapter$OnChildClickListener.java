package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.view.View;

import com.belrazo.binder.internal.SectionedRecyclerAdapter;
import com.belrazo.binder.internal.ChildItem;

/**
 * Unlike the header and footer listeners, this callback also receives the clicked child view and
 * its position within the section.
 */
public interface GroupedRecyclerViewAdapter$OnChildClickListener {
  /**
   * Callback to be invoked when a child item in the view is clicked.
   * @param adapter the adapter of the clicked view
   * @param holder the view holder of the clicked item
   * @param section the section that was clicked
   * @param position the child type position within that section that was clicked
   */
  public void onChildClick(
      SectionedRecyclerAdapter adapter, ChildItem holder, int section, int position, View child);
}
