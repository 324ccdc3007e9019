/*
 * Holds the views of one file or folder cell and binds a DecoratedFile into them. The main
 * constructor looks up every child view that may exist, so each later step checks for null and one
 * class serves many layouts. The second constructor reuses it for attachment cells with their own
 * click handlers. bind fills in the name, page count, modified time, icons and checkbox from the
 * shared selection state, and for signature files the signee list and sign actions. loadThumbnail
 * picks an icon or image, and onClick routes taps by view id or toggles the selection.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class FileViewHolder extends SelectableViewHolder implements View.OnClickListener {

    // A to-do attachment cell uses only these: thumbnail, name and the adapter position.
    public TextView textView;
    public ImageView imageView;
    public int viewType;
    public int position;

    public final RelativeLayout fileLayout;
    public final RelativeLayout folderLayout;
    public final TextView nameText;
    public final TextView pageCountText;

    public final ImageView viewModeIcon;
    public final ImageView iconImage;
    public final CheckBox checkBox;
    public final ImageView thumbnailImage;
    public final ImageView infoIcon;
    public final TextView detailsText;
    public final ProgressBar uploadProgress;
    public final ImageView cancelIcon;
    public final ImageView mediaPlayIcon;
    public final ImageView signIndicator;
    public final TextView statusText;

    public final View actionContainer;
    public final Button declineButton;
    public final Button signButton;

    public final LinearLayout signeeList;

    public final ImageView gifPlayButton;

    /**
     * Null for attachment cells, so every call through it is guarded.
     */
    public final FilesAdapter$OnFileItemClickListener itemClickListener;

    /**
     * Set by bind; onClick ignores taps until it is set.
     */
    public DecoratedFile file;

    /**
     * The checkbox shows only when this is true and selection mode is on.
     */
    public final boolean selectionEnabled;
    /**
     * When false, the info icon is hidden in the general rules, though the signature-file branches
     * in bind show it again.
     */
    public final boolean showStatusIcon;

    /**
     * Set on every bind. Value 1 hides the details text; value 2 picks large folder icons and no
     * folder background. Thumbnails load only in mode 1 unless thumbnailEnabled is set.
     */
    public int viewMode;

    /**
     * While false, thumbnails load only in view mode 1, and folder rows fade to 0.3 alpha in
     * selection mode.
     */
    public boolean thumbnailEnabled = false;


    /**
     * Each child lookup may return null because one holder class serves many layouts, so listeners
     * are attached only to views that exist. Taps on the whole cell, the info, cancel, view-mode
     * and GIF play views, and the sign and decline buttons all reach onClick. The web, whiteboard
     * and sign indicators start hidden.
     */
    public FileViewHolder(
            View itemView,
            ItemSelectionManager selectionManager,
            boolean selectionEnabled,
            FilesAdapter$OnFileItemClickListener itemClickListener,
            boolean showStatusIcon,
            int viewMode) {
        super(itemView, selectionManager);
        this.selectionEnabled = selectionEnabled;
        this.itemClickListener = itemClickListener;
        this.showStatusIcon = showStatusIcon;

        super.itemView.setOnClickListener(this);

        fileLayout = (RelativeLayout) itemView.findViewById(R.IdResources.file_layout);
        folderLayout = (RelativeLayout) itemView.findViewById(R.IdResources.folder_layout);
        nameText = (TextView) itemView.findViewById(R.IdResources.tv_name);
        pageCountText = (TextView) itemView.findViewById(R.IdResources.file_page_nums);
        viewModeIcon = (ImageView) itemView.findViewById(R.IdResources.iv_view_mode);
        if (viewModeIcon != null) {
            viewModeIcon.setOnClickListener(this);
        }

        iconImage = (ImageView) itemView.findViewById(R.IdResources.iv_icon);

        checkBox = (CheckBox) itemView.findViewById(R.IdResources.checkbox);
        thumbnailImage = (ImageView) itemView.findViewById(R.IdResources.iv_thumbnail);
        infoIcon = (ImageView) itemView.findViewById(R.IdResources.iv_info);
        if (infoIcon != null) {
            infoIcon.setOnClickListener(this);
        }

        detailsText = (TextView) itemView.findViewById(R.IdResources.tv_details);
        ImageView groupIndicator = (ImageView) itemView.findViewById(R.IdResources.group_indicator_container);
        uploadProgress = (ProgressBar) itemView.findViewById(R.IdResources.pb_uploading);

        ImageView web_indicator = (ImageView) itemView.findViewById(R.IdResources.web_indicator);
        if (web_indicator != null) {
            web_indicator.setVisibility(View.GONE);
        }
        ImageView whiteboard_indicator = (ImageView) itemView.findViewById(R.IdResources.whiteboard_indicator);
        if (whiteboard_indicator != null) {
            whiteboard_indicator.setVisibility(View.GONE);
        }

        cancelIcon = itemView.findViewById(R.IdResources.iv_cancel);
        if (cancelIcon != null) {
            cancelIcon.setOnClickListener(this);
        }
        mediaPlayIcon = itemView.findViewById(R.IdResources.iv_media_play);
        gifPlayButton = (ImageView) itemView.findViewById(R.IdResources.iv_gif_play_btn);
        if (gifPlayButton != null) {
            gifPlayButton.setOnClickListener(this);
        }

        statusText = (TextView) itemView.findViewById(R.IdResources.tv_file_status);

        actionContainer = itemView.findViewById(R.IdResources.action_container);
        signeeList = itemView.findViewById(R.IdResources.list_signee);

        declineButton = itemView.findViewById(R.IdResources.btn_decline);
        signButton = itemView.findViewById(R.IdResources.btn_sign);
        if (declineButton != null) {
            declineButton.setOnClickListener(this);
        }
        if (signButton != null) {
            signButton.setOnClickListener(this);
        }

        signIndicator = itemView.findViewById(R.IdResources.iv_sign_indicator);
        if (signIndicator != null) {
            signIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Attachment cell: no selection manager, item listener or status icon. Its taps and long
     * presses on the item view go to the given listeners, replacing the onClick set by the main
     * constructor.
     */
    public FileViewHolder(View itemView, AttachmentClickListener attachmentClickListener, NoOpLongClickListener noOpLongClickListener) {
        this(itemView, null, false, null, false, 0);
        this.imageView = (ImageView) itemView.findViewById(R.id.iv_file_thumbnail);
        this.textView = (TextView) itemView.findViewById(R.id.tv_file_name);
        itemView.setOnClickListener(attachmentClickListener);
        itemView.setOnLongClickListener(noOpLongClickListener);
    }

    /**
     * bind file or folder to the row
     *
     * @param file       file/folder object for the row
     * @param index      index of file/folder
     * @param infoShown  info of file/folder is shown or not
     * @param viewMode   view mode, list or collection
     */
    public void bind(DecoratedFile file, int index, boolean infoShown, int viewMode) {
        this.file = file;
        this.viewMode = viewMode;

        if (nameText != null) {
            // Folder type 10 shows the fixed emails-folder label instead of its own name.
            int folderType = this.file.getFolderType();
            if (folderType == 10) {
                nameText.setText(R.string.Emails_Folder);
            } else {
                nameText.setText(this.file.getName());
            }
        }

        if (pageCountText != null) {
            BinderPage page = this.file.getPage();
            if (page != null && page.getFile() != null) {
                int pageCount = page.getFile().getPageCount();
                // One-page files show no count. Example: a 5-page file shows the localized pages
                // text with 5, at 60% opacity.
                if (pageCount < 2) {
                    pageCountText.setVisibility(View.GONE);
                } else {
                    pageCountText.setText(ApplicationDelegate.getContext().getString(R.string._Pages, pageCount));
                    pageCountText.setAlpha(0.6f);
                    pageCountText.setVisibility(View.VISIBLE);
                }
            } else {
                pageCountText.setVisibility(View.GONE);
            }

        }

        if (detailsText != null && this.file != null) {
            // The text holds the entry's update time with the year included.
            String text = new StringBuffer()
                    .append(ApplicationDelegate.getString(R.string.Modified,
                            AndroidUtils.formatFileModifiedTimeAddYear(ApplicationDelegate.getContext(), this.file.getUpdatedTime())))
                    .toString();
            detailsText.setText(text);
            detailsText.setVisibility(!TextUtils.isEmpty(text) && this.viewMode != 1 ? View.VISIBLE : View.GONE);
        }

        if (viewModeIcon != null) {
            viewModeIcon.setImageResource(this.viewMode == 2 ? R.drawable.file_action_collection : R.drawable.file_action_list);
        }

        // Mode 2 drops the folder row background; other modes use the list selector.
        if (this.viewMode == 2) {
            if (folderLayout != null)
                folderLayout.setBackgroundResource(0);
        } else {
            if (folderLayout != null)
                folderLayout.setBackgroundResource(R.drawable.list_selector);
        }

        if (folderLayout != null) {
            // Folder taps always open the folder rather than select it, so in selection mode
            // folders fade unless thumbnailEnabled is set.
            folderLayout.setAlpha(selection.selectable && !this.thumbnailEnabled ? 0.3f : 1f);
        }

        if (checkBox != null) {
            if (this.file.isFolder()) {
                checkBox.setVisibility(View.GONE);
            } else {
                // A file's checkbox shows only in selection mode, with selection enabled, and once
                // its progress is done or select-all is on. The border follows the selected state
                // of this position.
                checkBox.setVisibility(selection.selectable && selectionEnabled && (this.file.isProgressDone() || selection.selectAll) ? View.VISIBLE : View.GONE);

                if (fileLayout != null)
                    fileLayout.setBackgroundResource(selection.selectedStates.get(index) ? R.drawable.file_item_border_selected : R.drawable.item_border);
            }
            // The checked state is read by index from the shared map, so rebinding a reused holder
            // restores the right state.
            checkBox.setChecked(selection.selectedStates.get(index));
        }

        if (infoIcon != null) {
            // The info icon is hidden in selection mode, while progress is pending, for the sign
            // folder, when showStatusIcon is false, and for folders of type 20. Folders also need
            // infoShown to show it; files do not.
            boolean hidden = selection.selectable || !this.file.isProgressDone() || this.file.isSignFolder();
            if (!showStatusIcon) {
                hidden = true;
            }
            if (this.file.isFolder()) {
                int folderType = ((BinderFolder) (this.file.getSource())).getType();
                if (folderType == 20) {
                    hidden = true;
                }
                infoIcon.setVisibility((infoShown && !hidden) ? View.VISIBLE : View.GONE);
            } else {
                infoIcon.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        }

        if (viewModeIcon != null) {
            viewModeIcon.setVisibility(selection.selectable || !file.isViewModeIconVisible() ? View.GONE : View.VISIBLE);
        }

        if (mediaPlayIcon != null) {
            // The media play overlay appears only once progress is done.
            mediaPlayIcon.setVisibility(this.file.isProgressDone() ? View.VISIBLE : View.GONE);
        }

        // Folders get a fixed icon, large in mode 2 and small otherwise, and only the sign folder
        // can show the sign indicator. Files load a thumbnail into the icon view and the thumbnail
        // view, whichever exist.
        if (this.file.isFolder()) {
            if (iconImage != null) {
                if (this.file.isSignFolder()) {
                    if (viewMode == 2) {
                        iconImage.setImageResource(R.drawable.sign_folder);
                    } else {
                        iconImage.setImageResource(R.drawable.folder_sign_small);
                    }

                    if (signIndicator != null)
                        signIndicator.setVisibility(this.file.isShowSignIndicator() ? View.VISIBLE : View.GONE);
                } else {
                    int folderType = this.file.getFolderType();
                    if (viewMode == 2) {
                        iconImage.setImageResource(folderType == 10 ? R.drawable.folder_email : R.drawable.file_folder_indicator_large);
                    } else {
                        iconImage.setImageResource(folderType == 10 ? R.drawable.folder_email_small : R.drawable.folder_small);
                    }

                    if (signIndicator != null)
                        signIndicator.setVisibility(signIndicator.GONE);
                }
            }
        } else {
            if (iconImage != null) {
                loadThumbnail(iconImage);

            }

            if (thumbnailImage != null) {
                loadThumbnail(thumbnailImage);

            }
        }

        // Upload progress and cancel are reset to hidden on every bind, so a reused holder drops
        // the state of an earlier entry. The progress bar is tagged with the current entry.
        if (uploadProgress != null) {
            uploadProgress.setVisibility(View.GONE);
            uploadProgress.setTag(this.file);
        }

        if (cancelIcon != null) {
            cancelIcon.setVisibility(View.GONE);
        }

        // Sign status 20 lists the signees in signing order and shows the actions to the current
        // signee; 30 shows Signed; 0 and 40 show VOID. Each of these branches forces the info icon
        // visible, overriding the rules above.
        if (this.file.isSignFile()) {
            SignatureFile signatureFile = (SignatureFile) (this.file.getSource());
            int signFileStatus = signatureFile.getSignStatus();
            if (signFileStatus == 20) {
                if (signeeList != null) {
                    signeeList.setVisibility(View.VISIBLE);
                    // The list is cleared first because holders are reused; without this, signees
                    // from an earlier bind would pile up.
                    signeeList.removeAllViews();
                    for (BinderSignee signee : signatureFile.getOrderedSigneesToSign()) {
                        View view = LayoutInflater.from(signeeList.getContext()).inflate(R.layout.layout_signee_item, signeeList, false);
                        MXAvatarImageView iv_icon = view.findViewById(R.IdResources.iv_icon);
                        iv_icon.setShapeType(0);
                        String url = signee.getActor().getPicture();
                        String imageLabelName = UserNameUtil.getInitials(signee.getActor());
                        iv_icon.loadAvatarPicture(R.drawable.user_default_avatar, url, imageLabelName);
                        TextView tv_name = view.findViewById(R.IdResources.tv_name);
                        tv_name.setText(UserNameUtil.getActorFullName(signee.getActor()));
                        TextView tv_status = view.findViewById(R.IdResources.tv_status);
                        TextView tv_sub_title = view.findViewById(R.IdResources.tv_sub_title);
                        TextView tv_decline_reason = view.findViewById(R.IdResources.tv_decline_reason);
                        tv_sub_title.setVisibility(View.GONE);
                        tv_decline_reason.setVisibility(View.GONE);

                        // Signee status 0 is void, 1 waiting, 2 signing (your turn when the actor
                        // is the current user), 3 declined with time and quoted reason, 4 signed
                        // with relative time, and 5 canceled.
                        switch (signee.getStatus()) {
                            case 0:
                                tv_status.setText(R.string.VOID);
                                break;
                            case 1:
                                tv_status.setText(R.string.WAITING_TO_SIGN);
                                break;
                            case 2:
                                if (signee.getActor().isMyself()) {
                                    tv_status.setText(R.string.YOUR_TURN);
                                } else {
                                    tv_status.setText(R.string.SIGNING);
                                }
                                break;
                            case 4:
                                tv_status.setText(R.string.Signed);
                                tv_sub_title.setVisibility(View.VISIBLE);
                                tv_sub_title.setText(signeeList.getContext().getString(R.string.Signed) + " " + AndroidUtils.formatRelativeTimeStampString(tv_sub_title.getContext(), signee.getUpdatedTime()));
                                break;
                            case 3:
                                tv_status.setText(R.string.DECLINED);
                                tv_sub_title.setVisibility(View.VISIBLE);
                                tv_decline_reason.setVisibility(View.VISIBLE);
                                tv_sub_title.setText(signeeList.getContext().getString(R.string.Declined_to_sign) + " " + AndroidUtils.formatRelativeTimeStampString(tv_sub_title.getContext(), signee.getUpdatedTime()));
                                tv_decline_reason.setText("\"" + signee.getDeclineReason() + "\"");
                                break;
                            case 5:
                                tv_status.setText(R.string.CANCELED);
                                break;
                            default:
                                break;
                        }

                        signeeList.addView(view);
                    }
                }

                if (statusText != null) {
                    // INVISIBLE rather than GONE keeps the status text's space in the layout.
                    statusText.setVisibility(View.INVISIBLE);
                }
                if (infoIcon != null) {
                    infoIcon.setVisibility(View.VISIBLE);
                }
                if (actionContainer != null) {
                    // The actions appear only when the current signee is the user, and stay
                    // disabled unless infoShown is set; decline is greyed to match. This expects
                    // both buttons to exist wherever the action container does.
                    actionContainer.setVisibility(signatureFile.getCurrentSignee().getActor().isMyself() ? View.VISIBLE : View.GONE);

                    if (signatureFile.getCurrentSignee().getActor().isMyself()) {
                        signButton.setEnabled(infoShown);
                        declineButton.setEnabled(infoShown);
                        declineButton.setTextColor(declineButton.getContext().getColor(infoShown ? R.color.mxColorDanger : R.color.mxCommon5));
                    }
                }
            } else if (signFileStatus == 30) {
                if (statusText != null) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.Signed);
                }
                if (infoIcon != null) {
                    infoIcon.setVisibility(View.VISIBLE);
                }
                if (signeeList != null) {
                    signeeList.setVisibility(View.GONE);
                }
                if (actionContainer != null) {
                    actionContainer.setVisibility(View.GONE);
                }
            } else if (signFileStatus == 0 || signFileStatus == 40) {
                if (signeeList != null) {
                    signeeList.setVisibility(View.GONE);
                }
                if (statusText != null) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.VOID);
                }
                if (infoIcon != null) {
                    infoIcon.setVisibility(View.VISIBLE);
                }
                if (actionContainer != null) {
                    actionContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Routes taps by view id. Info, cancel, view-mode, sign and decline taps go to the item
     * listener with the layout position. The GIF button loads the full image from the page and
     * image view stored in its tags. Any other tap opens a folder, or for a file toggles its
     * selection or opens it.
     */
    @Override
    public void onClick(View view) {
        if (file == null) return;

        int id = view.getId();

        if (id == R.IdResources.iv_info) {
            if (itemClickListener != null) {
                itemClickListener.onFileInfoClick(infoIcon, getLayoutPosition(), getItemId());
            }
        } else if (id == R.IdResources.iv_cancel) {
            if (itemClickListener != null) {
                itemClickListener.onFileUploadCanceled(itemView, getLayoutPosition(), getItemId());
            }
        } else if (id == R.IdResources.iv_gif_play_btn) {
            // The play button hides itself and loads from the tags set in loadThumbnail.
            view.setVisibility(View.GONE);
            BinderPageUtil.showOriginalResource(
                    (BinderPage) view.getTag(R.IdResources.tag_key_1),
                    (ImageView) view.getTag(R.IdResources.tag_key_2));
        } else if (id == R.IdResources.iv_view_mode) {
            if (itemClickListener != null) {
                itemClickListener.onViewModeClick(viewModeIcon, getLayoutPosition(), getItemId());
            }
        } else if (id == R.IdResources.btn_decline) {
            if (itemClickListener != null) {
                itemClickListener.declineSignFile(getLayoutPosition());
            }
        } else if (id == R.IdResources.btn_sign) {
            if (itemClickListener != null) {
                itemClickListener.signFile(getLayoutPosition());
            }
        } else {
            if (file.isFolder()) {
                if (itemClickListener != null) {
                    itemClickListener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
                }
            } else {
                // This position keys the selection map, matching the index bind reads.
                int position = getPosition();
                getItemId();
                // in selection mode, toggle the selected state of this item
                if (selection.selectable) {
                    selection.setSelected(position, !selection.selectedStates.get(position));
                    // If the file's checkbox is hidden, the toggled state is still stored and the
                    // tap falls through to onFileCellClick.
                    if (file.isProgressDone() || selection.selectAll) {
                        if (checkBox != null) {
                            checkBox.setChecked(isActivated());
                        }
                        if (fileLayout != null) {
                            fileLayout.setBackgroundResource(isActivated() ? R.drawable.file_item_border_selected : R.drawable.item_border);
                        }

                        if (itemClickListener != null) {
                            itemClickListener.onFileCellSelected(itemView, getLayoutPosition(), getItemId(), isActivated());
                        }
                        return;
                    }
                }
                if (itemClickListener != null) {
                    itemClickListener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
                }
            }
        }
    }

    /**
     * Keeps the checkbox in step whenever the activated state changes.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (checkBox != null) {
            checkBox.setChecked(activated);
        }
    }

    /**
     * Chooses what the image view shows. Outside view mode 1, without thumbnailEnabled, it shows a
     * small type icon; with no page, a large type icon. A page of type 0 or an ordinary page gets
     * its thumbnail through the image loader, and a type-60 page without a thumbnail gets a fixed
     * link icon. A GIF shows its original when cheap to fetch, or else the play button. The GIF
     * button is hidden first so a reused holder starts clean.
     */
    public void loadThumbnail(ImageView iv) {
        BinderPage page = this.file.getPage();

        if (gifPlayButton != null) {
            gifPlayButton.setVisibility(View.GONE);
        }

        if (viewMode != 1 && !thumbnailEnabled) {
            if (gifPlayButton != null) {
                gifPlayButton.setVisibility(View.GONE);
            }
            if ((iv != null)) {
                EntityBase entityBase = this.file.getSource();
                if (entityBase instanceof BinderFile) { // default icon
                    iv.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entityBase, false));
                } else { // default icon
                    iv.setImageResource(R.drawable.file_type_default);
                }
            }
            return;
        }

        // page is null, we can't show any thumbnail
        // loads default type icon
        if (page == null) {
            // Clears the image-loader tag left by an earlier bind before a fixed icon is set.
            iv.setTag(R.IdResources.glide_image_view_tag, null);

            EntityBase entityBase = this.file.getSource();
            iv.setScaleType(ImageView.ScaleType.CENTER);

            if (entityBase instanceof BinderFile) { // default icon
                iv.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entityBase, true));
            } else { // default icon
                iv.setImageResource(R.drawable.file_type_default_large);
            }
            return;
        }

        // for pages of type 0, load the page thumbnail
        if (page.getType() == 0) {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            MXImageLoader.loadPageThumbnail(page, iv);
            return;
        }

        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (page.isGif()) { // show the gif on wifi, when already downloaded or small; otherwise show the play button
            // 2097152 bytes is 2 MiB. Example: a 3 MiB GIF that is not downloaded, with no Wi-Fi,
            // shows the play button, while a 1 MiB one loads at once; a missing original resource
            // also loads at once.
            if (AndroidUtils.isWifiConnected() || page.existOriginalImage() ||
                    page.getOriginalResource() == null || page.getOriginalResource().getContentLength() <= 2097152L) {
                if (gifPlayButton != null) {
                    gifPlayButton.setVisibility(View.GONE);
                }
                BinderPageUtil.showOriginalResource(page, iv);
            } else {
                if (gifPlayButton != null) {
                    gifPlayButton.setVisibility(View.VISIBLE);
                    // The page and the target view are stored on the button so that onClick can
                    // load the original later.
                    gifPlayButton.setTag(R.IdResources.tag_key_1, page);
                    gifPlayButton.setTag(R.IdResources.tag_key_2, iv);
                }
            }
            return;
        }

        if (page.getType() == 60 && !page.hasThumbnail()) {
            iv.setTag(R.IdResources.glide_image_view_tag, null);
            iv.setImageResource(R.drawable.file_type_url_large);
            return;
        }

        // for other images, show the thumbnail
        MXImageLoader.loadPageThumbnail(page, iv);
    }
}
