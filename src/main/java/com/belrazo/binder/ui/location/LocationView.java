/*
 * Contract the location screen's view implements. It shows or hides a list of Place2 entries and
 * keeps plain list items apart from search results. It also sets a chosen place with two flags,
 * takes an autocomplete adapter and closes for a result.
 */
package com.belrazo.binder.ui.location;

import com.belrazo.binder.internal.Place2;
import com.belrazo.binder.internal.SuggestionAdapter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.ArrayList;

public interface LocationView extends MvpView {

    void setFilePath(String filePath, String fileName);

    void setAddressText();

    void showList(boolean showList);

    void closeForResult();

    void setListItems(ArrayList<Place2> list);

    void setSearchResultListItems(ArrayList<Place2> list);

    void setPlace(Place2 searchPlace, boolean final_push, boolean can_stack);

    void clearListItems();

    void setAutoCompleteAdapter(SuggestionAdapter adapter);
}
