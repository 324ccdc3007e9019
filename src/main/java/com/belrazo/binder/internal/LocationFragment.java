/*
 * A place-picking screen built on MVP. onCreate makes a LocationPresenterImpl and, when the app
 * supplies a LocationServiceFactory, a location provider bound to that presenter. Each lifecycle
 * callback is then forwarded to that provider. onViewCreated binds views, icons, adapters and
 * listeners, and only then tells the presenter, which drives the screen through the LocationView
 * methods. Search mode hides the action bar and map and shows search results in the same list, and
 * back leaves search mode. closeForResult returns the chosen place to the caller with RESULT_OK.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.location.LocationView;
import com.belrazo.binder.ui.provider.LocationServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.ArrayList;

/**
 * Most view fields stay null until onViewCreated. Methods that dereference them without a check,
 * such as setSearchMode, setAddressText and showList, must run after it.
 */
public class LocationFragment
        extends MvpFragment<LocationPresenter>
        implements LocationView, View.OnClickListener, SimpleBarConfigurationFactory, MXActivity.IBackPressedListener {
    public static final int UNSET_VALUE = 0;
    public ImageButton myLocationButton;
    public LocationServiceProvider locationProvider;

    public ProgressBar progressBar;
    public ListView poiList;
    public RelativeLayout mapViewLayout;
    public AutoCompleteTextView searchText;
    public TextView addressText;
    /**
     * Adapter for nearby places, shown in the list outside search mode.
     */
    public MapPlaceListAdapter poiAdapter;
    /**
     * Adapter for search results. It shares poiList with poiAdapter and is swapped in only in
     * search mode.
     */
    public MapPlaceListAdapter searchResultAdapter;
    /**
     * Starts as an empty Place2, so closeForResult has something to return before any selection.
     * setPlace can replace it with null, which is why closeForResult and setFilePath check for
     * null.
     */
    public Place2 place = new Place2();

    public ActionBarView actionBar;

    public Drawable currentLocationIcon;
    public Drawable pinIcon;
    /**
     * A single instance, set as the item-click handler of the search field's suggestion dropdown.
     */
    public final AddressItemClickListener itemClickListener = new AddressItemClickListener(this);

    /**
     * true hides the action bar and map and shows search results in poiList. false restores both,
     * puts poiAdapter back, clears the query, hides the keyboard and empties the results. The
     * progress bar is hidden both ways.
     */
    public final void setSearchMode(boolean search) {
        if (search) {
            if (actionBar != null) {
                actionBar.setVisibility(View.GONE);
            }
            if (mapViewLayout != null) {
                mapViewLayout.setVisibility(View.GONE);
            }
            poiList.setAdapter(searchResultAdapter);
            progressBar.setVisibility(View.GONE);
        } else {
            if (actionBar != null) {
                actionBar.setVisibility(View.VISIBLE);
            }
            if (mapViewLayout != null) {
                mapViewLayout.setVisibility(View.VISIBLE);
            }
            poiList.setAdapter(poiAdapter);
            // setText fires the ClearButtonTextWatcher added in onViewCreated, just like typing
            // would.
            searchText.setText("");
            AndroidUtils.hideSoftKeyboard(getActivity(), searchText);
            // Old results are removed here, so the next search starts from an empty list.
            searchResultAdapter.clear();
            progressBar.setVisibility(View.GONE);
        }
    }

    /* LocationView */

    @Override
    public final void closeForResult() {
        // With a null place nothing is returned and the screen is not closed by this call.
        if (place != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The place travels under the key "place" as a Serializable extra. The receiver must
            // read it with that key.
            bundle.putSerializable("place", place);
            intent.putExtras(bundle);
            UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public final void setPlace(Place2 place, boolean add, boolean currentLocation) {
        // The place is stored whether or not add is set. Only add changes the label and icon:
        // "current location" with its icon, or "this location" with the pin.
        this.place = place;
        if (add) {
            if (currentLocation) {
                if (addressText != null) {
                    addressText.setText(getString(R.string.current_location));
                    // setCompoundDrawables draws using the bounds set in onViewCreated. Before
                    // that runs the icons are null, and the label shows with no icon.
                    addressText.setCompoundDrawables(currentLocationIcon, null, null, null);
                }
            } else {
                if (addressText != null) {
                    addressText.setText(getString(R.string.this_location));
                    addressText.setCompoundDrawables(pinIcon, null, null, null);
                }
            }
        }
    }

    @Override
    public final void setAddressText() {
        // Unlike setPlace, this always uses the pin icon and expects place and addressText to be
        // non-null.
        addressText.setCompoundDrawables(pinIcon, null, null, null);
        // The title wins, then the address, then the generic label, and whitespace-only values
        // count as empty. For example, title "  " and address "1 Main St" show "1 Main St".
        if (!TextUtils.isEmpty(place.title) && !TextUtils.isEmpty(place.title.trim())) {
            addressText.setText(place.title);
        } else if (!TextUtils.isEmpty(place.address) && !TextUtils.isEmpty(place.address.trim())) {
            addressText.setText(place.address);
        } else {
            addressText.setText(getString(R.string.this_location));
        }
    }

    @Override
    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setFilePath(String originalPath, String thumbnailPath) {
        // The paths are attached to the current place, so they are lost if setPlace later puts in
        // another object.
        if (place != null) {
            place.originalPath = originalPath;
            place.thumbnailPath = thumbnailPath;
        }
    }

    @Override
    public final void showList(boolean show) {
        // The list and the my-location button are always shown or hidden together.
        if (show) {
            poiList.setVisibility(View.VISIBLE);
            myLocationButton.setVisibility(View.VISIBLE);
        } else {
            poiList.setVisibility(View.GONE);
            myLocationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setListItems(ArrayList items) {
        // Calls made before onViewCreated, when the adapter is still null, are dropped.
        if (poiAdapter == null) {
            return;
        }
        // The selection goes back to the first row before the items are replaced, so it never
        // points past the new list.
        poiAdapter.selectedIndex = 0;
        poiAdapter.clear();
        poiAdapter.addAll(items);
    }

    @Override
    public final void setSearchResultListItems(ArrayList items) {
        // A null list leaves the current results untouched instead of clearing them.
        if ((searchResultAdapter != null) && (items != null)) {
            searchResultAdapter.clear();
            searchResultAdapter.addAll(items);
        }
    }

    @Override
    public final void clearListItems() {
        if (poiAdapter == null) {
            return;
        }
        // Same reset as setListItems, without adding new items.
        poiAdapter.selectedIndex = 0;
        poiAdapter.clear();
    }

    @Override
    public final void setAutoCompleteAdapter(SuggestionAdapter adapter) {
        // A null adapter is ignored, so the field keeps any adapter it already has.
        if ((searchText != null) && (adapter != null)) {
            searchText.setAdapter(adapter);
        }
    }

    /* OnClickListener */

    @Override
    public final void onClick(View v) {
        // Only the search field registers this listener, and tapping it switches to search mode.
        if (v.getId() == R.id.et_map_search) {
            setSearchMode(true);
        }
    }

    /* Life-cycle callbacks */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the provider, because the provider is initialized with
        // mPresenter.
        LocationPresenter p = new LocationPresenterImpl();
        mPresenter = p;
        p.initialize(null);

        LocationServiceFactory f = ApplicationDelegate.getInstance().getLocationServiceFactory();
        // Without a factory, locationProvider stays null. Every lifecycle forward below checks for
        // that.
        if (f != null) {
            locationProvider = f.getLocationProvider();
            locationProvider.initialize(mPresenter);
            locationProvider.onCreate(this, savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationProvider != null) {
            locationProvider.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        // The provider hooks run before the superclass call in onDestroy, onPause, onResume and
        // onStop alike.
        if (locationProvider != null) {
            locationProvider.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (locationProvider != null) {
            locationProvider.onPause(this);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (locationProvider != null) {
            locationProvider.onResume(this);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        if (locationProvider != null) {
            locationProvider.onStop(this);
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (locationProvider != null) {
            // The provider gets the view before this fragment binds its own widgets.
            locationProvider.onViewCreated(this, view, savedInstanceState);
        }

        // setCompoundDrawables uses the drawable's existing bounds. Without setBounds the icon
        // would have zero size and would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.location_current_position);
        currentLocationIcon = drawable;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable2 = getResources().getDrawable(R.drawable.location_pin_2);
        pinIcon = drawable2;
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        addressText = (TextView) view.findViewById(R.id.tv_map_select_address);
        // The label starts as "current location" until the presenter sets a place.
        addressText.setText(getString(R.string.current_location));
        mapViewLayout = (RelativeLayout) view.findViewById(R.id.rl_map_view_layout);
        searchText = (AutoCompleteTextView) view.findViewById(R.id.et_map_search);
        searchText.setOnClickListener(this);
        searchText.setOnEditorActionListener(new LocationSearchEditorListener(this));
        searchText.addTextChangedListener(new ClearButtonTextWatcher(this));
        searchText.setOnItemClickListener(itemClickListener);
        // Created here but shown only after setSearchMode(true) swaps it into poiList.
        searchResultAdapter = new MapPlaceListAdapter(getActivity());
        poiList = (ListView) view.findViewById(R.id.map_poi_list);
        progressBar = (ProgressBar) view.findViewById(R.id.map_progress_loading);
        poiAdapter = new MapPlaceListAdapter(getActivity());
        poiList.setAdapter(poiAdapter);
        poiList.setOnItemClickListener(new LocationItemClickListener(this));
        myLocationButton = (ImageButton) view.findViewById(R.id.mx_my_location);
        myLocationButton.setOnClickListener(new CurrentLocationClickListener(this));
        // The presenter is told last, when every view, adapter and listener exists, because its
        // callbacks use them.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public final boolean onBack() {
        // A hidden map layout means search mode is on. Back then leaves search mode and consumes
        // the event. Otherwise false lets normal back handling go on.
        if (!mapViewLayout.isShown()) {
            setSearchMode(false);
            return true;
        }
        return false;
    }

    /* SimpleBarConfigurationFactory */

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean asRoot) {
        // asRoot is ignored, and a new configuration is built on each call.
        return new LocationBarConfiguration(this);
    }
}
