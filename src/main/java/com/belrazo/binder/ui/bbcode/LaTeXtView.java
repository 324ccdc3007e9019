package com.belrazo.binder.ui.bbcode;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.util.EditTagUtil;
import com.belrazo.binder.ui.util.MentionMeUtil;

/**
 * A TextView designed for displaying TextWithFormula objects which contain
 * formulas
 *
 */
public class LaTeXtView extends AppCompatTextView {


    public final boolean wrapMentions;
    public int align;

    /**
     * Construct a new view to display LaTeXt
     *
     * @param context      the Context for this view
     * @param wrapMentions Should Mentions Wrapped or Not
     */
    public LaTeXtView(Context context, boolean wrapMentions) {
        super(context);
        this.wrapMentions = wrapMentions;
    }


    /**
     * Set the text for this view
     *
     * @param text a object with formula info
     */
    public void setTextWithFormula(TextWithFormula text) {
        // Mentions are wrapped in place before the tag check, so they are wrapped on both
        // branches.
        if (wrapMentions) {
            MentionMeUtil.wrapText(text);
        }
        // The last 18 characters removed are the length of this marker. The marker is therefore
        // expected at the very end of the text.
        if (text.toString().contains("~!@#_EDIT_TAG_~!@#")) {
            // strip the trailing edit tag
            text.replace(text.length() - 18, text.length(), "");
            setText(EditTagUtil.getEditTagString(text));
        } else {
            setText(text);
        }
    }
}
