/*
 * Collects chat UI options in one mutable object: feature switches, colour ints, time limits,
 * annotation tool bits, extra add-file entries and label maps. Every field is public and each
 * setter just stores its argument. Writing a field directly therefore has the same effect as
 * calling its setter, and nothing is validated or copied. Colours start at INVALID_COLOR, and
 * switches start true except location, emoji, read receipts and favorites. The map type alone is
 * not kept here, because setMapType hands it to a new ChatConfigHelper.
 */
package com.belrazo.sdk.chat.controller;

import android.view.View;

import com.belrazo.sdk.chat.impl.ChatConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatConfig {

    /**
     * 0 marks an unset colour in this class, whereas Appearance uses -1. Check a ChatConfig colour
     * against this constant, not Appearance.INVALID_COLOR.
     */
    public static final int INVALID_COLOR = 0;

    public boolean mImportFromOtherChatEnabled = true;
    public boolean mTabsEnabled = true;
    public boolean mChatCreationFeedEnabled = true;
    public boolean mVoiceMessageEnabled = true;

    /**
     * Colour fields read as INVALID_COLOR (0) until set. A caller that passes 0 cannot be told
     * apart from one that never set the colour.
     */
    public int mChatActorNameTextColor = INVALID_COLOR;
    public int mChatBackgroundColor = INVALID_COLOR;
    public int mIncomingChatMessageBackgroundColor = INVALID_COLOR;
    public int mIncomingChatMessageTextColor = INVALID_COLOR;
    public int mOutgoingChatMessageBackgroundColor = INVALID_COLOR;
    public int mOutgoingChatMessageTextColor = INVALID_COLOR;

    /**
     * These two colours have setters and getters but are not printed by toString.
     */
    public int mReadStatusColor = INVALID_COLOR;
    public int mUnReadStatusColor = INVALID_COLOR;

    public boolean mLocationEnabled = false;

    /**
     * Not null by default, but setting it to null makes toString throw NullPointerException at
     * mInputLayout.name().
     */
    public InputLayout mInputLayout = InputLayout.STYLE_DEFAULT;
    public int mSystemMessageTextColor = INVALID_COLOR;

    public boolean mEmojiEnabled = false;

    public boolean mReadReceiptEnabled = false;

    /**
     * Defaults to 1800000; setModifyExpireTime stores its argument as is, with no conversion.
     */
    public int mModifyExpireTime = 1800000;

    public boolean mDownloadEnabled = true;

    public boolean mShareFileEnabled = true;

    public boolean mAddFileEnabled = true;

    public boolean mAnnotationEnabled = true;

    /**
     * ALL is -1, so every tool bit is set by default; to narrow the set, store an OR of
     * AnnotationToolConfig flags.
     */
    public int mAnnotationToolsConfig = AnnotationToolConfig.ALL;

    public boolean mMessageFeedMenuEnabled = true;

    public boolean mESignEnabled = true;

    /**
     * -1 by default, unlike the positive defaults of the modify and delete expire times.
     */
    public int mFileDeleteExpireTime = -1;

    public boolean mFavoriteEnabled = false;

    public boolean mPositionCommentEnabled = true;

    /**
     * Same default as mModifyExpireTime (1800000) but set separately through setDeleteExpireTime.
     */
    public int mDeleteExpireTime = 1800000;
    public boolean mTodoEnabled = true;
    public int mTabBackgoundColor = INVALID_COLOR;
    public int mTabForegroundColor = INVALID_COLOR;
    public boolean mMoveToEnabled = true;
    public boolean mCopyToEnabled = true;
    public boolean mOpenMeetFeedEnabled = true;
    public boolean mUrlPreviewEnabled = true;
    public boolean mUrlPreviewDeleteEnabled = true;
    public boolean mReplyEnabled = true;
    public boolean mFileRenameEnabled = true;
    public boolean mFileClipEnabled = true;
    /**
     * Defaults to the fixed value 1048575; setAddFileEntryConfig replaces the whole int rather
     * than adding to it.
     */
    public int mAddFileEntryConfig = 1048575;
    /**
     * Raw ArrayList that stays null until setExtraAddFileEntries stores the caller's list. The
     * getter hands back that same list typed as List<AddFileEntry>, so later caller changes show
     * through.
     */
    public ArrayList mExtraAddFileEntries;
    public boolean mWriteableEnabled = true;
    public boolean mPageCommentEnabled = true;
    /**
     * Both maps are raw fields, null until set. Their setters and getters use Map<String, String>
     * and keep the caller's map by reference.
     */
    public Map mForceReadBtnsLabelMap;
    /**
     * Starts as an empty string rather than null, so the getter returns non-null unless a caller
     * sets null.
     */
    public String mTransactionCheckBoxContent = "";
    public Map mTransactionCheckBoxMessageMap;

    /**
     * Two input bar styles; STYLE_DEFAULT is the initial mInputLayout.
     */
    public enum InputLayout {
        STYLE_DEFAULT,
        STYLE_CLASSIC
    }

    /**
     * Map providers taken by setMapType; the choice is passed on and never stored in ChatConfig.
     */
    public enum MapType {
        GOOGLE_MAP,
        TENCENT_MAP
    }

    /**
     * Each set/is or set/get pair below reads and writes one public field, with no other side
     * effect.
     */
    public void setImportFromOtherChatEnabled(boolean enabled) {
        mImportFromOtherChatEnabled = enabled;
    }

    public boolean isImportFromOtherChatEnabled() {
        return mImportFromOtherChatEnabled;
    }

    public void setTabsEnabled(boolean enabled) {
        mTabsEnabled = enabled;
    }

    public boolean isTabsEnabled() {
        return mTabsEnabled;
    }


    public void setChatCreationFeedEnabled(boolean enabled) {
        mChatCreationFeedEnabled = enabled;
    }

    public boolean isChatCreationFeedEnabled() {
        return mChatCreationFeedEnabled;
    }

    public void setVoiceMessageEnabled(boolean enabled) {
        mVoiceMessageEnabled = enabled;
    }

    public boolean isVoiceMessageEnabled() {
        return mVoiceMessageEnabled;
    }

    public void setChatActorNameTextColor(int color) {
        mChatActorNameTextColor = color;
    }

    public int getChatActorNameTextColor()
    {
        return mChatActorNameTextColor;
    }

    public void setChatBackgroundColor(int color) {
        mChatBackgroundColor = color;
    }

    public int getChatBackgroundColor()
    {
        return mChatBackgroundColor;
    }

    public void setIncomingChatMessageBackgroundColor(int color) {
        mIncomingChatMessageBackgroundColor = color;
    }

    public int getIncomingChatMessageBackgroundColor()
    {
        return mIncomingChatMessageBackgroundColor;
    }

    public void setIncomingChatMessageTextColor(int color) {
        mIncomingChatMessageTextColor = color;
    }

    public int getIncomingChatMessageTextColor()
    {
        return mIncomingChatMessageTextColor;
    }

    public void setOutgoingChatMessageBackgroundColor(int color) {
        mOutgoingChatMessageBackgroundColor = color;
    }

    public int getOutgoingChatMessageBackgroundColor()
    {
        return mOutgoingChatMessageBackgroundColor;
    }

    public void setOutgoingChatMessageTextColor(int color) {
        mOutgoingChatMessageTextColor = color;
    }

    public int getOutgoingChatMessageTextColor()
    {
        return mOutgoingChatMessageTextColor;
    }

    /**
     * A fresh ChatConfigHelper is made per call and its local reference is not kept. This config
     * holds no record of the map type and has no getter for it.
     */
    public void setMapType(MapType mapType) {
        ChatConfigHelper chatConfigHelper = new ChatConfigHelper();
        chatConfigHelper.setMapType(mapType);
    }

    public void setLocationEnabled(boolean enabled) {
        mLocationEnabled = enabled;
    }

    public boolean isLocationEnabled() {
        return mLocationEnabled;
    }

    public void setInputLayout(InputLayout inputLayout) {
        mInputLayout = inputLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void setSystemMessageTextColor(int color) {
        mSystemMessageTextColor = color;
    }

    public int getSystemMessageTextColor()
    {
        return mSystemMessageTextColor;
    }

    public void setEmojiEnabled(boolean enabled) {
        mEmojiEnabled = enabled;
    }

    public boolean isEmojiEnabled() {
        return mEmojiEnabled;
    }

    public void setReadReceiptEnabled(boolean enabled) {
        mReadReceiptEnabled = enabled;
    }

    public boolean isReadReceiptEnabled() {
        return mReadReceiptEnabled;
    }

    /**
     * Takes any int, zero or negative included, and keeps it unchanged.
     */
    public void setModifyExpireTime(int seconds) {
        mModifyExpireTime = seconds;
    }

    public int getModifyExpireTime() {
        return mModifyExpireTime;
    }

    public void setDeleteExpireTime(int seconds) {
        mDeleteExpireTime = seconds;
    }

    public int getDeleteExpireTime() {
        return mDeleteExpireTime;
    }

    public void setDownloadEnabled(boolean enabled) {
        mDownloadEnabled = enabled;
    }

    public boolean isDownloadEnabled() {
        return mDownloadEnabled;
    }

    public void setShareFileEnabled(boolean enabled) {
        mShareFileEnabled = enabled;
    }

    public boolean isShareFileEnabled() {
        return mShareFileEnabled;
    }

    public void setMoveToEnabled(boolean enabled) {
        mMoveToEnabled = enabled;
    }

    public boolean isMoveToEnabled() {
        return mMoveToEnabled;
    }

    public void setCopyToEnabled(boolean enabled) {
        mCopyToEnabled = enabled;
    }

    public boolean isCopyToEnabled() {
        return mCopyToEnabled;
    }

    public void setAddFileEnabled(boolean enabled) {
        mAddFileEnabled = enabled;
    }

    public boolean isAddFileEnabled() {
        return mAddFileEnabled;
    }

    public void setAnnotationEnabled(boolean enabled) {
        mAnnotationEnabled = enabled;
    }

    public boolean isAnnotationEnabled() {
        return mAnnotationEnabled;
    }

    /**
     * Takes an int such as an OR of AnnotationToolConfig flags. For example, PEN | TEXT = 0x0002 |
     * 0x0004 = 0x0006 selects pen and text only, and NONE (0) selects none.
     */
    public void setAnnotationToolsConfig(int config) {
        mAnnotationToolsConfig = config;
    }

    public int getAnnotationToolsConfig() {
        return mAnnotationToolsConfig;
    }

    public void setMessageFeedMenuEnabled(boolean enabled) {
        mMessageFeedMenuEnabled = enabled;
    }

    public boolean isMessageFeedMenuEnabled() {
        return mMessageFeedMenuEnabled;
    }

    public void setESignEnabled(boolean enabled) {
        mESignEnabled = enabled;
    }

    public boolean isESignEnabled() {
        return mESignEnabled;
    }

    /**
     * No check is made, so -1 (the default) and other negatives are stored like any value.
     */
    public void setFileDeleteExpireTime(int seconds) {
        mFileDeleteExpireTime = seconds;
    }

    public int getFileDeleteExpireTime() {
        return mFileDeleteExpireTime;
    }

    public void setFavoriteEnabled(boolean enabled) {
        mFavoriteEnabled = enabled;
    }

    public boolean isFavoriteEnabled() {
        return mFavoriteEnabled;
    }

    public void setPositionCommentEnabled(boolean enabled) {
        mPositionCommentEnabled = enabled;
    }

    public boolean isPositionCommentEnabled() {
        return mPositionCommentEnabled;
    }

    /**
     * The method and field names keep the spelling Backgound, and callers must use it as written.
     */
    public void setTabBackgoundColor(int color) {
        mTabBackgoundColor = color;
    }

    public int getTabBackgoundColor()
    {
        return mTabBackgoundColor;
    }

    public void setTabForegroundColor(int color) {
        mTabForegroundColor = color;
    }

    public int getTabForegroundColor()
    {
        return mTabForegroundColor;
    }


    public void setTodoEnabled(boolean enabled) {
        mTodoEnabled = enabled;
    }

    public boolean isTodoEnabled() {
        return mTodoEnabled;
    }

    public void setOpenMeetFeedEnabled(boolean enabled) {
        mOpenMeetFeedEnabled = enabled;
    }

    public boolean isOpenMeetFeedEnabled() {
        return mOpenMeetFeedEnabled;
    }

    public void setUrlPreviewEnabled(boolean enabled) {
        mUrlPreviewEnabled = enabled;
    }

    public boolean isUrlPreviewEnabled() {
        return mUrlPreviewEnabled;
    }

    public void setUrlPreviewDeleteEnabled(boolean enabled) {
        mUrlPreviewDeleteEnabled = enabled;
    }

    public boolean isUrlPreviewDeleteEnabled() {
        return mUrlPreviewDeleteEnabled;
    }

    public void setReplyEnabled(boolean enabled) {
        mReplyEnabled = enabled;
    }

    public boolean isReplyEnabled() {
        return mReplyEnabled;
    }

    public void setFileRenameEnabled(boolean enabled) {
        mFileRenameEnabled = enabled;
    }

    public boolean isFileRenameEnabled() {
        return mFileRenameEnabled;
    }

    public void setFileClipEnabled(boolean enabled) {
        mFileClipEnabled = enabled;
    }

    public boolean isFileClipEnabled() {
        return mFileClipEnabled;
    }

    public void setWriteableEnabled(boolean enabled) {
        mWriteableEnabled = enabled;
    }

    public boolean isWriteableEnabled() {
        return mWriteableEnabled;
    }

    public void setPageCommentEnabled(boolean enabled) {
        mPageCommentEnabled = enabled;
    }

    public boolean isPageCommentEnabled() {
        return mPageCommentEnabled;
    }

    public void setReadStatusColor(int color) {
        mReadStatusColor = color;
    }

    public int getReadStatusColor() {
        return mReadStatusColor;
    }

    public void setUnReadStatusColor(int color) {
        mUnReadStatusColor = color;
    }

    public int getUnReadStatusColor() {
        return mUnReadStatusColor;
    }

    public void setAddFileEntryConfig(int config) {
        mAddFileEntryConfig = config;
    }

    public int getAddFileEntryConfig() {
        return mAddFileEntryConfig;
    }

    /**
     * Accepts only an ArrayList, while the getter returns it as a List; passing null clears the
     * entries.
     */
    public void setExtraAddFileEntries(ArrayList<AddFileEntry> entryList) {
        mExtraAddFileEntries = entryList;
    }

    public List<AddFileEntry> getExtraAddFileEntries() {
        return mExtraAddFileEntries;
    }

    public void setForceReadBtnsLabelMap(Map<String, String> forceReadBtnsLabelMap) {
        mForceReadBtnsLabelMap = forceReadBtnsLabelMap;
    }

    public Map<String, String> getForceReadBtnsLabelMap() {
        return mForceReadBtnsLabelMap;
    }

    public void setTransactionCheckBoxContent(String content) {
        mTransactionCheckBoxContent = content;
    }

    public String getTransactionCheckBoxContent() {
        return mTransactionCheckBoxContent;
    }

    public void setTransactionCheckBoxMessageMap(Map<String, String> checkBoxMessageMap) {
        mTransactionCheckBoxMessageMap = checkBoxMessageMap;
    }

    public Map<String, String> getTransactionCheckBoxMessageMap() {
        return mTransactionCheckBoxMessageMap;
    }
    /**
     * Bit flags for annotation tools. Each named tool is a distinct single bit from 0x0002 to
     * 0x0800, so flags combine with | and are tested with &. ALL (-1) has every bit set and NONE
     * (0) has none, e.g. (ALL & OVAL) == 0x0200 and (NONE & OVAL) == 0.
     */
    public interface AnnotationToolConfig {
        int NONE = 0x0000;
        int ALL = -1;

        int ARROW = 0x0010;
        int ERASER = 0x0020;
        int HIGHLIGHT_PEN = 0x0040;
        int OVAL = 0x0200;
        int PEN = 0x0002;
        int RECTANGLE = 0x0008;
        int SPEECH_BUBBLES = 0x0080;
        int TEXT = 0x0004;
        int IMAGE = 0x0100;
        int LINE = 0x0400;
        int SELECT_TOOL = 0x0800;
    }

    /**
     * One custom add-file entry: int resource ids for its label and icon plus a
     * View.OnClickListener. All three fields are public and mutable.
     */
    public static class AddFileEntry {
       public int labelStringRes;
       public int iconDrawableRes;
       public View.OnClickListener onClickListener;

        public int getIconDrawableRes() {
            return iconDrawableRes;
        }

        public int getLabelStringRes() {
            return labelStringRes;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setIconDrawableRes(int iconDrawableRes) {
            this.iconDrawableRes = iconDrawableRes;
        }

        public void setLabelStringRes(int labelStringRes) {
            this.labelStringRes = labelStringRes;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        /**
         * Entries are equal only when they are the exact same class, with the same two resource
         * ids and the very same listener object (==). Two distinct listener instances therefore
         * never make entries equal, even if they behave alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AddFileEntry that = (AddFileEntry) o;
            return getIconDrawableRes() == that.getIconDrawableRes() &&
                    getLabelStringRes() == that.getLabelStringRes() &&
                    getOnClickListener() == that.getOnClickListener();
        }

        /**
         * Mixes the ids with 31 and uses the listener's identity hash, matching the == check in
         * equals. For example, icon 2, label 3 and a null listener give 2, then 31*2+3 = 65, then
         * 31*65+0 = 2015. Changing a field after the entry is in a hash set or map changes its
         * hash.
         */
        @Override
        public int hashCode() {
            int result = getIconDrawableRes();
            result = 31 * result + getLabelStringRes();
            result = 31 * result + System.identityHashCode(getOnClickListener());
            return result;
        }
    }
    /**
     * Prints 23 of the fields. Left out are the read and unread colours, the message feed menu and
     * eSign switches, the delete and file-delete expire times, the tab colours, the switches
     * declared after mDeleteExpireTime, the add-file settings and the maps.
     */
    @Override
    public String toString() {
        return "ChatConfig{" +
                ", mImportFromOtherChatEnabled=" + mImportFromOtherChatEnabled +
                ", mTabsEnabled=" + mTabsEnabled +
                ", mChatCreationFeedEnabled=" + mChatCreationFeedEnabled +
                ", mVoiceMessageEnabled=" + mVoiceMessageEnabled +
                ", mChatActorNameTextColor=" + mChatActorNameTextColor +
                ", mChatBackgroundColor=" + mChatBackgroundColor +
                ", mIncomingChatMessageBackgroundColor=" + mIncomingChatMessageBackgroundColor +
                ", mIncomingChatMessageTextColor=" + mIncomingChatMessageTextColor +
                ", mOutgoingChatMessageBackgroundColor=" + mOutgoingChatMessageBackgroundColor +
                ", mOutgoingChatMessageTextColor=" + mOutgoingChatMessageTextColor +
                ", mLocationEnabled=" + mLocationEnabled +
                ", mInputLayout=" + mInputLayout.name() +
                ", mSystemMessageTextColor=" + mSystemMessageTextColor +
                ", mEmojiEnabled=" + mEmojiEnabled +
                ", mReadReceiptEnabled=" + mReadReceiptEnabled +
                ", mModifyExpireTime=" + mModifyExpireTime +
                ", mDownloadEnabled=" + mDownloadEnabled +
                ", mShareFileEnabled=" + mShareFileEnabled +
                ", mAddFileEnabled=" + mAddFileEnabled +
                ", mAnnotationEnabled=" + mAnnotationEnabled +
                ", mAnnotationToolsConfig=" + mAnnotationToolsConfig +
                ", mFavoriteEnabled=" + mFavoriteEnabled +
                ", mPositionCommentEnabled=" + mPositionCommentEnabled +
                '}';
    }
}
