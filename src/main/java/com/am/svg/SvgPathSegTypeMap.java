/*
 * Holds a table from each SvgPathSeg.Type ordinal to a fixed case number, moveTo 1 through close
 * 6, so a switch can branch on stable numbers whatever the enum order. Slots for constants not
 * assigned here stay 0.
 */
package com.am.svg;

public abstract class SvgPathSegTypeMap {
    // Maps SvgPathSeg.Type ordinals to switch case indices
    public static final int[] $SwitchMap$com$am$svg$SvgPathSeg$Type = new int[SvgPathSeg.Type.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time
        // (NoSuchFieldError) leaves only its slot at 0 while the rest still fill.
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.moveTo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.lineTo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.curveToCubic.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.curveToQuadratic.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.arcTo.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$am$svg$SvgPathSeg$Type[SvgPathSeg.Type.close.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
