package com.belrazo.isdk.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the desktop agent: the chat service's desktop program on a user's computer (a host
 * program outside this app), which the server hands the app's AGENT_REQUEST_x requests on to. Started
 * with its user's email and password and a folder of the computer it runs on, it signs in on a core of
 * its own and shows among its user's agents (the user's "agents", online, no passcode set). Asked to
 * list a folder (AGENT_REQUEST_LIST_FOLDER: the agent itself for that folder, else an entry listed
 * before), it lists its files and folders as its user's "entries" under the one asked; asked to upload
 * an entry into a board (AGENT_REQUEST_UPLOAD_RESOURCE), it makes that file in the board as its user.
 */
public final class DesktopAgentStandIn {
    /** An entry's kinds: a file, a folder (XeAgentTransferAPI maps them to its own). */
    static final int FILE = 10;
    static final int FOLDER = 20;

    /** The agents running, by the id of their entry in their user's "agents". */
    static final Map<String, DesktopAgentStandIn> RUNNING = new HashMap<>();

    private final MxBinderSdkCoreWrapper core = new MxBinderSdkCoreWrapper();
    private final File root;
    private final String userId;
    public final String id;

    public DesktopAgentStandIn(String email, String password, String computerName, File root) throws JSONException {
        this.root = root;
        core.init(null, "agent", null, "agent", null, false, null, null, false, false, null, false, null, null);
        JSONObject login = new JSONObject().put("type", "LOGIN")
                .put("data", new JSONObject().put("type", "email").put("email", email).put("password", password));
        MxBinderSdkCore.CoreRequestResult signedIn = core.sendRequest(login.toString(), null, false);
        if (signedIn.getCode() != MxBinderSdkCore.CoreResultCode.SUCCESS) {
            throw new IllegalStateException("the agent can't sign in: " + signedIn.getResponse());
        }
        userId = new JSONObject(signedIn.getResponse()).getJSONObject("data").getString("user_id");
        Map<String, Object> agent = new HashMap<>();
        agent.put("agent_id", UUID.randomUUID().toString());
        agent.put("name", computerName);
        agent.put("os_type", 0);
        agent.put("is_online", true);
        agent.put("is_password_protected", false);
        id = MxBinderSdkCoreWrapper.addItem(MxBinderSdkCoreWrapper.OBJECTS.get(userId), "agents", agent);
        RUNNING.put(id, this);
        MxBinderSdkCoreWrapper.notifyData(userId, new JSONObject().put("agents",
                new JSONArray().put(new JSONObject().put("id", id).put("operation", "ADD"))));
    }

    /** A request the server hands on to the agent its item (an agent, or an entry of one) names. */
    static JSONObject forward(String type, String userId, String itemId, JSONObject data)
            throws MxBinderSdkCoreWrapper.Refusal, JSONException {
        MxBinderSdkCoreWrapper.Obj user = MxBinderSdkCoreWrapper.OBJECTS.get(userId);
        Map<String, Object> entry = itemId == null ? null : user.items.get(itemId);
        DesktopAgentStandIn agent = RUNNING.get(entry != null && entry.containsKey("agent") ? String.valueOf(entry.get("agent")) : itemId);
        if (agent == null || !userId.equals(agent.userId)) {
            throw new MxBinderSdkCoreWrapper.Refusal(404, "agent offline");
        }
        switch (type) {
            case "AGENT_REQUEST_LIST_FOLDER":
                agent.list(user, itemId, agent.id.equals(itemId) ? agent.root : new File(String.valueOf(entry.get("path"))));
                return new JSONObject();
            case "AGENT_REQUEST_UPLOAD_RESOURCE": {
                Map<String, Object> picked = user.items.get(data.optString("entry_id"));
                if (picked == null || !agent.id.equals(picked.get("agent"))) {
                    throw new MxBinderSdkCoreWrapper.Refusal(404, "unknown entry " + data.optString("entry_id"));
                }
                File file = new File(String.valueOf(picked.get("path")));
                JSONObject upload = new JSONObject().put("type", "UPLOAD_ORIGINAL_FILE").put("object_id", data.optString("board_id"))
                        .put("data", new JSONObject().put("name", file.getName()).put("path", file.getPath()));
                MxBinderSdkCore.CoreRequestResult made = agent.core.sendRequest(upload.toString(), null, false);
                if (made.getCode() != MxBinderSdkCore.CoreResultCode.SUCCESS) {
                    throw new MxBinderSdkCoreWrapper.Refusal(404, "upload failed: " + made.getResponse());
                }
                return new JSONObject();
            }
            default:
                // no passcode is set on this agent: one given opens nothing more
                return new JSONObject();
        }
    }

    /** Lists the folder's files and folders under the entry (or agent) asked, each once. */
    private void list(MxBinderSdkCoreWrapper.Obj user, String parent, File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            Map<String, Object> listed = null;
            for (String entryId : user.lists.getOrDefault("entries", new java.util.ArrayList<>())) {
                Map<String, Object> known = user.items.get(entryId);
                if (parent.equals(known.get("parent")) && child.getPath().equals(known.get("path"))) {
                    listed = known;
                }
            }
            if (listed == null) {
                listed = new HashMap<>();
                listed.put("agent", id);
                listed.put("parent", parent);
                listed.put("path", child.getPath());
                MxBinderSdkCoreWrapper.addItem(user, "entries", listed);
            }
            String[] inside = child.list();
            listed.put("name", child.getName());
            listed.put("type", child.isDirectory() ? FOLDER : FILE);
            listed.put("length", child.isDirectory() ? (inside == null ? 0 : inside.length) : child.length());
            listed.put("modified", child.lastModified());
        }
    }
}
