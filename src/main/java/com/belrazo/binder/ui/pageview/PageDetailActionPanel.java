/*
 * Extends the page detail panel with buttons for comments, bookmarks, clips, signing and
 * pagination, and turns their clicks into OnActionPanelListener calls. Views are looked up once in
 * onFinishInflate. The sign panel and camera view come from view stubs, which are inflated on
 * first use and reused after that. Clip and camera state lives in a PageClipController; these
 * methods set its flags and then call its updateControls. Which sign buttons show, and what the
 * cancel and confirm buttons report, both depend on the sign stage read from AnnotationDataMgr.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.PageClipController;
import com.belrazo.binder.internal.PageDetailPanel;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.pageview.widget.PaginationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.AnimationHelper;
import com.belrazo.util.Log;

public class PageDetailActionPanel extends PageDetailPanel {
    /**
     * Sign stage 0 is the only stage in which showPaginationView refuses to act while the main
     * toolbar is hidden.
     */
    public static final int INITIAL_SIGN_STAGE = 0;

    public BrandingStateImageView recordButton;
    public OnRecordStatusListener recordStatusListener;

    /**
     * The camera container and its minimize button stay null until startFullscreenCamera first
     * inflates the camera stub.
     */
    public ViewGroup cameraContainer;
    public ImageButton minimizeCameraButton;

    public BrandingStateImageView bookmarkButton;

    public ImageButton moreButton2;
    public ImageView commentsButton;

    /**
     * Holds clip and camera state. It is created in onFinishInflate, so every method that reaches
     * it needs inflation to have finished.
     */
    public PageClipController clipCameraController;

    public TextView commentsCountView;
    public View commentsContainer;

    /**
     * The sign navigation buttons, the sign action bar and the sign panel view stay null until
     * showSignPanel inflates signPanelStub. A non-null signActionBar is what
     * shouldHideSecondaryPanel reports.
     */
    public Button prevSignButton;
    public Button nextSignButton;
    public ImageButton prevPageButton;
    public ImageButton nextPageButton;
    public ViewStub signPanelStub;
    public PaginationView paginationView;
    public SignActionBarView signActionBar;
    public ImageView signButton;
    public View signPanelView;
    /** Set while the clip panel (the main toolbar's child 1) is showing, from showClipActionPanel until the clip stops. */
    public boolean clipPanelShown;

    public PageDetailActionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PageDetailActionPanel(Context context) {
        super(context);
    }

    public PageDetailActionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the child views once. The record, bookmark, more, sign and pagination views are
     * dereferenced without a check, so the layout must contain them. The comments button, badge
     * and container are optional. The badge background is tinted with the branding colour filter.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The record button is shown at inflation; showClipActionPanel hides it while the clip
        // panel is up.
        recordButton = (BrandingStateImageView) super.findViewById(R.IdResources.page_record);
        recordButton.setOnClickListener(this);
        recordButton.setVisibility(View.VISIBLE);

        clipCameraController = new PageClipController(this, this);

        commentsButton = (ImageView) super.findViewById(R.IdResources.page_comments);
        if (commentsButton != null) {
            commentsButton.setOnClickListener(this);
        }
        commentsCountView = (TextView) super.findViewById(R.IdResources.tv_comments_count);
        if (commentsCountView != null) {
            commentsCountView.getBackground().setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        commentsContainer = super.findViewById(R.IdResources.comments_container);

        bookmarkButton = (BrandingStateImageView) super.findViewById(R.IdResources.iv_flow_book_mark);
        bookmarkButton.setOnClickListener(this);

        moreButton2 = (ImageButton) super.findViewById(R.IdResources.page_more);
        moreButton2.setOnClickListener(this);

        signButton = (ImageView) super.findViewById(R.IdResources.page_sign);
        signButton.setOnClickListener(this);

        signPanelStub = (ViewStub) findViewById(R.IdResources.stub_sign_panel);

        paginationView = (PaginationView) findViewById(R.IdResources.pagination_view);
        paginationView.setVisibility(View.VISIBLE);
        paginationView.setOnClickListener(this);
    }

    /**
     * Routes each known view id to one listener call; unknown ids go to the base panel. The sign
     * bar's left and right text buttons report different calls by sign stage. Stage 1 gives
     * assign-field cancel or done, stage 2 gives sign cancel or confirm, stage 3 gives
     * before-close or before-confirm, and stage 4 gives assign-field cancel or sign confirm. Any
     * other stage, including 0, does nothing.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.IdResources.page_comments) {
            // Animates the thumbnails panel out by its own height before the comments listener is
            // told.
            if (thumbnailsPanel != null) {
                int height = thumbnailsPanel.getHeight();
                AnimationHelper.translateY(thumbnailsPanel, height, View.GONE);
            }
            if (eventListener != null) {
                eventListener.onPageCommentsClick(v);
            }
        } else if (id == R.IdResources.page_record) {
            handler.removeMessages(1);
            if (eventListener != null) {
                eventListener.onClipClick();
            }
        } else if (id == R.IdResources.page_more || id == R.IdResources.btn_right_image) {
            if (eventListener != null) {
                eventListener.onPageMoreClick(v);
            }
        } else if (id == R.IdResources.more_todo) {
            if (eventListener != null) {
                eventListener.onPageTodoClick(v);
            }
        }else if (id == R.IdResources.more_delete) {
            if (eventListener != null) {
                eventListener.onPageDeleteClick(v);
            }
        } else if (id == R.IdResources.page_sign) {
            if (eventListener != null) {
                eventListener.onSignButtonPressed();
            }
        } else if (id == R.IdResources.btn_left_text) {
            // cancel
            switch (AnnotationDataMgr.getInstance().getSignStage()) {
                case 2:
                    if (eventListener != null) {
                        eventListener.onSignCancel();
                    }
                    break;
                case 1:
                case 4:
                    if (eventListener != null) {
                        eventListener.onAssignFieldCancel();
                    }
                    break;
                case 3:
                    // close
                    if (eventListener != null) {
                        eventListener.onBeforeSignClose();
                    }
                    break;
            }
        } else if (id == R.IdResources.btn_right_text) {
            switch (AnnotationDataMgr.getInstance().getSignStage()) {
                case 2:
                case 4:
                    if (eventListener != null) {
                        eventListener.onSignConfirm();
                    }
                    break;
                case 1:
                    if (eventListener != null) {
                        eventListener.onAssignFieldDone();
                    }
                    break;
                case 3:
                    // sign
                    if (eventListener != null) {
                        eventListener.onBeforeSignConfirm();
                    }
                    break;
            }
        } else if (id == R.IdResources.iv_prev_page) {
            if (eventListener != null) {
                eventListener.onPrevPage();
            }
        } else if (id == R.IdResources.iv_next_page) {
            if (eventListener != null) {
                eventListener.onNextPage();
            }
        } else if (id == R.IdResources.btn_prev_sign) {
            if (eventListener != null) {
                eventListener.onPrevSign();
            }
        } else if (id == R.IdResources.btn_next_sign) {
            if (eventListener != null) {
                eventListener.onNextSign();
            }
        } else if (id == R.IdResources.pagination_view) {
            if (eventListener != null) {
                eventListener.onPageGroupOpen();
            }
        } else if (id == R.IdResources.iv_flow_book_mark) {
            // Toggles first, then reports the new state: an inactive button becomes activated and
            // onBookmark(true) is sent.
            v.setActivated(!v.isActivated());
            if (eventListener != null) {
                eventListener.onBookmark(v.isActivated());
            }
        } else if (id == R.IdResources.tv_signed_title) {
            if (eventListener != null) {
                eventListener.onTitleBarClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * True once showSignPanel has inflated the sign action bar; this class assigns the field
     * nowhere else.
     */
    @Override
    public final boolean shouldHideSecondaryPanel() {
        return (signActionBar != null);
    }

    /**
     * Acts only when the listener says pagination is enabled. The pagination view then follows the
     * main toolbar's visibility, except that it stays visible once the sign panel has been
     * inflated.
     */
    @Override
    public final void onMainToolbarVisibilityChanged() {
        if (paginationView != null && eventListener != null && eventListener.isPaginationEnabled()) {
            paginationView.setVisibility(signPanelView != null ? VISIBLE : mainToolbar.getVisibility());
        }
    }

    /**
     * Sets the annotation and laser pointer buttons and mirrors them into the clip controller. The
     * laser pointer shows only when pageAnnotationVisible is true and stateFlag is false. It is
     * unchecked whenever pageAnnotationVisible is false.
     */
    public final void showPageAnnotationButton(boolean enabled /* true to enable annotation button */,
                                               boolean pageAnnotationVisible /* true to show laser pointer button */) {
        Log.d("PageDetailActionPanel", "showPageAnnotationButton, {}, {}", enabled, pageAnnotationVisible);

        // The icon is chosen only when a listener exists to ask whether the page is a web note.
        if (annotationButton != null) {
            if (eventListener != null) {
                if (eventListener.isWebNote()) {
                    annotationButton.setImageResource(R.drawable.note_edit);
                } else {
                    annotationButton.setImageResource(R.drawable.page_annotation);
                }
            }
            annotationButton.setEnabled(enabled);
        }

        if(laserPointCheckBox != null) {
            laserPointCheckBox.setVisibility(pageAnnotationVisible && !stateFlag ? VISIBLE : GONE);
            if(!pageAnnotationVisible) {
                laserPointCheckBox.setChecked(false);
            }
        }

        PageClipController controller = clipCameraController;
        // Web notes never allow clip annotation: enabled=true on a web note gives
        // annotationAllowed=false. Without a listener, enabled alone decides.
        boolean annotationEnabled = enabled && (eventListener == null || !eventListener.isWebNote());
        controller.annotationAllowed = annotationEnabled;
        controller.optionToggleAllowed = pageAnnotationVisible;
        PageDetailActionPanel panel = controller.panel;
        // The clip controller's buttons are touched only while the clip panel is shown and
        // stateFlag is false; otherwise only the stored flags change.
        if (panel.clipPanelShown && !panel.stateFlag) {
            // buttons stay hidden while the fullscreen camera is open
            controller.annotationButton.setVisibility(annotationEnabled
                    && (!controller.cameraOpened || !controller.fullscreenCamera) ? VISIBLE : GONE);
            controller.panel.laserPointCheckBox.setVisibility(controller.optionToggleAllowed
                    && (!controller.cameraOpened || !controller.fullscreenCamera) ? VISIBLE : GONE);
        }
    }

    /**
     * Switches the main toolbar's flipper to its clip child and prepares the clip controller.
     * select=true means file mode, which also makes the camera not minimizable, so
     * startFullscreenCamera will hide the minimize button. The video toggle is clicked only when
     * video clips are supported.
     */
    public final void showClipActionPanel(boolean select) {
        Log.d("PageDetailActionPanel", "showClipActionPanel...");

        if (commentsContainer != null) {
            commentsContainer.setVisibility(View.GONE);
        }
        if (mainToolbar != null) {
            ((ViewFlipper) mainToolbar).setDisplayedChild(1);
            mainToolbar.setVisibility(View.VISIBLE);
        }
        if (moreButton2 != null) {
            moreButton2.setVisibility(GONE);
        }

        PageClipController controller = clipCameraController;
        Log.d("PageDetailActionPanel", "onClipPrepared");
        controller.fileMode = select;
        controller.cameraMinimizable = !select;
        controller.updateControls();
        if (controller.videoSupported) {
            controller.videoToggle.performClick();
        }
        PageDetailActionPanel panel = controller.panel;
        if (panel.recordButton != null) {
            panel.recordButton.setVisibility(View.GONE);
        }
        // From here on, showPageAnnotationButton also updates the clip controller's buttons.
        panel.clipPanelShown = true;
        controller.durationText.setVisibility(View.VISIBLE);
        controller.durationText.setText(AndroidUtils.formatClipTime(0L, 0L, 0L));
        controller.panel.handler.removeMessages(1);
        controller.panel.showMainPanel();
    }

    public final void showCommentsPanel(boolean show) {
        if (commentsContainer != null) {
            commentsContainer.setVisibility(View.VISIBLE);
            commentsButton.setEnabled(show);
        }
    }

    public final void setRecordButtonEnabled(boolean enabled) {
        if (recordButton != null) {
            recordButton.setEnabled(enabled);
        }
    }

    /**
     * While the main toolbar is hidden, the call is ignored with a warning in sign stage 0 but
     * still applies in any other stage.
     */
    public final void showPaginationView(boolean show) {
        if (mainToolbar.getVisibility() != View.VISIBLE) {
            if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
                Log.w("PageDetailActionPanel", "showPaginationView: main toolbar is not visible");
                return;
            }
        }
        if (paginationView != null) {
            paginationView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRecordStatusListener(OnRecordStatusListener l) {
        this.recordStatusListener = l;
    }

    /**
     * showClipActionPanel reads videoSupported to decide whether to click the video toggle.
     */
    public void setVideoClipEnabled(boolean enabled) {
        clipCameraController.videoSupported = enabled;
        clipCameraController.updateControls();
    }

    /**
     * Only stores the flag; unlike setVideoClipEnabled, it does not refresh the controls.
     */
    public void setFloatingCameraEnabled(boolean enabled) {
        clipCameraController.floatingCameraEnabled = enabled;
    }

    public void setBookmarkEnabled(boolean enabled) {
        if (bookmarkButton != null) {
            bookmarkButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Hides the title bar with the file's breadcrumb (the sign flow shows its own title). */
    public void hideBreadcrumb() {
        if (titlePanel != null) {
            titlePanel.setVisibility(View.GONE);
        }
    }

    public void dismissPopups() {
        if (strokeSizePopup != null && strokeSizePopup.isShowing()) {
            strokeSizePopup.dismiss();
        }
    }

    /** Closes an open sub tool (the colour swatches or the stroke size popup), leaving the tool tray. */
    public void closeSubTools() {
        dismissPopups();
        if (colorGroup != null) {
            colorGroup.setVisibility(View.GONE);
        }
    }

    public View getSignButton() {
        return signButton;
    }

    public CameraView getCameraView() {
        return clipCameraController.cameraView;
    }

    /**
     * Returns null until the sign panel has been inflated.
     */
    public String getNextSignButtonText() {
        if (nextSignButton != null) {
            return nextSignButton.getText().toString();
        }
        return null;
    }

    public void setTitle(String title) {
        if (signActionBar != null) {
            signActionBar.setTitle(title);
        }
    }

    /**
     * Blanks the plain title before setting the sign title. Both steps need the inflated sign bar;
     * otherwise nothing happens.
     */
    public void setSignTitle(String signTitle) {
        if (signActionBar != null) {
            signActionBar.setTitle("");
            signActionBar.setSignTitle(signTitle);
        }
    }

    public void setSignTitleClickListener(View.OnClickListener clickListener) {
        if (signActionBar != null) {
            signActionBar.setSignTitleOnClickListener(clickListener);
        }
    }

    /**
     * togglePanel flips the panel, so the visibility check keeps this call from showing a hidden
     * toolbar.
     */
    public final void hideMainToolbarIfShown() {
        if (primaryPanel.getVisibility() == View.VISIBLE) {
            togglePanel();
        }
    }

    /**
     * Keeps the sign bar's bookmark and the toolbar bookmark button in the same state; the sign
     * bar is updated only once it is inflated.
     */
    public void setBookmarkActivated(boolean activated) {
        if(signActionBar != null) {
            signActionBar.setBookmarkActivated(activated);
        }
        if(bookmarkButton != null) {
            bookmarkButton.setActivated(activated);
        }
    }

    /**
     * Zero hides and blanks the badge. Counts from 1 to 99 show the number, so 7 shows "7".
     * Anything above 99, such as 150, shows "...".
     */
    public void setCommentsCount(int count) {
        if (commentsCountView == null) {
            return;
        }

        if (count == 0) {
            commentsCountView.setText("");
            commentsCountView.setVisibility(GONE);
        } else {
            commentsCountView.setVisibility(VISIBLE);
            if (count > 99) {
                commentsCountView.setText("...");
            } else {
                commentsCountView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Needs showSignPanel to have run, since these buttons are found only in the inflated sign
     * panel.
     */
    public final void setSignNavButtonsVisible(boolean enabled) {
        prevSignButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        nextSignButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the sign title container and the bookmark button together.
     */
    public final void setSignChromeVisible(boolean visible) {
        if (signActionBar != null) {
            View signChrome = signActionBar.signTitleContainer;
            if (signChrome != null) {
                signChrome.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        if (bookmarkButton != null) {
            bookmarkButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The stub is inflated only the first time, because a ViewStub can be inflated once; later
     * calls reuse signPanelView. The first inflation sets Cancel and a plain Done, and the stage
     * switch then relabels the bar. Stage 1 and stages 2 and 4 give Cancel and a bold Finish.
     * Stage 3 gives Close and a plain SIGN. Only stage 2 shows the previous and next sign buttons.
     * Any other stage keeps the labels the bar already had.
     */
    public final void showSignPanel() {
        if (signPanelView == null) {
            signPanelView = signPanelStub.inflate();
            signActionBar = (SignActionBarView) signPanelView.findViewById(R.IdResources.actionbar_view);
            signActionBar.setOnClickListener(this);
            signActionBar.setLeftText(R.string.Cancel);
            signActionBar.signing = true;
            signActionBar.signed = false;
            signActionBar.rightTextButton.setTypeface(null, Typeface.NORMAL);
            signActionBar.rightTextButton.setText(R.string.Done);
            signActionBar.rightTextButton.setTag(null);
            signActionBar.rightTextButton.setVisibility(View.VISIBLE);
            signActionBar.rightImageButton.setVisibility(View.GONE);
            prevPageButton = (ImageButton) signPanelView.findViewById(R.IdResources.iv_prev_page);
            nextPageButton = (ImageButton) signPanelView.findViewById(R.IdResources.iv_next_page);
            prevSignButton = (Button) signPanelView.findViewById(R.IdResources.btn_prev_sign);
            nextSignButton = (Button) signPanelView.findViewById(R.IdResources.btn_next_sign);
            // Page and sign navigation clicks come back to onClick, which forwards them as
            // onPrevPage, onNextPage, onPrevSign and onNextSign.
            prevPageButton.setOnClickListener(this);
            nextPageButton.setOnClickListener(this);
            prevSignButton.setOnClickListener(this);
            nextSignButton.setOnClickListener(this);
        }
        signPanelView.setVisibility(View.VISIBLE);

        if (secondaryPanel1 != null) {
            secondaryPanel1.setVisibility(View.GONE);
        }
        switch (AnnotationDataMgr.getInstance().getSignStage()) {
            case 1:
                signActionBar.setLeftText(R.string.Cancel);
                signActionBar.signing = true;
                signActionBar.signed = false;
                signActionBar.rightTextButton.setTypeface(null, Typeface.BOLD);
                signActionBar.rightTextButton.setText(R.string.Finish);
                signActionBar.rightTextButton.setTag(null);
                signActionBar.rightTextButton.setVisibility(View.VISIBLE);
                signActionBar.rightImageButton.setVisibility(View.GONE);
                prevSignButton.setVisibility(View.VISIBLE);
                nextSignButton.setVisibility(View.VISIBLE);
                setSignNavButtonsVisible(false);
                setSignChromeVisible(false);
                break;
            case 3:
                signActionBar.setLeftText(R.string.Close);
                signActionBar.signing = true;
                signActionBar.signed = false;
                signActionBar.rightTextButton.setTypeface(null, Typeface.NORMAL);
                signActionBar.rightTextButton.setText(R.string.SIGN);
                signActionBar.rightTextButton.setTag(null);
                signActionBar.rightTextButton.setVisibility(View.VISIBLE);
                signActionBar.rightImageButton.setVisibility(View.GONE);
                signActionBar.signTitleContainer.setVisibility(View.GONE);
                setSignNavButtonsVisible(false);
                break;
            case 2:
            case 4:
                signActionBar.setLeftText(R.string.Cancel);
                signActionBar.signing = true;
                signActionBar.signed = false;
                signActionBar.rightTextButton.setTypeface(null, Typeface.BOLD);
                signActionBar.rightTextButton.setText(R.string.Finish);
                signActionBar.rightTextButton.setTag(null);
                signActionBar.rightTextButton.setVisibility(View.VISIBLE);
                signActionBar.rightImageButton.setVisibility(View.GONE);
                signActionBar.signTitleContainer.setVisibility(View.GONE);
                // Stages 2 and 4 share the bar setup and differ only in whether the sign
                // navigation buttons show.
                if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                    setSignNavButtonsVisible(true);
                } else {
                    setSignNavButtonsVisible(false);
                }
                setSignChromeVisible(false);
                break;
        }
    }

    /**
     * Needs the sign action bar to exist, since signActionBar is used unchecked. More mode swaps
     * the right text button for a more image button and flips signing and signed, so later calls
     * toggle the image button. In either mode, the title container and bookmark show only when the
     * enable_bookmark flag is on.
     */
    public final void setSignMoreMode(boolean moreMode) {
        SignActionBarView actionBarView = signActionBar;
        if (moreMode) {
            actionBarView.signing = false;
            actionBarView.signed = true;
            actionBarView.rightImageButton.setImageResource(R.drawable.ic_more);
            actionBarView.rightImageButton.setVisibility(View.VISIBLE);
            actionBarView.rightTextButton.setVisibility(View.GONE);
            setSignChromeVisible(Flaggr.getInstance().isEnabled(R.bool.enable_bookmark));
        } else {
            // Leaving more mode hides whichever right button the flags point to, without flipping
            // the flags back.
            if (actionBarView.signing) {
                actionBarView.rightTextButton.setVisibility(View.GONE);
            }
            if (actionBarView.signed) {
                actionBarView.rightImageButton.setVisibility(View.GONE);
            }
            setSignChromeVisible(Flaggr.getInstance().isEnabled(R.bool.enable_bookmark));
        }
    }

    public void setNextSignButtonText(int resId) {
        if (nextSignButton != null) {
            nextSignButton.setText(resId);
        }
    }

    /**
     * fMode=true shows the right button that signing or signed selects and sets the text button's
     * enabled state and colour; fMode=false hides that button. Disabled text uses the mxCommon5
     * colour. Enabled text uses the nav foreground colour when nav customisation is on, and the
     * branding colour otherwise. Does nothing before the sign bar exists.
     */
    public final void updateSignActionBar(boolean fMode, boolean enabled) {
        SignActionBarView actionBarView = signActionBar;
        if (fMode) {
            if(actionBarView != null) {
                if (actionBarView.signing) {
                    actionBarView.rightTextButton.setVisibility(View.VISIBLE);
                }
                if (actionBarView.signed) {
                    actionBarView.rightImageButton.setVisibility(View.VISIBLE);
                }

                actionBarView.rightTextButton.setEnabled(enabled);
                if (!enabled) {
                    actionBarView.rightTextButton.setTextColor(actionBarView.getContext().getColor(R.color.mxCommon5));
                } else {
                    if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
                        actionBarView.rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
                    } else {
                        actionBarView.rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
                    }
                }
            }
            return;
        }

        if (actionBarView != null) {
            if (actionBarView.signing) {
                actionBarView.rightTextButton.setVisibility(View.GONE);
            }
            if (actionBarView.signed) {
                actionBarView.rightImageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the camera, then detaches the camera view and minimize button from their container but
     * keeps the references. startFullscreenCamera can then add them back instead of inflating
     * again. Marks the camera closed before refreshing the controls.
     */
    public final void stopFullscreenCamera() {
        PageClipController controller = clipCameraController;
        CameraView cameraView = controller.cameraView;
        if (cameraView != null) {
            cameraView.stop();
            if (controller.cameraView != null && controller.cameraView.getParent() != null) {
                Log.i("PageDetailActionPanel", "stopFullscreenCamera: hide camera view");
                controller.panel.cameraContainer.removeView(controller.cameraView);
                PageDetailActionPanel panel = controller.panel;
                panel.cameraContainer.removeView(panel.minimizeCameraButton);
                controller.panel.cameraContainer.setVisibility(View.GONE);
            }
        }
        Log.d("PageDetailActionPanel", "onCameraStopped, isFullscreen={}", true);
        controller.cameraOpened = false;
        controller.updateControls();
    }

    /**
     * Inflates the camera stub only on first use and re-attaches the view and minimize button if a
     * stop detached them. It then sets the facing and starts the camera only when it is not
     * already open, so repeated calls do not start it twice.
     */
    public final void startFullscreenCamera(int facing) {
        PageClipController controller = clipCameraController;
        Log.i("PageDetailActionPanel", "startFullscreenCamera: facing={}", facing);
        if (controller.cameraView == null) {
            Log.i("PageDetailActionPanel", "startFullscreenCamera: initialize camera view.");
            controller.panel.cameraContainer = (ViewGroup) controller.cameraViewStub.inflate();
            controller.cameraView = (CameraView) controller.panel.cameraContainer.findViewById(R.IdResources.camera);
            PageDetailActionPanel panel = controller.panel;
            panel.minimizeCameraButton = (ImageButton) panel.cameraContainer.findViewById(R.IdResources.btn_min_camera);
            controller.panel.minimizeCameraButton.setOnClickListener(controller);
        }
        ViewParent parent = controller.cameraView.getParent();
        if (parent == null) {
            Log.i("PageDetailActionPanel", "startFullscreenCamera: show camera view");
            controller.panel.cameraContainer.addView(controller.cameraView);
            PageDetailActionPanel panel = controller.panel;
            panel.cameraContainer.addView(panel.minimizeCameraButton);
            controller.panel.cameraContainer.setVisibility(View.VISIBLE);
        }
        // In file mode, set by showClipActionPanel(true), cameraMinimizable is false and the
        // minimize button is hidden.
        controller.panel.minimizeCameraButton.setVisibility(!controller.cameraMinimizable ? View.GONE : View.VISIBLE);
        controller.cameraView.setFacing(facing);
        if (!controller.cameraView.isCameraOpened()) {
            controller.cameraView.start();
        }
        Log.d("PageDetailActionPanel", "onCameraStarted, isFullscreen={}", true);
        // Both flags feed updateControls and the fullscreen test in showPageAnnotationButton.
        controller.cameraOpened = true;
        controller.fullscreenCamera = true;
        controller.updateControls();
    }
}
