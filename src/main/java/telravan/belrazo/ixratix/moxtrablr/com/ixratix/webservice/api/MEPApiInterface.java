/*
 * Declares the HTTP endpoints of a backend web service as Retrofit methods, so a Retrofit instance
 * can generate a client that turns each call into one request relative to its base URL. Each
 * method only describes a request through its annotations (HTTP verb, relative path, query values,
 * path segments, JSON body) and returns a Call that sends nothing until it is executed or
 * enqueued. The interface holds no state and needs no call order of its own. Several paths are
 * shared by more than one method, told apart by HTTP verb, argument types or the response class
 * the body is parsed into.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api;

import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ACLsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessTokenValid;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddBinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddOrgUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddParticipants;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddParticipantsUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddUserResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AgentRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Announcements;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AvailablilityStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CallRating;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ContentLibraryResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateBinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerRoles;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DeleteBinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.LoggedInCustomerInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Logout;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoListResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OfficeHoursResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OfficeHoursSendMessageRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OooRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PasswordInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PingRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PostMessageToBinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeet;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeetparticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RenameChat;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRBinderInfoResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeet;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetAddParticipantsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetParticipantRemove;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduledMeetRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ServiceRequestCreatedResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ServiceRequestDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionListResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerUpdateRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UnreadCountResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateUserDetailsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UploadFileRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserAvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserInfoMe;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit validates these annotations and builds the implementation at runtime; each returned
 * Call can be executed only once, so a retry needs a clone or a fresh call to the method.
 */
public interface MEPApiInterface {

    /**
     * Every input goes in the query string and no body is declared; the query keys, not the
     * parameter names, decide meaning, so the first argument is sent as page_count, the second as
     * page and the third as type.
     */
    @POST("employees/fetchEmployees")
    Call<Employees> fetchEmployees(@Query("page_count") Integer alternateNo, @Query("page") Integer endPage,@Query("type") String chooseDateFromPicker,@Query("search_string") String searchString,@Query("filter_all") String filterAll);


    /**
     * The integer version is appended as a query value, for example version=2 gives
     * acls?version=2; the same pattern is used by the other version-taking GET methods below.
     */
    @GET("acls")
    Call<ACLsResponse> getACLsList(@Query("version") int version);

    /**
     * Shares its name with the String-version overload further down, which calls a different path;
     * passing an int version plus a session id selects this customers/list request.
     */
    @GET("customers/list")
    Call<LoggedInCustomerInfo> getCustomerInfo(@Query("version") int version, @Query("unique_id") String sessionId);

    @GET("customers")
    Call<Contacts> getContacts(@Query("version") int version);

    @GET("employees")
    Call<Employees> getInternalContacts(@Query("version") int version);

    /**
     * Overload of the employees call above, but it targets customers/mappedusers and adds the cuid
     * filter, so the two overloads reach different endpoints despite the shared name.
     */
    @GET("customers/mappedusers")
    Call<Employees> getInternalContacts(@Query("version") int version, @Query("cuid") String cuid);

    /**
     * The filter criteria arrive as a prebuilt String body under a JSON content type, so the
     * caller supplies text that is already JSON rather than an object for the converter to
     * serialise.
     */
    @Headers("Content-Type: application/json")
    @POST("employees/filter")
    Call<Employees> getFilteredContacts(@Query("version") int version, @Body String request);

    /**
     * Takes no arguments, so the server can only identify the user from credentials the client
     * attaches outside this interface.
     */
    @GET("me")
    Call<UserInfoMe> getCurrentUserInfo();



    @GET("role")
    Call<CustomerRoles> getCustomerRoles(@Query("version") int version);

    @GET("availablestatus")
    Call<AvailablilityStatus> getAvailabilityStatusList(@Query("version") int version);

    @GET("user/userStatus")
    Call<UserStatusListResponse> getUserStatusList(@Query("version") int version);

    /**
     * Same path as the previous method; adding uniqueId asks for the status of a specific user,
     * while the one-argument form sends only the version.
     */
    @GET("user/userStatus")
    Call<UserStatusListResponse> getUserStatusList(@Query("version") int version, @Query("uniqueId") String uniqueId);

    /**
     * All three audit methods post to the same audit path with a prebuilt JSON string body; they
     * differ only in method name and how the action id is given.
     */
    @Headers("Content-Type: application/json")
    @POST("audit")
    Call<String> postAudit(@Query("actionid")String  actionId, @Body String request);

    @Headers("Content-Type: application/json")
    @POST("audit")
    Call<String> postAudioLog(@Query("actionid")String  actionId, @Body String request);


    /**
     * Overload that takes the action id as an int; Retrofit converts it to its decimal text, so 7
     * is sent exactly as actionid=7 and reaches the same endpoint as the String form.
     */
    @Headers("Content-Type: application/json")
    @POST("audit")
    Call<String> postAudioLog(@Query("actionid")int  actionId, @Body String request);

    /**
     * The ping payload is serialised as the JSON body and the reply is read as the generic
     * BaseResponse.
     */
    @POST("notifications/customer/ping")
    Call<BaseResponse> ping(@Body PingRequest pingRequest);

    //login api
    @POST("auth")
    Call<AccessToken.AccessTokenResponse> getAccessToken(@Body AccessToken.AccessTokenRequest accessTokenRequest);

    /**
     * The locale is passed through unchanged as a query value, so the server picks the
     * localisation of the returned parameters.
     */
    @GET("config/params")
    Call<ConfigResponse> getConfigParams(@Query("locale") String locale);

    /**
     * A GET whose whole credential set, including the client secret, grant type, unique id, org id
     * and a long timestamp, travels in the query string; it returns the same token type as the
     * POST login endpoints.
     */
    @GET("oauth/token")
    Call<AccessToken.AccessTokenResponse> getCoreBelrazoToken(
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("grant_type") String grant_type,
            @Query("uniqueid") String uniqueid,
            @Query("orgid") String orgid,
            @Query("timestamp") long timeStamp
    );

    /**
     * Employee-side logout; the customer-side counterpart below posts the same request type to
     * auth/cus/logout.
     */
    @POST("auth/logout")
    Call<Logout.LogoutResponse> getLogoutResponse(@Body Logout.LogoutRequest logout);

    /**
     * Shares the request and response types of the main login call, so one token handler can
     * process the responses of auth, auth/dev and auth/cus alike.
     */
    @POST("auth/dev")
    Call<AccessToken.AccessTokenResponse> getDevAccessToken(@Body AccessToken.AccessTokenRequest accessTokenRequest);

    @POST("auth/cus")
    Call<AccessToken.AccessTokenResponse> getCustomerAccessToken(@Body AccessToken.AccessTokenRequest accessTokenRequest);

    @POST("auth/cus/logout")
    Call<Logout.LogoutResponse> getCusLogoutResponse(@Body Logout.LogoutRequest logout);

    /**
     * Asks the server whether a token is still valid instead of checking it locally.
     */
    @POST("auth/validate")
    Call<AccessTokenValid.AccessTokenValidResponse> isTokenValidResponse(@Body AccessTokenValid.AccessTokenValidRequest tokenValidRequest);

    /**
     * Overload of getCustomerInfo chosen by argument type: a String version sends the request to
     * customerinfo/details, while an int version plus session id sends it to customers/list.
     */
    @GET("customerinfo/details")
    Call<CustomerInfo.CustomerInfoResponse> getCustomerInfo(@Query("version") String version);

    @POST("binders/internal")
    Call<CreateBinder.CreateBinderResponse> createNewBinder(@Body AddBinder addBinder);

    /**
     * Creates a scheduled call; updateScheduleCallById below posts the same request type to
     * calls/meets/{meet_id} to change an existing one.
     */
    @POST("calls/schedule")
    Call<ScheduleCallResponse> scheduleCall(@Body ScheduleCallRequest scheduleCallRequest);

    /**
     * Start and day count are sent as strings, so any formatting of the start value is left to the
     * caller.
     */
    @GET("me/meets")
    Call<ScheduleMeet> getMeetsResponse(@Query("starts")String start, @Query("days")String days);

    /**
     * Both values are substituted into a single path segment joined by a literal ampersand, not
     * sent as query parameters; Retrofit percent-encodes each value, so for example status done
     * and key k1 give calls/done&k1.
     */
    @POST("calls/{callstatus}&{sessionkey}")
    Call<RemoveScheduleMeet> postMeetStatusUpdate(@Path("callstatus") String callStatus, @Path("sessionkey") String callsesionKey);

    /**
     * The binder id forms the first path segment, so the request goes to {binder_id}/acceptinvite
     * directly under the base URL.
     */
    @POST("{binder_id}/acceptinvite")
    Call<RemoveBinderUser.RemoveBinderUserResponse> acceptScheduledMeet(@Path("binder_id") String binderId);

    @POST("{binderid}/removeme")
    Call<RemoveBinderUser.RemoveBinderUserResponse> declineSchedueldMeet(@Path("binderid") String binderId);


    /**
     * The same meets/{id} template serves three verbs here and just below: DELETE removes the
     * meet, GET reads it and POST updates it.
     */
    @DELETE("meets/{session_key}")
    Call<RemoveScheduleMeet> deleteScheduledMeet(@Path("session_key") String session_key);

    @GET("meets/{meetid}")
    Call<ScheduleMeetInfo> getScheduledMeetInfo(@Path("meetid")  String meetid);

    /**
     * Updates an existing call by id and returns the same response type as creating one.
     */
    @POST("calls/meets/{meet_id}")
    Call<ScheduleCallResponse> updateScheduleCallById(@Path("meet_id") String meetId, @Body ScheduleCallRequest scheduleCallRequest);

    @POST("meets/{meetid}")
    Call<ScheduleMeetResponse> updateScheduledMeet(@Path("meetid") String meetid,@Body ScheduledMeetRequest scheduledMeetRequest);

    /**
     * Creates a meet with the same request type used for updating one at meets/{meetid}.
     */
    @POST("meets/schedule")
    Call<ScheduleMeetResponse> createScheduledMeet(@Body ScheduledMeetRequest scheduledMeetRequest);

    @POST("meets/removeuser")
    Call<ScheduleMeetParticipantRemove> removeParticipants(@Body RemoveScheduleMeetparticipantsRequest removeScheduleMeetparticipantsRequest);

    /**
     * Same request body as the removal above but sent to the core/ path and answered with only a
     * BaseResponse.
     */
    @POST("core/meets/removeuser")
    Call<BaseResponse> removeScheduleCallParticipants(@Body RemoveScheduleMeetparticipantsRequest removeScheduleMeetparticipantsRequest);

    /**
     * This method and the next both post to meets/inviteuser, differing only in request body type,
     * so the serialised JSON shape decides what the server receives.
     */
    @POST("meets/inviteuser")
    Call<ScheduleMeetAddParticipantsResponse> addParticipantsInScheduledMeet(@Body AddParticipants  addParticipants);
    @POST("meets/inviteuser")
    Call<ScheduleMeetAddParticipantsResponse> addParticipantInScheduleMeet(@Body AddParticipantsUser  addParticipantsUser);

    /**
     * Core-prefixed invite for scheduled calls, taking its own request type and returning a
     * generic BaseResponse.
     */
    @POST("core/meets/inviteuser")
    Call<BaseResponse> addParticipantsToScheduledCall(@Body ScheduleCallAddParticipantsRequest  scheduleCallAddParticipantsRequest);

    /**
     * The binder id is a path segment and the user to remove is described by the JSON body; the
     * core/ variant below takes the same arguments.
     */
    @POST("{binderid}/removeuser")
    Call<RemoveBinderUser.RemoveBinderUserResponse> removeUserFromBinder(@Path("binderid") String binderId,
                                                                         @Body RemoveBinderUser.RemoveBinderUserRequest
                                                                                 removeBinderUserRequest);

    @POST("core/{binderid}/removeuser")
    Call<BaseResponse> removeUser(@Path("binderid") String binderId,
                                                                               @Body RemoveBinderUser.RemoveBinderUserRequest
                                                                                       removeBinderUserRequest);


    /**
     * Reuses AddUserRequest as the body, so one request type serves both adding a user and
     * changing a user's role.
     */
    @POST("{binderid}/updateuser")
    Call<RemoveBinderUser.RemoveBinderUserResponse> updateUserRole(@Path("binderid") String binderId,
                                                                   @Body AddUserRequest addUserRequest);

    /**
     * Adds a team user; org users go through the core/{binderid}/addorguser endpoint below with
     * their own request type.
     */
    @POST("{binderid}/addteamuser")
    Call<AddUserResponse> addUserToBinder(@Path("binderid") String binderId,
                                                                               @Body AddUserRequest addUserRequest);


    @POST("core/{binderid}/addorguser")
    Call<BaseResponse> addOrgUserToBinder(@Path("binderid") String binderId,
                                                          @Body AddOrgUserRequest addOrgUserRequest);

    /**
     * Creates a social channel from the request object; the available channel types come from the
     * social/types endpoint below.
     */
    @POST("social/create")
    Call<CreateSocialChannelResponse> createSocialChannel(@Body CreateSocialChannelRequest
                                                                  createSocialChannelRequest);

    @GET("social/types")
    Call<SocialChannelType> getSocialChannelTypes();

    /**
     * This and the three following social endpoints all take the same SocialActionRequest body and
     * return only a BaseResponse.
     */
    @POST("broadcast/channel/unsubscribe")
    Call<BaseResponse> unsubscribeChannel(@Body SocialActionRequest socialActionRequest);

    @POST("social/delete")
    Call<BaseResponse> socialDelete(@Body SocialActionRequest socialActionRequest);

    @POST("social/ping")
    Call<BaseResponse> socailPing(@Body SocialActionRequest socialActionRequest);

    @POST("social/reinvite")
    Call<BaseResponse> socailReinvite(@Body SocialActionRequest socialActionRequest);

    /**
     * Reads binder configuration from the core/ prefix with the binder id as the last path
     * segment.
     */
    @GET("core/{binderid}")
    Call<BinderConfigResponse> getBinderConfig(@Path("binderid")String binderid);

    /**
     * Sends no parameters at all; the response depends only on the request context.
     */
    @GET("contentlibrary/info")
    Call<ContentLibraryResponse> getContentLibraryInfo( );

    /**
     * Posts connection details for a user who has not registered and returns the server's
     * ConnectResponse.
     */
    @POST("user/connect")
    Call<ConnectResponse> connectNonRegisteredUser(@Body ConnectRequest connectRequest);

    @POST("contentlibrary/add")
    Call<BaseResponse> addFileFromContentLibrary(@Body UploadFileRequest uploadFileRequest);

    /**
     * Parameterless GET returning the current user's unread feed count.
     */
    @GET("me/unreadfeeds")
    Call<UnreadCountResponse> getUnreadCount();

    /**
     * The locale query selects the language of the master data, like the config parameters call.
     */
    @GET("config/masterdata")
    Call<MasterDataResponse> getMasterData(@Query("locale") String locale);

    @POST("user/updatepassword")
    Call<BaseResponse> updatePassword(@Body PasswordInfo passwordInfo);

    @POST("user/outofoffice")
    Call<BaseResponse> saveOutofoffice(@Body OooRequest oooRequest);

    /**
     * A POST that declares neither body nor query, so Retrofit sends an empty body and the server
     * must infer the request from the caller's session.
     */
    @POST("servicerequest/action/create")
    Call<ServiceRequestCreatedResponse> createServiceRequest( );

    @GET("servicerequest/details")
    Call<ServiceRequestDetailsResponse> getServiceRequestDetails( );

    /**
     * The single argument is sent as the binder_id query value whatever its parameter name says.
     */
    @GET("servicerequest/binderStatus")
    Call<ServiceRequestDetailsResponse> getServiceRequestBinderStatus(@Query("binder_id")String authToken);

    @GET("servicerequest/info")
    Call<SRBinderInfoResponse> getServiceRequestBinderInfo(@Query("binder_id")String binderId);

    /**
     * Transfer, accept, decline and complete all post the same SRRequest body to different action
     * paths, so the path alone selects the service request transition.
     */
    @POST("servicerequest/action/transfer")
    Call<BaseResponse> transferSR (@Body SRRequest srRequest);

    @POST("servicerequest/transfer/accept")
    Call<BaseResponse> acceptTransferSR (@Body SRRequest srRequest);

    @POST("servicerequest/transfer/decline")
    Call<BaseResponse> declineTransferSR (@Body SRRequest srRequest);

    @POST("servicerequest/action/complete")
    Call<BaseResponse> completeServiceRequest (@Body SRRequest srRequest);

    /**
     * A POST carrying its inputs only as query values, the pool id and a search string, with no
     * body.
     */
    @POST("servicerequest/poolUsers")
    Call<PoolUsersResponse> getPoolUsers(@Query("service_request_pool_id")String serviceRequestPoolId,
                                         @Query("search_string")String searchStr);

    /**
     * Both user session updates take the same Input body; only the path separates the SDK login
     * record from the rmlogin one.
     */
    @POST("usersession/login")
    Call<UserSessionRM.UserSessionRMResponse> updateUserSessionSDKLogin(@Body UserSessionRM.Input updateUserSessionSdkLogin);

    @POST("usersession/rmlogin")
    Call<UserSessionRM.UserSessionRMResponse> updateUserSessionRMLogin(@Body UserSessionRM.Input updateUserSessionRmLogin);

    @POST("user/updateuserdetails")
    Call<BaseResponse> updateUserDetails(@Body UpdateUserDetailsRequest updateUserDetailsRequest);

    /**
     * Posts a message to the comments sub-path of a binder, with the binder id as the first path
     * segment.
     */
    @POST("{binderid}/comments")
    Call<PostMessageToBinder.PostMessageToBinderResponse> postMessageToBinder(@Path("binderid") String binderId,
                                                                                            @Body PostMessageToBinder.PostMessageToBinderRequest postMessageToBinderRequest);
    /**
     * Posting directly to the binder id path with a rename body changes the chat topic.
     */
    @POST("{binderid}")
    Call<RenameChat.RenameChatResponse> changeChatTopic(@Path("binderid") String binderId,
                                                                    @Body RenameChat.RenameChatRequest renameChatRequest );

    /**
     * Declares only two query values and no body or multipart part, so Retrofit sends just the
     * binder id and uid in the query string.
     */
    @POST("fileservice/picture/upload")
    Call<AddUserResponse> uploadCover(@Query("binderid")String binderId , @Query("uid")String uid);

    /**
     * The only input is the auditflag query value; the picture to delete is not named by any
     * argument.
     */
    @DELETE("fileservice/picture/delete")
    Call<RemoveBinderUser.RemoveBinderUserResponse> removeProfilePicture(@Query("auditflag")String auditFlag);

    @GET("user/details")
    Call<UserDetailsResponse> getUserDetails(@Query("saml_ad_security_group")String samlAdSecurityGroup);




    /**
     * This method and the next share agent/request; the next adds request_type, and since Retrofit
     * drops a query parameter whose value is null, passing null to it sends the same request as
     * this one.
     */
    @GET("agent/request")
    Call<AgentRequest> getAgentRequestForChatResponse();

    @GET("agent/request")
    Call<AgentRequest> getAgentRequestForCallResponse(@Query("request_type") String request_type);

    @GET("agent/cancelcall")
    Call<AgentRequest> getAgentRequestForCallCancelResponse();

    /**
     * Parameterless GET for office hours; a message outside them is posted through the sendMessage
     * endpoint below.
     */
    @GET("agent/officehours")
    Call<OfficeHoursResponse> getOfficeHours();

    @POST("servicerequest/sendMessage")
    Call<BaseResponse> sendMsgForOfficeHour(@Body  OfficeHoursSendMessageRequest obj);

    //fetches the meetInfo by meet_id
    @GET("core/meets/{meet_id}")
    Call<MeetInfoResponse> getMeetInfoByMeetId(@Path("meet_id") String meetId);

    /**
     * The list and details calls both take the transaction id as trans_id and parse into the same
     * response type, differing only in path.
     */
    @GET("transaction/document/list")
    Call<TransactionDocDetailResponse> getTransactionDocDetailsList(@Query("trans_id") String txnId);

    @GET("transaction/document/details")
    Call<TransactionDocDetailResponse> getTransactionDocDetails(@Query("trans_id") String txnId);

    /**
     * Posts a rating request and parses the reply into the nested CallRating response type.
     */
    @POST("calls/ratings")
    Call<CallRating.CallRatingResponse> postCommunicationRatings(@Body CallRating.CallRatingRequest callRatingRequest);

    /**
     * Takes the same starts and days inputs as me/meets above but calls calls/meets and parses
     * into a different response class.
     */
    @GET("calls/meets")
    Call<MeetInfoListResponse> getMeetInfo(@Query("starts") String starts, @Query("days") String days);

    @POST("transaction/register2fastatus")
    Call<BaseResponse> register2fastatus(@Body UpdateRegister2FAStatusRequest addOrgUserRequest);

    /**
     * The status update and the document update below share one request body type but return
     * different response types.
     */
    @POST("transaction/statusupdate")
    Call<UpdateTransactionStatusResponse> updateTransactionStatus( @Body UpdateTransactionStatusRequest updateTransactionStatusRequest );

    /**
     * Each map entry becomes one query parameter, so an empty map sends none; Retrofit rejects a
     * null key or value in the map with an exception when the request is built.
     */
    @GET("transaction/list")
    Call<TransactionListResponse> getTransactionList(@QueryMap Map<String, String> options);

    @POST("transaction/document/update")
    Call<BaseResponse> updateTransactionWithDoc( @Body UpdateTransactionStatusRequest updateTransactionStatusRequest );

    @GET("announcements")
    Call<Announcements> getAnnouncements();

    /**
     * The field_type query chooses which field list is returned.
     */
    @GET("field/list")
    Call<DesignationResponse> getDesignationData(@Query("field_type") String field_type);

    /**
     * POST to the same availablestatus path that the GET above reads, so the HTTP verb decides
     * between listing statuses and setting one.
     */
    @POST("availablestatus")
    Call<UserAvailableStatus.UserAvailableStatusResponse> updateUserAvailibilityStatus(@Body UserAvailableStatus.UserAvailableStatusRequest userAvailableStatusRequest);

    /**
     * Same core/meets/{meet_id} request as getMeetInfoByMeetId, but the response is parsed into
     * ScheduleMeetInfo instead of MeetInfoResponse.
     */
    @GET("core/meets/{meet_id}")
    Call<ScheduleMeetInfo> getMeetInfoById(@Path("meet_id") String meetId);

    /**
     * Core OAuth token request sent as a JSON body, unlike the oauth/token GET above which carries
     * its inputs in the query.
     */
    @POST("core/oauth/token")
    Call<CoreOAuthTokenResponse> getOauthToken( @Body CoreOAuthTokenRequest oauthTokenRequest);

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody set is needed to send the out-of-office payload with a DELETE.
     */
    @HTTP(method = "DELETE", path = "user/outofoffice", hasBody = true)
    Call<BaseResponse> DeleteOutofoffice(@Body OooRequest obj);

    /**
     * Takes the same request type as register2fastatus but posts to the update2FAStatus path.
     */
    @POST("transaction/update2FAStatus")
    Call<BaseResponse> update2FAStatus(@Body UpdateRegister2FAStatusRequest register2FAStatusRequest);

    @POST("triggers/update")
    Call<BaseResponse> updateTrigger(@Body TriggerUpdateRequest triggerUpdateRequest);

    /**
     * With encoded set, the filter string is inserted exactly as given without percent-encoding,
     * so the caller must encode reserved characters itself; a space, for example, has to arrive
     * already written as %20.
     */
    @GET("triggers/list")
    Call<TriggersListResponse> getTriggersList(@Query(value = "filterCriteria", encoded = true) String filterCriteria);

    @GET("triggers/filteroptions")
    Call<TriggerFilterOptionsResponse> getTriggersFilterOptions();

    /**
     * Both ids are sent as query values and only a BaseResponse comes back.
     */
    @GET("transaction/validateExpiryTime")
    Call<BaseResponse> validateExpiryTime(@Query("txn_id") String txnId,@Query("button_id") String buttonId);

}
