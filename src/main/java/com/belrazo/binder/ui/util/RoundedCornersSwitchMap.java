package com.belrazo.binder.ui.util;

/**
 * Ordinal lookup table used when switching over {@link RoundedCornersTransformation.CornerType}.
 */
public abstract class RoundedCornersSwitchMap {
    /**
     * Indexed by CornerType ordinal. Each slot holds a fixed case label from 1 to 15, so switches
     * on this table keep working if the enum constants are reordered. A slot left at 0 matches no
     * case.
     */
    public static final int[] $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType = new int[RoundedCornersTransformation.CornerType.values().length];

    static {
        // Each assignment has its own guard. A constant missing from CornerType at runtime leaves
        // only its slot at 0, and the rest of the table is still filled.
        try {
            // The labels follow the order written here, not the ordinal values. Any switch that
            // reads this table must use these same numbers.
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$binder$ui$util$RoundedCornersTransformation$CornerType[RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
