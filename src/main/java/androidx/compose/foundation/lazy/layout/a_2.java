/*
 * Sorts many unrelated element types with one Comparator class: the kind fixed at construction
 * picks the casts and ordering that compare applies, and an instance given any other type fails
 * with ClassCastException. Several kinds compare whole lists through a representative element,
 * such as the first entry or the maximum. Kind 13 builds fresh instances of this class with kinds
 * 16 and 17 inside compare, so those branches must stay consistent with it. The locals result and
 * lengthDiff start at -1 and 0 and are the outcome of any branch that leaves them unset.
 */
package androidx.compose.foundation.lazy.layout;

import android.util.Size;

import chains.Order;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Shared comparator; the kind selects the element type and the ordering used.
public final class a_2 implements Comparator {
    /**
     * Values 0 to 28 have their own case; any other value falls to the default branch, which
     * compares lists of RankedPick.
     */
    public final int kind;

    /**
     * Stores kind unchecked; the comparator holds no other state, so one instance can be reused
     * across sorts.
     */
    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        // Stays -1 whenever an integer branch wants the first value first without assigning, as in
        // kinds 11, 21 and 26.
        int result = -1;
        int lengthDiff = 0;
        switch (kind) {
            case 0:
                {
                    i1_2 first = (i1_2) left;
                    // Arguments are swapped, so a larger a sorts first.
                    return checks.Checks.compare(((i1_2) right).a, first.a);
                }
            case 1:
                {
                    lazyitems.ItemSlot first = (lazyitems.ItemSlot) left;
                    lazyitems.ItemSlot second = (lazyitems.ItemSlot) right;
                    return checks.Checks.compare(first.index, second.index);
                }
            case 2:
                {
                    androidx.compose.runtime.v0_2 first = (androidx.compose.runtime.v0_2) left;
                    androidx.compose.runtime.v0_2 second = (androidx.compose.runtime.v0_2) right;
                    return checks.Checks.compare(first.b, second.b);
                }
            case 3:
                {
                    androidx.media3.ui.TrackSortInfo first = (androidx.media3.ui.TrackSortInfo) left;
                    androidx.media3.ui.TrackSortInfo second = (androidx.media3.ui.TrackSortInfo) right;
                    // Descending by b; ties fall to ascending c, then ascending d, so b values 5
                    // and 3 put the 5 first whatever c holds.
                    int compare = Integer.compare(second.b, first.b);
                    if (compare == 0) {
                        compare = first.c.compareTo(second.c);
                        if (compare == 0) {
                            compare = first.d.compareTo(second.d);
                        }
                    }
                    return compare;
                }
            case 4:
                {
                    androidx.media3.ui.TrackSortInfo first = (androidx.media3.ui.TrackSortInfo) left;
                    androidx.media3.ui.TrackSortInfo second = (androidx.media3.ui.TrackSortInfo) right;
                    // Descending by a, and because the arguments stay swapped, the c and d
                    // tie-breakers are descending too.
                    int compare = Integer.compare(second.a, first.a);
                    if (compare == 0) {
                        compare = second.c.compareTo(first.c);
                        if (compare == 0) {
                            compare = second.d.compareTo(first.d);
                        }
                    }
                    return compare;
                }
            case 5:
                {
                    ranking.RankedItem first = (ranking.RankedItem) left;
                    // Descending rank, since right is compared against left.
                    return Integer.compare(((ranking.RankedItem) right).rank, first.rank);
                }
            case 6:
                {
                    Size size = (Size) left;
                    Size size1 = (Size) right;
                    // Ascending by area; the products are taken in long so large sizes cannot
                    // overflow int, e.g. 1920x1080 = 2073600 against 1280x720 = 921600 gives
                    // signum 1, so the larger size sorts later.
                    return Long.signum((long) size.getWidth() * size.getHeight()
                            - (long) size1.getWidth() * size1.getHeight());
                }
            case 7:
                {
                    com.google.android.exoplayer2.ui.TrackSortInfo first = (com.google.android.exoplayer2.ui.TrackSortInfo) left;
                    com.google.android.exoplayer2.ui.TrackSortInfo second = (com.google.android.exoplayer2.ui.TrackSortInfo) right;
                    // Same ordering as kind 3, applied to the ExoPlayer TrackSortInfo type.
                    int compare = Integer.compare(second.b, first.b);
                    if (compare == 0) {
                        compare = first.c.compareTo(second.c);
                        if (compare == 0) {
                            compare = first.d.compareTo(second.d);
                        }
                    }
                    return compare;
                }
            case 8:
                {
                    com.google.android.exoplayer2.ui.TrackSortInfo first = (com.google.android.exoplayer2.ui.TrackSortInfo) left;
                    com.google.android.exoplayer2.ui.TrackSortInfo second = (com.google.android.exoplayer2.ui.TrackSortInfo) right;
                    // Same ordering as kind 4, applied to the ExoPlayer TrackSortInfo type.
                    int compare = Integer.compare(second.a, first.a);
                    if (compare == 0) {
                        compare = second.c.compareTo(first.c);
                        if (compare == 0) {
                            compare = second.d.compareTo(first.d);
                        }
                    }
                    return compare;
                }
            case 9:
                {
                    byte[] leftBytes = (byte[]) left;
                    byte[] rightBytes = (byte[]) right;
                    // Arrays of equal length compare byte by byte as signed values, e.g. {1,2}
                    // against {1,5} gives -3 and a byte of -128 sorts before 0; identical arrays
                    // return lengthDiff, still 0.
                    if (leftBytes.length == rightBytes.length) {
                        for (int index = 0; index < leftBytes.length; index++) {
                            byte leftByte = leftBytes[index];
                            byte rightByte = rightBytes[index];
                            if (leftByte != rightByte) {
                                return leftByte - rightByte;
                            }
                        }
                        return lengthDiff;
                    }
                    // Different lengths decide on length alone before any content is read, so {9}
                    // sorts before {0,0}.
                    lengthDiff = leftBytes.length - rightBytes.length;
                    return lengthDiff;
                }
            case 10:
                {
                    androidx.media3.common.b_2 first = (androidx.media3.common.b_2) left;
                    // Descending by j, by subtracting left's value from right's.
                    return ((androidx.media3.common.b_2) right).j - first.j;
                }
            case 11:
                {
                    Integer first = (Integer) left;
                    Integer second = (Integer) right;
                    // -1 sorts before every other value.
                    if (first.intValue() == -1) {
                        // Two -1 values tie; a left -1 against any other right keeps result at -1.
                        if (second.intValue() == -1) {
                            result = 0;
                        }
                    } else if (second.intValue() == -1) {
                        result = 1;
                    } else {
                        // Other pairs compare by difference, e.g. 3 and 7 give -4, while 5 against
                        // -1 gives 1.
                        result = first.intValue() - second.intValue();
                    }
                    return result;
                }
            case 12:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // Only the first entry of each list counts, by ascending priority; an empty
                    // list makes List.get throw.
                    selection.TrackEntry first = (selection.TrackEntry) list.get(0);
                    selection.TrackEntry second = (selection.TrackEntry) list1.get(0);
                    return Integer.compare(first.priority, second.priority);
                }
            case 13:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // Groups compare first by their best member under the kind 16 ordering, then
                    // by size so the larger group wins a tie, then by each group's best member
                    // under kind 17, compared again with kind 17; Collections.max throws on an
                    // empty list.
                    return chains.CompareChain.from(selection.QualityCandidate.compareQuality(
                            (selection.QualityCandidate) Collections.max(list, new a_2(16)),
                            (selection.QualityCandidate) Collections.max(list1, new a_2(16))))
                            .compareInts(list.size(), list1.size())
                            .compareBy((selection.QualityCandidate) Collections.max(list, new a_2(17)),
                            (selection.QualityCandidate) Collections.max(list1, new a_2(17)), new a_2(17)).result();
                }
            case 14:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // Takes each list's maximum by natural ordering, so elements must be mutually
                    // Comparable, then compares the two maxima with compareWith.
                    return ((selection.RankedCandidate) Collections.max(list))
                            .compareWith((selection.RankedCandidate) Collections.max(list1));
                }
            case 15:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // As in kind 12, only the first element of each list decides.
                    return ((selection.OrderedCandidate) list.get(0)).compareWith((selection.OrderedCandidate) list1.get(0));
                }
            case 16:
                return selection.QualityCandidate.compareQuality((selection.QualityCandidate) left,
                        (selection.QualityCandidate) right);
            case 17:
                {
                    selection.QualityCandidate first = (selection.QualityCandidate) left;
                    selection.QualityCandidate second = (selection.QualityCandidate) right;
                    // The direction comes only from the first argument: VALUE_ORDER when first is
                    // both eligible and preferred, its reverse otherwise.
                    boolean eligible = first.eligible;
                    int rank = first.rank;
                    Order order;
                    if (eligible && first.preferred) {
                        order = selection.Orderings.VALUE_ORDER;
                    } else {
                        order = selection.Orderings.VALUE_ORDER.reverse();
                    }
                    // When first.params.strictOrder is set, rank is compared before score using
                    // the reversed value order; otherwise the chain starts at score and rank
                    // decides only score ties.
                    boolean strictOrder = first.params.strictOrder;
                    chains.CompareChain chain = chains.ChainStart.INITIAL;
                    return (strictOrder
                            ? chain.compareBy(Integer.valueOf(rank), Integer.valueOf(second.rank),
                                    selection.Orderings.VALUE_ORDER.reverse())
                            : chain).compareBy(first.score, second.score, order)
                            .compareBy(rank, second.rank, order).result();
                }
            case 18:
                {
                    measure.MeasuredItem first = (measure.MeasuredItem) left;
                    measure.MeasuredItem second = (measure.MeasuredItem) right;
                    // Ascending position, by subtraction.
                    return first.position - second.position;
                }
            case 19:
                {
                    measure.MeasuredItem first = (measure.MeasuredItem) left;
                    measure.MeasuredItem second = (measure.MeasuredItem) right;
                    // Float.compare gives a total order, placing NaN above every number and -0.0
                    // below 0.0.
                    return Float.compare(first.weight, second.weight);
                }
            case 20:
                {
                    weighting.WeightedItem first = (weighting.WeightedItem) left;
                    // Descending weight, by swapping the arguments.
                    return Integer.compare(((weighting.WeightedItem) right).weight, first.weight);
                }
            case 21:
                {
                    timeline.TimedEntry first = (timeline.TimedEntry) left;
                    timeline.TimedEntry second = (timeline.TimedEntry) right;
                    long leftTime = first.timestamp;
                    long rightTime = second.timestamp;
                    int sdkLevel = platform.BuildVersion.SDK_LEVEL;
                    // Ascending timestamp: result stays -1 when leftTime is smaller, becomes 0
                    // when equal and 1 when larger.
                    if (leftTime >= rightTime) {
                        if (leftTime == rightTime) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    }
                    return result;
                }
            case 22:
                {
                    segments.SegmentRef first = (segments.SegmentRef) left;
                    segments.SegmentRef second = (segments.SegmentRef) right;
                    // Ascending by the index of each entry's segment.
                    return Integer.compare(first.segment.index, second.segment.index);
                }
            case 23:
                {
                    segments.SegmentTime first = (segments.SegmentTime) left;
                    segments.SegmentTime second = (segments.SegmentTime) right;
                    // Long.compare keeps the order exact for any startTime values.
                    return Long.compare(first.startTime, second.startTime);
                }
            case 24:
                {
                    labels.LabeledEntry first = (labels.LabeledEntry) left;
                    labels.LabeledEntry second = (labels.LabeledEntry) right;
                    // Natural ordering of label.
                    return first.label.compareTo(second.label);
                }
            case 25:
                {
                    sizing.SizedItem first = (sizing.SizedItem) left;
                    // Descending size, by subtracting left's size from right's.
                    return ((sizing.SizedItem) right).size - first.size;
                }
            case 26:
                {
                    Integer first = (Integer) left;
                    Integer second = (Integer) right;
                    // -1 sorts before every other value.
                    if (first.intValue() == -1) {
                        // Same rules as kind 11: two -1 values tie, and a left -1 keeps result at
                        // -1.
                        if (second.intValue() == -1) {
                            result = 0;
                        }
                    } else if (second.intValue() == -1) {
                        result = 1;
                    } else {
                        result = first.intValue() - second.intValue();
                    }
                    return result;
                }
            case 27:
                {
                    Integer first = (Integer) left;
                    Integer second = (Integer) right;
                    Order ordering = picking.Picker.ORDERING;
                    // Every pair compares as equal, so a stable sort leaves the input order
                    // unchanged.
                    return 0;
                }
            case 28:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // Same grouping as kind 13, using PickCandidate.compareQuality and
                    // PickComparator modes 1 and 2.
                    return chains.CompareChain.from(picking.PickCandidate.compareQuality(
                            (picking.PickCandidate) Collections.max(list, new picking.PickComparator(1)),
                            (picking.PickCandidate) Collections.max(list1, new picking.PickComparator(1))))
                            .compareInts(list.size(), list1.size())
                            .compareBy((picking.PickCandidate) Collections.max(list, new picking.PickComparator(2)),
                            (picking.PickCandidate) Collections.max(list1, new picking.PickComparator(2)),
                            new picking.PickComparator(2)).result();
                }
            default:
                {
                    List list = (List) left;
                    List list1 = (List) right;
                    // Covers kind 29 and any unlisted value: compares the natural maximum of each
                    // list with compareWith, and Collections.max throws NoSuchElementException on
                    // an empty list.
                    return ((picking.RankedPick) Collections.max(list)).compareWith((picking.RankedPick) Collections.max(list1));
                }
        }
    }
}
