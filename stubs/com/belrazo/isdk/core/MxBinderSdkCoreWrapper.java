package com.belrazo.isdk.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for the chat SDK's native core and the chat server behind it: an in-memory store that
 * answers the model's JSON requests from their own data. Objects (users, boards) hold properties and
 * named lists of items ("boards", "feeds", "comments", "users" (members), ...), each item with its own
 * properties; getProperty*Value reads them back. CREATE_x adds an item to the list x names,
 * UPDATE_x/DELETE_x change or remove it, RETRIEVE_LIST returns a list, SUBSCRIBE_x is told of each
 * later change of its object. Accounts are made by REGISTER (or by the first sign-in with an access
 * token); a wrong password or an unknown board comes back as an error.
 * An upload of a PDF, an image, a video or an audio becomes pages, as the server converts it. A board's cover
 * (UPLOAD_BOARD_COVER) is the file sent, its thumbnail, fetched as its users' entries' cover_path.
 * Each item posted to a board shows in its activity as a feed (naming its board, with its feed_sequence) with the number of its kind and the
 * item as the feed names it; a message's, file's, signature's and transaction's feed carries its
 * flow (made with it, found by GET_FLOW_FROM_ITEMOBJECT). A flow's comment, and a message answering
 * an item that has a flow (a reply), are activities of that flow; a page's comments are in the page's
 * flow, one at a position has its own. A to-do's feeds are its activities. A to-do's (a flow's)
 * references are made and taken away by TODO_CREATE_REFERENCE and TODO_DELETE_REFERENCE (FLOW_x); a file
 * sent to a flow (FLOW_UPLOAD_ATTACHMENT) is stored as an upload and becomes one of its references.
 * A board's tags are its "tags" list. A board's subscription is told READY with its content, then UPTODATE;
 * QUERY_OBJECT_BY_SEQUENCE finds a board's feed, to-do, flow or page by its sequence. A flow's assignee
 * (BOARD_REQUEST_ASSIGN_FLOW) is kept as "assignee", cleared by the option is_null. Each user is a member of its
 * org (member_type 3); SEARCH_ORG_MEMBER answers the org's users whose name or email holds the keyword.
 * A resource's public link (GET_RESOURCE_PUBLIC_URL) is made as the pages' are, with its download address; a link
 * emailed (EMAIL_RESOURCE_PUBLIC_URL, EMAIL_PAGES_FILES_FOLDERS_PUBLIC_URL) is kept for each address it was sent to.
 * A flow's checklists and their tasks are its "checklists" and "checklist_tasks" (one deleted goes alone), counted on the
 * flow (its last checklist, its tasks all and done); a saved checklist's items its "tasks".
 * A note (CREATE_FILE "web") has its note page, whose vector is its HTML; a page's editor lock is one user's at a time.
 * Page elements keep their kind and answer their resources' local paths; a sign field can be unassigned. A presenter's
 * laser pointer is told to the meet's members. A user knocking at a meet (CREATE_WAITING_USER) is a waiting user naming
 * their org, as their roster would (a guest's: none, empty), pending (waiting_room_status 10) until the host's
 * UPDATE_WAITING_USER sets the number of the status it names (approved 20, denied 30).
 * A meet started from a chat tells that chat of its recording once the recording stops, with the recording's
 * address, and a call (API_MXCallFlag) ended with no one but its caller ever in it shows there as a missed call.
 * A chat (not a meet) begins with its creation's feed (100) and has an email address (its id at the email domain
 * init names, else the server's host).
 * Mail to a board's address (mailTo) is posted to it: an email's feed naming the files attached, each stored as an
 * upload is.
 * A file bigger than a chunk uploads a chunk at a time, a local feed of its board until done, unless
 * CANCEL_UPLOAD_FILE stops it.
 */
public class MxBinderSdkCoreWrapper implements MxBinderSdkCore {

    /** A stored object: its own properties (item "") and its lists of items. */
    static final class Obj {
        final Map<String, Object> props = new HashMap<>();
        final Map<String, Map<String, Object>> items = new HashMap<>();
        final Map<String, List<String>> lists = new LinkedHashMap<>();
        /** The last sequence given to an item: one deleted doesn't give its number to the next. */
        long sequence;
        /** Entries taken off a user's boards, still read as a server's cache has them when it tells of the deletion. */
        final Map<String, Map<String, Object>> removed = new HashMap<>();
    }

    /**
     * Feed type numbers of the items a feed can name (Constants FEED_*, as DecoratedFeed picks each
     * row by them): a chat message, pages created (a file), a to-do and its comment, a folder, a page
     * comment, a signature file, a transaction, a to-do flow. A meet scheduled from a chat is 800.
     */
    static final Map<String, Object> FEED_TYPES = Map.of("comment", 102, "file", 200, "todo", 600, "todo_comment", 605,
            "folder", 700, "page_comment", 260, "signature", 1200, "transaction", 1220, "flow", 740);
    /** The base object types (BinderFlow.TYPE_*) of the items whose feed carries their flow: a message's thread, ... */
    static final Map<String, Integer> FLOW_BASES = Map.of("comment", 10, "file", 70, "signature", 50, "transaction", 80);
    /** A flow comment's feed number by its flow's base type (FEED_COMMENT_, FILE_, SIGN_FLOW_COMMENT); a pure flow's is 637. */
    static final Map<Object, Integer> FLOW_COMMENT_TYPES = Map.of(10, 630, 70, 632, 50, 636);

    /**
     * The dial-in numbers of this server's meets, as telephone_numbers holds them (MxSessionCoreImpl): the
     * numbers, then the regions they are in, in the same order.
     */
    static final String DIAL_IN_NUMBERS = "[[\"+1 555 0100\",\"+44 20 7946 0100\",\"+61 2 5550 0100\"],"
            + "[\"United States\",\"United Kingdom\",\"Australia\"]]";

    /** The store is one per process, like the server behind the real core. */
    static final Map<String, Obj> OBJECTS = new HashMap<>();
    static final Map<String, String> USER_BY_EMAIL = new HashMap<>();
    static final Map<String, String> PASSWORDS = new HashMap<>();
    static final Map<String, String> USER_BY_TOKEN = new HashMap<>();
    /**
     * The organisation's sign-in service's word on the access tokens it issued (the gateway stand-in
     * tells it): each token's user as unique id, email, first and last name. The chat account a
     * token opens is that user's.
     */
    public static final Map<String, String[]> TOKEN_USERS = new java.util.concurrent.ConcurrentHashMap<>();
    /** The bytes of the files uploaded, by the id of the resource they are stored as (FileServerStandIn serves them). */
    static final Map<String, byte[]> CONTENTS = new HashMap<>();
    /** Every core (device) on the server: a change is told to the subscriptions of each. */
    static final Set<MxBinderSdkCoreWrapper> CORES = Collections.newSetFromMap(new WeakHashMap<>());

    {
        CORES.add(this);
    }

    private final Map<String, OnCoreResponseListener> listeners = new HashMap<>();
    /** Subscription request id -> id of the object it watches ("" for the signed-in user). */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();
    private String userStateRequestId;
    /** The request being answered. */
    private JSONObject req;
    private String userId;
    private boolean initialized;
    private String domainUrl;
    /** The domain of the server's chat email addresses, as a client's init names it (else the server's host). */
    private static String emailDomain;
    /** Where the core keeps the resources it downloads (its cache path). */
    private String cachePath;

    // ---- set-up -------------------------------------------------------------------------------

    @Override
    public boolean init(String nativeLibraryDir, String appName, String cachePath, String domainUrl, String domainWss,
                        boolean isCrossDCEnable, String domainResourceUrlCN, String domainResourceUrlUS,
                        boolean isLongConnectionPushNotificationOff, boolean isSubscriptionDataOff, String domainEmail,
                        boolean ignoreBadCert, String certOrganization, String certCommonName) {
        initialized = domainUrl != null && !domainUrl.isEmpty();
        this.domainUrl = domainUrl;
        if (initialized) {
            emailDomain = domainEmail == null || domainEmail.isEmpty() ? java.net.URI.create(domainUrl).getHost() : domainEmail;
        }
        this.cachePath = cachePath;
        return initialized;
    }

    @Override
    public boolean init(String nativeLibraryDir, String appName, String cachePath, String domainUrl, String domainWss,
                        boolean isCrossDCEnable, String domainResourceUrlCN, String domainResourceUrlUS,
                        boolean isLongConnectionPushNotificationOff, boolean isSubscriptionDataOff, String domainEmail,
                        boolean httpEnabled, boolean socket5Enabled, boolean httpsEnabled, boolean isSucceeded,
                        int tryCounts, String proxy, int port, boolean authentication, String name, String pass,
                        boolean ignoreBadCert, String certOrganization, String certCommonName) {
        return init(nativeLibraryDir, appName, cachePath, domainUrl, domainWss, isCrossDCEnable, domainResourceUrlCN,
                domainResourceUrlUS, isLongConnectionPushNotificationOff, isSubscriptionDataOff, domainEmail,
                ignoreBadCert, certOrganization, certCommonName);
    }

    @Override
    public void cleanup() {
        listeners.clear();
        subscriptions.clear();
        userId = null;
        initialized = false;
    }

    @Override
    public void registerOnResponseListener(String requestId, OnCoreResponseListener listener) {
        listeners.put(requestId, listener);
    }

    @Override
    public void unregisterOnResponseListener(String requestId) {
        listeners.remove(requestId);
        subscriptions.remove(requestId);
    }

    @Override
    public void setIcalParserImpl(IcalParser parser) {
    }

    @Override
    public void setMxBinderSdbDbImpl(MxBinderSDKDB db) {
    }

    @Override
    public void setFileDescriptorParserImpl(FileDescriptorParser parser) {
    }

    @Override
    public void setLogLevel(int level) {
    }

    @Override
    public void reconnectWithProxy(boolean hasProxy, boolean httpEnabled, boolean socket5Enabled, boolean httpsEnabled,
                                   boolean isSucceeded, int tryCounts, String proxy, int port, boolean authentication,
                                   String name, String pass) {
    }

    @Override
    public void setReachabilityNetworkStatus(int networkType) {
    }

    // ---- properties ---------------------------------------------------------------------------

    private Object prop(String objectId, String itemId, String key) {
        Obj obj = objectId == null ? null : OBJECTS.get(objectId);
        if (obj == null) {
            return null;
        }
        if ((itemId == null || itemId.isEmpty()) && obj.lists.containsKey("rosters")
                && ("myself_roster".equals(key) || "is_host".equals(key) || "is_presenter".equals(key))) {
            // A meet as the signed-in user sees it: its own roster and that roster's role.
            String mine = myRoster(obj);
            return "myself_roster".equals(key) || mine == null ? mine : obj.items.get(mine).get(key);
        }
        if (itemId != null && !obj.items.containsKey(itemId) && OBJECTS.containsKey(itemId)) {
            // a board's owner is named by user id (BinderObject.getOwner): the member that user is
            String member = memberOf(obj, itemId);
            itemId = member != null ? member : itemId;
        }
        if ("members_count".equals(key) || "total_members".equals(key)) {
            // A board's member count is that of its users (asked on a user's entry, of the board it names).
            Map<String, Object> asked = itemId == null || itemId.isEmpty() ? obj.props : obj.items.get(itemId);
            Obj board = asked != null && asked.get("board_id") != null ? OBJECTS.get(String.valueOf(asked.get("board_id"))) : obj;
            if (board != null && board.lists.containsKey("users")) {
                return board.lists.get("users").size();
            }
        }
        if (key.startsWith("assign_to_me_todo") && (itemId == null || itemId.isEmpty())) {
            // a board's to-dos assigned to the signed-in user (its member), and their count
            JSONArray mine = new JSONArray();
            for (String id : obj.lists.getOrDefault("todos", new ArrayList<>())) {
                Map<String, Object> assignee = obj.items.get(String.valueOf(obj.items.get(id).get("assignee")));
                if (assignee != null && userId != null && userId.equals(assignee.get("user_id"))) {
                    mine.put(id);
                }
            }
            return key.endsWith("_count") ? (Object) mine.length() : mine;
        }
        if ("my_signee".equals(key) && obj.items.containsKey(itemId)) {
            // a signature file's signee whose actor is the signed-in user, if any
            Object order = obj.items.get(itemId).get("signees");
            for (int i = 0; order instanceof JSONArray && i < ((JSONArray) order).length(); i++) {
                Map<String, Object> signee = obj.items.get(((JSONArray) order).optString(i));
                if (signee != null && userId != null && userId.equals(signee.get("actor"))) {
                    return ((JSONArray) order).optString(i);
                }
            }
            return null;
        }
        if (key.matches("last_checklist|total_(completed_)?actions") && obj.items.containsKey(itemId)) {
            // a flow's last checklist, and its checklists' tasks, all or done (BinderFlow.getLastChecklist, getTotal*TaskCount)
            String last = null;
            int total = 0, done = 0;
            for (String id : obj.lists.getOrDefault("checklists", new ArrayList<>())) {
                if (itemId.equals(obj.items.get(id).get("parent"))) {
                    last = id;
                    for (String task : obj.lists.getOrDefault("checklist_tasks", new ArrayList<>())) {
                        if (id.equals(obj.items.get(task).get("parent"))) {
                            total++;
                            done += Boolean.TRUE.equals(obj.items.get(task).get("is_completed")) ? 1 : 0;
                        }
                    }
                }
            }
            return "last_checklist".equals(key) ? last : key.contains("completed") ? done : total;
        }
        if ("self_board_user".equals(key) && (itemId == null || itemId.isEmpty())) {
            return memberOf(obj, userId); // the signed-in user's member of the board (BinderObject.getMyselfInBinder)
        }
        if ("is_myself".equals(key) && obj.items.containsKey(itemId)) {
            return userId != null && userId.equals(obj.items.get(itemId).get("user_id"));
        }
        Map<String, Object> props = itemId == null || itemId.isEmpty() ? obj.props : obj.items.getOrDefault(itemId, obj.removed.get(itemId));
        return props == null ? null : props.get(key);
    }

    @Override
    public boolean getPropertyBoolValue(String objectId, String itemId, String key) {
        Object v = prop(objectId, itemId, key);
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equalsIgnoreCase(v.toString());
    }

    @Override
    public int getPropertyIntValue(String objectId, String itemId, String key) {
        return (int) getPropertyLongValue(objectId, itemId, key);
    }

    @Override
    public long getPropertyLongValue(String objectId, String itemId, String key) {
        Object v = prop(objectId, itemId, key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        try {
            return v == null ? 0 : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getPropertyStringValue(String objectId, String itemId, String key) {
        if ("user_board".equals(key) && (itemId == null || itemId.isEmpty()) && userId != null) {
            // A board's entry in the signed-in user's list of boards (BinderObject.getUserBinder).
            Obj user = OBJECTS.get(userId);
            for (String id : user.lists.getOrDefault("boards", new ArrayList<>())) {
                if (objectId != null && objectId.equals(user.items.get(id).get("board_id"))) {
                    return id;
                }
            }
        }
        Object meetBoard = "meet".equals(key) ? prop(objectId, itemId, "meet_board_id") : null;
        if (meetBoard != null) {
            // A chat's meet row names the meet as the reader's own entry of it (BinderFeed.getMeet reads it under the reader).
            return getPropertyStringValue(meetBoard.toString(), null, "user_board");
        }
        Object v = prop(objectId, itemId, key);
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }

    @Override
    public ArrayList<String> getPropertyStringArrayValue(String objectId, String itemId, String key) {
        Object v = prop(objectId, itemId, key);
        if (v instanceof JSONArray) {
            ArrayList<String> out = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                out.add(((JSONArray) v).optString(i));
            }
            return out;
        }
        return v == null ? null : new ArrayList<>(java.util.Collections.singletonList(v.toString()));
    }

    // ---- requests -----------------------------------------------------------------------------

    /** Raised by a handler for a request it must refuse: the server's detail code and text. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    @Override
    public CoreRequestResult sendRequest(String json, String requestId, boolean returnBytes) {
        JSONObject req;
        try {
            req = new JSONObject(json);
        } catch (JSONException e) {
            return error(400, "malformed request");
        }
        String type = req.optString("type");
        this.req = req;
        JSONObject data = req.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        String objectId = req.optString("object_id", null);
        String itemId = req.optString("item_id", null);
        JSONObject options = req.optJSONObject("options");
        boolean subscribe = options != null && options.optBoolean("is_subscribe");
        if (requestId == null) {
            requestId = req.optString("request_id", UUID.randomUUID().toString());
        }
        try {
            if ("RETRIEVE_BOARD_FEEDS_V1".equals(type)) {
                // A board's feeds: their ids as the answer's data; a subscription is told of later ones.
                requireUser();
                JSONArray ids = new JSONArray(object(objectId).lists.getOrDefault("feeds", new ArrayList<>()));
                if (subscribe) {
                    subscriptions.put(requestId, objectId);
                }
                return new CoreRequestResult(CoreResultCode.SUCCESS,
                        new JSONObject().put("code", "RESPONSE_SUCCESS").put("data", ids).toString());
            }
            JSONObject answer = handle(type, requestId, objectId, itemId, data, subscribe);
            if (answer == null) {
                return new CoreRequestResult(CoreResultCode.PENDING, "");
            }
            String property = data.optString("property");
            JSONArray filters = req.optJSONArray("filters");
            boolean todos = "todos".equals(property);
            if ("RETRIEVE_LIST".equals(type) && ("folders".equals(property) || "files".equals(property))
                    && filters == null || "RETRIEVE_LIST".equals(type) && todos) {
                // A folder's lists are read back as the plain array of their items' ids (those
                // filtered to load pages as the list itself); a board's to-dos too, fetched or
                // subscribed, those completed or those open if the request filters so.
                JSONArray ids = new JSONArray();
                JSONArray items = answer.getJSONArray(property);
                for (int i = 0; i < items.length(); i++) {
                    String id = items.getJSONObject(i).getString("id");
                    boolean completed = todos && Boolean.TRUE.equals(OBJECTS.get(objectId).items.get(id).get("is_completed"));
                    String filter = filters == null ? "" : filters.optString(0);
                    if (!("is_complete".equals(filter) && !completed || "is_open".equals(filter) && completed)) {
                        ids.put(id);
                    }
                }
                return new CoreRequestResult(CoreResultCode.SUCCESS,
                        new JSONObject().put("code", "RESPONSE_SUCCESS").put("data", ids).toString());
            }
            return new CoreRequestResult(CoreResultCode.SUCCESS, success(answer));
        } catch (Refusal r) {
            return error(r.code, r.getMessage());
        } catch (JSONException e) {
            return error(400, e.getMessage());
        }
    }

    /** The answer's data, or null for a subscription whose answers come later. */
    private JSONObject handle(String type, String requestId, String objectId, String itemId, JSONObject data,
                              boolean subscribe) throws Refusal, JSONException {
        switch (type) {
            case "SUBSCIBE_NETWORK_STATE":
                push(requestId, new JSONObject().put("state", initialized ? "NETWORK_STATE_CONNECTED" : "NETWORK_STATE_DISCONNECTED"));
                return null;
            case "SUBSCRIBE_USER_STATE":
                userStateRequestId = requestId;
                pushUserState();
                return null;
            case "SUBSCRIBE_GROUP_STATE":
            case "SUBSCIBE_GCM_PUSH_NOTIFICATION":
            case "SUBSCIBE_CLOUD_STORAGE_USAGE_STATUS":
                subscriptions.put(requestId, "#" + type);
                return null;
            case "REGISTER":
                return register(data);
            case "LOGIN":
                return login(data);
            case "LOGOUT":
            case "LOGOUT_WITH_NOFITICATION":
                requireUser();
                userId = null;
                pushUserState();
                return new JSONObject();
            case "CHANGE_PASSWORD": {
                requireUser();
                String old = data.optString("old_password", null);
                if (old == null || !old.equals(PASSWORDS.get(userId))) {
                    throw new Refusal(403, "wrong password");
                }
                String fresh = data.optString("new_password", "");
                if (fresh.isEmpty()) {
                    throw new Refusal(400, "empty password");
                }
                PASSWORDS.put(userId, fresh);
                return new JSONObject();
            }
            case "UPDATE_ME":
                requireUser();
                putAll(OBJECTS.get(userId).props, data);
                if (!data.optString("sip_configuration").isEmpty()) {
                    // a PBX line given: the user's phone is registered on it, and the user's org has SIP calls
                    OBJECTS.get(userId).props.put("is_sip_registered", true);
                    OBJECTS.computeIfAbsent(String.valueOf(OBJECTS.get(userId).props.get("group_id")), k -> new Obj())
                            .props.put("org_has_sip", true);
                }
                notifyObject(userId, null, null, null);
                return new JSONObject();
            case "UPDATE_DEVICE_TOKEN":
                requireUser();
                OBJECTS.get(userId).props.put("device_token", data.optString("device_token"));
                return new JSONObject();
            case "AGENT_REQUEST_LIST_FOLDER":
            case "AGENT_REQUEST_SET_PASSCODE":
            case "AGENT_REQUEST_UPLOAD_RESOURCE":
                // handed on to the user's desktop agent the request names (DesktopAgentStandIn)
                requireUser();
                return DesktopAgentStandIn.forward(type, userId, itemId, data);
            case "CREATE_BOARD":
            case "CREATE_CONVERSATION":
            case "SCHEDULE_MEET":
            case "START_MEET":
            case "CREATE_PERSONAL_ROOM":
                return createBoard(type, data);
            case "RETRIEVE_LIST":
                if (subscribe) {
                    // A subscribed list is told of later changes to its object, as a board subscription is.
                    subscriptions.put(requestId, objectId == null || objectId.isEmpty() ? userId : objectId);
                }
                return retrieveList(objectId, itemId, data);
            case "SEARCH_BOARD_CONTENT":
                return search(object(objectId), data);
            case "SEARCH_BOARD":
                return searchBoards(data);
            case "GET_CONVERSATION":
                return conversations(data);
            case "RETRIEVE_TIMELINE_V1":
                if (subscribe && userId != null) {
                    // a subscribed timeline is told of later changes to the user's boards
                    subscriptions.put(requestId, userId);
                }
                return timeline(req.optJSONArray("filters"));
            case "RETRIEVE_PROPERTY":
            case "GET_BOARD":
            case "QUERY_BOARD_EXISTS": {
                String id = objectId != null ? objectId : data.optString("id", data.optString("board_id", null));
                Obj obj = object(id);
                JSONObject out = new JSONObject().put("id", id);
                for (Map.Entry<String, Object> e : obj.props.entrySet()) {
                    out.put(e.getKey(), e.getValue());
                }
                JSONArray wanted = data.optJSONArray("properties");
                if ("RETRIEVE_PROPERTY".equals(type) && wanted != null) {
                    // Named properties (a cover, initials, a signature) come back under "properties";
                    // one the object doesn't hold can't be fetched.
                    JSONObject named = new JSONObject();
                    for (int i = 0; i < wanted.length(); i++) {
                        Object value = obj.props.get(wanted.getString(i));
                        Map<String, Object> item = itemId == null ? null : obj.items.get(itemId);
                        String source = wanted.getString(i).replaceFirst("_path$", "");
                        if (value == null && item != null && item.get(source) != null && source.matches("vector|background|thumbnail")) {
                            value = download(obj, item.get(source)); // a page's vector, background or thumbnail, fetched to the core's cache
                        }
                        if (value == null && item != null && "media_path".equals(wanted.getString(i))) {
                            value = item.get("media_path"); // a voice message's recording (UPLOAD_COMMENT's path)
                        }
                        if (value == null && "cover_path".equals(wanted.getString(i))) {
                            value = cover(item != null ? item : obj.props);
                        }
                        if (value == null && CONTENTS.containsKey(itemId) && "content_path".equals(wanted.getString(i))) {
                            // a resource's bytes, fetched to the core's cache, where it is found from then on
                            value = download(obj, item.get("sequence"));
                            item.put("content_path", value);
                        }
                        if (value == null) {
                            throw new Refusal(404, "no " + wanted.getString(i));
                        }
                        named.put(wanted.getString(i), value);
                    }
                    out.put("properties", named);
                }
                return out;
            }
            case "READ_BOARD_BY_ACCESS_TOKEN": {
                // the board the access token was issued for (boardAccessToken), opened for reading
                String token = data.optString("access_token");
                for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
                    if (!token.isEmpty() && token.equals(e.getValue().props.get("view_access_token"))) {
                        return new JSONObject().put("access_board_id", e.getKey());
                    }
                }
                throw new Refusal(404, "unknown access token");
            }
            case "JOIN_MEET":
            case "LEAVE_MEET":
            case "END_MEET":
                return meetSession(type, data);
            case "SUBSCRIBE_MEET_JOIN_STATUS":
                // the signed-in user's join status in the meet of this key: their own rosters
                // entering and leaving it, and its events (MEET_ENDED, ...)
                requireUser();
                subscriptions.put(requestId, "?" + meetBoardId(data.optString("meet_key")));
                return null;
            case "GET_MEET_OWNER_USER_CAP": {
                // The caps of the meet's owner; the stand-in keeps none beyond whose they are.
                Obj board = object(meetBoardId(data.optString("session_key")));
                return new JSONObject().put("user_id", board.props.get("owner"));
            }
            case "GET_USER_CAP":
                // The signed-in user's caps; the stand-in keeps none beyond whose they are.
                requireUser();
                return new JSONObject().put("user_id", userId);
            case "GET_UPLOAD_FEED_ID": {
                // The ids an upload to this board will carry (UPLOAD_ORIGINAL_FILE's upload_id, upload_file_id).
                requireUser();
                object(objectId);
                String key = UUID.randomUUID().toString().replace("-", "");
                return new JSONObject().put("upload_feed_id", "F" + key.substring(0, 12)).put("upload_file_id", "I" + key.substring(12, 24));
            }
            case "USER_QUERY_USERBOARD_BY_BOARD_ID":
            case "USER_QUERY_USERBOARD_BY_MEET_KEY": {
                // The signed-in user's entry for the board (or meet) the request names.
                boolean meetKey = type.endsWith("MEET_KEY");
                return new JSONObject().put("id", userBoard(meetKey ? "meet_session_key" : "board_id", data.optString(meetKey ? "meet_key" : "id")));
            }
            case "ACCEPT_BOARD":
            case "DECLINE_BOARD": {
                // The signed-in user's answer to an invitation: a member of the board now, or the
                // board off their list and they off its members.
                String boardId = data.optString("id");
                String entryId = userBoard("board_id", boardId);
                Obj user = OBJECTS.get(userId);
                Obj board = object(boardId);
                for (String m : new ArrayList<>(board.lists.getOrDefault("users", new ArrayList<>()))) {
                    if (userId.equals(board.items.get(m).get("user_id"))) {
                        if ("ACCEPT_BOARD".equals(type)) {
                            board.items.get(m).put("status", 0);
                        } else {
                            board.lists.get("users").remove(m);
                            board.items.remove(m);
                        }
                        notifyObject(boardId, "users", m, "ACCEPT_BOARD".equals(type) ? "UPDATE" : "DELETE");
                    }
                }
                if ("ACCEPT_BOARD".equals(type)) {
                    user.items.get(entryId).put("status", 0);
                    notifyObject(userId, "boards", entryId, "UPDATE");
                } else {
                    user.lists.get("boards").remove(entryId);
                    user.removed.put(entryId, user.items.remove(entryId));
                    notifyObject(userId, "boards", entryId, "DELETE");
                }
                return new JSONObject().put("id", entryId);
            }
            case "DELETE_BOARD": {
                // The board leaves the user's boards; its owner's delete removes the board itself.
                String id = userBoard("board_id", data.optString("object_id"));
                OBJECTS.get(userId).lists.get("boards").remove(id);
                String boardId = data.optString("object_id");
                Map<String, Object> entry = OBJECTS.get(userId).items.remove(id);
                OBJECTS.get(userId).removed.put(id, entry);
                if (userId.equals(entry.get("owner"))) {
                    OBJECTS.remove(boardId);
                } else if (OBJECTS.containsKey(boardId)) {
                    // a member leaving is no longer among the board's members
                    Obj board = OBJECTS.get(boardId);
                    for (String m : new ArrayList<>(board.lists.getOrDefault("users", new ArrayList<>()))) {
                        if (userId.equals(board.items.get(m).get("user_id"))) {
                            board.lists.get("users").remove(m);
                            board.items.remove(m);
                            notifyObject(boardId, "users", m, "DELETE");
                        }
                    }
                }
                notifyObject(userId, "boards", id, "DELETE");
                return new JSONObject().put("id", id);
            }
            case "BOARD_SEND_TYPING_INDICATION": {
                // The board's subscribers hear which member is typing (their own device ignores it).
                requireUser();
                Obj board = object(objectId);
                String id = memberOf(board, userId);
                if (id != null) {
                    notifyData(objectId, new JSONObject().put("event", new JSONArray().put(new JSONObject()
                            .put("name", "BOARD_USER_IS_TYPING").put("boarduser_id", id)
                            .put("timestamp", System.currentTimeMillis()))));
                }
                return new JSONObject();
            }
            case "QUERY_OBJECT_BY_SEQUENCE": {
                // the board's item of that kind (feed, todo, flow, page) with that sequence, as a push names it
                requireUser();
                Obj board = object(objectId);
                for (String id : board.lists.getOrDefault(data.optString("type") + "s", new ArrayList<>())) {
                    if (String.valueOf(data.optLong("sequence")).equals(String.valueOf(board.items.get(id).get("sequence")))) {
                        return new JSONObject().put("id", id);
                    }
                }
                throw new Refusal(404, "no " + data.optString("type") + " " + data.optLong("sequence"));
            }
            case "SEARCH_ORG_MEMBER": {
                // the org's users (each a member of its org) whose name or email holds the keyword, from
                // start, at most limit; each kept as an item of the org, under its user id, for its row to read
                requireUser();
                Obj org = OBJECTS.computeIfAbsent(objectId, k -> new Obj());
                String keyword = data.optString("keyword").toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
                    Map<String, Object> user = e.getValue().props;
                    if (e.getKey().equals(user.get("user_id")) && objectId.equals(user.get("group_id"))
                            && (user.get("name") + " " + user.get("email")).toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(e.getKey());
                    }
                }
                Collections.sort(found);
                JSONArray users = new JSONArray();
                int start = data.optInt("start");
                for (String id : found.subList(Math.min(start, found.size()), Math.min(start + data.optInt("limit", found.size()), found.size()))) {
                    Map<String, Object> row = new HashMap<>(OBJECTS.get(id).props);
                    row.put("id", id);
                    org.items.put(id, row);
                    users.put(new JSONObject(row));
                }
                return new JSONObject().put("group_users", users);
            }
            case "SAVE_CACHE":
            case "app_background":
            case "enter_foreground":
            case "UPLOAD_CRASH_REPORT_FILE":
                return new JSONObject();
            default:
                break;
        }
        if (type.startsWith("UNSUBSCRIBE") || type.startsWith("UNSUBSCIBE")) {
            subscriptions.remove(requestId);
            for (Iterator<Map.Entry<String, String>> it = subscriptions.entrySet().iterator(); it.hasNext(); ) {
                String subscribed = it.next().getValue();
                if (objectId != null && objectId.equals(subscribed)) {
                    it.remove();
                }
            }
            return new JSONObject();
        }
        requireUser();
        // A request naming no object acts on the board it names (a forwarded message), else on the user.
        String target = objectId != null && !objectId.isEmpty() ? objectId : data.optString("to_board_id", userId);
        Obj obj = object(target);
        JSONObject control = obj.lists.containsKey("rosters") ? meetControl(type, target, obj, data) : null;
        if (control != null) {
            return control.put("id", target);
        }
        if ("SUBSCRIBE_BOARD_FLOW".equals(type)) {
            // a flow of the board is watched with its board; the subscription is acknowledged at once
            if (!obj.items.containsKey(itemId)) {
                throw new Refusal(404, "unknown flow " + itemId);
            }
            subscriptions.put(requestId, target);
            return new JSONObject();
        }
        if ("SUBSCRIBE_USER_AUDIT_LOG".equals(type)) {
            // the user's audit log: told of each change the user makes (see notifyObject)
            subscriptions.put(requestId, "#audit:" + target);
            return null;
        }
        if (type.startsWith("SUBSCRIBE")) {
            subscriptions.put(requestId, target);
            JSONObject all = new JSONObject();
            for (Map.Entry<String, List<String>> e : obj.lists.entrySet()) {
                JSONArray arr = new JSONArray();
                for (String id : e.getValue()) {
                    arr.put(new JSONObject().put("id", id).put("operation", "ADD"));
                }
                all.put(e.getKey(), arr);
            }
            if ("SUBSCRIBE_BOARD".equals(type)) {
                // The board's whole content is in this first push: it is ready, then up to date.
                all.put("state", "BOARD_STATE_READY");
            }
            push(requestId, all);
            if ("SUBSCRIBE_BOARD".equals(type)) {
                push(requestId, new JSONObject().put("state", "BOARD_STATE_UPTODATE"));
            }
            if (Boolean.TRUE.equals(obj.props.get("is_meet"))) {
                // a started or joined meet's board is up to date once subscribed
                push(requestId, new JSONObject().put("state", "MEET_STATE_UPTODATE"));
            }
            return null;
        }
        if ("UPLOAD_BOARD_COVER".equals(type)) {
            return boardCover(target, obj, data);
        }
        if ("BOARD_COPY_FILE".equals(type) || "BOARD_MOVE_FILE".equals(type)) {
            return copyFiles(type, target, obj, data);
        }
        if ("BOARD_CREATE_TAG".equals(type) || "BOARD_CREATE_OR_UPDATE_TAG".equals(type)) {
            return tags(target, obj, data.optJSONArray("tags"), "BOARD_CREATE_OR_UPDATE_TAG".equals(type));
        }
        if ("BOARD_COPY_TODO".equals(type) || "BOARD_REQUEST_COPY_FLOW".equals(type)) {
            return copyTodo(obj, data, "BOARD_COPY_TODO".equals(type) ? "todo" : "flow");
        }
        if (type.startsWith("USER_") && type.endsWith("_CALL_LOG")) {
            // a call of the user's, with the fields the request gives, listed in the user's call logs:
            // its call's id is the log's, its call_type, call_status and call_client_type are kept
            // under the names UserCallLog reads (type, status, client_type); an update changes them,
            // a delete takes the log out
            boolean create = "USER_CREATE_CALL_LOG".equals(type);
            String id = create ? null : itemId != null ? itemId : data.optString("call_log_id");
            if (!create && !"call_logs".equals(listOf(obj, id))) {
                throw new Refusal(404, "unknown call log " + id);
            }
            if ("USER_DELETE_CALL_LOG".equals(type)) {
                obj.lists.get("call_logs").remove(id);
                obj.items.remove(id);
                notifyObject(target, "call_logs", id, "DELETE");
                return new JSONObject().put("id", id);
            }
            Map<String, Object> log = create ? new HashMap<>() : obj.items.get(id);
            putAll(log, data);
            for (String key : new String[] {"call_type", "call_status", "call_client_type"}) {
                if (data.has(key)) {
                    log.put(key.substring("call_".length()), data.get(key));
                }
            }
            log.put("updated_time", System.currentTimeMillis());
            if (create) {
                id = addItem(obj, "call_logs", log);
                log.put("call_id", id);
            }
            notifyObject(target, "call_logs", id, create ? "ADD" : "UPDATE");
            return new JSONObject().put("call_log_id", id).put("id", id);
        }
        if ("GET_PAGES_FILES_FOLDERS_PUBLIC_URL".equals(type)) {
            return publicViewUrl(target, obj, data);
        }
        if ("GET_RESOURCE_PUBLIC_URL".equals(type)) {
            return resourcePublicUrl(target, obj, data.optString("resource_id"));
        }
        if ("EMAIL_RESOURCE_PUBLIC_URL".equals(type) || "EMAIL_PAGES_FILES_FOLDERS_PUBLIC_URL".equals(type)) {
            // the link of the resource (of the folders, files and pages) named, sent to each address given
            String url = ("EMAIL_RESOURCE_PUBLIC_URL".equals(type) ? resourcePublicUrl(target, obj, data.optString("resource_id"))
                    : publicViewUrl(target, obj, data)).getString("url");
            JSONArray emails = data.optJSONArray("emails");
            for (int i = 0; emails != null && i < emails.length(); i++) {
                LINKS_EMAILED.computeIfAbsent(emails.optString(i).toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(url);
            }
            return new JSONObject();
        }
        if ("CREATE_TEAM".equals(type)) {
            // a team (a group of type 10, Constants.UserGroupType.TEAM): listed among its creator's
            // groups under its own id, with its creator as its first user
            Obj team = new Obj();
            putAll(team.props, data);
            team.props.put("type", 10);
            String teamId = addItem(obj, "groups", new HashMap<>(team.props));
            team.props.put("id", teamId);
            OBJECTS.put(teamId, team);
            Map<String, Object> owner = new HashMap<>(obj.props);
            owner.put("is_owner", true);
            addItem(team, "group_users", owner);
            notifyObject(target, "groups", teamId, "ADD");
            return new JSONObject().put("team_id", teamId).put("id", teamId);
        }
        if ("GROUP_ADD_MEMBER".equals(type)) {
            // each user named by email or id joins the team's users
            JSONArray emails = data.optJSONArray("emails"), userIds = data.optJSONArray("user_ids");
            List<String> ids = new ArrayList<>();
            for (int i = 0; emails != null && i < emails.length(); i++) {
                ids.add(USER_BY_EMAIL.get(emails.optString(i).toLowerCase(Locale.ROOT)));
            }
            for (int i = 0; userIds != null && i < userIds.length(); i++) {
                ids.add(userIds.optString(i));
            }
            for (String id : ids) {
                if (id != null && OBJECTS.containsKey(id)) {
                    notifyObject(target, "group_users", addItem(obj, "group_users", new HashMap<>(OBJECTS.get(id).props)), "ADD");
                }
            }
            return new JSONObject();
        }
        if ("RETRIEVE_SHARED_BOARDS".equals(type)) {
            // the named user's boards of which the signed-in user is a member too
            Obj other = object(data.optString("user_id", null));
            JSONArray shared = new JSONArray();
            for (String id : other.lists.getOrDefault("boards", new ArrayList<>())) {
                Obj board = OBJECTS.get(String.valueOf(other.items.get(id).get("board_id")));
                if (board != null && memberOf(board, userId) != null) {
                    shared.put(new JSONObject().put("id", id));
                }
            }
            return new JSONObject().put("boards", shared);
        }
        if ("CREATE_SIGNATURE_SIGNEE".equals(type) || "GET_SIGNEE".equals(type)) {
            return signee(type, target, obj, itemId, data);
        }
        if ("BOARD_INVITE".equals(type) || "MEET_INVITE".equals(type) || "MEET_INVITE_IN_MEET".equals(type)) {
            return invite(target, obj, data);
        }
        if ("FEED_SET_STATUS".equals(type) && obj.lists.getOrDefault("delegate_feeds", new ArrayList<>()).contains(itemId)
                && (data.optInt("status") == 20 || data.optInt("status") == 30)) {
            return decideMemberRequest(target, obj, itemId, data.optInt("status"));
        }
        if ("ADD_CONTACT".equals(type) && data.has("contact_user_id")) {
            // a contact named by user id is that user (their name, email and org); an unknown one is refused
            Obj contact = OBJECTS.get(data.optString("contact_user_id"));
            if (contact == null || !data.optString("contact_user_id").equals(contact.props.get("user_id"))) {
                throw new Refusal(404, "unknown user " + data.optString("contact_user_id"));
            }
            for (String key : new String[] {"user_id", "email", "first_name", "last_name", "name", "group_id", "group_name"}) {
                data.put(key, contact.props.get(key));
            }
        } else if ("ADD_CONTACT".equals(type)) {
            // one named by email is in the org of the user who has it, else in that of the email's domain (as users are)
            Obj user = OBJECTS.get(USER_BY_EMAIL.get(data.optString("email").toLowerCase(Locale.ROOT)));
            String org = data.optString("email").substring(data.optString("email").indexOf('@') + 1).toLowerCase(Locale.ROOT);
            data.put("group_id", user == null ? org : user.props.get("group_id"));
            data.put("group_name", user == null ? org : user.props.get("group_name"));
        }
        if ("FLOW_UPLOAD_ATTACHMENT".equals(type) && obj.items.containsKey(itemId)) {
            // a file attached to a flow (a thread): stored in the chat as an upload is (in no folder), then one
            // of the flow's references as FLOW_CREATE_REFERENCE makes them; the answer names that reference
            req.remove("item_id");
            String file = createItem("UPLOAD_ORIGINAL_FILE", target, obj, data).getString("id");
            handle("FLOW_CREATE_REFERENCE", requestId, objectId, itemId, new JSONObject().put("files", new JSONArray().put(file)), false);
            List<String> references = obj.lists.get("references");
            return new JSONObject().put("id", references.get(references.size() - 1));
        }
        // a to-do's references are its "todo_references", a flow's (a thread's attachments) its "references"
        String refList = type.startsWith("TODO_") ? "todo_references" : "references";
        if (type.matches("(TODO|FLOW)_CREATE_REFERENCE") && obj.items.containsKey(itemId)) {
            // each file and page named is one reference of the to-do or flow (listed under it, and on it as
            // BinderTodo/BinderFlow.getReferences read them), naming it as its reference files
            Map<String, Object> todo = obj.items.get(itemId);
            JSONArray refs = todo.get(refList) instanceof JSONArray ? (JSONArray) todo.get(refList) : new JSONArray();
            for (String key : new String[] {"files", "pages"}) {
                JSONArray ids = data.optJSONArray(key);
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    Map<String, Object> ref = new HashMap<>(Map.of("type", refList.replaceFirst("s$", ""), "parent", itemId, "creator", userId));
                    ref.put(key, new JSONArray().put(ids.optString(i)));
                    String refId = addItem(obj, refList, ref);
                    todo.put(refList, refs.put(refId));
                    notifyObject(target, refList, refId, "ADD");
                }
            }
            return new JSONObject().put("id", itemId);
        }
        if (type.matches("(TODO|FLOW)_DELETE_REFERENCE") && obj.items.containsKey(itemId)) {
            // each reference named leaves the to-do or flow (its list, and getReferences)
            JSONArray ids = data.optJSONArray(refList);
            Object refs = obj.items.get(itemId).get(refList);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String refId = ids.optString(i);
                if (!itemId.equals(obj.items.getOrDefault(refId, Map.of()).get("parent"))) {
                    throw new Refusal(404, "unknown reference " + refId);
                }
                obj.lists.get(refList).remove(refId);
                obj.items.remove(refId);
                for (int j = refs instanceof JSONArray ? ((JSONArray) refs).length() - 1 : -1; j >= 0; j--) {
                    if (refId.equals(((JSONArray) refs).optString(j))) {
                        ((JSONArray) refs).remove(j);
                    }
                }
                notifyObject(target, refList, refId, "DELETE");
            }
            return new JSONObject().put("id", itemId);
        }
        if ("GET_FLOW_FROM_ITEMOBJECT".equals(type)) {
            // the flow made with the item (its thread), as FetchFlowResponseListener reads it; none for an
            // item without one
            if (!obj.items.containsKey(data.optString("item_id"))) {
                throw new Refusal(404, "unknown item " + data.optString("item_id"));
            }
            return new JSONObject().put("flow_id", flowOf(obj, data.optString("item_id")));
        }
        if ("GET_RESOURCE_PATH".equals(type) && obj.items.containsKey(itemId)) {
            // a page element's resource (an image it draws): the local file sent for that name (resource_paths,
            // in the order of resource_names), or uploaded to its page under that name (a signature signed in a
            // field, UPLOAD_PAGE_SIGNATURE_ELEMENT_RESOURCE), as ResourcePathResponseListener reads it
            Object names = obj.items.get(itemId).get("resource_names"), paths = obj.items.get(itemId).get("resource_paths");
            for (int i = 0; names instanceof JSONArray && paths instanceof JSONArray && i < ((JSONArray) names).length(); i++) {
                if (data.optString("resource_name").equals(((JSONArray) names).optString(i)) && i < ((JSONArray) paths).length()) {
                    return new JSONObject().put("properties", new JSONObject().put("resource_path", ((JSONArray) paths).optString(i)));
                }
            }
            for (String id : obj.lists.getOrDefault("page_signature_element_resources", new ArrayList<>())) {
                Map<String, Object> uploaded = obj.items.get(id);
                if (data.optString("resource_name").equals(uploaded.get("resource_name"))
                        && uploaded.get("parent") != null && uploaded.get("parent").equals(obj.items.get(itemId).get("parent"))) {
                    return new JSONObject().put("properties", new JSONObject().put("resource_path", uploaded.get("resource_path")));
                }
            }
            throw new Refusal(404, "no resource " + data.optString("resource_name"));
        }
        if (("REQUEST_PAGE_EDITOR_LOCK".equals(type) || "REMOVE_PAGE_EDITOR_LOCK".equals(type)) && obj.items.containsKey(itemId)) {
            // a page's editor lock (a note being edited): granted unless another user holds it, released by its remove
            Object holder = obj.items.get(itemId).get("editor");
            if (holder != null && !userId.equals(holder)) {
                throw new Refusal(409, "another user is editing the page");
            }
            if ("REQUEST_PAGE_EDITOR_LOCK".equals(type)) {
                obj.items.get(itemId).put("editor", userId);
            } else {
                obj.items.get(itemId).remove("editor");
            }
            return new JSONObject().put("id", itemId);
        }
        if ("UPLOAD_ORIGINAL_FILE".equals(type) && req.optJSONObject("options") != null
                && req.optJSONObject("options").optBoolean("report_progress") && new java.io.File(data.optString("path")).length() > UPLOAD_CHUNK) {
            new Upload(requestId, target, obj, data).run();
            return null;
        }
        if ("CANCEL_UPLOAD_FILE".equals(type)) {
            // the uploads of the files the request lists stop, their local feeds going
            JSONArray ids = data.optJSONArray("files");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                Upload upload = uploads.get(ids.optString(i));
                if (upload != null) {
                    upload.stop();
                }
            }
            return new JSONObject();
        }
        if (type.startsWith("CREATE_") || type.startsWith("UPLOAD_") || type.startsWith("ADD_")
                || type.endsWith("_REQUEST_CREATE") || type.endsWith("_INVITE")) {
            return createItem(type, target, obj, data);
        }
        if ("DELETE_PAGE_ELEMENT".equals(type) || "DELETE_PAGE_SIGNATURE_ELEMENT".equals(type) || "DELETE_FILE".equals(type)) {
            // the page's elements, or the board's files, the request lists
            JSONArray ids = data.optJSONArray("DELETE_FILE".equals(type) ? "files" : "elements");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String list = listOf(obj, ids.optString(i));
                if (list == null) {
                    throw new Refusal(404, "unknown item " + ids.optString(i));
                }
                obj.lists.get(list).remove(ids.optString(i));
                obj.items.remove(ids.optString(i));
                notifyObject(target, list, ids.optString(i), "DELETE");
            }
            return new JSONObject();
        }
        if (type.startsWith("DELETE_") || type.endsWith("_DELETE") || type.startsWith("REMOVE_")
                || "BOARD_EXPEL_USER".equals(type) || "GROUP_REMOVE_MEMBER".equals(type)) {
            // a flow's checklist (a checklist's task) is named by its "checklist_id" ("task_id"), the item being the flow (checklist)
            String id = itemId != null && !type.startsWith("DELETE_FLOW_CHECKLIST") ? itemId : data.optString("id", null);
            // or under its kind ("userboard_id", ...), as the update requests do
            for (Iterator<String> keys = data.keys(); id == null && keys.hasNext(); ) {
                String key = keys.next();
                if (key.endsWith("_id") && obj.items.containsKey(data.optString(key))) {
                    id = data.optString(key);
                }
            }
            String list = listOf(obj, id);
            if (id == null || list == null) {
                throw new Refusal(404, "not found");
            }
            obj.lists.get(list).remove(id);
            Map<String, Object> item = obj.items.remove(id);
            notifyObject(target, list, id, "DELETE");
            // an expelled member's own boards no longer hold the board, and they are told (as DECLINE_BOARD does)
            Obj user = "BOARD_EXPEL_USER".equals(type) ? OBJECTS.get(String.valueOf(item.get("user_id"))) : null;
            for (String entry : user == null ? new ArrayList<String>() : new ArrayList<>(user.lists.getOrDefault("boards", new ArrayList<>()))) {
                if (target.equals(user.items.get(entry).get("board_id"))) {
                    user.lists.get("boards").remove(entry);
                    user.removed.put(entry, user.items.remove(entry));
                    notifyObject(String.valueOf(item.get("user_id")), "boards", entry, "DELETE");
                }
            }
            return new JSONObject().put("id", id);
        }
        if ("FEED_SET_FAVORITE".equals(type) || "FEED_REMOVE_FAVORITE".equals(type)) {
            return favorite(target, obj, itemId, "FEED_SET_FAVORITE".equals(type));
        }
        if ("DECLINE_SIGNATURE_ELEMENTS".equals(type)) {
            // a declined signature file is declined (Constants: SIGNATURE_STATUS_DECLINED)
            data.put("status", 40);
        }
        if ("START_SIGNATURE".equals(type)) {
            data.put("status", 20); // its signing starts (Constants: SIGNATURE_STATUS_IN_PROGRESS)
        }
        if ("SUBMIT_SIGNED_SIGNATURE_ELEMENTS".equals(type) && obj.items.containsKey(itemId)) {
            // the signed-in user's signee has signed its fields; the file is in progress while a
            // signee with fields has not, finished (SIGNATURE_STATUS_FINISHED) once none is left
            Object order = obj.items.get(itemId).get("signees");
            boolean left = false;
            for (int i = 0; order instanceof JSONArray && i < ((JSONArray) order).length(); i++) {
                Map<String, Object> signee = obj.items.getOrDefault(((JSONArray) order).optString(i), new HashMap<>());
                if (userId.equals(signee.get("actor"))) {
                    signee.put("is_submitted", true);
                    signee.put("submitted_elements_count", signee.get("elements_count"));
                }
                left |= !Boolean.TRUE.equals(signee.get("is_submitted")) && signee.get("elements_count") != null
                        && ((Number) signee.get("elements_count")).intValue() > 0;
            }
            data.put("status", left ? 20 : 30);
        }
        if ("UNASSIGN_PAGE_SIGNATURE_ELEMENT".equals(type) && obj.items.containsKey(itemId)) {
            // the field is no one's to sign any more, and each signee counts its fields again
            obj.items.get(itemId).remove("element_signature_signee");
            for (String signee : obj.lists.getOrDefault("signees", new ArrayList<>())) {
                int count = 0;
                for (Map<String, Object> item : obj.items.values()) {
                    count += signee.equals(item.get("element_signature_signee")) ? 1 : 0;
                }
                obj.items.get(signee).put("elements_count", count);
                notifyObject(target, "signees", signee, "UPDATE");
            }
            notifyObject(target, "elements", itemId, "UPDATE");
            return new JSONObject().put("id", itemId);
        }
        if ("UPDATE_PAGE_VECTOR".equals(type) && obj.items.containsKey(itemId)) {
            // a page's vector replaced by the file sent (a note edited): stored as a resource, the page's vector from now on
            data.put("vector", resource(obj, read(data.optString("file_path")), obj.items.get(itemId).get("name")));
        }
        if ("ASSIGN_PAGE_SIGNATURE_ELEMENT".equals(type) && obj.items.containsKey(itemId)) {
            // the field is the signee's to sign (kept on it as BinderSignatureElement reads it), and
            // each signee counts its fields (BinderSignee.getElementCount)
            obj.items.get(itemId).put("element_signature_signee", data.optString("signee_id"));
            for (String signee : obj.lists.getOrDefault("signees", new ArrayList<>())) {
                int count = 0;
                for (Map<String, Object> item : obj.items.values()) {
                    count += signee.equals(item.get("element_signature_signee")) ? 1 : 0;
                }
                obj.items.get(signee).put("elements_count", count);
            }
        }
        if ("UPDATE_TODO".equals(type) || "ASSIGN_TODO".equals(type)) {
            // a to-do's fields as the request names them, kept under the names AbsTodo/BinderTodo read
            String[][] names = {{"is_complete", "is_completed"}, {"due_time", "due_date"}, {"assignee_item_id", "assignee"}};
            for (String[] n : names) {
                if (data.has(n[0])) {
                    data.put(n[1], data.get(n[0]));
                }
            }
            if ("ASSIGN_TODO".equals(type) && !data.has("assignee_item_id")) {
                data.put("assignee", ""); // an assign naming no one leaves the to-do unassigned
            }
        }
        if ("BOARD_REQUEST_ASSIGN_FLOW".equals(type)) {
            // a flow's assignee, kept as AbsTodo.getAssignee reads it: the member named, or the board's
            // member that is the team named; the option is_null leaves it unassigned
            JSONObject options = req.optJSONObject("options");
            String assignee = data.optString("assignee_id", null);
            for (String m : obj.lists.getOrDefault("users", new ArrayList<>())) {
                if (assignee == null && data.optString("assignee_team_id").equals(obj.items.get(m).get("group"))) {
                    assignee = m;
                }
            }
            data.put("assignee", assignee == null || options != null && options.optBoolean("is_null") ? "" : assignee);
        }
        if (("FILE_PAGE".equals(type) || "UPDATE_PAGE".equals(type)) && data.has("new_name")) {
            // a file or page renamed: the new name is its name (BinderFile.getName, BinderPage.getName)
            data.put("name", data.get("new_name"));
        }
        if ("UPDATE_MEET".equals(type) && data.has("topic")) {
            // a meet's topic is its name (UserBinder.getName), as when it was scheduled
            data.put("name", data.get("topic"));
        }
        if ("UPDATE_WAITING_USER".equals(type)) {
            // the host's approve or deny names its status; the roster reads its number (SessionRoster.getWaitingStatus)
            data.put("waiting_room_status", Map.of("none", 0, "pending", 10, "approved", 20, "denied", 30).get(data.optString("waiting_user_status")));
        }
        if ("BASIC_FLOW_REQUEST_SET_TODO".equals(type)) {
            // a flow made a to-do or no longer one: its to-do flag (BinderFlow.hasTodoFlag)
            data.put("flow_is_todo", data.optBoolean("is_todo"));
        }
        if ("UPDATE_ME_UPDATE_SIGNATURE".equals(type)) {
            data.put("has_signature", true); // the user's signature is stored (Me.hasSignature)
        }
        if ("TODO_SET_REMINDER".equals(type) && data.has("reminder_time")) {
            // a reminder is the signed-in user's own (AbsTodo reads it as my_reminder_time)
            data.put("my_reminder_time", data.get("reminder_time"));
        }
        if (type.startsWith("UPDATE_") || type.startsWith("SET_") || type.startsWith("ASSIGN_")
                || type.startsWith("SUBMIT_") || type.startsWith("DECLINE_") || type.startsWith("ACCEPT_")
                || type.startsWith("REORDER_") || type.startsWith("START_") || type.startsWith("JOIN_")
                || type.startsWith("LEAVE_") || type.startsWith("FLOW_") || type.startsWith("FEED_")
                || type.startsWith("BOARD_") || type.startsWith("GROUP_") || type.startsWith("TODO_SET_")
                || "FILE_PAGE".equals(type) || "BASIC_FLOW_REQUEST_SET_TODO".equals(type)
                || type.startsWith("LOCAL_UPDATE_")) {
            String id = itemId != null && !itemId.isEmpty() ? itemId : data.optString("id", null);
            if (id != null && itemId != null && !itemId.isEmpty() && !obj.items.containsKey(id)) {
                throw new Refusal(404, "unknown item " + id);
            }
            // Requests on an item of the board may name it under its kind ("comment_id", "todo_id", ...).
            for (Iterator<String> keys = data.keys(); id == null && keys.hasNext(); ) {
                String key = keys.next();
                if (key.endsWith("_id") && obj.items.containsKey(data.optString(key))) {
                    id = data.optString(key);
                }
            }
            Map<String, Object> props = id != null && obj.items.containsKey(id) ? obj.items.get(id) : obj.props;
            putAll(props, data);
            props.put("updated_time", System.currentTimeMillis());
            props.put("last_request", type.toLowerCase(Locale.ROOT));
            String list = listOf(obj, id);
            notifyObject(target, list, id, list == null ? null : "UPDATE");
            if (("UPDATE_BOARD".equals(type) || "UPDATE_MEET".equals(type)) && props == obj.props) {
                // the users' entries of the board read as the board does (a renamed chat's or meet's topic)
                for (Map.Entry<String, Obj> user : OBJECTS.entrySet()) {
                    for (String entry : user.getValue().lists.getOrDefault("boards", new ArrayList<>())) {
                        if (target.equals(user.getValue().items.get(entry).get("board_id"))) {
                            putAll(user.getValue().items.get(entry), data);
                            notifyObject(user.getKey(), "boards", entry, "UPDATE");
                        }
                    }
                }
            }
            return new JSONObject().put("id", id == null ? target : id);
        }
        throw new Refusal(400, "unsupported request " + type);
    }

    // ---- accounts -----------------------------------------------------------------------------

    private void requireUser() throws Refusal {
        if (userId == null) {
            throw new Refusal(401, "not signed in");
        }
    }

    private static String newUser(String email, String firstName, String lastName) {
        String id = "U" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Obj user = new Obj();
        user.props.put("user_id", id);
        user.props.put("email", email);
        user.props.put("first_name", firstName);
        user.props.put("last_name", lastName);
        user.props.put("name", ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim());
        user.props.put("created_time", System.currentTimeMillis());
        // each user is in an org: the one of its email's domain
        String org = email == null ? "" : email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        user.props.put("group_id", org);
        user.props.put("group_name", org);
        user.props.put("org_id", org); // the signed-in user's own record names it so (Me.getOrgId, getOrgName)
        user.props.put("org_name", org);
        user.props.put("member_type", 3); // a member of its org (Me.isOrgMember)
        OBJECTS.put(id, user);
        if (email != null) {
            USER_BY_EMAIL.put(email.toLowerCase(Locale.ROOT), id);
        }
        return id;
    }

    private JSONObject register(JSONObject data) throws Refusal, JSONException {
        String email = data.optString("email", "");
        // The model sends the new password as "passcode" (LoginInteractorImpl.register).
        String password = data.optString("password", data.optString("passcode", ""));
        if (email.isEmpty() || !email.contains("@") || password.isEmpty()) {
            throw new Refusal(400, "email and password are required");
        }
        if (USER_BY_EMAIL.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new Refusal(409, "email already registered");
        }
        String id = newUser(email, data.optString("first_name", ""), data.optString("last_name", ""));
        PASSWORDS.put(id, password);
        return new JSONObject().put("user_id", id);
    }

    private JSONObject login(JSONObject data) throws Refusal, JSONException {
        String type = data.optString("type", "");
        String id;
        switch (type) {
            case "email": {
                id = USER_BY_EMAIL.get(data.optString("email", "").toLowerCase(Locale.ROOT));
                if (id == null) {
                    throw new Refusal(404, "no such user");
                }
                if (!data.optString("password", "").equals(PASSWORDS.get(id))) {
                    throw new Refusal(401, "wrong password");
                }
                break;
            }
            case "user_id": {
                id = data.optString("user_id", "");
                if (!OBJECTS.containsKey(id) || !data.optString("token", "").equals(PASSWORDS.get(id))) {
                    throw new Refusal(401, "wrong user id or password");
                }
                break;
            }
            default: {
                // access token, unique id and the like: the credential names the account, which its
                // first sign-in opens.
                String credential = data.optString("access_token", data.optString("token", data.optString("unique_id", "")));
                if (credential.isEmpty()) {
                    throw new Refusal(401, "missing credential");
                }
                String key = type + ":" + data.optString("org_id", "") + ":" + credential;
                id = USER_BY_TOKEN.get(key);
                String[] owner = TOKEN_USERS.get(credential);
                for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
                    if (id == null && owner != null && owner[0].equals(e.getValue().props.get("unique_id"))) {
                        id = e.getKey(); // the user's account, opened by an earlier token
                        USER_BY_TOKEN.put(key, id);
                    }
                }
                if (id == null) {
                    id = owner != null ? newUser(owner[1], owner[2], owner[3]) : newUser(data.optString("email", null), data.optString("unique_id", ""), "");
                    OBJECTS.get(id).props.put("unique_id", owner != null ? owner[0] : data.optString("unique_id", credential));
                    if (!data.optString("org_id", "").isEmpty()) {
                        // signed in to an org: a user of that org
                        for (String name : new String[] {"group_id", "group_name", "org_id", "org_name"}) {
                            OBJECTS.get(id).props.put(name, data.optString("org_id"));
                        }
                    }
                    USER_BY_TOKEN.put(key, id);
                }
                break;
            }
        }
        userId = id;
        pushUserState();
        return new JSONObject().put("user_id", id);
    }

    /**
     * The server side of a gateway sign-out: the access token is revoked, so every core (device)
     * signed in with it is signed out and told so through its user state, on the main thread.
     */
    public static void endSession(String accessToken) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (Map.Entry<String, String> e : USER_BY_TOKEN.entrySet()) {
                if (e.getKey().endsWith(":" + accessToken)) {
                    for (MxBinderSdkCoreWrapper core : new ArrayList<>(CORES)) {
                        if (e.getValue().equals(core.userId)) {
                            core.userId = null;
                            core.pushUserState();
                        }
                    }
                }
            }
        });
    }

    /**
     * The server side of a request the organisation's gateway makes on behalf of one of its users (by
     * unique id), as the user's own device would make it: sent on a core signed in as that user, on
     * the main thread (where the cores run); its answer. A user with no account here is refused.
     */
    public static JSONObject requestAs(String uniqueId, JSONObject request) throws Exception {
        return onMain(() -> {
            MxBinderSdkCoreWrapper core = new MxBinderSdkCoreWrapper();
            CORES.remove(core);
            for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
                if (uniqueId.equals(e.getValue().props.get("unique_id")) && e.getKey().equals(e.getValue().props.get("user_id"))) {
                    core.userId = e.getKey();
                }
            }
            return new JSONObject(core.sendRequest(request.toString(), null, false).getResponse());
        });
    }

    /** The meet with this key as the server keeps it, for the gateway: its board's properties and its members ("users"); null if none. */
    public static JSONObject meetRecord(String key) throws Exception {
        return onMain(() -> record(meetBoardId(key)));
    }

    /** A board (a chat) of this id as the server keeps it, for the gateway, as meetRecord tells a meet's; null if none. */
    public static JSONObject boardRecord(String boardId) throws Exception {
        return onMain(() -> record(boardId));
    }

    private static JSONObject record(String boardId) throws JSONException {
        Obj board = boardId == null ? null : OBJECTS.get(boardId);
        if (board == null) {
            return null;
        }
        JSONArray users = new JSONArray();
        for (String m : board.lists.getOrDefault("users", new ArrayList<>())) {
            users.put(new JSONObject(board.items.get(m)));
        }
        return new JSONObject(board.props).put("users", users);
    }

    private static <T> T onMain(java.util.concurrent.Callable<T> work) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
        return task.get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * The server side of a board shared by access token (the organisation's content library): the
     * board's token, made the first time it is asked for; READ_BOARD_BY_ACCESS_TOKEN opens the board by it.
     */
    public static String boardAccessToken(String boardId) {
        Obj board = OBJECTS.get(boardId);
        if (board == null) {
            return null;
        }
        return (String) board.props.computeIfAbsent("view_access_token", k -> UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * The server side of adding a file of one board (by its client uuid) to another: a copy is listed
     * in the other board's files and its subscribers are told, on the main thread.
     */
    public static void copyFileByClientUuid(String fromBoardId, String clientUuid, String toBoardId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            Obj from = OBJECTS.get(fromBoardId);
            Obj to = OBJECTS.get(toBoardId);
            if (from == null || to == null) {
                return;
            }
            for (String id : new ArrayList<>(from.lists.getOrDefault("files", new ArrayList<>()))) {
                if (clientUuid.equals(from.items.get(id).get("client_uuid"))) {
                    Map<String, Object> copy = new HashMap<>(from.items.get(id));
                    copy.put("folder", null);
                    copy.put("binder_id", toBoardId);
                    copy.put("board_id", toBoardId);
                    String newId = addItem(to, "files", copy);
                    try {
                        notifyData(toBoardId, new JSONObject().put("files",
                                new JSONArray().put(new JSONObject().put("id", newId).put("operation", "ADD"))));
                    } catch (JSONException ignored) {
                    }
                }
            }
        });
    }

    /**
     * The server's mail in: an email sent from a user's address to a board's (its email_address) is posted to the
     * board as that user, on the main thread: each file attached (name, local path) is stored as that user's upload
     * is, with no feed of its own, and the email's feed (pages created, is_email_feed) names its subject and the
     * files' resources (email_attachment_files). Mail to an unknown address or from an unknown sender is dropped.
     */
    public static void mailTo(String address, String from, String subject, Map<String, String> files) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            MxBinderSdkCoreWrapper core = new MxBinderSdkCoreWrapper();
            CORES.remove(core);
            core.userId = USER_BY_EMAIL.get(from.toLowerCase(Locale.ROOT));
            for (Map.Entry<String, Obj> e : new ArrayList<>(OBJECTS.entrySet())) {
                if (core.userId != null && address.equalsIgnoreCase(String.valueOf(e.getValue().props.get("email_address")))) {
                    try {
                        JSONArray attachments = new JSONArray();
                        for (Map.Entry<String, String> file : files.entrySet()) {
                            JSONObject upload = new JSONObject().put("type", "UPLOAD_ORIGINAL_FILE").put("object_id", e.getKey())
                                    .put("data", new JSONObject().put("name", file.getKey()).put("path", file.getValue()).put("email_attachment", true));
                            String fileId = new JSONObject(core.sendRequest(upload.toString(), null, false).getResponse()).getJSONObject("data").getString("id");
                            attachments.put(e.getValue().items.get(fileId).get("original_resource"));
                        }
                        Map<String, Object> feed = new HashMap<>(Map.of("type", 200, "is_email_feed", true, "email_subject", subject,
                                "actor", core.userId, "is_server_feed", true, "email_attachment_files_count", attachments.length()));
                        feed.put("email_attachment_files", attachments);
                        core.notifyObject(e.getKey(), "feeds", addItem(e.getValue(), "feeds", feed), "ADD");
                    } catch (JSONException ignored) {
                    }
                }
            }
        });
    }

    private void pushUserState() {
        if (userStateRequestId == null) {
            return;
        }
        try {
            JSONObject state = new JSONObject().put("state", userId == null ? "USER_STATE_NONE" : "USER_STATE_ONLINE");
            if (userId != null) {
                state.put("user_id", userId);
            }
            push(userStateRequestId, state);
        } catch (JSONException ignored) {
        }
    }

    // ---- objects and lists --------------------------------------------------------------------

    private static Obj object(String id) throws Refusal {
        Obj obj = id == null ? null : OBJECTS.get(id);
        if (obj == null) {
            throw new Refusal(404, "unknown object " + id);
        }
        return obj;
    }

    /** The id of the signed-in user's entry (in "boards") whose key holds the value. */
    private String userBoard(String key, String value) throws Refusal {
        requireUser();
        Obj user = object(userId);
        for (String id : user.lists.getOrDefault("boards", new ArrayList<>())) {
            if (value.equals(String.valueOf(user.items.get(id).get(key)))) {
                return id;
            }
        }
        throw new Refusal(404, "no such board " + value);
    }

    private static String listOf(Obj obj, String itemId) {
        if (itemId == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> e : obj.lists.entrySet()) {
            if (e.getValue().contains(itemId)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static void putAll(Map<String, Object> props, JSONObject data) {
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String k = it.next();
            props.put(k, data.opt(k));
        }
    }

    static String addItem(Obj obj, String list, Map<String, Object> props) {
        String id = "I" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        long now = System.currentTimeMillis();
        props.put("id", id);
        props.putIfAbsent("created_time", now);
        props.put("updated_time", now);
        props.put("sequence", ++obj.sequence);
        if ("feeds".equals(list)) {
            // a feed names its board and its place in the board's activity (BinderFeed.getBinderId, getSequence),
            // as a bookmark or mention entry's feed is found again in its board
            props.putIfAbsent("board_id", obj.props.get("board_id"));
            props.put("feed_sequence", props.get("sequence"));
        }
        obj.items.put(id, props);
        obj.lists.computeIfAbsent(list, k -> new ArrayList<>()).add(id);
        return id;
    }

    /** The stored bytes of an object's resource (by sequence), written to a file in the cache; its path. */
    private String download(Obj obj, Object sequence) throws Refusal {
        for (String id : obj.lists.getOrDefault("resources", new ArrayList<>())) {
            if (sequence.equals(obj.items.get(id).get("sequence")) && CONTENTS.containsKey(id)) {
                java.io.File file = new java.io.File(cachePath == null ? System.getProperty("java.io.tmpdir") : cachePath, id);
                try {
                    java.nio.file.Files.write(file.toPath(), CONTENTS.get(id));
                } catch (java.io.IOException e) {
                    throw new Refusal(500, "cannot write " + file);
                }
                return file.getPath();
            }
        }
        throw new Refusal(404, "no resource " + sequence);
    }

    /** The bytes of a local file a request sends; one that can't be read is refused. */
    private static byte[] read(String path) throws Refusal {
        try {
            return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
        } catch (java.io.IOException e) {
            throw new Refusal(400, "cannot read " + path);
        }
    }

    /** A board's cover (UPLOAD_BOARD_COVER): the file sent, stored as the board's resource and its thumbnail (InnerBinder.getThumbnail). */
    private static JSONObject boardCover(String boardId, Obj board, JSONObject data) throws Refusal, JSONException {
        board.props.put("thumbnail", resource(board, read(data.optString("cover_path")), data.optString("cover_name", "cover")));
        return new JSONObject().put("id", boardId);
    }

    /** The cover of the board an entry (a user's board, or the board) names: its thumbnail, fetched to the core's cache; null if it has none. */
    private String cover(Map<String, Object> entry) throws Refusal {
        Obj board = OBJECTS.get(String.valueOf(entry.get("board_id")));
        return board == null || board.props.get("thumbnail") == null ? null : download(board, board.props.get("thumbnail"));
    }

    /** Bytes stored as a resource of the object (served for download by its sequence); its sequence. */
    private static Object resource(Obj obj, byte[] bytes, Object name) {
        Map<String, Object> resource = new HashMap<>();
        resource.put("content_length", (long) bytes.length);
        resource.put("name", name);
        String id = addItem(obj, "resources", resource);
        CONTENTS.put(id, bytes);
        return resource.get("sequence");
    }

    /** Extensions of the video and audio files the server makes a media page of. */
    static final String VIDEO = "mp4|m4v|mov|3gp|mkv|webm|avi|mpe?g|wmv|flv", AUDIO = "mp3|m4a|aac|wav|ogg|amr|flac";

    /** The width and height of an image the JVM reads, or null. */
    private static int[] imageSize(byte[] bytes) {
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(bytes))) {
            Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                javax.imageio.ImageReader reader = readers.next();
                reader.setInput(in);
                return new int[] {reader.getWidth(0), reader.getHeight(0)};
            }
        } catch (java.io.IOException e) {
            // not an image
        }
        return null;
    }

    /** CREATE_BOARD and its kin: a new board, its owner its first member, listed under the user. */
    private JSONObject createBoard(String type, JSONObject data) throws Refusal, JSONException {
        requireUser();
        Obj scheduled = "START_MEET".equals(type) ? OBJECTS.get(data.optString("board_id")) : null;
        if (scheduled != null && Boolean.TRUE.equals(scheduled.props.get("is_meet"))) {
            // a scheduled meet's board names the meet to start: it starts, its starter in it
            String boardId = data.optString("board_id");
            meetState(boardId, "is_meet_started", "meet_start_time");
            if (myRoster(scheduled) == null) {
                addRoster(boardId, scheduled, null);
            }
            return new JSONObject().put("id", userBoard("board_id", boardId)).put("board_id", boardId)
                    .put("session_key", scheduled.props.get("meet_session_key")).put("meet_key", scheduled.props.get("meet_session_key"));
        }
        String boardId = "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Obj board = new Obj();
        putAll(board.props, data);
        board.props.put("board_id", boardId);
        board.props.put("owner", userId);
        // The board as its creator sees it (BinderObject.canWrite): the access the owner's entry has.
        board.props.put("access_type", 200);
        board.props.putIfAbsent("name", data.optString("topic", data.optString("name", "")));
        board.props.put("created_time", System.currentTimeMillis());
        if ("CREATE_CONVERSATION".equals(type)) {
            board.props.put("isconversation", true); // read on the board and its users' entries
        }
        boolean meet = type.contains("MEET");
        if (meet) {
            board.props.put("meet_session_key", String.valueOf(100000000 + Math.abs(boardId.hashCode() % 899999999)));
            board.props.put("is_meet", true);
            board.props.put("telephone_numbers", DIAL_IN_NUMBERS);
            if ("START_MEET".equals(type)) {
                board.props.put("meet_start_time", System.currentTimeMillis());
                board.props.put("is_meet_started", true);
            }
        }
        OBJECTS.put(boardId, board);
        if ("START_MEET".equals(type)) {
            addRoster(boardId, board, null); // its starter is in it (a scheduled meet waits for its joiners)
        }
        Map<String, Object> owner = new HashMap<>(OBJECTS.get(userId).props);
        owner.put("is_owner", true);
        owner.put("access_type", 300); // an owner's access (BinderMember.isOwner)
        owner.put("user_id", userId);
        owner.put("board_user_group_id", owner.get("group_id")); // a member's org (BinderMember.getOrgId)
        // The model reads a board's members as its "users" list.
        String memberId = addItem(board, "users", owner);
        if (!meet) {
            // a chat begins with its creation (Constants FEED_BOARD_CREATE) and has an address mail is posted to
            addItem(board, "feeds", new HashMap<>(Map.of("type", 100, "actor", userId, "is_server_feed", true)));
            board.props.put("email_address", boardId.toLowerCase(Locale.ROOT) + "@" + emailDomain);
        }
        try {
            invite(boardId, board, data);
        } catch (Refusal r) {
            OBJECTS.remove(boardId); // a refused invitee: no board is made
            throw r;
        }
        Map<String, Object> entry = new HashMap<>(board.props);
        entry.put("board_id", boardId);
        // The model reads the board behind a user board (UserBinder.getInnerBinder) under this name.
        entry.put("inner_board_id", boardId);
        entry.put("access_type", 200);
        entry.put("status", 0); // a member (Constants.BinderMemberStatus)
        String userBoardId = addItem(OBJECTS.get(userId), "boards", entry);
        notifyObject(userId, "boards", userBoardId, "ADD");
        if (meet) {
            // also to those watching the user's meets (RETRIEVE_LIST "meets")
            notifyObject(userId, "meets", userBoardId, "ADD");
        }
        Obj chat = OBJECTS.get(data.optString("original_board_id"));
        if (meet && chat != null) {
            // a meet scheduled from a chat shows in it (Constants: FEED_SESSION_SCHEDULE), naming the meet's board
            Map<String, Object> feed = new HashMap<>(Map.of("type", 800, "is_meet_feed", true, "meet_board_id", boardId));
            feed.put("meet_topic", board.props.get("name"));
            feed.put("actor", userId);
            feed.put("is_server_feed", true);
            notifyObject(data.optString("original_board_id"), "feeds", addItem(chat, "feeds", feed), "ADD");
        }
        return new JSONObject().put("id", userBoardId).put("board_id", boardId).put("item_id", userBoardId)
                .put("member_id", memberId).put("session_key", board.props.get("meet_session_key"))
                .put("meet_key", board.props.get("meet_session_key"));
    }

    /**
     * A favorite message: marked on its feed and listed in the user's favorites as an entry that
     * reads like its board (sharing its items) with the feed as its last_feed.
     */
    private JSONObject favorite(String boardId, Obj board, String feedId, boolean add) throws Refusal, JSONException {
        Map<String, Object> feed = feedId == null ? null : board.items.get(feedId);
        if (feed == null) {
            throw new Refusal(404, "unknown feed " + feedId);
        }
        // (asked on a favorites entry, which reads like its board, the board is the entry's)
        boardId = String.valueOf(board.props.getOrDefault("board_id", boardId));
        feed.put("is_favorite", add);
        notifyObject(boardId, "feeds", feedId, "UPDATE");
        List<String> favorites = OBJECTS.get(userId).lists.computeIfAbsent("favorites", k -> new ArrayList<>());
        String entryId = boardId + ":" + feedId;
        if (add && !favorites.contains(entryId)) {
            OBJECTS.put(entryId, entry(board, feedId));
            favorites.add(entryId);
            notifyObject(userId, "favorites", entryId, "ADD");
        } else if (!add && favorites.remove(entryId)) {
            notifyObject(userId, "favorites", entryId, "DELETE");
        }
        return new JSONObject().put("id", feedId);
    }

    /** A favorites or mentions entry: it reads like its board, with the feed as its last_feed. */
    private static Obj entry(Obj board, String feedId) {
        Obj entry = new Obj();
        entry.props.putAll(board.props);
        entry.props.put("last_feed", feedId);
        entry.items.putAll(board.items);
        return entry;
    }

    /**
     * A message naming a user is listed in that user's mentions ("mentionmes") as an entry that reads
     * like its board with the feed as its last_feed, as a favorite is.
     */
    private void mention(String boardId, Obj board, String feedId, String mentionedId) {
        Obj user = OBJECTS.get(mentionedId);
        if (user == null) {
            return;
        }
        String entryId = boardId + ":" + feedId;
        OBJECTS.put(entryId, entry(board, feedId));
        user.lists.computeIfAbsent("mentionmes", k -> new ArrayList<>()).add(entryId);
        notifyObject(mentionedId, "mentionmes", entryId, "ADD");
    }

    /**
     * BOARD_COPY_FILE and BOARD_MOVE_FILE: the files named go to the board (and folder) named. A copy is
     * a new file there; a move takes the file out of its board (within one board only its folder changes).
     */
    private JSONObject copyFiles(String type, String fromId, Obj from, JSONObject data) throws Refusal, JSONException {
        String toId = data.optString("to_board_id", fromId);
        Obj to = object(toId);
        String folder = data.optString("to_folder_id", null);
        boolean move = "BOARD_MOVE_FILE".equals(type);
        JSONArray ids = data.optJSONArray("files");
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String id = ids.optString(i);
            Map<String, Object> file = from.items.get(id);
            String list = listOf(from, id);
            if (file == null || list == null) {
                throw new Refusal(404, "unknown file " + id);
            }
            String newId = id;
            if (move && to == from) {
                file.put("folder", folder);
                notifyObject(toId, list, id, "UPDATE");
            } else {
                Map<String, Object> copy = new HashMap<>(file);
                copy.put("folder", folder);
                copy.put("binder_id", toId);
                copy.put("board_id", toId);
                newId = addItem(to, list, copy);
                notifyObject(toId, list, newId, "ADD");
                if (move) {
                    from.lists.get(list).remove(id);
                    from.items.remove(id);
                    notifyObject(fromId, list, id, "DELETE");
                }
            }
            out.put(new JSONObject().put("id", newId));
        }
        return new JSONObject().put("files", out);
    }

    /**
     * GET_PAGES_FILES_FOLDERS_PUBLIC_URL: a link on this server for the folders, files and pages named
     * (each keeps the token it is first given, so the same items get the same link).
     */
    private JSONObject publicViewUrl(String boardId, Obj board, JSONObject data) throws Refusal, JSONException {
        StringBuilder tokens = new StringBuilder();
        for (String list : new String[] {"folders", "files", "pages"}) {
            JSONArray ids = data.optJSONArray(list);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                Map<String, Object> item = board.items.get(ids.optString(i));
                if (item == null) {
                    throw new Refusal(404, "unknown item " + ids.optString(i));
                }
                item.putIfAbsent("public_view_token", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                tokens.append(tokens.length() == 0 ? "" : "-").append(item.get("public_view_token"));
            }
        }
        if (tokens.length() == 0) {
            throw new Refusal(400, "nothing to share");
        }
        return new JSONObject().put("url", domainUrl + "/view/" + boardId + "/" + tokens);
    }

    /** The public links emailed, by the address (lower case) each was sent to. */
    static final Map<String, List<String>> LINKS_EMAILED = new HashMap<>();

    /** The server's mail out: the public links emailed to this address, in the order sent. */
    public static List<String> linksEmailedTo(String email) {
        return LINKS_EMAILED.getOrDefault(email.toLowerCase(Locale.ROOT), List.of());
    }

    /**
     * GET_RESOURCE_PUBLIC_URL: a resource's link on this server, as the pages' is (with the token it is first
     * given), its download address (where its bytes are served) and, where its file's first page has a
     * thumbnail, that picture's address.
     */
    private JSONObject resourcePublicUrl(String boardId, Obj board, String resourceId) throws Refusal, JSONException {
        Map<String, Object> resource = board.items.get(resourceId);
        if (resource == null || !board.lists.getOrDefault("resources", new ArrayList<>()).contains(resourceId)) {
            throw new Refusal(404, "unknown resource " + resourceId);
        }
        resource.putIfAbsent("public_view_token", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        String served = domainUrl + "/board/" + boardId + "/";
        JSONObject link = new JSONObject().put("url", domainUrl + "/view/" + boardId + "/" + resource.get("public_view_token"))
                .put("download_url", served + resource.get("sequence"));
        Map<String, Object> file = board.items.get(String.valueOf(resource.get("resource_file")));
        Map<String, Object> page = file == null ? null : board.items.get(String.valueOf(file.get("first_page")));
        if (page != null && page.containsKey("thumbnail")) {
            link.put("picture_url", served + page.get("thumbnail"));
        }
        return link;
    }

    /**
     * A board's tags: each {key, value} asked is one of its "tags" (a name and value, as BinderTag reads
     * them, listed as UserBinder.getTags asks); created or updated, the one of that name takes the value.
     */
    private JSONObject tags(String target, Obj obj, JSONArray tags, boolean byName) throws JSONException {
        for (int i = 0; tags != null && i < tags.length(); i++) {
            String name = tags.getJSONObject(i).optString("key"), id = null;
            for (String tag : obj.lists.getOrDefault("tags", new ArrayList<>())) {
                id = byName && name.equals(obj.items.get(tag).get("name")) ? tag : id;
            }
            String operation = id == null ? "ADD" : "UPDATE";
            if (id == null) {
                id = addItem(obj, "tags", new HashMap<>(Map.of("name", name)));
            }
            obj.items.get(id).put("value", tags.getJSONObject(i).optString("value"));
            notifyObject(target, "tags", id, operation);
        }
        return new JSONObject();
    }

    /**
     * BOARD_COPY_TODO and BOARD_REQUEST_COPY_FLOW: the to-do (or to-do flow) named becomes a new one,
     * made by the signed-in user, of the board named; a flow shows in that board's activity, as one
     * made there does.
     */
    private JSONObject copyTodo(Obj from, JSONObject data, String kind) throws Refusal, JSONException {
        String toId = data.optString("to_board_id");
        Obj to = object(toId);
        String fromId = data.optString(kind + "_id");
        Map<String, Object> todo = from.items.get(fromId);
        if (todo == null || !(kind + "s").equals(listOf(from, fromId))) {
            throw new Refusal(404, "unknown " + kind + " " + fromId);
        }
        Map<String, Object> copy = new HashMap<>(todo);
        copy.remove("created_time");
        copy.put("binder_id", toId);
        copy.put("board_id", toId);
        copy.put("creator", userId);
        copy.put("actor", userId);
        String id = addItem(to, kind + "s", copy);
        notifyObject(toId, kind + "s", id, "ADD");
        if ("flow".equals(kind)) {
            Map<String, Object> feed = new HashMap<>();
            feed.put("type", FEED_TYPES.get(kind));
            feed.put(kind, id);
            feed.put("board_" + kind, id);
            feed.put("actor", userId);
            notifyObject(toId, "feeds", addItem(to, "feeds", feed), "ADD");
        }
        return new JSONObject().put("id", id).put(kind + "_id", id);
    }

    /**
     * A signature file's signees: CREATE_SIGNATURE_SIGNEE adds the user named (by id or email) last in
     * the signing order kept on the signature ("signees", which REORDER_SIGNATURE_SIGNEE replaces);
     * GET_SIGNEE finds the signee of the user named, if any.
     */
    private JSONObject signee(String type, String target, Obj board, String signatureId, JSONObject data)
            throws Refusal, JSONException {
        Map<String, Object> signature = signatureId == null ? null : board.items.get(signatureId);
        if (signature == null) {
            throw new Refusal(404, "unknown signature " + signatureId);
        }
        Object kept = signature.get("signees");
        JSONArray order = kept instanceof JSONArray ? (JSONArray) kept : new JSONArray();
        String key = data.has("user_id") ? "user_id" : "email";
        for (int i = 0; i < order.length(); i++) {
            Map<String, Object> s = board.items.get(order.optString(i));
            if (s != null && String.valueOf(s.get(key)).equalsIgnoreCase(data.optString(key))) {
                return new JSONObject().put("signee_id", order.optString(i));
            }
        }
        if ("GET_SIGNEE".equals(type)) {
            throw new Refusal(404, "no such signee");
        }
        Map<String, Object> props = new HashMap<>();
        putAll(props, data);
        props.put("current_signature", signatureId);
        // the user who signs (BinderSignee.getActor), named by id or by email
        props.put("actor", data.has("user_id") ? data.optString("user_id") : USER_BY_EMAIL.get(data.optString("email").toLowerCase(Locale.ROOT)));
        String id = addItem(board, "signees", props);
        signature.put("signees", order.put(id));
        notifyObject(target, "signees", id, "ADD");
        return new JSONObject().put("signee_id", id).put("id", id);
    }

    /**
     * BOARD_INVITE, MEET_INVITE(_IN_MEET) and a new chat's invitees: each user named by id, email or
     * unique id (of an org, or not) becomes a member. A person named by email or unique id whom the
     * server doesn't know yet gets an account (their first sign-in opens it); an unknown user id, or
     * a user who is a member already, is refused and then no one is added.
     */
    private JSONObject invite(String target, Obj board, JSONObject data) throws Refusal, JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray userIds = data.optJSONArray("user_ids");
        for (int i = 0; userIds != null && i < userIds.length(); i++) {
            Obj user = OBJECTS.get(userIds.optString(i));
            if (user == null || !userIds.optString(i).equals(user.props.get("user_id"))) {
                throw new Refusal(404, "unknown user " + userIds.optString(i));
            }
            ids.add(userIds.optString(i));
        }
        List<String[]> newcomers = new ArrayList<>(); // {email, unique id} of people without an account
        JSONArray emails = data.optJSONArray("emails");
        for (int i = 0; emails != null && i < emails.length(); i++) {
            String id = USER_BY_EMAIL.get(emails.optString(i).toLowerCase(Locale.ROOT));
            if (id != null) {
                ids.add(id);
            } else {
                newcomers.add(new String[] {emails.optString(i), null});
            }
        }
        List<JSONArray> uniqueIds = new ArrayList<>(Collections.singletonList(data.optJSONArray("unique_ids")));
        JSONArray orgs = data.optJSONArray("cross_org_unique_ids");
        for (int i = 0; orgs != null && i < orgs.length(); i++) {
            uniqueIds.add(orgs.getJSONObject(i).optJSONArray("unique_ids"));
        }
        for (JSONArray some : uniqueIds) {
            for (int i = 0; some != null && i < some.length(); i++) {
                String id = null;
                for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
                    if (id == null && some.optString(i).equals(e.getValue().props.get("unique_id"))) {
                        id = e.getKey();
                    }
                }
                if (id != null) {
                    ids.add(id);
                } else {
                    newcomers.add(new String[] {null, some.optString(i)});
                }
            }
        }
        for (String id : ids) {
            boolean member = Collections.frequency(ids, id) > 1;
            for (String m : board.lists.getOrDefault("users", new ArrayList<>())) {
                member |= id.equals(board.items.get(m).get("user_id"));
            }
            if (member) {
                throw new Refusal(409, "already a member: " + OBJECTS.get(id).props.get("name"));
            }
        }
        for (String[] person : newcomers) {
            String id = newUser(person[0], "", "");
            if (person[1] != null) {
                OBJECTS.get(id).props.put("unique_id", person[1]);
            }
            ids.add(id);
        }
        Map<String, Object> inviter = board.items.get(memberOf(board, userId));
        if (Boolean.TRUE.equals(board.props.get("is_owner_delegate_enabled")) && inviter != null
                && !Boolean.TRUE.equals(inviter.get("is_owner")) && !Boolean.TRUE.equals(inviter.get("is_owner_delegate"))) {
            return memberRequests(target, board, ids, data.optInt("access_type", 200));
        }
        JSONArray added = new JSONArray();
        // Invited users are members at once, unless the request asks not to invite directly: then
        // they are invited (Constants.BinderMemberStatus 10) until they accept.
        JSONObject options = req.optJSONObject("options");
        int status = options != null && options.has("invite_directly") && !options.optBoolean("invite_directly") ? 10 : 0;
        for (String id : ids) {
            Obj user = OBJECTS.get(id);
            Map<String, Object> member = new HashMap<>(user.props);
            member.put("access_type", data.optInt("access_type", 200));
            member.put("board_user_group_id", user.props.get("group_id"));
            member.put("status", status);
            String memberId = addItem(board, "users", member);
            notifyObject(target, "users", memberId, "ADD");
            added.put(new JSONObject().put("id", memberId));
            // the board is listed among the invited user's boards
            Map<String, Object> entry = new HashMap<>(board.props);
            entry.put("inner_board_id", target);
            entry.put("access_type", data.optInt("access_type", 200));
            entry.put("status", status);
            String entryId = addItem(user, "boards", entry);
            notifyObject(id, "boards", entryId, "ADD");
            if (Boolean.TRUE.equals(board.props.get("is_meet"))) {
                notifyObject(id, "meets", entryId, "ADD"); // and to those watching the user's meets
            }
        }
        return new JSONObject().put("users", added);
    }

    /** The id of the user's member of a board, or null. */
    private static String memberOf(Obj board, String user) {
        for (String m : board.lists.getOrDefault("users", new ArrayList<>())) {
            if (user != null && user.equals(board.items.get(m).get("user_id"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * A member who is neither owner nor delegate invites, with the board's owner-delegate option on: a request
     * for each invitee (a feed FEED_RELATIONSHIP_INVITE_PENDING of the inviter, status 10, its invitee its
     * "effected_users"), in the board's activity and its "delegate_feeds", counted in pending_delegate_feed_count.
     */
    private JSONObject memberRequests(String target, Obj board, List<String> ids, int accessType) throws JSONException {
        for (String id : ids) {
            Map<String, Object> feed = new HashMap<>(Map.of("type", 1100, "status", 10, "actor", userId, "invitee", id));
            feed.put("access_type", accessType);
            feed.put("is_server_feed", true);
            String feedId = addItem(board, "feeds", feed);
            board.lists.computeIfAbsent("delegate_feeds", k -> new ArrayList<>()).add(feedId);
            Map<String, Object> invitee = new HashMap<>(OBJECTS.get(id).props);
            invitee.put("parent", feedId);
            addItem(board, "effected_users", invitee);
            board.props.put("pending_delegate_feed_count", board.lists.get("delegate_feeds").size());
            notifyObject(target, "feeds", feedId, "ADD");
            notifyObject(target, "delegate_feeds", feedId, "ADD");
        }
        return new JSONObject().put("users", new JSONArray());
    }

    /** FEED_SET_STATUS on a member request: approved (20) its invitee is a member, denied (30) not; either way it is no longer pending. */
    private JSONObject decideMemberRequest(String target, Obj board, String feedId, int status) throws Refusal, JSONException {
        Map<String, Object> feed = board.items.get(feedId);
        if (status == 20) {
            invite(target, board, new JSONObject().put("user_ids", new JSONArray().put(feed.get("invitee")))
                    .put("access_type", feed.get("access_type")));
        }
        feed.put("status", status);
        feed.put("owner_delegate", userId); // who decided (BinderFeed.getDelegate)
        board.lists.get("delegate_feeds").remove(feedId);
        board.props.put("pending_delegate_feed_count", board.lists.get("delegate_feeds").size());
        notifyObject(target, "delegate_feeds", feedId, "DELETE");
        notifyObject(target, "feeds", feedId, "UPDATE");
        return new JSONObject().put("id", feedId);
    }

    /** What the server takes of an upload at a time; a bigger file's upload takes a chunk each UPLOAD_TICK ms. */
    static final int UPLOAD_CHUNK = 1 << 20;
    static final long UPLOAD_TICK = 100;
    /** The uploads going on, by the id of their file (upload_file_id). */
    private final Map<String, Upload> uploads = new HashMap<>();

    /**
     * An upload reporting its progress (UPLOAD_ORIGINAL_FILE) of a file bigger than a chunk: until its last chunk is
     * sent it is a local feed of its board (its upload_id, naming its upload_file_id, not a server feed) told how far
     * it is (FILE_UPLOAD UPLOADING); then the local feed goes and the file is made as a smaller one is, the answer
     * coming to the request. CANCEL_UPLOAD_FILE stops it.
     */
    final class Upload implements Runnable {
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        final String requestId;
        final String boardId;
        final Obj board;
        final JSONObject request = req;
        final JSONObject data;
        final String feedId;
        final String fileId;
        final long size;
        long sent;

        Upload(String requestId, String boardId, Obj board, JSONObject data) {
            this.requestId = requestId;
            this.boardId = boardId;
            this.board = board;
            this.data = data;
            feedId = data.optString("upload_id");
            fileId = data.optString("upload_file_id");
            size = new java.io.File(data.optString("path")).length();
            board.items.put(feedId, new HashMap<>(Map.of("id", feedId, "type", 200, "file", fileId, "actor", userId,
                    "board_id", boardId, "created_time", System.currentTimeMillis())));
            board.lists.computeIfAbsent("feeds", k -> new ArrayList<>()).add(feedId);
            uploads.put(fileId, this);
            notifyObject(boardId, "feeds", feedId, "ADD");
        }

        @Override
        public void run() {
            sent = Math.min(size, sent + UPLOAD_CHUNK);
            try {
                if (sent < size) {
                    JSONObject event = new JSONObject().put("name", "FILE_UPLOAD").put("upload_status", "UPLOADING")
                            .put("progress", (double) sent / size);
                    notifyData(boardId, new JSONObject().put("feeds", new JSONArray().put(
                            new JSONObject().put("id", feedId).put("operation", "UPDATE").put("event", event))));
                    handler.postDelayed(this, UPLOAD_TICK);
                    return;
                }
                stop();
                req = request;
                push(requestId, createItem("UPLOAD_ORIGINAL_FILE", boardId, board, data));
            } catch (Refusal | JSONException e) {
                OnCoreResponseListener l = listeners.get(requestId);
                if (l != null) {
                    l.onResponse(error(e instanceof Refusal ? ((Refusal) e).code : 400, e.getMessage()).getResponse(), requestId);
                }
            }
        }

        /** No more chunks go: the local feed goes. */
        void stop() {
            handler.removeCallbacks(this);
            uploads.remove(fileId);
            board.lists.get("feeds").remove(feedId);
            board.items.remove(feedId);
            notifyObject(boardId, "feeds", feedId, "DELETE");
        }
    }

    private JSONObject createItem(String type, String target, Obj obj, JSONObject data) throws Refusal, JSONException {
        String noun = type.replaceFirst("^(CREATE_AND_START_|CREATE_|UPLOAD_|ADD_)", "")
                .replaceFirst("_REQUEST_CREATE$", "").replaceFirst("_INVITE$", "_MEMBER").replaceFirst("^(PURE|ORIGINAL|BOARD|INSTANT)_", "")
                .toLowerCase(Locale.ROOT);
        if (type.endsWith("_INVITE")) {
            noun = "member";
        }
        String list = noun.endsWith("s") ? noun : noun + "s";
        if ("page_element".equals(noun) || "page_signature_element".equals(noun)) {
            // a page's annotations, signature fields too, are its "elements" (PageProfileInteractorImpl.subscribeElements)
            list = "elements";
        }
        if (noun.startsWith("flow_checklist")) {
            // a flow's checklists and their tasks are its "checklists" and "checklist_tasks" (ChecklistSubscribeListener, ChecklistTasksSubscribeListener)
            list = noun.substring("flow_".length()) + "s";
        }
        Map<String, Object> props = new HashMap<>();
        putAll(props, data);
        if ("waiting_users".equals(list)) {
            // a knocking user's roster names their org, as a user's roster does (a guest's: none, empty)
            props.put("org_id", OBJECTS.get(userId).props.getOrDefault("org_id", ""));
            props.put("waiting_room_status", 10); // pending (SessionRoster.getWaitingStatus)
        }
        if ("CREATE_CHECKLIST_TEMPLATE".equals(type)) {
            // a saved checklist's items, sent as its "subtasks", are its "tasks" (ChecklistTemplate.getTasks); none sent, none
            props.put("tasks", data.has("subtasks") ? data.get("subtasks") : new JSONArray());
        }
        props.put("creator", userId);
        props.put("actor", userId);
        if ("UPLOAD_COMMENT".equals(type) && data.has("path")) {
            // a voice message: the recording uploaded is the comment's media
            props.put("has_media", true);
            props.put("media_path", data.optString("path"));
            props.put("media_duration", data.optLong("duration"));
            props.put("media_size", new java.io.File(data.optString("path")).length());
        }
        if (!target.equals(userId)) {
            // an item of a board names its board (BinderTodo.getBinderId, BinderFlow.getBinderId)
            props.put("binder_id", target);
            props.putIfAbsent("board_id", target);
        }
        if (type.endsWith("_FOLDER") || type.endsWith("_FILE")) {
            // a folder or file made inside a folder (the request's item) is listed in it
            props.put("folder", req.optString("item_id", null));
            // the id the server gives it for clients (BinderFile/BinderFolder.getClientUUID)
            props.putIfAbsent("client_uuid", UUID.randomUUID().toString());
            // it is stored on the server, not a local one still uploading (BinderFile.isServerFile)
            props.put("is_server_" + noun, true);
        }
        String parent = req.optString("item_id", null);
        if (noun.contains("_") && parent != null && obj.items.containsKey(parent)) {
            // an item made on another item (a to-do's comment) is listed under that item
            props.put("parent", parent);
        }
        if ("elements".equals(list)) {
            props.put("svg_tag_type", data.opt("type")); // an element's kind, as sent (BinderPageElement.getType)
        } else {
            props.put("type", noun);
        }
        if ("PURE_FLOW_REQUEST_CREATE".equals(type)) {
            props.put("flow_is_todo", true); // a pure flow is a to-do's (BinderInteractorImpl.createTodo)
            props.put("todo_type", "pure_flow_todo"); // the kind of to-do (AbsTodo.getType)
        } else if ("todos".equals(list)) {
            props.put("todo_type", "old_todo");
        }
        byte[] upload = null;
        if ("UPLOAD_ORIGINAL_FILE".equals(type)) {
            upload = read(data.optString("path"));
        }
        String id = addItem(obj, list, props);
        if (upload != null) {
            // the bytes uploaded are the file's original resource, served for download
            Map<String, Object> resource = new HashMap<>();
            resource.put("resource_file", id);
            resource.put("content_length", (long) upload.length);
            resource.put("name", data.optString("name")); // its original name (BinderResource.getOriginalName)
            String resourceId = addItem(obj, "resources", resource);
            CONTENTS.put(resourceId, upload);
            props.put("original_resource", resourceId);
            // the server converts a PDF to its pages (type 50, PAGE_TYPE_PDF; one a page object, read as the
            // platform's engine reads them), each shown from the PDF as its vector
            try {
                pdf.PdfEngineStandIn document = new pdf.PdfEngineStandIn(upload);
                for (int i = 0; i < document.pageCount(); i++) {
                    Map<String, Object> page = new HashMap<>(Map.of("file", id, "page_type", 50, "has_vector", true));
                    page.put("vector", resource.get("sequence"));
                    page.put("page_number", i + 1);
                    page.put("width", document.pageWidth(i));
                    page.put("height", document.pageHeight(i));
                    props.putIfAbsent("first_page", addItem(obj, "pages", page));
                }
                props.put("page_count", document.pageCount());
            } catch (pdf.PdfEngineStandIn.PasswordException locked) {
                // a PDF that opens only with its password is not converted (BinderFile: invalid password)
                props.put("file_covert_status", 80);
            } catch (java.io.IOException notAPdf) {
                // an image (one the JVM reads) is one page of its size (type 10, PAGE_TYPE_IMAGE) with the upload
                // as its background and thumbnail; a video or audio (by the name's extension) one page (type 30
                // or 40) the player opens from the core's copy of the upload, as a file: URI; other files no pages
                Map<String, Object> page = new HashMap<>(Map.of("file", id, "page_number", 1));
                String extension = data.optString("name").replaceFirst(".*\\.", "").toLowerCase(Locale.ROOT);
                int[] size = imageSize(upload);
                if (size != null) {
                    page.putAll(Map.of("page_type", 10, "width", size[0], "height", size[1], "has_background", true,
                            "background", resource.get("sequence"), "has_thumbnail", true, "thumbnail", resource.get("sequence")));
                } else if (extension.matches(VIDEO + "|" + AUDIO)) {
                    page.put("page_type", extension.matches(AUDIO) ? 40 : 30);
                    page.put("vector_url", android.net.Uri.fromFile(new java.io.File(download(obj, resource.get("sequence")))).toString());
                    page.put("vector_resource_name", data.optString("name"));
                }
                if (page.containsKey("page_type")) {
                    props.put("first_page", addItem(obj, "pages", page));
                    props.put("page_count", 1);
                }
            }
            // converted to pages, or kept as it is (Constants: BOARD_RESOURCE_STATUS_CONVERTED, _KEEP_UNCONVERTED)
            resource.put("status", props.containsKey("first_page") ? 30 : 50);
        }
        JSONObject out = new JSONObject().put("id", id).put("item_id", id).put(noun + "_id", id);
        if ("elements".equals(list)) {
            out.put("element_id", id); // as a signature field's maker reads it (PageSignatureElementListener)
        }
        if ("page_comment".equals(noun)) {
            props.put("page", parent); // a page's comment names its page (BinderComment.getPage)
            out.put("comment_id", id); // as a position comment's maker reads it (PageProfileCommentResponseListener)
        }
        if ("CREATE_BOARD_SIGNATURE".equals(type)) {
            // a signature file has the name and the pages of the file it is made from, and is being
            // prepared (Constants: SIGNATURE_STATUS_PREPARING) until its signing starts
            Map<String, Object> original = obj.items.get(data.optString("original_file"));
            props.putIfAbsent("name", original == null ? null : original.get("name"));
            props.put("status", 10);
            for (String pageId : new ArrayList<>(obj.lists.getOrDefault("pages", new ArrayList<>()))) {
                if (data.optString("original_file").equals(obj.items.get(pageId).get("file"))) {
                    Map<String, Object> page = new HashMap<>(obj.items.get(pageId));
                    page.put("file", id);
                    addItem(obj, "pages", page);
                }
            }
        }
        if ("CREATE_FILE".equals(type)) {
            // a new file's id comes as a list of entries; a whiteboard comes with its blank first page
            out.put("file_id", new JSONArray().put(new JSONObject().put("item_id", id)));
            if ("whiteboard".equals(data.optString("type"))) {
                Map<String, Object> page = new HashMap<>();
                putAll(page, data);
                page.put("file", id);
                page.put("page_type", 0);
                props.put("first_page", addItem(obj, "pages", page));
            }
            if ("web".equals(data.optString("type"))) {
                // a note comes with its note page (type 20, PAGE_TYPE_WEB), shown from the note's HTML (the file at
                // its path) kept as the page's vector, and its name as the page's document (BinderPage.getOriginalDocumentName)
                Map<String, Object> page = new HashMap<>(Map.of("file", id, "page_type", 20, "page_number", 1, "has_vector", true));
                page.put("name", data.optString("name"));
                page.put("original_resource_name", data.optString("name"));
                page.put("vector", resource(obj, read(data.optString("path")), data.optString("name")));
                props.put("first_page", addItem(obj, "pages", page));
                props.put("page_count", 1);
            }
        }
        notifyObject(target, list, id, "ADD");
        pagesCreated(target, obj, list, id);
        if (!"feeds".equals(list) && !"members".equals(list) && !data.optBoolean("email_attachment")) {
            // Each item posted to a board (but a file attached to an email, told by the email's feed) shows in its activity: a feed naming it.
            Map<String, Object> feed = new HashMap<>();
            // The client tells feeds apart by the server's number for their kind (BinderFeed.getType).
            feed.put("type", FEED_TYPES.getOrDefault(noun, noun));
            feed.put(noun, id);
            // The model reads a feed's item under the board's name for it (BinderFeed: "board_comment").
            feed.put("board_" + noun, id);
            feed.put("actor", userId);
            feed.put("is_server_feed", true); // held by the server, not a local one uploading
            // and what its row reads (BinderFeed): a file's first page and resource, a signature
            // file; a to-do's feeds are to-do feeds naming it
            for (String[] n : new String[][] {{"first_page", "first_page"}, {"original_resource", "resource"}}) {
                if (props.containsKey(n[0])) {
                    feed.put(n[1], props.get(n[0]));
                }
            }
            if ("signature".equals(noun)) {
                feed.put("feed_signature_file", id);
                feed.put("feed_original_signature_file", id);
            }
            if (noun.startsWith("todo")) {
                feed.put("is_todo_feed", true);
                feed.put("todo", props.getOrDefault("parent", id));
            }
            // a comment of a flow (CREATE_FLOW_COMMENT), numbered by the flow's base, or a message naming the
            // item it answers (a reply: a flow reply in that item's flow) is an activity of that flow
            // a page's comment is in its page's thread (base type 20); one at a position has its own (30)
            String page = "page_comment".equals(noun) && !data.has("index_x") ? (String) props.get("parent") : null;
            String thread = "flow_comment".equals(noun) ? (String) props.get("parent") : page == null ? null : flowOf(obj, page);
            for (String key : new String[] {"original_comment", "original_file", "original_signature", "original_transaction"}) {
                if ("comment".equals(noun) && data.has(key)) {
                    thread = flowOf(obj, data.optString(key));
                }
            }
            if (thread != null) {
                feed.put("flow", thread);
                feed.put("is_flow_reply", "comment".equals(noun));
                if ("flow_comment".equals(noun)) {
                    feed.put("type", FLOW_COMMENT_TYPES.getOrDefault(obj.items.get(thread).getOrDefault("base_object_type", 0), 637));
                }
            } else if (FLOW_BASES.containsKey(noun) || "page_comment".equals(noun)) {
                // its flow, made with it: the thread whose base object it is (BinderFlow.getBaseObject), or its page's
                Map<String, Object> flow = new HashMap<>(Map.of("type", "flow", "base_object", page != null ? page : id,
                        "base_object_type", page != null ? 20 : FLOW_BASES.getOrDefault(noun, 30)));
                flow.put("board_id", target);
                flow.put("binder_id", target);
                flow.put("creator", userId);
                feed.put("flow", addItem(obj, "flows", flow));
                thread = page != null ? (String) feed.get("flow") : null; // the page's first comment is in it too
            }
            String feedId = addItem(obj, "feeds", feed);
            out.put("feed_id", feedId);
            notifyObject(target, "feeds", feedId, "ADD");
            if (thread != null) {
                // listed among the flow's activities (BinderFlow.getActivities, its details' list)
                Object activities = obj.items.get(thread).get("activities");
                obj.items.get(thread).put("activities", (activities instanceof JSONArray ? (JSONArray) activities : new JSONArray()).put(feedId));
                notifyObject(target, "activities", feedId, "ADD");
            }
            if (noun.startsWith("todo")) {
                // a to-do's feeds (made, commented) are its activities (TodoProfileInteractorImpl.subscribeActivities)
                Map<String, Object> todo = obj.items.get(String.valueOf(feed.get("todo")));
                Object activities = todo.get("todo_activities");
                todo.put("todo_activities", (activities instanceof JSONArray ? (JSONArray) activities : new JSONArray()).put(feedId));
                notifyObject(target, "todo_activities", feedId, "ADD");
            }
            JSONArray mentioned = data.optJSONArray("mentioned_user_ids");
            for (int i = 0; mentioned != null && i < mentioned.length(); i++) {
                mention(target, obj, feedId, mentioned.optString(i));
            }
        }
        return out;
    }

    /** The board's flow made with the item (whose base object it is), or null. */
    private static String flowOf(Obj board, String itemId) {
        for (String id : board.lists.getOrDefault("flows", new ArrayList<>())) {
            if (itemId.equals(board.items.get(id).get("base_object"))) {
                return id;
            }
        }
        return null;
    }

    /** The signed-in user's boards, newest last; the "except_meet" filter leaves meets out. */
    private JSONObject timeline(JSONArray filters) throws Refusal, JSONException {
        requireUser();
        boolean exceptMeets = filters != null && filters.toString().contains("except_meet");
        Obj user = object(userId);
        JSONArray boards = new JSONArray();
        for (String id : user.lists.getOrDefault("boards", new ArrayList<>())) {
            if (!exceptMeets || !Boolean.TRUE.equals(user.items.get(id).get("is_meet"))) {
                boards.put(new JSONObject().put("id", id));
            }
        }
        return new JSONObject().put("boards", boards);
    }

    /**
     * A board's messages (feeds of its comments), pages, files, to-dos and transactions whose text or
     * name holds the keyword (case ignored), created within the from/to times when given.
     */
    private JSONObject search(Obj board, JSONObject data) throws Refusal, JSONException {
        requireUser();
        String keyword = data.optString("keyword", "").toLowerCase(Locale.ROOT);
        long from = data.optLong("from_time", 0), to = data.optLong("to_time", Long.MAX_VALUE);
        int skip = data.optInt("from_index", 0), size = data.optInt("size", Integer.MAX_VALUE);
        JSONObject out = new JSONObject();
        for (String list : new String[]{"feeds", "pages", "files", "todos", "transactions"}) {
            JSONArray found = new JSONArray();
            int seen = 0;
            for (String id : board.lists.getOrDefault(list, new ArrayList<>())) {
                Map<String, Object> item = board.items.get(id);
                if ("feeds".equals(list)) {
                    item = FEED_TYPES.get("comment").equals(item.get("type")) ? board.items.get(String.valueOf(item.get("comment"))) : null;
                }
                long created = item == null ? 0 : ((Number) item.get("created_time")).longValue();
                String text = item == null ? "" : (item.get("text") + " " + item.get("name")).toLowerCase(Locale.ROOT);
                if (item != null && text.contains(keyword) && created >= from && created <= to
                        && seen++ >= skip && found.length() < size) {
                    found.put(new JSONObject().put("id", id));
                }
            }
            out.put(list, found);
        }
        return out;
    }

    /** SEARCH_BOARD: the signed-in user's boards (their entries) whose content holds the keyword. */
    private JSONObject searchBoards(JSONObject data) throws Refusal, JSONException {
        requireUser();
        JSONObject terms = new JSONObject().put("keyword", data.optString("keyword", ""));
        for (String key : new String[]{"from_time", "to_time"}) {
            if (data.has(key)) {
                terms.put(key, data.optLong(key));
            }
        }
        int skip = data.optInt("from_index", 0), size = data.optInt("size", Integer.MAX_VALUE);
        Obj user = object(userId);
        JSONArray boards = new JSONArray();
        int seen = 0;
        for (String id : user.lists.getOrDefault("boards", new ArrayList<>())) {
            Map<String, Object> entry = user.items.get(id);
            Obj board = OBJECTS.get(String.valueOf(entry.getOrDefault("board_id", entry.get("inner_board_id"))));
            if (board == null) {
                continue;
            }
            JSONObject found = search(board, terms);
            boolean holds = false;
            for (Iterator<String> lists = found.keys(); lists.hasNext(); ) {
                holds |= found.getJSONArray(lists.next()).length() > 0;
            }
            if (holds && seen++ >= skip && boards.length() < size) {
                boards.put(new JSONObject().put("id", id));
            }
        }
        return new JSONObject().put("boards", boards);
    }

    /** GET_CONVERSATION: the signed-in user's conversations whose members are the user and the users named (by id or email). */
    private JSONObject conversations(JSONObject data) throws Refusal, JSONException {
        requireUser();
        Set<String> named = new java.util.HashSet<>(List.of(userId));
        JSONArray userIds = data.optJSONArray("user_ids"), emails = data.optJSONArray("emails");
        for (int i = 0; userIds != null && i < userIds.length(); i++) {
            named.add(userIds.optString(i));
        }
        for (int i = 0; emails != null && i < emails.length(); i++) {
            named.add(USER_BY_EMAIL.get(emails.optString(i).toLowerCase(Locale.ROOT)));
        }
        Obj user = object(userId);
        JSONArray boards = new JSONArray();
        for (String id : user.lists.getOrDefault("boards", new ArrayList<>())) {
            Obj board = OBJECTS.get(String.valueOf(user.items.get(id).get("inner_board_id")));
            Set<String> members = new java.util.HashSet<>();
            for (String m : board == null ? new ArrayList<String>() : board.lists.getOrDefault("users", new ArrayList<>())) {
                members.add(String.valueOf(board.items.get(m).get("user_id")));
            }
            if (board != null && Boolean.TRUE.equals(board.props.get("isconversation")) && members.equals(named)) {
                boards.put(new JSONObject().put("id", id));
            }
        }
        return new JSONObject().put("boards", boards);
    }

    private JSONObject retrieveList(String objectId, String itemId, JSONObject data) throws Refusal, JSONException {
        requireUser();
        String target = objectId == null || objectId.isEmpty() ? userId : objectId;
        Obj obj = object(target);
        String property = data.optString("property", "");
        String asked = property;
        Object kind = itemId == null || !obj.items.containsKey(itemId) ? null : obj.items.get(itemId).get("type");
        if (kind != null && obj.lists.containsKey(kind + "_" + property)) {
            // An item's own list is named by its kind: a to-do's "comments" are its "todo_comments".
            property = kind + "_" + property;
        }
        if ("reference_files".equals(property) && kind != null) {
            // a reference's files and pages, each saying which it is (ReferenceFilesRetrieveCallback)
            JSONArray entries = new JSONArray();
            for (String key : new String[] {"files", "pages"}) {
                Object ids = obj.items.get(itemId).get(key);
                for (int i = 0; ids instanceof JSONArray && i < ((JSONArray) ids).length(); i++) {
                    entries.put(new JSONObject().put("id", ((JSONArray) ids).optString(i)).put("type", "files".equals(key) ? "FILE" : "PAGE"));
                }
            }
            return new JSONObject().put("reference_files", entries);
        }
        if (("signee".equals(property) || property.matches("(todo_)?activities|email_attachment_files")) && kind != null) {
            // a signature file's signees, in the signing order kept on it; a flow's or to-do's activities (feeds), an
            // email's files (resources), kept on it
            Object kept = obj.items.get(itemId).get("signee".equals(property) ? "signees" : property);
            JSONArray signees = new JSONArray();
            for (int i = 0; kept instanceof JSONArray && i < ((JSONArray) kept).length(); i++) {
                signees.put(new JSONObject().put("id", ((JSONArray) kept).optString(i)));
            }
            return new JSONObject().put(property, signees);
        }
        if ("elements".equals(property) && "signees".equals(listOf(obj, itemId))) {
            // a signee's fields: those assigned to it (BinderSignee.getElements)
            JSONArray fields = new JSONArray();
            for (String id : obj.lists.getOrDefault("elements", new ArrayList<>())) {
                if (itemId.equals(obj.items.get(id).get("element_signature_signee"))) {
                    fields.put(new JSONObject().put("id", id));
                }
            }
            return new JSONObject().put("elements", fields);
        }
        List<String> ids = obj.lists.get(property);
        if ("meets".equals(property) && target.equals(userId)) {
            // The user's meets are those of the user's boards that are meets.
            ids = new ArrayList<>();
            for (String id : obj.lists.getOrDefault("boards", new ArrayList<>())) {
                if (Boolean.TRUE.equals(obj.items.get(id).get("is_meet"))) {
                    ids.add(id);
                }
            }
        }
        JSONArray arr = new JSONArray();
        if (ids != null) {
            for (String id : ids) {
                Map<String, Object> props = obj.items.get(id);
                if (itemId != null && !itemId.isEmpty() && props != null && props.containsKey("parent")
                        && !itemId.equals(props.get("parent"))) {
                    continue;
                }
                if ("pages".equals(property) && itemId != null && !itemId.isEmpty() && props != null
                        && props.containsKey("file") && !itemId.equals(props.get("file"))) {
                    continue; // a file's pages are those naming it
                }
                if (("folders".equals(property) || "files".equals(property)) && props != null
                        && !java.util.Objects.equals(itemId == null || itemId.isEmpty() ? null : itemId, props.get("folder"))) {
                    // folders and files are listed by the folder holding them (none: the board's top)
                    continue;
                }
                JSONObject entry = new JSONObject().put("id", id);
                if ("files".equals(property)) {
                    // a file comes with its pages (a list filtered to load pages shows them)
                    JSONArray pages = new JSONArray();
                    for (String pageId : obj.lists.getOrDefault("pages", new ArrayList<>())) {
                        if (id.equals(obj.items.get(pageId).get("file"))) {
                            pages.put(new JSONObject().put("id", pageId));
                        }
                    }
                    if (pages.length() > 0) {
                        entry.put("pages", pages);
                    }
                }
                arr.put(entry);
            }
        }
        // under the item's own list name, and the name asked (a transaction's "steps")
        return new JSONObject().put(property, arr).put(asked, arr);
    }

    // ---- answers ------------------------------------------------------------------------------

    private static String success(JSONObject data) {
        try {
            return new JSONObject().put("code", "RESPONSE_SUCCESS").put("data", data).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static CoreRequestResult error(int code, String description) {
        try {
            String json = new JSONObject().put("code", "RESPONSE_FAILED")
                    .put("error", new JSONObject().put("detail_code", code).put("description", description)).toString();
            return new CoreRequestResult(CoreResultCode.ERROR, json);
        } catch (JSONException e) {
            return new CoreRequestResult(CoreResultCode.ERROR, "");
        }
    }

    private void push(String requestId, JSONObject data) {
        OnCoreResponseListener l = listeners.get(requestId);
        if (l != null) {
            l.onResponse(success(data), requestId);
        }
    }

    /** Tells the subscriptions of an object of a change to one of its lists (or to the object). */
    private void notifyObject(String objectId, String list, String itemId, String operation) {
        try {
            JSONObject data = new JSONObject();
            String event = null;
            if (list != null && operation != null) {
                data.put(list, new JSONArray().put(new JSONObject().put("id", itemId).put("operation", operation)));
                // An item's subscribers are also told by event name: FLOW_UPDATED, TODO_DELETED, ...
                if (!"ADD".equals(operation)) {
                    event = list.replaceFirst("s$", "").toUpperCase(Locale.ROOT) + ("DELETE".equals(operation) ? "_DELETED" : "_UPDATED");
                }
            } else {
                data.put("operation", "UPDATE");
                if (objectId.equals(userId)) {
                    event = "USER_LOCAL_UPDATED";
                    // the user's audit log records the change with the fields the request set
                    // (the server's numbers for kinds of action are not known here: 0)
                    notifyData("#audit:" + userId, new JSONObject().put("audit_log", new JSONObject()
                            .put("action_id", 0).put("extra_info", req == null ? null : req.optJSONObject("data"))));
                }
            }
            if (event != null) {
                data.put("event", new JSONArray().put(new JSONObject().put("name", event)));
            }
            notifyData(objectId, data);
        } catch (JSONException ignored) {
        }
    }

    /** Pushes data to every subscription of the object, on each core (device). */
    static void notifyData(String objectId, JSONObject data) {
        for (MxBinderSdkCoreWrapper core : new ArrayList<>(CORES)) {
            for (Map.Entry<String, String> s : new ArrayList<>(core.subscriptions.entrySet())) {
                if (objectId.equals(s.getValue()) || ("?" + objectId).equals(s.getValue()) && core.joinStatus(objectId, data)) {
                    core.push(s.getKey(), data);
                }
            }
        }
    }

    /** Whether a push on a meet is of the signed-in user's join status: its events, or their own roster. */
    private boolean joinStatus(String boardId, JSONObject data) {
        JSONArray rosters = data.optJSONArray("rosters");
        if (rosters == null) {
            return data.length() == 1 && data.has("event");
        }
        Map<String, Object> roster = OBJECTS.get(boardId).items.get(rosters.optJSONObject(0).optString("id"));
        return roster != null && userId != null && userId.equals(roster.get("user_id"));
    }

    /** Tells a meet's subscribers of a meet event (MEET_ENDED, MEET_HOST_CHANGED, ...). */
    private static void meetEvent(String boardId, JSONObject event) throws JSONException {
        notifyData(boardId, new JSONObject().put("event", new JSONArray().put(event)));
    }

    // ---- meets --------------------------------------------------------------------------------

    /** The signed-in user's roster in a meet, or null. */
    private String myRoster(Obj board) {
        for (String id : board.lists.getOrDefault("rosters", new ArrayList<>())) {
            if (userId != null && userId.equals(board.items.get(id).get("user_id"))) {
                return id;
            }
        }
        return null;
    }

    /** The signed-in user enters a meet; the first one in (none else is host) hosts and presents. */
    private String addRoster(String boardId, Obj board, String name) {
        boolean hostless = true;
        for (String id : board.lists.getOrDefault("rosters", new ArrayList<>())) {
            hostless &= !Boolean.TRUE.equals(board.items.get(id).get("is_host"));
        }
        Map<String, Object> roster = new HashMap<>(OBJECTS.get(userId).props);
        roster.put("user_id", userId);
        roster.put("is_host", hostless);
        roster.put("is_presenter", hostless);
        roster.put("isonline", true);
        roster.put("invite_response", 2); // joined
        if (name != null && !name.isEmpty()) {
            roster.put("name", name);
        }
        String id = addItem(board, "rosters", roster);
        board.props.merge("rosters_joined", 1, (a, b) -> (Integer) a + (Integer) b);
        if (hostless) {
            board.props.put("presenter_roster", id); // the meet's presenter, by roster
        }
        // a meet with people in it has its audio conference, on this server
        board.props.putIfAbsent("audio_conf_id", board.props.get("meet_session_key"));
        board.props.putIfAbsent("audio_conf_server_url", domainUrl);
        board.props.putIfAbsent("audio_edge_servers", "[]");
        // and its video conference, on this server too
        board.props.putIfAbsent("video_conf_id", board.props.get("meet_session_key"));
        board.props.putIfAbsent("video_conf_server_url", domainUrl);
        notifyObject(boardId, "rosters", id, "ADD");
        return id;
    }

    /** The board of the meet with this key, or null. */
    private static String meetBoardId(String key) {
        for (Map.Entry<String, Obj> e : OBJECTS.entrySet()) {
            if (key.equals(String.valueOf(e.getValue().props.get("meet_session_key")))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** A meet started or ended (flag and time) on its board and on its users' entries, told to those watching their boards and meets. */
    private void meetState(String boardId, String flag, String time) {
        long now = System.currentTimeMillis();
        OBJECTS.get(boardId).props.put(flag, true);
        OBJECTS.get(boardId).props.put(time, now);
        for (Map.Entry<String, Obj> user : new ArrayList<>(OBJECTS.entrySet())) {
            for (String entry : user.getValue().lists.getOrDefault("boards", new ArrayList<>())) {
                if (boardId.equals(user.getValue().items.get(entry).get("board_id"))) {
                    user.getValue().items.get(entry).put(flag, true);
                    user.getValue().items.get(entry).put(time, now);
                    notifyObject(user.getKey(), "boards", entry, "UPDATE");
                    notifyObject(user.getKey(), "meets", entry, "UPDATE");
                }
            }
        }
    }

    /** JOIN_MEET, LEAVE_MEET, END_MEET: by the meet's key. Ending takes every roster out. */
    private JSONObject meetSession(String type, JSONObject data) throws Refusal, JSONException {
        requireUser();
        String key = data.optString("meet_key");
        String boardId = meetBoardId(key);
        Obj board = object(boardId);
        String mine = myRoster(board);
        if ("JOIN_MEET".equals(type)) {
            if (board.props.containsKey("meet_end_time")) {
                throw new Refusal(404, "meet ended");
            }
            if (mine == null && Boolean.TRUE.equals(board.props.get("is_locked"))) {
                throw new Refusal(403, "meet locked");
            }
            if (mine == null) {
                addRoster(boardId, board, data.optString("my_roster_name", null));
            }
            // a meet joined by its key is listed among the joiner's boards, as an invited one is
            Obj me = OBJECTS.get(userId);
            boolean listed = false;
            for (String id : me.lists.getOrDefault("boards", new ArrayList<>())) {
                listed |= boardId.equals(me.items.get(id).get("board_id"));
            }
            if (!listed) {
                Map<String, Object> entry = new HashMap<>(board.props);
                entry.put("inner_board_id", boardId);
                notifyObject(userId, "boards", addItem(me, "boards", entry), "ADD");
            }
            return new JSONObject().put("board_id", boardId).put("meet_key", key);
        }
        List<String> rosters = board.lists.get("rosters");
        for (String id : new ArrayList<>(rosters)) {
            if ("END_MEET".equals(type) || id.equals(mine)) {
                // told while the roster can still be read, as the participants look it up by its id
                rosters.remove(id);
                notifyObject(boardId, "rosters", id, "DELETE");
                board.items.remove(id);
            }
        }
        if ("END_MEET".equals(type)) {
            if (!Integer.valueOf(0).equals(board.props.getOrDefault("recording_status", 0))) {
                meetFeedInChat(boardId, board, true); // a recording running when the meet ends stops with it
            }
            if (Integer.valueOf(1).equals(board.props.get("rosters_joined")) && isCall(board)) {
                meetFeedInChat(boardId, board, false);
            }
            meetState(boardId, "is_meet_ended", "meet_end_time");
            meetEvent(boardId, new JSONObject().put("name", "MEET_ENDED"));
        }
        return new JSONObject();
    }

    /** Whether a meet is a call: started with the tag API_MXCallFlag "true". */
    private static boolean isCall(Obj board) {
        Object tags = board.props.get("tags");
        for (int i = 0; tags instanceof JSONArray && i < ((JSONArray) tags).length(); i++) {
            JSONObject tag = ((JSONArray) tags).optJSONObject(i);
            if (tag != null && "API_MXCallFlag".equals(tag.optString("key")) && "true".equals(tag.optString("value"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A feed in the chat a meet was started from, naming the meet: its recording made
     * (FEED_SESSION_RECORDING_READY), at its address on this server, or a missed call
     * (FEED_AUDIO_CALL_LOG, no answer: 210) from its caller.
     */
    private void meetFeedInChat(String boardId, Obj board, boolean recording) {
        Obj chat = OBJECTS.get(String.valueOf(board.props.get("original_board_id")));
        if (chat == null) {
            return;
        }
        Map<String, Object> feed = new HashMap<>(Map.of("meet_board_id", boardId, "actor", userId, "is_server_feed", true));
        feed.put("meet_topic", board.props.get("name"));
        if (recording) {
            Object made = board.props.merge("recordings", 1, (a, b) -> (Integer) a + (Integer) b);
            feed.put("type", 804);
            feed.put("is_meet_feed", true);
            feed.put("session_recording_name", board.props.get("name") + " " + made + ".mp4");
            feed.put("session_recording_url", domainUrl + "/board/" + boardId + "/recording/" + made + ".mp4");
        } else {
            feed.put("type", 1010);
            feed.put("call_log_status", 210);
            feed.put("call_log_start_time", board.props.get("meet_start_time"));
            feed.put("call_log_end_time", System.currentTimeMillis());
        }
        String chatId = String.valueOf(board.props.get("original_board_id"));
        notifyObject(chatId, "feeds", addItem(chat, "feeds", feed), "ADD");
    }

    /** A meet's controls: lock, host, presenter, recording, muting, page sharing; null for other requests. */
    private JSONObject meetControl(String type, String boardId, Obj board, JSONObject data) throws Refusal, JSONException {
        List<String> rosters = board.lists.get("rosters");
        String mine = myRoster(board);
        String role = null;
        String event;
        switch (type) {
            case "MEET_LOCK":
            case "MEET_UNLOCK":
                board.props.put("is_locked", "MEET_LOCK".equals(type));
                event = "MEET_LOCK_STATUS_CHANGED";
                break;
            case "SET_HOST":
            case "RECLAIM_HOST":
                role = "is_host";
                event = "MEET_HOST_CHANGED";
                break;
            case "SET_PRESENTER":
                role = "is_presenter";
                event = "MEET_PRESENTER_CHANGED";
                break;
            case "SET_RECORDING_STATE":
                if (data.optInt("state") == 0 && !Integer.valueOf(0).equals(board.props.getOrDefault("recording_status", 0))) {
                    meetFeedInChat(boardId, board, true);
                }
                board.props.put("recording_status", data.optInt("state"));
                meetEvent(boardId, new JSONObject().put("name", "MEET_RECORDING_UPDATE").put("status", data.optInt("state")));
                return new JSONObject();
            case "SWITCH_PAGE":
            case "STOP_PAGE_SHARING":
                if ("STOP_PAGE_SHARING".equals(type) && Boolean.TRUE.equals(board.props.get("desktop_share_is_in_progress"))) {
                    // a running screen share's page stays shared until its presenter says the share stopped
                    return new JSONObject();
                }
                board.props.put("page_share_is_started", "SWITCH_PAGE".equals(type));
                board.props.put("page_share_sharing_page", data.optString("page_id", null));
                event = "SWITCH_PAGE".equals(type) ? "MEET_PAGE_SHARING_SWITCHED" : "MEET_PAGE_SHARING_STOPPED";
                break;
            case "JOIN_VIDEO":
            case "LEAVE_VIDEO":
                // the caller's roster enters (broadcasting its camera or not) or leaves the video conference
                board.items.get(mine).put("is_in_video_session", "JOIN_VIDEO".equals(type));
                board.items.get(mine).put("is_broadcast", data.optBoolean("broadcast"));
                notifyObject(boardId, "rosters", mine, "UPDATE");
                return new JSONObject();
            case "CREATE_AND_START_DESKTOP_SHARING": {
                // a screen-share page (type 80) shared at once, its conference on this server; in progress once its presenter says started
                Map<String, Object> page = new HashMap<>();
                page.put("page_type", 80);
                page.put("creator", userId);
                String pageId = addItem(board, "pages", page);
                board.props.put("desktop_share_id", pageId);
                board.props.put("desktop_share_conf_id", board.props.get("meet_session_key"));
                board.props.put("desktop_share_conf_url", domainUrl);
                board.props.put("desktop_share_conf_address", java.net.URI.create(domainUrl).getHost());
                board.props.put("page_share_is_started", true);
                board.props.put("page_share_sharing_page", pageId);
                notifyObject(boardId, "pages", pageId, "ADD");
                meetEvent(boardId, new JSONObject().put("name", "MEET_DS_CONF_STARTED"));
                return new JSONObject().put("page_id", pageId);
            }
            case "SET_DESKTOP_SHARING_STATE": {
                // the share's state (LiveSessionEvents: 0 stopped, 10 started, 20 paused, 25 resumed); stopped ends it
                int state = data.optInt("state");
                board.props.put("desktop_share_is_in_progress", state != 0);
                if (state == 0) {
                    board.props.put("page_share_is_started", false);
                    board.props.remove("page_share_sharing_page");
                }
                meetEvent(boardId, new JSONObject().put("name", "MEET_DS_STATUS_UPDATED").put("status", state).put("page_id", data.optString("page_id")));
                return new JSONObject();
            }
            case "GET_COMMENT_ROSTER": {
                // the roster of the comment's writer, while in the meet
                Map<String, Object> comment = board.items.get(data.optString("comment_id"));
                for (String id : rosters) {
                    if (comment != null && board.items.get(id).get("user_id").equals(comment.get("creator"))) {
                        return new JSONObject().put("roster_id", id);
                    }
                }
                throw new Refusal(404, "no roster");
            }
            case "MOVE_LASER_POINTER":
            case "CLEAR_LASER_POINTER": {
                // the presenter's laser pointer on a page, told to the meet's members as LiveSessionEvents reads it
                JSONObject laser = new JSONObject().put("page_id", data.optString("page_id"));
                if ("MOVE_LASER_POINTER".equals(type)) {
                    laser.put("name", "MEET_LASER_POINT_MOVED").put("laser_px", data.optLong("px")).put("laser_py", data.optLong("py"));
                } else {
                    laser.put("name", "MEET_LASER_POINT_CLEARED");
                }
                meetEvent(boardId, laser);
                return new JSONObject();
            }
            case "MUTE_V2":
            case "UNMUTE_V2":
            case "MUTE_ALL_V2": {
                JSONArray ids = data.optJSONArray("roster_ids");
                for (String id : rosters) {
                    boolean named = ids == null ? !id.equals(mine) : ids.toString().contains("\"" + id + "\"");
                    if (named) {
                        board.items.get(id).put("is_voip_muted", !"UNMUTE_V2".equals(type));
                        notifyObject(boardId, "rosters", id, "UPDATE");
                    }
                }
                return new JSONObject();
            }
            default:
                return null;
        }
        if (role != null) {
            // The role moves to the roster named (reclaiming: to the caller's own).
            String to = "RECLAIM_HOST".equals(type) ? mine : data.optString("roster_id");
            if ("is_presenter".equals(role)) {
                board.props.put("presenter_roster", to);
            }
            for (String id : rosters) {
                board.items.get(id).put(role, id.equals(to));
                notifyObject(boardId, "rosters", id, "UPDATE");
            }
        }
        meetEvent(boardId, new JSONObject().put("name", event));
        return new JSONObject();
    }

    // ---- a file's pages --------------------------------------------------------------------------

    /** A file's pages, once made, are told to the subscribers of its board's files (PAGE_CREATE, by file and page). */
    private static void pagesCreated(String boardId, Obj board, String list, String fileId) throws JSONException {
        JSONArray created = new JSONArray();
        for (String pageId : "files".equals(list) ? board.lists.getOrDefault("pages", new ArrayList<>()) : new ArrayList<String>()) {
            if (fileId.equals(board.items.get(pageId).get("file"))) {
                created.put(new JSONObject().put("id", fileId).put("operation", "PAGE_CREATE").put("page_id", pageId));
            }
        }
        if (created.length() > 0) {
            notifyData(boardId, new JSONObject().put("files", created));
        }
    }

    // ---- a meet's audio conference ------------------------------------------------------------

    /**
     * The meet's audio conference (on this server) tells of a roster's audio: joined with the SSRC
     * it was given, or left (0). The roster carries it, told to the meet's subscribers on every core.
     */
    public static void rosterAudio(String confId, String rosterId, long ssrc) {
        for (Map.Entry<String, Obj> e : new ArrayList<>(OBJECTS.entrySet())) {
            Map<String, Object> roster = e.getValue().items.get(rosterId);
            if (confId != null && confId.equals(e.getValue().props.get("audio_conf_id")) && roster != null) {
                roster.put("ssrc", ssrc);
                MxBinderSdkCoreWrapper server = new MxBinderSdkCoreWrapper();
                CORES.remove(server);
                server.notifyObject(e.getKey(), "rosters", rosterId, "UPDATE");
            }
        }
    }
}
