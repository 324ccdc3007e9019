/*
 * Builds one page fragment of a live-share pager and picks its page container by a type code. Type
 * 80 gets a screen-share container, which is handed to the session's screen share provider as the
 * attendee view. Every other type comes from the shared container factory. newInstance packs the
 * position into the arguments, plus a small id-only page value for binder pages. Position comments
 * are forced off on the container, and the provider reference is dropped when the view is
 * destroyed.
 */
package com.belrazo.meetsdk.share;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pager.CorePageVO;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;
import com.belrazo.util.Log;

public class LivePageFragment extends PageFragment {

    /**
     * Set only when a type 80 container is built while a session provider exists; reset to null in
     * onDestroyView.
     */
    public MxScreenShareProviderImpl screenShareProvider;

    public static LivePageFragment newInstance(EntityBase page, int position) {
        LivePageFragment fragment = new LivePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);

        // Any other entity type gets no "entity" argument, only the position.
        if (page instanceof BinderPage) {
            CorePageVO pageVO = new CorePageVO();
            pageVO.setId(page.getId());
            pageVO.setObjectId(page.getObjectId());
            args.putParcelable("entity", pageVO);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PageContainer getPageContainer(int type) {
        PageContainer pageContainer;
        // Type 80 is served by the screen share container
        if (type == 80) {
            pageContainer = new MxDSPageContainerView(getContext());
            // With no session provider, or no screen share provider, the new container is still
            // returned but is not attached to any provider.
            if (MxSessionManager.getInstance().getSessionProvider() != null) {
                screenShareProvider = MxSessionManager.getInstance().getSessionProvider().getScreenShareProvider();
                if (screenShareProvider != null) {
                    screenShareProvider.setAttendeeViewContainer((MxDSPageContainerView) pageContainer);
                }
            }
        } else {
            pageContainer = PageContainerProvider.getPageContainerFactory().create(getContext(), type);
        }

        return pageContainer;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("LivePageFragment", "onDestroyView mScreenShareProvider=" + screenShareProvider);
        if (screenShareProvider != null) {
            // Drops the reference so this fragment no longer holds the provider after its view is
            // gone; a later type 80 container sets it again.
            screenShareProvider = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getUserVisibleHint();
        // The override below ignores its argument, so this only turns position comments off on the
        // container that now exists.
        setPositionCommentEnable(false);
    }

    @Override
    public void setPositionCommentEnable(boolean visibleToUser) {
        // Position comments always stay disabled on the page container.
        if(mPageContainer != null) {
            mPageContainer.setPositionCommentEnable(false);
        }
    }
}
