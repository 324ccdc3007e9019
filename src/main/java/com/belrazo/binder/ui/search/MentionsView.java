/*
 * An MVP view that takes feed items grouped under date keys, plus the list of those header dates.
 */
package com.belrazo.binder.ui.search;

import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.ui.base.MvpView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface MentionsView extends MvpView {
    void setListItems(Map<Date, List<DecoratedFeed>> items, List<Date> headers);
}
