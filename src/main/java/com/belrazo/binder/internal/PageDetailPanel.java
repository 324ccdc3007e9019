/*
 * Drives a page-detail overlay made of a main toolbar, primary and secondary panels, an annotation
 * tool radio group, a color swatch group, undo/redo buttons and a stroke-size popup, and tracks
 * whether annotation mode is on. onFinishInflate finds each child view, makes this panel their
 * click or check listener, maps tool button ids to ShapeDrawStyle values and registers the color
 * buttons with colorObservable. Tool lists arrive through setActiveTools, are filtered by
 * toolMask, given button ids and then used to show or hide buttons. Clicks flow through onClick
 * into selectAnnotationTool, showAnnotationButtons, showSelectedToolState and hideAnnotationPanel,
 * which switch panel visibility and report to eventListener. Stored pen, highlight and arrow sizes
 * or colors of 0 mean "use the matching default".
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.meet.LiveSharingActionPanel;
import com.belrazo.binder.ui.pageview.ActionPanelCallback;
import com.belrazo.binder.ui.pageview.ActionPanelPresenter;
import com.belrazo.binder.ui.pageview.ActionPanelView;
import com.belrazo.binder.ui.pageview.OnActionPanelListener;
import com.belrazo.binder.ui.widget.ColorButton;

import it.sephiroth.android.library.widget.HListView;

import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for the overlay; subclasses can override the shouldHideSecondaryPanel and
 * onMainToolbarVisibilityChanged hooks, and an instance of LiveSharingActionPanel skips the
 * delayed message queued in onFinishInflate.
 */
public abstract class PageDetailPanel extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, ActionPanelView
{
    /**
     * Seven ARGB values given in order to color1Button through color7Button in onFinishInflate;
     * index 6 is also the starting fill of selectedColorButton.
     */
    public static final int PRESET_COLORS[] = {
        0xff202020, 0xff333366, 0xffff0000, 0xff0066de, 0xffff9900, 0xff00cc00, 0xffffff00
    };

    public TextView titleView;
    public ImageView selectedToolIcon;
    public ColorButton selectedColorButton;
    public RadioButton indicatorButton;
    public RadioButton drawButton;
    public RadioButton highlightButton;
    public RadioButton pictureButton;
    public RadioButton arrowButton;
    public RadioButton eraserButton;
    public RadioButton textButton;
    public RadioButton lineButton;
    public RadioButton ovalButton;
    public RadioButton rectangleButton;
    public RadioButton selectToolButton;
    public RadioButton bubbleButton;
    public ImageView moreButton;
    public ColorButton color1Button;
    public ColorButton color2Button;
    public ColorButton color3Button;
    public ColorButton color4Button;
    public ColorButton color5Button;
    public ColorButton color6Button;
    public ColorButton color7Button;
    public ImageButton undoButton;
    public CheckBox laserPointCheckBox;
    public ImageButton redoButton;
    public View secondaryPanel1;
    /** Set by the pager while a clip records, and while that recording is paused. */
    public boolean isRecording;
    public boolean recordingPaused;
    public View undoRedoPanel;
    public boolean stateFlag;
    public View titlePanel;
    public ImageView annotationButton;
    public View secondaryPanel2;
    /**
     * Used by showSelectedToolState in place of penColor while penColor is still 0; set only
     * through setDefaultPenColor.
     */
    public int defaultPenColor;
    public ScrollView annotationButtonsScroll;
    public int defaultHighlightColor;
    public OnActionPanelListener eventListener;
    /**
     * Fallback stroke for pen, line, oval and rectangle tools whenever penSize is 0, both for
     * selectedColorButton and for the stroke slider's starting value.
     */
    public int defaultPenSize;
    public ActionPanelCallback callback;
    public int defaultHighlightSize;
    public PopupWindow strokeSizePopup;
    public int defaultArrowColor;
    /**
     * Becomes true the first time showSelectedToolState finds a checked visible tool, and false
     * again in hideAnnotationPanel; while true, togglePanel does nothing and showMainPanel shows
     * secondaryPanel2.
     */
    public boolean annotationActive;
    public int defaultArrowSize;
    public HListView pageThumbListView;
    /**
     * 0 means no size chosen yet, so readers substitute defaultPenSize; written by setPenSize,
     * which also notifies colorObservable.
     */
    public int penSize;
    public View recordAlertPanel;
    public int penColor;
    public TextView recordAlertText;
    public int highlightColor;
    public int highlightSize;
    public int arrowSize;
    public View mainToolbar;
    public View primaryPanel;
    public View thumbnailsPanel;
    public View secondaryPanel3;
    /**
     * The list last passed to setToolList, after filtering and after setViewIdForTools filled each
     * tool's order; null or empty makes applyActiveTools return at once.
     */
    public List activeTools;
    /**
     * Set when applyActiveTools ends on the picture button and cleared on every tool button click
     * in onClick.
     */
    public boolean pictureSelected;
    public RadioGroup toolGroup;
    public RadioGroup colorGroup;
    public Button doneButton;
    /**
     * setPenSize, setHighlightSize and setArrowSize pass each new size to notifyChanged; the
     * observers are selectedColorButton and the seven swatches added in onFinishInflate, and all
     * are removed in onDetachedFromWindow.
     */
    public final IntObservable colorObservable = new IntObservable();
    /**
     * Cleared when the record alert's close button is clicked; no method here sets it back to
     * true.
     */
    public boolean showRecordAlert = true;
    /**
     * While true, neither hideAnnotationPanel nor showSelectedToolState changes titlePanel's
     * visibility.
     */
    public boolean isDetailHidden = false;
    /**
     * Keys are view ids and values are ShapeDrawStyle entries; filled in onFinishInflate even when
     * the matching button is missing, and searched by value in setShapeDrawTool.
     */
    public final SparseArray toolStyleMap = new SparseArray<>();
    /**
     * -1 turns filtering off, 0 drops every tool, and any other value keeps a tool only when bit
     * (id + 1) is set; see filterTools.
     */
    public int toolMask = -1;
    /**
     * Carries message 1, queued 2000 ms after inflation; togglePanel and the record button remove
     * it before it is delivered.
     */
    public final DelayedTaskHandler handler = new DelayedTaskHandler(this);
    /**
     * Released and set to null in onDetachedFromWindow, which is why onFinishInflate checks it for
     * null before use.
     */
    public ActionPanelPresenter panelPresenter;

    /**
     * Each constructor creates and initializes its own presenter with the view's context; the
     * presenter is bound to this view only later, at the end of onFinishInflate.
     */
    public PageDetailPanel(Context context)
    {
        super(context);
        panelPresenter = new AnnotationToolsPresenter();
        panelPresenter.initialize(getContext());
    }

    public PageDetailPanel(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        panelPresenter = new AnnotationToolsPresenter();
        panelPresenter.initialize(getContext());
    }

    public PageDetailPanel(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
        panelPresenter = new AnnotationToolsPresenter();
        panelPresenter.initialize(getContext());
    }

    /**
     * Static forwarders to the package-private size setters, so a caller holding only the panel
     * can change a size and notify colorObservable in one step.
     */
    public static void applyPenSize(PageDetailPanel panel, int size)
    {
        panel.setPenSize(size);
    }

    public static void applyHighlightSize(PageDetailPanel panel, int size)
    {
        panel.setHighlightSize(size);
    }

    public static void applyArrowSize(PageDetailPanel panel, int size)
    {
        panel.setArrowSize(size);
    }

    /**
     * Shows each tool button whose id equals the order of an enabled ActiveTool and hides all
     * others, then checks the last button left visible, moves it to the end of the group and
     * reports it. Example: children draw, text, arrow with draw and arrow enabled leaves text GONE
     * and arrow checked. The orders must already be view ids, which setToolList ensures by calling
     * setViewIdForTools first.
     */
    public final void applyActiveTools()
    {
        if (activeTools == null || activeTools.isEmpty() || toolGroup == null)
        {
            return;
        }
        int childCount = toolGroup.getChildCount();
        View lastVisible = null;
        for (int j = 0; j < childCount; j++)
        {
            View child = toolGroup.getChildAt(j);
            // The first ActiveTool whose order matches decides; a button that no tool matches
            // counts as disabled and is hidden.
            Iterator iterator = activeTools.iterator();
            boolean enabled = false;
            while (iterator.hasNext())
            {
                ActiveTool tool = (ActiveTool)iterator.next();
                if (child.getId() == tool.order)
                {
                    enabled = tool.enabled;
                    break;
                }
            }
            child.setVisibility(enabled ? View.VISIBLE : View.GONE);
            if (enabled)
            {
                lastVisible = child;
            }
        }
        // When no button ended up visible, lastVisible is null and fails this test, so nothing is
        // checked, reported or refreshed.
        if (lastVisible instanceof Checkable)
        {
            ((Checkable)lastVisible).setChecked(true);
            if (lastVisible.getId() == R.id.annotation_picture)
            {
                pictureSelected = true;
            }
            // Puts the chosen button last in the radio group, the same move onClick makes for a
            // clicked tool button; the remove and add happen only when it is not already last.
            ViewGroup viewgroup = toolGroup;
            int last = viewgroup.getChildCount() - 1;
            if (viewgroup.indexOfChild(lastVisible) != last)
            {
                viewgroup.removeView(lastVisible);
                viewgroup.addView(lastVisible);
            }
            if (eventListener != null)
            {
                eventListener.onAnnotationToolSelected(lastVisible.getId());
            }
            // Runs after the check so getSelectedToolResId sees the new checked id; this call is
            // also what turns annotationActive on.
            showSelectedToolState();
        }
    }

    /**
     * Stores the arrow size and pushes the same number to every colorObservable observer;
     * showSelectedToolState and the stroke popup read arrowSize later.
     */
    void setArrowSize(int size)
    {
        arrowSize = size;
        colorObservable.notifyChanged(size);
    }

    /**
     * Stores the color only; unlike the size setters it notifies no observer.
     */
    private void setHighlightColor(int color)
    {
        highlightColor = color;
    }

    /**
     * Stores the highlight size and pushes it to colorObservable; 0 would make readers fall back
     * to defaultHighlightSize.
     */
    void setHighlightSize(int size)
    {
        highlightSize = size;
        colorObservable.notifyChanged(size);
    }

    private void setPenColor(int color)
    {
        penColor = color;
    }

    /**
     * Stores the pen size shared by the pen, line, oval and rectangle tools, and pushes it to
     * colorObservable.
     */
    void setPenSize(int size)
    {
        penSize = size;
        colorObservable.notifyChanged(size);
    }

    /**
     * Read only by showMainPanel; a subclass returning true keeps secondaryPanel1 GONE when the
     * main panel is shown.
     */
    public boolean shouldHideSecondaryPanel()
    {
        return false;
    }

    // Hook called after the main toolbar's visibility has changed.
    public void onMainToolbarVisibilityChanged()
    {
    }

    /**
     * Removes, in place through the iterator, each tool whose bit (id + 1) is clear in toolMask
     * and returns the same list object, so the caller's list must support removal. Example:
     * toolMask 6 (bits 1 and 2) keeps ids 0 and 1 and drops id 2. A null or empty list, or
     * toolMask -1, comes back unchanged.
     */
    public final List filterTools(List list)
    {
        if (list != null && !list.isEmpty() && toolMask != -1)
        {
            // A mask of 0 returns null, which setToolList treats like an empty list: every tool
            // button is hidden and the done button is clicked.
            if (toolMask == 0)
            {
                return null;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                ActiveTool tool = (ActiveTool)iterator.next();
                for (int k = 1; k < 12; k++)
                {
                    // Each tool type is enabled by bit (type + 1) of the mask.
                    if (((1 << (tool.id + 1)) & toolMask) == 0)
                    {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Leaves annotation mode and restores the main toolbar and secondaryPanel1. The title returns
     * only when isRecording is false and details are not hidden. onAnnotationToolsShow(false) fires
     * only if the tool list was visible, so the listener sees one event per change.
     * onAnnotationStopped is sent last.
     */
    public final void hideAnnotationPanel()
    {
        annotationActive = false;
        if (doneButton != null)
        {
            doneButton.setVisibility(View.GONE);
        }
        if (titlePanel != null && !isRecording && !isDetailHidden)
        {
            titlePanel.setVisibility(View.VISIBLE);
        }
        // Unchecking fires this panel's onCheckedChanged only when the box was checked, which then
        // posts the laser-pointer update to the listener.
        if (laserPointCheckBox != null)
        {
            laserPointCheckBox.setChecked(false);
        }
        if (selectedColorButton != null)
        {
            selectedColorButton.setVisibility(View.GONE);
        }
        if (selectedToolIcon != null)
        {
            selectedToolIcon.setVisibility(View.GONE);
        }
        if (undoRedoPanel != null)
        {
            undoRedoPanel.setVisibility(View.GONE);
        }
        if (secondaryPanel1 != null)
        {
            secondaryPanel1.setVisibility(View.VISIBLE);
        }
        if (undoRedoPanel != null)
        {
            undoRedoPanel.setVisibility(View.GONE);
        }
        if (mainToolbar != null)
        {
            mainToolbar.setVisibility(View.VISIBLE);
            // The hook runs after every visibility change of mainToolbar made here, so subclasses
            // can adjust their own layout to match.
            onMainToolbarVisibilityChanged();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE)
        {
            annotationButtonsScroll.setVisibility(View.GONE);
            if (eventListener != null)
            {
                eventListener.onAnnotationToolsShow(false);
            }
        }
        if (colorGroup != null)
        {
            colorGroup.setVisibility(View.GONE);
        }
        // While recording, leaving annotation mode hides the recording indicator, the reverse of
        // what showSelectedToolState does.
        if (callback != null && isRecording)
        {
            callback.showRecIndicator(false);
        }
        // Sent after every view change above, so the listener sees the panel already back in
        // non-annotation state.
        if (eventListener != null)
        {
            eventListener.onAnnotationStopped();
        }
    }

    /**
     * With visible true, shows colorGroup and hides secondaryPanel1; with false, the reverse.
     * mainToolbar is hidden and the tool list closed in both cases, and while recording the
     * indicator is shown only when the picker is hidden. onClick calls this with true when the
     * selected-color button is clicked.
     */
    public final void setColorPickerVisible(boolean visible)
    {
        if (secondaryPanel1 != null)
        {
            secondaryPanel1.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (mainToolbar != null)
        {
            mainToolbar.setVisibility(View.GONE);
            onMainToolbarVisibilityChanged();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE)
        {
            annotationButtonsScroll.setVisibility(View.GONE);
            if (eventListener != null)
            {
                eventListener.onAnnotationToolsShow(false);
            }
        }
        if (colorGroup != null)
        {
            colorGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (callback != null && isRecording)
        {
            callback.showRecIndicator(!visible);
        }
    }

    /**
     * Assigns button ids to the tools before storing them, so a later applyActiveTools can match
     * buttons. A null or empty list hides every tool button and clicks the done button, which
     * leaves annotation mode through onClick. A non-empty list is applied at once only when the
     * tool list is open; otherwise it waits for the next applyActiveTools, such as the one in
     * selectAnnotationTool.
     */
    public final void setToolList(List list)
    {
        setViewIdForTools(list);
        activeTools = list;
        if (toolGroup != null)
        {
            // Read before any view changes below, so it reflects whether the tool list was open
            // when the new list arrived.
            boolean flag;
            if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() == View.VISIBLE)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (list == null || list.isEmpty())
            {
                int childCount = toolGroup.getChildCount();
                for (int j = 0; j < childCount; j++)
                {
                    toolGroup.getChildAt(j).setVisibility(View.GONE);
                }

                if (doneButton != null)
                {
                    // performClick reaches this panel's onClick, since onFinishInflate set this
                    // panel as the done button's listener; that path reports onPageDoneClick and
                    // runs hideAnnotationPanel.
                    doneButton.performClick();
                }
            } else
            if (flag)
            {
                applyActiveTools();
                showAnnotationButtons();
            }
        }
    }

    /**
     * Maps ActiveTool.id 0 through 11 to the tool buttons' view ids and stores the result in
     * order; these ids line up with filterTools' bits, so id 7 (picture) is kept by bit 8. Any
     * other id gets -1. The list's tools are changed in place.
     */
    private void setViewIdForTools(List<ActiveTool> list)
    {
        if (list != null)
        {
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                ActiveTool tool = (ActiveTool)iterator.next();
                switch (tool.id)
                {
                case 0:
                    tool.order = R.id.annotation_draw;
                    break;

                case 1:
                    tool.order = R.id.annotation_text;
                    break;

                case 2:
                    tool.order = R.id.annotation_rectangle;
                    break;

                case 3:
                    tool.order = R.id.annotation_arrow;
                    break;

                case 4:
                    tool.order = R.id.annotation_eraser;
                    break;

                case 5:
                    tool.order = R.id.annotation_highlight;
                    break;

                case 6:
                    tool.order = R.id.annotation_bubble;
                    break;

                case 7:
                    tool.order = R.id.annotation_picture;
                    break;

                case 8:
                    tool.order = R.id.annotation_oval;
                    break;

                case 9:
                    tool.order = R.id.annotation_line;
                    break;

                case 10:
                    tool.order = R.id.annotation_selecttool;
                    break;

                case 11:
                    tool.order = R.id.annotation_indicator;
                    break;

                default:
                    tool.order = -1;
                    break;
                }
            }

        }
    }

    /**
     * Opens the scrolling tool list in place of the main toolbar. The visibility test makes the
     * notify, the scroll post and the hiding of the three secondary panels happen only on the
     * change from hidden to visible, while colorGroup is hidden on every call.
     */
    public final void showAnnotationButtons()
    {
        if (mainToolbar != null)
        {
            mainToolbar.setVisibility(View.GONE);
            onMainToolbarVisibilityChanged();
        }
        if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.VISIBLE)
        {
            annotationButtonsScroll.setVisibility(View.VISIBLE);
            // Posted to the scroll view's message queue, so it runs after this visibility change
            // has been handled rather than during it.
            annotationButtonsScroll.post(new ScrollToBottomRunnable2(this));
            if (eventListener != null)
            {
                eventListener.onAnnotationToolsShow(true);
            }
            if (secondaryPanel1 != null)
            {
                secondaryPanel1.setVisibility(View.GONE);
            }
            if (secondaryPanel2 != null)
            {
                secondaryPanel2.setVisibility(View.GONE);
            }
            if (secondaryPanel3 != null)
            {
                secondaryPanel3.setVisibility(View.GONE);
            }
        }
        if (colorGroup != null)
        {
            colorGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the checked tool into the "tool in use" state: the tool list closes, undo/redo and the
     * panels show, and the tool's icon appears. selectedColorButton is filled from the stored
     * color and size of that tool family, or from the defaults when they are 0, and both values
     * are reported. When getSelectedToolResId returns 0 the method does nothing at all.
     */
    public final void showSelectedToolState()
    {
        int toolResId = getSelectedToolResId();
        boolean showColorButton;
        if (toolResId != 0)
        {
            // Only the first call after hideAnnotationPanel enters annotation mode; later calls
            // just refresh the icon, color and stroke.
            if (!annotationActive)
            {
                annotationActive = true;
                if (doneButton != null)
                {
                    doneButton.setVisibility(View.VISIBLE);
                }
                if (titlePanel != null && !isDetailHidden)
                {
                    titlePanel.setVisibility(View.GONE);
                }
                if (laserPointCheckBox != null)
                {
                    laserPointCheckBox.setChecked(false);
                }
            }
            if (mainToolbar != null)
            {
                mainToolbar.setVisibility(View.GONE);
                onMainToolbarVisibilityChanged();
            }
            if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() != View.GONE)
            {
                annotationButtonsScroll.setVisibility(View.GONE);
                if (eventListener != null)
                {
                    eventListener.onAnnotationToolsShow(false);
                }
            }
            if (colorGroup != null)
            {
                colorGroup.setVisibility(View.GONE);
            }
            if (undoRedoPanel != null)
            {
                undoRedoPanel.setVisibility(View.VISIBLE);
            }
            if (callback != null && isRecording)
            {
                callback.showRecIndicator(true);
            }
            if (primaryPanel != null)
            {
                primaryPanel.setVisibility(View.VISIBLE);
            }
            if (secondaryPanel1 != null)
            {
                secondaryPanel1.setVisibility(View.VISIBLE);
            }
            if (secondaryPanel2 != null)
            {
                secondaryPanel2.setVisibility(View.VISIBLE);
            }
            if (secondaryPanel3 != null)
            {
                secondaryPanel3.setVisibility(View.VISIBLE);
            }
            if (selectedToolIcon != null)
            {
                selectedToolIcon.setVisibility(View.VISIBLE);
                selectedToolIcon.setImageResource(toolResId);
            }
            if (selectedColorButton != null)
            {
                // Pen, line, oval and rectangle share penColor and penSize. Example: penSize 0
                // with defaultPenSize 4 gives a stroke of 4, while penSize 7 gives 7.
                if (toolResId == R.drawable.annotation_pen || toolResId == R.drawable.annotation_line || toolResId == R.drawable.annotation_oval || toolResId == R.drawable.annotation_rect)
                {
                    if (penColor == 0)
                    {
                        selectedColorButton.setFilledColor(defaultPenColor);
                    } else
                    {
                        selectedColorButton.setFilledColor(penColor);
                    }
                    if (penSize == 0)
                    {
                        selectedColorButton.setStrokeSize(defaultPenSize);
                    } else
                    {
                        selectedColorButton.setStrokeSize(penSize);
                    }
                } else
                if (toolResId == R.drawable.annotation_highlight)
                {
                    if (highlightColor == 0)
                    {
                        selectedColorButton.setFilledColor(defaultHighlightColor);
                    } else
                    {
                        selectedColorButton.setFilledColor(highlightColor);
                    }
                    if (highlightSize == 0)
                    {
                        selectedColorButton.setStrokeSize(defaultHighlightSize);
                    } else
                    {
                        selectedColorButton.setStrokeSize(highlightSize);
                    }
                } else
                if (toolResId == R.drawable.annotation_arrow)
                {
                    selectedColorButton.setFilledColor(defaultArrowColor);
                    if (arrowSize == 0)
                    {
                        selectedColorButton.setStrokeSize(defaultArrowSize);
                    } else
                    {
                        selectedColorButton.setStrokeSize(arrowSize);
                    }
                }
                // The button shows only for draw, highlight, arrow, line, oval, rectangle and
                // indicator; picture, eraser, text, bubble and select leave it GONE. The indicator
                // matches none of the fill branches above, so it keeps whatever fill and stroke
                // the button last held.
                View view = selectedColorButton;
                showColorButton = false;
                if (toolGroup != null)
                {
                    int checkedId = toolGroup.getCheckedRadioButtonId();
                    if (checkedId == R.id.annotation_draw || checkedId == R.id.annotation_highlight || checkedId == R.id.annotation_arrow || checkedId == R.id.annotation_line || checkedId == R.id.annotation_oval || checkedId == R.id.annotation_rectangle || checkedId == R.id.annotation_indicator)
                    {
                        showColorButton = true;
                    }
                }
                int visibility;
                if (showColorButton)
                {
                    visibility = View.VISIBLE;
                } else
                {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
                if (eventListener != null)
                {
                    // Reported on every call, even when the button stays hidden, using the fill
                    // and stroke the button holds at this point.
                    eventListener.onColorPicked(selectedColorButton.getFilledColor());
                    eventListener.onStrokeSizeChanged(toolResId, selectedColorButton.getStrokeSize());
                }
            }
            if (callback != null && isRecording)
            {
                callback.showRecIndicator(true);
            }
        }
    }

    public HListView getPageThumbListView()
    {
        return pageThumbListView;
    }

    /**
     * Acts only outside annotation mode. An open tool list is closed through
     * showSelectedToolState; a hidden primaryPanel brings the main panel back; otherwise every
     * panel is hidden and the pending message 1 is removed. primaryPanel is read without a null
     * check, so the layout has to contain it.
     */
    public final void togglePanel()
    {
        if (!annotationActive)
        {
            boolean flag;
            if (primaryPanel.getVisibility() == View.VISIBLE)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (annotationButtonsScroll != null && annotationButtonsScroll.getVisibility() == View.VISIBLE)
            {
                showSelectedToolState();
                return;
            }
            if (!flag)
            {
                showMainPanel();
                return;
            }
            handler.removeMessages(1);
            if (mainToolbar != null)
            {
                mainToolbar.setVisibility(View.GONE);
                onMainToolbarVisibilityChanged();
            }
            if (primaryPanel != null)
            {
                primaryPanel.setVisibility(View.GONE);
            }
            if (secondaryPanel1 != null)
            {
                secondaryPanel1.setVisibility(View.GONE);
            }
            if (secondaryPanel2 != null)
            {
                secondaryPanel2.setVisibility(View.GONE);
            }
            if (secondaryPanel3 != null)
            {
                secondaryPanel3.setVisibility(View.GONE);
            }
            if (callback != null && isRecording)
            {
                callback.showRecIndicator(true);
            }
        }
    }

    /**
     * Returns the icon for the radio group's checked button, or 0 when toolGroup is null, no child
     * is visible, or the checked id is none of the twelve tool ids. The loop only checks whether
     * any child is visible; the answer depends on the checked id alone. Example: draw checked and
     * any child visible gives annotation_pen.
     */
    private int getSelectedToolResId()
    {
        if (toolGroup == null)
            return 0;
        int childCount = toolGroup.getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            if (toolGroup.getChildAt(index).getVisibility() != View.VISIBLE)
                continue;
            int checkedId = toolGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.annotation_highlight)
                return R.drawable.annotation_highlight;
            if (checkedId == R.id.annotation_picture)
                return R.drawable.annotation_image;
            if (checkedId == R.id.annotation_arrow)
                return R.drawable.annotation_arrow;
            if (checkedId == R.id.annotation_selecttool)
                return R.drawable.annotation_selecttool;
            if (checkedId == R.id.annotation_eraser)
                return R.drawable.annotation_eraser;
            if (checkedId == R.id.annotation_text)
                return R.drawable.annotation_text;
            if (checkedId == R.id.annotation_bubble)
                return R.drawable.annotation_text_speech_bubble;
            if (checkedId == R.id.annotation_line)
                return R.drawable.annotation_line;
            if (checkedId == R.id.annotation_oval)
                return R.drawable.annotation_oval;
            if (checkedId == R.id.annotation_rectangle)
                return R.drawable.annotation_rect;
            if (checkedId == R.id.annotation_draw)
                return R.drawable.annotation_pen;
            if (checkedId == R.id.annotation_indicator)
                return R.drawable.annotation_ds_indicator;
            return 0;
        }
        return 0;
    }

    @Override
    public final void hideProgress()
    {
    }

    /**
     * Left empty; tool changes are handled through each tool button's onClick instead.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int checkedId)
    {
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the clicked view's id; each branch handles one control wired up in
        // onFinishInflate.
        int i = view.getId();
        if (i == R.id.page_annotation)
        {
            // Passing 0 keeps the current check, and true makes selectAnnotationTool report
            // onAnnotationStarted.
            selectAnnotationTool(0, true);
        } else
        if (i == R.id.page_annotation_done)
        {
            if (eventListener != null)
            {
                eventListener.onPageDoneClick(view);
            }
            // The listener hears the click before the panel leaves annotation mode, then gets
            // onAnnotationStopped from hideAnnotationPanel.
            hideAnnotationPanel();
        } else
        if (i == R.id.page_detail_close)
        {
            if (eventListener != null)
            {
                eventListener.onPageCloseClick(view);
            }
        } else
        if (i == R.id.page_record)
        {
            // Removes the delayed message queued in onFinishInflate before the listener handles
            // the record click.
            handler.removeMessages(1);
            if (eventListener != null)
            {
                eventListener.onPageRecordClick(view);
            }
        } else
        if (i == R.id.page_detail_selected_tool)
        {
            // Toggles the tool list: when open it closes through showSelectedToolState; when
            // closed, the secondary panels and the current tool's icon and color are cleared and
            // the list opens. annotationButtonsScroll is read without a null check here.
            if (annotationButtonsScroll.getVisibility() == View.VISIBLE)
            {
                showSelectedToolState();
            } else
            {
                if (secondaryPanel1 != null)
                {
                    secondaryPanel1.setVisibility(View.GONE);
                }
                if (secondaryPanel2 != null)
                {
                    secondaryPanel2.setVisibility(View.GONE);
                }
                if (eventListener != null)
                {
                    eventListener.onPageSelectedToolClick(view);
                }
                if (selectedToolIcon != null)
                {
                    selectedToolIcon.setVisibility(View.GONE);
                    selectedToolIcon.setImageResource(0);
                }
                if (selectedColorButton != null)
                {
                    selectedColorButton.setVisibility(View.GONE);
                }
                showAnnotationButtons();
            }
        } else
        if (i == R.id.annotation_highlight || i == R.id.annotation_bubble || i == R.id.annotation_picture || i == R.id.annotation_arrow || i == R.id.annotation_line || i == R.id.annotation_oval || i == R.id.annotation_rectangle || i == R.id.annotation_selecttool || i == R.id.annotation_eraser || i == R.id.annotation_text || i == R.id.annotation_draw || i == R.id.annotation_indicator)
        {
            // Shared handling for the twelve tool buttons: the clicked button moves to the end of
            // the group, the listener hears its id, and showSelectedToolState refreshes icon,
            // color and stroke for it.
            pictureSelected = false;
            ViewGroup viewgroup = toolGroup;
            int last = viewgroup.getChildCount() - 1;
            if (viewgroup.indexOfChild(view) != last)
            {
                viewgroup.removeView(view);
                viewgroup.addView(view);
            }
            if (eventListener != null)
            {
                eventListener.onAnnotationToolSelected(view.getId());
            }
            showSelectedToolState();
        } else
        if (i == R.id.page_detail_selected_color)
        {
            if (eventListener != null)
            {
                eventListener.onPageSelectedColorClick(view);
            }
            // Opens the color picker, then moves the swatch whose fill equals the selected color
            // to the end of colorGroup. Example: a selected fill equal to PRESET_COLORS[2] moves
            // color3Button last. Every colorGroup child is cast to ColorButton, so the group may
            // hold only those.
            setColorPickerVisible(true);
            if (view instanceof ColorButton)
            {
                int filledColor = ((ColorButton)view).getFilledColor();
                int childCount = colorGroup.getChildCount();
                ColorButton matchingButton = null;
                int index = 0;
                for (; index < childCount; index++)
                {
                    ColorButton child = (ColorButton)colorGroup.getChildAt(index);
                    if (filledColor == child.getFilledColor())
                    {
                        matchingButton = child;
                        break;
                    }
                }
                // matchingButton stays null when the loop ran past the last child without a match,
                // so no swatch moves then.
                if (index >= 0 && index < colorGroup.getChildCount() && matchingButton != null)
                {
                    ViewGroup viewgroup = colorGroup;
                    int last = viewgroup.getChildCount() - 1;
                    if (viewgroup.indexOfChild(matchingButton) != last)
                    {
                        viewgroup.removeView(matchingButton);
                        viewgroup.addView(matchingButton);
                    }
                }
            }
            // The popup is built only once and reused on later clicks, so its StrokeSizeListener
            // keeps the tool and value view passed to it here.
            if (strokeSizePopup == null)
            {
                View strokePanel = View.inflate(getContext(), R.layout.page_detail_set_stroke_size, null);
                TextView valueView = (TextView)strokePanel.findViewById(R.id.stroke_value);
                int toolResId = getSelectedToolResId();
                SeekBar seekbar = (SeekBar)strokePanel.findViewById(R.id.seek_stroke_size);
                seekbar.setOnSeekBarChangeListener(new StrokeSizeListener(this, toolResId, valueView));
                Integer integer = null;
                if (toolResId == R.drawable.annotation_pen || toolResId == R.drawable.annotation_line || toolResId == R.drawable.annotation_oval || toolResId == R.drawable.annotation_rect)
                {
                    if (penSize == 0)
                        integer = Integer.valueOf(defaultPenSize);
                    else
                        integer = Integer.valueOf(penSize);
                } else
                if (toolResId == R.drawable.annotation_highlight)
                {
                    if (highlightSize == 0)
                        integer = Integer.valueOf(defaultHighlightSize);
                    else
                        integer = Integer.valueOf(highlightSize);
                } else
                if (toolResId == R.drawable.annotation_arrow || toolResId == R.drawable.annotation_line || toolResId == R.drawable.annotation_oval || toolResId == R.drawable.annotation_rect)
                {
                    if (arrowSize == 0)
                        integer = Integer.valueOf(defaultArrowSize);
                    else
                        integer = Integer.valueOf(arrowSize);
                }
                // integer stays null for tools outside the pen, highlight and arrow families, such
                // as eraser, so the slider keeps its layout value. Otherwise progress is size
                // minus 1: a size of 5 sets progress 4 and shows "5".
                if (integer != null)
                {
                    seekbar.setProgress(integer.intValue() - 1);
                    valueView.setText(String.valueOf(integer));
                }
                PopupDismissTouchListener dismissTouchListener = new PopupDismissTouchListener(this);
                PopupWindow popup = new PopupWindow(strokePanel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setBackgroundDrawable(new ColorDrawable(0xeeeeee));
                // Not focusable, so key input stays with the window underneath while the popup is
                // showing.
                popup.setFocusable(false);
                popup.setTouchable(true);
                popup.setOutsideTouchable(true);
                popup.setTouchInterceptor(dismissTouchListener);
                strokeSizePopup = popup;
                popup.setOnDismissListener(new PopupDismissListener2(this));
            }
            // Positioning is posted through handler on every selected-color click, so it runs
            // after the current click has been handled.
            handler.post(new StrokeSliderPositioner(this, view));
        } else
        if (i == R.id.page_detail_color_1 || i == R.id.page_detail_color_2 || i == R.id.page_detail_color_3 || i == R.id.page_detail_color_4 || i == R.id.page_detail_color_5 || i == R.id.page_detail_color_6 || i == R.id.page_detail_color_7)
        {
            selectColorSwatch(view);
        } else
        if (i == R.id.txt_page_title)
        {
            if (eventListener != null)
            {
                eventListener.onTitleBarClick(view);
            }
        } else
        if (i == R.id.page_detail_undo)
        {
            if (eventListener != null)
            {
                eventListener.undo(view);
            }
        } else
        if (i == R.id.page_detail_redo)
        {
            if (eventListener != null)
            {
                eventListener.redo(view);
            }
        } else
        if (i == R.id.annotation_more)
        {
            if (eventListener != null)
            {
                eventListener.onMoreToolsClick(view);
            }
        } else
        if (i == R.id.btn_close_record_alert)
        {
            // Closing the alert clears showRecordAlert and hides the alert panel.
            showRecordAlert = false;
            if (recordAlertPanel != null)
            {
                recordAlertPanel.setVisibility(View.GONE);
            }
        }
        view.getId();
    }

    /**
     * Drops all colorObservable observers and releases the presenter with onViewDestroy before
     * cleanup; with the field set to null, a second detach skips the release.
     */
    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        colorObservable.deleteObservers();
        if (panelPresenter != null)
        {
            panelPresenter.onViewDestroy();
            panelPresenter.cleanup();
            panelPresenter = null;
        }
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // Views are looked up by id and each may be absent; most later code checks for null before
        // use.
        primaryPanel = findViewById(R.id.MX_PageDetail_Primary);
        secondaryPanel1 = findViewById(R.id.MX_PageDetail_Secondary1);
        secondaryPanel2 = findViewById(R.id.MX_PageDetail_Secondary2);
        // Secondary panels 2 and 3 and the record alert panel start hidden; showAnnotationButtons,
        // showSelectedToolState and showMainPanel decide their visibility later.
        if (secondaryPanel2 != null)
        {
            secondaryPanel2.setVisibility(View.GONE);
        }
        secondaryPanel3 = findViewById(R.id.MX_PageDetail_Secondary3);
        if (secondaryPanel3 != null)
        {
            secondaryPanel3.setVisibility(View.GONE);
        }
        recordAlertPanel = findViewById(R.id.MX_PageDetail_Secondary4);
        if (recordAlertPanel != null)
        {
            recordAlertPanel.setVisibility(View.GONE);
        }
        // The font menu starts hidden, and its buttons are wired only when the menu itself is
        // present.
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.ll_text_font_menu);
        if (linearlayout != null)
        {
            linearlayout.setVisibility(View.GONE);
            ImageButton imagebutton = (ImageButton)findViewById(R.id.btn_font_bold);
            if (imagebutton != null)
            {
                imagebutton.setOnClickListener(this);
            }
            imagebutton = (ImageButton)findViewById(R.id.btn_font_bold);
            if (imagebutton != null)
            {
                imagebutton.setOnClickListener(this);
            }
            imagebutton = (ImageButton)findViewById(R.id.btn_font_bold);
            if (imagebutton != null)
            {
                imagebutton.setOnClickListener(this);
            }
            imagebutton = (ImageButton)findViewById(R.id.btn_font_bold);
            if (imagebutton != null)
            {
                imagebutton.setOnClickListener(this);
            }
            imagebutton = (ImageButton)findViewById(R.id.btn_font_bold);
            if (imagebutton != null)
            {
                imagebutton.setOnClickListener(this);
            }
            Button button1 = (Button)findViewById(R.id.btn_font_done);
            if (button1 != null)
            {
                button1.setOnClickListener(this);
            }
        }
        ImageButton closeThumbsButton = (ImageButton)findViewById(R.id.btn_close_thumbnails);
        if (closeThumbsButton != null)
        {
            closeThumbsButton.setOnClickListener(this);
        }
        thumbnailsPanel = findViewById(R.id.page_detail_thumbnails);
        // The thumbnails panel starts hidden; only pageThumbListView is exposed, through
        // getPageThumbListView.
        if (thumbnailsPanel != null)
        {
            thumbnailsPanel.setVisibility(View.GONE);
        }
        pageThumbListView = (HListView)findViewById(R.id.list_page_thumbnails);
        if (pageThumbListView != null)
        {
            pageThumbListView.setChoiceMode(1);
        }
        mainToolbar = findViewById(R.id.page_detail_main_toolbar);
        if (mainToolbar != null)
        {
            mainToolbar.setVisibility(View.VISIBLE);
        }
        annotationButton = (ImageView)findViewById(R.id.page_annotation);
        annotationButton.setVisibility(View.VISIBLE);
        if (annotationButton != null)
        {
            annotationButton.setOnClickListener(this);
        }
        laserPointCheckBox = (CheckBox)findViewById(R.id.page_detail_laser_point);
        if (laserPointCheckBox != null)
        {
            // The laser checkbox is entered in toolStyleMap too, so setShapeDrawTool can resolve
            // LaserPointer to its id.
            toolStyleMap.put(R.id.page_detail_laser_point, ShapeDrawStyle.LaserPointer);
            laserPointCheckBox.setOnCheckedChangeListener(this);
        }
        Button button = (Button)findViewById(R.id.page_annotation_done);
        doneButton = button;
        if (button != null)
        {
            button.setOnClickListener(this);
        }
        View view = findViewById(R.id.page_detail_close);
        if (view != null)
        {
            view.setOnClickListener(this);
        }
        toolGroup = (RadioGroup)findViewById(R.id.annotation_button_group);
        if (toolGroup != null)
        {
            // Registering here routes radio group changes to the empty
            // onCheckedChanged(RadioGroup, int); the real tool handling comes from each button's
            // click listener.
            toolGroup.setOnCheckedChangeListener(this);
        }
        annotationButtonsScroll = (ScrollView)findViewById(R.id.annotation_buttons);
        if (annotationButtonsScroll != null)
        {
            annotationButtonsScroll.setVisibility(View.GONE);
        }
        colorGroup = (RadioGroup)findViewById(R.id.color_button_group);
        if (colorGroup != null)
        {
            colorGroup.setVisibility(View.GONE);
        }
        indicatorButton = (RadioButton)findViewById(R.id.annotation_indicator);
        // Each tool's style is mapped before the null check, so setShapeDrawTool can find the id
        // even when the button is missing from the layout.
        toolStyleMap.put(R.id.annotation_indicator, ShapeDrawStyle.UserPointer);
        if (indicatorButton != null)
        {
            indicatorButton.setOnClickListener(this);
        }
        drawButton = (RadioButton)findViewById(R.id.annotation_draw);
        toolStyleMap.put(R.id.annotation_draw, ShapeDrawStyle.Points);
        if (drawButton != null)
        {
            drawButton.setOnClickListener(this);
        }
        highlightButton = (RadioButton)findViewById(R.id.annotation_highlight);
        toolStyleMap.put(R.id.annotation_highlight, ShapeDrawStyle.Highlight);
        if (highlightButton != null)
        {
            highlightButton.setOnClickListener(this);
        }
        bubbleButton = (RadioButton)findViewById(R.id.annotation_bubble);
        toolStyleMap.put(R.id.annotation_bubble, ShapeDrawStyle.AudioBubble);
        if (bubbleButton != null)
        {
            bubbleButton.setOnClickListener(this);
        }
        pictureButton = (RadioButton)findViewById(R.id.annotation_picture);
        toolStyleMap.put(R.id.annotation_picture, ShapeDrawStyle.Image);
        if (pictureButton != null)
        {
            pictureButton.setOnClickListener(this);
        }
        arrowButton = (RadioButton)findViewById(R.id.annotation_arrow);
        toolStyleMap.put(R.id.annotation_arrow, ShapeDrawStyle.ArrowLine);
        if (arrowButton != null)
        {
            arrowButton.setOnClickListener(this);
        }

        selectToolButton = (RadioButton)findViewById(R.id.annotation_selecttool);
        toolStyleMap.put(R.id.annotation_selecttool, ShapeDrawStyle.Select);
        if (selectToolButton != null)
        {
            selectToolButton.setOnClickListener(this);
        }
        eraserButton = (RadioButton)findViewById(R.id.annotation_eraser);
        toolStyleMap.put(R.id.annotation_eraser, ShapeDrawStyle.Eraser);
        if (eraserButton != null)
        {
            eraserButton.setOnClickListener(this);
        }
        textButton = (RadioButton)findViewById(R.id.annotation_text);
        toolStyleMap.put(R.id.annotation_text, ShapeDrawStyle.Text);
        if (textButton != null)
        {
            textButton.setOnClickListener(this);
        }
        lineButton = (RadioButton)findViewById(R.id.annotation_line);
        toolStyleMap.put(R.id.annotation_line, ShapeDrawStyle.Line);
        if (lineButton != null)
        {
            lineButton.setOnClickListener(this);
        }
        ovalButton = (RadioButton)findViewById(R.id.annotation_oval);
        toolStyleMap.put(R.id.annotation_oval, ShapeDrawStyle.Ellipse);
        if (ovalButton != null)
        {
            ovalButton.setOnClickListener(this);
        }
        rectangleButton = (RadioButton)findViewById(R.id.annotation_rectangle);
        toolStyleMap.put(R.id.annotation_rectangle, ShapeDrawStyle.Rect);
        if (rectangleButton != null)
        {
            rectangleButton.setOnClickListener(this);
        }
        moreButton = (ImageView)findViewById(R.id.annotation_more);
        if (moreButton != null)
        {
            moreButton.setOnClickListener(this);
        }
        titleView = (TextView)findViewById(R.id.txt_page_title);
        if (titleView != null)
        {
            titleView.setOnClickListener(this);
        }
        selectedToolIcon = (ImageView)findViewById(R.id.page_detail_selected_tool);
        if (selectedToolIcon != null)
        {
            selectedToolIcon.setVisibility(View.GONE);
            selectedToolIcon.setOnClickListener(this);
        }
        selectedColorButton = (ColorButton)findViewById(R.id.page_detail_selected_color);
        if (selectedColorButton != null)
        {
            // Starts with the same fill as color7Button and stays hidden until a tool that shows
            // it is selected.
            selectedColorButton.setFilledColor(PRESET_COLORS[6]);
            selectedColorButton.setVisibility(View.GONE);
            selectedColorButton.setOnClickListener(this);
            colorObservable.addObserver(selectedColorButton);
        }
        titlePanel = findViewById(R.id.page_title_panel);
        if (titlePanel != null)
        {
            // The title bar takes its background from the org branding's navigation color.
            titlePanel.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
        }
        undoRedoPanel = findViewById(R.id.undo_redo_panel);
        if (undoRedoPanel != null)
        {
            undoRedoPanel.setVisibility(View.GONE);
        }
        undoButton = (ImageButton)findViewById(R.id.page_detail_undo);
        if (undoButton != null)
        {
            undoButton.setOnClickListener(this);
            // Undo and redo start disabled until setUndoEnabled and setRedoEnabled turn them on;
            // redo is looked up only when the undo button exists.
            undoButton.setEnabled(false);
            redoButton = (ImageButton)findViewById(R.id.page_detail_redo);
            redoButton.setOnClickListener(this);
            redoButton.setEnabled(false);
        }
        color1Button = (ColorButton)findViewById(R.id.page_detail_color_1);
        if (color1Button != null)
        {
            color1Button.setOnClickListener(this);
            color1Button.setFilledColor(PRESET_COLORS[0]);
            // Each swatch is registered with colorObservable, so every size change from the size
            // setters is passed to it.
            colorObservable.addObserver(color1Button);
        }
        color2Button = (ColorButton)findViewById(R.id.page_detail_color_2);
        if (color2Button != null)
        {
            color2Button.setOnClickListener(this);
            color2Button.setFilledColor(PRESET_COLORS[1]);
            colorObservable.addObserver(color2Button);
        }
        color3Button = (ColorButton)findViewById(R.id.page_detail_color_3);
        if (color3Button != null)
        {
            color3Button.setOnClickListener(this);
            color3Button.setFilledColor(PRESET_COLORS[2]);
            colorObservable.addObserver(color3Button);
        }
        color4Button = (ColorButton)findViewById(R.id.page_detail_color_4);
        if (color4Button != null)
        {
            color4Button.setOnClickListener(this);
            color4Button.setFilledColor(PRESET_COLORS[3]);
            colorObservable.addObserver(color4Button);
        }
        color5Button = (ColorButton)findViewById(R.id.page_detail_color_5);
        if (color5Button != null)
        {
            color5Button.setOnClickListener(this);
            color5Button.setFilledColor(PRESET_COLORS[4]);
            colorObservable.addObserver(color5Button);
        }
        color6Button = (ColorButton)findViewById(R.id.page_detail_color_6);
        if (color6Button != null)
        {
            color6Button.setOnClickListener(this);
            color6Button.setFilledColor(PRESET_COLORS[5]);
            colorObservable.addObserver(color6Button);
        }
        color7Button = (ColorButton)findViewById(R.id.page_detail_color_7);
        if (color7Button != null)
        {
            color7Button.setOnClickListener(this);
            color7Button.setFilledColor(PRESET_COLORS[6]);
            colorObservable.addObserver(color7Button);
        }
        recordAlertText = (TextView)findViewById(R.id.txt_record_alert);
        View view1 = findViewById(R.id.btn_close_record_alert);
        if (view1 != null)
        {
            view1.setOnClickListener(this);
        }
        // Auto-hide the panels shortly after inflation, except during live sharing.
        if (!(this instanceof LiveSharingActionPanel))
        {
            handler.sendEmptyMessageDelayed(1, 2000L);
        }
        if (panelPresenter != null)
        {
            // The presenter is bound only after every view above has been found and wired.
            panelPresenter.onViewCreate(this);
        }
    }

    /**
     * filterTools may return null or a trimmed list; setToolList handles both.
     */
    @Override
    public void setActiveTools(List<ActiveTool> list)
    {
        setToolList(filterTools(list));
    }

    /**
     * Shows or hides the "more tools" button; does nothing when the layout has none.
     */
    public void setAnnotationMoreButtonVisibility(boolean visible)
    {
        if(moreButton != null)
        {
            ImageView button = moreButton;
            int visibility;
            if(visible)
                visibility = View.VISIBLE;
            else
                visibility = View.GONE;
            button.setVisibility(visibility);
        }
    }

    /**
     * The callback receives showRecIndicator calls, which are made only while isRecording is true.
     */
    public void setCallback(ActionPanelCallback panelCallback)
    {
        callback = panelCallback;
    }

    public void setDefaultArrowColor(int color)
    {
        defaultArrowColor = color;
    }

    public void setDefaultArrowSize(int size)
    {
        defaultArrowSize = size;
    }

    public void setDefaultHighlightColor(int color)
    {
        defaultHighlightColor = color;
    }

    public void setDefaultHighlightSize(int size)
    {
        defaultHighlightSize = size;
    }

    public void setDefaultPenColor(int color)
    {
        defaultPenColor = color;
    }

    /**
     * Also sets the stroke slider's starting value for pen-family tools when penSize is 0.
     */
    public void setDefaultPenSize(int size)
    {
        defaultPenSize = size;
    }

    public void setOnActionPanelEventListener(OnActionPanelListener listener)
    {
        eventListener = listener;
    }

    public void setPageTitle(String title)
    {
        if(titleView != null)
            titleView.setText(title);
    }

    public void setRedoEnabled(boolean enabled)
    {
        if(redoButton != null)
            redoButton.setEnabled(enabled);
    }

    /**
     * Looks up the view id mapped to the given style; SparseArray.indexOfValue compares by
     * reference. A style with no entry is ignored, and a match selects that tool without sending
     * onAnnotationStarted.
     */
    public void setShapeDrawTool(ShapeDrawStyle style)
    {
        int i = toolStyleMap.indexOfValue(style);
        if(i != -1)
            selectAnnotationTool(toolStyleMap.keyAt(i), false);
    }

    public void setUndoEnabled(boolean enabled)
    {
        if(undoButton != null)
            undoButton.setEnabled(enabled);
    }

    @Override
    public final void showError(String message)
    {
    }

    @Override
    public final void showProgress()
    {
    }

    /**
     * Reacts only to the laser checkbox and only when a listener is set; the update is posted to a
     * new Handler on the current thread's looper, so it runs after this check event finishes.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if (button.getId() == R.id.page_detail_laser_point && eventListener != null)
        {
            new Handler().post(new LaserPointerRunnable(this, button, isChecked));
        }
    }

    /**
     * Closes the color picker, restores secondaryPanel1, moves the chosen swatch to the end of
     * colorGroup, copies its fill and stroke into selectedColorButton and reports the color. The
     * view is cast to ColorButton before the instanceof test, so it must be one. penColor and
     * highlightColor are not updated here.
     */
    public final void selectColorSwatch(View view)
    {
        if (colorGroup != null)
        {
            colorGroup.setVisibility(View.GONE);
        }
        if (secondaryPanel1 != null)
        {
            secondaryPanel1.setVisibility(View.VISIBLE);
        }
        ViewGroup viewgroup = colorGroup;
        int last = viewgroup.getChildCount() - 1;
        if (viewgroup.indexOfChild(view) != last)
        {
            viewgroup.removeView(view);
            viewgroup.addView(view);
        }
        int filledColor = ((ColorButton)view).getFilledColor();
        if (selectedColorButton != null)
        {
            selectedColorButton.setVisibility(View.VISIBLE);
            selectedColorButton.setFilledColor(filledColor);
            if (view instanceof ColorButton)
            {
                selectedColorButton.setStrokeSize(((ColorButton)view).getStrokeSize());
            }
            selectedColorButton.invalidate();
        }
        if (eventListener != null)
        {
            eventListener.onColorPicked(filledColor);
        }
    }

    /**
     * mainToolbar is shown unless AnnotationDataMgr reports an anonymous sign. secondaryPanel1
     * follows shouldHideSecondaryPanel, secondaryPanel2 shows only in annotation mode, and while
     * recording the indicator is hidden.
     */
    public void showMainPanel()
    {
        if (mainToolbar != null && !AnnotationDataMgr.getInstance().isAnonymousSign())
        {
            mainToolbar.setVisibility(View.VISIBLE);
            onMainToolbarVisibilityChanged();
        }
        if (primaryPanel != null)
        {
            primaryPanel.setVisibility(View.VISIBLE);
        }
        if (secondaryPanel1 != null)
        {
            secondaryPanel1.setVisibility(shouldHideSecondaryPanel() ? View.GONE : View.VISIBLE);
        }
        if (secondaryPanel2 != null)
        {
            secondaryPanel2.setVisibility(annotationActive ? View.VISIBLE : View.GONE);
        }
        if (secondaryPanel3 != null)
        {
            secondaryPanel3.setVisibility(View.VISIBLE);
        }
        if (callback != null && isRecording)
        {
            callback.showRecIndicator(false);
        }
    }

    /**
     * toolId 0 keeps the current check; any other id is checked in toolGroup, which must then
     * exist. In web-note mode the method stops after onWebPageEditStarted.
     */
    public final void selectAnnotationTool(int toolId, boolean notifyStarted)
    {
        if (toolId != 0)
        {
            toolGroup.check(toolId);
        }
        if (eventListener != null && eventListener.isWebNote())
        {
            eventListener.onWebPageEditStarted();
            return;
        }
        if (secondaryPanel1 != null)
        {
            secondaryPanel1.setVisibility(View.GONE);
        }
        if (eventListener != null)
        {
            eventListener.onPageAnnotationClick();
        }
        // Outside annotation mode with no tool given, applyActiveTools checks the last enabled
        // tool and enters annotation mode; showAnnotationButtons then opens the tool list again.
        if (!annotationActive && toolId == 0)
        {
            applyActiveTools();
        }
        showAnnotationButtons();
        if (notifyStarted && eventListener != null && toolGroup != null)
        {
            // Reports the checked button's id, or -1 when the radio group has nothing checked.
            eventListener.onAnnotationStarted(toolGroup.getCheckedRadioButtonId());
        }
    }
}
