/*
 * Presenter contract for a location screen that binds a LocationView to a UserBinder model. Its
 * list, place, address, file-path, autocomplete and close calls match the view's methods. It also
 * declares showProgress and hideProgress, which LocationView itself does not declare.
 */
package com.belrazo.binder.ui.location;

import com.belrazo.binder.internal.Place2;
import com.belrazo.binder.internal.SuggestionAdapter;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.ArrayList;

public interface LocationPresenter extends MvpPresenter<LocationView, UserBinder> {
        void clearListItems();

        void setFilePath(String filePath, String fileName);

        void setAddressText();

        void showList(final boolean isShow);

        void setListItems(ArrayList<Place2> list);

        void setSearchResultListItems(ArrayList<Place2> list);

        void setPlace(Place2 searchPlace, boolean final_push, boolean can_stack);

        void closeForResult();

        void setAutoCompleteAdapter(SuggestionAdapter adapter);

        void showProgress();
        void hideProgress();
}
