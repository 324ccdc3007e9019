/*
 * Process-wide static store for server URLs, certificate link settings, session type, current
 * user, master and designation data and an RM session-check callback, plus the startup routine.
 * The URL getters take the first non-empty source among the web domain, an explicitly set URL and
 * the cached org config. Only getConfigDataBean fills that cached config, copying it from the
 * master data. isMEPSDKInitialsed stores the application context, starts the chat client and flag
 * store, writes its arguments to preferences, wipes local tables and registers navigation targets.
 * setLinkConfig has to run before it for the image-loader change to happen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.config;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;


import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.mepsdk.common.BlankFilterActivity;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.LinkConfig;

import app.text.StringChecks;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webfilter.Customer360WebFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger.TriggerListFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.TableCleaner;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.PicassoDownloaderClient;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;


/**
 * Fields and most methods are static; the object from getInstance is needed only for clearDBTables
 * and isMEPSDKInitialsed, whose body locks on it.
 */
public class MEPAppConfig {

    /**
     * Accepted values for setSessionType; until that is called the session type is CUS_SDK_MOBILE.
     */
    public static String RM_APP_MOBILE="RM_APP_MOB";
    public static String RM_SDK_MOBILE="RM_SDK_MOB";
    public static String CUS_SDK_MOBILE="CUST_SDK_MOB";

    private static MEPAppConfig instance;

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static MEPAppConfig getInstance() {
        if (instance == null) {
            instance = new MEPAppConfig();
        }
        return instance;
    }
    private static String mTransactionUrl;
    private static String mWebDomainUrl;
    public static String mPublicKeySHA256;
    private static String mSessionType=CUS_SDK_MOBILE;
    private static MasterDataResponse.DataBean mMasterDataBean;
    /**
     * Stored and returned as is; its argument is itself a callback that receives a Boolean.
     */
    private static MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> mRMSessionCheckCallback;

    public static LinkConfig getLinkConfig() {
        return mLinkConfig;
    }

    /**
     * Null until setLinkConfig runs; while it is null, isMEPSDKInitialsed skips the image-loader
     * swap.
     */
    private static LinkConfig mLinkConfig;
    public static long mMasterDataLastUpdate;

    public static boolean enableLogoutButton() {
        return mEnableLogoutButtton;
    }

    /**
     * Copied from the enableLogoutButton argument of isMEPSDKInitialsed; false before that runs.
     */
    private static boolean mEnableLogoutButtton;

    public static boolean isEnableLogoutWithoutUnlink() {
        return mEnableLogoutWithoutUnlink;
    }

    public static void setEnableLogoutWithoutUnlink(boolean enableLogoutWithout) {
        mEnableLogoutWithoutUnlink = enableLogoutWithout;
    }

    private static boolean mEnableLogoutWithoutUnlink;

    public static boolean isIsRM() {
        return mIsRM;
    }

    public static void setIsRM(boolean isRM) {
        mIsRM = isRM;
    }

    /**
     * Static role flag, set from the isRM argument during init or through setIsRM.
     */
    private static boolean mIsRM;


    public static String getServiceUrl() {
        if(!StringChecks.isEmpty(getWebDomainUrl())){
            return getWebDomainUrl() + "/loadServices";
        }
        if (!StringChecks.isEmpty(mServiceUrl)) {
            return mServiceUrl;
        }
        if (mDataBean != null && !StringChecks.isEmpty(mDataBean.getService_url())) {
            return mDataBean.getService_url();
        }
        return "";
    }



    /**
     * Same order as getServiceUrl: the domain plus "/loadTransactions", then mTransactionUrl, then
     * the cached config's instruction_url, else an empty string.
     */
    public static String getTransactionUrl() {
        if(!StringChecks.isEmpty(getWebDomainUrl())){
            return getWebDomainUrl() + "/loadTransactions";
        }
        if (!StringChecks.isEmpty(mTransactionUrl)) {
            return mTransactionUrl;
        }
        if (mDataBean != null && !StringChecks.isEmpty(mDataBean.getInstruction_url())) {
            return mDataBean.getInstruction_url();
        }
        return "";
    }




    public static String getWebDomainUrl() {
        return mWebDomainUrl;
    }



    private static String mServiceUrl;

    /**
     * Builds a new LinkConfig on each call and replaces the old one. The first name argument
     * becomes the certificate organization, the second the common name, shaCode the public key,
     * and isServer the ignore-bad-certificate flag that init checks.
     */
    public static void setLinkConfig(String belrazoName, String baseUrlName, String shaCode, boolean isServer) {
       LinkConfig linkConfig=new LinkConfig();
       linkConfig.setCertCommonName(baseUrlName);
       linkConfig.setCertOrganization(belrazoName);
       linkConfig.setIgnoreBadCert(isServer);
        linkConfig.setPublicKey(shaCode);
       mLinkConfig=linkConfig;

    }

    public static long getMasterDataLastUpdateStamp() {
        return mMasterDataLastUpdate;
    }

    /**
     * Overwrites the stamp directly; setMasterDataBean also resets it to the current time.
     */
    public static void setMasterDataLastUpdateStamp(long masterDataLastUpdateStamp) {
        mMasterDataLastUpdate = masterDataLastUpdateStamp;
    }

    public static Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> getFieldDisplayValueBeanMap() {
        return mFieldDisplayValueBeanMap;
    }

    public static void setFieldDisplayValueBeanMap(Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeanMap) {
        mFieldDisplayValueBeanMap = fieldDisplayValueBeanMap;
    }

    private static Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> mFieldDisplayValueBeanMap;

    /**
     * Records System.currentTimeMillis before storing, so the stamp marks the latest call even
     * when the bean is null.
     */
    public static void setMasterDataBean(MasterDataResponse.DataBean masterDataBean) {
        mMasterDataLastUpdate = System.currentTimeMillis();
        mMasterDataBean = masterDataBean;
    }
    public static MasterDataResponse.DataBean getMasterDataBean() {
        return mMasterDataBean;
    }



    /**
     * isMEPSDKInitialsed overwrites this with the application context.
     */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Cached org config that the URL getters fall back to; only getConfigDataBean assigns it.
     */
    private static ConfigResponse.DataBean mDataBean;


    /**
     * When master data is present, replaces the cache with its ORG_CONFIG, which may be null;
     * without master data the previous cached value is returned unchanged.
     */
    public static ConfigResponse.DataBean getConfigDataBean(){
        if(mMasterDataBean!=null){
            mDataBean=mMasterDataBean.getORG_CONFIG();

        }
        return mDataBean;
    }
    private static Context context;

    /**
     * Set true only when init finishes without an exception; while it is false, init attempts the
     * image-loader swap.
     */
    private static boolean isIntialize = false;

    public static void setCurrentUser(Users currentUser) {
        mCurrentUser = currentUser;
    }

    private static Users mCurrentUser;

    public static Users getCurrentUser() {
        return mCurrentUser;
    }

    public static void setServiceUrl(String serviceUrl) {
        mServiceUrl = serviceUrl;
    }



    public static void setTransactionUrl(String transactionUrl) {
        mTransactionUrl = transactionUrl;
    }


    public static void setWebDomainUrl(String webDomainUrl) {
        mWebDomainUrl = webDomainUrl;
    }


    public static void setSessionType(String sessionType){
        mSessionType=sessionType;
    }
   public static String getSessionType(){
        return mSessionType;

    }

    public static void setRMSessionCheckCallback(MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> rmSessionCheckCallback) {
        mRMSessionCheckCallback = rmSessionCheckCallback;

    }

    public static MEPInteractor.Callback<MEPInteractor.Callback<Boolean>> getRMSessionCheckCallback() {
        return mRMSessionCheckCallback;

    }

    /**
     * Deletes the database file only when a context is given, then empties seventeen named tables
     * through TableCleaner in list order; the table loop runs even with a null context.
     */
    public void clearDBTables(Context context) {
        //delete the database
        if(context!=null){
            context.deleteDatabase("database.sqlite");

        }
        ArrayList<String> tables_list = new ArrayList<>();
        tables_list.add("CUSTOMER");
        tables_list.add("CUSTOMER_ROLES");
        tables_list.add("EMPLOYEE");
        tables_list.add("CUSTOMER_EMPLOYEE");
        tables_list.add("USERMASTER");
        tables_list.add("SCHEDULE_MEETS");
        tables_list.add("TIMELINE_SCHEDULE_MEETS");
        tables_list.add("MEET_INVITIES");
        tables_list.add("MEET_PARTICIPANTS");
        tables_list.add("CALL_PARTICIPANTS");
        tables_list.add("CALL_INVITEES_TABLE");
        tables_list.add("AVAILABLE_STATUS");
        tables_list.add("CALL_STATUS");
        tables_list.add("CALENDAR_MEETID_TABLES");
        tables_list.add("MEETDATES");
        tables_list.add("MISSED_MEET");
        tables_list.add("CUSTOMERINFO");
        TableCleaner tableCleaner = new TableCleaner();
        for (String tableName : tables_list)
            tableCleaner.clearTable(tableName);
    }

    /**
     * Runs the whole setup under a lock on this object and returns whether it completed. Any
     * exception from a step is printed, leaves the flag false and skips the remaining steps, so a
     * later call retries from the start.
     */
    public boolean isMEPSDKInitialsed(Application application, String belrazoName, String baseUrlName, String apiGateWayDomainName, String baseurl, long timeOutms, boolean isRM, boolean enableLogoutButton) {
        synchronized (this) {
            try {
                // Stored first because the flag store, preferences, login interactor and table
                // clearing below all use this context.
                context = application.getApplicationContext();
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
                //load the sqlcipher static library
                try {
                    System.loadLibrary("sqlcipher");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The flag store is initialized here, before the two flags are enabled further
                // down.
                ChatClient.initialize(application);
                Flaggr.getInstance().initialize(context);
                // Persists the arguments for later reads; baseurl is stored through setISO and
                // timeOutms as the timeout.
                PreferenceManager.setDomainName(context, belrazoName);
                PreferenceManager.setMEPBaseUrlName(context, baseUrlName);
                PreferenceManager.setBelrazoApiDomain(context, apiGateWayDomainName);
                PreferenceManager.setIsRate(context, false);
                PreferenceManager.setISO(context, baseurl);
                PreferenceManager.setTimeOut(context, timeOutms);
                PreferenceManager.setIsRM(context, true);
                setIsRM(isRM);
                mEnableLogoutButtton = enableLogoutButton;
                MEPLoginInteractorImpl mepLoginInteractor = new MEPLoginInteractorImpl(context);
                mepLoginInteractor.setAlarmForStatus(false);

                // Local data is wiped on every call, including repeat calls after a successful
                // init.
                clearDBTables(context);
                // Example: a prior setLinkConfig with isServer true and no earlier success gives a
                // new Picasso singleton built on the client from PicassoDownloaderClient, plus the
                // two HTTPS-ignore flags. Picasso accepts a singleton only once, and the flag
                // check keeps a successful init from repeating the swap.
                if (!isIntialize && getLinkConfig()!=null && getLinkConfig().isIgnoreBadCert()) {
                    Picasso.Builder builder1 = new Picasso.Builder(context);
                    OkHttp3Downloader b = new OkHttp3Downloader(PicassoDownloaderClient.getUnsafeOkHttpClient());
                    builder1.downloader(b);

                    Picasso.setSingletonInstance(builder1.build());
                    Flaggr.getInstance().enable(R.bool.enable_ignore_https_in_download);
                    Flaggr.getInstance().enable(R.bool.enable_ignore_https_in_exoplayer);
                }

                // Registers the fragment and activity classes under their navigator keys on each
                // run of init.
                Navigator.putFragment(Navigator.MEP_TRIGGER_FRAGMENT, TriggerListFragment.class);
                Navigator.putFragment(Navigator.MEP_CUSTOMER_360_FRAGMENT, Customer360WebFragment.class);
                Navigator.putActivity(Navigator.MEP_FILTER_ACTIVITY, BlankFilterActivity.class);
                com.belrazo.binder.ui.common.Navigator.putActivity(4, MEPMeetActivity.class);
                com.belrazo.binder.ui.common.Navigator.putActivity(3, com.belrazo.binder.ui.invite.InviteActivity.class);
                // Reached only when every step above has completed.
                isIntialize = true;
            } catch (Exception e) {
                isIntialize = false;
                e.printStackTrace();
            }
        }
        return isIntialize;
    }
}
