/*
 * Shows a placeholder page for a binder file that cannot be previewed, or a contact card for a
 * vCard file. On attach the page reads its BinderFile from the view tag. For a vCard file it
 * downloads the original resource, whose listener later hands the parsed card to showContactInfo;
 * other files get their name, size, type icon and a message. Later conversion updates and
 * password-validation calls for the same file switch between the password button, progress bar,
 * status text and message. The two buttons lead to password entry or to a details screen.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.branding.widget.BrandingBgButton;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.util.Log;

import ezvcard.VCard;

import java.util.List;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;

import org.parceler.Parcels;


public final class UnknownFilePage extends PageContainer implements View.OnClickListener {

    public final TextView fileNameText;
    public final TextView fileSizeText;
    public final ImageView unknownFileIcon;
    public final TextView messageText;
    public final Button enterPasswordButton;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final TextView contactNameText;
    public final MXAvatarImageView contactAvatar;
    /**
     * The file info and contact info layouts are shown alternately: one VISIBLE, the other GONE,
     * depending on whether the tag is a vCard file.
     */
    public final LinearLayout fileInfoLayout;
    public final LinearLayout contactInfoLayout;

    /**
     * Child views are looked up right after super(context), so they must exist in the page layout
     * by then. Status and progress start hidden, and the message starts as preview-not-available.
     */
    public UnknownFilePage(Context context) {
        super(context);
        fileNameText = (TextView) findViewById(R.id.tv_file_name);
        fileSizeText = (TextView) findViewById(R.id.tv_file_size);
        unknownFileIcon = (ImageView) findViewById(R.id.files_unknown_big);
        messageText = (TextView) findViewById(R.id.tv_msg);
        messageText.setText(R.string.Preview_not_available);
        enterPasswordButton = (Button) findViewById(R.id.btn_enter_pwd);
        enterPasswordButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusText.setVisibility(GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(GONE);
        fileInfoLayout = (LinearLayout) findViewById(R.id.layout_file_info);
        contactInfoLayout = (LinearLayout) findViewById(R.id.layout_contact_info);

        contactAvatar = (MXAvatarImageView) findViewById(R.id.iv_contact_avatar);
        contactNameText = (TextView) findViewById(R.id.tv_contact_name);

        BrandingBgButton detailsBtn = (BrandingBgButton) findViewById(R.id.btn_details);
        detailsBtn.setOnClickListener(this);
    }

    // Lets the vCard download listener hand over the parsed contact
    public static void showContactInfo(UnknownFilePage page, VCard card) {
        // setContactInfo is private, so this static method is the route in from other classes; a
        // null card makes the page fall back to showFileInfo.
        page.setContactInfo(card);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_unknown_page;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mPageControl != null) {
            // The status text takes the page control's branding colour; with no page control it
            // keeps the layout's colour.
            statusText.setTextColor(mPageControl.getBrandingColor());
        }

        Object tag = getTag();
        // Nothing is drawn unless the tag is a BinderFile; any other tag leaves the views as the
        // constructor set them.
        if (tag instanceof BinderFile) {
            BinderFile file = (BinderFile) tag;
            if (BinderFileUtil.isVCFFile(file)) {
                BinderResource resource = file.getOriginalResource();
                // A vCard file without an original resource starts no download and switches no
                // layout, so both layouts keep their default visibility.
                if (resource != null) {
                    // The contact layout is shown at once, before the download ends; its views are
                    // filled only when the card arrives.
                    resource.download(new DownloadCompleteListener(this, resource));
                    if (fileInfoLayout != null) {
                        fileInfoLayout.setVisibility(GONE);
                    }
                    if (contactInfoLayout != null) {
                        contactInfoLayout.setVisibility(VISIBLE);
                    }
                }
            } else {
                showFileInfo(tag);
            }
        }
    }

    /**
     * The tag is cast without a check, so callers must pass a BinderFile. The password message and
     * button appear only when the file has a password and the native PDF flag is on. Otherwise the
     * message reads preview-not-available and the button is hidden.
     */
    public final void showFileInfo(Object tag) {
        if (fileInfoLayout != null) {
            fileInfoLayout.setVisibility(VISIBLE);
        }
        if (contactInfoLayout != null) {
            contactInfoLayout.setVisibility(GONE);
        }

        BinderFile file = (BinderFile) tag;
        boolean hasPwd = CoreFileUtil.hasPassword(file);
        if (fileSizeText != null) {
            // The separate size view is hidden and the size is appended to the name instead, e.g.
            // "report.xyz - 1.2 MB". With no original resource the text ends in " - ", and the
            // name is written only when the size view exists.
            fileSizeText.setVisibility(GONE);
            if (fileNameText != null) {
                String filename = file.getName();
                String size = "";
                BinderResource resource = file.getOriginalResource();
                if (resource != null) {
                    long s = resource.getContentLength();
                    size = Formatter.formatFileSize(getContext(), s);
                }
                fileNameText.setText(filename + " - " + size);
            }
        }
        if (messageText != null) {
            int msgId = (hasPwd && Flaggr.getInstance().isEnabled(R.bool.enable_native_pdf)) ? R.string.Msg_Enter_Password_to_View : R.string.Preview_not_available;
            messageText.setText(msgId);
        }

        if (unknownFileIcon != null) {
            unknownFileIcon.setImageResource(CoreFileUtil.getFileTypeIcon(file, true));
        }

        if (enterPasswordButton != null) {
            int visibility = ((hasPwd) && Flaggr.getInstance().isEnabled(R.bool.enable_native_pdf)) ? VISIBLE : GONE;
            enterPasswordButton.setVisibility(visibility);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    private void setContactInfo(VCard firstVCard) {
        if (firstVCard == null) {
            // A null card falls back to the generic file info for the current tag.
            showFileInfo(getTag());
            return;
        }

        String name = null;
        String firstName = null;
        String lastName = null;

        // Views are filled only while the page is shown. A card arriving for a hidden page is
        // dropped, and the contact layout keeps what it had.
        if (isShown()) {
            List<Photo> propertyList;
            byte[] avatarBuffer;
            name = firstVCard.getFormattedName() != null ? firstVCard.getFormattedName().getValue() : null;
            StructuredName structuredName = firstVCard.getProperty(StructuredName.class);
            firstName = structuredName != null ? structuredName.getGiven() : null;
            lastName = structuredName != null ? structuredName.getFamily() : null;
            propertyList = firstVCard.getProperties(Photo.class);
            // The first PHOTO property supplies the avatar bytes; without one the default avatar
            // drawable is used. Both paths pass initials from the given and family names, which
            // are null when the card has no structured name.
            if (!propertyList.isEmpty()) {
                avatarBuffer = propertyList.get(0).getData();
                if (null != contactAvatar) {
                    contactAvatar.loadAvatarBytes(avatarBuffer, UserNameUtil.getInitials(firstName, lastName));
                }
            } else {
                final String initials = UserNameUtil.getInitials(firstName, lastName);
                if(null != contactAvatar) {
                    contactAvatar.loadAvatarPicture(R.drawable.user_default_avatar, null, initials);
                }
            }

            if (contactNameText != null) {
                contactNameText.setText(name);
            }
        }
    }

    /**
     * Both buttons act only when the tag is a BinderFile. Password entry goes to the page control
     * if there is one. Details opens ContactFileDetailsFragment in a stack activity, passing a
     * value-object copy of the file wrapped with Parceler under the key "BinderFileVO".
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_enter_pwd) {
            Object tag = getTag();
            if (tag instanceof BinderFile) {
                if (mPageControl != null) {
                    mPageControl.onEnterPassword((BinderFile) tag);
                }
            }
        } else if (id == R.id.btn_details) {
            Object tag = getTag();
            if (tag instanceof BinderFile) {
                Bundle args = new Bundle();
                BinderFileVO fileVO = new BinderFileVO();
                fileVO.copyFrom((BinderFile) tag);
                args.putParcelable("BinderFileVO", Parcels.wrap(fileVO));
                UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, ContactFileDetailsFragment.class.getName(), args);
            }
        }
    }

    /**
     * Acts only when the update is for this page's file, compared with equals. Status 80 offers
     * password entry, with the button gated by the native PDF flag, and 20 shows progress. 30
     * leaves the message, progress, status and button as they are, and any other value resets to
     * preview-not-available. In every case the size view is shown and the name, size and type icon
     * are refreshed.
     */
    @Override
    public final void notifyFileUpdated(BinderFile file) {
        Object tag = getTag();
        if (tag instanceof BinderFile) {
            if (tag.equals(file)) {
                int status = file.getServerConvertStatus();
                Log.i("g41", "notifyFileUpdated: status={}", status);
                if (status == 80) { //PDF file needs password input
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    if (statusText != null) {
                        statusText.setVisibility(GONE);
                    }
                    if (enterPasswordButton != null) {
                        enterPasswordButton.setVisibility(Flaggr.getInstance().isEnabled(R.bool.enable_native_pdf) ? VISIBLE : GONE);
                    }
                    if (messageText != null) {
                        messageText.setVisibility(VISIBLE);
                    }
                } else if (file.getServerConvertStatus() == 20) {//PDF validating password
                    if (enterPasswordButton != null) {
                        enterPasswordButton.setVisibility(GONE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    if (statusText != null) {
                        statusText.setVisibility(GONE);
                    }
                    if (messageText != null) {
                        messageText.setVisibility(GONE);
                    }
                } else if (file.getServerConvertStatus() != 30) {
                    if (messageText != null) {
                        messageText.setText(R.string.Preview_not_available);
                        messageText.setVisibility(VISIBLE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    if (statusText != null) {
                        statusText.setVisibility(GONE);
                    }
                    if (enterPasswordButton != null) {
                        enterPasswordButton.setVisibility(GONE);
                    }
                }

                if (fileSizeText != null) {
                    fileSizeText.setVisibility(VISIBLE);
                }

                if (fileNameText != null) {
                    // The name comes from the tagged file rather than the argument; the two are
                    // equal by equals but need not be the same object.
                    BinderFile current = (BinderFile) tag;
                    String filename = current.getName();
                    String size = "";
                    BinderResource resource = current.getOriginalResource();
                    if (resource != null) {
                        long s = resource.getContentLength();
                        size = Formatter.formatFileSize(getContext(), s);
                    }
                    fileNameText.setText(filename + " - " + size);
                }

                if (unknownFileIcon != null) {
                    unknownFileIcon.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) tag, true));
                }
            }
        }
    }

    /**
     * Does nothing when the native PDF flag is off or the file is not this page's. Otherwise it
     * hides the password button and shows the progress bar with the validating-password status
     * text. The message text is left as it was, unlike status 20 in notifyFileUpdated, which hides
     * it.
     */
    @Override
    public void setValidatingPassword(BinderFile file) {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_native_pdf)) {
            Log.w("g41", "setValidatingPassword: native pdf disabled!");
            return;
        }
        Object tag = getTag();
        if ((tag instanceof BinderFile) && tag.equals(file)) {
            if (enterPasswordButton != null) {
                enterPasswordButton.setVisibility(GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
            if (statusText != null) {
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.Msg_Validating_Password);
            }
        }
    }
}
