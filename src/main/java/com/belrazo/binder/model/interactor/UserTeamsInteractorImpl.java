/*
 * Keeps an in-memory map of the user's teams, filled from RETRIEVE_LIST replies for the groups
 * property, and answers contact lookups and phone-number searches against the members of those
 * teams. retrieveTeams sends a one-off request. subscribe replaces any earlier subscription with a
 * new one after emptying the map. handleRetrieveTeamsResponse stores the qualifying teams and
 * hands the caller a copy of the map's values. Every access to teamMap locks on the map itself.
 */
package com.belrazo.binder.model.interactor;

import app.text.TextMatcher;
import android.telephony.PhoneNumberUtils;

import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class UserTeamsInteractorImpl implements UserTeamsInteractor {

    private static final String TAG = "UserTeamsInteractorImpl";

    /**
     * Maps team id to team, holding only the teams stored by handleRetrieveTeamsResponse.
     */
    public final HashMap<String, UserTeam> teamMap = new HashMap<>();

    /**
     * Id of the single active subscription, or null when none is registered.
     */
    public String subscribeId;
    public OnUserTeamCallback onUserTeamCallback;
    public final MxBinderSdk binderSdk;

    public UserTeamsInteractorImpl() {
        this.binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * Sets the callback object
     *
     * @param callback The callback object
     */
    @Override
    public void setOnUserTeamCallback(OnUserTeamCallback callback) {
        this.onUserTeamCallback = callback;
    }

    @Override
    public void retrieveTeams(Callback<Collection<UserTeam>> callback) {
        if (binderSdk == null) throw new IllegalStateException("mBinderSdk must not be null");

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        JsonRequestHelper.addRequestData(binderSdk, request, "property", "groups");
        Log.v(TAG, "retrieveTeams(), request={}", request);
        // Unlike subscribe, this method does not clear teamMap before sending.
        binderSdk.sendRequest(request, new UserTeamsResponseListener(this, callback));
    }

    @Override
    public void subscribe(Callback<Collection<UserTeam>> callback) {
        if (binderSdk == null) throw new IllegalStateException("mBinderSdk must not be null");

        // unregister the old subscriber, at most one subscriber is supported.
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        synchronized (teamMap) {
            // The map is emptied before the new subscription so that teams from an earlier
            // subscription do not linger.
            teamMap.clear();
        }

        subscribeId = UUID.randomUUID().toString();
        // The subscriber is registered before the request is sent, under the same id that is used
        // as the request id below.
        binderSdk.registerSubscribeListener(subscribeId, new UserTeamsUpdateSubscribeListener(this, callback));

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(subscribeId);
        request.setSubscribe(true);
        JsonRequestHelper.addRequestData(binderSdk, request, "property", "groups");
        Log.v(TAG, "subscribe(), request={}", request);
        // Sent as a long request, so updates arrive through the registered subscriber rather than
        // a per-call listener.
        binderSdk.sendLongRequest(request);
    }

    @Override
    public void createTeam(String name, Callback<UserTeam> callback) {
        JsonRequest request = new JsonRequest("CREATE_TEAM");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("name", name);
        Log.v(TAG, "createTeam(), request={}", request);
        // The name is sent as given, with no empty check here.
        binderSdk.sendRequest(request, new UserTeamResponseListener(this, callback));
    }

    @Override
    public UserObject getContactByPhoneNum(String phoneNum) {
        // Returns the first member whose mobile, work or extension number matches. Teams sit in a
        // HashMap, so scan order, and therefore which member wins when two share a number, is
        // unspecified. PhoneNumberUtils.compare treats differently formatted forms of the same
        // number as equal.
        if (StringChecks.isEmpty(phoneNum)) return null;

        synchronized (teamMap) {
            if (teamMap != null) {
                Collection<UserTeam> teams = teamMap.values();
                if (teams != null) {
                    for (UserTeam team : teams) {
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            for (TeamMember member : members) {
                                if (PhoneNumberUtils.compare(phoneNum, member.getPhoneNum()) ||
                                        PhoneNumberUtils.compare(phoneNum, member.getWorkPhoneNum()) ||
                                        PhoneNumberUtils.compare(phoneNum, member.getExtPhoneNum())) {
                                    return member;
                                }
                            }
                        }
                    }
                }
            }
            return null;

        }
    }

    @Override
    public UserObject getContactByUserId(String userid) {
        if (StringChecks.isEmpty(userid)) return null;

        synchronized (teamMap) {
            if (teamMap != null) {
                Collection<UserTeam> teams = teamMap.values();
                if (teams != null) {
                    for (UserTeam team : teams) {
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            for (TeamMember member : members) {

                                // Exact, case-sensitive id match. A person who belongs to several
                                // teams is returned from whichever team is scanned first.
                                if (TextMatcher.CASE_SENSITIVE.contentEquals(member.getUserId(), userid)) {
                                    return member;
                                }
                            }
                        }
                    }
                }
            }

            return null;

        }
    }

    @Override
    public void cleanup() {
        // Only the subscriber is removed; teamMap keeps its contents.
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    /**
     * Matching is a plain substring test on each of the three numbers, and a member gets one
     * result item per matching field, in the order extension, work, mobile. For example, keyword
     * "55" found in both the work and mobile numbers yields two items for that member. An empty
     * keyword matches every non-empty number, since indexOf returns 0.
     */
    @Override
    public void search(String keyword, Callback<List<UserContactSearchItem>> callback) {
        synchronized (teamMap) {
            List<UserContactSearchItem> contacts = new ArrayList<>();
            if (teamMap != null) {
                Collection<UserTeam> teams = teamMap.values();
                if (teams != null) {
                    for (UserTeam team : teams) {
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            for (TeamMember member : members) {
                                String phoneNo = member.getPhoneNum();
                                String extPhoneNo = member.getExtPhoneNum();
                                String workPhoneNo = member.getWorkPhoneNum();
                                if (!StringChecks.isEmpty(extPhoneNo) && extPhoneNo.indexOf(keyword) != -1) {
                                    UserContactSearchItem contactSearchItem = new UserContactSearchItem(member);
                                    contactSearchItem.setIsExtPhoneNumMatched(true);
                                    contacts.add(contactSearchItem);
                                }
                                if (!StringChecks.isEmpty(workPhoneNo) && workPhoneNo.indexOf(keyword) != -1) {
                                    UserContactSearchItem contactSearchItem = new UserContactSearchItem(member);
                                    contactSearchItem.setIsWorkPhoneNumMatched(true);
                                    contacts.add(contactSearchItem);
                                }
                                if (!StringChecks.isEmpty(phoneNo) && phoneNo.indexOf(keyword) != -1) {
                                    UserContactSearchItem contactSearchItem = new UserContactSearchItem(member);
                                    contactSearchItem.setIsPhoneNumMatched(true);
                                    contacts.add(contactSearchItem);
                                }
                            }
                        }
                    }
                }
            }

            // The callback runs while the teamMap lock is still held.
            if (callback != null) {
                callback.onCompleted(contacts);
            }
        }
    }

    /**
     * Handles and responses to "RETRIEVE_LIST(groups)" response.
     *
     * @param response The response object.
     * @param callback The callback.
     */
    public final void handleRetrieveTeamsResponse(JsonResponse response, Callback callback) {
        // A null response returns without invoking the callback.
        Log.i(TAG, "handelRetrieveTeamsResponse(), response={}", response);

        if (response == null) {
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> teamList = data.datasWithKey("groups");
                if (teamList != null) {
                    for (JsonResponseData teamData : teamList) {
                        String teamId = teamData.stringValueWithKey("id");
                        UserTeam team = new UserTeam(binderSdk.getUserId(), teamId);
                        // Only teams whose getType() returns 10 are stored; every other team in
                        // the reply is skipped. Each stored id gets a freshly built UserTeam,
                        // replacing any earlier object for that id.
                        if (team.getType() == 10) {
                            synchronized (teamMap) {
                                teamMap.put(teamId, team);
                            }
                        }
                    }
                }
            }

            if (callback != null) {
                Collection<UserTeam> snapshot;
                synchronized (teamMap) {
                    // The values are copied under the lock, so the callback runs outside it and
                    // gets a list that later map changes do not affect.
                    snapshot = new ArrayList<>(teamMap.values());
                }
                callback.onCompleted(snapshot);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

}
