package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.folder.SelectFolderView;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

import java.util.List;

/**
 * Lets the user pick a folder of the binder given as "UserBinderVO": folder rows open the
 * folder, the select button reports the open folder (presenter.onFolderSelected posts it with the
 * arguments' "action_id"), Back climbs to the parent folder and Cancel closes the chooser. With
 * "arg_jump_to_select_folder_fragment" the screen was opened directly, so it has no Back button.
 */
public class SelectFolderFragment extends MXFragment implements SelectFolderView, FilesAdapter$OnFileItemClickListener,
        SimpleBarConfigurationFactory, View.OnClickListener {
    public BinderFolderSelectPresenter presenter;
    public UserBinder binder;
    public DecoratedFileAdapter adapter;
    public RecyclerView recyclerView;
    public BinderFolder currentFolder;
    public boolean hideBackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            hideBackButton = args.getBoolean("arg_jump_to_select_folder_fragment", false);
            UserBinderVO vo = (UserBinderVO) Parcels.unwrap(args.getParcelable("UserBinderVO"));
            if (vo != null) {
                binder = vo.toUserBinder();
            }
        }
        BinderObject binderObject = new BinderObject();
        if (binder != null) {
            binderObject.setObjectId(binder.getBinderId());
        }
        presenter = new BinderFolderSelectPresenter();
        presenter.initialize(binderObject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DecoratedFileAdapter(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_select_folder).setOnClickListener(this);
        presenter.onViewCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isHomeScreen) {
        return new ActionBarConfigurator(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_select_folder) {
            Bundle extraData = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            presenter.onFolderSelected(binder, extraData);
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btn_left_text) {
            if (currentFolder != null) {
                presenter.openFolder(currentFolder.getParent());
            } else {
                UIDevice.popFragment(getActivity());
            }
        }
    }

    @Override
    public void navigateTo(BinderFolder folder) {
        currentFolder = folder;
    }

    @Override
    public void notifyFolderChanged(BinderFolder prevFolder, BinderFolder folder) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Folders under a "Folders" header, then files under a "Files" header; a section without
     * items gets no header.
     */
    @Override
    public void setListItems(List<BinderFolder> folders, List<BinderFile> files) {
        if (adapter == null) {
            return;
        }
        adapter.items.clear();
        if (folders != null && !folders.isEmpty()) {
            adapter.items.add(DecoratedFileAdapter.folderHeader);
            for (BinderFolder folder : folders) {
                adapter.items.add(DecoratedFile.wrap(folder));
            }
        }
        if (files != null && !files.isEmpty()) {
            adapter.items.add(DecoratedFileAdapter.fileHeader);
            for (BinderFile file : files) {
                adapter.items.add(DecoratedFile.wrap(file));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyFolderItemsAdded(List<BinderFolder> folders) {
        if (adapter == null || folders == null) {
            return;
        }
        int index = adapter.items.indexOf(DecoratedFileAdapter.folderHeader);
        if (index < 0) {
            adapter.items.add(0, DecoratedFileAdapter.folderHeader);
            index = 0;
        }
        for (BinderFolder folder : folders) {
            adapter.items.add(++index, DecoratedFile.wrap(folder));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A folder just created is opened.
     */
    @Override
    public void loadFiles(BinderFolder folder) {
        presenter.openFolder(folder);
    }

    @Override
    public void onFileCellClick(View view, int position, long fileType) {
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        DecoratedFile item = (DecoratedFile) adapter.items.get(position);
        if (item.isFolder() && item.getSource() instanceof BinderFolder) {
            presenter.openFolder((BinderFolder) item.getSource());
        }
    }

    @Override
    public void onFileInfoClick(View view, int position, long itemId) {
    }

    @Override
    public void onFileCellSelected(View view, int position, long itemId, boolean selected) {
    }

    @Override
    public void onFileUploadCanceled(View view, int position, long itemId) {
    }

    @Override
    public void onViewModeClick(View view, int pos, long itemId) {
    }

    @Override
    public void signFile(int position) {
    }

    @Override
    public void declineSignFile(int position) {
    }
}
