/*
 * Models the JSON reply that carries one binder's configuration, shaped for Gson: the top-level
 * object adds a single data object, a DataBean, to whatever it inherits from BaseResponse.
 * DataBean holds the binder's flat attributes plus nested objects and lists: social settings,
 * service-request details, channel details, tags, system-defined users and member entries, where
 * each member wraps a UserBean profile. The types here only store values through plain getters and
 * setters, and nothing validates or copies. The one exception is the pair of ChannelDetailsBean
 * time getters, which turn a missing timestamp into 0. DataBean and its nested types implement
 * Serializable, so Java serialization of a DataBean also walks into its nested beans.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Adds only the data payload to the fields inherited from BaseResponse.
 */
public class BinderConfigResponse extends BaseResponse {

    /**
     * Filled from the JSON key data and left null when the reply has no such key, so callers must
     * check getData() before reading through it.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String binder_email;
        /**
         * Primitive booleans stay false when their key is absent, so a missing flag and an
         * explicit false look the same to callers.
         */
        private boolean conversation;
        /**
         * Timestamps are held as long in whatever unit the server sends, because nothing in this
         * class converts them.
         */
        private long created_time;
        private String description;
        private boolean favorite;
        private long feeds_timestamp;
        private String id;
        private boolean is_instructions_appl;
        private boolean is_services_appl;
        private boolean is_social_binder;
        private boolean is_todo_appl;
        private String name;
        private boolean owner_delegate_enabled;
        private boolean restricted;
        /**
         * The revision and the counters are int, so a value beyond int range would not fit, and an
         * absent key leaves the field at 0.
         */
        private int revision;
        private String show_customer_availability_status;
        private String status;
        private boolean team;
        private String thumbnail_uri;
        /**
         * total_comments through total_todos and unread_feeds are counts copied straight from the
         * reply. A zero may mean either a real zero or a missing key.
         */
        private int total_comments;
        private int total_members;
        private int total_signatures;
        private int total_todos;
        private int unread_feeds;
        private long updated_time;
        /**
         * These three lists are null, not empty, when their keys are missing, so iterate only
         * after a null check.
         */
        private List<SystemDefinedUsersBean> system_defined_users;
        private List<TagsBean> tags;
        private List<UsersBean> users;

        /**
         * Nested object under service_request_details, null unless the reply includes it.
         */
        @SerializedName("service_request_details")
        private ServiceRequestDetailsDTO serviceRequestDetails;
        /**
         * This flag is a boxed Boolean, unlike the others, so three states survive parsing: true,
         * false, and null when is_channel_binder is absent.
         */
        @SerializedName("is_channel_binder")
        private Boolean isChannelBinder;
        /**
         * Channel metadata under channel_details, read through ChannelDetailsBean, and null when
         * absent.
         */
        @SerializedName("channel_details")
        private ChannelDetailsBean channelDetails;

        /**
         * With no annotation the JSON key is social. Its SocialBean carries a status that is
         * separate from DataBean's own status field.
         */
        private DataBean.SocialBean social;
        /**
         * Binder-level splash text under customer_binder_splash_message. SocialBean holds its own
         * social_binder_splash_message, and the two are stored independently.
         */
        @SerializedName("customer_binder_splash_message")
        private String customerBinderSplashMessage;

        public String getCustomerBinderSplashMessage() {
            return customerBinderSplashMessage;
        }

        public void setCustomerBinderSplashMessage(String customerBinderSplashMessage) {
            this.customerBinderSplashMessage = customerBinderSplashMessage;
        }

        /**
         * Reads the is_social_binder flag, which is false when the key is missing.
         */
        public boolean is_social_binder() {
            return is_social_binder;
        }

        public void setIs_social_binder(boolean is_social_binder) {
            this.is_social_binder = is_social_binder;
        }

        public SocialBean getSocial() {
            return social;
        }

        public void setSocial(SocialBean social) {
            this.social = social;
        }

        /**
         * Social settings of the binder. status and socialBinderSplashMessage map through explicit
         * keys, and the other four fields map through their own names.
         */
        public static class SocialBean implements Serializable {
            @SerializedName("status")
            private String status;

            @SerializedName("social_binder_splash_message")
            private String socialBinderSplashMessage;

            /**
             * binder_msg and channel_type are free strings, and nothing here limits their values.
             */
            private String binder_msg;
            private String channel_type;
            /**
             * Both permission flags default to false when their keys are absent, so an omitted key
             * reads the same as an explicit false.
             */
            private boolean allow_ping;
            private boolean allow_invite;

            public String getBinder_msg() {
                return binder_msg;
            }

            public void setBinder_msg(String binder_msg) {
                this.binder_msg = binder_msg;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getChannel_type() {
                return channel_type;
            }

            public void setChannel_type(String channel_type) {
                this.channel_type = channel_type;
            }

            public boolean isAllow_ping() {
                return allow_ping;
            }

            public void setAllow_ping(boolean allow_ping) {
                this.allow_ping = allow_ping;
            }

            public boolean isAllow_invite() {
                return allow_invite;
            }

            public void setAllow_invite(boolean allow_invite) {
                this.allow_invite = allow_invite;
            }

            public String getSocialBinderSplashMessage() {
                return socialBinderSplashMessage;
            }

            public void setSocialBinderSplashMessage(String socialBinderSplashMessage) {
                this.socialBinderSplashMessage = socialBinderSplashMessage;
            }
        }

        public String getBinder_email() {
            return binder_email;
        }

        /**
         * Returns the boxed value as stored. Unboxing the result into a boolean throws
         * NullPointerException when the key was absent, so compare with Boolean.TRUE or check for
         * null first.
         */
        public Boolean getChannelBinder() {
            return isChannelBinder;
        }

        /**
         * Returns the parsed ChannelDetailsBean, or null for binders whose reply lacks
         * channel_details.
         */
        public ChannelDetailsBean getChannelDetails() {
            return this.channelDetails;
        }

        public long getCreated_time() {
            return created_time;
        }

        public String getDescription() {
            return description;
        }

        public long getFeeds_timestamp() {
            return feeds_timestamp;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRevision() {
            return revision;
        }

        /**
         * May return null, because the DTO exists only if the reply carried
         * service_request_details.
         */
        public ServiceRequestDetailsDTO getServiceRequestDetails() {
            return this.serviceRequestDetails;
        }

        public String getShow_customer_availability_status() {
            return show_customer_availability_status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
         * other holder of this DataBean.
         */
        public List<SystemDefinedUsersBean> getSystem_defined_users() {
            return system_defined_users;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public String getThumbnail_uri() {
            return thumbnail_uri;
        }

        public int getTotal_comments() {
            return total_comments;
        }

        public int getTotal_members() {
            return total_members;
        }

        public int getTotal_signatures() {
            return total_signatures;
        }

        public int getTotal_todos() {
            return total_todos;
        }

        public int getUnread_feeds() {
            return unread_feeds;
        }

        public long getUpdated_time() {
            return updated_time;
        }

        /**
         * Member entries as parsed. Each UsersBean pairs membership data with a UserBean profile,
         * which may itself be null.
         */
        public List<UsersBean> getUsers() {
            return users;
        }

        public boolean isConversation() {
            return conversation;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isIs_instructions_appl() {
            return is_instructions_appl;
        }

        public boolean isIs_services_appl() {
            return is_services_appl;
        }

        public boolean isIs_todo_appl() {
            return is_todo_appl;
        }

        public boolean isOwner_delegate_enabled() {
            return owner_delegate_enabled;
        }

        public boolean isRestricted() {
            return restricted;
        }

        public boolean isTeam() {
            return team;
        }

        public void setBinder_email(String binder_email) {
            this.binder_email = binder_email;
        }

        /**
         * Accepts null, which restores the unknown state that getChannelBinder() then reports as
         * null.
         */
        public void setChannelBinder(Boolean isChannelBinder) {
            this.isChannelBinder = isChannelBinder;
        }

        public void setChannelDetails(ChannelDetailsBean channelDetails) {
            this.channelDetails = channelDetails;
        }

        public void setConversation(boolean conversation) {
            this.conversation = conversation;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setFeeds_timestamp(long feeds_timestamp) {
            this.feeds_timestamp = feeds_timestamp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_instructions_appl(boolean is_instructions_appl) {
            this.is_instructions_appl = is_instructions_appl;
        }

        public void setIs_services_appl(boolean is_services_appl) {
            this.is_services_appl = is_services_appl;
        }

        public void setIs_todo_appl(boolean is_todo_appl) {
            this.is_todo_appl = is_todo_appl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwner_delegate_enabled(boolean owner_delegate_enabled) {
            this.owner_delegate_enabled = owner_delegate_enabled;
        }

        public void setRestricted(boolean restricted) {
            this.restricted = restricted;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public void setServiceRequestDetails(ServiceRequestDetailsDTO serviceRequestDetails) {
            this.serviceRequestDetails = serviceRequestDetails;
        }

        public void setShow_customer_availability_status(String show_customer_availability_status) {
            this.show_customer_availability_status = show_customer_availability_status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Stores the given list reference without copying, so later edits to that list show
         * through getSystem_defined_users().
         */
        public void setSystem_defined_users(List<SystemDefinedUsersBean> system_defined_users) {
            this.system_defined_users = system_defined_users;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public void setTeam(boolean team) {
            this.team = team;
        }

        public void setThumbnail_uri(String thumbnail_uri) {
            this.thumbnail_uri = thumbnail_uri;
        }

        public void setTotal_comments(int total_comments) {
            this.total_comments = total_comments;
        }

        public void setTotal_members(int total_members) {
            this.total_members = total_members;
        }

        public void setTotal_signatures(int total_signatures) {
            this.total_signatures = total_signatures;
        }

        public void setTotal_todos(int total_todos) {
            this.total_todos = total_todos;
        }

        public void setUnread_feeds(int unread_feeds) {
            this.unread_feeds = unread_feeds;
        }

        public void setUpdated_time(long updated_time) {
            this.updated_time = updated_time;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * One system-defined user, held as an orgid and uniqueid pair that are both keyed by their
         * field names.
         */
        public static class SystemDefinedUsersBean implements Serializable {

            private String orgid;
            private String uniqueid;

            public String getOrgid() {
                return orgid;
            }

            public String getUniqueid() {
                return uniqueid;
            }

            public void setOrgid(String orgid) {
                this.orgid = orgid;
            }

            public void setUniqueid(String uniqueid) {
                this.uniqueid = uniqueid;
            }
        }

        /**
         * Service request fields, each with an explicit snake_case key. All of them are strings,
         * so requestedAt keeps the server's text form and is not parsed as a date here.
         */
        public static class ServiceRequestDetailsDTO implements Serializable {
            @SerializedName("customer_id")
            private String customerId;
            @SerializedName("customer_name")
            private String customerName;
            @SerializedName("request_id")
            private String requestId;
            @SerializedName("requested_at")
            private String requestedAt;
            @SerializedName("pool_id")
            private String poolId;
            @SerializedName("pool_name")
            private String poolName;
            @SerializedName("service_request_pool_id")
            private String serviceRequestPoolId;

            public String getCustomerId() {
                return this.customerId;
            }

            public String getCustomerName() {
                return this.customerName;
            }

            public String getRequestId() {
                return this.requestId;
            }

            public String getRequestedAt() {
                return this.requestedAt;
            }

            public String getPoolId() {
                return this.poolId;
            }

            public String getPoolName() {
                return this.poolName;
            }

            public String getServiceRequestPoolId() {
                return this.serviceRequestPoolId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setPoolId(String poolId) {
                this.poolId = poolId;
            }

            public void setPoolName(String poolName) {
                this.poolName = poolName;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public void setRequestedAt(String requestedAt) {
                this.requestedAt = requestedAt;
            }

            public void setServiceRequestPoolId(String serviceRequestPoolId) {
                this.serviceRequestPoolId = serviceRequestPoolId;
            }
        }

        /**
         * Channel metadata. The strings map through explicit keys, while createdAt and updatedAt
         * are boxed Long, so an absent timestamp stays null in the field.
         */
        public static class ChannelDetailsBean implements Serializable {

            @SerializedName("bc_id")
            private String bcId;

            @SerializedName("bcb_id")
            private String bcbId;

            @SerializedName("channel_logo")
            private String channelLogo;

            @SerializedName("channel_logo_url")
            private String channelLogoUrl;

            @SerializedName("channel_name")
            private String channelName;

            @SerializedName("channel_owner")
            private String channelOwner;

            @SerializedName("channel_desc")
            private String channelDesc;

            @SerializedName("created_at")
            private Long createdAt;
            @SerializedName("updated_at")
            private Long updatedAt;

            @SerializedName("binder_id")
            private String binderId;

            public String getBcId() {
                return bcId;
            }

            public String getBcbId() {
                return bcbId;
            }

            public String getBinderId() {
                return binderId;
            }

            public String getChannelDesc() {
                return channelDesc;
            }

            public String getChannelLogo() {
                return channelLogo;
            }

            public String getChannelLogoUrl() {
                return channelLogoUrl;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannelOwner() {
                return channelOwner;
            }

            /**
             * Replaces a missing value with 0. If created_at was absent the field is null and the
             * caller gets 0; if it was 1700 the caller gets 1700. The conditional unboxes to long,
             * and the result is boxed again.
             */
            public Long getCreatedAt() {
                return createdAt == null ? 0 : createdAt;
            }

            /**
             * Applies the same null-to-0 rule as getCreatedAt(), so callers can unbox the result
             * without a null check. They cannot tell an absent updated_at from a real 0.
             */
            public Long getUpdatedAt() {
                return updatedAt == null ? 0 : updatedAt;
            }

            public void setBcId(String bcId) {
                this.bcId = bcId;
            }

            public void setBcbId(String bcbId) {
                this.bcbId = bcbId;
            }

            public void setBinderId(String binderId) {
                this.binderId = binderId;
            }

            public void setChannelDesc(String channelDesc) {
                this.channelDesc = channelDesc;
            }

            public void setChannelLogo(String channelLogo) {
                this.channelLogo = channelLogo;
            }

            public void setChannelLogoUrl(String channelLogoUrl) {
                this.channelLogoUrl = channelLogoUrl;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelOwner(String channelOwner) {
                this.channelOwner = channelOwner;
            }

            /**
             * A null passed here is stored as is, and getCreatedAt() still reports it as 0.
             */
            public void setCreatedAt(Long createdAt) {
                this.createdAt = createdAt;
            }

            public void setUpdatedAt(Long updatedAt) {
                this.updatedAt = updatedAt;
            }
        }


        /**
         * A name and value pair, both strings taken from keys of the same names.
         */
        public static class TagsBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One membership entry: its own timestamps, revision, status and type strings, plus the
         * member's profile in user.
         */
        public static class UsersBean implements Serializable {

            private long created_time;
            /**
             * False both when the server sends false and when notification_off is missing.
             */
            private boolean notification_off;
            private String push_notification_level;
            private int revision;
            private String status;
            /**
             * Declared as Object, so Gson's default handling picks its runtime type from the JSON
             * shape: an object becomes a map, an array a list, a number a Double, and null stays
             * null.
             */
            private Object team;
            private String type;
            private long updated_time;
            /**
             * Profile of the member under the key user, and null if the entry omits it.
             */
            private UserBean user;

            public long getCreated_time() {
                return created_time;
            }

            public String getPush_notification_level() {
                return push_notification_level;
            }

            public int getRevision() {
                return revision;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Callers must check the runtime type before casting, because it depends on what the
             * server sent.
             */
            public Object getTeam() {
                return team;
            }

            public String getType() {
                return type;
            }

            public long getUpdated_time() {
                return updated_time;
            }

            public UserBean getUser() {
                return user;
            }

            public boolean isNotification_off() {
                return notification_off;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }

            public void setNotification_off(boolean notification_off) {
                this.notification_off = notification_off;
            }

            public void setPush_notification_level(String push_notification_level) {
                this.push_notification_level = push_notification_level;
            }

            public void setRevision(int revision) {
                this.revision = revision;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTeam(Object team) {
                this.team = team;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdated_time(long updated_time) {
                this.updated_time = updated_time;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Profile of a member. Every field is a string except user_access, and only roleId
             * needs an explicit key, because its camelCase name differs from the role_id key.
             */
            public static class UserBean implements Serializable {

                private String asm_status_color_code;
                private String avail_status_display_name;
                private String avail_status_id;
                private String avail_status_name;
                private String contact_number;
                private String country_code;
                private String email;
                private String first_name;
                private String id;
                private String last_name;
                private String member_type;
                private String name;
                private String org_id;
                private String phone_number;
                private String picture_uri;
                private String profile_url;
                private String role_display_name;
                private String role_name;
                private String unique_id;
                /**
                 * The only boolean on the profile. It is false both when the server says false and
                 * when user_access is missing.
                 */
                private boolean user_access;
                private String user_type;

                @SerializedName("role_id")
                private String roleId;

                public String getAsm_status_color_code() {
                    return asm_status_color_code;
                }

                public String getAvail_status_display_name() {
                    return avail_status_display_name;
                }

                public String getAvail_status_id() {
                    return avail_status_id;
                }

                public String getAvail_status_name() {
                    return avail_status_name;
                }

                public String getContact_number() {
                    return contact_number;
                }

                public String getCountry_code() {
                    return country_code;
                }

                public String getEmail() {
                    return email;
                }

                public String getFirst_name() {
                    return first_name;
                }

                public String getId() {
                    return id;
                }

                public String getLast_name() {
                    return last_name;
                }

                public String getMember_type() {
                    return member_type;
                }

                public String getName() {
                    return name;
                }

                public String getOrg_id() {
                    return org_id;
                }

                public String getPhone_number() {
                    return phone_number;
                }

                public String getPicture_uri() {
                    return picture_uri;
                }

                public String getProfile_url() {
                    return profile_url;
                }

                public String getRole_display_name() {
                    return role_display_name;
                }

                public String getRole_name() {
                    return role_name;
                }

                public String getUnique_id() {
                    return unique_id;
                }

                public boolean isUser_access() {
                    return user_access;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setAsm_status_color_code(String asm_status_color_code) {
                    this.asm_status_color_code = asm_status_color_code;
                }

                public void setAvail_status_display_name(String avail_status_display_name) {
                    this.avail_status_display_name = avail_status_display_name;
                }

                public void setAvail_status_id(String avail_status_id) {
                    this.avail_status_id = avail_status_id;
                }

                public void setAvail_status_name(String avail_status_name) {
                    this.avail_status_name = avail_status_name;
                }

                public void setContact_number(String contact_number) {
                    this.contact_number = contact_number;
                }

                public void setCountry_code(String country_code) {
                    this.country_code = country_code;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setFirst_name(String first_name) {
                    this.first_name = first_name;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLast_name(String last_name) {
                    this.last_name = last_name;
                }

                public void setMember_type(String member_type) {
                    this.member_type = member_type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrg_id(String org_id) {
                    this.org_id = org_id;
                }

                public void setPhone_number(String phone_number) {
                    this.phone_number = phone_number;
                }

                public void setPicture_uri(String picture_uri) {
                    this.picture_uri = picture_uri;
                }

                public void setProfile_url(String profile_url) {
                    this.profile_url = profile_url;
                }

                public void setRole_display_name(String role_display_name) {
                    this.role_display_name = role_display_name;
                }

                public void setRole_name(String role_name) {
                    this.role_name = role_name;
                }

                public void setUnique_id(String unique_id) {
                    this.unique_id = unique_id;
                }

                public void setUser_access(boolean user_access) {
                    this.user_access = user_access;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }

                /**
                 * The status_remarks field is declared just below this setter. Field order does
                 * not affect Gson, which still maps the field from the status_remarks key.
                 */
                public void setStatus_remarks(String status_remarks) {
                    this.status_remarks = status_remarks;
                }

                private String status_remarks;

                public String getStatus_remarks() {
                    return status_remarks;
                }

                public String getRoleId() {
                    return roleId;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }
            }
        }
    }
}
