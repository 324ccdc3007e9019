package m2;

import androidx.compose.runtime.ComposerSnapshot;

/** The inspector of one composition: a, what it reads of the composition's composer. */
public final class CompositionInspector {
    public final ComposerSnapshot a;

    public CompositionInspector(ComposerSnapshot a) {
        this.a = a;
    }
}
