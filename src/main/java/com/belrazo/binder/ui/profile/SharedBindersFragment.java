/*
 * Lists the binders shared with a profile user and opens one in chat when it is tapped. onCreate
 * unwraps the user from the "vo" argument and initializes a SharedBindersPresenter with it.
 * onViewCreated wires search and scrolling, then attaches the view, which starts the fetch.
 * Results come back through showSharedBinders into the adapter. Tapping a row hands the binder to
 * the registered open-chat listener and closes the adaptive UI.
 */
package com.belrazo.binder.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AdapterScrollListener;
import com.belrazo.binder.internal.BaseMvpFragment2;
import com.belrazo.binder.internal.ProfileSearchListener;
import com.belrazo.binder.internal.SelectBinderAdapter;
import com.belrazo.binder.internal.SharedBindersBarConfiguration;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ClearableEditText;

import bundles.BundleFactory;

import java.util.List;

import org.parceler.Parcels;

/**
 * UI for shared binders list.
 */
public class SharedBindersFragment extends BaseMvpFragment2<SharedBindersContract.Presenter>
        implements SimpleBarConfigurationFactory, View.OnClickListener, View.OnFocusChangeListener, SharedBindersContract.View {

    /**
     * Bar configuration rule.
     *
     * @return A bar configuration.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean animation) {
        // The animation flag is ignored, and a new configuration is returned on each call.
        return new SharedBindersBarConfiguration();
    }

    public ClearableEditText searchEdit;
    public SelectBinderAdapter binderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in the base class field and not attached here; the fragment manager
        // attaches the returned view.
        mRootView = inflater.inflate(R.layout.fragment_select_binder, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup search field.
        searchEdit = view.findViewById(R.id.et_search);
        searchEdit.setOnEventListener(new ProfileSearchListener(this));
        searchEdit.setOnFocusChangeListener(this);
        getListView().setOnScrollListener(new AdapterScrollListener(this));
        //init view
        presenter.onViewCreate(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_text) { // Cancel button.
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binderAdapter = new SelectBinderAdapter(getContext());
        setListAdapter(binderAdapter);
        //init
        UserObject user = null;
        // Without arguments, origin and therefore user stay null, and the presenter is initialized
        // with null.
        EntityVO origin = getArguments()==null?null:(EntityVO)Parcels.unwrap(getArguments().getParcelable("vo"));
        if(origin!=null) {
            // The profile user is rebuilt from the entity's object id and item id.
            user = new UserObject(origin.getObjectId() , origin.getItemId());
        }
        //setup presenter
        presenter = new SharedBindersPresenter();
        // The presenter must be initialized here, before onViewCreated, because attaching the view
        // without an interactor throws IllegalStateException.
        presenter.initialize(user);
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // Positions greater than the adapter's count are ignored.
        if (position > getListAdapter().getCount()) {
            return;
        }

        AndroidUtils.hideSoftKeyboard(getActivity(), getView());
        final UserBinder item = (UserBinder) getListAdapter().getItem(position);
        // Rows with no item or with an empty binder id are skipped, after the keyboard has already
        // been hidden.
        if (item == null || TextUtils.isEmpty(item.getBinderId())) {
            return;
        }
        // With no open-chat listener registered, a tap does nothing further and the UI stays open.
        if(MXUICustomizer.getOpenChatEventListener() != null){
            Bundle bundle = BundleFactory.createBundle(0, "@BELRAZO_BINDER_TARGET_VIEW@");
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom(item);
            // The row's data is copied into a UserBinderVO and wrapped with Parceler, so it
            // travels in the bundle under the key UserBinderVO next to the binder id.
            bundle.putParcelable("UserBinderVO", Parcels.wrap(vo));
            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(item.getBinderId(), bundle);
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the keyboard whenever the search field loses focus.
        if (!hasFocus) {
            AndroidUtils.hideSoftKeyboard(getActivity(), v);
        }
    }

    /* SharedBindersContract.View implementation */

    @Override
    public void showSharedBinders(List sharedBinders) {
        // A null list, which the callback sends after a fetch error, or a missing adapter leaves
        // the list unchanged; otherwise the binders are appended to the adapter.
        if(binderAdapter!=null && sharedBinders!=null) {
            binderAdapter.addAll(sharedBinders);
        }
    }
}
