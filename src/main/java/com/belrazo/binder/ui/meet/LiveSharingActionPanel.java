/*
 * Action panel for live sharing, built on PageDetailPanel. After inflation it wires snap and
 * delete buttons to their click listeners and registers MeetActionPanelListener for panel events.
 * updateAnnotationButtons sets the annotation button and laser checkbox from two availability
 * flags plus the inherited lock flag. Meeting-level actions go to the
 * OnMeetActionPanelEventListener stored in actionEventListener.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.PageDetailPanel;
import com.belrazo.binder.internal.PageDeleteClickListener;
import com.belrazo.binder.internal.PageSnapClickListener;

public class LiveSharingActionPanel extends PageDetailPanel {

    public static final int DEFAULT_FLAGS;

    public ImageView snapButton;
    public ImageView deleteButton;

    public OnMeetActionPanelEventListener actionEventListener;
    /**
     * Created with a reference to this panel, then passed as the base class's action-panel
     * listener in onFinishInflate.
     */
    public final MeetActionPanelListener panelEventListener = new MeetActionPanelListener(this);

    static {
        DEFAULT_FLAGS = 0;
    }


    public LiveSharingActionPanel(Context context) {
        super(context);
    }

    @Override
    public final void onFinishInflate() {
        // Set before super.onFinishInflate runs, so the listener is already in place during the
        // base class's own inflation steps.
        setOnActionPanelEventListener(panelEventListener);
        super.findViewById(R.IdResources.MX_PageDetail_Secondary1);
        super.onFinishInflate();
        // Both buttons must exist in the inflated layout; a null lookup here throws when the click
        // listener is attached.
        snapButton = (ImageView) super.findViewById(R.IdResources.page_snap);
        snapButton.setOnClickListener(new PageSnapClickListener(this));
        deleteButton = (ImageView) super.findViewById(R.IdResources.detail_page_delete);
        deleteButton.setOnClickListener(new PageDeleteClickListener(this));
    }

    /**
     * When annotation is allowed, an open annotation panel is closed and the button shown;
     * otherwise the button is hidden. The laser box is hidden while locked (the panel's stateFlag). It is unchecked only
     * when the laser is unavailable, so it stays checked while hidden by the lock.
     */
    public final void updateAnnotationButtons(boolean hasAnnotation, boolean hasShowLaserPoint) {
        if (annotationButton != null) {
            // The icon is reset to meet_annotation only when the inherited eventListener is set.
            if (eventListener != null) {
                annotationButton.setImageResource(R.drawable.meet_annotation);
            }
            if (hasAnnotation) {
                if (annotationActive) {
                    hideAnnotationPanel();
                }
                annotationButton.setVisibility(View.VISIBLE);
            } else {
                annotationButton.setVisibility(View.GONE);
            }
        }
        if (laserPointCheckBox != null) {
            // For example, laser available with stateFlag true gives GONE and keeps the checked
            // state. Laser unavailable gives GONE and unchecked.
            laserPointCheckBox.setVisibility(hasShowLaserPoint && !stateFlag ? View.VISIBLE : View.GONE);
            if(!hasShowLaserPoint) {
                laserPointCheckBox.setChecked(false);
            }
        }
    }


    /**
     * Stores only the meeting listener; panelEventListener stays registered with the base class.
     */
    public void setOnActionEventListener(OnMeetActionPanelEventListener eventListener)
    {
        this.actionEventListener = eventListener;
    }


    /**
     * Meeting-side handler for panel actions: snap, delete, tool choice, done, color, stroke size,
     * laser, undo and redo, more and color buttons. It also receives annotation start, stop, click
     * and tool-visibility changes, plus web-page edit start.
     */
    public interface OnMeetActionPanelEventListener {
        boolean isWebNotePage();
        void onSnapButtonClicked(View button);
        void onDeleteButtonClicked(View button);
        void onToolSelectedClicked(View button);
        void onDoneButtonClicked(View button);
        void onColorPicked(int color);
        void onLaserPointerClicked(View button, boolean isLaserMode);
        void onStrokeSizeChanged(int size, int toolMode);
        void onStrokeSizeWindowClosed();
        void onUndoButtonClicked(View button);
        void onRedoButtonClicked(View button);
        void onAnnotationStarted(int shapeType);
        void onAnnotationStopped();
        void onMoreButtonClicked(View button);
        void onColorSelectButtonClicked(View button);
        void onAnnotationClicked();
        void onAnnotationToolSelected(int shapeType);
        void onAnnotationToolsShow(boolean isShow);
        void onWebPageEditStarted();
    }

    public LiveSharingActionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSharingActionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
