package com.belrazo.meetsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Delivered through the callback of MxSession.joinFilePresenting.
 */
public interface FilePresentingProvider {

	/**
	 * After onFilePresentingStopped, callers should drop their reference, since the provider must
	 * not be used again.
	 */
	interface OnFilePresentingEventListener {

		/**
		 *	called when file presenting has stopped; the FilePresentingProvider should not be used afterwards.
		 */
		void onFilePresentingStopped(FilePresentingProvider filePresentingProvider);
	}

	/**
	 * add a file to the file presenting component
	 * @param absolutePath the absolute Path of the file
	 * @param callback when the operation success or fail this will callback
	 */
	void addFile(@NonNull String absolutePath, @Nullable ApiCallback<Void> callback);

	/**
	 * add a whiteboard which's binder-id and page-id equal binderId and pageId to file presenting component
	 */
	void addWhiteBoard(long binderId, long pageId, @Nullable ApiCallback<Void> callback);

	/**
	 * create file presenting fragment, the file presenting component must be started.
	 */
	Fragment createFilePresentingFragment();

	/**
	 *  get AnnotationToolProvider for annotation
	 */
	AnnotationToolProvider getToolProvider();

	/**
	 *  current user quit the file presenting component.
	 */
	void quitShare(@Nullable ApiCallback<Void> callback);

	/**
	 * force end the file presenting component
	 */
	void forceEndShare(@Nullable  ApiCallback<Void> callback);
}
