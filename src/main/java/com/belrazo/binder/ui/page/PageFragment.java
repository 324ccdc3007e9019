/*
 * Shows one binder page or file inside a pager and lets callers drive its annotation, signing and
 * editing tools. newInstance packs the pager position and the entity's id and object id into the
 * arguments. onCreate rebuilds a bare entity from them, and onCreateView picks a page type from
 * that entity and asks a factory for the matching container. Nearly every public method forwards
 * to that container and does nothing while it is null. When the page control is in attachment view
 * mode, a profile presenter also watches flow activities and marks the page set invalid on each
 * change.
 */
package com.belrazo.binder.ui.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.page.location.AbsLocationPageContainer;
import com.belrazo.binder.ui.page.web.WebPageContainer;
import com.belrazo.binder.ui.pager.CoreFileVO;
import com.belrazo.binder.ui.pager.CorePageVO;

import bundles.BundleFactory;

import java.util.List;
import java.util.Objects;

/**
 * Use the {@link PageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PageFragment extends Fragment implements PageProfileContract.View {
    /**
     * Built in onCreateView and null before then or when the factory has no container for the page
     * type; the null checks in the forwarding methods drop calls made in that window.
     */
    public PageContainer mPageContainer;

    /**
     * Created in onCreate only when a page control in attachment view mode was already set; it is
     * cleaned up and cleared in onDestroy.
     */
    public PageProfilePresenterImpl profilePresenter;

    public static final String ARGS_KEY_POSITION = "position";
    public static final String ARGS_KEY_ENTITY = "entity";

    /**
     * Holds only the id and object id copied from the arguments, not the full entity; it stays
     * null when the argument is neither a file nor a page value.
     */
    public EntityBase entity;

    /**
     * Must be set before onCreate for the attachment-view presenter to be created; onCreateView
     * also hands it to the new container.
     */
    public IPageControl pageControl;

    /**
     * Only the id and object id travel in the bundle; an entity that is neither a BinderFile nor a
     * BinderPage gets no entity argument, so onCreate leaves entity null.
     */
    public static PageFragment newInstance(EntityBase entity, int position) {
        PageFragment fragment = new PageFragment();
        // getPagePosition reads the position back under the same key.
        Bundle args = BundleFactory.createBundle(position, ARGS_KEY_POSITION);
        if (entity instanceof BinderFile) {
            CoreFileVO fileVO = new CoreFileVO();
            fileVO.setId(entity.getId());
            fileVO.setObjectId(entity.getObjectId());
            args.putParcelable(ARGS_KEY_ENTITY, fileVO);
        } else if (entity instanceof BinderPage) {
            CorePageVO pageVO = new CorePageVO();
            pageVO.setId(entity.getId());
            pageVO.setObjectId(entity.getObjectId());
            args.putParcelable(ARGS_KEY_ENTITY, pageVO);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public PageFragment() {
        // Required empty public constructor
    }

    /**
     * The factory may return null, and onCreateView handles that by showing an empty layout.
     */
    public PageContainer getPageContainer(int pageType) {
        return PageContainerProvider.getPageContainerFactory().create(getContext(), pageType);
    }

    public EntityBase getPage() {
        return entity;
    }

    public PageContainer getPageContainer() {
        return mPageContainer;
    }

    /**
     * Returns -1 both when the fragment has no arguments and when the position key is absent.
     */
    public int getPagePosition() {
        Bundle args = getArguments();
        if (args == null) {
            return -1;
        }
        return args.getInt(ARGS_KEY_POSITION, -1);
    }

    public void invalidateSvgLayer() {
        PageContainer pageContainer = mPageContainer;
        if (pageContainer != null) {
            pageContainer.invalidateSvgLayer();
        }
    }

    public void doneSelectedElement() {
        PageContainer pageContainer = mPageContainer;
        if (pageContainer != null) {
            pageContainer.doneSelectedElement();
        }
    }

    public void setPositionCommentEnable(boolean enable) {
        if (mPageContainer != null) {
            mPageContainer.setPositionCommentEnable(enable);
        }
    }

    public void bringSelectedElementToFront() {
        PageContainer pageContainer = mPageContainer;
        if (pageContainer != null) {
            pageContainer.bringSelectedElementToFront();
        }
    }

    public void deleteSelectedElement() {
        PageContainer pageContainer = mPageContainer;
        if (pageContainer != null) {
            pageContainer.deleteSelectedElement();
        }
    }

    public void editSelectedElement() {
        PageContainer pageContainer = mPageContainer;
        if (pageContainer != null) {
            pageContainer.editSelectedElement();
        }
    }

    public void doneButtonPressed() {
    }

    /**
     * Choosing the Text or AudioBubble tool resets the text style to black, no outline and size 50
     * every time, even when the tool is unchanged; for example, picking Text twice sets the tool
     * once but resets the style twice.
     */
    public void setAnnotationTool(ShapeDrawStyle tool) {
        // The image tool is always re-applied, even when already active
        if (mPageContainer != null
                && (mPageContainer.getAnnotationTool() != tool || tool == ShapeDrawStyle.Image)) {
            mPageContainer.setAnnotationTool(tool);
        }
        if (tool == ShapeDrawStyle.Text || tool == ShapeDrawStyle.AudioBubble) {
            TextTagData tag = new TextTagData();
            tag.mFontColor = Color.BLACK;
            tag.mOutlineColor = null;
            tag.mFontSize = 50;
            setTextTagData(tag);
        }
    }

    public void setColor(int color) {
        if (mPageContainer != null) {
            mPageContainer.setColor(color);
        }
    }

    public void setTextTagData(TextTagData tagData) {
        if (mPageContainer != null) {
            mPageContainer.setTextTagData(tagData);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        if (mPageContainer != null) {
            mPageContainer.setStrokeWidth(strokeWidth);
        }
    }

    public void resetSuppMatrix() {
        if (mPageContainer != null) {
            mPageContainer.resetSuppMatrix();
        }
    }

    public void doneEdit(boolean save) {
        if (mPageContainer != null) {
            mPageContainer.doneEdit(save);
        }
    }

    /**
     * Null while no container exists, so callers cannot tell an unset tool from a missing
     * container.
     */
    public ShapeDrawStyle getCurrentAnnotationTool() {
        return mPageContainer != null ? mPageContainer.getAnnotationTool() : null;
    }

    public void moveLaserPointerTo(long x, long y) {
        if (mPageContainer != null) {
            mPageContainer.showLaserPointFromServer(x, y);
        }
    }

    public void clearLaserPointer() {
        if (mPageContainer != null) {
            mPageContainer.clearLaserPointFromServer();
        }
    }

    public boolean isScaled() {
        if (mPageContainer != null) {
            return mPageContainer.isScaled();
        }
        return false;
    }

    public void onLaserSelected() {
    }

    public void onLaserDeselected() {
    }

    public void addImage(String path) {
        if (mPageContainer != null) {
            mPageContainer.addImage(path);
        }
    }

    public boolean isEditing() {
        if (mPageContainer != null) {
            return mPageContainer.isEditing();
        }
        return false;
    }

    public void addSignField(int viewType) {
        if (mPageContainer != null) {
            mPageContainer.addSignField(viewType);
        }
    }

    public void startEdit() {
        if (mPageContainer != null) {
            mPageContainer.startEdit();
        }
    }

    public void selectElementById(final String eid) {
        if (mPageContainer != null) {
            mPageContainer.selectElementById(eid);
        }
    }

    public String getCurrentElementId() {
        return mPageContainer != null ? mPageContainer.getCurrentElementId() : null;
    }

    public boolean isElementSelected() {
        return mPageContainer != null ? mPageContainer.isElementSelected() : false;
    }

    /**
     * Kept in the field so onCreate and onCreateView can use it later; if the container already
     * exists it is updated at once.
     */
    public void setPageControl(IPageControl pageControl) {
        Objects.toString(pageControl);
        this.pageControl = pageControl;
        if (mPageContainer != null) {
            mPageContainer.setPageControl(pageControl);
        }
    }

    public void setPrimary(boolean primary) {
        if (mPageContainer != null) {
            mPageContainer.setPrimary(primary);
        }
    }

    public boolean isWebPage() {
        return mPageContainer instanceof WebPageContainer;
    }

    public boolean isLocationPage() {
        return mPageContainer instanceof AbsLocationPageContainer;
    }

    public void onSignatureSaved(String path) {
        if (mPageContainer != null) {
            mPageContainer.onSignatureSaved(path);
        }
    }

    public void onAudioBubbleSaved(BubbleTagData data) {
        if (mPageContainer != null) {
            mPageContainer.onAudioBubbleSaved(data);
        }
    }

    public void startSign(boolean fromBinderPage) {
        if (mPageContainer != null) {
            mPageContainer.startSign(fromBinderPage);
        }
    }

    public void doneSign() {
        if (mPageContainer != null) {
            mPageContainer.doneSign();
        }
    }

    public void doneEditText() {
        if (mPageContainer != null) {
            mPageContainer.doneEditText();
        }
    }

    public void startAssignFields() {
        if (mPageContainer != null) {
            mPageContainer.startAssignFields();
        }
    }

    public void doneAssignFields() {
        if (mPageContainer != null) {
            mPageContainer.doneAssignFields();
        }
    }

    public void showOriginalImage() {
        if (mPageContainer != null) {
            mPageContainer.showOriginalImage();
        }
    }

    public boolean isInCenter(int x, int y) {
        return false;
    }

    public void startPreviewBeforeSign() {
        if (mPageContainer != null) {
            mPageContainer.startBeforeSign();
        }
    }

    public void donePreviewBeforeSign() {
        if (mPageContainer != null) {
            mPageContainer.doneBeforeSign();
        }
    }

    public void getLocationOnScreen(int[] location) {
        if (mPageContainer != null) {
            mPageContainer.getLocationOnScreen(location);
        }
    }

    /**
     * Dimming sets the container to half opacity (0.5), and undimming restores full opacity (1.0).
     */
    public void dimBackground(boolean dim) {
        if (mPageContainer != null) {
            mPageContainer.setAlpha(dim ? 0.5f : 1.0f);
        }
    }

    public void notifyFileUpdated(BinderFile file) {
        if (mPageContainer != null) {
            mPageContainer.notifyFileUpdated(file);
        }
    }

    public void showValidatingPassword(BinderFile file) {
        if (mPageContainer != null) {
            mPageContainer.setValidatingPassword(file);
        }
    }

    public void doneSelectedElement(Interactor.Callback<Void> callback) {
        if (mPageContainer != null) {
            mPageContainer.doneSelectedElement(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Arguments are expected to come from newInstance; a fragment built any other way has no
        // arguments and getArguments returns null here.
        Parcelable obj = args.getParcelable(ARGS_KEY_ENTITY);
        if (obj instanceof CoreFileVO) {
            entity = new BinderFile();
            entity.setId(((CoreFileVO) obj).getId());
            entity.setObjectId(((CoreFileVO) obj).getObjectId());
        } else if (obj instanceof CorePageVO) {
            entity = new BinderPage();
            entity.setId(((CorePageVO) obj).getId());
            entity.setObjectId(((CorePageVO) obj).getObjectId());
        }

        // setPageControl must run before this point; a control set later never creates the
        // presenter for this fragment.
        if (pageControl != null && pageControl.isAttachmentViewMode()) {
            profilePresenter = new PageProfilePresenterImpl();
            profilePresenter.initialize(entity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getContext();
        final RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Type 1 is the fallback when the entity is null or a file has no first page.
        int pageType = 1;
        if (entity instanceof BinderPage) {
            pageType = ((BinderPage) entity).getType();
        } else if (entity instanceof BinderFile) {
            BinderPage page = ((BinderFile) entity).getFirstPage();
            if (page != null) {
                pageType = page.getType();
            }
        }

        mPageContainer = getPageContainer(pageType);
        // With no container the empty layout is returned, and every forwarding method stays a
        // no-op for this fragment.
        if (mPageContainer == null) {
            return rlContainer;
        }
        mPageContainer.setPageControl(pageControl);
        // Gives the container the entity as its view tag.
        mPageContainer.setTag(entity);
        rlContainer.addView(mPageContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return rlContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is cleaned up only here, whereas onDestroyView merely detaches the view,
        // so it survives view recreation and onViewCreated reattaches it.
        if (profilePresenter != null) {
            profilePresenter.cleanup();
            profilePresenter = null;
        }

        if (mPageContainer != null) {
            mPageContainer.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (profilePresenter != null) {
            profilePresenter.onViewDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mPageContainer != null) {
            mPageContainer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPageContainer != null) {
            mPageContainer.onResume();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPageContainer != null) {
            // Runs after onCreateView has built the container, and passes the saved state on to
            // it.
            mPageContainer.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (profilePresenter != null) {
            // Attaching the view also starts the presenter's flow fetch, so each recreated view
            // fetches the flow again.
            profilePresenter.onViewCreate(this);
        }
    }

    @Override
    public void notifyActivitiesCreated(List<BinderFeed> activities) {
        // All three activity notifications ignore the list and only mark the page control's page
        // set invalid.
        if (pageControl != null) {
            pageControl.notifyPageSetInvalid();
        }
    }

    @Override
    public void notifyActivitiesUpdated(List<BinderFeed> activities) {
        if (pageControl != null) {
            pageControl.notifyPageSetInvalid();
        }
    }

    @Override
    public void notifyActivitiesDeleted(List<BinderFeed> activities) {
        if (pageControl != null) {
            pageControl.notifyPageSetInvalid();
        }
    }
}
