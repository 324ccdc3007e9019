package drawing;

import drawctx.DrawContext;

/** A draw scope of its own, pointed at an offscreen image's canvas while drawing into it. */
public final class ImageDrawScope implements DrawingScope {
    public final DrawParams params = new DrawParams();
    public final DrawContext context = new DrawContext(params);

    @Override
    public DrawParams drawParams() {
        return params;
    }
}
