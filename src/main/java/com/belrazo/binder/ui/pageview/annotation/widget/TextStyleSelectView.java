/*
 * Builds a horizontal text-style toolbar for annotations and routes its clicks to a
 * TextStyleListener. Bold, italic and align toggle local state and icons before they notify the
 * listener, while the size buttons and Done only forward the click. The swatch and the font branch
 * open tooltip popups whose content layouts report back through TextStyleColorListener and
 * TextStyleFontListener, which write fontColor, outlineColor and fontName back into this view. The
 * setters and setTextTagData load existing state without notifying anyone, and they rely on the
 * child views that initViews creates from both constructors.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;

import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.FontListLayout;
import com.belrazo.binder.internal.TextColorSelectLayout;
import com.belrazo.binder.internal.ColorSwatchView;
import com.belrazo.binder.ui.annotation.model.TextTagData;

public class TextStyleSelectView extends LinearLayout implements View.OnClickListener {
    /**
     * The order is the cycle the align button steps through, and onClick wraps from the last entry
     * back to the first.
     */
    public static final String[] ALIGNMENTS = {"start", "center", "end"};

    /**
     * Receives every user change; while it is null, onClick ignores all clicks and the popup
     * callbacks store no picked values.
     */
    public TextStyleListener listener;

    public ImageButton boldButton;
    public ImageButton italicButton;
    public ImageButton fontSmallerButton;
    public ImageButton fontBiggerButton;
    public ImageButton alignButton;
    public ColorSwatchView colorView;
    public Button doneButton;

    public TooltipPopupWindow fontPopup;
    public TooltipPopupWindow colorPopup;

    public boolean bold = false;
    public boolean italic = false;
    public String align = "center";
    /**
     * Passed to the color picker as its current fill; it changes only through setFontColor or a
     * pick made while a listener is set.
     */
    public int fontColor;
    public int outlineColor = Integer.MIN_VALUE; // no outline
    /**
     * Passed to the font list as the current choice; null until setFontName or a pick sets it.
     */
    public String fontName;


    public interface TextStyleListener {
        void onFontBold(boolean bold);

        void onFontItalic(boolean italic);

        void onFontColor(int color);

        void onOutlineColor(int color);

        void onAlign(String align);

        void onTextEditDone();

        void onFont(String font);

        void onFontSizeSmaller();

        void onFontSizeBigger();
    }

    public TextStyleSelectView(Context context) {
        super(context);
        initViews();
    }

    public TextStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        this.setBackgroundResource(R.drawable.general_toolbar_bg);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        // Resolves the theme's selectable background once, so every button below reuses the same
        // resource id for its pressed feedback.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        // A single LayoutParams instance with 10 px side margins, vertically centered, is shared
        // by all icon buttons and by Done.
        LayoutParams iconSpanLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int span = 10;
        iconSpanLp.setMargins(span, 0, span, 0);
        iconSpanLp.gravity = Gravity.CENTER_VERTICAL;

        boldButton = new ImageButton(getContext());
        boldButton.setImageDrawable(getContext().getDrawable(R.drawable.text_font_bold));
        boldButton.setBackgroundResource(typedValue.resourceId);
        boldButton.setOnClickListener(this);
        addView(boldButton, iconSpanLp);

        italicButton = new ImageButton(getContext());
        italicButton.setImageDrawable(getContext().getDrawable(R.drawable.text_font_italic));
        italicButton.setBackgroundResource(typedValue.resourceId);
        italicButton.setOnClickListener(this);
        addView(italicButton, iconSpanLp);

        fontSmallerButton = new ImageButton(getContext());
        fontSmallerButton.setImageDrawable(getContext().getDrawable(R.drawable.text_font_small));
        fontSmallerButton.setBackgroundResource(typedValue.resourceId);
        fontSmallerButton.setOnClickListener(this);
        addView(fontSmallerButton, iconSpanLp);

        fontBiggerButton = new ImageButton(getContext());
        fontBiggerButton.setImageDrawable(getContext().getDrawable(R.drawable.text_font_bigger));
        fontBiggerButton.setBackgroundResource(typedValue.resourceId);
        fontBiggerButton.setOnClickListener(this);
        addView(fontBiggerButton, iconSpanLp);

        colorView = new ColorSwatchView(getContext());
        colorView.setFilledColor(Color.RED); // default
        colorView.setOnClickListener(this);
        // LayoutParams sizes are raw pixels, so the swatch is 56 by 56 px whatever the screen
        // density.
        LayoutParams colorSwatchLp = new LayoutParams(56, 56);
        colorSwatchLp.setMargins(span, 0, span, 0);
        colorSwatchLp.gravity = Gravity.CENTER_VERTICAL;
        addView(colorView, colorSwatchLp);

        alignButton = new ImageButton(getContext());
        alignButton.setImageDrawable(getContext().getDrawable(R.drawable.text_center_selected));
        alignButton.setBackgroundResource(typedValue.resourceId);
        alignButton.setOnClickListener(this);
        addView(alignButton, iconSpanLp);


        // to keep "done" button on the right edge
        LayoutParams spaceLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // With zero width and weight 1, the space absorbs all leftover row width.
        Space space = new Space(getContext(), null);
        addView(space, spaceLp);

        doneButton = new Button(getContext());
        doneButton.setText(R.string.Done);
        doneButton.setOnClickListener(this);
        doneButton.setBackgroundResource(typedValue.resourceId);
        addView(doneButton, iconSpanLp);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener nothing changes, so the bold, italic and align state never moves
        // ahead of what was reported.
        if (listener == null) {
            return;
        }
        // Runs only when onClick is called directly with null, because every child passes itself;
        // a fresh font list is built from the current fontName.
        if (v == null) { // font
            // A popup that is still showing is closed before the field is replaced, otherwise it
            // would stay open with no reference left to dismiss it.
            if (fontPopup != null && fontPopup.isShowing()) {
                fontPopup.dismiss();
            }
            final FontListLayout fontView = new FontListLayout(getContext(), fontName);
            fontPopup = new TooltipPopupWindow(fontView);
            fontView.setListener(new TextStyleFontListener(this));
            fontPopup.e = 1;
            fontPopup.b(null);
            fontPopup.d();
            fontPopup.c(fontPopup.getContentView().getContext().getColor(R.color.mxGray));
            // The cast requires this view to sit in an Activity; any other context throws
            // ClassCastException here.
            fontPopup.f(((Activity) getContext()).getWindow().getDecorView());
        } else if (v == boldButton) {
            // Flips the flag, swaps the icon to match, then reports the new value.
            bold = !bold;
            boldButton.setImageDrawable(getContext().getDrawable(bold ? R.drawable.text_font_bold_selected : R.drawable.text_font_bold));
            listener.onFontBold(bold);
        } else if (v == italicButton) {
            italic = !italic;
            italicButton.setImageDrawable(getContext().getDrawable(italic ? R.drawable.text_font_italic_selected : R.drawable.text_font_italic));
            listener.onFontItalic(italic);
        } else if (v == colorView) {
            if (colorPopup != null && colorPopup.isShowing()) {
                colorPopup.dismiss();
            }
            // This local layout shadows the colorView field, so the swatch is reached as
            // this.colorView below; the picker starts from the stored fill and outline.
            final TextColorSelectLayout colorView = new TextColorSelectLayout(getContext(), fontColor, outlineColor);
            colorView.setListener(new TextStyleColorListener(this));
            colorPopup = new TooltipPopupWindow(colorView);
            colorPopup.e = 4;
            colorPopup.b(this.colorView);
            colorPopup.d();
            colorPopup.c(colorPopup.getContentView().getContext().getColor(R.color.mxGray));
            colorPopup.f(((Activity) getContext()).getWindow().getDecorView());
        } else if (v == alignButton) {
            // Finds the next alignment: "center" matches at 1, so index is 2 and gives "end";
            // "end" gives 3, which wraps to 0, "start". equals is case-sensitive, so "Start" or
            // null leaves index 0 and yields "start".
            int index = 0;
            for (int a = 0; a < ALIGNMENTS.length; ++a) {
                if (ALIGNMENTS[a].equals(align)) {
                    index = a + 1;
                    break;
                }
            }
            align = ALIGNMENTS[index >= 3 ? 0 : index];
            // Any value other than start or end, ignoring case, keeps the centered icon.
            int res = R.drawable.text_center_selected;
            if ("start".equalsIgnoreCase(align)) {
                res = R.drawable.text_left_selected;
            } else if ("end".equalsIgnoreCase(align)) {
                res = R.drawable.text_right_selected;
            }
            alignButton.setImageDrawable(getContext().getDrawable(res));
            listener.onAlign(align);
        } else if (v == doneButton) {
            listener.onTextEditDone();
        } else if (v == fontSmallerButton) {
            listener.onFontSizeSmaller();
        } else if (v == fontBiggerButton) {
            listener.onFontSizeBigger();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closes any open popup so that neither outlives the window this view has left.
        super.onDetachedFromWindow();
        if (fontPopup != null && fontPopup.isShowing()) {
            fontPopup.dismiss();
        }
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
        }
    }

    public void setListener(TextStyleListener listener) {
        this.listener = listener;
    }

    /**
     * Only the state and the swatch change here; the listener is not told.
     */
    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
        colorView.setFilledColor(fontColor);
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        // Integer.MIN_VALUE deselects the swatch instead of setting a stroke, the same rule the
        // popup's outline callback follows.
        if (outlineColor != Integer.MIN_VALUE) {
            colorView.setSelected(true);
            colorView.setStrokeColor(this.outlineColor);
        } else {
            colorView.setSelected(false);
        }
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        boldButton.setImageDrawable(getContext().getDrawable(this.bold ? R.drawable.text_font_bold_selected : R.drawable.text_font_bold));
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        italicButton.setImageDrawable(getContext().getDrawable(this.italic ? R.drawable.text_font_italic_selected : R.drawable.text_font_italic));
    }

    /**
     * The raw value is stored as given; null or an unknown value shows the centered icon, and the
     * next align click moves to "start".
     */
    public void setAlign(String align) {
        this.align = align;
        int res = R.drawable.text_center_selected;
        if ("start".equalsIgnoreCase(this.align)) {
            res = R.drawable.text_left_selected;
        } else if ("end".equalsIgnoreCase(this.align)) {
            res = R.drawable.text_right_selected;
        }
        alignButton.setImageDrawable(getContext().getDrawable(res));
    }

    /**
     * Only stored; it is read the next time the font list is opened.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Loads a saved text annotation's style, so text must not be null; a null mOutlineColor leaves
     * the current outline as it is, otherwise the value is unboxed and applied.
     */
    public void setTextTagData(TextTagData text) {
        setBold(text.mIsFontBold);
        setItalic(text.mIsFontItalic);
        setAlign(text.mAlign);
        setFontName(text.mFontName);
        setFontColor(text.mFontColor);
        if (text.mOutlineColor != null) {
            setOutlineColor(text.mOutlineColor);
        }
    }
}
