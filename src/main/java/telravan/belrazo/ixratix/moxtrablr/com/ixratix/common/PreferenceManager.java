/*
 * Keeps the app's settings in Android SharedPreferences behind static get/set pairs, with a few
 * values held only in static fields for the life of the process. Session values go through
 * getSharedPreferences, which lazily builds one cached store and reuses it for any name passed
 * later. That store is encrypted with an AndroidX master key, or is a plain "shared_prefs" file if
 * that fails. ACL flags sit in a separate private file that is read directly with a false default,
 * and domain strings sit in a third file. Many writes go to StringPrefWriter and
 * BooleanPrefWriter. clearPreference removes a fixed list of session keys and resets some static
 * fields.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.belrazo.util.Log;

import app.text.StringChecks;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Set;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs.BooleanPrefWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs.StringPrefWriter;

/**
 * Offers both a static API and an instance constructor. None of the static methods use the
 * instance fields pref, editor, _context or PRIVATE_MODE, so the two paths do not share an editor
 * or any pending edits.
 */
public class PreferenceManager {

    /**
     * Log tag used by clearPreference. Its text differs from the class name, so search the log
     * output for "PreferenceUtil" rather than the class name.
     */
    private static final String TAG = "PreferenceUtil";
    /**
     * Key names in the ACL file (PREF_ACL_NAME). Every dedicated ACL getter below reads its key
     * with a false default, so an absent key reads as false. Constants that have no dedicated
     * getter or setter can still be read and written through getACLFUNConfig and setACLFUNConfig
     * by passing the constant itself. Changing a constant's text orphans any flag already stored
     * under the old text.
     */
    public static final String ACL_CUS_1 = "ACL-CUS-1";
    public static final String ACL_CUS_2 = "ACL-CUS-2";
    public static final String ACL_CUS_3 = "ACL-CUS-3";
    public static final String ACL_CUS_4 = "ACL-CUS-4";
    public static final String ACL_CUS_5 = "ACL-CUS-5";
    public static final String ACL_CUS_6 = "ACL-CUS-6";
    public static final String ACL_FUN_1 = "ACL-FUN-1";
    public static final String ACL_FUN_14 = "ACL-FUN-14";
    public static final String ACL_FUN_15 = "ACL-FUN-15";
    public static final String ACL_FUN_16 = "ACL-FUN-16";
    public static final String ACL_FUN_17 = "ACL-FUN-17";
    public static final String ACL_FUN_122 = "ACL-FUN-122";
    public static final String ACL_FUN_123 = "ACL-FUN-123";
    public static final String ACL_FUN_124 = "ACL-FUN-124";
    public static final String ACL_FUN_129 = "ACL-FUN-129";
    public static final String ACL_FUN_130 = "ACL-FUN-130";
    public static final String ACL_FUN_132 = "ACL-FUN-132";
    public static final String ACL_FUN_19 = "ACL-FUN-19";
    public static final String ACL_FUN_20 = "ACL-FUN-20";
    public static final String ACL_FUN_21 = "ACL-FUN-21";
    public static final String ACL_FUN_22 = "ACL-FUN-22";
    public static final String ACL_FUN_23 = "ACL-FUN-23";
    public static final String ACL_FUN_412 = "ACL-FUN-412";
    public static final String ACL_FUN_24 = "ACL-FUN-24";
    public static final String ACL_FUN_25 = "ACL-FUN-25";
    public static final String ACL_FUN_27 = "ACL-FUN-27";
    public static final String ACL_FUN_264 = "ACL-FUN-264";
    public static final String ACL_FUN_29 = "ACL-FUN-29";
    public static final String ACL_FUN_30 = "ACL-FUN-30";
    public static final String ACL_FUN_38 = "ACL-FUN-38";
    public static final String ACL_FUN_39 = "ACL-FUN-39";
    public static final String ACL_FUN_4 = "ACL-FUN-4";
    public static final String ACL_FUN_40 = "ACL-FUN-40";
    public static final String ACL_FUN_41 = "ACL-FUN-41";
    public static final String ACL_FUN_42 = "ACL-FUN-42";
    public static final String ACL_FUN_422 = "ACL-FUN-422";
    public static final String ACL_FUN_43 = "ACL-FUN-43";
    public static final String ACL_FUN_437 = "ACL-FUN-437";
    public static final String ACL_FUN_44 = "ACL-FUN-44";
    public static final String ACL_FUN_45 = "ACL-FUN-45";
    public static final String ACL_FUN_47 = "ACL-FUN-47";
    public static final String ACL_FUN_4C = "ACL-FUN-4C";
    public static final String ACL_FUN_5 = "ACL-FUN-5";
    public static final String ACL_FUN_514 = "ACL-FUN-514";
    public static final String ACL_FUN_536 = "ACL-FUN-536";
    public static final String ACL_FUN_539 = "ACL-FUN-539";
    public static final String ACL_FUN_549 = "ACL-FUN-549";
    public static final String ACL_FUN_5C = "ACL-FUN-5C";
    public static final String ACL_FUN_6 = "ACL-FUN-6";
    public static final String ACL_FUN_61 = "ACL-FUN-61";
    public static final String ACL_FUN_62 = "ACL-FUN-62";
    public static final String ACL_FUN_63 = "ACL-FUN-63";
    public static final String ACL_FUN_64 = "ACL-FUN-64";
    public static final String ACL_FUN_65 = "ACL-FUN-65";
    public static final String ACL_FUN_66 = "ACL-FUN-66";
    public static final String ACL_FUN_67 = "ACL-FUN-67";
    public static final String ACL_FUN_58 = "ACL-FUN-58";
    public static final String ACL_FUN_59 = "ACL-FUN-59";
    public static final String ACL_FUN_70 = "ACL-FUN-70";
    public static final String ACL_FUN_7 = "ACL-FUN-7";
    public static final String ACL_FUN_68 = "ACL-FUN-68";
    public static final String ACL_FUN_6C = "ACL-FUN-6C";
    public static final String ACL_FUN_77 = "ACL-FUN-77";
    public static final String ACL_FUN_78 = "ACL-FUN-78";
    public static final String ACL_FUN_79 = "ACL-FUN-79";
    public static final String ACL_FUN_8 = "ACL-FUN-8";
    public static final String ACL_FUN_8C = "ACL-FUN-8C";
    public static final String ACL_FUN_90 = "ACL-FUN-90";
    public static final String ACL_FUN_150C = "ACL-FUN-150C";
    public static final String ACL_FUN_92 = "ACL-FUN-92";
    public static final String ACL_FUN_93 = "ACL-FUN-93";
    public static final String ACL_FUN_94 = "ACL-FUN-94";
    public static final String ACL_FUN_327 = "ACL-FUN-327";
    public static final String ACL_FUN_150 = "ACL-FUN-150";
    public static final String ACL_FUN_151 = "ACL-FUN-151";
    public static final String ACL_FUN_152 = "ACL-FUN-152";
    public static final String ACL_FUN_153 = "ACL-FUN-153";
    public static final String ACL_FUN_155 = "ACL-FUN-155";
    public static final String ACL_FUN_157 = "ACL-FUN-157";
    public static final String ACL_FUN_158 = "ACL-FUN-158";
    public static final String ACL_FUN_159 = "ACL-FUN-159";
    public static final String ACL_FUN_160 = "ACL-FUN-160";
    public static final String ACL_FUN_161 = "ACL-FUN-161";
    public static final String ACL_FUN_162 = "ACL-FUN-162";
    public static final String ACL_FUN_163 = "ACL-FUN-163";
    public static final String ACL_FUN_200 = "ACL-FUN-200";
    public static final String ACL_FUN_201 = "ACL-FUN-201";
    public static final String ACL_FUN_202 = "ACL-FUN-202";
    public static final String ACL_FUN_167 = "ACL-FUN-167";
    public static final String ACL_FUN_168 = "ACL-FUN-168";
    public static final String ACL_FUN_169 = "ACL-FUN-169";
    public static final String ACL_FUN_462 = "ACL-FUN-462";
    public static final String ACL_FUN_239 = "ACL-FUN-239";
    public static final String ACL_FUN_242 = "ACL-FUN-242";
    public static final String ACL_FUN_374 = "ACL-FUN-374";
    public static final String ACL_FUN_375 = "ACL-FUN-375";
    public static final String ACL_FUN_376 = "ACL-FUN-376";
    public static final String ACL_FUN_377 = "ACL-FUN-377";
    public static final String ACL_FUN_386 = "ACL-FUN-386";
    public static final String ACL_FUN_431 = "ACL-FUN-431";
    public static final String ACL_FUN_432 = "ACL-FUN-432";
    public static final String ACL_FUN_433 = "ACL-FUN-433";
    public static final String ACL_FUN_434 = "ACL-FUN-434";
    public static final String ACL_FUN_436 = "ACL-FUN-436";
    public static final String ACL_FUN_438 = "ACL-FUN-438";
    public static final String ACL_FUN_517 = "ACL-FUN-517";
    /**
     * File name passed to getSharedPreferences by every session accessor. It only takes effect on
     * the first call in the process because the resulting store is cached. The instance
     * constructor opens a file of the same name directly, without the encrypting wrapper.
     */
    private static final String PREF_NAME = "IxraTixAndroid";
    /**
     * Private file for ACL booleans. It is read straight from the Context rather than through the
     * cached store, so its flags are kept apart from session keys. clearACLData is the only method
     * here that empties it, and clearPreference leaves it untouched.
     */
    private static final String PREF_ACL_NAME = "IxraTixACL";
    /**
     * Third private file, holding the domain and base-URL keys. Neither clearPreference nor
     * clearACLData touches it, so these values outlive logout and ACL resets.
     */
    private static final String PREF_DOMAIN_NAME = "IxraTixDomain";
    private static final String GCM_KEY = "GCMKEY";
    private static final String GCM_REG_ID = "GCM_REG_ID";
    /**
     * The version keys from here down are plain ints in the session store, but their getters do
     * not share one default. APP_VERSION and USER_STATUS_VERSION fall back to -1 while the others
     * fall back to 0, so a caller comparing against a stored version has to use the matching
     * default.
     */
    private static final String VERSION = "VERSION";
    private static final String APP_VERSION = "APP_VERSION";
    private static final String CUSTOMER_VERSION = "CUSTOMER_VERSION";
    private static final String ACL_VERSION = "ACL_VERSION";
    private static final String CALL_STATUS_VERSION = "CALL_STATUS_VERSION";
    private static final String USER_STATUS_VERSION = "USER_STATUS_VERSION";
    private static final String CUSTOMER_EMPLOYEE_VERSION = "CUSTOMER_EMPLOYEE_VERSION";
    private static final String USER_AVAILABLE_STATUS = "USER_AVAILABLE_STATUS";
    private static final String USER_LAST_AVAILABLE_DISPLAY_STATUS = "USER_LAST_AVAILABLE_DISPLAY_STATUS";
    private static final String USER_GCM_REG_ID = "USER_GCM_REG_ID";
    private static final String BINDER_VERSION = "BINDER_VERSION";
    private static final String EMAIL = "EMAIL";
    private static final String USER_NAME = "USER_NAME";
    private static final String IMAGE_URL = "IMAGE_URL";
    private static final String IS_SUPPORT_ON_DASHBOARD = "IS_SUPPORT_ON_DASHBOARD";
    private static final String CUSTSTATUS = "CUSTSTATUS";
    private static final String CUSNAME = "CUSNAME";
    private static final String CUSID = "CUSID";
    private static final String ORGID = "ORGID";
    private static final String OVERRIDEFIELD = "OVERRIDEFIELD";
    private static final String SERVER_URL = "SERVER_URL";
    private static final String USER_CREATION = "USER_CREATION";
    private static final String USER_CREATION_LONG = "USER_CREATION_LONG";
    private static final String DEFAULT_BINDER_ID = "DEFAULT_BINDER_ID";
    private static final String SUPPORT_BINDER_ID = "SUPPORT_BINDER_ID";
    private static final String FLAG_ID = "FLAG_ID";
    private static final String FEED_ID = "FEED_ID";
    /**
     * Holds a boolean written by setIsFromContactProfile, not an id string. The stored key text
     * also differs from the constant's name, so search for "CONTACT_BINDER_ID" when inspecting the
     * file.
     */
    private static final String CONTACT_PROFILE_BINDER_ID = "CONTACT_BINDER_ID";
    private static final String NOTIFICATION_INTENT = "notificationintent";
    private static final String RATESCREEN_ENABLE = "rateingscreenenable";
    private static final String TEMP_MEETID = "TEMP_MEETID";
    /**
     * SCHEDULE_STARTTIME and SCHEDULE_ENDTIME hold longs, while the *_STRING keys below hold
     * separate strings. The two forms are written by different setters and neither updates the
     * other, so keeping them in step is up to the caller.
     */
    private static final String SCHEDULE_STARTTIME = "STARTTIME";
    private static final String SCHEDULE_ENDTIME = "ENDTIME";
    private static final String SCHEDULE_STARTTIME_STRING = "STARTTIMESTRING";
    private static final String SCHEDULE_ENDTIME_STRING = "ENDTIMESTRING";
    private static final String SAML_AD_SECURITY_GROUP = "saml_ad_security_group";
    /**
     * Held only in memory, so it is 0 at process start, is reset to 0 by clearPreference, and is
     * lost when the process dies.
     */
    private static int LAST_ACTIVITY;
    /**
     * In memory like LAST_ACTIVITY, but clearPreference does not reset it, so it keeps its value
     * across a logout within the same process.
     */
    private static int LAST_ACTIVITY_CHAT;
    /**
     * In-memory version where -1 marks no value. It is both the start value and what
     * clearPreference restores, so a real version 0 can be told apart from an unset one.
     */
    private static int EMPLOYEE_VERSION = -1;
    private static final String IS_FIRST_TIME = "IS_FIRST_TIME";
    private static final String ACKNOWLEDGE_SHOWN = "acknowledge_shown";
    private static final String FIRST_LOGIN = "is_first_login";
    private static final String ISJOIN_MEET = "ISJOINMEET";
    private static final String ISJOINED = "ISJOINED";
    private static final String ISLEAVEMEET = "ISLEAVEMEET";
    private static final String MEET_STATUS = "MEET_STATUS";
    private static final String IS_CUSTOMER_ACCESSIBLE = "ISCUSTOMERACCESSIBLE";
    private static final String USERCREATED = "USERCREATED";
    private static final String BINDERID = "BINDER_ID";
    private static final String BINDER_NAME = "BINDER_NAME";
    /**
     * USER_STATUS_VESION and USERME_STATUS_VESION are separate from USER_STATUS_VERSION above.
     * Each backs its own getter pair, and the defaults differ (0 here, -1 for
     * USER_STATUS_VERSION).
     */
    private static final String USER_STATUS_VESION = "USER_STATUS_VESION";
    private static final String USERME_STATUS_VESION = "USERME_STATUS_VESION";
    private static final String USERID = "USERID";
    private static final String ISINDIVIDUAL = "ISINDIVIDUAL";
    /**
     * UNIQUEID holds one string and UNIQUEIDS holds a string set. The set's stored key text is
     * "UNIUEIDS", and changing that text would orphan sets that are already saved.
     */
    private static final String UNIQUEID = "UNIQUE_ID";
    private static final String UNIQUEIDS = "UNIUEIDS";
    private static final String ISRM = "isRM";
    private static final String ISO = "ISO";
    private static final String SESSION_ID = "SESSION_ID";
    private static final String STATUS_REMARK = "STATUS_REMARK";
    private static final String LAST_ACTIVE_TIMESTAMP_USER = "LAST_ACTIVE_TIMESTAMP_USER";
    private static final String SESSION_KEY = "SESSION_KEY";
    private static final String SESSION_MEET_NAME = "SESSION_MEET_NAME";
    private static final String SESSION_MEET_AGENDA = "SESSION_MEET_AGENDA";
    /**
     * Caches the result of the first getSharedPreferences call. Once set, it is returned for every
     * name and nothing in this class resets it, so clearPreference edits this same store.
     */
    private static SharedPreferences SHARED_PREFERENCE_INSTANCE;
    private static final String AGENT_LEFT = "ISAGENTLEFT";
    /**
     * Token kept only in memory. clearPreference sets it back to null, and a process restart also
     * loses it, so it must be set again after either.
     */
    private static String TOKEN = null;
    private static final String ISLOGOUT = "ISLOGOUT";
    private static final String timeOut = "timeOut";
    private static final String ROLE_DISPLAYNAME = "ROLE_DISPLAYNAME";
    /**
     * IS_CAL_MEET_JOIN and isRM are process-lifetime flags with false as the start value.
     * clearPreference leaves both unchanged.
     */
    private static boolean IS_CAL_MEET_JOIN = false;
    private static boolean isRM = false;
    private static final String LAST_RING_MEET_ID = "last_ring_meet_id";
    private static final String DOMAIN_NAME = "domainname";
    private static final String BELRAZO_API_DOMAIN = "belrazo_api_domain";
    private static final String MEP_BASE_URL = "mepbaseurl";

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;


    // Shared Preferences
    SharedPreferences pref;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Constructor
    public PreferenceManager(Context context) {
        this._context = context;
        // Opens PREF_NAME directly with mode 0, which is Context.MODE_PRIVATE. This bypasses the
        // encrypting wrapper that the static accessors use through getSharedPreferences, so pref
        // sees that file's raw entries.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created up front and kept on the instance. Changes made through it persist
        // only after a caller invokes apply or commit on it.
        editor = pref.edit();
    }

    /**
     * Empties the whole ACL file in a single edit, so every getACL* method and getACLFUNConfig
     * return false afterwards. apply updates the in-memory copy at once and writes to disk in the
     * background. Session and domain values are untouched.
     */
    public static void clearACLData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Logout reset that removes each listed key from the cached session store and returns commit's
     * result. Keys not in the list survive, including ISLOGOUT, USER_NAME, ISO, AGENT_LEFT,
     * IS_SUPPORT_ON_DASHBOARD and LAST_RING_MEET_ID. The ACL and domain files survive as well.
     * When adding a new session key, add it here if it should not outlive a logout.
     */
    public static boolean clearPreference(Context context) {
        Log.i(TAG, "clearPreference()");
        // Goes through getSharedPreferences, so it clears whichever store was cached first,
        // encrypted or fallback. The name argument matters only if nothing has been cached yet in
        // this process.
        SharedPreferences.Editor editor = getSharedPreferences(context, PREF_NAME).edit();
        editor.remove(PREF_NAME);
        editor.remove(ISJOIN_MEET);
        editor.remove(BINDERID);
        editor.remove(USER_STATUS_VESION);
        editor.remove(USERME_STATUS_VESION);
        editor.remove(GCM_KEY);
        editor.remove(USER_CREATION);
        editor.remove(USER_CREATION_LONG);
        editor.remove(ISINDIVIDUAL);
        editor.remove(SUPPORT_BINDER_ID);
        editor.remove(RATESCREEN_ENABLE);
        editor.remove(DEFAULT_BINDER_ID);
        editor.remove(STATUS_REMARK);
        editor.remove(EMAIL);
        editor.remove(UNIQUEID);
        editor.remove(USERID);
        editor.remove(OVERRIDEFIELD);
        editor.remove(LAST_ACTIVE_TIMESTAMP_USER);
        editor.remove(SCHEDULE_STARTTIME);
        editor.remove(SCHEDULE_ENDTIME);
        editor.remove(TEMP_MEETID);
        editor.remove(SCHEDULE_STARTTIME_STRING);
        editor.remove(SCHEDULE_ENDTIME_STRING);
        editor.remove(SESSION_KEY);
        editor.remove(SESSION_MEET_NAME);
        editor.remove(SESSION_MEET_AGENDA);
        editor.remove(BINDER_NAME);
        editor.remove(USER_GCM_REG_ID);
        editor.remove(APP_VERSION);
        editor.remove(IS_FIRST_TIME);
        editor.remove(IMAGE_URL);
        editor.remove(SERVER_URL);
        editor.remove(USER_AVAILABLE_STATUS);
        editor.remove(USER_LAST_AVAILABLE_DISPLAY_STATUS);
        editor.remove(USER_STATUS_VERSION);
        editor.remove(CUSTOMER_EMPLOYEE_VERSION);
        editor.remove(NOTIFICATION_INTENT);
        editor.remove(MEET_STATUS);
        editor.remove(IS_CUSTOMER_ACCESSIBLE);
        editor.remove(ORGID);
        editor.remove(USERCREATED);
        editor.remove(VERSION);
        editor.remove(CUSTOMER_VERSION);
        editor.remove(BINDER_VERSION);
        editor.remove(SESSION_ID);
        editor.remove(FLAG_ID);
        editor.remove(FEED_ID);
        editor.remove(USER_AVAILABLE_STATUS);
        editor.remove(USER_LAST_AVAILABLE_DISPLAY_STATUS);
        editor.remove(CALL_STATUS_VERSION);
        editor.remove(ROLE_DISPLAYNAME);
        editor.remove(IS_FIRST_TIME);
        editor.remove(ACL_VERSION);
        editor.remove(timeOut);
        editor.remove(CONTACT_PROFILE_BINDER_ID);
        editor.remove(ISLEAVEMEET);
        editor.remove(UNIQUEIDS);
        editor.remove(ISJOINED);
        editor.remove(CUSID);
        editor.remove(CUSNAME);
        editor.remove(CUSTSTATUS);
        editor.remove(ACKNOWLEDGE_SHOWN);
        editor.remove(FIRST_LOGIN);
        editor.remove(SAML_AD_SECURITY_GROUP);
        // Static fields are reset alongside the removals. LAST_ACTIVITY_CHAT, IS_CAL_MEET_JOIN and
        // isRM are not reset here.
        LAST_ACTIVITY = 0;
        TOKEN = null;
        EMPLOYEE_VERSION = -1;
        // commit writes synchronously on the calling thread, unlike the apply calls used by most
        // setters. The removals are therefore on disk when this returns true, and false reports a
        // failed write.
        return editor.commit();
    }

    /**
     * The write goes to StringPrefWriter with PREF_NAME, while getIMageUrl reads through
     * getSharedPreferences. A value saved here is seen by the getter only when both resolve to the
     * same store, and the other StringPrefWriter setters in this class depend on the same pairing.
     */
    public static void saveImageURL(Context context, String data) {
        StringPrefWriter.write(context, PREF_NAME, IMAGE_URL, data);
    }

    /**
     * Returns null when no URL has been saved or after clearPreference has removed IMAGE_URL.
     */
    public static String getIMageUrl(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(IMAGE_URL, null);
    }
    /**
     * Defaults to 0 when unset. setVersion uses apply, which updates memory immediately, so a read
     * right after it in the same process already sees the new value.
     */
    public static int getVersion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(VERSION, 0);
    }

    public static void setVersion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(VERSION, version).apply();
    }

    /**
     * Unlike getVersion, this defaults to -1, so a fresh install or a cleared store reads below
     * any non-negative version. For example, with nothing stored, a stored-version check against 0
     * sees -1 < 0.
     */
    public static int getAppVersion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(APP_VERSION, -1);
    }

    public static void setAppVersion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(APP_VERSION, version).apply();
    }

    /**
     * Defaults to 0 and is removed on logout.
     */
    public static int getCustomer_Version(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(CUSTOMER_VERSION, 0);
    }

    /**
     * Written inline with apply, like the other int setters, rather than through a writer helper.
     */
    public static void setCustomer_Version(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(CUSTOMER_VERSION, version).apply();
    }

    /**
     * Returns the static field and ignores context. The value is not persisted, so after a process
     * restart it reads -1 until setEmployee_Version runs again.
     */
    public static int getEmployee_Version(Context context) {

        return EMPLOYEE_VERSION;
    }

    /**
     * Only updates memory. Nothing in this class writes this value to the session store.
     */
    public static void setEmployee_Version(Context context, int version) {

        EMPLOYEE_VERSION = version;
    }

    /**
     * Defaults to 0. Its key is separate from the one read by getAvailibilityStatusVersion, which
     * defaults to -1.
     */
    public static int getUserStatusVesion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(USER_STATUS_VESION, 0);
    }

    public static void setUserStatusVesion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(USER_STATUS_VESION, version).apply();
    }

    /**
     * Follows the same pattern as getUserStatusVesion with its own key, USERME_STATUS_VESION, and
     * is also removed on logout.
     */
    public static int getUserStatusMEVesion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(USERME_STATUS_VESION, 0);
    }

    public static void setUserStatusMEVesion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(USERME_STATUS_VESION, version).apply();
    }

    /**
     * Reads USER_STATUS_VERSION with a default of -1. clearPreference removes this key, so after
     * logout it reads -1 again.
     */
    public static int getAvailibilityStatusVersion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(USER_STATUS_VERSION, -1);
    }

    public static void setAvailibilityStatusVersion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(USER_STATUS_VERSION, version).apply();
    }

    /**
     * Defaults to 0 and is removed by clearPreference.
     */
    public static int getCallStatusVersion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(CALL_STATUS_VERSION, 0);
    }

    public static void setCallStatusVersion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(CALL_STATUS_VERSION, version).apply();
    }

    /**
     * Backed by CUSTOMER_EMPLOYEE_VERSION in the store with a default of 0. This is separate from
     * the in-memory EMPLOYEE_VERSION read by getEmployee_Version.
     */
    public static int getCustomerEmployeeStatusVersion(Context context) {

        return getSharedPreferences(context, PREF_NAME).getInt(CUSTOMER_EMPLOYEE_VERSION, 0);
    }

    public static void setCustomerEmployeeStatusVersion(Context context, int version) {

        PreferenceManager.getSharedPreferences(context, PREF_NAME).edit().putInt(CUSTOMER_EMPLOYEE_VERSION, version).apply();
    }

    /**
     * Returns null when unset. USER_GCM_REG_ID is removed on logout, while GCM_REG_ID is a
     * different key that has no accessor here.
     */
    public static String getUserGcmRegId(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(USER_GCM_REG_ID, null);
    }

    public static void setUserGcmRegId(Context context, String regId) {
        StringPrefWriter.write(context, PREF_NAME, USER_GCM_REG_ID, regId);
    }

    /**
     * Returns null until setUserId is called, and again after clearPreference.
     */
    public static String getUserId(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(USERID, null);
    }

    public static void setUserId(Context context, String userId) {
        StringPrefWriter.write(context, PREF_NAME, USERID, userId );
    }

    /**
     * Defaults to the empty string rather than null. USER_NAME is not in clearPreference's list,
     * so the last saved name remains after logout.
     */
    public static String getUSERNAME(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(USER_NAME, "");
    }

    /**
     * Stores the argument under USER_NAME, whatever its parameter name suggests.
     */
    public static void setUSERNAME(Context context, String orgName) {
        StringPrefWriter.write(context, PREF_NAME, USER_NAME, orgName);
    }

    public static String getEmail(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(EMAIL, null);
    }

    public static void saveEmail(Context context, String email) {
        StringPrefWriter.write(context, PREF_NAME, EMAIL, email);
    }


    /**
     * Returns the same value as getACLFUN14, because it reads ACL_FUN_14 from the ACL file and
     * returns false when that key is absent.
     */
    public static boolean isContactsEnabled(Context context) {
        return getACLFUN14(context);
    }

    /**
     * Returns null when unset. TEMP_MEETID is removed by clearPreference.
     */
    public static String getTempMeetid(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(TEMP_MEETID, null);
    }

    public static void setTempMeetId(Context context, String meetid) {
        StringPrefWriter.write(context, PREF_NAME, TEMP_MEETID, meetid);
    }


    /**
     * The start string defaults to null but the end string defaults to the empty string, so
     * callers must handle both "no value" forms.
     */
    public static String getStringScheduleStartDateTime(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(SCHEDULE_STARTTIME_STRING, null);
    }

    public static void setStringScheduleStartDateTime(Context context, String time) {
        StringPrefWriter.write(context, PREF_NAME, SCHEDULE_STARTTIME_STRING, time);
    }

    public static String getStringScheduleEndDateTime(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(SCHEDULE_ENDTIME_STRING, "");
    }

    public static void setStringScheduleEndDateTime(Context context, String time) {
        StringPrefWriter.write(context, PREF_NAME, SCHEDULE_ENDTIME_STRING, time);
    }

    /**
     * getLong returns a primitive, so the boxed Long is never null. A value of 0 means unset or
     * cleared.
     */
    public static Long getScheduleStartDateTime(Context context) {

        return getSharedPreferences(context, PREF_NAME).getLong(SCHEDULE_STARTTIME, 0);
    }

    /**
     * Written with apply: memory is updated immediately and the disk write happens later.
     */
    public static void setScheduleStartDateTime(Context context, long time) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(SCHEDULE_STARTTIME, time).apply();
    }

    /**
     * Also never null, and reads 0 when unset or after logout.
     */
    public static Long getScheduleEndDateTime(Context context) {

        return getSharedPreferences(context, PREF_NAME).getLong(SCHEDULE_ENDTIME, 0);
    }

    public static void setScheduleEndDateTime(Context context, long endtime) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(SCHEDULE_ENDTIME, endtime).apply();
    }

    /**
     * Returns null when unset. ROLE_DISPLAYNAME is removed on logout.
     */
    public static String getUserRoleDisplayName(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(ROLE_DISPLAYNAME, null);
    }

    public static void setUserRoleDisplayName(Context context, String data) {
        StringPrefWriter.write(context, PREF_NAME, ROLE_DISPLAYNAME, data);
    }

    public static String getSupportBinderID(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(SUPPORT_BINDER_ID, null);
    }

    public static void setSupportBinderID(Context context, String id) {
        StringPrefWriter.write(context, PREF_NAME, SUPPORT_BINDER_ID, id);
    }

    /**
     * Returns false when unset. The key is removed by clearPreference, so after logout this reads
     * false.
     */
    public static boolean getIsRate(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(RATESCREEN_ENABLE, false);
    }

    public static void setIsRate(Context context, boolean enable) {
        getSharedPreferences(context, PREF_NAME).edit().putBoolean(RATESCREEN_ENABLE, enable).apply();
    }

    /**
     * Returns false when unset. clearPreference removes IS_FIRST_TIME, so after logout it reads
     * false, not true.
     */
    public static boolean getFirstTime(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(IS_FIRST_TIME, false);
    }

    public static void setFirstTime(Context context, boolean isFirstTime) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(IS_FIRST_TIME, isFirstTime).apply();
    }

    /**
     * Returns false when unset. ACKNOWLEDGE_SHOWN is removed by clearPreference, so it reads false
     * again after logout.
     */
    public static boolean getAcknowledgeShown(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(ACKNOWLEDGE_SHOWN, false);
    }

    public static void setAcknowledgeShown(Context context, boolean isAcknowledgeShown) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ACKNOWLEDGE_SHOWN, isAcknowledgeShown).apply();
    }

    /**
     * Returns false when unset and is cleared on logout, like the other first-time flags.
     */
    public static boolean isFirstLogin(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(FIRST_LOGIN, false);
    }

    public static void setIsFirstLogin(Context context, boolean isFirstLogin) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(FIRST_LOGIN, isFirstLogin).apply();
    }

    /**
     * Boxed from getInt, so never null. Reads 0 when unset.
     */
    public static Integer getFlagId(Context context) {
        return getSharedPreferences(context, PREF_NAME).getInt(FLAG_ID, 0);
    }

    public static void setFlagId(Context context, int flagId) {
        getSharedPreferences(context, PREF_NAME).edit().putInt(FLAG_ID, flagId).apply();
    }

    /**
     * Never null, and reads 0 when unset or after logout.
     */
    public static Long getFeedId(Context context) {
        return getSharedPreferences(context, PREF_NAME).getLong(FEED_ID, 0);
    }

    public static void setFeedId(Context context, long feedId) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(FEED_ID, feedId).apply();
    }

    /**
     * Returns null when unset. DEFAULT_BINDER_ID is separate from BINDERID and SUPPORT_BINDER_ID,
     * and all three are removed on logout.
     */
    public static String getDefaultBinderID(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(DEFAULT_BINDER_ID, null);
    }

    public static void setDefaultBinderID(Context context, String binderId) {
        StringPrefWriter.write(context, PREF_NAME, DEFAULT_BINDER_ID, binderId);
    }

    /**
     * The session key, meet name and meet agenda setters all use StringPrefWriter, and all three
     * keys are in clearPreference's list.
     */
    public static void saveSessionKey(Context context, String sessionKey) {
        StringPrefWriter.write(context, PREF_NAME, SESSION_KEY, sessionKey);
    }

    public static String getSessionKey(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(SESSION_KEY, null);
    }

    public static void saveSessionMeetName(Context context, String sessionMeetName) {
        StringPrefWriter.write(context, PREF_NAME, SESSION_MEET_NAME, sessionMeetName);
    }

    public static String getSessionMeetName(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(SESSION_MEET_NAME, null);
    }

    public static void saveSessionMeetAgenda(Context context, String sessionMeetAgenda) {
        StringPrefWriter.write(context, PREF_NAME, SESSION_MEET_AGENDA, sessionMeetAgenda);
    }

    public static String getSessionMeetAgenda(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(SESSION_MEET_AGENDA, null);
    }

    /**
     * Returns null when unset and is removed on logout. Its companion name is stored under
     * BINDER_NAME.
     */
    public static String getBinderId(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(BINDERID, null);
    }

    public static void setBinderId(Context context, String binderId) {
        StringPrefWriter.write(context, PREF_NAME, BINDERID, binderId);
    }

    public static String getBinderName(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(BINDER_NAME, null);
    }

    public static void setBinderName(Context context, String binderId) {
        StringPrefWriter.write(context, PREF_NAME, BINDER_NAME, binderId);
    }

    /**
     * Returns null when unset, and OVERRIDEFIELD is cleared on logout.
     */
    public static String getOverrideField(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(OVERRIDEFIELD, null);
    }

    public static void setOverrideField(Context context, String overridefield) {
        StringPrefWriter.write(context, PREF_NAME, OVERRIDEFIELD, overridefield);
    }

    /**
     * Returns false when unset.
     */
    public static boolean getIsIndividual(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(ISINDIVIDUAL, false);
    }

    public static void setIsIndividual(Context context, boolean isIndividual) {
        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISINDIVIDUAL, isIndividual).apply();
    }

    /**
     * ISLOGOUT is not removed by clearPreference, so a flag set during logout persists into the
     * next session until it is changed here.
     */
    public static boolean getIslogout(Context context) {
        return getSharedPreferences(context, PREF_NAME).getBoolean(ISLOGOUT, false);
    }

    public static void setIslogout(Context context, boolean logout) {
        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISLOGOUT, logout).apply();
    }

    /**
     * In-memory only. context is ignored, and the flag returns to false on process restart.
     */
    public static boolean getIsCalMeetJoin(Context context) {
        return IS_CAL_MEET_JOIN;
    }

    public static void setIsCalMeetJoin(Context context, boolean calMeetJoin) {
        IS_CAL_MEET_JOIN = calMeetJoin;
    }

    /**
     * Returns the static isRM field, not anything stored under the ISRM preference key. context is
     * ignored.
     */
    public static boolean getIsRM(Context context) {
        return isRM;
    }

    /**
     * The parameter shadows the static field, which is why the assignment is class-qualified.
     * Without the qualifier the parameter would be assigned to itself.
     */
    public static void setIsRM(Context context, boolean isRM) {
        PreferenceManager.isRM = isRM;
    }

    /**
     * Stored as a string, not a boolean, and returns null when unset.
     */
    public static String getIsCustomerAccessible(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(IS_CUSTOMER_ACCESSIBLE, null);
    }

    public static void setIsCustomerAccessible(Context context, String isCustomerAccessible) {
        StringPrefWriter.write(context, PREF_NAME, IS_CUSTOMER_ACCESSIBLE, isCustomerAccessible);
    }

    /**
     * Returns null when unset. USERCREATED is separate from USER_CREATION and USER_CREATION_LONG.
     */
    public static String getUserCreatedDate(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(USERCREATED, null);
    }

    public static void setUserCreatedDate(Context context, String date) {
        StringPrefWriter.write(context, PREF_NAME, USERCREATED, date);
    }

    public static void setMeetStatus(Context context, String status) {
        StringPrefWriter.write(context, PREF_NAME, MEET_STATUS, status);
    }

    /**
     * Returns null when unset, and MEET_STATUS is removed on logout.
     */
    public static String getMeetStatus(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(MEET_STATUS, null);
    }

    /**
     * Returns false when unset. IS_SUPPORT_ON_DASHBOARD survives clearPreference.
     */
    public static boolean getIsSupportOnDashBoard(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(IS_SUPPORT_ON_DASHBOARD, false);
    }

    public static void setIsSupportOnDashBoard(Context context,
                                               boolean isSupportOnDashBoard) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(IS_SUPPORT_ON_DASHBOARD, isSupportOnDashBoard).apply();
    }

    /**
     * Returns false when unset and is removed on logout.
     */
    public static boolean getIsjoinMeet(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(ISJOIN_MEET, false);
    }

    public static void setIsjoinMeet(Context context, boolean isJoinMeet) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISJOIN_MEET, isJoinMeet).apply();
    }

    public static boolean getIsJoined(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(ISJOINED, false);
    }

    /**
     * Uses commit, so the write reaches disk before returning, unlike setIsjoinMeet which uses
     * apply. The boolean result of commit is not returned to the caller.
     */
    public static void setIsJoined(Context context, boolean isJoinMeet) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISJOINED, isJoinMeet).commit();
    }

    /**
     * AGENT_LEFT is not in clearPreference's list, so it keeps its last value across logout.
     */
    public static boolean getIsAgentLeft(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(AGENT_LEFT, false);
    }

    public static void setIsAgentLeft(Context context, boolean isAgentLeft) {
        getSharedPreferences(context, PREF_NAME).edit().putBoolean(AGENT_LEFT, isAgentLeft).apply();
    }

    /**
     * Returns false when unset and is cleared on logout.
     */
    public static boolean getIsLeaveMeet(Context context) {

        return getSharedPreferences(context, PREF_NAME).getBoolean(ISLEAVEMEET, false);
    }

    public static void setIsLeaveMeet(Context context, boolean isLeaveMeet) {

        getSharedPreferences(context, PREF_NAME).edit().putBoolean(ISLEAVEMEET, isLeaveMeet).apply();
    }

    /**
     * Reads a boolean stored under the CONTACT_PROFILE_BINDER_ID key and returns false when unset.
     */
    public static boolean getIsFromContactProfile(Context context) {
        return getSharedPreferences(context, PREF_NAME).getBoolean(CONTACT_PROFILE_BINDER_ID, false);
    }

    public static void setIsFromContactProfile(Context context, boolean isFromContactProfileBinderId) {
        getSharedPreferences(context, PREF_NAME).edit().putBoolean(CONTACT_PROFILE_BINDER_ID, isFromContactProfileBinderId).apply();
    }

    /**
     * Returns null when unset. The set returned by getStringSet must not be modified in place, so
     * copy it before changing it.
     */
    public static Set<String> getUniqueIDS(Context context) {
        return getSharedPreferences(context, PREF_NAME).getStringSet(UNIQUEIDS, null);
    }

    public static void setUniqueIDS(Context context, Set<String> uniqueids) {
        getSharedPreferences(context, PREF_NAME).edit().putStringSet(UNIQUEIDS, uniqueids).apply();
    }

    /**
     * Returns null when unset, and UNIQUEID is removed on logout.
     */
    public static String getUniqueId(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(UNIQUEID, null);
    }

    public static void setUniqueId(Context context, String uniqueid) {
        StringPrefWriter.write(context, PREF_NAME, UNIQUEID, uniqueid);
    }

    /**
     * USER_AVAILABLE_STATUS and USER_LAST_AVAILABLE_DISPLAY_STATUS are separate keys with separate
     * setters, and both are removed on logout.
     */
    public static String getUserAvailableStatus(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(USER_AVAILABLE_STATUS, null);
    }

    public static void setUserAvailableStatus(Context context, String status) {
        StringPrefWriter.write(context, PREF_NAME, USER_AVAILABLE_STATUS, status);
    }

    public static String getUserDisplayAvailableStatus(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(USER_LAST_AVAILABLE_DISPLAY_STATUS, null);
    }

    public static void setUserDisplayAvailableStatus(Context context, String status) {
        StringPrefWriter.write(context, PREF_NAME, USER_LAST_AVAILABLE_DISPLAY_STATUS, status);
    }

    /**
     * Stored under CUSID and returns null when unset.
     */
    public static String getCustomerNumber(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(CUSID, null);
    }

    public static void setCustomerNumber(Context context, String customerID) {
        StringPrefWriter.write(context, PREF_NAME, CUSID, customerID);
    }

    public static String getCustomerName(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(CUSNAME, null);
    }

    public static void setCustomerName(Context context, String customerName) {
        StringPrefWriter.write(context, PREF_NAME, CUSNAME, customerName);
    }

    /**
     * Stored under CUSTSTATUS and returns null when unset. This key is separate from the user's
     * own availability status.
     */
    public static String getCustomerAvailableStatus(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(CUSTSTATUS, null);
    }

    public static void setCustomerAvailableStatus(Context context, String status) {
        StringPrefWriter.write(context, PREF_NAME, CUSTSTATUS, status);
    }

    /**
     * Stores the string form. setUserCreationLong stores a separate long under USER_CREATION_LONG,
     * and neither setter updates the other.
     */
    public static void setUserCreation(Context context, String userCreation) {
        StringPrefWriter.write(context, PREF_NAME, USER_CREATION, userCreation);
    }

    public static String getUserCreation(Context context) {

        return getSharedPreferences(context, PREF_NAME).getString(USER_CREATION, null);
    }

    public static void setUserCreationLong(Context context, long userCreation) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(USER_CREATION_LONG, userCreation).apply();
    }

    /**
     * Returns 0 when unset or after logout.
     */
    public static long getUserCreationLong(Context context) {

        return getSharedPreferences(context, PREF_NAME).getLong(USER_CREATION_LONG, 0);
    }

    public static void setGcmKey(Context context, String gcmKey) {
        StringPrefWriter.write(context, PREF_NAME, GCM_KEY, gcmKey);
    }

    /**
     * Reads the value written by setGcmKey under GCM_KEY and returns null when unset.
     */
    public static String getGCMSenderKey(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(GCM_KEY, null);
    }

    /**
     * Stored as a long under the key "timeOut" and removed on logout.
     */
    public static void setTimeOut(Context context, long time) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(timeOut, time).apply();
    }

    /**
     * Boxed from getLong, so never null. Reads 0 when unset.
     */
    public static Long getTimeOut(Context context) {

        return getSharedPreferences(context, PREF_NAME).getLong(timeOut, 0);
    }

    /**
     * ACL getters read the ACL file straight from the Context with MODE_PRIVATE, not through the
     * cached store. They return false when the key is absent or after clearACLData.
     */
    public static boolean getACLFUN1(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_1, false);
    }

    /**
     * ACL setters pass PREF_ACL_NAME and the key to BooleanPrefWriter. The getter above sees the
     * value only if that helper writes to the same ACL file.
     */
    public static void setACLFUN1(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_1, acl);
    }

    /**
     * Same pattern as getACLFUN1, using key ACL_FUN_4.
     */
    public static boolean getACLFUN4(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_4, false);
    }

    public static void setACLFUN4(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_4, acl);
    }

    public static boolean getACLFUN19(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_19, false);
    }

    public static void setACLFUN19(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_19, acl);
    }

    public static boolean getACLFUN20(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_20, false);
    }

    public static void setACLFUN20(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_20, acl);
    }

    /**
     * Same pattern as getACLFUN1, using ACL_FUN_27, and false when absent.
     */
    public static boolean getACLFUN27(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_27, false);
    }

    public static void setACLFUN27(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_27, acl);
    }

    public static boolean getACLFUN29(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_29, false);
    }

    public static void setACLFUN29(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_29, acl);
    }

    public static boolean getACLFUN30(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_30, false);
    }

    public static void setACLFUN30(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_30, acl);
    }

    /**
     * Reads ACL_FUN_38 from the ACL file. It is not affected by clearPreference.
     */
    public static boolean getACLFUN38(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_38, false);
    }

    public static void setACLFUN38(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_38, acl);
    }

    public static boolean getACLFUN39(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_39, false);
    }

    public static void setACLFUN39(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_39, acl);
    }

    public static boolean getACLFUN40(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_40, false);
    }

    public static void setACLFUN40(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_40, acl);
    }


    /**
     * Reads ACL_FUN_41 and returns false until a true value is stored.
     */
    public static boolean getACLFUN41(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_41, false);
    }

    public static void setACLFUN41(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_41, acl);
    }

    public static boolean getACLFUN42(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_42, false);
    }

    public static void setACLFUN42(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_42, acl);
    }

    public static boolean getACLFUN43(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_43, false);
    }

    public static void setACLFUN43(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_43, acl);
    }

    public static boolean getACLFUN44(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_44, false);
    }

    public static void setACLFUN44(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_44, acl);
    }

    public static boolean getACLFUN45(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_45, false);
    }

    public static void setACLFUN45(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_45, acl);
    }

    /**
     * Reads ACL_FUN_5. This is a different key from ACL_FUN_5C, which has its own pair below.
     */
    public static boolean getACLFUN5(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_5, false);
    }

    public static void setACLFUN5(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_5, acl);
    }

    public static boolean getACLFUN6(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_6, false);
    }

    public static void setACLFUN6(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_6, acl);
    }

    public static boolean getACLFUN8(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_8, false);
    }

    public static void setACLFUN8(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_8, acl);
    }

    public static boolean getACLFUN7(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_7, false);
    }

    public static void setACLFUN7(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_7, acl);
    }

    /**
     * Reads ACL_FUN_14. isContactsEnabled returns this same value.
     */
    public static boolean getACLFUN14(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_14, false);
    }

    public static void setACLFUN14(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_14, acl);
    }

    public static boolean getACLFUN24(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_24, false);
    }

    public static void setACLFUN24(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_24, acl);
    }

    /**
     * Reads ACL_FUN_4C. This is a separate key from ACL_FUN_4, so the two flags are independent.
     */
    public static boolean getACLFUN4C(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_4C, false);
    }

    public static void setACLFUN4C(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_4C, acl);
    }

    public static boolean getACLFUN5C(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_5C, false);
    }

    public static void setACLFUN5C(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_5C, acl);
    }

    public static boolean getACLFUN6C(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_6C, false);
    }

    public static void setACLFUN6C(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_6C, acl);
    }

    /**
     * ACL_VERSION lives in the session store, not the ACL file. clearACLData therefore leaves it
     * in place while clearPreference removes it, and it defaults to 0.
     */
    public static int getACLVersion(Context context) {
        return getSharedPreferences(context, PREF_NAME).getInt(ACL_VERSION, 0);
    }

    public static void setACLVersion(Context context, int value) {
        getSharedPreferences(context, PREF_NAME).edit().putInt(ACL_VERSION, value).apply();
    }

    /**
     * Reads ACL_FUN_90 and returns false when absent.
     */
    public static boolean getACLFUN90(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_90, false);
    }

    public static void setACLFUN90(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_90, acl);
    }

    public static boolean getACLFUN92(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_92, false);
    }

    public static void setACLFUN92(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_92, acl);
    }

    public static boolean getACLFUN94(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_94, false);
    }

    public static void setACLFUN94(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_94, acl);
    }

    /**
     * Reads ACL_FUN_132 from the ACL file with a false default.
     */
    public static boolean getACLFUN132(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_132, false);
    }

    public static void setACLFUN132(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_132, acl);
    }

    public static boolean getACLFUN124(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_124, false);
    }

    public static void setACLFUN124(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_124, acl);
    }

    public static boolean getACLFUN123(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_123, false);
    }

    public static void setACLFUN123(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_123, acl);
    }

    /**
     * Reads ACL_FUN_159 and returns false when absent or after clearACLData.
     */
    public static boolean getACLFUN159(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_159, false);
    }

    public static void setACLFUN159(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_159, acl);
    }

    public static boolean getACLFUN162(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_162, false);
    }

    public static void setACLFUN162(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_162, acl);
    }

    public static boolean getACLFUN163(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_163, false);
    }

    public static void setACLFUN163(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_163, acl);
    }

    public static boolean getACLFUN157(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_157, false);
    }

    public static void setACLFUN157(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_157, acl);
    }

    public static boolean getACLFUN151(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_151, false);
    }

    public static void setACLFUN151(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_151, acl);
    }

    public static boolean getACLFUN78(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_78, false);
    }

    public static void setACLFUN78(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_78, acl);
    }

    /**
     * Reads ACL_FUN_122 with the same false default as the other ACL getters.
     */
    public static boolean getACLFUN122(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_122, false);
    }

    public static void setACLFUN122(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_122, acl);
    }

    public static boolean getACLFUN17(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_17, false);
    }

    public static void setACLFUN17(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_17, acl);
    }

    public static boolean getACLFUN16(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_16, false);
    }

    public static void setACLFUN16(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_16, acl);
    }

    public static boolean getACLFUN15(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_15, false);
    }

    public static void setACLFUN15(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_15, acl);
    }

    /**
     * Reads ACL_FUN_153 and returns false when absent.
     */
    public static boolean getACLFUN153(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_153, false);
    }

    public static void setACLFUN153(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_153, acl);
    }

    public static boolean getACLFUN158(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_158, false);
    }

    public static void setACLFUN158(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_158, acl);
    }

    public static boolean getACLFUN152(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_152, false);
    }

    public static void setACLFUN152(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_152, acl);
    }

    public static boolean getACLFUN155(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_155, false);
    }

    public static void setACLFUN155(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_155, acl);
    }

    public static boolean getACLFUN161(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_161, false);
    }

    public static void setACLFUN161(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_161, acl);
    }

    public static boolean getACLFUN160(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_160, false);
    }

    public static void setACLFUN160(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_160, acl);
    }

    /**
     * Reads ACL_FUN_63 from the ACL file.
     */
    public static boolean getACLFUN63(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_63, false);
    }

    public static void setACLFUN63(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_63, acl);
    }

    public static boolean getACLFUN59(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_59, false);
    }

    public static void setACLFUN59(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_59, acl);
    }

    public static boolean getACLFUN58(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_58, false);
    }

    public static void setACLFUN58(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_58, acl);
    }

    public static boolean getACLFUN61(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_61, false);
    }

    public static void setACLFUN61(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_61, acl);
    }

    public static boolean getACLFUN62(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_62, false);
    }

    public static void setACLFUN62(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_62, acl);
    }

    public static boolean getACLFUN65(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_65, false);
    }

    public static void setACLFUN65(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_65, acl);
    }

    /**
     * Reads ACL_FUN_66 and returns false when absent.
     */
    public static boolean getACLFUN66(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_66, false);
    }

    public static void setACLFUN66(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_66, acl);
    }

    public static boolean getACLFUN67(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_67, false);
    }

    public static void setACLFUN67(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_67, acl);
    }

    public static boolean getACLFUN68(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_68, false);
    }

    public static void setACLFUN68(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_68, acl);
    }

    public static boolean getACLFUN70(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_70, false);
    }

    public static void setACLFUN70(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_70, acl);
    }

    /**
     * Reads ACL_FUN_79 and returns false when absent.
     */
    public static boolean getACLFUN79(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_79, false);
    }

    public static void setACLFUN79(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_79, acl);
    }

    /**
     * Generic accessor for any ACL key, including constants that have no dedicated getter. For
     * example, getACLFUNConfig(context, ACL_FUN_14) reads the same entry as getACLFUN14. A null
     * key returns false without opening the file.
     */
    public static boolean getACLFUNConfig(Context context, String config) {
        if (config == null) {
            return false;
        }
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(config, false);
    }

    /**
     * A null key is ignored and nothing is written. Otherwise it follows the same write path as
     * the dedicated ACL setters.
     */
    public static void setACLFUNConfig(Context context, String config, boolean value) {
        if (config == null) {
            return;
        }
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, config, value);
    }

    /**
     * ACL_CUS_* flags share the ACL file with the ACL_FUN_* flags, read false when absent, and are
     * cleared together by clearACLData.
     */
    public static boolean getACLCUS1(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_1, false);
    }

    public static void setACLCUS1(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_1, acl);
    }

    public static boolean getACLCUS2(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_2, false);
    }

    public static void setACLCUS2(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_2, acl);
    }

    public static boolean getACLCUS3(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_3, false);
    }

    public static void setACLCUS3(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_3, acl);
    }

    public static boolean getACLCUS4(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_4, false);
    }

    public static void setACLCUS4(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_4, acl);
    }

    public static boolean getACLCUS5(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_5, false);
    }

    public static void setACLCUS5(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_5, acl);
    }

    public static boolean getACLCUS6(Context context) {

        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_CUS_6, false);
    }

    public static void setACLCUS6(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_CUS_6, acl);
    }

    /**
     * Stored as a long, 0 when unset, and removed on logout.
     */
    public static void setLastActiveTimestampUser(Context context, long timestampUser) {
        getSharedPreferences(context, PREF_NAME).edit().putLong(LAST_ACTIVE_TIMESTAMP_USER, timestampUser).apply();
    }

    public static long getLastActiveTimeStampOfUser(Context context) {
        return getSharedPreferences(context, PREF_NAME).getLong(LAST_ACTIVE_TIMESTAMP_USER, 0);
    }

    /**
     * The caller supplies the default, which is returned when ISO is unset. ISO is not in
     * clearPreference's list.
     */
    public static String getISO(Context context, String defValue) {
        return getSharedPreferences(context, PREF_NAME).getString(ISO, defValue);
    }

    /**
     * One editor carries the remove-or-put and the apply, so they form a single edit.
     */
    public static void setISO(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context, PREF_NAME).edit();
        // An empty value removes the key instead of storing it. If StringChecks.isEmpty treats ""
        // as empty, then after setISO(context, "") a call to getISO(context, d) returns d.
        if (StringChecks.isEmpty(value))
            editor.remove(ISO);
        else
            editor.putString(ISO, value);
        editor.apply();
    }

    /**
     * Returns null when unset, and SESSION_ID is removed on logout.
     */
    public static String getSessionId(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(SESSION_ID, null);
    }

    public static void setSessionId(Context context, String value) {
        StringPrefWriter.write(context, PREF_NAME, SESSION_ID, value);
    }

    /**
     * Returns null when unset and is cleared on logout.
     */
    public static String getStatusRemark(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(STATUS_REMARK, null);
    }

    public static void setStatusRemark(Context context, String value) {
        StringPrefWriter.write(context, PREF_NAME, STATUS_REMARK, value);
    }

    /**
     * Static and not persisted. It is 0 at process start and after clearPreference.
     */
    public static int getLastActivity(Context context) {
        return LAST_ACTIVITY;
    }

    public static void setLastActivity(Context context, int value) {
        LAST_ACTIVITY = value;
    }

    /**
     * Static and not persisted. It is 0 at process start, and clearPreference leaves it unchanged.
     */
    public static int getLastChatActivity(Context context) {
        return LAST_ACTIVITY_CHAT;
    }

    public static void setLastChatActivity(Context context, int value) {
        LAST_ACTIVITY_CHAT = value;
    }

    /**
     * Only in memory, and context is ignored. It is null at process start and after
     * clearPreference.
     */
    public static String getToken(Context context) {
        return TOKEN;
    }

    public static void setToken(Context context, String token) {
        TOKEN = token;
    }

    /**
     * Defaults to the empty string, unlike most string getters here, and is not cleared on logout.
     */
    public static String getLastRingMeetId(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(LAST_RING_MEET_ID, "");
    }

    /**
     * Written with commit, which is synchronous on the calling thread. The key survives
     * clearPreference.
     */
    public static void setLastRingMeetId(Context context, final String id) {
        getSharedPreferences(context, PREF_NAME).edit().putString(LAST_RING_MEET_ID, id).commit();
    }


    /**
     * Reads ACL_FUN_130 and returns false when absent.
     */
    public static boolean getACLFUN130(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_130, false);
    }

    public static void setACLFUN130(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_130, acl);
    }

    /**
     * Stored through StringPrefWriter and removed on logout.
     */
    public static void setSamlAdSecurityGroupValue(Context context, String samlAdSecurityGroupValue) {
        StringPrefWriter.write(context, PREF_NAME, SAML_AD_SECURITY_GROUP, samlAdSecurityGroupValue);
    }

    public static String getSamlAdSecurityGroupValue(Context context) {
        return getSharedPreferences(context, PREF_NAME).getString(SAML_AD_SECURITY_GROUP, null);
    }

    /**
     * The domain file is read and written straight from the Context with apply. Its keys outlive
     * clearPreference and clearACLData.
     */
    public static void setDomainName(Context context, String domainName) {
        context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(DOMAIN_NAME, domainName).apply();
    }

    /**
     * The only getter here that tolerates a null context, in which case it returns null. The other
     * domain accessors would throw NullPointerException on a null context.
     */
    public static String getDomainName(Context context) {
        if (context != null) {
            return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(DOMAIN_NAME, null);
        }
        return null;
    }

    public static void setBelrazoApiDomain(Context context, String domainName) {
        context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(BELRAZO_API_DOMAIN, domainName).apply();
    }

    /**
     * Returns null when unset, and a null context throws.
     */
    public static String getBelrazoApiDomain(Context context) {
        return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(BELRAZO_API_DOMAIN, null);

    }

    /**
     * Stored under MEP_BASE_URL and read back by getMEPBaseURL, which returns null when unset.
     */
    public static void setMEPBaseUrlName(Context context, String domainName) {
        context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).edit().putString(MEP_BASE_URL, domainName).apply();
    }

    public static String getMEPBaseURL(Context context) {
        return context.getSharedPreferences(PREF_DOMAIN_NAME, Context.MODE_PRIVATE).getString(MEP_BASE_URL, null);

    }

    // One instance is shared by all callers, whatever name is passed; falls back to plain preferences if encryption fails
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        // Only the first call in the process builds the store, and its name argument decides the
        // file. For example, getSharedPreferences(ctx, "A") followed by getSharedPreferences(ctx,
        // "B") returns the store built for "A" both times.
        if (SHARED_PREFERENCE_INSTANCE == null) {
            try {
                // Builds a spec for the AndroidX default master-key alias: AES in GCM mode, no
                // padding, a 256-bit key, usable for encryption and decryption. MasterKey.Builder
                // uses this spec to create the key in the Android Keystore or reuse one already
                // stored under that alias.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                        "_androidx_security_master_key_",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build();
                context.getApplicationContext();
                // IllegalArgumentException is unchecked and not in the catch list, so if thrown it
                // would propagate to the caller instead of leading to the plain-file fallback.
                if (!"_androidx_security_master_key_".equals(spec.getKeystoreAlias())) {
                    throw new IllegalArgumentException("KeyGenParamSpec's key alias does not match provided alias (_androidx_security_master_key_ vs "
                            + spec.getKeystoreAlias());
                }
                // Key names are encrypted with AES256-SIV, which is deterministic, so the same
                // name always maps to the same stored entry and lookups work. Values use
                // AES256-GCM. The assignment inside the return caches the store before handing it
                // back.
                return (SHARED_PREFERENCE_INSTANCE = EncryptedSharedPreferences.create(
                        context, name,
                        new MasterKey.Builder(context).setKeyGenParameterSpec(spec).build(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM));
            } catch (GeneralSecurityException | IOException e) {
                // A security or I/O failure while creating the key or the encrypted file is
                // printed and replaced by a plain private file named "shared_prefs". That file is
                // cached too, so encryption is not retried in this process, and entries in the
                // encrypted file are not visible through it.
                e.printStackTrace();
                return (SHARED_PREFERENCE_INSTANCE = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE));
            }
        }
        // Reached on every call after the first, returning the same object regardless of name.
        return SHARED_PREFERENCE_INSTANCE;
    }


    /**
     * Reads ACL_FUN_47 and returns false when absent.
     */
    public static boolean getACLFUN47(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_47, false);
    }

    public static void setACLFUN47(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_47, acl);
    }

    /**
     * Reads ACL_FUN_25 from the ACL file with a false default.
     */
    public static boolean getACLFUN25(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_25, false);
    }

    public static void setACLFUN25(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_25, acl);
    }

    public static boolean getACLFUN129(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_129, false);
    }

    public static void setACLFUN129(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_129, acl);
    }

    /**
     * Reads ACL_FUN_150. This is a separate key from ACL_FUN_150C, which has no dedicated pair and
     * can be reached through getACLFUNConfig.
     */
    public static boolean getACLFUN150(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_150, false);
    }

    public static void setACLFUN150(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_150, acl);
    }

    /**
     * Reads ACL_FUN_167 and returns false when absent.
     */
    public static boolean getACLFUN167(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_167, false);
    }

    public static void setACLFUN167(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_167, acl);
    }

    /**
     * Reads ACL_FUN_21 and returns false until a true value is stored.
     */
    public static boolean getACLFUN21(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_21, false);
    }

    public static void setACLFUN21(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_21, acl);
    }

    public static boolean getACLFUN22(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_22, false);
    }

    public static void setACLFUN22(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_22, acl);
    }

    /**
     * Reads ACL_FUN_23, the last dedicated ACL getter here, with the same false default.
     */
    public static boolean getACLFUN23(Context context) {
        return context.getSharedPreferences(PREF_ACL_NAME, Context.MODE_PRIVATE).getBoolean(ACL_FUN_23, false);
    }

    public static void setACLFUN23(Context context, boolean acl) {
        BooleanPrefWriter.write(context, PREF_ACL_NAME, 0, ACL_FUN_23, acl);
    }

}
