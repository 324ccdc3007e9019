/*
 * Lets the user pick files from a binder through the SDK's SelectFilesFragment, using its own
 * toolbar with a Close/Back button on the left and an Add button plus count badge on the right. On
 * Add it returns each chosen file's client UUID and, at the same index, its folder-sequence path
 * to the calling activity with RESULT_OK. Backing out when the base class has nothing left to go
 * back to finishes the activity with RESULT_CANCELED. updateLeftBtn and updateRightBtn override
 * hooks declared by the base class to keep the toolbar in step.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.files.DecoratedFile;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class ContentLibraryFragment extends SelectFilesFragment {
    public Toolbar toolbar;
    public Button leftButton;
    public TextView  rightButton;
    public TextView badgeTextView;

    @Override
    public void initPresenter() {
        // The presenter is initialized with the base class's mBinderObject.
        mPresenter = new FolderFilesPresenter();
        mPresenter.initialize(mBinderObject);
    }

    @Override
    public boolean onBack() {
        // When the base class returns false, the activity finishes as cancelled and true is
        // returned, so the back press counts as handled.
        boolean isBack = super.onBack();
        if (!isBack) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
            return true;
        }
        return isBack;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs for every click before the toolbar ids are checked.
        super.onClick(v);

        int id = v.getId();

        if (id == R.id.btn_right) {
            List<DecoratedFile> files = getSelectedFiles();

            ArrayList<String> fileIds = new ArrayList();
            ArrayList<String> folderSeqs = new ArrayList();

            // Null entries and sources that are not BinderFile are skipped in both lists, which
            // keeps fileIds and folderSeqs aligned by index.
            for (DecoratedFile file : files) {
                if (file != null && file.getSource() instanceof BinderFile) {
                    String fileId = ((BinderFile) file.getSource()).getClientUUID();

                    // Comma-separated folder sequences from the top folder down to the file's parent
                    BinderFolder parent = ((BinderFile) file.getSource()).getParent();
                    String seqList = null;
                    // Example: folders 7 (top) > 12 > 30 (parent) give "30", then "12,30", then
                    // "7,12,30". A file with no parent adds null.
                    if (parent != null) {
                        seqList = String.valueOf(parent.getSequence());

                        while (parent.getParent() != null) {
                            parent = parent.getParent();
                            seqList = parent.getSequence() + "," + seqList;
                        }
                    }
                    fileIds.add(fileId);

                    // Null sequences are kept, so positions still match fileIds.
                    folderSeqs.add(seqList);
                }
            }

            Intent data = new Intent();
            data.putStringArrayListExtra("extra_data", fileIds);
            data.putStringArrayListExtra("extra_data_2", folderSeqs);

            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();


        } else if (id == R.id.btn_left) {
            onBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_layout_mep_select_files, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.toolbar);
            AppCompatTextView tvTitle = toolbar.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.content_library);
            leftButton = toolbar.findViewById(R.id.btn_left);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.Close);
            leftButton.setOnClickListener(this);

            rightButton = toolbar.findViewById(R.id.btn_right);
            rightButton.setText(R.string.Add);
            // Add stays hidden until updateRightBtn enables it.
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setOnClickListener(this);
            badgeTextView = toolbar.findViewById(R.id.action_badge_textview);
    }

    @Override
    public void updateLeftBtn(boolean isSecondLevelFolder) {
        if (leftButton != null) {
            leftButton.setText(isSecondLevelFolder ? R.string.Close : R.string.Back);
        }
    }

    @Override
    public void updateRightBtn(boolean enable, int selectCount) {
        if (rightButton != null) {
            // The Add button and the badge share visibility, and the count text is written even
            // while hidden.
            rightButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
        if (badgeTextView != null) {
            badgeTextView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            badgeTextView.setText(String.valueOf(selectCount));
        }
    }
}
