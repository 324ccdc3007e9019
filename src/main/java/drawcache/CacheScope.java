package drawcache;

import drawing.DrawParams;
import drawresult.DrawResult;
import kotlin.jvm.functions.Function1;

/** Where cached drawing is built: the density and the params of the draw it is built for. */
public final class CacheScope {
    public final float densityValue;
    public final DrawParams drawParams;

    public CacheScope(float density, DrawParams drawParams) {
        this.densityValue = density;
        this.drawParams = drawParams;
    }

    public float density() {
        return densityValue;
    }

    /** The draw step: block draws the content and what goes over it. */
    public DrawResult onDrawWithContent(Function1 block) {
        return new DrawResult(block);
    }
}
