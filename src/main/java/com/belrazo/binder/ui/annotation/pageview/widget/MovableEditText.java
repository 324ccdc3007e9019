/*
 * Edits the text of an SVG textarea element in place: it starts with the element's contents, draws
 * with the element's size and colors, and writes every change back into the element. After each
 * edit it resizes ordinary elements to fit the text and asks the draw callback to invalidate the
 * drawing layer, so the page redraws from the updated element.
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgSignTextElement;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.internal.MovableTextCursorRunnable;

public class MovableEditText extends EditText {
    public final SVGTextareaElement element;
    public final DrawCallback drawCallback;

    public MovableEditText(Context context, SVGTextareaElement element, DrawCallback drawCallback) {
        super(context);

        this.element = element;
        this.drawCallback = drawCallback;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setPadding(0, 0, 0, 0);

        setText(element.getContents());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Assignment, not a bitwise OR, so whatever IME options the superclass set are replaced by
        // the Done action alone.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return connection;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Text size comes from the element's weight on every draw, so a changed weight shows up
        // without a refresh.
        paint.setTextSize(element.getWeight());

        Integer strokeColor = element.getStrokeColor();
        // The stroked outline pass runs only with a real color (not null or the MIN_VALUE marker)
        // and a positive width, and it runs first so the fill pass draws over it.
        if (strokeColor != null && strokeColor.intValue() != Integer.MIN_VALUE && element.getStrokeWidth() > 0.0F) {
            setTextColor(element.getStrokeColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(element.getStrokeWidth());
            super.onDraw(canvas);
        }

        setTextColor(element.getFillColor());
        paint.setStyle(Paint.Style.FILL);
        // Stroke width is reset so the fill pass is not widened by the outline settings left on
        // the shared Paint.
        paint.setStrokeWidth(0.0F);
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Guards the call made from the superclass constructor, which runs before the final fields
        // are assigned.
        if (element != null) {
            if (!TextUtils.isEmpty(getText()) && !SignUtils.isSignElement(element.getElementType())) {
                // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural size; the
                // width gets 50 px of slack. Empty text and sign elements keep their current size.
                measure(0, 0);
                element.setWidth(getMeasuredWidth() + 50);
                element.setHeight(getMeasuredHeight());
            }

            String text = getText() != null ? getText().toString() : "";
            element.setContents(text);
            // Element type 90 is treated as an SvgSignTextElement and asked to adjust its size
            // after its contents change.
            if (element.getElementType() == 90)
                ((SvgSignTextElement) element).adjustSize();
            drawCallback.invalidateDrawLayer();
        }
    }

    /**
     * Re-applies the element's color, pixel size, typeface and contents, then posts a
     * MovableTextCursorRunnable to run later on the UI thread.
     */
    public void refresh() {
        this.setTextColor(element.getFillColor());
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getWeight());
        this.setTypeface(element.getTypeface());
        this.setText(element.getContents());

        post(new MovableTextCursorRunnable(this));
    }
}
