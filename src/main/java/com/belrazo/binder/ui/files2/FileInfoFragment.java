/*
 * Shows read-only details of one binder file: its name, uploader, type and creation time. onCreate
 * unwraps the BinderFileVO argument into a signature or plain file and hands it to a new
 * FileInfoPresenter. onViewCreated binds the text views and then registers with the presenter,
 * which calls straight back into showFileInfo. The lifecycle order of onCreate before
 * onViewCreated is what guarantees the presenter exists by then.
 */
package com.belrazo.binder.ui.files2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.FileInfoBarConfiguration;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;

import org.parceler.Parcels;

public class FileInfoFragment extends MvpFragment<FileInfoContract.Presenter> implements SimpleBarConfigurationFactory,
        FileInfoContract.View, View.OnClickListener {

    public TextView nameText;
    public TextView createdText;
    public TextView uploaderText;
    public TextView typeText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_file_info, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView btnFileIcon = (ImageView) view.findViewById(R.IdResources.iv_icon);
        nameText = (TextView) view.findViewById(R.IdResources.tv_name);
        uploaderText = (TextView) view.findViewById(R.IdResources.tv_uploaded_by);
        typeText = (TextView) view.findViewById(R.IdResources.tv_type);
        createdText = (TextView) view.findViewById(R.IdResources.tv_created);
        // The modified-date row is hidden; only the creation date is filled in.
        TextView modifiedText = (TextView) view.findViewById(R.IdResources.tv_modified);
        modifiedText.setVisibility(View.GONE);

        // Must come after the text views are assigned, because the presenter calls showFileInfo
        // synchronously from here.
        mPresenter.onViewCreate(this);
    }

    @Override
    public final void showFileInfo(BinderFile file) {
        // A null file leaves every field as inflated from the layout.
        if (file == null) {
            return;
        }
        nameText.setText(BinderFileUtil.getFileName(file));
        // Without a creator, the uploader field is set to an empty string.
        if (file.getCreator() != null) {
            uploaderText.setText(file.getCreator().getName());
        } else {
            uploaderText.setText("");
        }
        String type = BinderFileUtil.getFileType(file);
        // An empty or null type falls back to the localized Unknown label.
        if (!TextUtils.isEmpty(type)) {
            typeText.setText(type);
        } else {
            typeText.setText(R.string.Unknown);
        }
        createdText.setText(DateFormatUtil.formatTime(file.getCreatedTime()));
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        // The same bar configuration is used for portrait and landscape.
        return new FileInfoBarConfiguration();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BinderFile binderFile = null;
        if (getArguments() != null) {
            // The "vo" argument is a Parceler-wrapped BinderFileVO; missing arguments or a null VO
            // leave the presenter with a null file, so showFileInfo draws nothing.
            BinderFileVO vo = Parcels.unwrap(getArguments().getParcelable("vo"));
            if (vo != null) {
                if (vo.isSignFile()) {
                    binderFile = vo.toSignatureFile();
                } else {
                    binderFile = vo.toBinderFile();
                }
            }
        }
        mPresenter = new FileInfoPresenter();
        mPresenter.initialize(binderFile);
    }

    @Override
    public final void onClick(View v) {
        // Only the left text button reacts, passing the activity to UIDevice.destroyAdaptiveUI.
        if (v.getId() == R.IdResources.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }
}
