package com.belrazo.binder.ui.conversation;

import android.content.Context;

import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface BinderPresenter extends MvpPresenter<BinderView, UserBinder> {


    void fetchOwnerCap();

    /* show add file actions */
    boolean hasAddFile();

    /* handle click more button */
    boolean handleMoreBtnClick(Context context, BinderFolder files);

    void uploadResourceFile(BinderFolder folder, String filePath, String parentId);

    void createImageFile(SharedFileInfo imageInfo, BinderFolder folder);

    void createImageFiles(List<SharedFileInfo> fileInfoList, BinderFolder folder);

    void createWhiteboardFile(BinderFolder folder, int width, int hight, String uploadPath);

    void createVideoFile(MediaInfo mediaInfo, BinderFolder folder);

    void createLocationFile(SharedFileInfo fileInfo, BinderFolder folder, String address);


    void fetchEntityBySequence(String objectID, long sequence);

    /**
     * These three codes are the accepted values of the action argument of setReplaceFileAction.
     * They answer the view's showReplaceFileView prompt for a name clash.
     */
    int REPLACE_FILE_ACTION_REPLACE = 0;
    int REPLACE_FILE_ACTION_KEEP_BOTH = 1;
    int REPLACE_FILE_ACTION_CANCEL = 2;

    void setReplaceFileAction(String fileName, int action);

    /* begin: membership management */
    boolean handleInviteMembers();

    BinderMember getPeerMember();

    void invite(InviteesVO vo);

    /* end: membership management */

    boolean supportSipCall();

    void makeCall(String number);

    /**
     * A false result disables the "meet now" option when DefaultBinderFragment builds its popup.
     * With no presenter, the fragment treats both meet options as disabled.
     */
    boolean isMeetNowEnable();

    boolean isScheduleMeetEnable();

    void preScheduleMeet();

    /**
     * DefaultBinderFragment calls this only after meet preconditions pass and the record-audio
     * permission request returns true.
     */
    void startAudioCall();

    void openTodoFlowDetail(BinderTodo todo);

    void startMeet(UserBinder binder);

    void joinMeet(UserBinder binder);
}
