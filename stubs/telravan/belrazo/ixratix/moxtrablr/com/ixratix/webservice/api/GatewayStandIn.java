// Stand-in for the app layer's REST gateway (the server behind MEPApiInterface): a small HTTP server on
// 127.0.0.1 that answers the endpoints the sign-in, session, master data, unread count, logout, password, out-of-office,
// language, triggers (and their filter's event types), chat settings and members added (and removed: taken out
// of the chat on the chat server), employees, presence, scheduled calls, social channels, service-request
// transfer, audit, transaction and content library jobs call, and a customer's relationships and their service
// requests' status, from the requests' own data (a scheduled call is its caller's meet on the chat server, made,
// read and changed there; its host deletes it there, a guest leaves it, an invitee removed leaves its members). A
// chat's settings (core/{id}) say what it holds for the chat: a service request's
// (its pool, whose colleagues it may go to: the one picked is invited into its chat and accepts or declines it;
// End conversation completes it), a social chat's (a chat its caller makes on the chat server; the customer
// invited, who may be invited again or pinged, answered with a message naming them; the organisation's splash message) or a broadcast channel's (one
// unsubscribed is left there). A customer's ping is kept with the customer. A transaction's expiry check refuses
// one whose expiry time has passed. It holds customers not on board
// (listed "N"): connecting with one (user/connect) makes the caller's chat with them on the chat server; user details
// carry the role and whether the picture is the default avatar, as the picture's removal (fileservice/picture/delete)
// makes it; a picture uploaded (fileservice/picture/upload, multipart) is the caller's, served at the profile_url the
// details give. Paths are read raw, as a server reads the request line. It is the chat service's API domain too (its
// own address, apiDomain): a chat's cover posted there ({chat}/coverupload) is set on the chat server as the caller's. The organisation's web pages its settings name
// on it are served as plain pages. Point the app at it through its
// base URL setting (the baseUrlName given to MEPAppConfig.isMEPSDKInitialsed, kept by
// PreferenceManager.setMEPBaseUrlName).
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api;

import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GatewayStandIn {

    /** A user the gateway knows: sign-in name, password, profile and granted ACLs. */
    public static final class User {
        public final String username;
        public String password;
        public final String uniqueId;
        public final String firstName;
        public final String lastName;
        public final List<String> acls = new ArrayList<>();
        public int unreadFeeds;
        /** The out-of-office request last saved (from_date, to_date, remarks), or null. */
        public JsonObject outOfOffice;
        /** Availability (Available, Busy, Offline, Out-Of-Office) and its remark. */
        public String status = "Available";
        public String statusRemarks;
        /** The language the user picked (user/updateuserdetails), or null. */
        public String locale;
        /** The user's role in the organisation (role_name of the employee lists). */
        public String role = "Employee";
        /** The user's triggers (events the bank raised about customers), by id. */
        public final Map<String, JsonObject> triggers = new java.util.concurrent.ConcurrentSkipListMap<>();
        /** A customer's relationships, in their display order. */
        public final List<Relationship> relationships = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Whether the user has joined the chat service (a customer not on board is listed with "N"). */
        public boolean onBoarded = true;
        /** A customer not on board: the chats staff made with them (user/connect), by the staff's unique id. */
        public final Map<String, String> connections = new ConcurrentHashMap<>();
        /** Whether the user's picture is the default avatar (true until one is set, again once it is removed). */
        public boolean defaultAvatar = true;
        /** The picture the user uploaded (fileservice/picture/upload), served at its profile_url; null once removed. */
        public byte[] picture;
        /** The notifications sent to the user (a customer pinged by staff: from, their unique id). */
        public final List<JsonObject> notifications = new java.util.concurrent.CopyOnWriteArrayList<>();

        User(String username, String password, String uniqueId, String firstName, String lastName) {
            this.username = username;
            this.password = password;
            this.uniqueId = uniqueId;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** A customer's relationship: its relationship manager (a user of the gateway) and their chat on the chat server. */
    public static final class Relationship {
        public final User manager;
        public final String binderId;
        /** The service request the chat is for (its manager the one it is assigned to), or null. */
        public String serviceRequestId;
        /** The pool of colleagues the service request may be transferred to (a key of pools), and whether it is completed. */
        public String poolId;
        public boolean completed;
        /** Whether the chat has the instructions and services pages. */
        public boolean instructions;
        public boolean services;

        Relationship(User manager, String binderId) {
            this.manager = manager;
            this.binderId = binderId;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, User> usersByName = new ConcurrentHashMap<>();
    private final Map<String, String> clientSecrets = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Sessions started through usersession/login, by token, with the device they came from. */
    public final Map<String, JsonObject> sessionLogins = new ConcurrentHashMap<>();
    /**
     * Transactions by id: the status updates posted (last one wins), the documents to read first ("documents") and
     * the time it expires ("expiry_time", epoch milliseconds; none set, it doesn't).
     */
    public final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    /** Service requests transferred, by request id: the transfer request (rm_unique_id the new owner). */
    public final Map<String, JsonObject> transfers = new ConcurrentHashMap<>();
    /** Colleagues added to chats (core/{binder}/addorguser), their unique ids by chat id. */
    public final Map<String, List<String>> addedMembers = new ConcurrentHashMap<>();
    /** The organisation's social channel types (WhatsApp and the like), and the channels opened, by binder id. */
    public final List<String> socialChannelTypes = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> socialChannels = new ConcurrentHashMap<>();
    /** The organisation's splash message for its staff opening a social chat, or null. */
    public volatile String socialBinderSplashMessage;
    /** The service requests' pools: their colleagues, by pool id. */
    public final Map<String, List<User>> pools = new ConcurrentHashMap<>();
    /** The organisation's broadcast channels: their details (channel_details of a chat's settings), by chat id. */
    public final Map<String, JsonObject> channels = new ConcurrentHashMap<>();
    /** The id of the chat server's board that is the organisation's content library, or null. */
    public volatile String contentLibraryBinderId;
    /** Counts availability changes: user/userStatus answers the statuses with it as their version. */
    private int statusVersion = 1;
    /** Audit entries posted: actionid, user (or null) and the posted body text. */
    public final List<JsonObject> audits = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Every request seen, "METHOD path", in order. */
    public final List<String> requests = new ArrayList<>();

    public GatewayStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The chat service's API domain to give the app (apiGateWayDomainName of MEPAppConfig.isMEPSDKInitialsed): this
     * server too; the app joins its paths with "/" ({chat id}/coverupload).
     */
    public String apiDomain() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The base URL to give the app (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public User addUser(String username, String password, String firstName, String lastName, String... acls) {
        User user = new User(username, password, UUID.randomUUID().toString(), firstName, lastName);
        for (String acl : acls) {
            user.acls.add(acl);
        }
        usersByName.put(username, user);
        return user;
    }

    /** A relationship of a customer with a manager and their chat; returns it. */
    public Relationship addRelationship(User customer, User manager, String binderId) {
        Relationship relationship = new Relationship(manager, binderId);
        customer.relationships.add(relationship);
        return relationship;
    }

    /** Raises a pending trigger for a user (the back end does so on customer events); returns its id. */
    public String addTrigger(User user, String name, String customer) {
        return addTrigger(user, name, customer, System.currentTimeMillis());
    }

    /** As addTrigger, the event of a given time (epoch milliseconds). */
    public String addTrigger(User user, String name, String customer, long now) {
        JsonObject trigger = new JsonObject();
        String id = "tgd-" + (user.triggers.size() + 1);
        trigger.addProperty("tgd_id", id);
        trigger.addProperty("tm_id", name);
        trigger.addProperty("trigger_name", name);
        trigger.addProperty("customer_name", customer);
        trigger.addProperty("status", "Pending");
        trigger.addProperty("create_date_utc_millis", now);
        trigger.addProperty("created_date", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(now)));
        user.triggers.put(id, trigger);
        return id;
    }

    /** A client app allowed to ask for tokens on behalf of unique ids (core/oauth/token). */
    public void addClient(String clientId, String clientSecret) {
        clientSecrets.put(clientId, clientSecret);
    }

    /** The user a live token belongs to, or null. */
    public User userOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = requestPath(uri).replaceAll("^/+", "");
        synchronized (requests) {
            requests.add(method + " " + path);
        }
        byte[] raw = readBody(exchange);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? gson.fromJson(text, JsonObject.class) : new JsonObject();
        Map<String, String> query = query(uri.getRawQuery());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User caller = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
        JsonObject reply;
        String endpoint = method + " " + path;
        if (caller == null && CALLER_ONLY.contains(endpoint)) {
            send(exchange, 401, fail("SESSION_EXPIRE", "Invalid token"));
            return;
        }
        switch (endpoint) {
            case "POST user/updatepassword":
                if (!caller.password.equals(string(body, "password"))) {
                    reply = fail("RESPONSE_FAIL", "Current password is wrong");
                } else if (string(body, "newpassword") == null || !string(body, "newpassword").equals(string(body, "confpassword"))) {
                    reply = fail("RESPONSE_FAIL", "New passwords differ");
                } else {
                    caller.password = string(body, "newpassword");
                    reply = success();
                }
                break;
            case "GET triggers/list": {
                // Grouped by day; a status in the filter criteria keeps only those triggers ("All" every one), event
                // types (tm_id, comma-joined) those of the types, a date range (epoch milliseconds) those of its days, both ends included.
                String criteria = query.get("filterCriteria");
                JsonObject filter = criteria != null && criteria.startsWith("{") ? gson.fromJson(criteria, JsonObject.class) : new JsonObject();
                String status = filter.has("status") ? filter.get("status").getAsString() : "All";
                List<String> types = filter.has("tm_id") ? java.util.Arrays.asList(filter.get("tm_id").getAsString().split(",")) : null;
                java.time.LocalDate from = filter.has("from_date") ? day(filter.get("from_date").getAsLong()) : java.time.LocalDate.MIN;
                java.time.LocalDate to = filter.has("to_date") ? day(filter.get("to_date").getAsLong()) : java.time.LocalDate.MAX;
                Map<String, JsonArray> byDay = new LinkedHashMap<>();
                for (JsonObject trigger : caller.triggers.values()) {
                    java.time.LocalDate day = day(trigger.get("create_date_utc_millis").getAsLong());
                    if (!"All".equals(status) && !status.equals(string(trigger, "status"))
                            || types != null && !types.contains(string(trigger, "tm_id")) || day.isBefore(from) || day.isAfter(to)) {
                        continue;
                    }
                    byDay.computeIfAbsent(string(trigger, "created_date"), d -> new JsonArray()).add(trigger);
                }
                JsonArray days = new JsonArray();
                for (Map.Entry<String, JsonArray> day : byDay.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("event_date", day.getKey());
                    group.add("trigger_data", day.getValue());
                    days.add(group);
                }
                reply = success();
                reply.add("data", days);
                break;
            }
            case "GET triggers/filteroptions": {
                // The event types the filter offers: those of the triggers held (every user's), once each.
                Map<String, JsonObject> types = new java.util.TreeMap<>();
                for (User u : usersByName.values()) {
                    for (JsonObject trigger : u.triggers.values()) {
                        JsonObject type = new JsonObject();
                        type.addProperty("tm_id", string(trigger, "tm_id"));
                        type.addProperty("trigger_name", string(trigger, "trigger_name"));
                        type.addProperty("is_active", "Y");
                        types.putIfAbsent(string(trigger, "tm_id"), type);
                    }
                }
                JsonArray data = new JsonArray();
                types.values().forEach(data::add);
                reply = success();
                reply.add("data", data);
                break;
            }
            case "POST triggers/update": {
                JsonObject trigger = caller.triggers.get(String.valueOf(string(body, "tgd_id")));
                if (trigger == null) {
                    reply = fail("RESPONSE_FAIL", "No such trigger");
                } else {
                    trigger.addProperty("status", string(body, "status"));
                    reply = success();
                }
                break;
            }
            case "POST employees/fetchEmployees": {
                // The organisation's users (the gateway's own, the caller too), a page at a time, optionally by name.
                int size = Integer.parseInt(query.getOrDefault("page_count", "1000"));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                String search = query.get("search_string");
                List<User> colleagues = new ArrayList<>();
                for (User u : usersByName.values()) {
                    if (search == null || (u.firstName + " " + u.lastName).toLowerCase().contains(search.toLowerCase())) {
                        colleagues.add(u);
                    }
                }
                colleagues.sort((a, b) -> a.username.compareTo(b.username));
                JsonArray employees = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(colleagues.size(), page * size); i++) {
                    employees.add(employee(colleagues.get(i), caller));
                }
                reply = success();
                JsonObject data = new JsonObject();
                data.add("employees", employees);
                reply.add("data", data);
                reply.addProperty("count", colleagues.size());
                break;
            }
            case "POST user/connect": {
                // A chat of the caller with a customer not on board, made on the chat server (the customer
                // invited by unique id); a second connect answers the same chat.
                User customer = userById(string(body, "customer_unique_id"));
                if (customer == null || customer.onBoarded) {
                    reply = fail("RESPONSE_FAIL", "No such customer not on board");
                    break;
                }
                String binderId = customer.connections.get(caller.uniqueId);
                if (binderId == null) {
                    org.json.JSONObject made = chat(caller, "CREATE_BOARD", null, new org.json.JSONObject(Map.of(
                            "name", customer.firstName + " " + customer.lastName, "unique_ids", List.of(customer.uniqueId))), null);
                    if (made == null) {
                        reply = fail("RESPONSE_FAIL", "Not on the chat server");
                        break;
                    }
                    binderId = made.optString("board_id");
                    customer.connections.put(caller.uniqueId, binderId);
                }
                reply = success();
                reply.addProperty("binder_id", binderId);
                break;
            }
            case "POST calls/schedule": {
                // A scheduled call is a meet its caller schedules on the chat server; its key is the meet's.
                if (string(body, "name") == null || string(body, "starts") == null) {
                    reply = fail("RESPONSE_FAIL", "Missing name or start");
                    break;
                }
                org.json.JSONObject made = chat(caller, "SCHEDULE_MEET", null, meetFields(body), null);
                if (made == null) {
                    reply = fail("RESPONSE_FAIL", "Not on the chat server");
                    break;
                }
                reply = success();
                JsonObject data = new JsonObject();
                data.addProperty("session_key", made.optString("session_key"));
                data.addProperty("host", caller.uniqueId);
                reply.add("data", data);
                break;
            }
            case "POST core/meets/inviteuser": {
                // The colleagues named are invited to the meet on the chat server, by unique id.
                org.json.JSONObject meet = meet(string(body, "session_key"));
                if (meet == null || !body.has("users")) {
                    reply = fail("RESPONSE_FAIL", "No such meet");
                    break;
                }
                org.json.JSONArray ids = new org.json.JSONArray();
                for (JsonElement entry : body.getAsJsonArray("users")) {
                    ids.put(string(entry.getAsJsonObject().getAsJsonObject("user"), "unique_id"));
                }
                org.json.JSONObject invite = new org.json.JSONObject();
                org.json.JSONObject options = new org.json.JSONObject();
                try {
                    invite.put("unique_ids", ids);
                    options.put("invite_directly", false); // invited until they accept
                } catch (org.json.JSONException e) {
                    throw new IOException(e);
                }
                reply = chat(caller, "MEET_INVITE", meet.optString("board_id"), invite, options) == null
                        ? fail("RESPONSE_FAIL", "Not invited") : success();
                break;
            }
            case "POST core/meets/removeuser": {
                // The invitee named (by unique id) is taken out of the meet's members on the chat server, by its caller.
                org.json.JSONObject meet = meet(string(body, "session_key"));
                String member = memberId(meet, string(body, "unique_id"));
                reply = member == null || chat(caller, "BOARD_EXPEL_USER", meet.optString("board_id"),
                        json("user_id", member), null) == null ? fail("RESPONSE_FAIL", "No such invitee") : success();
                break;
            }
            case "GET social/types": {
                JsonArray types = new JsonArray();
                for (String type : socialChannelTypes) {
                    JsonObject channel = new JsonObject();
                    channel.addProperty("channel_type", type);
                    channel.addProperty("channel_name", type);
                    channel.addProperty("display_order", types.size());
                    channel.addProperty("is_active", "Y");
                    types.add(channel);
                }
                reply = success();
                reply.add("data", types);
                break;
            }
            case "POST social/create":
                if (!socialChannelTypes.contains(string(body, "type")) || string(body, "external_unique_id") == null) {
                    reply = fail("RESPONSE_FAIL", "Unknown channel type or customer");
                } else {
                    // The chat is the caller's on the chat server, named for the customer; the customer is invited on
                    // the channel and hasn't joined yet.
                    User customer = userById(string(body, "external_unique_id"));
                    org.json.JSONObject made = chat(caller, "CREATE_BOARD", null, new org.json.JSONObject(Map.of("name",
                            customer == null ? string(body, "external_unique_id") : customer.firstName + " " + customer.lastName)), null);
                    if (made == null) {
                        reply = fail("RESPONSE_FAIL", "Not on the chat server");
                        break;
                    }
                    String binderId = made.optString("board_id");
                    body.addProperty("internal_unique_id", caller.uniqueId);
                    body.addProperty("status", "invited");
                    socialChannels.put(binderId, body);
                    reply = success();
                    JsonObject data = new JsonObject();
                    data.addProperty("binder_id", binderId);
                    reply.add("data", data);
                }
                break;
            case "POST social/reinvite":
            case "POST social/ping": {
                // The social chat's customer is invited again (pinged) on its channel; the answer says so.
                JsonObject channel = socialChannels.get(String.valueOf(string(body, "binderId")));
                if (channel == null) {
                    reply = fail("RESPONSE_FAIL", "No such social chat");
                    break;
                }
                reply = success();
                reply.addProperty("message", (path.endsWith("ping") ? "Pinged " : "Invited again: ")
                        + string(channel, "external_unique_id") + " on " + string(channel, "type"));
                break;
            }
            case "POST broadcast/channel/unsubscribe":
                // The caller leaves the channel's chat on the chat server (its boards and the chat's members).
                reply = string(body, "binderId") == null || chat(caller, "DECLINE_BOARD", string(body, "binderId"),
                        json("id", string(body, "binderId")), null) == null ? fail("RESPONSE_FAIL", "Not a member") : success();
                break;
            case "POST availablestatus":
                if (string(body, "status") == null) {
                    reply = fail("RESPONSE_FAIL", "Missing status");
                } else {
                    caller.status = string(body, "status");
                    caller.statusRemarks = string(body, "remarks");
                    statusVersion++;
                    reply = success();
                }
                break;
            case "GET user/userStatus": {
                // Everyone's availability, as the status master names it (ASM-1 Available ...).
                JsonArray statuses = new JsonArray();
                for (User u : usersByName.values()) {
                    JsonObject st = new JsonObject();
                    st.addProperty("unique_id", u.uniqueId);
                    st.addProperty("status_name", u.status);
                    st.addProperty("status_id", STATUS_IDS.getOrDefault(u.status, "ASM-0"));
                    st.addProperty("status_remarks", u.statusRemarks);
                    st.addProperty("status_color_code", STATUS_COLORS.get(u.status));
                    statuses.add(st);
                }
                reply = success();
                reply.addProperty("version", statusVersion);
                reply.add("user_status", statuses);
                break;
            }
            case "POST servicerequest/action/transfer":
                if (string(body, "request_id") == null || string(body, "rm_unique_id") == null) {
                    reply = fail("RESPONSE_FAIL", "Missing request or colleague");
                } else {
                    // The colleague is invited into the request's chat (tagged a service request's there) to accept
                    // or decline it; until they decline it is theirs.
                    Relationship request = serviceRequest(string(body, "request_id"), null);
                    if (request != null) {
                        org.json.JSONObject tags = new org.json.JSONObject(Map.of("tags", List.of(Map.of("key", "is_service_binder", "value", "Y"))));
                        org.json.JSONObject invite = new org.json.JSONObject(Map.of("unique_ids", List.of(string(body, "rm_unique_id"))));
                        if (chat(caller, "BOARD_CREATE_OR_UPDATE_TAG", request.binderId, tags, null) == null
                                || chat(caller, "BOARD_INVITE", request.binderId, invite, new org.json.JSONObject(Map.of("invite_directly", false))) == null) {
                            reply = fail("RESPONSE_FAIL", "Not invited");
                            break;
                        }
                    }
                    body.addProperty("from_unique_id", caller.uniqueId);
                    transfers.put(string(body, "request_id"), body);
                    reply = success();
                }
                break;
            case "POST servicerequest/poolUsers": {
                // The colleagues of the request's pool (the caller not among them), optionally by name.
                List<User> pool = pools.get(String.valueOf(query.get("service_request_pool_id")));
                if (pool == null) {
                    reply = fail("RESPONSE_FAIL", "No such pool");
                    break;
                }
                String search = query.get("search_string");
                JsonArray employees = new JsonArray();
                for (User u : pool) {
                    if (u != caller && (search == null || (u.firstName + " " + u.lastName).toLowerCase().contains(search.toLowerCase()))) {
                        employees.add(employee(u, caller));
                    }
                }
                reply = success();
                JsonObject data = new JsonObject();
                data.add("employees", employees);
                reply.add("data", data);
                break;
            }
            case "POST servicerequest/transfer/accept":
            case "POST servicerequest/transfer/decline": {
                // The colleague a chat's request was transferred to takes it, or hands it back to who transferred it.
                Relationship request = serviceRequest(null, string(body, "binder_id"));
                JsonObject transfer = request == null ? null : transfers.get(request.serviceRequestId);
                if (transfer == null || !caller.uniqueId.equals(string(transfer, "rm_unique_id"))) {
                    reply = fail("RESPONSE_FAIL", "No request transferred to you");
                } else {
                    transfer.addProperty("status", path.endsWith("accept") ? "accepted" : "declined");
                    reply = success();
                }
                break;
            }
            case "POST servicerequest/action/complete": {
                Relationship request = serviceRequest(string(body, "request_id"), null);
                if (request == null) {
                    reply = fail("RESPONSE_FAIL", "No such request");
                } else {
                    request.completed = true;
                    reply = success();
                }
                break;
            }
            case "POST notifications/customer/ping": {
                // A ping recorded for the customer named (who sent it); one the gateway doesn't know is refused.
                User customer = userById(string(body, "cust_unique_id"));
                if (customer == null) {
                    reply = fail("RESPONSE_FAIL", "Unknown customer");
                } else {
                    JsonObject ping = new JsonObject();
                    ping.addProperty("type", "ping");
                    ping.addProperty("from", caller.uniqueId);
                    customer.notifications.add(ping);
                    reply = success();
                }
                break;
            }
            case "GET servicerequest/binderStatus":
                // The caller's relationships with their service requests' status now (of the chat named, if one
                // is): the home takes them in place of those it holds.
                reply = success();
                reply.add("data", relationships(caller, query.get("binder_id")));
                break;
            case "POST user/outofoffice":
                // The user is out of office with its remarks until it is deleted.
                caller.outOfOffice = body;
                caller.status = "Out-Of-Office";
                caller.statusRemarks = string(body, "remarks");
                statusVersion++;
                reply = success();
                break;
            case "POST user/updateuserdetails":
                if (body.has("locale")) {
                    caller.locale = string(body, "locale");
                }
                reply = success();
                break;
            case "DELETE user/outofoffice":
                caller.outOfOffice = null;
                caller.status = "Available";
                caller.statusRemarks = null;
                statusVersion++;
                reply = success();
                break;
            case "DELETE fileservice/picture/delete":
                // The caller's picture is reset: the default avatar again.
                caller.defaultAvatar = true;
                caller.picture = null;
                reply = success();
                break;
            case "POST fileservice/picture/upload":
                reply = pictureUpload(caller, multipartFile(exchange, raw));
                send(exchange, "success".equals(string(reply, "status")) ? 200 : 400, reply);
                return;
            case "POST audit": {
                JsonObject entry = new JsonObject();
                entry.addProperty("actionid", query.get("actionid"));
                entry.addProperty("user", caller == null ? null : caller.username);
                entry.addProperty("body", text);
                audits.add(entry);
                reply = success();
                break;
            }
            case "POST auth":
            case "POST auth/cus":
            case "POST auth/dev":
                reply = signIn(body);
                break;
            case "POST core/oauth/token":
                reply = oauthToken(body);
                break;
            case "POST auth/logout":
            case "POST auth/cus/logout":
                reply = logout(body, auth);
                break;
            case "GET user/details":
                if (caller == null) {
                    send(exchange, 401, fail("SESSION_EXPIRE", "Invalid token"));
                    return;
                }
                reply = userDetails(caller);
                break;
            case "POST usersession/login":
                if (caller == null) {
                    send(exchange, 401, fail("SESSION_EXPIRE", "Invalid token"));
                    return;
                }
                sessionLogins.put(auth.substring(7), body);
                reply = success();
                break;
            case "GET me/unreadfeeds": {
                if (caller == null) {
                    send(exchange, 401, fail("SESSION_EXPIRE", "Invalid token"));
                    return;
                }
                reply = success();
                JsonObject data = new JsonObject();
                data.addProperty("unread_feeds", caller.unreadFeeds);
                reply.add("data", data);
                break;
            }
            case "GET config/masterdata": {
                reply = success();
                JsonObject data = new JsonObject();
                // The availability statuses a user may take, as the status master holds them (names, colours, labels).
                JsonArray statuses = new JsonArray();
                for (String[] status : STATUSES) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("avail_status_id", STATUS_IDS.get(status[0]));
                    entry.addProperty("avail_status_name", status[0]);
                    entry.addProperty("avail_status_display_name", status[1]);
                    entry.addProperty("status_color_code", STATUS_COLORS.get(status[0]));
                    entry.addProperty("is_static", "Y");
                    entry.addProperty("is_splash_message_reqd", "N");
                    JsonObject labels = new JsonObject();
                    labels.addProperty("en", status[1]);
                    labels.addProperty("zh_Hans", status[2]);
                    labels.addProperty("zh_Hant", status[3]);
                    entry.add("avail_status_conf", labels);
                    statuses.add(entry);
                }
                data.add("AVAIL_STATUS", statuses);
                data.add("TRANSACT_BUTTON_LABELS", new JsonArray());
                // The organisation's roles (role_name of the employee lists); customers are not listed among contacts.
                JsonArray roles = new JsonArray();
                for (String[] role : ROLES) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("field_id", "ROLE-" + (roles.size() + 1));
                    entry.addProperty("field_name", role[0]);
                    JsonArray labels = new JsonArray();
                    JsonObject label = new JsonObject();
                    label.addProperty("en", role[1]);
                    labels.add(label);
                    entry.add("field_display_value", labels);
                    entry.addProperty("on_contacts", role[2]);
                    entry.addProperty("is_active", true);
                    roles.add(entry);
                }
                data.add("ROLES", roles);
                JsonArray reasons = new JsonArray();
                for (int i = 0; i < REJECT_REASONS.size(); i++) {
                    JsonObject reason = new JsonObject();
                    reason.addProperty("trm_id", "TRM-" + (i + 1));
                    reason.addProperty("reject_reason", REJECT_REASONS.get(i));
                    reason.addProperty("is_active", "Y");
                    reasons.add(reason);
                }
                data.add("TRANSACT_REJECT_REASONS", reasons);
                // The organisation's settings: its web pages (product filters, a customer's products, a chat's
                // instructions and services) are addresses on this gateway.
                JsonObject org = new JsonObject();
                for (Map.Entry<String, String> page : ORG_PAGES.entrySet()) {
                    org.addProperty(page.getKey(), baseUrl() + page.getValue());
                }
                org.addProperty("trigger_no_of_days", TRIGGER_NO_OF_DAYS);
                data.add("ORG_CONFIG", org);
                reply.add("data", data);
                break;
            }
            case "GET contentlibrary/info": {
                // The organisation's content library: a board on the chat server, read by its access token.
                String token = contentLibraryBinderId == null ? null : MxBinderSdkCoreWrapper.boardAccessToken(contentLibraryBinderId);
                if (token == null) {
                    reply = fail("RESPONSE_FAIL", "No content library");
                    break;
                }
                reply = success();
                JsonObject data = new JsonObject();
                data.addProperty("lib_binder_id", contentLibraryBinderId);
                data.addProperty("lib_token", token);
                reply.add("data", data);
                break;
            }
            case "POST contentlibrary/add":
                // A library file (by its client uuid) is added to the caller's chat.
                if (contentLibraryBinderId == null || string(body, "file_id") == null || string(body, "binder_id") == null) {
                    reply = fail("RESPONSE_FAIL", "Missing file or chat");
                } else {
                    MxBinderSdkCoreWrapper.copyFileByClientUuid(contentLibraryBinderId, string(body, "file_id"), string(body, "binder_id"));
                    reply = success();
                }
                break;
            case "GET field/list":
                reply = success();
                reply.add("data", new JsonArray());
                break;
            case "GET pages/loadTransactions":
            case "GET pages/services":
            case "GET pages/productinfo":
            case "POST pages/productfilters":
            case "GET pages/loadTerms":
                // The organisation's web pages (the addresses its settings give): plain pages, from the request's data.
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(6), query).getBytes(StandardCharsets.UTF_8));
                return;
            case "GET transaction/document/list": {
                // The documents to read before a transaction goes on (force read), as given for it.
                JsonObject record = transactions.get(String.valueOf(query.get("trans_id")));
                reply = success();
                reply.add("data", record != null && record.has("documents") ? record.get("documents") : new JsonArray());
                break;
            }
            case "GET transaction/validateExpiryTime": {
                // 400 with error_message once the transaction's expiry has passed; 200 before it or with none set.
                JsonObject record = transactions.get(String.valueOf(query.get("txn_id")));
                if (record != null && record.has("expiry_time") && record.get("expiry_time").getAsLong() <= System.currentTimeMillis()) {
                    JsonObject expired = fail("RESPONSE_FAIL", "Expired");
                    expired.addProperty("error_message", "Transaction " + query.get("txn_id") + " expired at "
                            + serverTime().format(new java.util.Date(record.get("expiry_time").getAsLong())));
                    send(exchange, 400, expired);
                    return;
                }
                reply = success();
                break;
            }
            case "POST transaction/statusupdate":
            case "POST transaction/update2FAStatus": {
                JsonElement id = body.has("txn_id") ? body.get("txn_id") : body.get("trans_id");
                if (id == null || id.isJsonNull()) {
                    reply = fail("RESPONSE_FAIL", "Missing transaction id");
                } else {
                    JsonObject record = transactions.computeIfAbsent(id.getAsString(), k -> new JsonObject());
                    for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                        record.add(entry.getKey(), entry.getValue());
                    }
                    reply = success();
                }
                break;
            }
            default:
                if ("POST".equals(method) && path.matches("[^/]+/coverupload") && caller != null) {
                    reply = coverUpload(caller, path.substring(0, path.indexOf('/')), multipartFile(exchange, raw));
                    send(exchange, "success".equals(string(reply, "status")) ? 200 : 400, reply);
                    return;
                }
                if ("GET".equals(method) && path.matches("fileservice/picture/[^/]+")) {
                    servePicture(exchange, path.substring(20));
                    return;
                }
                if ("GET".equals(method) && path.matches("(core/)?meets/[^/]+") && meet(path.substring(path.lastIndexOf('/') + 1)) != null) {
                    // A scheduled call read by its key (core/meets/{key}, meets/{key}): its meet on the chat server.
                    reply = success();
                    reply.add("data", meetInfo(meet(path.substring(path.lastIndexOf('/') + 1))));
                    break;
                }
                if ("POST".equals(method) && path.startsWith("calls/meets/") && caller != null && meet(path.substring(12)) != null) {
                    // A scheduled call changed: its meet on the chat server, as its caller changes it.
                    reply = chat(caller, "UPDATE_MEET", meet(path.substring(12)).optString("board_id"), meetFields(body), null) == null
                            ? fail("RESPONSE_FAIL", "Not changed") : success();
                    break;
                }
                if ("DELETE".equals(method) && path.matches("meets/[^/]+") && caller != null) {
                    // A scheduled call deleted by its host (by its meet's board id): the meet is deleted on the chat server.
                    reply = chat(caller, "DELETE_BOARD", null, json("object_id", path.substring(6)), null) == null
                            ? fail("RESPONSE_FAIL", "Not deleted") : success();
                    break;
                }
                if ("POST".equals(method) && path.matches("[^/]+/removeme") && caller != null) {
                    // A guest takes themselves out of a scheduled call (by its meet's board id) on the chat server.
                    String binderId = path.substring(0, path.indexOf('/'));
                    reply = chat(caller, "DECLINE_BOARD", binderId, json("id", binderId), null) == null
                            ? fail("RESPONSE_FAIL", "Not a guest") : success();
                    break;
                }
                if ("POST".equals(method) && path.matches("core/[^/]+/addorguser") && caller != null && body.has("users")) {
                    // The colleagues named are added to the chat on the chat server by its caller (as the SDK's BOARD_INVITE
                    // does), those who are members already staying as they are.
                    String binderId = path.split("/")[1];
                    List<String> added = addedMembers.computeIfAbsent(binderId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
                    org.json.JSONObject board = board(binderId);
                    org.json.JSONArray ids = new org.json.JSONArray();
                    for (JsonElement entry : body.getAsJsonArray("users")) {
                        String uniqueId = string(entry.getAsJsonObject().getAsJsonObject("user"), "unique_id");
                        added.add(uniqueId);
                        if (memberId(board, uniqueId) == null) {
                            ids.put(uniqueId);
                        }
                    }
                    reply = ids.length() == 0 || chat(caller, "BOARD_INVITE", binderId, new org.json.JSONObject(Map.of("unique_ids", ids)), null) != null
                            ? success() : fail("RESPONSE_FAIL", "Not added");
                    break;
                }
                if ("POST".equals(method) && path.matches("core/[^/]+/removeuser") && caller != null) {
                    // A member named by unique id is taken out of the chat on the chat server, by its caller.
                    String binderId = path.split("/")[1];
                    String member = memberId(board(binderId), string(body, "unique_id"));
                    reply = member == null || chat(caller, "BOARD_EXPEL_USER", binderId, json("user_id", member), null) == null
                            ? fail("RESPONSE_FAIL", "No such member") : success();
                    break;
                }
                if ("GET".equals(method) && path.matches("core/[^/]+")) {
                    // A chat's settings (binder config): its id and what the gateway holds for it.
                    reply = success();
                    reply.add("data", binderConfig(path.substring(5)));
                    break;
                }
                send(exchange, 404, fail("RESPONSE_FAIL", "No such endpoint: " + method + " " + path + " " + query));
                return;
        }
        send(exchange, 200, reply);
    }

    /** The reasons a customer may give for declining a transaction (master data TRANSACT_REJECT_REASONS). */
    private static final List<String> REJECT_REASONS = List.of(
            "Amount is not what was agreed", "Not requested by me", "Terms not acceptable");
    /** The availability statuses of the master data: name, label in English, simplified and traditional Chinese. */
    private static final String[][] STATUSES = {
            {"Available", "Available", "有空", "有空"}, {"Busy", "Busy", "忙碌", "忙碌"},
            {"Out-Of-Office", "Out of office", "不在办公室", "不在辦公室"}, {"Offline", "Offline", "离线", "離線"}};
    /** The organisation's roles: field name (an employee's role_name), label, and whether the contacts list filters by it. */
    private static final String[][] ROLES = {
            {"Relationship Manager", "Relationship manager", "Y"}, {"Employee", "Employee", "Y"}, {"Customer", "Customer", "N"}};
    /** The organisation's web pages (ORG_CONFIG settings), by setting: their paths on this gateway. */
    private static final Map<String, String> ORG_PAGES = Map.of(
            "product_info_filters_url", "pages/productfilters", "product_info_url", "pages/productinfo",
            "instruction_url", "pages/loadTransactions", "service_url", "pages/services");

    /**
     * One of the organisation's web pages, named as its setting's address ends: a chat's instructions and services (by
     * binderId), a customer's products (cust_unique_id), the contacts' filter (the organisation's customers, those
     * ticked told to the page's filterBridge) and a transaction's terms (txn_id; agreed or left through the
     * transaction screen's MEPSdk bridge).
     */
    private String page(String name, Map<String, String> query) {
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "loadTransactions":
                body.append("<h1>Instructions</h1><p>Chat ").append(html(query.get("binderId"))).append("</p>");
                break;
            case "services":
                body.append("<h1>Services</h1><p>Chat ").append(html(query.get("binderId"))).append("</p>");
                break;
            case "productinfo": {
                User customer = userById(query.get("cust_unique_id"));
                body.append("<h1>Products</h1><p>").append(html(customer == null ? query.get("cust_unique_id")
                        : customer.firstName + " " + customer.lastName)).append("</p>");
                break;
            }
            case "productfilters":
                body.append("<h1>Filters</h1>");
                for (User u : usersByName.values()) {
                    if ("Customer".equals(u.role)) {
                        body.append("<label><input type=\"checkbox\" value=\"").append(html(u.uniqueId)).append("\" onchange=\"picked()\">")
                                .append(html(u.firstName + " " + u.lastName)).append("</label><br>");
                    }
                }
                body.append("<script>function picked() { var ids = [];"
                        + " document.querySelectorAll('input:checked').forEach(function (box) { ids.push(box.value); });"
                        + " filterBridge.setFilters(JSON.stringify(ids)); }</script>");
                break;
            default:
                body.append("<h1>Terms</h1><p>Transaction ").append(html(query.get("txn_id"))).append("</p>")
                        .append("<button onclick=\"MEPSdk.onTCPageResult(0, 'agreed')\">Agree</button>")
                        .append("<button onclick=\"MEPSdk.onTCPageResult(1, 'exit')\">Exit</button>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    /** Text as HTML. */
    private static String html(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** How many days before today the triggers' filter may start (ORG_CONFIG trigger_no_of_days). */
    private static final int TRIGGER_NO_OF_DAYS = 30;
    private static final Map<String, String> STATUS_IDS = Map.of(
            "Available", "ASM-1", "Busy", "ASM-4", "Out-Of-Office", "ASM-5", "Offline", "ASM-6");
    /** A colleague's row as the employee lists read it. */
    private static JsonObject employee(User u, User caller) {
        JsonObject e = new JsonObject();
        e.addProperty("unique_id", u.uniqueId);
        e.addProperty("first_name", u.firstName);
        e.addProperty("last_name", u.lastName);
        e.addProperty("full_name", u.firstName + " " + u.lastName);
        e.addProperty("email", u.username);
        e.addProperty("role_name", u.role);
        e.addProperty("role_display_name", u.role);
        // On board unless held as a customer who isn't; those are connected to the caller once
        // the caller made a chat with them (user/connect).
        e.addProperty("belrazo_on_boarded", u.onBoarded ? "Y" : "N");
        if (!u.onBoarded) {
            e.addProperty("is_connected", u.connections.containsKey(caller.uniqueId) ? "Y" : "N");
            e.addProperty("binder_id", u.connections.get(caller.uniqueId));
        }
        e.addProperty("avail_status_name", u.status);
        e.addProperty("status_color_code", STATUS_COLORS.get(u.status));
        return e;
    }

    private static final Map<String, String> STATUS_COLORS = Map.of(
            "Available", "#2E7D32", "Busy", "#C62828", "Out-Of-Office", "#EF6C00", "Offline", "#757575");

    /** Endpoints that answer only a signed-in caller (a live token). */
    private static final java.util.Set<String> CALLER_ONLY = java.util.Set.of(
            "POST user/updatepassword", "POST user/outofoffice", "DELETE user/outofoffice", "POST user/updateuserdetails",
            "GET triggers/list", "GET triggers/filteroptions", "POST triggers/update", "POST servicerequest/action/transfer",
            "POST employees/fetchEmployees", "POST availablestatus", "GET user/userStatus",
            "POST user/connect", "DELETE fileservice/picture/delete", "POST fileservice/picture/upload",
            "POST calls/schedule", "POST core/meets/inviteuser", "POST social/create",
            "GET contentlibrary/info", "POST contentlibrary/add", "GET servicerequest/binderStatus",
            "POST servicerequest/poolUsers", "POST servicerequest/transfer/accept", "POST servicerequest/transfer/decline",
            "POST servicerequest/action/complete", "POST notifications/customer/ping",
            "GET transaction/validateExpiryTime", "POST core/meets/removeuser", "POST social/reinvite", "POST social/ping",
            "POST broadcast/channel/unsubscribe");

    private JsonObject signIn(JsonObject body) {
        User user = usersByName.get(string(body, "username"));
        if (user == null || !user.password.equals(string(body, "password"))) {
            JsonObject reply = fail("RESPONSE_FAIL", "Invalid username or password");
            reply.addProperty("error_code", 101);
            reply.addProperty("errors", "Invalid username or password");
            return reply;
        }
        // One live session a user: a second sign-in must ask to override it.
        boolean signedIn = sessions.containsValue(user);
        if (signedIn && !"Y".equals(string(body, "override_session"))) {
            JsonObject reply = fail("RESPONSE_FAIL", "Already signed in elsewhere");
            reply.addProperty("login_count_exceeded", "Y");
            return reply;
        }
        sessions.values().removeIf(u -> u == user);
        String token = issue(user);
        JsonObject reply = success();
        reply.addProperty("access_token", token);
        reply.addProperty("unique_id", user.uniqueId);
        reply.addProperty("is_first_login", false);
        return reply;
    }

    private JsonObject oauthToken(JsonObject body) {
        String secret = clientSecrets.get(string(body, "client_id"));
        String uniqueId = string(body, "uniqueid");
        User user = null;
        for (User u : usersByName.values()) {
            if (u.uniqueId.equals(uniqueId) || u.username.equals(uniqueId)) {
                user = u;
            }
        }
        if (secret == null || !secret.equals(string(body, "client_secret")) || user == null) {
            return fail("RESPONSE_FAIL", "Invalid client or user");
        }
        JsonObject reply = success();
        reply.addProperty("access_token", issue(user));
        return reply;
    }

    /** A new access token for a user; the chat server learns whose it is (the chat account it opens is the user's). */
    private String issue(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        MxBinderSdkCoreWrapper.TOKEN_USERS.put(token, new String[]{user.uniqueId, user.username, user.firstName, user.lastName});
        return token;
    }

    private JsonObject logout(JsonObject body, String auth) {
        String token = string(body, "accesstoken");
        if (token == null && auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7);
        }
        User user = token == null ? null : sessions.get(token);
        if (user == null) {
            return fail("SESSION_EXPIRE", "Not signed in");
        }
        // The user's tokens (the chat's access token too) are revoked: the chat session ends with them.
        for (String other : new ArrayList<>(sessions.keySet())) {
            if (sessions.get(other) == user && sessions.remove(other) != null) {
                MxBinderSdkCoreWrapper.endSession(other);
            }
        }
        sessionLogins.remove(token);
        return success();
    }

    private JsonObject userDetails(User user) {
        JsonObject reply = success();
        JsonObject acl = new JsonObject();
        JsonArray aclData = new JsonArray();
        for (String id : user.acls) {
            JsonObject item = new JsonObject();
            item.addProperty("acl_id", id);
            aclData.add(item);
        }
        acl.add("data", aclData);
        reply.add("ACL_RES", acl);
        JsonObject profile = new JsonObject();
        profile.addProperty("unique_id", user.uniqueId);
        profile.addProperty("user_name", user.username);
        profile.addProperty("first_name", user.firstName);
        profile.addProperty("last_name", user.lastName);
        profile.addProperty("email", user.username);
        profile.addProperty("locale", user.locale);
        profile.addProperty("role_name", user.role);
        profile.addProperty("is_default_avatar", user.defaultAvatar);
        if (user.picture != null) {
            profile.addProperty("profile_url", baseUrl() + "fileservice/picture/" + user.uniqueId);
        }
        // availability, with the out-of-office period saved (epoch milliseconds, as sent)
        profile.addProperty("avail_status_name", user.status);
        profile.addProperty("avail_status_display_name", user.status);
        profile.addProperty("status_color_code", STATUS_COLORS.get(user.status));
        profile.addProperty("status_remarks", user.statusRemarks);
        if (user.outOfOffice != null) {
            profile.addProperty("ooo_from_date", string(user.outOfOffice, "from_date"));
            profile.addProperty("ooo_to_date", string(user.outOfOffice, "to_date"));
        }
        profile.add("relationship", relationships(user, null));
        reply.add("USER_RES", profile);
        return reply;
    }

    /**
     * A customer's relationships (of one chat if named) as Users.Relationship reads them: the manager and
     * their availability; a service request is assigned to its manager, or to the colleague it was
     * transferred to.
     */
    private JsonArray relationships(User customer, String binderId) {
        JsonArray out = new JsonArray();
        for (Relationship r : customer.relationships) {
            if (binderId != null && !binderId.equals(r.binderId)) {
                continue;
            }
            JsonObject transfer = r.serviceRequestId == null ? null : transfers.get(r.serviceRequestId);
            // declined, it is back with whoever transferred it
            User holder = transfer == null ? null : userById(string(transfer, "declined".equals(string(transfer, "status")) ? "from_unique_id" : "rm_unique_id"));
            User manager = holder == null ? r.manager : holder;
            String status = r.serviceRequestId == null ? manager.status : r.completed ? "completed" : "assigned";
            JsonObject item = new JsonObject();
            item.addProperty("unique_id", manager.uniqueId);
            item.addProperty("user_id", manager.uniqueId);
            item.addProperty("user_name", manager.firstName + " " + manager.lastName);
            item.addProperty("binder_id", r.binderId);
            item.addProperty("role_name", manager.role);
            item.addProperty("role_display_name", manager.role);
            item.addProperty("display_order", String.valueOf(customer.relationships.indexOf(r) + 1));
            item.addProperty("avail_status_name", status);
            item.addProperty("avail_status_display_name", status);
            item.addProperty("status_color_code", STATUS_COLORS.getOrDefault(status, STATUS_COLORS.get("Available")));
            item.addProperty("status_remarks", manager.statusRemarks);
            if (manager.outOfOffice != null) {
                item.addProperty("ooo_from_date", string(manager.outOfOffice, "from_date"));
                item.addProperty("ooo_to_date", string(manager.outOfOffice, "to_date"));
            }
            item.addProperty("is_instructions_appl", r.instructions);
            item.addProperty("is_services_appl", r.services);
            if (r.serviceRequestId != null) {
                item.addProperty("is_service_request_binder", "y");
                item.addProperty("service_request_id", r.serviceRequestId);
                item.addProperty("assigned_to", manager.uniqueId);
            }
            out.add(item);
        }
        return out;
    }

    /** A user's picture uploaded (the multipart's file): kept as the user's, no longer the default avatar. */
    private static JsonObject pictureUpload(User caller, byte[] picture) {
        if (picture == null) {
            return fail("RESPONSE_FAIL", "No file");
        }
        caller.picture = picture;
        caller.defaultAvatar = false;
        return success();
    }

    /**
     * A chat's cover posted to the chat service's API domain ({chat id}/coverupload): set on the chat server as the
     * caller's own (UPLOAD_BOARD_COVER, the picture a file the server reads), the chat's thumbnail there.
     */
    private static JsonObject coverUpload(User caller, String binderId, byte[] cover) throws IOException {
        if (cover == null) {
            return fail("RESPONSE_FAIL", "No file");
        }
        java.io.File file = java.io.File.createTempFile("cover", ".png");
        try {
            java.nio.file.Files.write(file.toPath(), cover);
            return chat(caller, "UPLOAD_BOARD_COVER", binderId, json("cover_path", file.getPath()), null) == null
                    ? fail("RESPONSE_FAIL", "Not the chat's cover") : success();
        } finally {
            file.delete();
        }
    }

    /** A user's picture, by unique id, as uploaded (the address user details give as profile_url). */
    private void servePicture(HttpExchange exchange, String uniqueId) throws IOException {
        User user = userById(uniqueId);
        if (user == null || user.picture == null) {
            send(exchange, 404, fail("RESPONSE_FAIL", "No picture"));
            return;
        }
        send(exchange, 200, "application/octet-stream", user.picture);
    }

    /** The bytes of a multipart/form-data request's "file" part (as MultiPartDocumentUtility posts it), or null. */
    private static byte[] multipartFile(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        // one char a byte, so the file's bytes come back as sent
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).trim();
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int end = text.indexOf("\r\n" + delimiter, start + delimiter.length());
            if (end < 0) {
                return null;
            }
            String part = text.substring(start + delimiter.length(), end);
            int headers = part.indexOf("\r\n\r\n");
            if (headers >= 0 && part.substring(0, headers).contains("name=\"file\"")) {
                return part.substring(headers + 4).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = end + 2;
        }
        return null;
    }

    /** The user of this unique id, or null. */
    private User userById(String uniqueId) {
        for (User u : usersByName.values()) {
            if (u.uniqueId.equals(uniqueId)) {
                return u;
            }
        }
        return null;
    }

    /** The relationship of a service request, by request id or by its chat's id; null if none. */
    private Relationship serviceRequest(String requestId, String binderId) {
        for (User u : usersByName.values()) {
            for (Relationship r : u.relationships) {
                if (r.serviceRequestId != null && (r.serviceRequestId.equals(requestId) || r.binderId.equals(binderId))) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * A chat's settings as the gateway holds them: a service request's chat tagged is_service_binder with the
     * request (its pool and customer), a social chat's social settings (invited until the customer joins: may
     * be invited again; then pinged), a broadcast channel's tag and details.
     */
    private JsonObject binderConfig(String binderId) {
        JsonObject data = new JsonObject();
        data.addProperty("id", binderId);
        JsonArray tags = new JsonArray();
        for (User customer : usersByName.values()) {
            for (Relationship r : customer.relationships) {
                if (binderId.equals(r.binderId) && r.serviceRequestId != null) {
                    tags.add(tag("is_service_binder", "Y"));
                    JsonObject request = new JsonObject();
                    request.addProperty("request_id", r.serviceRequestId);
                    request.addProperty("service_request_pool_id", r.poolId);
                    request.addProperty("customer_id", customer.uniqueId);
                    request.addProperty("customer_name", customer.firstName + " " + customer.lastName);
                    data.add("service_request_details", request);
                }
            }
        }
        JsonObject channel = socialChannels.get(binderId);
        if (channel != null) {
            data.addProperty("is_social_binder", true);
            JsonObject social = new JsonObject();
            social.addProperty("status", string(channel, "status"));
            social.addProperty("channel_type", string(channel, "type"));
            social.addProperty("binder_msg", string(channel, "type") + ": " + string(channel, "external_unique_id") + " " + string(channel, "status"));
            social.addProperty("allow_invite", "invited".equals(string(channel, "status")));
            social.addProperty("allow_ping", !"invited".equals(string(channel, "status")));
            social.addProperty("social_binder_splash_message", socialBinderSplashMessage);
            data.add("social", social);
        }
        if (channels.containsKey(binderId)) {
            tags.add(tag("is_channel_binder", "Y"));
            data.addProperty("is_channel_binder", true);
            data.add("channel_details", channels.get(binderId));
        }
        data.add("tags", tags);
        return data;
    }

    private static JsonObject tag(String name, String value) {
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        tag.addProperty("value", value);
        return tag;
    }

    /** A request sent to the chat server as the user's own (MxBinderSdkCoreWrapper.requestAs); its answer's data, or null if refused. */
    private static org.json.JSONObject chat(User user, String type, String objectId, org.json.JSONObject data,
                                            org.json.JSONObject options) throws IOException {
        try {
            org.json.JSONObject request = new org.json.JSONObject().put("type", type).put("object_id", objectId)
                    .put("data", data).put("options", options);
            org.json.JSONObject answer = MxBinderSdkCoreWrapper.requestAs(user.uniqueId, request);
            return "RESPONSE_SUCCESS".equals(answer.optString("code")) ? answer.optJSONObject("data") : null;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The chat server's meet of this key, or null. */
    private static org.json.JSONObject meet(String key) throws IOException {
        try {
            return key == null ? null : MxBinderSdkCoreWrapper.meetRecord(key);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The chat server's board (a chat) of this id, with its members, or null. */
    private static org.json.JSONObject board(String binderId) throws IOException {
        try {
            return MxBinderSdkCoreWrapper.boardRecord(binderId);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The id of the member of a chat server's board (or meet) who has this unique id, or null. */
    private static String memberId(org.json.JSONObject board, String uniqueId) {
        String member = null;
        for (int i = 0; board != null && i < board.optJSONArray("users").length(); i++) {
            org.json.JSONObject user = board.optJSONArray("users").optJSONObject(i);
            if (user.optString("unique_id").equals(uniqueId)) {
                member = user.optString("id");
            }
        }
        return member;
    }

    /** A chat server request's data of one field. */
    private static org.json.JSONObject json(String key, String value) throws IOException {
        try {
            return new org.json.JSONObject().put(key, value);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** A scheduled call's fields (name, agenda, starts, ends in the server's format) as a meet's on the chat server. */
    private static org.json.JSONObject meetFields(JsonObject call) throws IOException {
        try {
            org.json.JSONObject fields = new org.json.JSONObject().put("topic", string(call, "name")).put("agenda", string(call, "agenda"));
            java.text.SimpleDateFormat format = serverTime();
            for (String[] time : new String[][] {{"starts", "scheduled_start_time"}, {"ends", "scheduled_end_time"}}) {
                if (string(call, time[0]) != null) {
                    fields.put(time[1], format.parse(string(call, time[0])).getTime());
                }
            }
            return fields;
        } catch (org.json.JSONException | java.text.ParseException e) {
            throw new IOException(e);
        }
    }

    /** A chat server's meet as the gateway tells it (core/meets/{key}): its owner the host, its other members invited. */
    private static JsonObject meetInfo(org.json.JSONObject meet) {
        JsonObject info = new JsonObject();
        java.text.SimpleDateFormat format = serverTime();
        info.addProperty("session_key", meet.optString("meet_session_key"));
        info.addProperty("binder_id", meet.optString("board_id"));
        info.addProperty("topic", meet.optString("topic"));
        info.addProperty("agenda", meet.optString("agenda"));
        info.addProperty("scheduled_starts", format.format(new java.util.Date(meet.optLong("scheduled_start_time"))));
        info.addProperty("scheduled_ends", format.format(new java.util.Date(meet.optLong("scheduled_end_time"))));
        info.addProperty("status", meet.optBoolean("is_meet_ended") ? "SESSION_ENDED"
                : meet.optBoolean("is_meet_started") ? "SESSION_STARTED" : "SESSION_SCHEDULED");
        JsonArray invitees = new JsonArray();
        org.json.JSONArray users = meet.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            org.json.JSONObject user = users.optJSONObject(i);
            JsonObject invitee = new JsonObject();
            invitee.addProperty("unique_id", user.optString("unique_id"));
            invitee.addProperty("id", user.optString("unique_id"));
            invitee.addProperty("email", user.optString("email"));
            invitee.addProperty("name", user.optString("name"));
            invitee.addProperty("host", user.optBoolean("is_owner"));
            invitee.addProperty("status", user.optBoolean("is_owner") || user.optInt("status") == 0 ? "ACCEPTED" : "INVITED");
            invitees.add(invitee);
        }
        info.add("invitees", invitees);
        info.addProperty("total_invitees", invitees.size());
        return info;
    }

    /** The gateway's time format (UTC). */
    private static java.text.SimpleDateFormat serverTime() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The day (in the machine's time zone) of a time in epoch milliseconds. */
    private static java.time.LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "RESPONSE_SUCCESS");
        reply.addProperty("status", "success");
        return reply;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("status", "failure");
        return reply;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /**
     * The request's path as a server reads it from the request line, decoded: one starting with "//" (a base URL
     * ending with "/" joined to "/fileservice/...") is a path, where URI parsing takes its first segment for a host.
     */
    private static String requestPath(URI uri) {
        String raw = uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
