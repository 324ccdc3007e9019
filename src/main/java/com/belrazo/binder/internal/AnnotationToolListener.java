/*
 * Turns each tool callback into a fresh AnnotationToolHolder with a numeric code and the calling
 * provider, then posts it on EventBus.registry. Tool type changes use code 2305, and undo and redo
 * changes both use 2306.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.AnnotationToolProvider;

/**
 * Relays annotation tool callbacks as holder events on the meet bus (EventBus), each carrying the provider so
 * handlers can query it.
 */
public final class AnnotationToolListener implements AnnotationToolProvider.OnToolsEventListener {
    @Override // com.belrazo.meetsdk.AnnotationToolProvider.OnToolsEventListener
    public final void onToolTypeChanged(AnnotationToolProvider annotationToolProvider, AnnotationToolProvider.AnnotationToolType annotationToolType) {
        // The new tool type is not stored on the holder, so handlers read it from the provider.
        AnnotationToolHolder annotationToolHolder = new AnnotationToolHolder(2305);
        annotationToolHolder.toolProvider = annotationToolProvider;
        EventBus.registry.post(annotationToolHolder);
    }

    @Override // com.belrazo.meetsdk.AnnotationToolProvider.OnToolsEventListener
    public final void onToolUndoChanged(AnnotationToolProvider annotationToolProvider, boolean enabled) {
        // Only the code and provider are posted and the enabled flag is not, so handlers query the
        // provider for undo state.
        AnnotationToolHolder annotationToolHolder = new AnnotationToolHolder(2306);
        annotationToolHolder.toolProvider = annotationToolProvider;
        EventBus.registry.post(annotationToolHolder);
    }

    @Override // com.belrazo.meetsdk.AnnotationToolProvider.OnToolsEventListener
    public final void onToolRedoChanged(AnnotationToolProvider annotationToolProvider, boolean enabled) {
        // Uses code 2306, the same code as undo changes, so one handler receives both.
        AnnotationToolHolder annotationToolHolder = new AnnotationToolHolder(2306);
        annotationToolHolder.toolProvider = annotationToolProvider;
        EventBus.registry.post(annotationToolHolder);
    }
}
