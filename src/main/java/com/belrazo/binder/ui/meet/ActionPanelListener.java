/*
 * Routes live-sharing action-panel events to the active annotation target. When a file is being
 * presented, its tool provider gets the events; otherwise they go to the screen-share annotator,
 * and undo/redo fall back to the shared UndoRedoManager. Handlers read and write state on the
 * owning fragment: annotationStarted, wideMargins, videoFrame, actionPanel and eventListener.
 * Because of this shared state, the video frame layout depends on which of the tools-shown and
 * annotation-started events arrives first. Several callbacks only log.
 */
package com.belrazo.binder.ui.meet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AnnotationToolsFragment;
import com.belrazo.binder.internal.DeleteCurrentPageListener;
import com.belrazo.binder.internal.WebNoteDownloadCallback;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;
import com.belrazo.meetsdk.screenshare.IMxScreenShareAnnotator;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

/**
 * Every handler works through the fragment passed in, so the listener is tied to the fragment that
 * created it.
 */
public final class ActionPanelListener implements LiveSharingActionPanel.OnMeetActionPanelEventListener {
    public final AbsLiveSharingFragment fragment;

    public ActionPanelListener(AbsLiveSharingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToolSelectedClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onToolSelectedClicked");
    }

    @Override
    public void onColorSelectButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onColorSelectButtonClicked");
    }

    @Override
    public void onDeleteButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onDeleteButtonClicked");
        // Nothing is deleted here. The confirm dialog passes the user's choice to a new
        // DeleteCurrentPageListener.
        MXAlertDialog.showConfirmDialog(fragment.getContext(), null, fragment.getString(R.string.Do_you_want_to_delete_the_current_page), R.string.Delete, new DeleteCurrentPageListener());
    }

    @Override
    public void onSnapButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onSnapButtonClicked");
        // If no event listener is attached, the snap click is dropped after logging.
        if (fragment.eventListener != null) {
            fragment.eventListener.onSnapClick();
        }
    }

    @Override
    public void onMoreButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onMoreButtonClicked");
        Bundle b = new Bundle();
        // The annotation config is added only when both the session controller and its config
        // exist. Otherwise the tools screen opens with an empty bundle and no
        // extra_annotation_config entry.
        MeetSessionControllerImpl controller = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (controller != null && controller.getMeetSessionConfig() != null) {
            b.putInt("extra_annotation_config", controller.getMeetSessionConfig().getAnnotationToolsConfig());
        }
        UIDevice.showAdaptiveUI(fragment.getActivity(), Navigator.getActivity(8), AnnotationToolsFragment.class.getName(), b);
    }

    @Override
    public void onUndoButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onUndoButtonClicked");
        // Undo goes to exactly one target: the screen-share annotator if one exists, otherwise the
        // UndoRedoManager singleton. Redo below follows the same rule.
        IMxScreenShareAnnotator annotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (annotator != null) {
            annotator.undo();
        } else {
            UndoRedoManager.getInstance().undo();
        }
    }

    @Override
    public void onRedoButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onRedoButtonClicked");
        IMxScreenShareAnnotator annotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (annotator != null) {
            annotator.redo();
        } else {
            UndoRedoManager.getInstance().redo();
        }
    }

    @Override
    public void onDoneButtonClicked(View view) {
        Log.d("AbsLiveSharingFragment", "onDoneButtonClicked");
    }

    @Override
    public void onAnnotationClicked() {
        Log.d("AbsLiveSharingFragment", "onAnnotationClicked");
    }

    @Override
    public void onAnnotationToolsShow(boolean shown) {
        // wideMargins is stored even when no annotation has started. A later onAnnotationStarted
        // then picks the matching layout; for example, tools shown first and annotation started
        // second gives the wide layout.
        fragment.wideMargins = shown;
        if (fragment.annotationStarted) {
            if (!shown) {
                fragment.layoutVideoFrameNormal();
            } else {
                fragment.layoutVideoFrameWide();
            }
        }
    }

    @Override
    public void onAnnotationStarted(int view) {
        Log.d("AbsLiveSharingFragment", "onAnnotationStarted");
        // The flag is set before the listener, layout and annotator run. SharingClickListener
        // reads it to stop toggling the action panel during annotation.
        fragment.annotationStarted = true;
        if (fragment.eventListener != null) {
            fragment.eventListener.onAnnotationStarted();
        }
        if (!fragment.wideMargins) {
            fragment.layoutVideoFrameNormal();
        } else {
            fragment.layoutVideoFrameWide();
        }
        // The screen-share annotator is started last, after the video frame layout matches the
        // current margins.
        IMxScreenShareAnnotator screenShareAnnotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (screenShareAnnotator != null) {
            screenShareAnnotator.start();
        }
    }

    @Override
    public void onAnnotationStopped() {
        Log.d("AbsLiveSharingFragment", "onAnnotationStopped");
        fragment.annotationStarted = false;
        if (fragment.eventListener != null) {
            fragment.eventListener.onAnnotationEnded();
        }

        // A file tool provider takes precedence. When one exists, its tool is set to None and any
        // screen-share annotator is not stopped.
        FilePresentingProvider hosting = LiveMeetManager.getInst().getFilePresentingProvider();
        AnnotationToolProvider previewing = hosting == null ? null : hosting.getToolProvider();
        IMxScreenShareAnnotator screenShareAnnotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (previewing != null) {
            previewing.setToolType(AnnotationToolProvider.AnnotationToolType.None);
        } else if (screenShareAnnotator != null) {
            screenShareAnnotator.stop();
        }

        // The cast requires videoFrame's layout params to be FrameLayout.LayoutParams; other
        // params throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.videoFrame.getLayoutParams();
        // The frame is pinned bottom-right, clear of the annotation bar. With buttonMargin 16 and
        // annotationRectWidth 48, the right margin is 16 and the bottom margin is 16 * 2 + 48 =
        // 80.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.setMargins(0, 0, fragment.buttonMargin, fragment.buttonMargin * 2 + AbsLiveSharingFragment.annotationRectWidth);
        fragment.videoFrame.setLayoutParams(layoutParams);
    }

    @Override
    public void onAnnotationToolSelected(int view) {
        Log.d("AbsLiveSharingFragment", "onAnnotationToolSelected id=" + view);
        // The style is looked up by the id passed in. If the id has no entry, style is null, no
        // branch matches, and type stays None.
        ShapeDrawStyle style = (ShapeDrawStyle) fragment.actionPanel.toolStyleMap.get(view);
        // Most styles map to the type of the same name. The exceptions are Points to Handwriting,
        // Rect to RoundRect and ArrowLine to Arrow.
        MxAnnotationToolProvider.MxAnnotationType type = MxAnnotationToolProvider.MxAnnotationType.None;
        if (style == ShapeDrawStyle.Points) {
            type = MxAnnotationToolProvider.MxAnnotationType.Handwriting;
        } else if (style == ShapeDrawStyle.Highlight) {
            type = MxAnnotationToolProvider.MxAnnotationType.Highlight;
        } else if (style == ShapeDrawStyle.Line) {
            type = MxAnnotationToolProvider.MxAnnotationType.Line;
        } else if (style == ShapeDrawStyle.Rect) {
            type = MxAnnotationToolProvider.MxAnnotationType.RoundRect;
        } else if (style == ShapeDrawStyle.ArrowLine) {
            type = MxAnnotationToolProvider.MxAnnotationType.Arrow;
        } else if (style == ShapeDrawStyle.Eraser) {
            type = MxAnnotationToolProvider.MxAnnotationType.Eraser;
        } else if (style == ShapeDrawStyle.LaserPointer) {
            type = MxAnnotationToolProvider.MxAnnotationType.LaserPointer;
        } else if (style == ShapeDrawStyle.Ellipse) {
            type = MxAnnotationToolProvider.MxAnnotationType.Ellipse;
        } else if (style == ShapeDrawStyle.Select) {
            type = MxAnnotationToolProvider.MxAnnotationType.Select;
        } else if (style == ShapeDrawStyle.Text) {
            type = MxAnnotationToolProvider.MxAnnotationType.Text;
        } else if (style == ShapeDrawStyle.Image) {
            type = MxAnnotationToolProvider.MxAnnotationType.Image;
        } else if (style == ShapeDrawStyle.Signature) {
            type = MxAnnotationToolProvider.MxAnnotationType.Signature;
        } else if (style == ShapeDrawStyle.AudioBubble) {
            type = MxAnnotationToolProvider.MxAnnotationType.AudioBubble;
        } else if (style == ShapeDrawStyle.VoiceTag) {
            type = MxAnnotationToolProvider.MxAnnotationType.VoiceTag;
        } else if (style == ShapeDrawStyle.UserPointer) {
            type = MxAnnotationToolProvider.MxAnnotationType.UserPointer;
        }

        FilePresentingProvider hosting = LiveMeetManager.getInst().getFilePresentingProvider();
        // The file tool provider is cast to MxAnnotationToolProvider to reach setAnnotationType.
        // If there is no file provider, the screen-share annotator gets the type instead.
        MxAnnotationToolProvider previewing = (MxAnnotationToolProvider) (hosting == null ? null : hosting.getToolProvider());
        IMxScreenShareAnnotator screenShareAnnotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (previewing != null) {
            previewing.setAnnotationType(type);
        } else if (screenShareAnnotator != null) {
            screenShareAnnotator.setType(type);
        }

        // The listener and panel are updated after the type is applied, whichever target received
        // it, and even when neither exists.
        if (fragment.eventListener != null) {
            fragment.eventListener.onAnnotationToolSelected();
        }
        if (fragment.actionPanel != null) {
            fragment.actionPanel.showSelectedToolState();
        }
    }

    @Override
    public void onColorPicked(int view) {
        Log.d("AbsLiveSharingFragment", "onColorPicked");
        FilePresentingProvider hosting = LiveMeetManager.getInst().getFilePresentingProvider();
        AnnotationToolProvider previewing = hosting == null ? null : hosting.getToolProvider();
        IMxScreenShareAnnotator screenShareAnnotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        // The int passed in is used as the color. The panel's default arrow, highlight and pen
        // colors are updated only in the screen-share branch; a file preview only gets the pen
        // color.
        if (previewing != null) {
            previewing.setPenColor(view);
        } else if (screenShareAnnotator != null) {
            screenShareAnnotator.setColor(view);
            fragment.actionPanel.setDefaultArrowColor(view);
            fragment.actionPanel.setDefaultHighlightColor(view);
            fragment.actionPanel.setDefaultPenColor(view);
        }
    }

    @Override
    public void onStrokeSizeChanged(int sizeType, int view) {
        Log.d("AbsLiveSharingFragment", "onStrokeSizeChanged");
        // Unlike the tool and color handlers, this one is not either/or: when both a file provider
        // and a screen-share annotator exist, both get the size.
        if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
            LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider().setPenSize(view);
        }
        IMxScreenShareAnnotator screenShareAnnotator = AbsLiveSharingFragment.getScreenShareAnnotator();
        if (screenShareAnnotator != null) {
            screenShareAnnotator.setStrokeWidth(view);
        }
    }

    @Override
    public void onStrokeSizeWindowClosed() {
        Log.d("AbsLiveSharingFragment", "onStrokeSizeWindowClosed");
    }

    @Override
    public void onLaserPointerClicked(View view, boolean on) {
        Log.d("AbsLiveSharingFragment", "onLaserPointerClicked");
        AnnotationToolProvider.AnnotationToolType type;
        // The laser pointer is applied only to the file tool provider; the screen-share annotator
        // is not touched. Turning it on reports a tool selection, and turning it off reports the
        // annotation as ended.
        if (on) {
            type = AnnotationToolProvider.AnnotationToolType.LaserPointer;
            if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider().setToolType(type);
            }
            if (this.fragment.eventListener != null) {
                this.fragment.eventListener.onAnnotationToolSelected();
            }
        } else {
            type = AnnotationToolProvider.AnnotationToolType.None;
            if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
                LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider().setToolType(type);
            }
            if (this.fragment.eventListener != null) {
                this.fragment.eventListener.onAnnotationEnded();
            }
        }
    }

    @Override
    public void onWebPageEditStarted() {
        Log.d("AbsLiveSharingFragment", "onWebPageEditStarted");
        if (fragment.eventListener != null) {
            BinderPage currentPage = fragment.eventListener.getCurrentPage();
            if (currentPage != null) {
                String documentName = currentPage.getOriginalDocumentName();
                // The vector path is downloaded only for pages whose document name is non-null and
                // ends in neither .eml nor .html. For example, report.pdf triggers a download and
                // mail.eml does not.
                if (documentName != null && !documentName.endsWith(".eml") && !documentName.endsWith(".html")) {
                    currentPage.downloadVectorPath(new WebNoteDownloadCallback(fragment, currentPage));
                }
            }
        }
    }

    @Override
    public boolean isWebNotePage() {
        Log.d("AbsLiveSharingFragment", "isWebNotePage");
        if (fragment.eventListener != null) {
            BinderPage currentPage = fragment.eventListener.getCurrentPage();
            // Returns true only when a listener exists, it returns a current page, and that page's
            // type equals 20. Any missing piece gives false.
            if (currentPage != null && currentPage.getType() == 20) {
                return true;
            }
        }
        return false;
    }
}
