/*
 * Binds a JSON configuration payload through Gson into a top-level envelope. The envelope holds a
 * status code, a validation flag and one DataBean of organisation settings. DataBean keeps almost
 * every setting as the raw text the payload sent. It also nests beans for branding colours,
 * service-request pool statuses, per-app client entries and backup translation labels. Values are
 * derived only inside getters: BrandingsBean turns its stored colour text into Android ARGB ints
 * or "#AARRGGBB" strings on every read. No static state is shared and no call order is needed; a
 * setter simply changes what the next getter returns.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import app.text.StringChecks;
import app.text.TextMatcher;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gson builds the envelope with the implicit no-argument constructor and then fills its fields, so
 * a key missing from the payload keeps its Java default. In that case code and data stay null and
 * validation_passed stays false, which means getData() returns null for a payload without a data
 * object.
 */
public class ConfigResponse {

    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "data")
    private DataBean data;
    /**
     * As a primitive, this flag cannot tell an absent key from an explicit false; both read back
     * as false.
     */
    @SerializedName(value = "validation_passed")
    private boolean validation_passed;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isValidation_passed() {
        return validation_passed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setValidation_passed(boolean validation_passed) {
        this.validation_passed = validation_passed;
    }

    /**
     * Every key is optional: String, list and object fields read back null when the payload omits
     * them, and numeric fields read back 0. The class implements Serializable, as do its nested
     * beans, but it declares no serialVersionUID. The runtime therefore derives one from the class
     * shape, and changing fields or methods changes that value, so copies serialized earlier can
     * no longer be read. A whole DataBean serializes only if its list fields hold serializable
     * list instances.
     */
    public static class DataBean implements Serializable {

        private String admin_uid;
        private String allowed_locales;
        private String blocked_location_for;
        /**
         * Here the annotation supplies the snake_case payload key for a camelCase field. The two
         * spellings are independent, so a field's Java name says nothing about its key until the
         * annotation is checked.
         */
        @SerializedName(value = "broadcast_file_max_size_allowed")
        private String broadcastFileMaxSizeAllowed;
        @SerializedName(value = "broadcast_file_type_allowed")
        private String broadcastFileTypeAllowed;
        @SerializedName(value = "broadcast_message_no_of_threads")
        private String broadcastMessageNoOfThreads;
        @SerializedName(value = "broadcast_remove_from_cache_in_mins")
        private String broadcastRemoveFromCacheInMins;
        @SerializedName(value = "broadcast_time_difference_in_hrs")
        private String broadcastTimeDifferenceInHrs;
        /**
         * Unlike its String neighbours, this is an int, so Gson must read a number here. A value
         * it cannot read as an int fails the whole parse, not just this field. When the key is
         * absent the field stays 0.
         */
        @SerializedName(value = "cust_binder_splash_message_time_in_sec_mob")
        private int custBinderSplashMessageTimeInSecMob;
        @SerializedName(value = "enable_broadcast_review_process")
        private String enableBroadcastReviewProcess;
        @SerializedName(value = "instruction_url")
        private String instruction_url;
        @SerializedName(value = "is_daily_extract_enabled")
        private String isDailyExtractEnabled;
        @SerializedName(value = "is_default_binder_appl")
        private String isDefaultBinderAppl;
        @SerializedName(value = "is_rm_tc_appl")
        private String is_rm_tc_appl;
        private String language_code;
        /**
         * Renaming the Java field is harmless while this annotation stays; the value is read only
         * from a key spelled exactly as written here.
         */
        @SerializedName(value = "max_shcedule_meet_mins")
        private String max_shcedule_meet_mins;
        @SerializedName(value = "ocgm_id")
        private String ocgm_id;
        private String om_id;
        private String org_description;
        private String org_id;
        private String org_name;
        private String org_timezone;
        private String product_info_url;
        private String product_info_filters_url;
        /**
         * The client id and secret are held and returned as plain strings with no transformation.
         * The same pairing appears for customer_client_id and customer_client_secret, and per app
         * in AppClientIdDetailsDTO.
         */
        private String rm_client_id;
        private String rm_client_secret;
        @SerializedName(value = "service_url")
        private String service_url;
        private String sys_sender_email_address;
        private String sys_sender_email_name;
        private String sys_sender_from_email_sign;
        @SerializedName(value = "trans_doc_tc_checkbox_message_en")
        private String transDocTCCheckBoxMessageEN;
        @SerializedName(value = "trans_doc_tc_checkbox_message_zh_cn")
        private String transDocTCCheckBoxMessageZHCN;
        @SerializedName(value = "trans_doc_tc_checkbox_message_zh_tw")
        private String transDocTCCheckBoxMessageZHTW;
        /**
         * These flag-style values are kept as the strings the payload sent, and none of their
         * getters converts the text. Each caller therefore decides which spellings count as
         * enabled.
         */
        private String is_store_access_enabled;
        private String is_webrtc_enabled;
        /**
         * Only the boolean getter further down reads this text, and
         * setIs_terms_and_condition_ext_url is what writes it.
         */
        private String is_terms_and_condition_ext_url;
        @SerializedName(value = "terms_and_conditions_url")
        private String terms_and_conditions_url;
        private String is_trans_confirm_allowed;
        @SerializedName(value = "landing_header_message")
        private String landing_header_message;
        /**
         * The meeting colours are returned exactly as sent, unlike the BrandingsBean colours, so a
         * caller needing an ARGB int must parse them itself. BrandingsBean.parseColor is private
         * and is not applied here.
         */
        @SerializedName(value = "meet_fg_color")
        private String meetFgColor;
        @SerializedName(value = "meet_bg_color")
        private String meetBgColor;
        @SerializedName(value = "org_group")
        private String orgGroup;
        /**
         * This nested object is null when the payload has no service_request_details. A caller of
         * getServiceRequestDetails() must check for that before reaching the pool-status list.
         */
        @SerializedName(value = "service_request_details")
        private ServiceRequestDetailsDTO serviceRequestDetails;
        private String created_date;
        @SerializedName(value = "max_no_of_trans_docs_allowed")
        private String maxNoOfTransDocsAllowed;
        private String import_file_type_id;
        @SerializedName(value = "transaction_event_type")
        private String transactionEventType;
        /**
         * Because it is unannotated, this is filled from a brandings key. When that key is absent
         * it is null, and then none of the colour getters can be reached through it.
         */
        private BrandingsBean brandings;
        /**
         * Both of these primitive ints read 0 when their keys are missing, and that 0 cannot be
         * told apart from an explicit zero.
         */
        private int max_concurrent_login;
        private int trigger_no_of_days;
        @SerializedName(value = "email_background_logo_1")
        private String email_background_logo_1;
        private String updated_date;
        @SerializedName(value = "rm_welcome_message_en")
        private String rmWelcomeMessageEn;
        @SerializedName(value = "rm_welcome_message_zh_cn")
        private String rmWelcomeMessageZhCn;
        @SerializedName(value = "rm_welcome_message_zh_tw")
        private String rmWelcomeMessageZhTw;
        @SerializedName(value = "customer_welcome_message_zh_tw")
        private String customerWelcomeMessageZhTw;
        @SerializedName(value = "customer_welcome_message_zh_cn")
        private String customerWelcomeMessageZhCn;
        @SerializedName(value = "fade_out_msg_display")
        private String fade_out_msg_display;



        @SerializedName("allow_external_users_in_rm_sdk")
        private String allowExternalUsersInRmSdk;
        @SerializedName("sdk_menu_display_position")
        private String sdkMenuDisplayPosition;
        private String is_mapping_applicable;
        private String is_default_mapping_applicable;
        @SerializedName("transaction_api_form_access_user")
        private String transactionApiFormAccessUser;
        private String trans_status_process_by;
        private String is_multi_user_auth_required;
        private String is_department_applicable;
        private String is_org_group_applicable;
        @SerializedName("pdfname")
        private String pdfname;
        private String  is_active;
        @SerializedName("support_doc_binder_id")
        private String supportDocBinderId;
        @SerializedName("support_doc_token")
        private String supportDocToken;
        @SerializedName("allow_modify_onboarded_users_through_app")
        private String allowModifyOnboardedUsersThroughApp;
        @SerializedName("allow_announcements")
        private String allowAnnouncements;
        /**
         * This is a long, whereas the customer-binder splash time is an int and most other values
         * are Strings. When absent it reads 0L, and Gson accepts only a numeric value here.
         */
        @SerializedName("social_binder_splash_message_time_in_sec")
        private long socialBinderSplashMessageTime;
        @SerializedName("enable_invite_in_cust_binder")
        private String enable_invite_in_cust_binder;
        @SerializedName("is_hide_customer_id")
        private String isHideCustomerId;
        @SerializedName("content_lib_binder_id")
        private String contentLibBinderId;
        @SerializedName("content_lib_token")
        private String contentLibToken;
        @SerializedName("customer_compliance_message")
        private String customerComplianceMessage;
        @SerializedName("rm_compliance_message")
        private String rmComplianceMessage;
        @SerializedName("trans_card_message")
        private String transCardMessage;
       @SerializedName(value = "allow_only_admin_user_creation")
        private String allowOnlyAdminUserCreation;
        @SerializedName("is_user_onboarding_required")
        private String is_user_onboarding_required;
        private String is_unread_mail_required;
        @SerializedName("dormant_report_applicable")
        private String dormantReportApplicable;
        @SerializedName("dormant_report_max_days")
        private String dormantReportMaxDays;
        /**
         * The logo and avatar fields below are plain strings handed back unchanged; nothing in the
         * class loads or checks what they refer to.
         */
        @SerializedName(value = "rectangle_logo")
        private String  rectangleLogo;
        @SerializedName(value = "square_logo")
        private String  squareLogo;
        @SerializedName(value = "email_logo")
        private String  emailLogo;
        private String country_code;
        @SerializedName(value = "auto_purge_user_group_in_broadcast")
        private String autoPurgeUserGroupInBroadcast;
        @SerializedName("dormant_days")
        private String  dormantDays;
        @SerializedName("is_hide_trans_ext_details")
        private String  isHideTransExtDetails;
        @SerializedName("browser_notification_display_time")
        private String browserNotificationDisplayTime;
        @SerializedName("is_trans_editable_pdf_allowed")
        private String isTransEditablePdfAllowed;
        @SerializedName("is_transaction_digest_email_enabled")
        private String isTransactionDigestEmailEnabled;
        @SerializedName("relationship_binder_type")
        private String relationshipBinderType;
        /**
         * The customer client pair mirrors rm_client_id and rm_client_secret: both are stored and
         * returned as the raw strings received.
         */
        private String customer_client_id;
        private String customer_client_secret;
        @SerializedName("is_email_mandatory")
        private String isEmailMandatory;
        @SerializedName("out_of_office_message_allowed")
        private String outOfOfficeMessageAllowed;
        @SerializedName("sr_message_interval_time")
        private String srMessageIntervalTime;
        @SerializedName("sr_no_of_system_messages")
        private String srNoOfSystemMessages;
        @SerializedName("is_default_binder_cover_same")
        private String  isDefaultBinderCoverSame;
        @SerializedName("is_default_profile_pic_same")
        private String  isDefaultProfilePicSame;
        @SerializedName("external_user_avatar")
        private String externalUserAvatar;
        @SerializedName("external_group_chat_cover")
        private String externalGroupChatCover;
        @SerializedName("internal_user_avatar")
        private String internalUserAvatar;
        @SerializedName("internal_group_chat_cover")
        private String internalGroupChatCover;
        @SerializedName("external_service_request_chat_cover")
        private String externalServiceRequestChatCover;
        @SerializedName(value = "rm_tc_message")
        private String rm_tc_message;
        private String rm_tc_hyper_link_text;


        /**
         * The getters return the stored field itself. A String, list or bean comes back exactly as
         * Gson or a setter left it, null included.
         */
        public String getAdmin_uid() {
            return admin_uid;
        }

        public String getAllowed_locales() {
            return allowed_locales;
        }

        public String getBlocked_location_for() {
            return blocked_location_for;
        }

        public String getBroadcastFileMaxSizeAllowed() {
            return broadcastFileMaxSizeAllowed;
        }

        public String getBroadcastFileTypeAllowed() {
            return broadcastFileTypeAllowed;
        }

        public String getBroadcastMessageNoOfThreads() {
            return broadcastMessageNoOfThreads;
        }

        public String getBroadcastRemoveFromCacheInMins() {
            return broadcastRemoveFromCacheInMins;
        }

        public String getBroadcastTimeDifferenceInHrs() {
            return broadcastTimeDifferenceInHrs;
        }

        public int getCustBinderSplashMessageTimeInSecMob() {
            return custBinderSplashMessageTimeInSecMob;
        }

        public String getEnableBroadcastReviewProcess() {
            return enableBroadcastReviewProcess;
        }

        public String getInstruction_url() {
            return instruction_url;
        }

        public String getIsDailyExtractEnabled() {
            return isDailyExtractEnabled;
        }

        public String getIsDefaultBinderAppl() {
            return isDefaultBinderAppl;
        }

        public String getIs_rm_tc_appl() {
            return is_rm_tc_appl;
        }

        public String getLanguage_code() {
            return language_code;
        }

        public String getMax_shcedule_meet_mins() {
            return max_shcedule_meet_mins;
        }

        public String getOcgm_id() {
            return ocgm_id;
        }

        public String getOm_id() {
            return om_id;
        }

        public String getOrg_description() {
            return org_description;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public String getOrg_timezone() {
            return org_timezone;
        }

        public String getProduct_info_url() {
            return product_info_url;
        }

        public String getRm_client_id() {
            return rm_client_id;
        }

        public String getRm_client_secret() {
            return rm_client_secret;
        }

        public String getService_url() {
            return service_url;
        }

        public String getSys_sender_email_address() {
            return sys_sender_email_address;
        }

        public String getSys_sender_email_name() {
            return sys_sender_email_name;
        }

        public String getSys_sender_from_email_sign() {
            return sys_sender_from_email_sign;
        }


        public String getIs_store_access_enabled() {
            return is_store_access_enabled;
        }

        public String getIs_webrtc_enabled() {
            return is_webrtc_enabled;
        }

        public boolean getIs_terms_and_condition_ext_url() {
            int flags = StringChecks.ZERO;
            // Unlike the other is_ getters this one returns a boolean, decided by
            // whether it ends with "y". The matching setter still takes the raw
            // String, and no getter returns that raw value unchanged.
            return TextMatcher.CASE_SENSITIVE.endsWith(is_terms_and_condition_ext_url,"y");
        }

        public String getIs_trans_confirm_allowed() {
            return is_trans_confirm_allowed;
        }

        public String getLanding_header_message() {
            return landing_header_message;
        }

        public String getMeetFgColor() {
            return meetFgColor;
        }

        public String getMeetBgColor() {
            return meetBgColor;
        }

        public String getOrgGroup() {
            return orgGroup;
        }

        public ServiceRequestDetailsDTO getServiceRequestDetails() {
            return serviceRequestDetails;
        }

        public String getIsDefaultProfilePicSame() {
            return isDefaultProfilePicSame;
        }

        public String getIsDefaultBinderCoverSame() {
            return isDefaultBinderCoverSame;
        }

        public String getOutOfOfficeMessageAllowed() {
            return outOfOfficeMessageAllowed;
        }

        /**
         * From here a few fields have their setters placed next to their getters. The setters for
         * most other fields sit together at the end of DataBean.
         */
        public void setOutOfOfficeMessageAllowed(String outOfOfficeMessageAllowed) {
            this.outOfOfficeMessageAllowed = outOfOfficeMessageAllowed;
        }

        public String getSrMessageIntervalTime() {
            return srMessageIntervalTime;
        }

        public void setSrMessageIntervalTime(String srMessageIntervalTime) {
            this.srMessageIntervalTime = srMessageIntervalTime;
        }

        public String getSrNoOfSystemMessages() {
            return srNoOfSystemMessages;
        }

        public void setSrNoOfSystemMessages(String srNoOfSystemMessages) {
            this.srNoOfSystemMessages = srNoOfSystemMessages;
        }

        public String getAutoPurgeUserGroupInBroadcast() {
            return autoPurgeUserGroupInBroadcast;
        }

        public void setAutoPurgeUserGroupInBroadcast(String autoPurgeUserGroupInBroadcast) {
            this.autoPurgeUserGroupInBroadcast = autoPurgeUserGroupInBroadcast;
        }

        public String getIsEmailMandatory() {
            return isEmailMandatory;
        }

        public void setIsEmailMandatory(String isEmailMandatory) {
            this.isEmailMandatory = isEmailMandatory;
        }

        public void setIsDefaultProfilePicSame(String isDefaultProfilePicSame) {
            this.isDefaultProfilePicSame = isDefaultProfilePicSame;
        }

        public void setIsDefaultBinderCoverSame(String isDefaultBinderCoverSame) {
            this.isDefaultBinderCoverSame = isDefaultBinderCoverSame;
        }

        public String getCustomer_client_id() {
            return customer_client_id;
        }

        public String getCustomer_client_secret() {
            return customer_client_secret;
        }

        public String getRelationshipBinderType() {
            return relationshipBinderType;
        }

        public void setRelationshipBinderType(String relationshipBinderType) {
            this.relationshipBinderType = relationshipBinderType;
        }

        /**
         * The method returns the stored list itself rather than a copy, so adding or removing
         * entries through the result changes this DataBean. It is null when the payload had no
         * backup_translation array.
         */
        public List<ConfigResponse.DataBean.BackupTranslationBean> getBackup_translation() {
            return backup_translation;
        }

        public void setBackup_translation(List<ConfigResponse.DataBean.BackupTranslationBean> backup_translation) {
            this.backup_translation = backup_translation;
        }

        /**
         * This field is declared after its accessors; field position makes no difference to Java
         * or to Gson, which maps it by the name backup_translation.
         */
        private List<BackupTranslationBean> backup_translation;

        public String getCreated_date() {
            return created_date;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getMaxNoOfTransDocsAllowed() {
            return maxNoOfTransDocsAllowed;
        }

        public String getImport_file_type_id() {
            return import_file_type_id;
        }

        public String getTransactionEventType() {
            return transactionEventType;
        }

        public String getRmWelcomeMessageEn() {
            return rmWelcomeMessageEn;
        }

        public String getRmWelcomeMessageZhCn() {
            return rmWelcomeMessageZhCn;
        }

        public String getRmWelcomeMessageZhTw() {
            return rmWelcomeMessageZhTw;
        }

        public String getFade_out_msg_display() {
            return fade_out_msg_display;
        }

        public void setFade_out_msg_display(String fade_out_msg_display) {
            this.fade_out_msg_display = fade_out_msg_display;
        }

        public String getCustomerWelcomeMessageZhCn() {
            return customerWelcomeMessageZhCn;
        }

        public void setCustomerWelcomeMessageZhCn(String customerWelcomeMessageZhCn) {
            this.customerWelcomeMessageZhCn = customerWelcomeMessageZhCn;
        }

        public String getCustomerWelcomeMessageZhTw() {
            return customerWelcomeMessageZhTw;
        }

        public String getAllowModifyOnboardedUsersThroughApp() {
            return allowModifyOnboardedUsersThroughApp;
        }

        public void setAllowModifyOnboardedUsersThroughApp(String allowModifyOnboardedUsersThroughApp) {
            this.allowModifyOnboardedUsersThroughApp = allowModifyOnboardedUsersThroughApp;
        }

        public String getIsHideCustomerId() {
            return isHideCustomerId;
        }

        public String getAllowAnnouncements() {
            return allowAnnouncements;
        }

        public void setAllowAnnouncements(String allowAnnouncements) {
            this.allowAnnouncements = allowAnnouncements;
        }

        /**
         * This returns the primitive long as stored, which is 0 when
         * social_binder_splash_message_time_in_sec was missing.
         */
        public long getSocialBinderSplashMessageTime() {
            return socialBinderSplashMessageTime;
        }

        public void setSocialBinderSplashMessageTime(long socialBinderSplashMessageTime) {
            this.socialBinderSplashMessageTime = socialBinderSplashMessageTime;
        }

        public String getContentLibToken() { return contentLibToken; }

        public String getContentLibBinderId() { return contentLibBinderId; }
        public String getSupportDocToken() { return supportDocToken; }

        public String getSupportDocBinderId() { return supportDocBinderId; }

        public String getCustomerComplianceMessage() {
            return customerComplianceMessage;
        }

        public String getTransCardMessage() {
            return transCardMessage;
        }

        public String getAllowExternalUsersInRmSdk() {
            return allowExternalUsersInRmSdk;
        }

        public String getSdkMenuDisplayPosition() {
            return sdkMenuDisplayPosition;
        }

        public String getTransactionApiFormAccessUser() {
            return transactionApiFormAccessUser;
        }

        public String getTrans_status_process_by() {
            return trans_status_process_by;
        }

        public String getIs_mapping_applicable() {
            return is_mapping_applicable;
        }

        public String getIs_default_mapping_applicable() {
            return is_default_mapping_applicable;
        }

        public String getIs_multi_user_auth_required() {
            return is_multi_user_auth_required;
        }

        public String getIs_department_applicable() {
            return is_department_applicable;
        }

        public String getPdfname() {
            return pdfname;
        }

        public String getIs_user_onboarding_required() {
            return is_user_onboarding_required;
        }

        public String getIs_unread_mail_required() {
            return is_unread_mail_required;
        }

        public String getDormantReportApplicable() { return dormantReportApplicable;}

        public String getDormantReportMaxDays() { return dormantReportMaxDays;}
        public String getDormantDays() {
            return dormantDays;
        }
        public String getIsHideTransExtDetails() {
            return isHideTransExtDetails;
        }
        public  String getIsTransactionDigestEmailEnabled() {
            return isTransactionDigestEmailEnabled;
        }

        public String getBrowserNotificationDisplayTime() {
            return browserNotificationDisplayTime;
        }

        public String getIsTransEditablePdfAllowed() {
            return isTransEditablePdfAllowed;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getAllowOnlyAdminUserCreation() {
            return allowOnlyAdminUserCreation;
        }

        public String getRmComplianceMessage() {
            return rmComplianceMessage;
        }


        public String getExternalUserAvatar() {
            return externalUserAvatar;
        }

        public void setExternalUserAvatar(String externalUserAvatar) {
            this.externalUserAvatar = externalUserAvatar;
        }

        public String getExternalGroupChatCover() {
            return externalGroupChatCover;
        }

        public void setExternalGroupChatCover(String externalGroupChatCover) {
            this.externalGroupChatCover = externalGroupChatCover;
        }

        public String getInternalUserAvatar() {
            return internalUserAvatar;
        }

        public void setInternalUserAvatar(String internalUserAvatar) {
            this.internalUserAvatar = internalUserAvatar;
        }

        public String getInternalGroupChatCover() {
            return internalGroupChatCover;
        }

        public void setInternalGroupChatCover(String internalGroupChatCover) {
            this.internalGroupChatCover = internalGroupChatCover;
        }

        public String getExternalServiceRequestChatCover() {
            return externalServiceRequestChatCover;
        }

        public void setExternalServiceRequestChatCover(String externalServiceRequestChatCover) {
            this.externalServiceRequestChatCover = externalServiceRequestChatCover;
        }

        public String getRectangleLogo() {
            return rectangleLogo;
        }

        public void setRectangleLogo(String rectangleLogo) {
            this.rectangleLogo = rectangleLogo;
        }

        public String getSquareLogo() {
            return squareLogo;
        }

        public void setSquareLogo(String squareLogo) {
            this.squareLogo = squareLogo;
        }

        public String getEmailLogo() {
            return emailLogo;
        }

        public void setEmailLogo(String emailLogo) {
            this.emailLogo = emailLogo;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }


        /**
         * Each entry is one backup label: a label name and description tied to a language code and
         * to a list given by id and name. Every field is filled from the key of the same name and
         * returned unchanged.
         */
        public static class BackupTranslationBean implements Serializable{

            private String label_desc;
            private String label_name;
            private String language_code;
            private String list_id;
            private String list_name;

            public String getLabel_desc() {
                return label_desc;
            }

            public void setLabel_desc(String label_desc) {
                this.label_desc = label_desc;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getLanguage_code() {
                return language_code;
            }

            public void setLanguage_code(String language_code) {
                this.language_code = language_code;
            }

            public String getList_id() {
                return list_id;
            }

            public void setList_id(String list_id) {
                this.list_id = list_id;
            }

            public String getList_name() {
                return list_name;
            }

            public void setList_name(String list_name) {
                this.list_name = list_name;
            }
        }


        /**
         * The colour settings are stored as the text the payload sent. Every getter parses its
         * field again on each call and nothing is cached, so a setter takes effect on the next
         * read. Gson serializes fields, not getters, so writing this bean back to JSON emits the
         * original text rather than the parsed ints.
         */
        public static class BrandingsBean implements Serializable{

            private String action_color;
            private String chat_bg_color;
            private String chat_panel_bg_color;
            private String header_bg_color;
            private String header_text_color;
            private String incoming_message_bubble_bg_color;
            private String incoming_message_text_color;
            private String outgoing_message_bubble_color;
            private String outgoing_message_text_color;
            private String outgoing_read_message_tick_color;
            private String outgoing_unread_message_tick_color;
            private String menu_bg_color;
            private String menu_text_color;
            private String faded_msg_bg_color;
            private String faded_msg_text_color;
            private String outgoing_msg_bg_color;
            private String outgoing_msg_text_color;
            private String incoming_msg_bg_color;

            /**
             * This returns the link colour normalised to "#AARRGGBB". For example, "#FF0000"
             * parses to 0xFFFF0000 and comes back as "#FFFF0000". Likewise, "rgba(0,0,255,1)"
             * builds 0xFF0000FF and comes back as "#FF0000FF".
             */
            public String getClient_portal_tc_link_color() {
                return parseToHexColor(client_portal_tc_link_color);
            }

            /**
             * The setter stores raw text, and nothing is checked until a getter parses it. A bad
             * value therefore shows up only at read time, as 0 or "#00000000".
             */
            public void setClient_portal_tc_link_color(String client_portal_tc_link_color) {
                this.client_portal_tc_link_color = client_portal_tc_link_color;
            }

            public void setClient_portal_tc_text_color(String client_portal_tc_text_color) {
                this.client_portal_tc_text_color = client_portal_tc_text_color;
            }

            /**
             * This reads the same field as getClient_portal_tc_text_color but renders it as a hex
             * string instead of an int. An empty or unparseable value gives "#00000000", not null.
             */
            public String getOriginalClient_portal_tc_text_color() {
                return parseToHexColor(client_portal_tc_text_color);
            }
            /**
             * The remaining colour fields are likewise filled from keys of the same name, and
             * their parsing getters appear further down.
             */
            private String main_branding_color;
            private String incoming_msg_text_color;
            private String client_portal_header_bar_color;
            private String client_portal_header_text_color;
            private String client_portal_flash_message_bg_color;
            private String client_portal_flash_message_text_color;

            /**
             * This is the int view of the same text that the getOriginal variant formats. Both go
             * through parseColor, so they agree: "#336699" yields 0xFF336699 here and "#FF336699"
             * there.
             */
            public int getClient_portal_tc_text_color() {
                return parseColor(client_portal_tc_text_color);
            }

            /**
             * These fields are declared after the methods that read them; the order matters
             * neither to Java nor to Gson.
             */
            private String client_portal_tc_link_color;
            private String client_portal_tc_text_color;

            /**
             * A result of 0 means the field was empty or could not be parsed. But 0 is also fully
             * transparent black, so a payload that really sends "#00000000" reads the same as a
             * missing colour.
             */
            public int getFaded_msg_text_color() {
                return parseColor(faded_msg_text_color);
            }

            public void setFaded_msg_text_color(String faded_msg_text_color) {
                this.faded_msg_text_color = faded_msg_text_color;
            }

            public int getFaded_msg_bg_color() {
                return parseColor(faded_msg_bg_color);
            }

            public void setFaded_msg_bg_color(String faded_msg_bg_color) {
                this.faded_msg_bg_color = faded_msg_bg_color;
            }

            public int getMenu_text_color() {
                return parseColor(menu_text_color);
            }

            public void setMenu_text_color(String menu_text_color) {
                this.menu_text_color = menu_text_color;
            }

            public int getMenu_bg_color() {
                return parseColor(menu_bg_color);
            }

            public void setMenu_bg_color(String menu_bg_color) {
                this.menu_bg_color = menu_bg_color;
            }

            // Accepts "#..." colors or "rgba(r,g,b,a)"; anything else yields 0.
            private int parseColor(String color)
            {
                // When StringChecks.isEmpty accepts the input, 0 is returned before the string is
                // examined any further.
                if(StringChecks.isEmpty(color)){
                    return 0;
                }
                // This stays 0 unless the rgba branch matches, so it also serves as the fallback
                // result.
                int parsedColor = 0;
                // Hex forms go to Android's Color.parseColor, which takes #RRGGBB with alpha
                // forced to FF or #AARRGGBB. For example, "#336699" gives 0xFF336699 and
                // "#80336699" gives 0x80336699.
                if (color.startsWith("#")) {
                    try {
                        return Color.parseColor(color);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                // The pattern needs integer channels and an alpha made of digits and dots. Forms
                // such as rgb(...) without alpha, or colour names, do not match.
                Pattern compile = Pattern.compile("rgba\\((\\d+),(\\d+),(\\d+),([\\d.]+)\\)");
                // Whitespace is stripped first, so "rgba(10, 20, 30, 0.5)" is tested as
                // "rgba(10,20,30,0.5)"; the pattern itself allows no spaces.
                Matcher matcher = compile.matcher(color.replaceAll("\\s",""));
                if(matcher.matches()&&matcher.groupCount()==4){
                    // The alpha is scaled from the 0..1 range to 0..255 and truncated by the cast:
                    // 0.5 gives 127.5, stored as 127 (0x7F), and 1 gives 255. It begins as the
                    // lowest byte and moves up as each channel is appended.
                    parsedColor = (int) (Double.parseDouble(matcher.group(4))*255);
                    // Red, green and blue are appended in that order, each after the running value
                    // is shifted left by one byte. For rgba(255,0,0,0.5), 127 becomes 0x7FFF, then
                    // 0x7FFF00, then 0x7FFF0000, the same ARGB layout Color.parseColor returns.
                    // The channels are added without clamping, so each is expected to lie between
                    // 0 and 255.
                    for(int i= 1;i<=3;i++)
                    {
                        parsedColor = (parsedColor<<8)+Integer.parseInt(matcher.group(i));
                    }
                }
                return parsedColor;
            }

            private String parseToHexColor(String color)
            {
                try {
                    // Going through parseColor means the string and int getters share one parse,
                    // and any input that parseColor turns into 0 is formatted as "#00000000".
                    int parsedColor = parseColor(color);

                    // Color.alpha, red, green and blue extract the four bytes, and each is printed
                    // as two upper-case hex digits, so 0x7FFF0000 becomes "#7FFF0000".
                    return String.format("#%02X%02X%02X%02X",Color.alpha(parsedColor),Color.red(parsedColor),Color.green(parsedColor),Color.blue(parsedColor));
                }catch (Exception e)
                {
                    // An exception from parsing or formatting is printed here, and the method
                    // returns null. An rgba alpha such as "1.2.3" passes the pattern but makes
                    // Double.parseDouble throw: this path turns that into null, while the int
                    // getters pass the same exception on to their caller.
                    e.printStackTrace();
                }
                return null;
            }

            public int getOutgoing_msg_text_color() {
                return parseColor(outgoing_msg_text_color);
            }

            public void setOutgoing_msg_text_color(String outgoing_msg_text_color) {
                this.outgoing_msg_text_color = outgoing_msg_text_color;
            }

            public int getOutgoing_msg_bg_color() {
                return parseColor(outgoing_msg_bg_color);
            }

            public void setOutgoing_msg_bg_color(String outgoing_msg_bg_color) {
                this.outgoing_msg_bg_color = outgoing_msg_bg_color;
            }

            public int getIncoming_msg_bg_color() {
                return parseColor(incoming_msg_bg_color);
            }

            public void setIncoming_msg_bg_color(String incoming_msg_bg_color) {
                this.incoming_msg_bg_color = incoming_msg_bg_color;
            }

            public int getIncoming_msg_text_color() {
                return parseColor(incoming_msg_text_color);
            }

            public void setIncoming_msg_text_color(String incoming_msg_text_color) {
                this.incoming_msg_text_color = incoming_msg_text_color;
            }

            public int getMain_branding_color() {
                return parseColor(main_branding_color);
            }

            public int getAction_color() {
                return parseColor(action_color);
            }

            public int getChat_bg_color() {
                return parseColor(chat_bg_color);
            }

            public int getChat_panel_bg_color() {
                return parseColor(chat_panel_bg_color);
            }

            public int getHeader_bg_color() {
                return parseColor(header_bg_color);
            }

            public int getHeader_text_color() {
                return parseColor(header_text_color);
            }

            public int getIncoming_message_bubble_bg_color() {
                return parseColor(incoming_message_bubble_bg_color);
            }

            public int getOutgoing_message_text_color() {
                return parseColor(outgoing_message_text_color);
            }

            public int getOutgoing_message_bubble_color() {
                return parseColor(outgoing_message_bubble_color);
            }

            public int getOutgoing_read_message_tick_color() {
                return parseColor(outgoing_read_message_tick_color);
            }

            public int getOutgoing_unread_message_tick_color() {
                return parseColor(outgoing_unread_message_tick_color);
            }

            public int getIncoming_message_text_color() {
                return parseColor(incoming_message_text_color);
            }

            public int getClient_portal_flash_message_text_color() {
                return parseColor(client_portal_flash_message_text_color);
            }

            public int getClient_portal_flash_message_bg_color() {
                return parseColor(client_portal_flash_message_bg_color);
            }

            public int getClient_portal_header_text_color() {
                return parseColor(client_portal_header_text_color);
            }

            public int getClient_portal_header_bar_color() {
                return parseColor(client_portal_header_bar_color);
            }

            public void setAction_color(String action_color) {
                this.action_color = action_color;
            }

            public void setChat_bg_color(String chat_bg_color) {
                this.chat_bg_color = chat_bg_color;
            }

            public void setChat_panel_bg_color(String chat_panel_bg_color) {
                this.chat_panel_bg_color = chat_panel_bg_color;
            }

            public void setHeader_bg_color(String header_bg_color) {
                this.header_bg_color = header_bg_color;
            }

            public void setHeader_text_color(String header_text_color) {
                this.header_text_color = header_text_color;
            }

            public void setIncoming_message_bubble_bg_color(String incoming_message_bubble_bg_color) {
                this.incoming_message_bubble_bg_color = incoming_message_bubble_bg_color;
            }

            public void setIncoming_message_text_color(String incoming_message_text_color) {
                this.incoming_message_text_color = incoming_message_text_color;
            }

            public void setOutgoing_message_bubble_color(String outgoing_message_bubble_color) {
                this.outgoing_message_bubble_color = outgoing_message_bubble_color;
            }

            public void setOutgoing_message_text_color(String outgoing_message_text_color) {
                this.outgoing_message_text_color = outgoing_message_text_color;
            }

            public void setOutgoing_read_message_tick_color(String outgoing_read_message_tick_color) {
                this.outgoing_read_message_tick_color = outgoing_read_message_tick_color;
            }

            public void setOutgoing_unread_message_tick_color(String outgoing_unread_message_tick_color) {
                this.outgoing_unread_message_tick_color = outgoing_unread_message_tick_color;
            }

            public void setMain_branding_color(String main_branding_color) {
                this.main_branding_color = main_branding_color;
            }

            public void setClient_portal_header_text_color(String client_portal_header_text_color) {
                this.client_portal_header_text_color = client_portal_header_text_color;
            }

            public void setClient_portal_header_bar_color(String client_portal_header_bar_color) {
                this.client_portal_header_bar_color = client_portal_header_bar_color;
            }

            public void setClient_portal_flash_message_bg_color(String client_portal_flash_message_bg_color) {
                this.client_portal_flash_message_bg_color = client_portal_flash_message_bg_color;
            }

            public void setClient_portal_flash_message_text_color(String client_portal_flash_message_text_color) {
                this.client_portal_flash_message_text_color = client_portal_flash_message_text_color;
            }
        }

        /**
         * Wraps a single acl_id string filled from the key of the same name. Like the other nested
         * beans it implements Serializable.
         */
        public static class AclsBean implements Serializable {

            private String acl_id;

            public String getAcl_id() {
                return acl_id;
            }

            public void setAcl_id(String acl_id) {
                this.acl_id = acl_id;
            }
        }
        /**
         * This returns the primitive int as stored, which is 0 when max_concurrent_login was
         * missing from the payload.
         */
        public int getMax_concurrent_login() {
            return max_concurrent_login;
        }

        public void setMax_concurrent_login(int max_concurrent_login) {
            this.max_concurrent_login = max_concurrent_login;
        }

        /**
         * The stored bean itself is returned, so setter calls made on the result change the
         * branding held by this DataBean.
         */
        public BrandingsBean getBrandings() {
            return brandings;
        }

        /**
         * This replaces the branding bean reference, and later colour reads parse whatever text
         * the new bean holds.
         */
        public void setBrandings(BrandingsBean brandings) {
            this.brandings = brandings;
        }

        /*
        pool status data
         */
        public static class ServiceRequestDetailsDTO implements Serializable {

            /**
             * Entries keep the payload's order. The list is null when pool_status is absent and an
             * empty list when it is an empty array.
             */
            @SerializedName("pool_status")
            private List<PoolStatusDTO> poolStatus;
            @SerializedName("service_request_button_name")
            private String serviceRequestButtonName;
            @SerializedName("service_request_ooh_header")
            private String serviceRequestOohHeader;

            /**
             * The stored list itself is returned, not a copy, so changes made through it affect
             * this object.
             */
            public List<PoolStatusDTO> getPoolStatus() {
                return poolStatus;
            }

            public String getServiceRequestButtonName() {
                return serviceRequestButtonName;
            }

            public String getServiceRequestOohHeader() {
                return serviceRequestOohHeader;
            }

            public void setPoolStatus(List<PoolStatusDTO> poolStatus) {
                this.poolStatus = poolStatus;
            }

            public void setServiceRequestButtonName(String serviceRequestButtonName) {
                this.serviceRequestButtonName = serviceRequestButtonName;
            }

            public void setServiceRequestOohHeader(String serviceRequestOohHeader) {
                this.serviceRequestOohHeader = serviceRequestOohHeader;
            }

            /**
             * One pool status. Its colour code is kept as the raw text sent, and nothing in this
             * class parses it into an int. The id, name and display name are likewise returned
             * unchanged.
             */
            public static class PoolStatusDTO implements Serializable {
                @SerializedName("status_color_code")
                private String statusColorCode ;
                @SerializedName("status_name")
                private String statusName;
                @SerializedName("status_display_name")
                private String statusDisplayName;
                @SerializedName("service_status_id")
                private String serviceStatusId;
                public String getServiceStatusId() {
                    return serviceStatusId;
                }

                public void setServiceStatusId(String serviceStatusId) {
                    this.serviceStatusId = serviceStatusId;
                }

                public String getStatusColorCode() {
                    return statusColorCode;
                }

                public void setStatusColorCode(String statusColorCode) {
                    this.statusColorCode = statusColorCode;
                }

                public String getStatusName() {
                    return statusName;
                }

                public void setStatusName(String statusName) {
                    this.statusName = statusName;
                }

                public String getStatusDisplayName() {
                    return statusDisplayName;
                }

                public void setStatusDisplayName(String statusDisplayName) {
                    this.statusDisplayName = statusDisplayName;
                }
            }
        }
        /**
         * One app's client entry from app_client_id_details. isDefault is kept as text and nothing
         * in this class chooses among entries, so code looking for the default entry must compare
         * that string itself.
         */
        public static class AppClientIdDetailsDTO implements Serializable {
            @SerializedName("client_id")
            private String clientId;
            @SerializedName("client_secret")
            private String clientSecret;
            @SerializedName("is_default")
            private String isDefault;
            @SerializedName("app_name")
            private String appName;
            @SerializedName("om_id")
            private String omId;
            @SerializedName("app_type")
            private String appType;

            public String getClientId() {
                return clientId;
            }

            public String getClientSecret() {
                return clientSecret;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public String getAppName() {
                return appName;
            }

            public String getOmId() {
                return omId;
            }

            public String getAppType() {
                return appType;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public void setClientSecret(String clientSecret) {
                this.clientSecret = clientSecret;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setOmId(String omId) {
                this.omId = omId;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }
        }

        /**
         * These fields follow the nested classes, and Gson maps them by annotation or name
         * regardless of where they are declared.
         */
        @SerializedName("app_display_name")
        private String appDisplayName;

        /**
         * Each element is one AppClientIdDetailsDTO. The getter returns this list itself, and it
         * is null when the payload has no app_client_id_details array.
         */
        @SerializedName(value = "app_client_id_details")
        private List<AppClientIdDetailsDTO> appClientIdDetails;

        @SerializedName("logo_url")
        private String logo_url;


        public String getRmWelcomeMessageEs() {
            return rmWelcomeMessageEs;
        }

        public void setRmWelcomeMessageEs(String rmWelcomeMessageEs) {
            this.rmWelcomeMessageEs = rmWelcomeMessageEs;
        }

        /**
         * This holds the es welcome text alongside the en, zh_cn and zh_tw welcome fields declared
         * near the top, each read from its own key.
         */
        @SerializedName(value = "rm_welcome_message_es")
        private String rmWelcomeMessageEs;

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getAppDisplayName() {
            return appDisplayName;
        }

        public void setAppDisplayName(String appDisplayName) {
            this.appDisplayName = appDisplayName;
        }

        /**
         * The stored list is returned directly, so adding or removing entries through it changes
         * this DataBean.
         */
        public List<AppClientIdDetailsDTO> getAppClientIdDetails() {
            return appClientIdDetails;
        }

        public void setAppClientIdDetails(List<AppClientIdDetailsDTO> appClientIdDetails) {
            this.appClientIdDetails = appClientIdDetails;
        }

        public String getEmail_background_logo_1() {
            return email_background_logo_1;
        }

        public String getEnable_invite_in_cust_binder() {
            return enable_invite_in_cust_binder;
        }

        public String getIs_org_group_applicable() {
            return is_org_group_applicable;
        }

        public String getProduct_info_filters_url() {
            return product_info_filters_url;
        }

        public String getRm_tc_hyper_link_text() {
            return rm_tc_hyper_link_text;
        }

        public String getRm_tc_message() {
            return rm_tc_message;
        }

        public String getTerms_and_conditions_url() {
            return terms_and_conditions_url;
        }

        public String getTransDocTCCheckBoxMessageEN() {
            return transDocTCCheckBoxMessageEN;
        }

        public String getTransDocTCCheckBoxMessageZHCN() {
            return transDocTCCheckBoxMessageZHCN;
        }

        public String getTransDocTCCheckBoxMessageZHTW() {
            return transDocTCCheckBoxMessageZHTW;
        }

        /**
         * As a primitive int, this reads 0 when trigger_no_of_days is missing.
         */
        public int getTrigger_no_of_days() {
            return trigger_no_of_days;
        }

        /**
         * Each setter in this block stores its argument as given, null included, with no trimming
         * or validation. Gson fills fields reflectively and does not call these setters, so any
         * check added here would not cover values that come from a parsed payload.
         */
        public void setAdmin_uid(String admin_uid) {
            this.admin_uid = admin_uid;
        }

        public void setAllowExternalUsersInRmSdk(String allowExternalUsersInRmSdk) {
            this.allowExternalUsersInRmSdk = allowExternalUsersInRmSdk;
        }

        public void setAllowOnlyAdminUserCreation(String allowOnlyAdminUserCreation) {
            this.allowOnlyAdminUserCreation = allowOnlyAdminUserCreation;
        }

        public void setAllowed_locales(String allowed_locales) {
            this.allowed_locales = allowed_locales;
        }

        public void setBlocked_location_for(String blocked_location_for) {
            this.blocked_location_for = blocked_location_for;
        }

        public void setBroadcastFileMaxSizeAllowed(String broadcastFileMaxSizeAllowed) {
            this.broadcastFileMaxSizeAllowed = broadcastFileMaxSizeAllowed;
        }

        public void setBroadcastFileTypeAllowed(String broadcastFileTypeAllowed) {
            this.broadcastFileTypeAllowed = broadcastFileTypeAllowed;
        }

        public void setBroadcastMessageNoOfThreads(String broadcastMessageNoOfThreads) {
            this.broadcastMessageNoOfThreads = broadcastMessageNoOfThreads;
        }

        public void setBroadcastRemoveFromCacheInMins(String broadcastRemoveFromCacheInMins) {
            this.broadcastRemoveFromCacheInMins = broadcastRemoveFromCacheInMins;
        }

        public void setBroadcastTimeDifferenceInHrs(String broadcastTimeDifferenceInHrs) {
            this.broadcastTimeDifferenceInHrs = broadcastTimeDifferenceInHrs;
        }

        public void setBrowserNotificationDisplayTime(String browserNotificationDisplayTime) {
            this.browserNotificationDisplayTime = browserNotificationDisplayTime;
        }

        public void setContentLibBinderId(String contentLibBinderId) {
            this.contentLibBinderId = contentLibBinderId;
        }

        public void setContentLibToken(String contentLibToken) {
            this.contentLibToken = contentLibToken;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        /**
         * This takes an int, so code setting it from text must convert first; most setters around
         * it take strings.
         */
        public void setCustBinderSplashMessageTimeInSecMob(int custBinderSplashMessageTimeInSecMob) {
            this.custBinderSplashMessageTimeInSecMob = custBinderSplashMessageTimeInSecMob;
        }

        public void setCustomerComplianceMessage(String customerComplianceMessage) {
            this.customerComplianceMessage = customerComplianceMessage;
        }

        public void setCustomerWelcomeMessageZhTw(String customerWelcomeMessageZhTw) {
            this.customerWelcomeMessageZhTw = customerWelcomeMessageZhTw;
        }

        public void setCustomer_client_id(String customer_client_id) {
            this.customer_client_id = customer_client_id;
        }

        public void setCustomer_client_secret(String customer_client_secret) {
            this.customer_client_secret = customer_client_secret;
        }

        public void setDormantDays(String dormantDays) {
            this.dormantDays = dormantDays;
        }

        public void setDormantReportApplicable(String dormantReportApplicable) {
            this.dormantReportApplicable = dormantReportApplicable;
        }

        public void setDormantReportMaxDays(String dormantReportMaxDays) {
            this.dormantReportMaxDays = dormantReportMaxDays;
        }

        public void setEmail_background_logo_1(String email_background_logo_1) {
            this.email_background_logo_1 = email_background_logo_1;
        }

        public void setEnableBroadcastReviewProcess(String enableBroadcastReviewProcess) {
            this.enableBroadcastReviewProcess = enableBroadcastReviewProcess;
        }

        public void setEnable_invite_in_cust_binder(String enable_invite_in_cust_binder) {
            this.enable_invite_in_cust_binder = enable_invite_in_cust_binder;
        }

        public void setImport_file_type_id(String import_file_type_id) {
            this.import_file_type_id = import_file_type_id;
        }

        public void setInstruction_url(String instruction_url) {
            this.instruction_url = instruction_url;
        }

        public void setIsDailyExtractEnabled(String isDailyExtractEnabled) {
            this.isDailyExtractEnabled = isDailyExtractEnabled;
        }

        public void setIsDefaultBinderAppl(String isDefaultBinderAppl) {
            this.isDefaultBinderAppl = isDefaultBinderAppl;
        }

        public void setIsHideCustomerId(String isHideCustomerId) {
            this.isHideCustomerId = isHideCustomerId;
        }

        public void setIsHideTransExtDetails(String isHideTransExtDetails) {
            this.isHideTransExtDetails = isHideTransExtDetails;
        }

        public void setIsTransEditablePdfAllowed(String isTransEditablePdfAllowed) {
            this.isTransEditablePdfAllowed = isTransEditablePdfAllowed;
        }

        public void setIsTransactionDigestEmailEnabled(String isTransactionDigestEmailEnabled) {
            this.isTransactionDigestEmailEnabled = isTransactionDigestEmailEnabled;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public void setIs_default_mapping_applicable(String is_default_mapping_applicable) {
            this.is_default_mapping_applicable = is_default_mapping_applicable;
        }

        public void setIs_department_applicable(String is_department_applicable) {
            this.is_department_applicable = is_department_applicable;
        }

        public void setIs_mapping_applicable(String is_mapping_applicable) {
            this.is_mapping_applicable = is_mapping_applicable;
        }

        public void setIs_multi_user_auth_required(String is_multi_user_auth_required) {
            this.is_multi_user_auth_required = is_multi_user_auth_required;
        }

        public void setIs_org_group_applicable(String is_org_group_applicable) {
            this.is_org_group_applicable = is_org_group_applicable;
        }

        public void setIs_rm_tc_appl(String is_rm_tc_appl) {
            this.is_rm_tc_appl = is_rm_tc_appl;
        }

        public void setIs_store_access_enabled(String is_store_access_enabled) {
            this.is_store_access_enabled = is_store_access_enabled;
        }

        /**
         * Stores raw text. getIs_terms_and_condition_ext_url applies its suffix test to this text
         * on every call, so a new value changes the next boolean read.
         */
        public void setIs_terms_and_condition_ext_url(String is_terms_and_condition_ext_url) {
            this.is_terms_and_condition_ext_url = is_terms_and_condition_ext_url;
        }

        public void setIs_trans_confirm_allowed(String is_trans_confirm_allowed) {
            this.is_trans_confirm_allowed = is_trans_confirm_allowed;
        }

        public void setIs_unread_mail_required(String is_unread_mail_required) {
            this.is_unread_mail_required = is_unread_mail_required;
        }

        public void setIs_user_onboarding_required(String is_user_onboarding_required) {
            this.is_user_onboarding_required = is_user_onboarding_required;
        }

        public void setIs_webrtc_enabled(String is_webrtc_enabled) {
            this.is_webrtc_enabled = is_webrtc_enabled;
        }

        public void setLanding_header_message(String landing_header_message) {
            this.landing_header_message = landing_header_message;
        }

        public void setLanguage_code(String language_code) {
            this.language_code = language_code;
        }

        public void setMaxNoOfTransDocsAllowed(String maxNoOfTransDocsAllowed) {
            this.maxNoOfTransDocsAllowed = maxNoOfTransDocsAllowed;
        }

        public void setMax_shcedule_meet_mins(String max_shcedule_meet_mins) {
            this.max_shcedule_meet_mins = max_shcedule_meet_mins;
        }

        public void setMeetBgColor(String meetBgColor) {
            this.meetBgColor = meetBgColor;
        }

        public void setMeetFgColor(String meetFgColor) {
            this.meetFgColor = meetFgColor;
        }

        public void setOcgm_id(String ocgm_id) {
            this.ocgm_id = ocgm_id;
        }

        public void setOm_id(String om_id) {
            this.om_id = om_id;
        }

        public void setOrgGroup(String orgGroup) {
            this.orgGroup = orgGroup;
        }

        public void setOrg_description(String org_description) {
            this.org_description = org_description;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setOrg_timezone(String org_timezone) {
            this.org_timezone = org_timezone;
        }

        public void setPdfname(String pdfname) {
            this.pdfname = pdfname;
        }

        public void setProduct_info_filters_url(String product_info_filters_url) {
            this.product_info_filters_url = product_info_filters_url;
        }

        public void setProduct_info_url(String product_info_url) {
            this.product_info_url = product_info_url;
        }

        public void setRmComplianceMessage(String rmComplianceMessage) {
            this.rmComplianceMessage = rmComplianceMessage;
        }

        public void setRmWelcomeMessageEn(String rmWelcomeMessageEn) {
            this.rmWelcomeMessageEn = rmWelcomeMessageEn;
        }

        public void setRmWelcomeMessageZhCn(String rmWelcomeMessageZhCn) {
            this.rmWelcomeMessageZhCn = rmWelcomeMessageZhCn;
        }

        public void setRmWelcomeMessageZhTw(String rmWelcomeMessageZhTw) {
            this.rmWelcomeMessageZhTw = rmWelcomeMessageZhTw;
        }

        public void setRm_client_id(String rm_client_id) {
            this.rm_client_id = rm_client_id;
        }

        public void setRm_client_secret(String rm_client_secret) {
            this.rm_client_secret = rm_client_secret;
        }

        public void setRm_tc_hyper_link_text(String rm_tc_hyper_link_text) {
            this.rm_tc_hyper_link_text = rm_tc_hyper_link_text;
        }

        public void setRm_tc_message(String rm_tc_message) {
            this.rm_tc_message = rm_tc_message;
        }

        public void setSdkMenuDisplayPosition(String sdkMenuDisplayPosition) {
            this.sdkMenuDisplayPosition = sdkMenuDisplayPosition;
        }

        /**
         * Replaces the whole nested object; passing null makes getServiceRequestDetails() return
         * null.
         */
        public void setServiceRequestDetails(ServiceRequestDetailsDTO serviceRequestDetails) {
            this.serviceRequestDetails = serviceRequestDetails;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public void setSupportDocBinderId(String supportDocBinderId) {
            this.supportDocBinderId = supportDocBinderId;
        }

        public void setSupportDocToken(String supportDocToken) {
            this.supportDocToken = supportDocToken;
        }

        public void setSys_sender_email_address(String sys_sender_email_address) {
            this.sys_sender_email_address = sys_sender_email_address;
        }

        public void setSys_sender_email_name(String sys_sender_email_name) {
            this.sys_sender_email_name = sys_sender_email_name;
        }

        public void setSys_sender_from_email_sign(String sys_sender_from_email_sign) {
            this.sys_sender_from_email_sign = sys_sender_from_email_sign;
        }

        public void setTerms_and_conditions_url(String terms_and_conditions_url) {
            this.terms_and_conditions_url = terms_and_conditions_url;
        }

        public void setTransCardMessage(String transCardMessage) {
            this.transCardMessage = transCardMessage;
        }

        public void setTransDocTCCheckBoxMessageEN(String transDocTCCheckBoxMessageEN) {
            this.transDocTCCheckBoxMessageEN = transDocTCCheckBoxMessageEN;
        }

        public void setTransDocTCCheckBoxMessageZHCN(String transDocTCCheckBoxMessageZHCN) {
            this.transDocTCCheckBoxMessageZHCN = transDocTCCheckBoxMessageZHCN;
        }

        public void setTransDocTCCheckBoxMessageZHTW(String transDocTCCheckBoxMessageZHTW) {
            this.transDocTCCheckBoxMessageZHTW = transDocTCCheckBoxMessageZHTW;
        }

        public void setTrans_status_process_by(String trans_status_process_by) {
            this.trans_status_process_by = trans_status_process_by;
        }

        public void setTransactionApiFormAccessUser(String transactionApiFormAccessUser) {
            this.transactionApiFormAccessUser = transactionApiFormAccessUser;
        }

        public void setTransactionEventType(String transactionEventType) {
            this.transactionEventType = transactionEventType;
        }

        /**
         * Stores the primitive directly. Zero is allowed and reads back exactly like a missing
         * key.
         */
        public void setTrigger_no_of_days(int trigger_no_of_days) {
            this.trigger_no_of_days = trigger_no_of_days;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }
    }
}
