package preview;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A TextureView preview: the completer the next drawn frame completes (ScannerCallback kind 9
 * parks it here).
 */
public final class TextureViewPreview {
    public final AtomicReference nextFrameCompleter = new AtomicReference();
}
