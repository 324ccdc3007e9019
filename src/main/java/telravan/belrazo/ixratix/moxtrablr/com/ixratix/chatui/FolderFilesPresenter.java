/*
 * Makes loadData load both folders and files by calling the inherited getFoldersAndFiles.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.chooser.file.SelectFilesPresenterImpl;

public final class FolderFilesPresenter extends SelectFilesPresenterImpl {

    @Override
    public void loadData() {
        getFoldersAndFiles();
    }
}
