/*
 * Reads a transaction assignee's status, update time and acting member. It also parses the action
 * buttons out of a JSON string property into Action objects.
 */
package com.belrazo.binder.model.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringChecks;
import app.text.TextMatcher;

public class TransactionAssignee extends EntityBase
{
    public class Action
    {
        public String btnType;
        public String payload;
        public String text;
        public String uiStyle;
    }

    public BinderMember actor;

    public Action[] getActions() {
        String buttons = super.getProperty("buttons");
        // Null or empty buttons give null, not an empty array.
        if (StringChecks.isEmpty(buttons)) {
            return null;
        }
        Action[] actions = null;
        try {
            // Each element's text, payload, btn_type and ui_style are read with optString, so a
            // missing key becomes an empty string.
            JSONArray array = new JSONArray(buttons);
            actions = new Action[array.length()];
            for (int i = 0; i < actions.length; i++) {
                JSONObject obj = array.getJSONObject(i);
                Action action = new Action();
                action.text = obj.optString("text");
                action.payload = obj.optString("payload");
                action.btnType = obj.optString("btn_type");
                action.uiStyle = obj.optString("ui_style");
                actions[i] = action;
            }
            return actions;
        } catch (JSONException e) {
            e.printStackTrace();
            return actions;
        }
    }

    public BinderMember getActor() {
        // The BinderMember is reused while the actor id is unchanged, replaced when it changes and
        // cleared when the id is empty.
        String actorId = super.getProperty("actor");
        if (StringChecks.isEmpty(actorId)) {
            this.actor = null;
        } else {
            if ((this.actor != null) && TextMatcher.CASE_SENSITIVE.contentEquals(this.actor.getId(), actorId)) {
                return this.actor;
            }
            this.actor = new BinderMember();
            this.actor.setId(actorId);
            this.actor.setObjectId(mObjectId);
        }
        return this.actor;
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }
}
