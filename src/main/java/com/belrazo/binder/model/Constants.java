package com.belrazo.binder.model;

/**
 * Constants shared by the model layer. Most int groups step by 10, which leaves room to add codes
 * between existing ones; renumbering a code changes the meaning of every value already compared
 * against it.
 */
public interface Constants {

	/**
	 * "UTF8" is a Java alias of the UTF-8 charset, so Charset.forName and String.getBytes accept
	 * it.
	 */
	String UTF8 = "UTF8";

	String EMPTY_STRING = "";

	String BELRAZO_BINDER_EMAIL_DOMAIN = "binder.example";

	String TAG_API_CALL_FLAG = "API_MXCallFlag";

	/**
	 * Board (formerly called binder) resource status definition
	 *
	 */
	public interface BinderResourceStatus {
		/**
		 * Only CONVERTED (30) means pages exist. Every code above it, 40 through 80, is a final
		 * state without pages, so success is a test for equality with 30, not for "at least 30".
		 */
		int BOARD_RESOURCE_STATUS_NONE = 0;
		// The board resource is queued to be processed.
		int BOARD_RESOURCE_STATUS_QUEUED = 10;
		// The board resource is converting to pages.
		int BOARD_RESOURCE_STATUS_CONVERTING = 20;
		// The board resource is finished converting to pages.
		int BOARD_RESOURCE_STATUS_CONVERTED = 30;
		// The board resource is failed to convert to pages.
		int BOARD_RESOURCE_STATUS_CONVERT_FAILED = 40;
		// The board resource cannot be converted to pages as it is unsupported type.
		int BOARD_RESOURCE_STATUS_KEEP_UNCONVERTED = 50;
		// The board resource cannot be converted to pages as total number of pages exceed permitted limit.
		int BOARD_RESOURCE_STATUS_TOO_MANY_PAGES = 60;
		// The board resource cannot be converted to pages as its file size exceed permitted limit.
		int BOARD_RESOURCE_STATUS_TOO_LARGE = 70;
		// The board resource cannot be converted to pages as the attached password is not in valid format.
		int BOARD_RESOURCE_STATUS_INVALID_PASSWORD = 80;
	}

	/**
	 * Board (formerly called binder) member status definition.
	 *
	 */
	public interface BinderMemberStatus {
		// The user is the member of the board.
		int BOARD_MEMBER = 0;
		// The user has been invited to the board.
		int BOARD_INVITED = 10;
		// The user has requested to be the member of the board.
		int BOARD_MEMBER_REQUESTED = 20;
		// The user is visitor of the board.
		int BOARD_VISITED = 30;
	}

	/**
	 * Board (formerly called binder) access type
	 *
	 */
	public interface BinderAccessType {
		// The user has no access right to the board, or the data is not resolved yet.
		int BOARD_NO_ACCESS = 0;
		// The user has read-only access right to the board.
		int BOARD_READ = 100;
		// The user has read and write access right to the board.
		int BOARD_READ_WRITE = 200;
                // The user may only upload to the board.
                int BOARD_UPLOAD_ONLY = 90;
		// The user is the owner of the board.
		int BOARD_OWNER = 300;
	}

	/**
	 * User category type definition When create empty user, need set the
	 * category type.
	 * 
	 */
	public interface UserCategoryType {
		// Default category type
		int DEFAULT = 0;
		// The type for real user account. It is always forced to
		// online.
		int REAL = 10;
		// The type for team which is free to create by anyone. It is always
		// forced to online.
		int TEAM = 20;
		// The type for business org which is free to create by anyone. It is
		// always forced to online.
		int BUSINESS_ORG = 30;
	};

	/**
	 * Organization plan type
	 *
	 */
	public interface UserOrgType {
		/**
		 * Plan ids are compared as exact, case-sensitive strings. MONTHLY and ANNUAL share the
		 * "belrazo-business-pro-" prefix, which FREE and SINGLE lack.
		 */
		String FREE = "belrazo-business-free";
		String SINGLE = "belrazo-business-single";
		String MONTHLY = "belrazo-business-pro-monthly";
		String ANNUAL = "belrazo-business-pro-annual";
	}

	/**
	 * When create user use above type. In the user's UserProfile object, this
	 * type will return the one type with above types.
	 * 
	 */
	public interface EntryType {
		// An unknown thing. It maybe happen at some network case.
		int ENTRY_UNKNOWN = 0;
		// A file in use
		int ENTRY_FILE = 10;
		// A folder. It is a folder added into the col.
		// When browsing the folder in About-pane, also use this type for right
		// display.
		int ENTRY_FOLDER = 20;
		// The root folder. It is special folder for wrapping all other folders
		// and files.
		int ENTRY_DRIVE = 30;
		// A board (formerly called binder) in the cloud object list.
		int ENTRY_BOARD = 40;
	};

	/**
	 * OS Type for User login
	 * 
	 */
	public interface UserOSType {
		// A windows XP client.
		int OS_TYPE_WINDOWS_XP = 0;
		// A windows Vista client.
		int OS_TYPE_WINDOWS_VISTA = 10;
		// A windows 7 client.
		int OS_TYPE_WINDOWS_7 = 20;
		// A windows 8 client.
		int OS_TYPE_WINDOWS_8 = 30;
		// A windows client, don't care about version.
		int OS_TYPE_WINDOWS = 40;
		// A Mac client.
		int OS_TYPE_MAC = 100;
		// A Mac 10.6 client.
		int OS_TYPE_MAC_10_6 = 110;
		// A Mac 10.7 client.
		int OS_TYPE_MAC_10_7 = 120;
		// A Mac 10.8 client.
		int OS_TYPE_MAC_10_8 = 130;
		// A Mac 10.9 client.
		int OS_TYPE_MAC_10_9 = 140;
                // A Mac 10.10 client.
                int OS_TYPE_MAC_10_10 = 150;
		// A cloud client like browser, Android etc.
		int OS_TYPE_CLOUD = 300;
	};

	/**
	 * Board (formerly called binder) feed status for member's join the board
	 *
	 */
        public interface BinderFeedStatus
        {
                // Default status, don't care any value.
                int FEED_STATUS_INVALID   = 0;
                // The join board request waiting for operation.
                int FEED_STATUS_PENDING   = 10;
                // The join board request approved.
                int FEED_STATUS_APPROVED  = 20;
                // The join board request denied.
                int FEED_STATUS_DENIED    = 30;
        }; // BinderFeedStatus

	/**
	 * Board (formerly called binder) feed type notifies states of the board.
	 *
	 */
        public interface BinderFeedType
        {
                int FEED_INVALID                    =0;
                int FEED_BOARD_CREATE               =100; // Board created.
                int FEED_BOARD_NAME_CHANGE          =101; // Board name changed.
                int FEED_BOARD_COMMENT              =102; // Created a board comment
                int FEED_BOARD_VOICE_COMMENT        =103; // Created a voice comment
				int FEED_BOARD_COMMENT_DELETE       =104; // Deleted a board comment
                int FEED_EMAIL_RECEIVE              =300; // Received an email
                int FEED_RELATIONSHIP_JOIN          =500; // User joined this circle
                int FEED_RELATIONSHIP_LEAVE         =501; // User leaved this circle
                int FEED_RELATIONSHIP_INVITE        =502; // User has be invited to this circle
                int FEED_RELATIONSHIP_DECLINE       =503; // User as declined to join this circle
                int FEED_RELATIONSHIP_CANCEL        =504; // User as cancel to join this circle
                int FEED_RELATIONSHIP_REMOVE        =505; // User has been removed from this circle
                int FEED_RELATIONSHIP_CHANGE_ROLE   =506; // User as role changed
                /**
                 * Declaration order here is not numeric order, and only the values matter. They
                 * must stay distinct, because interface constants get no duplicate check and a
                 * repeated value would match two names.
                 */
                int FEED_PAGES_CREATE               =200; // Created pages
                int FEED_PAGES_CREATE_WITH_ANNOTATION=201;// Created pages with annotations
                int FEED_PAGES_ANNOTATION           =230; // Created annotations
                int FEED_PAGES_UPDATE               =240; // Pages updated
                int FEED_PAGES_DELETE               =250; // Pages deleted
                int FEED_PAGES_COMMENT              =260; // Created page comment
                int FEED_PAGES_COMMENT_DELETE       =262; // Deleted a page comment
                int FEED_PAGES_RENAME               =270; // Pages rename
                int FEED_PAGES_RECYCLE              =271; // Pages recycled
                int FEED_PAGES_MOVE                 =272; // Pages moved
                int FEED_TODO_CREATE                =600; // Todo created
                int FEED_TODO_CREATE_WITH_RESOURCE  =601; // Todo created with binder resource
                int FEED_TODO_UPDATE                =602; // note update todo
                int FEED_TODO_DELETE                =603; // Todo deleted
                int FEED_TODO_ASSIGN                =604; // Assignee has been added to the todo
                int FEED_TODO_COMMENT               =605; // Created todo comments
                int FEED_TODO_ATTACHMENT            =606; // Added a todo with attachment
                int FEED_TODO_DUE_DATE              =607; // The due date has been changed
                int FEED_TODO_COMPLETE              =608; // The todo has been completed
                int FEED_TODO_REOPEN                =609; // The todo has been reopened
                int FEED_TODO_DUE_DATE_ARRIVE       =610; // The due date is near the current time
                int FEED_CALL_LOG                   =1000; // A secure call has been ended
                int FEED_AUDIO_CALL_LOG             =1010; // An audio call has been ended
                int FEED_SESSION_SCHEDULE           =800; // Meet created.
                int FEED_SESSION_RESCHEDULE         =801; // Meet rescheduled.
                int FEED_SESSION_START              =802; // Meet started.
                int FEED_SESSION_END                =803; // Meet ended.
                int FEED_SESSION_RECORDING_READY    =804; // Meet recording ready.
                int FEED_SESSION_CANCEL             =805; // Meet cancelled.
                int FEED_SESSION_RENAME             =806; // Meet renamed.
                /**
                 * These are separate from FEED_RELATIONSHIP_INVITE (502) and
                 * FEED_RELATIONSHIP_REMOVE (505). A test that matches only the 5xx codes misses
                 * pending invitations.
                 */
                int FEED_RELATIONSHIP_INVITE_PENDING =1100; // User has been invited to this circle and waiting for response
                int FEED_RELATIONSHIP_REMOVE_PENDING =1110; // User as invitation has been removed from this circle
                int FEED_SIGNATURE_STATUS_UPDATE    =1200; //signature status update
                int FEED_SIGNATURE_DELETE           =1201; //signature delete
                int FEED_SIGNATURE_RENAME           =1202; //signature rename
                int FEED_VIEWTOKEN_CREATE           =1210; //viewtoken created
                int FEED_VIEWTOKEN_DELETE           =1211; //viewtoken deleted
                int FEED_TRANSACTION_CREATE         =1220; //transaction created
                int FEED_TRANSACTION_DELETE         =1221; //transaction deleted
                int FEED_TRANSACTION_UPDATE         =1222; //transaction updated including context changed/status changed etc.
                int FEED_TRANSACTION_ASSIGNEE_SUBMIT= 1225; //assignee submit content
                int FEED_TRANSACTION_ATTACHMENT     = 1226; //transaction attachment added
                int FEED_TRANSACTION_EXPIRATION_DATE_ARRIVE = 1227; //transaction expiration day reached
                int FEED_NOTE_CREATE                = 810; //note created
                int FEED_PIN                        = 900; //pin id changed in binder or pin resolved/unresolved
                /**
                 * Folder codes 700-703 share the 7xx range with flow codes 710-781. A range test
                 * on 7xx therefore mixes folder events and flow events.
                 */
                int FEED_FOLDER_CREATE              = 700; //folder creation
                int FEED_FOLDER_RENAME              = 701; //folder rename
                int FEED_FOLDER_RECYCLE             = 702;
                int FEED_FOLDER_DELETE              = 703; //folder delete
                           

                                                                //Flow related feeds
                                                                //Flow events
                int FEED_FLOW_DUE_DATE       =622; //The due date changed.
                int FEED_FLOW_DUE_DATE_ARRIVE      =623; //The due date arrived at.
                int FEED_FLOW_ASSIGN         =624; //Assigned.
                int FEED_FLOW_COMPLETE       =625; //Completed.
                int FEED_FLOW_REOPEN         =626; //Reopened.
                int FEED_FLOW_TODO_ON        =627; //Flow became Todo.
                int FEED_FLOW_TODO_OFF       =628; //Flow resets normal from Todo.
                /**
                 * FEED_FLOW_COMMENT_DELETE (638) stands apart from the per-level digit scheme used
                 * below.
                 */
                int FEED_FLOW_COMMENT_DELETE = 638;  //Page flow comment deleted
                int FEED_FLOW_RENAME         = 780; //Flow rename
                int FEED_FLOW_UPDATE_NOTE    = 781;  //note flow update note
                                                                //page part
                int FEED_PAGE_FLOW_ATTACHMENT       =641;  //Page flow attachment.
                int FEED_PAGE_FLOW_ATTACHMENT_CLIP  =721;  //Page flow attachment clip.
                int FEED_PAGE_FLOW_CHECKLIST_CREATE =651; //Page flow checklist created.
                int FEED_PAGE_FLOW_CHECKLIST_UPDATE =661;  //Page flow checklist updated.
                int FEED_PAGE_FLOW_CHECKLIST_DELETE =671;  //Page flow checklist deleted.
                int FEED_PAGE_FLOW_SUBTASK_CREATE   =681;  //Page flow subtask created.
                int FEED_PAGE_FLOW_SUBTASK_UPDATE   =691;  //Page flow subtask updated.
                int FEED_PAGE_FLOW_SUBTASK_DELETE   =711;  //Page flow subtask deleted.
                                                                //comment part
                int FEED_COMMENT_FLOW_COMMENT          =630;  //Comment flow comment.
                int FEED_COMMENT_FLOW_ATTACHMENT       =640;  //Comment flow attachment.
                int FEED_COMMENT_FLOW_ATTACHMENT_CLIP  =720;  //Comment flow attachment clip.
                int FEED_COMMENT_FLOW_CHECKLIST_CREATE =650; //Comment flow checklist created.
                int FEED_COMMENT_FLOW_CHECKLIST_UPDATE =660;  //Comment flow checklist updated.
                int FEED_COMMENT_FLOW_CHECKLIST_DELETE =670;  //Comment flow checklist deleted.
                int FEED_COMMENT_FLOW_SUBTASK_CREATE   =680;  //Comment flow subtask created.
                int FEED_COMMENT_FLOW_SUBTASK_UPDATE   =690;  //Comment flow subtask updated.
                int FEED_COMMENT_FLOW_SUBTASK_DELETE   =710;  //Comment flow subtask deleted.
                                                                //file level
                int FEED_FILE_FLOW_COMMENT          =632; //File flow comment.
                int FEED_FILE_FLOW_ATTACHMENT       =642; //File flow attachment.
                int FEED_FILE_FLOW_ATTACHMENT_CLIP  =722; //File flow attachment clip.
                int FEED_FILE_FLOW_CHECKLIST_CREATE =652; //File flow checklist created.
                int FEED_FILE_FLOW_CHECKLIST_UPDATE =662; //File flow checklist updated.
                int FEED_FILE_FLOW_CHECKLIST_DELETE =672; //File flow checklist deleted.
                int FEED_FILE_FLOW_SUBTASK_CREATE   =682; //File flow subtask created.
                int FEED_FILE_FLOW_SUBTASK_UPDATE   =692;  //File flow subtask updated.
                int FEED_FILE_FLOW_SUBTASK_DELETE   =712;  //File flow subtask deleted.
                                                                //session level
                int FEED_SESSION_FLOW_COMMENT        =635; //Session flow comment.
                int FEED_SESSION_FLOW_ATTACHMENT     =645; //Session flow attachment.
                                                                //todo level
                int FEED_TODO_FLOW_ATTACHMENT_CLIP  =724; //Todo flow attachment clip.
                int FEED_TODO_FLOW_SUBTASK_CREATE   =684;  //Todo flow subtask created.
                int FEED_TODO_FLOW_SUBTASK_UPDATE   =694;  //Todo flow subtask updated.
                int FEED_TODO_FLOW_SUBTASK_DELETE   =714;  //Todo flow subtask deleted.
                                                                 //sign level
                int FEED_SIGN_FLOW_COMMENT          = 636;
                int FEED_SIGN_FLOW_ATTACHMENT       = 646;
                int FEED_SIGN_FLOW_ATTACHMENT_CLIP  = 726;
                int FEED_SIGN_FLOW_CHECKLIST_CREATE = 656;
                int FEED_SIGN_FLOW_CHECKLIST_UPDATE = 666;
                int FEED_SIGN_FLOW_CHECKLIST_DELETE = 676;
				//Pure flow
				int FEED_PURE_FLOW_CREATE           = 740; //Pure flow created
				/**
				 * Pure flow create and delete (740, 742) fall outside that scheme. The other pure
				 * flow codes end in 7, e.g. 657 for checklist create.
				 */
				int FEED_PURE_FLOW_DELETE           = 742; //PUre flow deleted
                                int FEED_PURE_FLOW_COMMENT           = 637; //Pure flow comment.
                                int FEED_PURE_FLOW_ATTACHMENT        = 647; //Pure flow attachment.
                                int FEED_PURE_FLOW_CHECKLIST_CREATE  = 657;  //Pure flow checklist created.
                                int FEED_PURE_FLOW_CHECKLIST_UPDATE  = 667;  //Pure flow checklist updated.
                                int FEED_PURE_FLOW_CHECKLIST_DELETE  = 677;  //Pure flow checklist deleted.
                                int FEED_PURE_FLOW_SUBTASK_CREATE    = 687;  //Pure flow subtask created.
                                int FEED_PURE_FLOW_SUBTASK_UPDATE    = 697;  //Pure flow subtask updated.
                                int FEED_PURE_FLOW_SUBTASK_DELETE    = 717;  //Pure flow subtask deleted.

    }; // BinderFeedType

	/**
	 * Board (formerly called binder) page type
	 * 
	 */
	public interface BinderPageType {
		// Whiteboard
		int PAGE_TYPE_WHITEBOARD = 0;
		// Not supported file, this is usually shown as a small icon.
		int PAGE_TYPE_NOT_SUPPORTED = 1;
		// Image
		int PAGE_TYPE_IMAGE = 10;
		// Web page
		int PAGE_TYPE_WEB = 20;
		// Video
		int PAGE_TYPE_VIDEO = 30;
		// Audio
		int PAGE_TYPE_AUDIO = 40;
		// PDF document
		int PAGE_TYPE_PDF = 50;
		// URL
		int PAGE_TYPE_URL = 60;
		// Note type
		int PAGE_TYPE_NOTE = 70;
		// Desktop share type
		int PAGE_TYPE_DESKTOPSHARE = 80;
		int PAGE_TYPE_GEO = 90;
		/**
		 * 999 lies far above the 0-90 page types, which leaves room for new types below it.
		 */
		int PAGE_TYPE_ANY = 999;
	};// BinderPageType

	/**
	 * Values run 1 to 6 without gaps. 0 is invalid, which is also what an unassigned int holds.
	 */
	public interface BinderFeedPageCreateType {
		// invalid
		int FEED_PAGES_CREATE_INVALID = 0;
		// page creating
		int FEED_PAGES_CREATE_ADD_PAGE = 1;
		// image transfering
		int FEED_PAGES_CREATE_IMAGE_TRANSFERING = 2;
		// image transferred. only doc&ppt use it
		int FEED_PAGES_CREATE_IMAGE_TRANSFERRED = 3;
		// file transfering
		int FEED_PAGES_CREATE_FILE_TRANSFERING = 4;
		// file transferred
		int FEED_PAGES_CREATE_FILE_TRANSFERRED = 5;
		// file convert failed
		int FEED_PAGES_CREATE_FILE_CONVERT_FAILED = 6;
	}; // FEED_PAGES_CREATE_TYPE

	/**
     * Binder load state.
     */
    public enum BinderState {
            /**
             * ordinal() follows declaration order. Inserting a constant shifts the ordinal of
             * every later one, and so does reordering, which also changes the result of compareTo
             * between states.
             */
            NONE,
            READY,
            UPTODATE,
            MEET_UPTODATE;
    }

	/**
	 * Board (formerly called binder) page element type
	 * 
	 */
	public interface BinderPageElementType {
		/**
		 * Element types step by 10. SIGNATURE (30) is a separate code from SIGN_SIGNATURE (60).
		 * The codes from 60 to 100 form the signing group: signature, initials, date, text and
		 * checkbox.
		 */
		int PAGE_ELEMENT_TYPE_UNDEFINED = 0;
		int PAGE_ELEMENT_TYPE_ARROW = 10;
		int PAGE_ELEMENT_TYPE_DOUBLE_ARROW = 20;
		int PAGE_ELEMENT_TYPE_SIGNATURE = 30;
		int PAGE_ELEMENT_TYPE_AUDIO_TAG = 40;
		int PAGE_ELEMENT_TYPE_TEXT_TAG = 50;
		int PAGE_ELEMENT_TYPE_SIGN_SIGNATURE = 60;
		int PAGE_ELEMENT_TYPE_SIGN_INITIALS = 70;
		int PAGE_ELEMENT_TYPE_SIGN_DATE = 80;
		int PAGE_ELEMENT_TYPE_SIGN_TEXT = 90;
		int PAGE_ELEMENT_TYPE_SIGN_CHECKBOX = 100;
	};// BinderPageElementType

	/**
	 * Board (formerly called binder) connection status definition.
	 * 
	 */
	public interface ConnectionStatus {
		// The connection status is none
		int NONE = 0;
		// As connected to server
		int CONNECTED = 1;
		/**
		 * Numeric order is not connection order: CONNECTING (3) is above DISCONNECTED (2). Compare
		 * statuses for equality, not by range.
		 */
		int DISCONNECTED = 2;
		int CONNECTING = 3;
	}

	/**
	 * Declared out of numeric order. LDAP (51) sits one above SSO (50) instead of taking its own
	 * step of 10. The values 40, 50, 51 and 60 must stay distinct.
	 */
	public interface UserType {
		// Normal account is created by signup account
		int USER_TYPE_NORMAL = 0;
		// Device account is created by your installed into your device, like
		// Android bit Galaxy
		int USER_TYPE_DEVICE = 10;
		// A facebook account is linked.
		int USER_TYPE_FACEBOOK = 20;
		// An agent account is linked.
		int USER_TYPE_AGENT = 30;
		// A Weibo account is linked.
		int USER_TYPE_WEIBO = 60;
		// A Force account is linked.
		int USER_TYPE_FORCE = 40;
		// A LDAP account is linked.
		int USER_TYPE_LDAP = 51; // extend SSO
		// An SSO account is linked.
		int USER_TYPE_SSO = 50;
		// A Tencent account is linked.
		int USER_TYPE_TENCENT = 70;
		int USER_TYPE_GOOGLE = 80;
		int USER_TYPE_SERVICE = 90;
		int USER_TYPE_BOT = 100;
	}

	/**
	 * These numbers step by 1 and differ from UserGroupType (ORG 0, TEAM 10) and UserCategoryType
	 * (TEAM 20, BUSINESS_ORG 30). An ORG or TEAM value must be read against the group it came
	 * from.
	 */
	public interface MemberType {
		int CONTACT = 0;
		int TEAM = 1;
		int ORG = 2;

		/**
		 * Values 3-5 name a member of an org, team or binder. Values 0-2 name the contact, team or
		 * org itself.
		 */
		int ORG_MEMBER = 3;
		int TEAM_MEMBER = 4;
		int BINDER_MEMBER = 5;
	}

	public interface UserGroupType {
		int ORG = 0;
		int TEAM = 10;
	}

	public interface UserContactStatus {
		int CONTACT_NORMAL = 0;
		int CONTACT_PENDING = 100;
		int CONTACT_INVITED = 200;
		int CONTACT_REGISTERED = 300;
		int CONTACT_UNREGISTERED = 400;
		int CONTACT_UNKNOWN = 500;
	}

	/**
	 * These codes are strings, not ints. "-1" keeps an unset state apart from an explicit "0" for
	 * disabled. Compare them with equals.
	 */
	public interface MeetAutoRecordingState {
		String NONE = "-1";
		String DISABLED = "0";
		String ENABLED = "1";

	}

	/**
	 * RESUMED (30) is a separate code from STARTED (10). A test for an active recording that
	 * matches only STARTED misses a resumed one.
	 */
	public interface SessionRecordingStatus
    {
            int RECORDING_STOPPED = 0;
            int RECORDING_STARTED = 10;
            int RECORDING_PAUSED = 20;
            int RECORDING_RESUMED = 30;
            int RECORDING_SAVED  = 40;
    };
	/**
	 * Session status
	 * 
	 */
	public interface SessionStatus {
		// The session has ended.
		int SESSION_ENDED = 0;
		// The session has been scheduled.
		int SESSION_SCHEDULED = 10;
		// The session has been started.
		int SESSION_STARTED = 20;
	}

	/**
	 * Team Member status definition
	 * 
	 */
	public interface TeamMemberStatus {
		// The user is not a member of the team.
		int INVALID = 0;

		// The user has been invited to the team.
		int INVITED = 30;
		// The user is the member of the team.
		int MEMBER = 40;
	}

	/**
	 * The payload object type defined for TRS task.
	 */
	public interface BaseObjectType {
		// None
		int NONE = 0;
		// Comment work flow object.
		int COMMENT = 10;
		// A page workflow object.
		int PAGE = 20;
		// A page position workflow object.
		int PAGE_POSITION = 30;
		// A signature workflow object.
		int SIGNATURE = 50;
		// A meet session workflow object.
		int SESSION = 60;
		// A file workflow object.
		int FILE = 70;
		// A todo workflow object.
		int TODO = 40;
		// A transaction object
		int TRANSACTION = 80;
	};

	/**
	 * NONE (0) is also the value of an unassigned int, so a board with no folder type set reads as
	 * being in no folder.
	 */
	public interface BoardFolderType {
		// A board is NOT in Transaction folder
		int FOLDER_TYPE_NONE = 0;
		// A board is in Email folder
		int FOLDER_TYPE_EMAIL = 10;
		// A board is in Transaction folder
		int FOLDER_TYPE_TRANSACTION = 20;
	};// Folder type

	/**
	 * webapp error codes
	 * 
	 */
	public interface WebAppRequestStatus {
		/** webapp request success */
		int SUCCESS = 0;
		/** webapp error view token null */
		int VIEWTOKENNULL = 20;
		/** webapp request error */
		int ERROR = 10;
	}

	/**
	 * Push notification level definition
	 * 
	 */
	public interface PushNotificationLevel {
		// Enable all push messages
		int PUSH_NOTIFICATION_LEVEL_ALL = 0;
		// Enable the messages with which you are related
		int PUSH_NOTIFICATION_LEVEL_RELATED = 10;
		// Disable all push messages
		int PUSH_NOTIFICATION_LEVEL_NOTHING = 20;
	}

	/**
	 * Signer status
	 * 
	 */
	public interface BinderSigneeStatus {
		// invalid
		int INVALID = 0;
		// pending
		int PENDING = 1;
		// signing
		int SIGNING = 2;
		// declined
		int DECLINED = 3;
		// completed
		int COMPLETED = 4;
                // cancelled
                int CANCELED = 5;
	}

	/**
	 * Signature status
	 * 
	 */
	public interface BinderSignatureStatus {
		// invalid
		int SIGNATURE_STATUS_INVALID = 0;
		// preparing
		int SIGNATURE_STATUS_PREPARING = 10;
		// in progress
		int SIGNATURE_STATUS_IN_PROGRESS = 20;
		// finished
		int SIGNATURE_STATUS_FINISHED = 30;
		// declined
		int SIGNATURE_STATUS_DECLINED = 40;
	}

	/**
	 * user profile's call info var
	 */

	public interface CallType {
		// invalid call
		int INVALID = 0;
		// outbound call
		int OUTBOUND = 10;
		// inbound call
		int INBOUND = 20;
	}

	/**
	 * call status
	 */

	public interface CallStatus {
		// invalid call status
		int INVALID = 0;
		// number or status is invalid
		int INITIALIZED = 100;
		// RINGING
		int RINGING = 110;
		// REQUESTING, user has answered the call
		int CONNECTING = 120;
		// STARTED
		int CONNECTED = 130;
		// request sending failed or unhandled event
		int CANCELLED = 200;
		// user has declined the call
		int DECLINED = 220;
		// user didnot reply to the call
		int NOANSWER = 210;
		// user has ended the call or forwarding ended the call
		int ENDED = 230;
		// uc failed or other error
		int FAILED = 240;

	}

	/*
	 * call client type enum
	 */
	public interface CallClientType {
		// invalid
		int INVALID = 0;
		// Unified Comm
		int UC = 10;
		// phone
		int PHONE = 20;

	}

    /**
     * Time scope for retrieving Board (formerly called binder) resource feeds
     */
    public interface BinderSearchScope {
        /**
         * Retrieve feeds in 180 days default and it's applicable for over 95% of requests.
         */
        int SEARCH_BINDERS_IN_180_DAYS = 0;
        /**
         * Retrieve feeds before 180 days, it' needed for download whole Board (formally called binder) content. If it's for several boards, please add the delay when call it.
         */
        int SEARCH_BINDERS_BEFORE_180_DAYS = 1;
        int SEARCH_BINDERS_ALL = 2;
    }

	/**
	 * Feed waiting status
	 *
	 */
        public enum WaitingStatus {
                /**
                 * The states 0, 10, 20 and 30 match FEED_STATUS_INVALID, PENDING, APPROVED and
                 * DENIED in BinderFeedStatus. An int status from there converts with valueOf(int),
                 * so the two groups must change together.
                 */
                none(0),
                pending(10),
                approved(20),
                denied(30);

                public final int state;

                private WaitingStatus(int state) {
                        this.state = state;
                }

                public int getState() {
                        return state;
                }

                /**
                 * Overloads the enum's built-in valueOf(String). An unknown code, e.g. 15, returns
                 * none rather than null or an exception, so callers cannot tell an unknown code
                 * from 0.
                 */
                public static WaitingStatus valueOf(int state) {
                        // values() returns a new array on every call. The scan covers all four
                        // states.
                        for (WaitingStatus item : WaitingStatus.values()) {
                                if (item.getState() == state) return item;
                        }
                        return none;
                }
        }

	public interface TransactionDisplayStatus {
		// delete
		String SUCCESS = "success";
		// expired
		String DANGER = "danger";
		// active
		String WARNING = "warning";
		// reconciliation
		String INFO = "info";
	}

	public interface TransactionAssigneeStatus {
		// initial status
		int ASSIGNEE_STATUS_QUEUED = 0;
		// user has submitted content
		int ASSIGNEE_STATUS_DONE = 10;
		// user has aborted or server has aborted for some reason
		int ASSIGNEE_STATUS_ABORTED = 20;
	}

	/**
	 * PUBLIC_VIEW_TOKEN_BOARD is "view", not "board", so it never equals BOARD_INVITATION_TOKEN.
	 */
	public interface InvitationTokenType {
		// contact
		String CONTACT_INVITATION_TOKEN = "contact";
		String GROUP_INVITATION_TOKEN = "group";
		String BOARD_INVITATION_TOKEN = "board";
		String PUBLIC_VIEW_TOKEN_BOARD = "view";
	}

}
