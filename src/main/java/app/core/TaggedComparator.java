/*
 * Single Comparator class whose int kind picks one of several orderings over target. Kinds 0 and
 * any unlisted kind sort descending by a Ranker's score. Kind 1 orders material buttons, kind 2
 * uses a list-based order, and kind 3 ranks session output surfaces by container class. Kind 4
 * defers to a two-argument function, and kind 5 compares by a chain of selector functions. Only
 * the ranker kinds fall through to the shared subtraction at the end; the others return directly.
 */
package app.core;

import android.media.MediaCodec;
import android.view.ViewGroup;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig.OutputConfig;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.sorting.ListOrder;

public final class TaggedComparator implements Comparator {
    // selects which of the comparisons below this instance performs
    public final int kind;
    /**
     * Its type depends on kind: a Ranker, a MaterialButtonGroup, a List, a Function2 or an array
     * of Function1.
     */
    public final Object target;

    public TaggedComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        int result = 0;
        Object target = this.target;
        int secondRank;
        int firstRank;
        switch (kind) {
            // Ranks are compared in descending order. With rank(left) = 1 and rank(right) = 0, the
            // result is 0 - 1 = -1, so `left` sorts first.
            case 0: {
                Ranker ranker = (Ranker) target;
                secondRank = ranker.rank(right);
                firstRank = ranker.rank(left);
                break;
            }
            case 1: {
                ViewGroup group = (MaterialButtonGroup) target;
                MaterialButton button = (MaterialButton) left;
                MaterialButton otherButton = (MaterialButton) right;
                // Boolean ordering puts false before true. The keys are the checked state, then the pressed
                // state, then the child index, and the index breaks any remaining tie.
                int compareTo = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (compareTo == 0) {
                        compareTo = Integer.compare(group.indexOfChild(button), group.indexOfChild(otherButton));
                    }
                }
                return compareTo;
            }
            case 2:
                // The comparison is delegated to ListOrder with the stored list, and both
                // arguments are cast to Integer.
                return ListOrder.compare((List) target, (Integer) left, (Integer) right);
            case 3: {
                OutputConfig first = (OutputConfig) left;
                OutputConfig second = (OutputConfig) right;
                // media codec surfaces sort last, preview surfaces first
                Class firstClass = first.getSurface().getContainerClass();
                // Priorities are Preview 0, MediaCodec 2, and any other container 1. For example,
                // a Preview first and a MediaCodec second give 0 - 2 = -2, so the preview sorts
                // earlier.
                int firstPriority = firstClass == MediaCodec.class ? 2 : firstClass == Preview.class ? 0 : 1;
                Class secondClass = second.getSurface().getContainerClass();
                if (secondClass == MediaCodec.class) {
                    result = 2;
                } else if (secondClass != Preview.class) {
                    result = 1;
                }
                return firstPriority - result;
            }
            case 4:
                // The function's result can be any Number, and it is narrowed with intValue.
                return ((Number) ((Function2) target).invoke(left, right)).intValue();
            case 5:
                // Selectors are tried in array order, and the first nonzero comparison decides.
                // compareValues places null before any non-null value, and when every selector
                // ties, or the array is empty, the result stays 0.
                for (Function1 selector : (Function1[]) target) {
                    int comparison = ComparisonsKt.compareValues((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (comparison != 0) {
                        result = comparison;
                        break;
                    }
                }
                return result;
            // Behaves the same as kind 0, a descending sort by the Ranker's score.
            default: {
                Ranker scorer = (Ranker) target;
                secondRank = scorer.rank(right);
                firstRank = scorer.rank(left);
                break;
            }
        }
        // Reached only from the ranker kinds. Subtracting the left rank from the right rank is
        // what makes the higher-ranked element come first.
        return secondRank - firstRank;
    }
}
