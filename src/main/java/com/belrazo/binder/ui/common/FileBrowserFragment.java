/*
 * A list fragment for walking a folder tree of entries of type T and checking files to import.
 * Each opened folder level gets its own adapter, pushed onto mEntries, and topAdapter always
 * mirrors the top of that stack; onBack pops a level and restores the previous adapter and title.
 * Subclasses list folders through listRootFolder and listFolder, and fillIntoTopEntry replaces the
 * rows of the current level. The left bar button switches between Back and sign-out. The right bar
 * button switches between Cancel and Import, depending on whether any row is checked.
 * onViewCreated binds the action bar and sets multiple choice before the root is listed, so those
 * are in place before any navigation.
 */
package com.belrazo.binder.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.R.IdResources;
import com.belrazo.binder.internal.BaseEnhancedAdapter;
import com.belrazo.binder.internal.BaseMvpFragment;
import com.belrazo.binder.internal.FileBrowserBarConfiguration;
import com.belrazo.binder.internal.ImportAction;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class FileBrowserFragment<T> extends BaseMvpFragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    /**
     * onClick reads the left button's tag as one of these values to decide between signing out and
     * going back one level.
     */
    public static enum LeftButtonState {
        BACK, SIGN_OUT
    }

    protected ActionBarView mActionBarView;
    /**
     * One adapter per opened folder level, with the root at the bottom; onDestroy sets it to null,
     * which is why most methods null-check it.
     */
    protected Stack<BaseEnhancedAdapter> mEntries = new Stack<BaseEnhancedAdapter>();
    /**
     * The adapter currently shown in the list; navigateTo and onBack keep it equal to the top of
     * mEntries.
     */
    protected BaseEnhancedAdapter topAdapter;
    /**
     * The folder row the user last opened in onListItemClick; navigateTo stores it as the tag of
     * the next adapter.
     */
    protected T topEntry;


    public abstract void onUpload(List<T> fileNodes);

    public abstract void onSignOut();

    public abstract BaseEnhancedAdapter createAdapter(String mTitle);

    public abstract void listFolder(T parent);

    public abstract void listRootFolder();

    public abstract boolean isFile(T entry);

    public abstract boolean isSupportedFileType(T entry);

    public abstract boolean isExceededSizeLimit(T entry);

    public abstract void reload();

    /**
     * Hook for subclasses to update the left button; does nothing by default.
     */
    public void checkLeftButton() {
    }

    /**
     * Two or more levels means there is a level to go back to, so Back is shown; at a single
     * level, or with no stack, the button becomes sign-out or is hidden according to showSignout.
     */
    public void checkLeftButtonWithSignOut(boolean showSignout) {
        if (mEntries != null && mEntries.size() >= 2) {
            mActionBarView.setLeftChevronButton(R.string.Back, LeftButtonState.BACK);
        } else {
            if (showSignout) {
                mActionBarView.setLeftButtonText(getSignOutRes(), LeftButtonState.SIGN_OUT);
            } else {
                mActionBarView.hideLeftButton();
            }

        }
    }

    /**
     * Does nothing until a level has been opened; afterwards the right button is re-evaluated from
     * the list's current checked positions.
     */
    public void fillIntoTopEntry(List<T> entries) {
        if (topAdapter != null) {
            topAdapter.clear();
            topAdapter.addAll(entries);
            refreshRightButton();
        }
    }


    /**
     * Getter for the bar configuration of this file browser.
     *
     * @return BarConfiguration
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean add) {
        // A new configuration is built on each call; the add flag is not used.
        return new FileBrowserBarConfiguration(this);
    }

    /**
     * Returns an empty list, never null, when there is no list view, nothing is checked or no
     * level is open. Example: checks {0:true, 3:false, 5:true} on a 4-row list yield only row 0,
     * since 3 is unchecked and 5 is past the adapter's count.
     */
    public List<T> getCheckedItems() {

        SparseBooleanArray checked = null;
        if (getListView() == null) {
            // An empty array makes the loop below run zero times.
            checked = new SparseBooleanArray();
        } else {
            checked = getListView().getCheckedItemPositions();
        }

        List<T> fileObjs = new ArrayList<T>();
        if (checked != null && checked.size() != 0 && topAdapter != null) {
            for (int i = 0; i < checked.size(); i++) {

                // The array can hold false entries for rows that were unchecked, so each value is
                // tested, not just its key.
                if (checked.valueAt(i)) {
                    int position = checked.keyAt(i);
                    if (position < getListView().getAdapter().getCount()) {
                        // Rows are read from the list view's own adapter rather than topAdapter,
                        // with an unchecked cast to T.
                        T obj = (T) getListView().getAdapter().getItem(position);
                        fileObjs.add(obj);
                    }
                }
            }
        }
        return fileObjs;
    }

    @Override
    public ListView getListView() {
        return super.getListView();
    }

    /**
     * position indexes the checked entries, not the list rows: with rows 2 and 5 checked,
     * getSelectedItem(1) returns row 5's entry, and an out-of-range index gives null.
     */
    public T getSelectedItem(int position) {
        List<T> fileObjs = getCheckedItems();
        if (fileObjs == null) {
            return null;
        } else {
            if (position < fileObjs.size() && position >= 0) {
                return fileObjs.get(position);
            }
        }

        return null;
    }

    public int getSignOutRes() {
        return R.string.Sign_Out;
    }

    public boolean isEmpty() {
        if (mEntries == null) {
            return true;
        }
        return mEntries.isEmpty();
    }

    public boolean isOnTop() {
        // True only when onBack would pop to a level that is still shown; with one level, onBack
        // closes the whole fragment instead.
        return mEntries != null && mEntries.size() > 1;
    }

    public void navigateTo(final String mTitle) {
        // An empty title or a stack already cleared by onDestroy makes this a no-op.
        if (!TextUtils.isEmpty(mTitle) && mEntries != null) {
            if (mActionBarView != null) {
                mActionBarView.setTitle(mTitle);
                mActionBarView.setRightButtonText(R.string.Cancel, ImportAction.CANCEL);
            }
            topAdapter = createAdapter(mTitle);
            // The tag records which folder this level shows; it is null if no folder row has been
            // clicked yet.
            topAdapter.tag = topEntry;
            mEntries.push(topAdapter);
            // Needs the list view to exist, so this must run only after onViewCreated.
            getListView().setAdapter(topAdapter);
        }
    }

    public void onBack() {
        if (mEntries == null) {
            return;
        }
        if (mActionBarView != null) {
            mActionBarView.setRightButtonText(R.string.Cancel, ImportAction.CANCEL);
        }
        // Both an already empty stack and popping the last level remove the fragment from the
        // activity.
        if (mEntries.isEmpty()) {
            UIDevice.popFragment(getActivity());
            return;
        }

        mEntries.pop();
        if (mEntries.isEmpty()) {
            UIDevice.popFragment(getActivity());
            return;
        }

        if (mActionBarView != null) {
            if (isEmpty()) {
                mActionBarView.hideLeftButton();
            } else {
                mActionBarView.setLeftChevronButton(R.string.Back, LeftButtonState.BACK);
            }
        }

        // Runs after the default Back button is set, so a subclass override has the last word.
        checkLeftButton();

        topAdapter = mEntries.peek();
        // Restores the previous level's rows and, below, its title.
        super.getListView().setAdapter(topAdapter);

        if (mActionBarView != null) {
            mActionBarView.setTitle(topAdapter.title);
        }
    }

    @Override
    public void onClick(View view) {
        // Left and right buttons are told apart by view id, then the action is chosen by the tag
        // each button carries.
        if (view.getId() == IdResources.btn_left_text) {
            LeftButtonState leftState = (LeftButtonState) view.getTag();
            if (leftState == LeftButtonState.SIGN_OUT) {
                onSignOut();
            } else if (leftState == LeftButtonState.BACK) {
                onBack();
            }
        } else if (view.getId() == IdResources.btn_right_text) {

            ImportAction rightState = (ImportAction) view.getTag();
            if (rightState == ImportAction.CANCEL) {

                // Closes the browser with result code 0 and no data.
                UIDevice.destroyAdaptiveUIForResult(getActivity(), 0, null);
            } else if (rightState == ImportAction.UPLOAD) {
                onUpload(getCheckedItems());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflator, ViewGroup parent, Bundle savedInstance) {
        mRootView = layoutInflator.inflate(R.layout.fragment_file_browser, parent, false);
        return mRootView;
    }

    /**
     * After this, isEmpty reports true and navigateTo and onBack do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mEntries != null) {
            mEntries.clear();
            mEntries = null;
        }
        topAdapter = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // With no level open, a click only lists the root again.
        if (isEmpty()) {
            listRootFolder();
        } else {
            if (topAdapter != null) {
                T fileObj = (T) l.getAdapter().getItem(position);
                // A file row stays checked only when it is supported and within the size limit;
                // otherwise the check is removed and a toast says why.
                if (isFile(fileObj)) {
                    if (isSupportedFileType(fileObj)) {
                        if (!isExceededSizeLimit(fileObj)) {
                            refreshRightButton();
                        } else {
                            l.setItemChecked(position, false);
                            UIDevice.showToastMessage(getActivity(), getString(R.string.You_have_exceeded_the_limit_on_file_size));
                        }
                    } else {
                        // deselect the item
                        l.setItemChecked(position, false);
                        UIDevice.showToastMessage(getActivity(), getString(R.string.This_file_format_is_not_currently_supported));
                    }
                } else {
                    // topEntry is set before listFolder so a later navigateTo tags the new level
                    // with this folder.
                    topEntry = fileObj;
                    listFolder(fileObj);
                }
            }
        }

        // The stack may have changed above, so the left button is recomputed.
        if (mActionBarView != null) {
            if (isEmpty()) {
                mActionBarView.hideLeftButton();
            } else {
                mActionBarView.setLeftChevronButton(R.string.Back, LeftButtonState.BACK);
            }
        }

        checkLeftButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLeftButton();
        refreshRightButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be an MXStackActivity, or this cast throws ClassCastException.
        mActionBarView = ((MXStackActivity) getActivity()).getActionBarView();

        ListView listView = getListView();
        // Multiple choice lets several files be checked and imported in one go.
        listView.setChoiceMode(android.widget.AbsListView.CHOICE_MODE_MULTIPLE);
        listRootFolder();
    }

    public final void refreshRightButton() {

        // Import is shown when at least one row is checked, otherwise Cancel.
        List<T> selectedEntries = getCheckedItems();

        if (mActionBarView == null) {
            return;
        }
        if (selectedEntries != null && !selectedEntries.isEmpty()) {
            mActionBarView.setRightButtonText(R.string.Import, ImportAction.UPLOAD);
        } else {
            mActionBarView.setRightButtonText(R.string.Cancel, ImportAction.CANCEL);
        }
    }

}
