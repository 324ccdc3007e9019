package et;

import ct.DataSource;

/** A source that wraps another; app.imageanalysis.MiscUtils.resolveDataSource unwraps it. */
public final class WrapperSource implements DataSource {
    public final DataSource inner;

    public WrapperSource(DataSource inner) {
        this.inner = inner;
    }
}
