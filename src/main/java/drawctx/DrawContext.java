package drawctx;

import drawing.DrawParams;
import graphics.CanvasWrapper;
import transform.Transformer;

/** A draw scope's canvas, size and transform. */
public final class DrawContext {
    public final DrawParams params;
    public final Object transform;

    public DrawContext(DrawParams params) {
        this.params = params;
        this.transform = new Transformer(params);
    }

    public CanvasWrapper canvas() {
        return params.canvas;
    }

    public long size() {
        return params.size;
    }

    public void setSize(long size) {
        params.size = size;
    }
}
