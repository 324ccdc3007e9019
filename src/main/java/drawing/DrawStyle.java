package drawing;

/** How shapes are drawn: filled (FillStyle) or stroked (StrokeStyle). */
public abstract class DrawStyle {
}
