/*
 * Shows a recorded video clip before it is shared or discarded. onCreate reads the clip's length,
 * name and path from the arguments, builds a BinderObject from an entity id when one is given, and
 * makes a presenter for it. onViewCreated wires the buttons and reads the clip with
 * MediaMetadataRetriever to get its real length, one frame and its size. From that frame it writes
 * a background image and a thumbnail next to the clip, then shows the thumbnail and a "length |
 * size" line before handing itself to the presenter. Back and discard delete the clip file. The
 * presenter drops its reference in onDestroyView and is released in onDestroy.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.preview.ClipPreview;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import app.io.FileCopyUtil;
import org.apache.commons.io.file.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.util.Objects;

import org.parceler.Parcels;

/**
 * <code>ClipPreviewFragment</code> previews a recorded clip with its thumbnail, length and size.
 */
public abstract class ClipPreviewFragment extends MXFragment implements ClipPreview, SimpleBarConfigurationFactory,
        View.OnClickListener, MXActivity.IBackPressedListener {
    private static final String TAG = "t";

    /**
     * binder stays null unless the arguments hold an EntityVO, and navigation and the presenter
     * both depend on it.
     */
    public BinderObject binder = null;
    public BinderFolder folder = null;

    public ClipPreviewPresenterImpl clipPresenter;
    public ImageView thumbnailView;
    public TextView infoView;
    /**
     * Created in onCreate, so every later lifecycle method and the click handler read it without a
     * null check.
     */
    public MediaInfo2 clip;

    /**
     * Does nothing when there is no clip or its path is empty; a RuntimeException from the delete
     * is only printed, so back and discard still go on.
     */
    public final void deleteClipFile() {
        if (clip != null && !TextUtils.isEmpty(clip.path)) {
            Log.i(TAG, "deleting clip: {}", clip.path);
            try {
                FileCopyUtil.delete(new File(clip.path), true);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void showClipFile(BinderFile file) {
        // Without a binder, for example when the arguments had no EntityVO, no page view is
        // opened.
        if (binder != null && file != null)
            Navigator.navigateToPageView(getActivity(), binder, file, true);
    }

    @Override
    public final boolean onBack() {
        // The recorded file is removed on every back press before false is returned.
        deleteClipFile();
        return false;
    }

    @Override
    public final void dismiss() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        return new PreviewBarConfiguration(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_play) {
            // Playback needs a non-empty path; the file is turned into a Uri for the player.
            if (!TextUtils.isEmpty(clip.path))
                UIDevice.playVideo(ApplicationDelegate.getContext(), FileUriParser
                        .fileToUri(ApplicationDelegate.getContext(), new File(clip.path)));
        } else if (id == R.id.clip_discard_button) {
            // The file is deleted before the screen is dismissed.
            deleteClipFile();
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing argument keys fall back to 0 and empty strings, so an absent path makes the file
        // steps in onViewCreated skip.
        clip = new MediaInfo2();
        Bundle arg = getArguments();
        if (arg != null) {
            clip.length = arg.getLong("duration", 0);
            clip.name = arg.getString("recordName", "");
            clip.path = arg.getString("path", "");

            // Only an EntityVO yields a binder, and only its object id is copied into the new
            // BinderObject.
            Object entity = Parcels.unwrap(arg.getParcelable("entity"));
            if (entity instanceof EntityVO) {
                binder = new BinderObject();
                binder.setObjectId(((EntityVO) entity).getObjectId());
            }

            Object folderObj = Parcels.unwrap(arg.getParcelable("folder"));
            if (folderObj != null && folderObj instanceof BinderFolderVO) {
                folder = ((BinderFolderVO) folderObj).toBinderFolder();
            }
        }

        // The presenter and the chat config lookup exist only when a binder was built. The
        // controller is found in ActionListenerManager by the binder's id and the name
        // ChatController, and the result of getChatConfig is not used here.
        if (binder != null) {
            clipPresenter = new ClipPreviewPresenterImpl();
            clipPresenter.initialize(binder);
            ChatControllerImpl op = (ChatControllerImpl) ActionListenerManager.getInstance()
                    .getObject(binder.getUserBinder().getBinderId(), "ChatController");
            if (op != null) {
                op.getChatConfig();
            }
        }

        // An optional message argument is shown once as a dialog with an OK button.
        String message = getArguments() != null ? getArguments().getString("message") : null;
        if (message != null && !message.isEmpty()) {
            final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.OK, this);
            AlertDialogFragment alertDlg = builder.create();
            super.showDialog(alertDlg, "dialog_message");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_clip_preview, container, false);
        return mRootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView has already cleared the presenter's reference to this fragment.
        if (clipPresenter != null) {
            clipPresenter.cleanup();
            clipPresenter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        if (clipPresenter != null) {
            // clipPresenter.clipPreview is set at the end of onViewCreated and cleared here, so it refers
            // to this fragment only while its views exist.
            clipPresenter.clipPreview = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thumbnailView = view.findViewById(R.id.iv_thumbnail);
        infoView = view.findViewById(R.id.tv_info);
        view.findViewById(R.id.image_play).setOnClickListener(this);
        Button btn = view.findViewById(R.id.clip_share_button);
        btn.setOnClickListener(this);
        btn = view.findViewById(R.id.clip_discard_button);
        btn.setOnClickListener(this);

        // Metadata, frame and images are read only when the path is set and the file exists.
        if (!TextUtils.isEmpty(clip.path)) {
            File f = new File(clip.path);
            if (f.exists()) {
                // The background image and the thumbnail are written into the clip's own folder.
                File thumbFolder = f.getParentFile();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(clip.path);
                    String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        // The duration from the file replaces the length from the arguments; a
                        // missing or unreadable value throws NumberFormatException, and the
                        // argument value is kept.
                        clip.length = Long.parseLong(duration);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // getFrameAtTime takes microseconds, so this asks for the frame at 0.5 s, then
                    // for any frame the retriever chooses, and then for the no-argument default.
                    Bitmap bmap = mediaMetadataRetriever.getFrameAtTime(500000);
                    if (bmap == null) {
                        bmap = mediaMetadataRetriever.getFrameAtTime(-500000);
                        if (bmap == null) {
                            bmap = mediaMetadataRetriever.getFrameAtTime();
                        }
                    }
                    if (bmap != null) {
                        String strWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        try {
                            // A missing or non-numeric width or height falls back to 1024.
                            clip.width = Integer.valueOf(strWidth);
                        } catch (NumberFormatException e) {
                            clip.width = 1024;
                        }

                        String strHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        try {
                            clip.height = Integer.valueOf(strHeight);
                        } catch (NumberFormatException e) {
                            clip.height = 1024;
                        }

                        // One timestamp prefixes both file names, so a pair reads as
                        // <millis>background.jpg and <millis>thumbnail.jpg.
                        long time = System.currentTimeMillis();
                        File backgroundFile = new File(thumbFolder, String.valueOf(time) + "background.jpg");
                        // calculateSize gets the clip size with the box 1024 by 1024 here, and 380
                        // by 336 for the thumbnail, and its two results are passed on as width and
                        // height.
                        int[] wh = ImageSizeCalculator.calculateSize(clip.width, clip.height, 1024, 1024);
                        clip.backgroundPath = ImageUtil.createScaledBitmap(bmap, backgroundFile, wh[0], wh[1], 85);

                        File thumbFile = new File(f.getParentFile(), String.valueOf(time) + "thumbnail.jpg");
                        int[] r = ImageSizeCalculator.calculateSize(clip.width, clip.height, 380, 336);
                        clip.thumbnailPath = ImageUtil.createThumbnail(bmap, thumbFile, r[0], r[1], 90);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "createRecord()", e);
                } finally {
                    try {
                        // The retriever is closed on every path, and a failure to close is only
                        // printed.
                        mediaMetadataRetriever.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (clip != null && !isDetached()) {
            // Drawable.createFromPath gives null for a null path, so a failed extraction leaves
            // the image empty while the info line is still set.
            thumbnailView.setImageDrawable(Drawable.createFromPath(clip.thumbnailPath));

            String fileSize = null;
            if (!TextUtils.isEmpty(clip.path)) {
                File file = new File(clip.path);
                if (file.exists()) {
                    long length;
                    try {
                        // An IOException is rethrown unchecked, so it leaves onViewCreated.
                        length = PathUtils.sizeOf(file.toPath());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    BigInteger size = BigInteger.valueOf(length);
                    Objects.requireNonNull(size, "size");
                    // pick the largest unit that fits at least once
                    if (size.divide(FileCopyUtil.ONE_QB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_QB) + " QB";
                    } else if (size.divide(FileCopyUtil.ONE_RB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_RB) + " RB";
                    } else if (size.divide(FileCopyUtil.ONE_YB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_YB) + " YB";
                    } else if (size.divide(FileCopyUtil.ONE_ZB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_ZB) + " ZB";
                    } else if (size.divide(FileCopyUtil.ONE_EB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_EB) + " EB";
                    } else if (size.divide(FileCopyUtil.ONE_PB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_PB) + " PB";
                    } else if (size.divide(FileCopyUtil.ONE_TB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_TB) + " TB";
                    } else if (size.divide(FileCopyUtil.ONE_GB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_GB) + " GB";
                    } else if (size.divide(FileCopyUtil.ONE_MB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_MB) + " MB";
                    } else if (size.divide(FileCopyUtil.ONE_KB).compareTo(BigInteger.ZERO) > 0) {
                        fileSize = size.divide(FileCopyUtil.ONE_KB) + " KB";
                    } else {
                        // Sizes below ONE_KB are shown as raw bytes.
                        fileSize = size + " bytes";
                    }
                }
            }
            // A missing file leaves fileSize null, so the line shows 0.
            if (TextUtils.isEmpty(fileSize)) {
                fileSize = "0";
            }
            infoView.setText(AndroidUtils.formatClipTime(clip.length) + " | " + fileSize);
        }

        // The presenter gets this fragment only once the views and the info text are ready;
        // onDestroyView clears it again.
        if (clipPresenter != null) {
            clipPresenter.clipPreview = this;
        }
    }
}
