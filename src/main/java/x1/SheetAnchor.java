package x1;

/**
 * The two resting places of the app's anchored bottom sheet (app.ui.sheet): the anchor keys
 * DraggableAnchorsBuilder registers at the peek height and at the sheet's full height.
 */
public enum SheetAnchor {
    Collapsed,
    Expanded
}
