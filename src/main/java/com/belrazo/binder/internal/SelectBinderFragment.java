/*
 * Lists the binders the user may edit and, when one is chosen, pushes the next chooser: folders,
 * pages or files, depending on flags in the arguments. onCreate builds the adapter and presenter
 * and registers the presenter on the event bus. onViewCreated wires search and scroll and hands
 * the view to the presenter, and onActivityCreated asks it to load binders. The presenter answers
 * through updateBinders, which filters the list before filling the adapter. A created binder is
 * selected at once and the list reloaded.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.binder.SelectBinderPresenter;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ToolKit;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class SelectBinderFragment extends BaseMvpFragment2<SelectBinderPresenter> implements SimpleBarConfigurationFactory,
        View.OnClickListener, View.OnFocusChangeListener, SelectBinderView {

    public static final int NONE = 0;
    public SelectBinderAdapter2 adapter;
    /**
     * Restored from the "UserBinderVO" argument in onCreate; its name prefills the create-binder
     * dialog.
     */
    public UserBinder binder = null;
    /**
     * Binder id from the "sourceBoardId" argument; updateBinders may drop the binder with this id
     * from the list.
     */
    public String sourceBoardId = null;
    public ClearableEditText searchEdit;
    public SelectBinderPresenterImpl presenter2;

    /**
     * The access type must be at least 200; the same threshold filters the list in updateBinders,
     * so listed binders pass this check.
     */
    public boolean canSelectBinder(UserBinder binder) {
        return binder != null && binder.getAccessType() >= 200;
    }

    public void selectBinder(UserBinder binder) {
        if (!canSelectBinder(binder)) {
            Log.w("select_binder_fragment", "onBoardSelected(), you're viewer!");
            return;
        }

        Bundle bundle = new Bundle();
        Bundle args = getArguments();
        // The next screen inherits every argument, but "UserBinderVO" is replaced with the chosen
        // binder so it sees the new selection.
        if (args != null) {
            bundle.putAll(args);
        }

        bundle.remove("UserBinderVO");
        final UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(binder);
        bundle.putParcelable("UserBinderVO", Parcels.wrap(vo));

        // Flags are checked in order, and the first one set decides: "only_show_folders", then
        // "show_pages", then "show_files".
        boolean isShowFolder = getArguments() != null ? getArguments().getBoolean("only_show_folders") : false;
        if (isShowFolder) {
            SelectFolderFragment fragment = new SelectFolderFragment();
            UIDevice.pushFragment(getActivity(), fragment, bundle, true, "com.belrazo.binder.internal.gr0");
            return;
        }

        boolean showPages = getArguments() != null ? getArguments().getBoolean("show_pages", false) : false;
        if (showPages) {
            bundle.putString("binder_id", binder.getBinderId());
            SelectPageFragment fragment = new SelectPageFragment();
            UIDevice.pushFragment(getActivity(), fragment, bundle, true);
            return;
        }

        // Without arguments the files list is shown; with arguments it is shown only when
        // "show_files" is true, otherwise nothing is pushed.
        boolean showFiles = getArguments() != null ? getArguments().getBoolean("show_files", false) : true;
        if (showFiles) {
            // Show Files List
            bundle.putString("binder_id", binder.getBinderId());
            SelectFilesFragment fragment = new SelectFilesFragment();
            UIDevice.pushFragment(getActivity(), fragment, bundle, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_binder, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEdit = view.findViewById(R.id.et_search);
        searchEdit.setOnEventListener(new SearchTextListener2(this));
        searchEdit.setOnFocusChangeListener(this);
        super.getListView().setOnScrollListener(new FilterableScrollListener(this));

        presenter2.onViewCreate(this);
    }

    @Override
    public View getView(AlertDialogFragment dialog) {
        // Only the "create_binder_dlg" dialog gets a custom view; any other tag gets null.
        if("create_binder_dlg".equals(dialog.getTag())) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) view.findViewById(R.id.editText);
            if(binder != null) {
                String defaultName = getString(R.string._s_Copy, binder.getName());
                editText.setText(defaultName);
                // The whole prefilled name is selected, so typing replaces it in one step.
                editText.setSelection(0, defaultName.length());
            }
            return view;
        }
        return null;
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        if("create_binder_dlg".equals(dialog.getTag())) {
            EditText editText = (EditText) dialog.getDialog().findViewById(R.id.editText);
            String binderName = editText.getText().toString();
            // An empty name creates nothing, but the keyboard is hidden either way.
            if (!TextUtils.isEmpty(binderName)) {
                if (presenter2 != null) {
                    presenter2.createBinder(binderName);
                }
            }
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SelectBinderBarConfiguration();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(presenter2 != null) {
            presenter2.loadBinders();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceBoardId = getArguments() == null ? null : getArguments().getString("sourceBoardId");
        binder = null;
        if(getArguments() != null) {
            // Arguments may carry a binder to copy from; without one the dialog opens with an
            // empty name.
            final UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            binder = vo != null ? vo.toUserBinder() : null;
        }
        adapter = new SelectBinderAdapter2(this, getActivity());
        super.setListAdapter(adapter);
        presenter2 = new SelectBinderPresenterImpl();
        // The presenter is registered on the event bus before its interactor is set; loadBinders
        // runs only after both, in onActivityCreated.
        BusProvider.getInstance().d(presenter2);
        presenter2.userBindersInteractor = new UserBindersInteractorImpl();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            AndroidUtils.hideSoftKeyboard(getActivity(), v);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions past the adapter count are ignored, and a null item at the position is
        // skipped.
        if(position > getListAdapter().getCount()) {
            return;
        }
        AndroidUtils.hideSoftKeyboard(getActivity(), getView());
        UserBinder board = (UserBinder)getListAdapter().getItem(position);
        if(board != null) {
            selectBinder(board);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Images held by the adapter's views are recycled before the adapter is dropped.
        ImageRecycler.recycleAdapterView(adapter);
        adapter = null;
    }

    @Override
    public void updateBinders(Collection binders) {
        // With "show_binder_directly" and exactly one binder, that binder is opened at once; the
        // list below is still filled.
        if(binders != null && binders.size() == 1 && (getArguments() == null ? false : getArguments().getBoolean("show_binder_directly", false))) {
            for(UserBinder binder: (Collection<UserBinder>) binders) {
                selectBinder(binder);
            }
        }

        adapter.clear();

        // Removing the current binder is the default; once the flag is enabled it happens only
        // when arguments set "show_current_binder" to false.
        boolean shouldRemoveCurrent = true;
        if(Flaggr.getInstance().isEnabled(R.bool.enable_current_on_binder_select)) {
            shouldRemoveCurrent = getArguments() == null ? false : !getArguments().getBoolean("show_current_binder", true);
        }

        if(shouldRemoveCurrent && binders != null) {
            // remove the current.
            for (Iterator<UserBinder> iterator = binders.iterator(); iterator.hasNext();) {
                UserBinder b = iterator.next();
                if(!TextUtils.isEmpty(sourceBoardId) && TextUtils.equals(b.getBinderId(), sourceBoardId)) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Null entries and binders below access type 200 are removed, so only selectable binders
        // reach the adapter.
        if(binders != null && binders.size() > 0) {
            for(Iterator<UserBinder> iterator = binders.iterator(); iterator.hasNext();) {
                UserBinder board = iterator.next();
                if(board == null || board.getAccessType() < 200) {
                    iterator.remove();
                }
            }
        }

        ToolKit.ChatsFilter filter = ToolKit.getSelectChatsFilter();
        if(filter != null && binders != null) {
            // Action ids 180 and 115 pass a "copy_todo" flag to the chats filter; other ids pass
            // null arguments.
            int actionId = getArguments() == null ? 0 : getArguments().getInt("action_id");
            Bundle args = null;
            if(actionId == 180 || actionId == 115) {
                args = new Bundle();
                args.putBoolean("copy_todo", true);
            }

            // Binders are converted to chats for the filter and back; a null filter result keeps
            // the unfiltered binders.
            List<Chat> chats = UserBinderUtils.convertUserBinders2Chats(new ArrayList<UserBinder>(binders));
            List<Chat> results = filter.filter(chats, args);
            if(results != null) {
                binders = UserBinderUtils.convertChats2UserBinders(results);
            }
        }
        if(binders != null) {
            adapter.addAll(binders);
        }
        // The adapter is cleared first, so each call fully replaces the list, and it is sorted
        // before the view is refreshed.
        adapter.sortItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNewBinderCreateSuccess(UserBinder userBinder) {
        // The new binder is selected at once, then the list is reloaded so it appears there too.
        selectBinder(userBinder);
        if(presenter2 != null) {
            presenter2.loadBinders();
        }
    }

    @Override
    public void onNewBinderCreateFailed(int errorCode, String errorMsg) {

    }
}
