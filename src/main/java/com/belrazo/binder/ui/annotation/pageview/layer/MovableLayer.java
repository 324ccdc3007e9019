/*
 * Hosts a single on-page text editor for an SVG textarea element: startEditText builds a
 * MovableEditText over the element, refreshEditText repositions it from the element's coordinates,
 * and doneEdit hides the keyboard, removes the editor and hides the whole layer. The gesture,
 * matrix, undo/redo, rotate and page-size hooks from its interfaces do nothing, returning false
 * where a value is needed, so this layer consumes none of those gestures. drawCallback is handed
 * to each new editor, and pageControl must be set before editing starts, because startEditText and
 * doneEdit call it without a null check.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;
import com.belrazo.binder.ui.annotation.pageview.widget.MovableEditText;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.R;
import com.belrazo.core.internal.MovableLayerEditorActionListener;
import com.belrazo.core.internal.ShowKeyboardRunnable;

import java.util.List;

public class MovableLayer extends FrameLayout implements ILayer, Undoable, ILayer.MatrixListener,
        IMovableLayer {
    /**
     * The active editor, null until the first edit; startEditText replaces it with a new instance
     * each time.
     */
    public MovableEditText editText;
    /**
     * Element being edited; refreshEditText reads its position, type and height, so it must be set
     * whenever editText is non-null.
     */
    public SVGTextareaElement textArea;
    public DrawCallback drawCallback;
    public SelectCallback selectCallback;
    public IPageControl pageControl;

    public MovableLayer(Context context) {
        super(context);
    }

    public MovableLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MovableLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean doubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean scaleTo(float scaleFactor, float sx, float sy, float scale) {
        return false;
    }

    @Override
    public boolean scrollBy(float dx, float dy) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        return false;
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {

    }

    @Override
    public void onScaleBegin() {

    }

    @Override
    public void onScaleEnd() {

    }

    @Override
    public void undo(int requestCode, SvgElement element) {

    }

    @Override
    public void redo(int requestCode, SvgElement element) {

    }

    @Override
    public void undo(int requestCode, List<SvgElement> elements) {

    }

    @Override
    public void redo(int requestCode, List<SvgElement> elements) {

    }

    @Override
    public boolean rotate(int scaleFactor) {
        return false;
    }

    @Override
    public void setPageSize(float pageWidth, float pageHeight) {

    }

    @Override
    public void setDrawCallback(DrawCallback callback) {
        this.drawCallback = callback;
    }

    @Override
    public void setSelectCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    @Override
    public void startEditText(SVGTextareaElement textareaElement) {
        // Makes the layer itself focusable and takes focus before the editor is added;
        // FOCUS_BEFORE_DESCENDANTS lets the layer, not a child, take it.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        requestFocus();
        // Drops any editor left from a previous edit so at most one editor is attached.
        if (editText != null) {
            this.removeView(editText);
            editText = null;
        }

        textArea = textareaElement;
        editText = new MovableEditText(getContext(), textareaElement, drawCallback);
        editText.setBackgroundResource(android.R.color.transparent);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setMinWidth(10);
        // Sign fields get a highlight background that depends on whether the field is already
        // signed locally, a single line, and a minimum width of 100 times the annotation scale,
        // e.g. scale 1.5 gives 150 px.
        if (SignUtils.isSignElement(textArea.getElementType())) {
            if (!textArea.isLocalSigned()) {
                editText.setBackgroundColor(Color.parseColor("#FFC107"));
            } else {
                editText.setBackgroundResource(R.drawable.sign_localsigned_focus);
            }
            editText.setSingleLine(true);
            int minWidth = (int)(100  * AnnotationDataMgr.getInstance().getScale());
            editText.setMinimumWidth(minWidth);
        }
        FrameLayout.LayoutParams layoutParam =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setOnEditorActionListener(new MovableLayerEditorActionListener(this));
        addView(editText, layoutParam);
        // Runs after addView so the editor already has layout params to adjust.
        refreshEditText();
        // Focus is cleared on both editor and layer here; the keyboard is left to a runnable
        // posted 300 ms later.
        editText.clearFocus();
        clearFocus();
        postDelayed(new ShowKeyboardRunnable(this), 300);
        // The text style picker is shown at the element's x except when the sign stage is 2 or 4.
        if (AnnotationDataMgr.getInstance().getSignStage() != 2 &&
                AnnotationDataMgr.getInstance().getSignStage() != 4)
            pageControl.showTextStyleSelectView(textArea.getTextTagData(), textArea.getX(), 0);
    }

    @Override
    public void refreshEditText() {
        if (editText != null) {
            // The cast depends on the params created in startEditText being FrameLayout params.
            LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
            // Element coordinates are used directly as pixel margins; no display matrix is applied
            // in this layer.
            layoutParams.leftMargin = (int) textArea.getX();
            layoutParams.topMargin = (int) textArea.getY();
            // Sign fields are pinned top-left and take the element's height; other text keeps a
            // wrap-content height.
            if (SignUtils.isSignElement(textArea.getElementType())) {
                editText.setGravity(Gravity.LEFT | Gravity.TOP);
                layoutParams.height = (int) (textArea.getHeight());
            }
            editText.refresh();
        }
    }

    @Override
    public void doneEdit() {
        if (editText != null) {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            removeView(editText);
            pageControl.hideTextStyleSelectView();
        }
        // The layer is hidden even when no editor was open, and startEditText does not change
        // visibility, so it stays gone until shown again.
        setVisibility(GONE);
    }

}
