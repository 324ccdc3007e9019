package u9;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated object's registered listeners (sg.ProgressListener), told of its animator's start
 * and end by pdf.preview.AnimatorCallbackAdapter kind 13.
 */
public final class ListenerHolder {
    public final List<Object> listeners = new ArrayList<>();
}
