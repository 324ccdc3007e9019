package com.belrazo.binder.ui.bbcode;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of SpannableStringBuilder that contains formula markers that can be
 * drawn by LaTeXtView
 *
 */
public class TextWithFormula extends SpannableStringBuilder {

    /**
     * A formula's character range within the text, plus its content and the content's range.
     */
    public static class Formula {
        public int start;
        public int end;
        public String content;
        public int contentStart;
        public int contentEnd;

        public Formula(int start, int end, String content, int contentStart, int contentEnd) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.contentStart = contentStart;
            this.contentEnd = contentEnd;
        }

    }


    /**
     * The reference is final but the list stays mutable.
     */
    public final ArrayList<Formula> formulas = new ArrayList<>();
    public int align;
    public boolean isAlignSpan = false;

    /**
     * Construct a new object from a CharSequence
     *
     * @param base the CharSequence from which this object is initialized
     */
    public TextWithFormula(CharSequence base) {
        super(base);
    }

    /**
     * Add a formula to this object
     *
     * @param start start of the formula, in characters
     * @param end   end of the formula, in characters
     */
    public void addFormula(int start, int end, String content, int contentStart, int contentEnd) {

        // No range, order or duplicate checks are done. The offsets are plain ints and are not
        // shifted by later edits to the builder.
        formulas.add(new Formula(start, end, content, contentStart, contentEnd));
    }

    /**
     * @return the list of formulas for this object
     */
    public List<Formula> getFormulas() {

        // Returns the live list, so callers' changes affect this object.
        return formulas;
    }
}
