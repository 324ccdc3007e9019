/*
 * Builds a lookup table from each AnnotationToolType constant's ordinal to a small positive case
 * number, so code can switch on a fixed int rather than on the enum itself. The table is filled
 * once, in the static initializer, when the class is first loaded.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.AnnotationToolProvider;

public abstract class AnnotationToolSwitchMap {
    // Maps each annotation tool type to its case index in switch statements.
    public static final int[] $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType = new int[AnnotationToolProvider.AnnotationToolType.values().length];

    static {
        // Each assignment has its own try so that if a constant is missing from the enum at
        // runtime, the NoSuchFieldError is swallowed and only that slot is skipped while the
        // remaining entries still fill in.
        try {
            // Example: None's ordinal indexes the array and that slot receives 1; Handwriting's
            // slot receives 2, and so on up to 9.
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Handwriting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Highlight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Arrow.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Line.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.RoundRect.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Eraser.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.LaserPointer.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Ellipse gets 9, the highest case number in the table.
            $SwitchMap$com$belrazo$meetsdk$AnnotationToolProvider$AnnotationToolType[AnnotationToolProvider.AnnotationToolType.Ellipse.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
