/*
 * Keeps views taken off an HListView for reuse, grouped by view type. reclaimViews empties every
 * non-null slot of childViews, and addScrapView scraps one view. Views with a negative type or
 * transient state are not reused; instead they are passed to b_2.a, queued in unusedViews, or kept
 * by position in transientStateViews. A viewTypeCount of 1 uses scrapViews, and larger counts use
 * typedViews indexed by type.
 */
package com.belrazo.binder.internal;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import it.sephiroth.android.library.widget.HListView;
import it.sephiroth.android.library.widget.b_2;

import java.util.ArrayList;

public final class RecycleBin
{
  public final HListView listView;
  /**
   * Adapter position of childViews[0]. Reclaimed views record firstPosition plus their index.
   */
  public int firstPosition;
  public View[] childViews;
  public int viewTypeCount;
  public ArrayList scrapViews;
  /**
   * Views with transient state keyed by position. The map is created lazily and pruned in
   * reclaimViews once a view loses that state.
   */
  public SparseArrayCompat<View> transientStateViews;
  public ArrayList[] typedViews;
  public ArrayList unusedViews;

  public RecycleBin(HListView listView)
  {
    this.listView = listView;
    this.childViews = new View[0];
  }

  public final void clear() {
    int viewTypeCount = this.viewTypeCount;
    // Removing index size-1-i always takes the current last element: with 3 views it removes index
    // 2, then 1, then 0.
    if (viewTypeCount == 1) {
      ArrayList scrap = this.scrapViews;
      int size = scrap.size();
      for (int i = 0; i < size; i++) {
        b_2.a(this.listView, (View) scrap.remove(size - 1 - i));
      }
    } else {
      for (int type = 0; type < viewTypeCount; type++) {
        ArrayList typeViews = this.typedViews[type];
        int size = typeViews.size();
        for (int i = 0; i < size; i++) {
          b_2.a(this.listView, (View) typeViews.remove(size - 1 - i));
        }
      }
    }
    SparseArrayCompat<View> transientViews = this.transientStateViews;
    if (transientViews != null) {
      transientViews.clear();
    }
  }

  public final void reclaimViews()
  {
    View[] activeViews = this.childViews;
    int typeCount = this.viewTypeCount;
    boolean multipleScraps = typeCount > 1;
    ArrayList scrap = this.scrapViews;
    for (int index = activeViews.length - 1; index >= 0; index--)
    {
      View view = activeViews[index];
      if (view != null)
      {
        HListLayoutParams layoutParams = (HListLayoutParams) view.getLayoutParams();
        int viewType = layoutParams.viewType;
        activeViews[index] = null;
        boolean hasTransientState = view.hasTransientState();
        // Only views with a non-negative type and no transient state are scrapped. For example,
        // firstPosition 10 at index 2 records scrappedFromPosition 12.
        if ((viewType >= 0) && (!hasTransientState))
        {
          if (multipleScraps)
            scrap = this.typedViews[viewType];
          view.onStartTemporaryDetach();
          layoutParams.scrappedFromPosition = this.firstPosition + index;
          scrap.add(view);
          view.setAccessibilityDelegate(null);
        }
        else
        {
          // Type -2 views without transient state are dropped without the b_2.a call.
          // Transient-state views also go into transientStateViews.
          if ((viewType != -2) || (hasTransientState))
            b_2.a(this.listView, view);
          if (hasTransientState)
          {
            SparseArrayCompat<View> transientViews = this.transientStateViews;
            if (transientViews == null)
            {
              transientViews = new SparseArrayCompat<>();
              this.transientStateViews = transientViews;
            }
            transientViews.put(this.firstPosition + index, view);
          }
        }
      }
    }
    // trim every scrap list to at most the number of active views
    int maxViews = this.childViews.length;
    int count = this.viewTypeCount;
    ArrayList[] allTypedViews = this.typedViews;
    for (int type = 0; type < count; type++)
    {
      ArrayList typeViews = allTypedViews[type];
      int size = typeViews.size();
      // With 5 slots and 7 scrapped views of one type, extras is 2, so the views at indexes 6 and
      // 5 are removed; a negative extras removes nothing.
      int extras = size - maxViews;
      int last = size - 1;
      int removed = 0;
      while (removed < extras)
      {
        b_2.a(this.listView, (View) typeViews.remove(last));
        removed++;
        last--;
      }
    }
    if (this.transientStateViews != null)
    {
      // i steps back after removeAt, so the entry that shifts into slot i is not skipped.
      for (int i = 0; i < this.transientStateViews.size(); i++)
      {
        if (!this.transientStateViews.valueAt(i).hasTransientState())
        {
          this.transientStateViews.removeAt(i);
          i--;
        }
      }
    }
  }

  public final void addScrapView(View view, int position)
  {
    HListLayoutParams layoutParams = (HListLayoutParams) view.getLayoutParams();
    // A view without layout params is ignored and keeps its old recorded position.
    if (layoutParams == null)
      return;
    layoutParams.scrappedFromPosition = position;
    int viewType = layoutParams.viewType;
    boolean hasTransientState = view.hasTransientState();
    if ((viewType >= 0) && (!hasTransientState))
    {
      view.onStartTemporaryDetach();
      // With more than one type, the view's type indexes typedViews, so it must be below
      // viewTypeCount.
      if (this.viewTypeCount == 1)
      {
        this.scrapViews.add(view);
      }
      else
      {
        this.typedViews[viewType].add(view);
      }
      view.setAccessibilityDelegate(null);
      return;
    }
    // Unlike reclaimViews, unreusable views are queued in unusedViews rather than passed to b_2.a.
    // Type -2 views without transient state are not queued.
    if ((viewType != -2) || (hasTransientState))
    {
      ArrayList unused = this.unusedViews;
      if (unused == null)
      {
        unused = new ArrayList<>();
        this.unusedViews = unused;
      }
      unused.add(view);
    }
    if (hasTransientState)
    {
      if (this.transientStateViews == null)
        this.transientStateViews = new SparseArrayCompat<>();
      view.onStartTemporaryDetach();
      // The view replaces any entry already stored at this position.
      this.transientStateViews.put(position, view);
    }
  }

}
