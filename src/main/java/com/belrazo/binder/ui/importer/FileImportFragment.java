/*
 * Shows the import entries as a horizontal list, either inline or as a dialog anchored to the
 * bottom of the screen. onCreate reads the arguments written by newInstance, builds the presenter
 * and looks up either a meet session controller or a chat controller. onViewCreated sets up the
 * list and adapter, then hands the fragment to the presenter. setListItems sorts the entries,
 * resolves icon and label resources, drops entries the controller configuration turns off while
 * reporting each drop to the presenter, appends custom entries and swaps the adapter's array. The
 * presenter loses its view in onDestroyView and is cleaned up in onDestroy.
 */
package com.belrazo.binder.ui.importer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActionFlags;
import com.belrazo.binder.internal.ActionItem2;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.internal.AddFileClickListener3;
import com.belrazo.binder.internal.AddMenuConfig;
import com.belrazo.binder.internal.KeyCodeUtils;
import com.belrazo.binder.internal.ExtEntry;
import com.belrazo.binder.internal.FileImportAdapter;
import com.belrazo.binder.internal.FileImportPresenterImpl;
import com.belrazo.binder.internal.IndexComparator;
import com.belrazo.binder.internal.ScrollToTopRunnable;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileImportFragment extends DialogFragment implements FileImportView {

    public RecyclerView recyclerView;
    public FileImportAdapter adapter;
    public String requestFrom;

    /**
     * When set, each entry tap puts a copy of this folder into the arguments under BinderFolderVO.
     */
    public BinderFolder binderFolder = null;
    /**
     * Looked up in onCreate by binder id, only outside MEET requests; it stays null when no binder
     * id was given.
     */
    public ChatControllerImpl chatController = null;
    /**
     * Set in onCreate only when REQUEST_FROM is MEET.
     */
    public MeetSessionControllerImpl meetSessionController;

    public FileImportPresenterImpl presenter;

    /**
     * show_as_dialog is always stored, but the binder id only when non-empty, so a null or empty
     * id leaves that key absent. REQUEST_FROM is not written here and stays null unless the caller
     * adds it.
     */
    public static FileImportFragment newInstance(OnFileImportEntryListener entryListener,
            String binderId, boolean asDialog) {
        FileImportFragment fragment = new FileImportFragment();
        fragment.entryListener = entryListener;
        Bundle args = new Bundle();
        args.putBoolean("show_as_dialog", asDialog);
        if (!TextUtils.isEmpty(binderId)) {
            args.putString("current_binder_id", binderId);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only through newInstance; a fragment built any other way keeps it null, and each of its
     * readers checks for that first.
     */
    public OnFileImportEntryListener entryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without show_as_dialog the default style is kept, and the window changes in onCreateView
        // and onStart are skipped.
        if ((getArguments() != null) && getArguments().getBoolean("show_as_dialog")) {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        }

        // With REQUEST_FROM absent this is null, which never equals MEET, so the chat branch below
        // applies.
        requestFrom = getArguments().getString("REQUEST_FROM");
        presenter = new FileImportPresenterImpl(ApplicationDelegate.getContext(),
                getArguments() == null ? null : getArguments().getString("current_binder_id"),
                requestFrom);
        // Passing the presenter here requires it to be a SharedPreferences change listener; from
        // here on it is told of changes to prefs.
        presenter.prefs.registerOnSharedPreferenceChangeListener(presenter);
        if (TextUtils.equals(requestFrom, "MEET")) {
            meetSessionController = (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                    ActionListenerManager.getInstance(), "MeetSessionController");
        } else if (!TextUtils
                .isEmpty(getArguments() == null ? null : getArguments().getString("current_binder_id"))) {
            chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(
                    getArguments() != null ?
                            getArguments().getString("current_binder_id") :
                            null, "ChatController");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_import, container, false);

        if ((getArguments() != null) && getArguments().getBoolean("show_as_dialog")) {
            // gravity to bottom;
            final Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Nulling the presenter makes later presenter checks, such as the drop reports in
        // setListItems, skip it.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null){
            // Only the view link is cut here; the presenter itself lives on until onDestroy.
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // intentionally left empty, no state is saved
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is made full width and content height and dimmed outside, with a transparent
        // background so only the layout shows. This is reapplied on every start.
        if ((getArguments() != null) && getArguments().getBoolean("show_as_dialog")) {
            final Window window = getDialog().getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.6f; // dim：dim of the screen outside the
            // dialog
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.DialogAnimation);
        }

        if (recyclerView != null) {
            // Queues ScrollToTopRunnable on the list to run 600 ms later; the check skips it when
            // no view was created.
            recyclerView.postDelayed(new ScrollToTopRunnable(this), 600);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view
                .findViewById(R.IdResources.add_file_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter exists before the presenter is handed the fragment. Without an adapter,
        // setListItems only sorts and builds nothing.
        adapter = new FileImportAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void showProgress() {
        // do nothing
    }

    @Override
    public void hideProgress() {
        // do nothing
    }

    @Override
    public void showError(String s) {
        // do nothing

    }

    /**
     * Shared comparator that orders entries before any item is built.
     */
    public final IndexComparator sortComparator = new IndexComparator();

    @Override
    public void setListItems(List<ExtEntry> listItems) {
        // Sorts the given list in place, so the caller's list takes the new order too.
        Collections.sort(listItems, sortComparator);
        if (adapter != null) {
            ArrayList<ActionItem2> items = new ArrayList<>(listItems.size());
            for (ExtEntry entry : listItems) {
                int itemId = entry.id;

                // cloud storage entries take their resources from the provider first
                int imageRes = 0;
                CloudStorageServiceProvider provider;
                if (KeyCodeUtils.isCloudStorageEntry(itemId)
                        && (provider = AddMenuConfig.cloudStorageProvider) != null) {
                    imageRes = provider.getIconRes(itemId);
                }
                // An icon of 0 means there is no provider icon: the entry is not cloud storage,
                // there is no provider, or the provider returned 0. In that case entryResources
                // maps the id to an int array whose element 0 is the icon and element 1 the label.
                // An id missing from both sources keeps 0.
                if (imageRes == 0) {
                    SparseArray resources = AddMenuConfig.entryResources;
                    int index = resources.indexOfKey(itemId);
                    if (index >= 0) {
                        imageRes = ((int[]) resources.valueAt(index))[0];
                    }
                }

                int labelRes = 0;
                // Labels follow the same order as icons: the provider first, then element 1 of the
                // entryResources array. For example, a non-cloud id mapped to {icon, label} takes
                // both values from that array.
                if (KeyCodeUtils.isCloudStorageEntry(itemId)) {
                    CloudStorageServiceProvider labelProvider = AddMenuConfig.cloudStorageProvider;
                    if (labelProvider != null) {
                        labelRes = labelProvider.getLabelRes(itemId);
                    }
                }
                if (labelRes == 0) {
                    SparseArray resources = AddMenuConfig.entryResources;
                    int index = resources.indexOfKey(itemId);
                    if (index >= 0) {
                        labelRes = ((int[]) resources.valueAt(index))[1];
                    }
                }

                // Each built-in item's listener carries its entry id as the entry type. So id 2
                // opens the gallery menu, 3 the camera menu, and 21 builds the entry list string.
                items.add(new ActionItem2(itemId, ApplicationDelegate.getString(labelRes),
                        imageRes, new AddFileClickListener(this, itemId)));
            }
            // When the provider's user agent equals Example Android, no filtering runs and no
            // custom entries are added, so every built-in item is shown.
            if (!TextUtils.equals("Example Android",
                    ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                List<ChatConfig.AddFileEntry> customAddFileEntries = null;
                ActionListener moreFilesActionListener = null;
                // A MEET request with a meet controller takes custom entries and the more-files
                // listener from the meet session config. Otherwise the chat config supplies them
                // when present, and with neither config both stay null.
                if (TextUtils.equals(requestFrom, "MEET") && meetSessionController != null) {
                    customAddFileEntries = meetSessionController
                            .getMeetSessionConfig().getExtraAddFileEntries() == null ?
                            null :
                            meetSessionController
                                    .getMeetSessionConfig().getExtraAddFileEntries();
                    moreFilesActionListener = meetSessionController.getMoreFilesActionListener();
                } else if ((chatController != null) && (chatController.getChatConfig() != null)) {
                    customAddFileEntries = chatController
                            .getChatConfig().getExtraAddFileEntries() == null ?
                            null :
                            chatController
                                    .getChatConfig().getExtraAddFileEntries();
                    moreFilesActionListener = chatController.getMoreFilesActionListener();

                }

                ActionFlags flags = null;
                // Flags come only from the chat config, and only when its entry config is not
                // 1048575; otherwise flags stay null and no mask check runs.
                if ((chatController != null) && (chatController.getChatConfig() != null)) {
                    if (chatController
                            .getChatConfig().getAddFileEntryConfig() != 1048575) {
                        int addFileEntryConfig = chatController.getChatConfig()
                                .getAddFileEntryConfig();
                        flags = new ActionFlags(addFileEntryConfig);
                    }
                }

                // Removal goes through the iterator, so the list can shrink while it is walked;
                // each removal is mirrored to the presenter by item id.
                Iterator<ActionItem2> iterator = items.iterator();
                while (iterator.hasNext()) {
                    ActionItem2 item = iterator.next();
                    // location entry
                    if (item.itemId == 9) {
                        boolean locationEnabled;
                        // Location stays when the meet config enables it. Failing that, the chat
                        // config decides, and with no chat config the entry is removed.
                        if (TextUtils.equals(requestFrom, "MEET") && (meetSessionController != null)
                                && meetSessionController.getMeetSessionConfig().isLocationEnabled()) {
                            locationEnabled = true;
                        } else {
                            locationEnabled = chatController != null
                                    && chatController.getChatConfig() != null
                                    && chatController.getChatConfig().isLocationEnabled();
                        }

                        if (!locationEnabled) {
                            iterator.remove();
                            if (presenter != null) {
                                presenter.removeFileImportEntry(item.itemId);
                            }
                            // continue skips the mask check below, which would otherwise call
                            // iterator.remove a second time on the same item and throw
                            // IllegalStateException.
                            continue;
                        }
                    }

                    // todo entry
                    if (item.itemId == 8) {
                        boolean todoEnabled = false;
                        if (chatController != null && chatController.getChatConfig() != null) {
                            todoEnabled = chatController
                                    .getChatConfig().isTodoEnabled();
                        }

                        if (!todoEnabled) {
                            iterator.remove();
                            if (presenter != null) {
                                presenter.removeFileImportEntry(item.itemId);
                            }
                            continue;
                        }

                    }

                    // more files entry
                    if (item.itemId == 21
                            && moreFilesActionListener == null) {
                        // More files is removed when no more-files listener was found.
                        iterator.remove();
                        if (presenter != null) {
                            presenter.removeFileImportEntry(item.itemId);
                        }
                        continue;
                    }

                    if (flags != null) {
                        // A mask of 0 exempts the item; otherwise the item stays only if it shares
                        // a bit with the configured flags. For example, mask 4 with bits 3 gives 4
                        // & 3 = 0 and the item goes, while bits 5 keeps it.
                        int mask = ActionFlags.flagMap.get(item.itemId);
                        if (mask != 0
                                && ((mask & flags.bits) == 0)) {
                            iterator.remove();
                            if (presenter != null) {
                                presenter.removeFileImportEntry(item.itemId);
                            }
                        }
                    }
                }

                // Custom entries are added after filtering, so none of them is removed. Each gets
                // id 22 and an AddFileClickListener3 instead of an AddFileClickListener.
                if (customAddFileEntries != null) {
                    for (ChatConfig.AddFileEntry entry : customAddFileEntries) {
                        AddFileClickListener3 clickListener2 = new AddFileClickListener3(FileImportFragment.this, entry);
                        ActionItem2 item = new ActionItem2(
                                22,
                                ApplicationDelegate.getString(entry.getLabelStringRes()),
                                entry.getIconDrawableRes(),
                                clickListener2);
                        items.add(item);
                    }
                }
            }

            // The whole array is replaced, and the adapter is told to redraw every item.
            adapter.items = items.toArray(new ActionItem2[0]);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * entryType is 16 or 17 from the gallery menu, 18 or 19 from the camera menu, 0 for an
     * unmatched menu item, and otherwise the tapped entry's id; args is the fragment's argument
     * bundle.
     */
    public interface OnFileImportEntryListener {
        void onFileEntryClick(int entryType, View v, Bundle args);
    }

}
