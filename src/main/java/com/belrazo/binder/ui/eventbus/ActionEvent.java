/*
 * Event object carrying an int id naming the action, an optional source, and a mutable Bundle and
 * tag for payload. The constants are the known ids, built from EVENT_BASE or chained off earlier
 * constants. As written, every one is distinct and falls between 101 and 199, with 116 and 157 to
 * 159 unused. Because ids are compared as plain ints, a new constant must take a value that no
 * other constant already has.
 */
package com.belrazo.binder.ui.eventbus;

import android.os.Bundle;

public class ActionEvent {
    /**
     * Changing EVENT_BASE shifts every constant derived from it, directly or through a chain, but
     * not the four literal values 133 to 136 further down.
     */
    public static final int EVENT_BASE = 100;
    public static final int ACTION_BINDER_SELECTED = EVENT_BASE + 11;
    public static final int ACTION_BINDER_SEARCH = EVENT_BASE + 27;
    public static final int ACTION_ADD_BUTTON_CLICKED = EVENT_BASE + 20;
    public static final int ACTION_SLIDING_MENU_BUTTON_CLICKED = EVENT_BASE + 1;
    public static final int ACTION_ADD_INVITEE = EVENT_BASE + 2;
    public static final int ACTION_REMOVE_INVITEE = EVENT_BASE + 3;
    public static final int ACTION_INVITEE_STATE_CHANGED = EVENT_BASE + 4;
    public static final int ACTION_INVITEE_MEMBER_TO_SCHEDULE_MEET = EVENT_BASE + 5;
    public static final int ACTION_GLOBAL_SEARCH = EVENT_BASE + 6;
    public static final int ACTION_COPY_RECORD_TO = EVENT_BASE + 7;
    public static final int ACTION_OPEN_TODO_DETAIL  = EVENT_BASE + 8;
    public static final int ACTION_CLOSE_TODO_DETAIL  = EVENT_BASE + 9;
    public static final int ACTION_TODO_COPY_MOVE = EVENT_BASE + 10;
    public static final int ACTION_INVITEE_MEMBER_TO_SHARE_PUBLIC_LINK = EVENT_BASE + 12;
    public static final int ACTION_TODO_ADD_ATTACHMENT = EVENT_BASE + 13;
    public static final int ACTION_COPY_CHAT_TO = EVENT_BASE + 14;
    public static final int ACTION_COPY_TODO_TO = EVENT_BASE + 15;
    public static final int ACTION_INVITEE_MEMBER_TO_CREATE_ADHOC_MEET = EVENT_BASE + 17;
    public static final int ACTION_COPY_PAGE_TO = EVENT_BASE + 18;
    public static final int ACTION_COPY_FEED_RESOURCE_TO = EVENT_BASE + 19;
    public static final int ACTION_IMPORT_BINDER_PAGES = EVENT_BASE + 21;
    public static final int ACTION_ON_WEBCLIP_CREATED = EVENT_BASE + 22;
    public static final int ACTION_ON_UPLOAD_RESOURCE = EVENT_BASE + 23;
    public static final int ACTION_COPY_FILE_TO = EVENT_BASE + 24;
    public static final int ACTION_COPY_FILE_FROM_FILES_TO = EVENT_BASE + 25;
    public static final int ACTION_MOVE_FILE_FROM_FILES_TO = EVENT_BASE + 26;
    public static final int ACTION_SCROLL_TO_FEED = EVENT_BASE + 28;
    public static final int ACTION_SWITCH_TO_TODO = EVENT_BASE + 29;
    public static final int ACTION_ASSIGN_FIELD_LABEL_CHANGED = EVENT_BASE + 64;
    public static final int ACTION_HIDE_PAGE_COMMENT_VIEW = EVENT_BASE + 68;
    public static final int ACTION_JUMP_TO_PAGE = EVENT_BASE + 69;
    public static final int ACTION_IMPORT_AGENT_FILE = EVENT_BASE + 45;
    public static final int ACTION_CREATE_NEW_TEAM_SUCCESS = EVENT_BASE + 43;
    public static final int ACTION_INVITEE_MEMBERS_TO_TEAM = EVENT_BASE + 44;
    public static final int ACTION_MEET_STARTED = EVENT_BASE + 46;
    public static final int ACTION_MEET_ENDED = EVENT_BASE + 47;
    public static final int ACTION_SNAP_SCREEN_TO = EVENT_BASE + 42;
    public static final int ACTION_UPDATE_UNREAD_MSG_BADGE = EVENT_BASE + 48;
    public static final int ACTION_UC_CALL_STATUS_UPDATE = EVENT_BASE + 49;
    public static final int ACTION_UC_NEW_CALL_LOG = EVENT_BASE + 50;
    public static final int ACTION_INVITEE_MEMBER_TO_UC_MEET = EVENT_BASE + 51;
    public static final int ACTION_DELETE_BINDER_SUCCESS = EVENT_BASE + 32;
    public static final int ACTION_CURRENT_CATEGORY_CHANGED = EVENT_BASE + 31;
    public static final int ACTION_CATEGORY_SELECTED = EVENT_BASE + 30;
    public static final int ACTION_INVITEE_MEMBER_TO_LIVE_MEET = EVENT_BASE + 37;
    public static final int ACTION_INVITEE_MEMBERS_TO_ORG = EVENT_BASE + 38;
    public static final int ACTION_LIVE_MEET_SHARE_AGENT_FILE = EVENT_BASE + 60;
    public static final int ACTION_INVITEE_MEMBER_TO_CALL = EVENT_BASE + 61;
    public static final int ACTION_CHAT_VOICE_BUTTON_HOLD = EVENT_BASE + 62;
    public static final int ACTION_INVITEE_MEMBERS_TO_ASSIGN_FIELD = EVENT_BASE + 63;
    /**
     * Chained off ACTION_INVITEE_MEMBER_TO_CALL: 161 + 5 = 166, so ACTION_PROXY_CHANGE below is
     * 167.
     */
    public static final int ACTION_INVITEE_MEMBER_TO_START_MEET = ACTION_INVITEE_MEMBER_TO_CALL + 5;
    public static final int ACTION_PROXY_CHANGE = ACTION_INVITEE_MEMBER_TO_START_MEET + 1;
    /**
     * 164 + 1 = 165, which fills the slot just below ACTION_INVITEE_MEMBER_TO_START_MEET at 166.
     */
    public static final int ACTION_ON_BINDER_COVER_CHANGE_SUCCESS = ACTION_ASSIGN_FIELD_LABEL_CHANGED + 1;
    public static final int ACTION_LIVE_MEET_COPY_PAGE_TO = EVENT_BASE + 39;
    /**
     * 139 + 1 = 140; the clip action is then 141, just below ACTION_SNAP_SCREEN_TO at 142.
     */
    public static final int ACTION_LIVE_MEET_IMPORT_BINDER_PAGES = ACTION_LIVE_MEET_COPY_PAGE_TO + 1;
    public static final int ACTION_SAVE_AND_SHARE_BELRAZO_CLIP = ACTION_LIVE_MEET_IMPORT_BINDER_PAGES + 1;
    /**
     * 152 starts a chain that runs 153, 154 and 155 and ends at ACTION_GLS_CLICK_FEED = 156.
     */
    public static final int ACTION_UC_PBX_STATE = EVENT_BASE + 52;
    public static final int ACTION_MY_ROLE_UPDATED_IN_BINDER = ACTION_UC_PBX_STATE + 1;
    public static final int ACTION_UPDATE_BINDERS_RESULT_COUNT = ACTION_MY_ROLE_UPDATED_IN_BINDER + 1;
    public static final int ACTION_UPDATE_CONTACTS_RESULT_COUNT = ACTION_UPDATE_BINDERS_RESULT_COUNT + 1;
    public static final int ACTION_GLS_CLICK_FEED = ACTION_UPDATE_CONTACTS_RESULT_COUNT + 1;
    /**
     * 156 + 17 = 173, and the chain below steps back and forth from it: ADDFILL 172,
     * ACCEPT_BINDER_COPYFILL 177, ACCEPT_BINDER_OPEN 178, JOIN_BINDER 174, JOIN_ORG 175,
     * OPEN_BINDER 176, FLOW_COPY_CHAT_TO 179 and BINDER_TODO_COPY_MOVE 180.
     */
    public static final int ACTION_BINDER_CREATE = ACTION_GLS_CLICK_FEED + 17;
    public static final int ACTION_BINDER_ADDFILL = ACTION_BINDER_CREATE - 1;
    public static final int ACTION_ACCEPT_BINDER_COPYFILL = ACTION_BINDER_ADDFILL + 5;
    public static final int ACTION_ACCEPT_BINDER_OPEN = ACTION_ACCEPT_BINDER_COPYFILL + 1;
    public static final int ACTION_JOIN_BINDER = ACTION_ACCEPT_BINDER_OPEN - 4;
    public static final int ACTION_JOIN_ORG = ACTION_JOIN_BINDER + 1;
    public static final int ACTION_OPEN_BINDER = ACTION_JOIN_ORG + 1;
    public static final int ACTION_FLOW_COPY_CHAT_TO = ACTION_OPEN_BINDER + 3;
    public static final int ACTION_BINDER_TODO_COPY_MOVE = ACTION_FLOW_COPY_CHAT_TO + 1;
    /**
     * 170, with ACTION_TODO_DELETED at 171; values from 172 onward belong to the binder-create
     * chain above.
     */
    public static final int ACTION_LOGOUT = EVENT_BASE + 70;
    public static final int ACTION_TODO_DELETED = ACTION_LOGOUT + 1;
    public static final int ACTION_TODO_REOPENED = EVENT_BASE + 89;
    public static final int ACTION_TODO_CLOSED = EVENT_BASE + 88;
    public static final int ACTION_REMOVE_LAST_BINDER_ON_TABLET = EVENT_BASE + 87;
    /**
     * Plain literals rather than EVENT_BASE offsets. At the current base they equal EVENT_BASE +
     * 33 to + 36 and sit between ACTION_DELETE_BINDER_SUCCESS (132) and
     * ACTION_INVITEE_MEMBER_TO_LIVE_MEET (137).
     */
    public static final int ACTION_ON_RENAME_BINDER_SUCCESS = 136;
    public static final int ACTION_COPY_PAGE_FROM_FILES_TO = 134;
    public static final int ACTION_MOVE_PAGE_FROM_FILES_TO = 133;
    public static final int ACTION_ON_BINDER_DELETED = 135;
    public static final int ACTION_FLOW_IMPORT_BINDER_PAGES = EVENT_BASE + 84;
    /**
     * 180 + 1 = 181, continuing to 182 and 183; ACTION_FLOW_IMPORT_BINDER_PAGES (184) then leads
     * on to 185 and 186.
     */
    public static final int ACTION_TODO_FLOW_DETAIL_ADD_ATTACHMENT = ACTION_BINDER_TODO_COPY_MOVE + 1;
    public static final int ACTION_INVITEE_EMAIL_TO_ASSIGN_FIELD = ACTION_TODO_FLOW_DETAIL_ADD_ATTACHMENT + 1;
    public static final int ACTION_FLOW_SHARE_AGENT_FILE = ACTION_INVITEE_EMAIL_TO_ASSIGN_FIELD + 1;
    public static final int ACTION_FLOW_COPY_FEED_RESOURCE_TO = ACTION_FLOW_IMPORT_BINDER_PAGES + 1;
    public static final int ACTION_FLOW_COPY_PAGE_TO = ACTION_FLOW_COPY_FEED_RESOURCE_TO + 1;
    public static final int ACTION_EXCEED_UPLOAD_CLIENT_BODY_MAX = ACTION_FLOW_COPY_PAGE_TO + 4;
    public static final int ACTION_EXCEED_USER_CLOUD_MAX = ACTION_EXCEED_UPLOAD_CLIENT_BODY_MAX + 1;
    /**
     * Offset by 2 from the upload limit rather than by 1 from ACTION_EXCEED_USER_CLOUD_MAX, giving
     * 192; the chain then runs on to ACTION_CHAT_FEED_LOADED at 199.
     */
    public static final int ACTION_BINDER_PURE_TODO_COPY_MOVE = ACTION_EXCEED_UPLOAD_CLIENT_BODY_MAX + 2;
    public static final int ACTION_FLOW_DELETED = ACTION_BINDER_PURE_TODO_COPY_MOVE + 1;
    public static final int ACTION_FLOW_DETAIL_CLOSED = ACTION_FLOW_DELETED + 1;
    public static final int ACTION_SHOW_HIGHLIGHTS_BADGE = ACTION_FLOW_DETAIL_CLOSED + 1;
    public static final int ACTION_CHECKLIST_TEMPLATE_SELECT = ACTION_SHOW_HIGHLIGHTS_BADGE + 1;
    public static final int ACTION_FLOW_ATTACHMENT_DELETE = ACTION_CHECKLIST_TEMPLATE_SELECT + 1;
    public static final int ACTION_BINDER_INITIATE_AUDIO_CALL = ACTION_FLOW_ATTACHMENT_DELETE + 1;
    public static final int ACTION_CHAT_FEED_LOADED = ACTION_BINDER_INITIATE_AUDIO_CALL + 1;
    /**
     * Fixed at construction; the -1 from the no-argument constructor matches no constant.
     */
    public final int id;
    public final Object source;
    /**
     * Public and mutable, and also reachable through the getters and setters; both start null.
     */
    public Bundle arguments;
    public Object tag;

    public ActionEvent() {
        this(null, -1);
    }

    public ActionEvent(int id) {
        this(null, id);
    }

    /**
     * The other constructors delegate here with a null source.
     */
    public ActionEvent(Object source, int id) {
        this.source = source;
        this.id = id;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public int getId() {
        return id;
    }

    public Object getSource() {
        return source;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
