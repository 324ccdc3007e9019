/*
 * Shows one signature file in a flow detail list: creator and time, file name and type, a
 * file-type icon, sign and decline buttons, and either a waiting-to-sign button or a list of
 * signees with their status. When headerVisible is set, clicking the item reveals the header and
 * calls bindFile, which reads the SignatureFile held in the inherited entity field. Sign and
 * decline taps go to the signature listener, and a picture tap opens the file for viewing. The
 * parent's enabled flag decides whether the buttons can be pressed, so setEditable and
 * showSignButtons both reapply it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder$OnItemClickListener;
import com.belrazo.binder.ui.flow.sign.SignFlowViewHolder$OnSignatureFlowListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class SignatureFileViewHolder extends TodoFlowViewHolder {
    public final ViewGroup signInfoLayout;
    public final Button waitingToSignButton;
    public final ImageView picImageView;
    public final Space spaceView;
    public final View signHeader;
    public final TextView titleView4;
    public final TextView fileInfoView;
    public final ViewGroup signeeListLayout;
    /**
     * When true, a click shows the header, the name-and-time view and the space, then binds the
     * file. When false, a click only hides the sign info layout.
     */
    public boolean headerVisible = true;
    public final View buttonsLayout;
    /**
     * Picks what bindFile shows for signees: true gives only the waiting-to-sign button, false
     * rebuilds the signee list with one row per signee.
     */
    public boolean showWaitingToSign = true;
    public final Button declineButton;
    public final View dividerView;
    public final Button signButton;
    public final SignFlowViewHolder$OnSignatureFlowListener signFlowListener;

    public SignatureFileViewHolder(
            Context context,
            View itemView,
            BaseFlowDetailsViewHolder$OnItemClickListener listener,
            SignFlowViewHolder$OnSignatureFlowListener signFlowListener) {
        super(context, itemView, listener, false, 0);

        this.signInfoLayout = itemView.findViewById(R.id.layout_sign_info);

        this.signHeader = itemView.findViewById(R.id.sign_header);
        // The header, buttons and picture start hidden; an item click and bindFile show them once
        // a file is bound.
        this.signHeader.setVisibility(View.GONE);
        this.fileInfoView = itemView.findViewById(R.id.tv_file_info); //文件信息
        this.titleView4 = itemView.findViewById(R.id.tv_title); // 文件名
        this.signeeListLayout = itemView.findViewById(R.id.layout_signee_list); // 签字者列表
        // The signee list gets its own long-click listener, separate from the holder's
        // onItemLongClick, which does nothing.
        this.signeeListLayout.setOnLongClickListener(new ConsumeLongClickListener());
        this.buttonsLayout = itemView.findViewById(R.id.layout_buttons);// rejec或者是sign的单位
        this.buttonsLayout.setVisibility(View.GONE);
        this.picImageView = itemView.findViewById(R.id.iv_pic_src);
        this.picImageView.setVisibility(View.GONE);
        this.declineButton = itemView.findViewById(R.id.btn_decline);
        // The holder itself listens for decline, sign and picture clicks; onClick tells them apart
        // by view id.
        this.declineButton.setOnClickListener(this);
        this.signButton = itemView.findViewById(R.id.btn_sign);
        this.signButton.setOnClickListener(this);
        this.waitingToSignButton = itemView.findViewById(R.id.btn_waiting_to_sign);//Waitting to sign 按钮
        this.dividerView = itemView.findViewById(R.id.divider1);

        this.signFlowListener = signFlowListener;
        this.picImageView.setOnClickListener(this);
        this.spaceView = itemView.findViewById(R.id.space1);
    }

    @Override
    public void setEditable(boolean enabled) {
        super.setEditable(enabled);

        if (this.declineButton != null) {
            // Reads the parent's enabled field after super.setEditable has run, so any change that
            // call makes is seen here.
            this.declineButton.setEnabled(super.enabled);
            this.declineButton.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon3));
            // Enabled gives the decline label mxCommon3; disabled gives it mxCommon5.
            final int declineButtonTextColor = super.enabled
                    ? ApplicationDelegate.getColor(R.color.mxCommon3)
                    : ApplicationDelegate.getColor(R.color.mxCommon5);
            this.declineButton.setTextColor(declineButtonTextColor);
        }

        if (this.signButton != null) {
            // The sign button only follows the enabled state; its text color is left to the
            // layout.
            this.signButton.setEnabled(super.enabled);
        }
    }

    @Override
    public void onItemLongClick(View view, int longPosition) {
        // no long-click action
    }

    @Override
    public void onItemClick(int position) {
        // The parent's click handling runs first. This method then either expands the header and
        // binds the file, or hides the sign info.
        super.onItemClick(position);

        if (headerVisible) {
            if (this.signHeader != null) {
                this.signHeader.setVisibility(View.VISIBLE);
            }
            if (this.nameAndTime != null) {
                this.nameAndTime.setVisibility(View.VISIBLE);
            }
            if (this.spaceView != null) {
                this.spaceView.setVisibility(View.VISIBLE);
            }
            bindFile();
        } else {
            if (this.signInfoLayout != null) {
                this.signInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the decline/sign buttons and refreshes their enabled state.
     */
    public void showSignButtons(boolean show) {
        Log.i("ct0", "showSignButtons: show={}", show);
        // bottom buttons
        if (this.buttonsLayout != null) {
            // Visibility follows show, but the enabled state still comes from the parent's enabled
            // flag, so shown buttons can still be disabled.
            this.buttonsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Decline button
        if (this.declineButton != null) {
            this.declineButton.setEnabled(super.enabled);
            this.declineButton.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon3));
            final int declineButtonTextColor = super.enabled
                    ? ApplicationDelegate.getColor(R.color.mxCommon3)
                    : ApplicationDelegate.getColor(R.color.mxCommon5);
            this.declineButton.setTextColor(declineButtonTextColor);
        }
        if (this.signButton != null) {
            this.signButton.setEnabled(super.enabled);
        }
    }

    public void bindFile() {
        // Without an entity there is nothing to bind, and every later step casts entity to
        // SignatureFile or BinderFile.
        if (this.entity == null) {
            return;
        }

        // The creator and creation time fill the parent holder's name-and-time line.
        this.bindActorTime(((SignatureFile) this.entity).getCreator(), ((SignatureFile) this.entity).getCreatedTime()); // 绑定用户名字以及时间
        // 设置文件名称
        final String fileName = BinderFileUtil.getFileName(entity);

        Log.i("ct0", "setFileName: fileName={}", fileName);

        if (titleView4 != null) {
            this.titleView4.setText(TextUtils.isEmpty(fileName) ? "" : fileName);
        }
        // show file type
        if (this.entity == null) {
            this.fileInfoView.setVisibility(View.GONE);
        } else {
            String fileType = BinderFileUtil.getFileType((BinderFile) this.entity);
            // When no file type is found, the info line still shows, reading Unknown. Otherwise
            // the type is upper-cased into the x_file text, so pdf shows as PDF.
            if (!TextUtils.isEmpty(fileType)) {
                this.fileInfoView.setVisibility(View.VISIBLE);
                this.fileInfoView.setText(context.getString(R.string.x_file, fileType.toUpperCase()));
            } else {
                this.fileInfoView.setVisibility(View.VISIBLE);
                this.fileInfoView.setText(context.getString(R.string.Unknown));
            }
        }
        final int signStatus = ((SignatureFile) this.entity).getSignStatus();
        // Only status 20 can show the buttons, and only when the current signee is the viewing
        // user. Statuses 0, 30 and 40 hide them; any other status leaves the buttons layout as it
        // was.
        switch (signStatus) {
            case 20:
                final SignatureFile file = ((SignatureFile) this.entity);
                final BinderSignee signee = file.getCurrentSignee();
                // getCurrentSignee is used without a null check, so status 20 expects a current
                // signee to exist.
                showSignButtons(signee.getActor().isMyself());
                break;
            case 0:
                showSignButtons(false);
                break;
            case 30:
                showSignButtons(false);
                break;
            case 40:
                showSignButtons(false);
                break;
        }
        // set signee list and waiting to sign
        if (showWaitingToSign) {
            final List<BinderSignee> signeeList = ((SignatureFile) this.entity).getOrderedSigneesToSign();  // 等待回复的用户
            Log.i("ct0", "showWaitingBtn: signeeList={}", signeeList);
            boolean myselfNextToSign = false; // 是否是自己的签字权利
            if (signeeList != null && signeeList.size() > 0) {
                for (BinderSignee signee : signeeList) {
                    // The button appears only when the viewing user is among the signees to sign
                    // with status 1. For example, a list where the user's own entry has status 2
                    // keeps it hidden.
                    if (signee.getActor().isMyself() && signee.getStatus() == 1) {
                        myselfNextToSign = true;
                        break;
                    }
                }
            }
            this.waitingToSignButton.setVisibility(myselfNextToSign ? View.VISIBLE : View.GONE);
        } else {
            final List<BinderSignee> signeeList = ((SignatureFile) this.entity).getOrderedSigneesToSign();
            Log.i("ct0", "setSigneeList: signeeList={}", signeeList);
            if (signeeListLayout != null) {
                // bindFile can run on every item click, so earlier rows are cleared first; without
                // this the rows would pile up.
                this.signeeListLayout.removeAllViews();
                boolean bHasSignees = signeeList != null && !signeeList.isEmpty();
                this.signeeListLayout.setVisibility(
                        bHasSignees ? View.VISIBLE : View.GONE);
                if (signeeList != null) {
                    // adding signees
                    for (BinderSignee signee : signeeList) {
                        // Each row is inflated with attachToRoot false, so it takes the list's
                        // layout params but is added by hand after its views are filled.
                        View view = LayoutInflater.from(context)
                                .inflate(R.layout.layout_flow_signee_item, signeeListLayout,
                                        false);
                        // icon
                        MXAvatarImageView imageView = view.findViewById(R.id.iv_icon);
                        imageView.setShapeType(0);
                        String picture = signee.getActor().getPicture();
                        String initials = UserNameUtil.getInitials(signee.getActor());
                        imageView.loadAvatarPicture(R.drawable.user_default_avatar, picture,
                                initials);
                        // name
                        TextView textView = view.findViewById(R.id.tv_name);
                        textView.setText(UserNameUtil.getActorFullName(signee.getActor()));

                        // status 显示签字着的状态
                        textView = view.findViewById(R.id.tv_status);

                        // Status codes map to labels: 0 void, 1 waiting to sign, 2 your turn for
                        // the viewing user or signing for anyone else, 3 declined, 4 signed, 5
                        // canceled. Any other value leaves the layout's own status text.
                        switch (signee.getStatus()) {
                            case 0:
                                textView.setText(R.string.VOID);
                                break;
                            case 1:
                                textView.setText(R.string.WAITING_TO_SIGN);
                                break;
                            case 2:
                                if (signee.getActor().isMyself()) {
                                    textView.setText(R.string.YOUR_TURN);
                                } else {
                                    textView.setText(R.string.SIGNING);
                                }
                                break;
                            case 4:
                                textView.setText(R.string.Signed);
                                break;
                            case 3:
                                textView.setText(R.string.DECLINED);
                                break;
                            case 5:
                                textView.setText(R.string.CANCELED);
                                break;
                        }
                        signeeListLayout.addView(view);
                    }
                }
            }
        }
        // show pic
        if (this.entity == null) {
            Log.w("ct0", "showPageThumbnail: no base object!");
        } else {
            if (this.picImageView != null) {
                this.picImageView.setVisibility(View.VISIBLE);
            }
            ((SignatureFile) this.entity).getFirstPage();
            // set traditional file type icon
            if (this.entity != null) {
                // The picture shows the file-type icon that CoreFileUtil picks for this file.
                this.picImageView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) this.entity, true));
            } else {
                this.picImageView.setImageResource(
                        R.drawable.file_type_default);
            }
        }

        // show divider only when buttons or signees are shown
        int visibility = (buttonsLayout.isShown() || signeeListLayout.isShown()) ? View.VISIBLE : View.GONE;
        // isShown needs the view, all its ancestors and the window attachment to be visible, so
        // the divider appears only when the buttons or the signee list are actually on screen.
        dividerView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Decline and sign taps go to the signature listener when one was given. A picture tap on
        // a file that is not deleted opens it for viewing. Any other id falls back to the parent's
        // handler.
        final int id = v.getId();
        if (id == R.id.btn_decline) {
            if (this.signFlowListener != null) {
                this.signFlowListener.onDeclineClick(v);
            }
        } else if (id == R.id.btn_sign) {
            if (this.signFlowListener != null) {
                this.signFlowListener.onSignClick(v);
            }
        } else if (id == R.id.iv_pic_src) {
            final SignatureFile file = (SignatureFile) this.entity;
            if (!file.isDeleted()) {
                // The navigator gets a new binder object carrying only the flow's binder id, plus
                // the file itself.
                final BinderObject binder = new BinderObject();
                binder.setObjectId(this.flow.getBinderId());
                Navigator.navigateToViewSignAtFile(this.context, binder, file, false);
            }
        } else {
            super.onClick(v);
        }
    }
}
