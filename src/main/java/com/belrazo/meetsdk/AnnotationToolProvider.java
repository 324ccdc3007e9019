package com.belrazo.meetsdk;

/**
 * The tool provider returned by FilePresentingProvider.getToolProvider.
 */
public interface AnnotationToolProvider {

	enum AnnotationToolType {
		None, Handwriting, Highlight, Arrow, Line, RoundRect, Ellipse, Eraser, LaserPointer
	};

	/**
	 * Each callback passes the provider, so one listener can serve several providers.
	 */
	interface OnToolsEventListener {

		/**
		 * the annotation tool can undo
		 */
		void onToolUndoChanged(AnnotationToolProvider toolProvider, boolean canUndo);

		/**
		 * the annotation tool can redo
		 */
		void onToolRedoChanged(AnnotationToolProvider toolProvider, boolean canRedo);

		/**
		 * the annotation tool type changed
		 */
		void onToolTypeChanged(AnnotationToolProvider toolProvider, AnnotationToolType toolType);
	}

	/**
	 * set the current annotation tool type
	 */
	void setToolType(AnnotationToolType toolType);

	/**
	 * set the annotation pen color
	 */
	void setPenColor(int color);

	int getColor();

	/**
	 * set the annotation pen size
	 */
	void setPenSize(int size);

	int getStrokeSize();

	/**
	 * try undo
	 */
	boolean undo();

	/**
	 * try to redo
	 */
	boolean redo();

	/**
	 * return can current annotation tool undo
	 */
	boolean canUndo();

	/**
	 * return can current annotation tool redo
	 */
	boolean canRedo();

	/**
	 * set the OnToolsEventListener
	 */
	void setOnToolsEventListener(OnToolsEventListener listener);
}
