/*
 * Fragment that shows the pages of one binder file as previews and lets the user pick one.
 * onCreate builds a BinderFile or SignatureFile from the "vo" argument and hands it to a new
 * presenter; onViewCreated finds the pages container and registers the fragment as the presenter's
 * view, after which pages arrive through setListItems. Clicking a preview posts it on the event
 * bus and closes the adaptive UI, as the close button does.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.MultiPagesAdapter$OnPreviewClickListener;
import com.belrazo.binder.ui.pageview.PageGroupView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MultiPagesContainer;

import java.util.List;

import org.parceler.Parcels;

public class PageGroupFragment extends MXFragment implements SimpleBarConfigurationFactory,
        PageGroupView, MultiPagesAdapter$OnPreviewClickListener, View.OnClickListener {
    /**
     * Created and given the file in onCreate, then attached to this view in onViewCreated, relying
     * on the fragment lifecycle calling onCreate first.
     */
    public PageGroupPresenterImpl presenter;
    public MultiPagesContainer pagesContainer;
    public BinderFile binderFile;

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean hasBottomBar) {
        // hasBottomBar is ignored; the bar is always a CloseBarConfiguration bound to this
        // fragment.
        return new CloseBarConfiguration(this);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_page_group, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagesContainer = (MultiPagesContainer) view.findViewById(R.id.multi_pages_container);
        // setListItems writes into pagesContainer, so the field is assigned before the presenter
        // receives this view.
        pagesContainer.setOnPreviewClickListener(this);
        presenter.onViewCreate(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PageGroupPresenterImpl();
        BinderFileVO binderFileVO;
        if (getArguments() == null) {
            binderFileVO = null;
        } else {
            binderFileVO = (BinderFileVO) Parcels.unwrap(getArguments().getParcelable("vo"));
        }
        // Signature files get a SignatureFile instance so the presenter receives that subtype;
        // only the item id and object id are copied from the VO.
        if (binderFileVO.isSignFile()) {
            binderFile = new SignatureFile();
        } else {
            binderFile = new BinderFile();
        }

        binderFile.setId(binderFileVO.getItemId());
        binderFile.setObjectId(binderFileVO.getObjectId());
        presenter.initialize(binderFile);
    }

    @Override
    public final void onPreviewSelected(BinderPage binderPage, boolean selected) {
    }

    @Override
    public final void onPreviewClick(BinderPage binderPage) {
        // The chosen page travels on the bus as an ActionEvent with code 169 before the adaptive
        // UI is torn down.
        ActionEvent event = new ActionEvent(binderPage, 169);
        BusProvider.getInstance().c(event);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public final void setListItems(List binderPageVOList) {
        pagesContainer.setListItems(binderPageVOList);
    }

    @Override
    public final void onClick(View v) {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

}
