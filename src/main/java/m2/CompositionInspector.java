package m2;

import androidx.compose.runtime.u_2;

/** The inspector of one composition: a, what it reads of the composition's composer. */
public final class CompositionInspector {
    public final u_2 a;

    public CompositionInspector(u_2 a) {
        this.a = a;
    }
}
