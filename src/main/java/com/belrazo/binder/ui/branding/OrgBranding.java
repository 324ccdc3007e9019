/*
 * Resolves the organization's branding colors, tint filters, a selected-state badge and the
 * replacement words for placeholder text, from up to three sources in this order: colors set
 * through the SDK's AppearanceManager, tag values from the branding interactor, and built-in
 * resource defaults. One process-wide instance is shared through getInstance(), and initialize()
 * must run first so the default colors, flags and stored wordings are in place;
 * initializeWithISDK() then attaches the interactor. Until that happens, and whenever
 * offlineBranding is set, every getter falls back to defaults. Most getters cache the last
 * resolved color and rebuild their filter or drawable only when that color changes. Wording maps
 * are parsed from JSON tags, written back to local storage and read again at the next
 * initialize().
 */
package com.belrazo.binder.ui.branding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ColorUtils;
import com.belrazo.binder.model.interactor.BrandingInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.appearance.model.Appearance;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgBranding {

    /**
     * Holds the same text as the storage key that getBrandingColor writes the resolved branding
     * color under.
     */
    public static final String PREF_KEY_BRANDING_COLOR = "PREF_KEY_BRANDING_COLOR";

    /**
     * Null until initializeWithISDK(); while it is null, every tag lookup is skipped and the
     * getters use appearance colors or defaults.
     */
    public BrandingInteractorImpl brandingInteractor;

    public String appName;
    public String language;

    // wordings
    public String origBinderWording;
    /**
     * Localized wordings that fill the placeholders in getBrandingString when the org map has no
     * entry for the current language; set by loadDefaultWording() and setLanguage().
     */
    public String origBindersWording;
    public String origMeetWording;
    public String origMeetingWording;
    /**
     * The last raw JSON tag parsed into each map; comparing against it lets a load skip re-parsing
     * an unchanged tag.
     */
    public String binderWordingTag;
    public String bindersWordingTag;
    public String meetWordingTag;
    public String meetingWordingTag;
    /**
     * Each map is keyed by language tag with the wording as value; entries come from a JSON tag
     * via optString or from local storage via getString, so the values are Strings.
     */
    public final HashMap binderWording = new HashMap();
    public final HashMap bindersWording = new HashMap();
    public final HashMap meetWording = new HashMap();
    public final HashMap meetingWording = new HashMap();

    /**
     * These field initializers resolve resource colors through ApplicationDelegate's context while
     * the instance is being built, so getInstance() needs that context to be available. A
     * LightingColorFilter with multiply 0xFF000000 zeroes each pixel's RGB and then adds the given
     * color, which paints an icon in one flat color and keeps its alpha.
     */
    public final LightingColorFilter disabledColorFilter = new LightingColorFilter(0xFF000000, ApplicationDelegate.getContext().getColor(R.color.mx_disable_grey_08));
    /**
     * All zero until initialize() reads them from resources; any getter called earlier falls back
     * to zero.
     */
    public int defaultBrandingColor, defaultForegroundColor, defaultMeetColor, defaultMeetForegroundColor , defaultFavoriteColor;
    public int defaultNavBgColor, defaultNavFgColor, defaultMeetNavBgColor, defaultMeetNavFgColor;
    public final LightingColorFilter defaultColorFilter = new LightingColorFilter(0xFF000000, getDefaultColor());
    public final LightingColorFilter lightDefaultColorFilter = new LightingColorFilter(0xFF000000, getLightDefaultColor());
    /**
     * Null until the matching getter first resolves a color that differs from its cached value,
     * after which that getter keeps returning the same filter object.
     */
    public LightingColorFilter brandingColorFilter;
    public LightingColorFilter brandingForegroundColorFilter;
    public LightingColorFilter lightBrandingColorFilter;
    public LightingColorFilter favoriteColorFilter;
    public LightingColorFilter navFgColorFilter;
    public LightingColorFilter meetColorFilter;
    public LightingColorFilter meetForegroundColorFilter;
    public BitmapDrawable selectedDrawable;

    public boolean offlineBranding; // when set, tag values from the interactor are ignored
    /**
     * Fallback for isNavCustomizeEnabled when no appearance color is set, and the default passed
     * with the nav-customize tag.
     */
    public boolean navCustomizeFlag;

    /**
     * The last color each filter getter resolved. It decides whether a new filter must be built,
     * and it is also the default handed to parseColorOrDefault, so an unparsable tag keeps the
     * last good color, or zero before any.
     */
    public int brandingColorFilterValue;
    public int brandingForegroundColorFilterValue;
    public int lightBrandingColorFilterValue;
    public int favoriteColorFilterValue;
    public int navFgColorFilterValue;
    public int meetColorFilterValue;
    public int meetForegroundColorFilterValue;

    /**
     * Same role for the plain color getters; brandingColorValue is also the value persisted under
     * the branding color key.
     */
    public int brandingColorValue;
    public int brandingForegroundColorValue;
    public int meetColorValue;
    public int meetForegroundColorValue;
    public int favoriteColorValue;
    public int navBgColorValue;
    public int meetNavBgColorValue;
    public int navFgColorValue;
    public int meetNavFgColorValue;
    public int selectedDrawableValue;

    /**
     * Set by cleanup() so the next load re-parses tags even when they equal the stored tag
     * strings; getBrandingString clears it after it reloads.
     */
    public boolean wordingReloadNeeded;

    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * instance.
     */
    public static volatile OrgBranding instance;

    /**
     * Double-checked locking: the unlocked read handles the common case, and the second check
     * under the class lock keeps two racing threads from each creating an instance.
     */
    public static OrgBranding getInstance() {
        OrgBranding inst = instance;
        if (inst == null)
            synchronized (OrgBranding.class) {
                inst = instance;
                if (instance == null) {
                    inst = instance = new OrgBranding();
                }
            }
        return inst;
    }

    /**
     * Reads the W_Binders tag and replaces bindersWording with its key-value pairs when the tag is
     * new or a reload is forced, then persists the map. An empty tag, or offline mode, leaves the
     * current map as it is, whether it came from storage or from an earlier tag.
     */
    public final void loadBindersWording2() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("W_Binders", "")
                : null;
        Log.d("OrgBranding", "loadBindersWording(), tag value: {}", tagValue);
        // Example: if the tag still equals bindersWordingTag and no reload is pending, parsing is
        // skipped, yet the map is still written back below.
        if (!TextUtils.isEmpty(tagValue) && (!TextUtils.equals(tagValue, bindersWordingTag) || wordingReloadNeeded)) {
            bindersWordingTag = tagValue;
            bindersWording.clear();
            // The map was cleared first, so a malformed tag can leave it empty or only partly
            // filled. The tag is already recorded, so the same bad tag is not parsed again unless
            // a reload is forced.
            try {
                JSONObject obj = new JSONObject(tagValue);
                Iterator<String> it = obj.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = it.next();
                        bindersWording.put(key, obj.optString(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on every call while the map holds entries, so local storage reflects the latest
        // parsed wording for the next initialize().
        if (!bindersWording.isEmpty()) {
            JSONObject jsonObject = new JSONObject(bindersWording);
            ApplicationDelegate.getInstance().writeOrgBrandingToLocal("PREF_KEY_WORDING_BINDERS", jsonObject.toString());
        }
    }

    /**
     * Refreshes all four wording maps, with singular, plural and meet before meeting, each by the
     * same tag, parse and persist steps. initializeWithISDK() and getBrandingString call this to
     * bring every placeholder map up to date in one pass.
     */
    public final void loadMeetingWording2() {
        // load Binder/binder dynamic wording
        loadBinderWording2();
        loadBindersWording2();
        loadMeetWording2();

        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("W_Meeting", "")
                : null;
        Log.d("OrgBranding", "loadMeetingWording(), tag value: {}", tagValue);
        if (!TextUtils.isEmpty(tagValue) && (!TextUtils.equals(tagValue, meetingWordingTag) || wordingReloadNeeded)) {
            meetingWordingTag = tagValue;
            meetingWording.clear();
            try {
                JSONObject obj = new JSONObject(tagValue);
                Iterator<String> it = obj.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = it.next();
                        meetingWording.put(key, obj.optString(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!meetingWording.isEmpty()) {
            JSONObject jsonObject = new JSONObject(meetingWording);
            ApplicationDelegate.getInstance().writeOrgBrandingToLocal("PREF_KEY_WORDING_MEETING", jsonObject.toString());
        }
    }

    /**
     * Releases the interactor's resources and empties all wording maps. The interactor reference
     * stays set, and the raised flag makes the next getBrandingString re-parse every tag even if
     * the tags are unchanged.
     */
    public void cleanup() {
        if (brandingInteractor != null) {
            brandingInteractor.cleanup();
        }
        binderWording.clear();
        bindersWording.clear();
        meetWording.clear();
        meetingWording.clear();
        wordingReloadNeeded  = true;
    }

    /**
     * Same steps as the plural loader, applied to the W_Meet tag, meetWording and its own storage
     * key.
     */
    public final void loadMeetWording2() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("W_Meet", "") : null;
        Log.d("OrgBranding", "loadMeetWording(), tag value: {}", tagValue);
        if (!TextUtils.isEmpty(tagValue) && (!TextUtils.equals(tagValue, meetWordingTag) || wordingReloadNeeded)) {
            meetWordingTag = tagValue;
            meetWording.clear();
            try {
                JSONObject obj = new JSONObject(tagValue);
                Iterator<String> it = obj.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = it.next();
                        meetWording.put(key, obj.optString(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!meetWording.isEmpty()) {
            JSONObject jsonObject = new JSONObject(meetWording);
            ApplicationDelegate.getInstance().writeOrgBrandingToLocal("PREF_KEY_WORDING_MEET", jsonObject.toString());
        }
    }

    /**
     * Refreshes the singular map from its tag, then looks up the requested language. A missing or
     * empty entry falls back to the app's localized Binder string, so the result is never an empty
     * org value.
     */
    public String getBinderWording(String lang) {
        loadBinderWording2();
        String bindTag = (String) binderWording.get(lang);
        return TextUtils.isEmpty(bindTag) ? ApplicationDelegate.getString(R.string.Binder) : bindTag;
    }

    public String getBindersWording(String lang) {
        loadBindersWording2();
        String bindTag = (String) bindersWording.get(lang);
        return TextUtils.isEmpty(bindTag) ? ApplicationDelegate.getString(R.string.Binders) : bindTag;
    }

    public String getMeetWording(String lang) {
        loadMeetWording2();
        String meetTag = (String) meetWording.get(lang);
        return TextUtils.isEmpty(meetTag) ? ApplicationDelegate.getString(R.string.Meet) : meetTag;
    }

    /**
     * Precedence: an AppearanceManager branding color (type 5) wins, then an empty or unavailable
     * tag gives defaultBrandingColor, otherwise the parsed tag. Example: with no appearance color
     * and tag "#336699", the result is 0xFF336699. An unparsable tag keeps the previous
     * brandingColorValue.
     */
    public int getBrandingColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Branding_Color", "");
            Log.d("OrgBranding", "getBrandingColor(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(5) != -1) {
            color = getAppearanceColor(5);
            Log.d("OrgBranding", "getBrandingColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultBrandingColor;
        } else {
            color = parseColorOrDefault(brandingColorValue, tagValue);
        }

        // Persisting only on change avoids a storage write on every call. getNavBgColor also goes
        // through this method, so it can trigger the write as well.
        if (color != brandingColorValue) {
            brandingColorValue = color;
            ApplicationDelegate.getInstance().writeOrgBrandingToLocal("PREF_KEY_BRANDING_COLOR", String.valueOf(color));
        }
        return brandingColorValue;
    }
    /**
     * Uses the same sources and precedence as getBrandingColor but its own cache, so calling one
     * getter does not refresh the other's cached value.
     */
    public ColorFilter getBrandingColorFilter() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Branding_Color", "");
            Log.d("OrgBranding", "getBrandingColorFilter(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(5) != -1) {
            color = getAppearanceColor(5);
            Log.d("OrgBranding", "getBrandingColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultBrandingColor;
        } else {
            color = parseColorOrDefault(brandingColorFilterValue, tagValue);
        }

        if (color != brandingColorFilterValue) {
            brandingColorFilterValue = color;
            brandingColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return brandingColorFilter;
    }

    /**
     * No AppearanceManager override applies here, only the B_Branding_FgColor tag or
     * defaultForegroundColor. getNavFgColor and getNavFgColorFilter fall back to this result.
     */
    public int getBrandingForegroundColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Branding_FgColor", "");
            Log.d("OrgBranding", "getBrandingForegroundColor(), tag value: {}", tagValue);
        }

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultForegroundColor;
        } else {
            color = parseColorOrDefault(brandingForegroundColorValue, tagValue);
        }

        if (color != brandingForegroundColorValue) {
            brandingForegroundColorValue = color;
        }
        return brandingForegroundColorValue;
    }
    /**
     * Same resolution as getBrandingForegroundColor, with a separate cached value that controls
     * when the filter is rebuilt.
     */
    public ColorFilter getBrandingForegroundColorFilter() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Branding_FgColor", "") : null;
        Log.d("OrgBranding", "getBrandingForegroundColor(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultForegroundColor;
        } else {
            color = parseColorOrDefault(brandingForegroundColorFilterValue, tagValue);
        }

        if (color != brandingForegroundColorFilterValue) {
            brandingForegroundColorFilterValue = color;
            brandingForegroundColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return brandingForegroundColorFilter;
    }

    /**
     * Text without "{{" is returned unchanged. Otherwise each placeholder takes the org wording
     * for the current language, if the map has that key, or else the localized original. Example:
     * with language "en" and binderWording {"en": "Workspace"}, "Open {{Binder}}" becomes "Open
     * Workspace".
     */
    public String getBrandingString(String text) {
        if (text.indexOf("{{") > -1) {
            // A pending reload, set by cleanup(), reloads all four maps once here, before any
            // placeholder is replaced.
            if (wordingReloadNeeded) {
                loadMeetingWording2();
                wordingReloadNeeded = false;
            }

            // String.replace rejects a null replacement, so loadDefaultWording() or setLanguage()
            // must have set the original wordings and appName before any text with placeholders
            // arrives.
            text = text.replace("{{Binder}}",
                    binderWording.containsKey(language) ? (CharSequence) binderWording.get(language) : origBinderWording)
                    .replace("{{Binders}}",
                            bindersWording.containsKey(language) ? (CharSequence) bindersWording.get(language) : origBindersWording)
                    .replace("{{Meet}}",
                            meetWording.containsKey(language) ? (CharSequence) meetWording.get(language) : origMeetWording)
                    .replace("{{Meeting}}",
                            meetingWording.containsKey(language) ? (CharSequence) meetingWording.get(language) : origMeetingWording)
                    .replace("{{Belrazo}}", appName);
        }
        return text;
    }

    /**
     * Neutral colors and their filters come only from resources and ignore org branding; the two
     * default filters are built once, when the instance is created.
     */
    public int getDefaultColor() {
        return ApplicationDelegate.getContext().getColor(R.color.mxCommon3);
    }

    public ColorFilter getDefaultColorFilter() {
        return defaultColorFilter;
    }

    public int getDisabledColor() {
        return ApplicationDelegate.getContext().getColor(R.color.mx_disable_grey_08);
    }

    public ColorFilter getDisabledColorFilter() {
        return disabledColorFilter;
    }

    public int getErrorColor() {
        return ApplicationDelegate.getColor(R.color.mxColorDanger);
    }

    /**
     * Resolves the tag or defaultFavoriteColor. There is no appearance override, and the cache
     * only records the last value.
     */
    public int getFavoriteColor() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Favorite_Color", ""): null;
        Log.d("OrgBranding", "getFavoriteColor(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultFavoriteColor;
        } else {
            color = parseColorOrDefault(favoriteColorValue, tagValue);
        }

        if (color != favoriteColorValue) {
            favoriteColorValue = color;
        }
        return favoriteColorValue;
    }

    /**
     * Same source as getFavoriteColor; a new filter is built only when the resolved color differs
     * from favoriteColorFilterValue.
     */
    public ColorFilter getFavoriteColorFilter() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Favorite_Color", ""): null;
        Log.d("OrgBranding", "getFavoriteColorFilter(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultFavoriteColor;
        } else {
            color = parseColorOrDefault(favoriteColorFilterValue, tagValue);
        }

        if (color != favoriteColorFilterValue) {
            favoriteColorFilterValue = color;
            favoriteColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return favoriteColorFilter;
    }

    /**
     * Unlike the other getters, this one caches nothing and falls back to defaultBrandingColor on
     * a bad tag. It also skips the AppearanceManager branding color. The chosen color is passed
     * through ColorUtils.lightenColor on every call.
     */
    public int getLightBrandingColor() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Branding_Color", ""): null;
        Log.d("OrgBranding", "getLightBrandingColorFilter(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultBrandingColor;
        } else {
            color = parseColorOrDefault(defaultBrandingColor, tagValue);
        }
        return ColorUtils.lightenColor(color);
    }

    /**
     * The cache holds the color before lightening, and the lightened filter is rebuilt only when
     * that base color changes.
     */
    public ColorFilter getLightBrandingColorFilter() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Branding_Color", ""): null;
        Log.d("OrgBranding", "getLightBrandingColorFilter(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultBrandingColor;
        } else {
            color = parseColorOrDefault(lightBrandingColorFilterValue, tagValue);
        }

        if (color != lightBrandingColorFilterValue) {
            lightBrandingColorFilterValue = color;
            lightBrandingColorFilter = new LightingColorFilter(0xFF000000, ColorUtils.lightenColor(color));
        }
        return lightBrandingColorFilter;
    }

    public int getLightDefaultColor() {
        return ApplicationDelegate.getContext().getColor(R.color.mxCommon4);
    }

    public ColorFilter getLightDefaultColorFilter() {
        return lightDefaultColorFilter;
    }

    /**
     * Precedence: an AppearanceManager meet color (type 3), then defaultMeetColor if there is no
     * tag, then the parsed B_Meet_Color tag.
     */
    public int getMeetColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_Color", "");
            Log.d("OrgBranding", "getMeetColor(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(3) != -1) {
            color = getAppearanceColor(3);
            Log.d("OrgBranding", "getMeetColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetColor;
        } else {
            color = parseColorOrDefault(meetColorValue, tagValue);
        }

        if (color != meetColorValue) {
            meetColorValue = color;
        }
        return meetColorValue;
    }

    /**
     * Same resolution as getMeetColor, with a separate cache deciding when the filter is rebuilt.
     */
    public ColorFilter getMeetColorFilter() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_Color", "");
            Log.d("OrgBranding", "getMeetColorFilter(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(3) != -1) {
            color = getAppearanceColor(3);
            Log.d("OrgBranding", "getMeetColorFilter(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetColor;
        } else {
            color = parseColorOrDefault(meetColorFilterValue, tagValue);
        }

        if (color != meetColorFilterValue) {
            meetColorFilterValue = color;
            meetColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return meetColorFilter;
    }

    /**
     * Uses the meet foreground appearance color (type 4) first, then the B_Meet_FgColor tag, and
     * otherwise defaultMeetForegroundColor.
     */
    public int getMeetForegroundColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_FgColor", "");
            Log.d("OrgBranding", "getMeetForegroundColor(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(4) != -1) {
            color = getAppearanceColor(4);
            Log.d("OrgBranding", "getMeetForegroundColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetForegroundColor;
        } else {
            color = parseColorOrDefault(meetForegroundColorValue, tagValue);
        }

        if (color != meetForegroundColorValue) {
            meetForegroundColorValue = color;
        }
        return meetForegroundColorValue;
    }

    /**
     * Same resolution as getMeetForegroundColor; a new filter is made only when the color differs
     * from the cached filter value.
     */
    public ColorFilter getMeetForegroundColorFilter() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_FgColor", "");
            Log.d("OrgBranding", "getMeetForegroundColorFilter(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(4) != -1) {
            color = getAppearanceColor(4);
            Log.d("OrgBranding", "getMeetForegroundColorFilter(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetForegroundColor;
        } else {
            color = parseColorOrDefault(meetForegroundColorFilterValue, tagValue);
        }

        if (color != meetForegroundColorFilterValue) {
            meetForegroundColorFilterValue = color;
            meetForegroundColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return meetForegroundColorFilter;
    }

    /**
     * Reads the same tag and appearance type as getMeetColor; only the resource default differs,
     * defaultMeetNavBgColor against defaultMeetColor.
     */
    public int getMeetNavBgColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_Color", "");
            Log.d("OrgBranding", "getMeetNavBgColor(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(3) != -1) {
            color = getAppearanceColor(3);
            Log.d("OrgBranding", "getMeetNavBgColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetNavBgColor;
        } else {
            color = parseColorOrDefault(meetNavBgColorValue, tagValue);
        }

        if (color != meetNavBgColorValue) {
            meetNavBgColorValue = color;
        }
        return meetNavBgColorValue;
    }

    /**
     * Reads the same tag and appearance type as getMeetForegroundColor, with defaultMeetNavFgColor
     * as the default.
     */
    public int getMeetNavFgColor() {
        String tagValue = null;
        if (!offlineBranding && brandingInteractor != null) {
            tagValue = brandingInteractor.getTagValue("B_Meet_FgColor", "");
            Log.d("OrgBranding", "getMeetNavFgColor(), tag value: {}", tagValue);
        }

        int color;
        if (getAppearanceColor(4) != -1) {
            color = getAppearanceColor(4);
            Log.d("OrgBranding", "getMeetNavFgColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = defaultMeetNavFgColor;
        } else {
            color = parseColorOrDefault(meetNavFgColorValue, tagValue);
        }

        if (color != meetNavFgColorValue) {
            meetNavFgColorValue = color;
        }
        return meetNavFgColorValue;
    }

    /**
     * Precedence: with nav customizing off, the default nav background applies; otherwise the
     * appearance nav background (type 1), then the branding color when the nav tag is empty, then
     * the parsed nav tag.
     */
    public int getNavBgColor() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Mobile_NavBar_BgColor", "") : null;
        Log.d("OrgBranding", "getNavBgColor(), tag value: {}", tagValue);

        int color;
        if (!isNavCustomizeEnabled()) {
            color =  defaultNavBgColor;
        } else if (getAppearanceColor(1) != -1) {
            color = getAppearanceColor(1);
            Log.d("OrgBranding", "getBrandingColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = getBrandingColor();
        } else {
            color = parseColorOrDefault(navBgColorValue, tagValue);
        }

        if (color != navBgColorValue) {
            navBgColorValue = color;
        }
        return navBgColorValue;
    }
    /**
     * Mirrors getNavBgColor for the foreground: appearance type 2, then the branding foreground
     * color when the tag is empty, then the parsed B_Mobile_NavBar_FgColor tag.
     */
    public int getNavFgColor() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Mobile_NavBar_FgColor", ""): null;
        Log.d("OrgBranding", "getNavFgColor(), tag value: {}", tagValue);

        int color;
        if (!isNavCustomizeEnabled()) {
            color = defaultNavFgColor;
        } else if (getAppearanceColor(2) != -1) {
            color = getAppearanceColor(2);
            Log.d("OrgBranding", "getBrandingColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = getBrandingForegroundColor();
        } else {
            color = parseColorOrDefault(navFgColorValue, tagValue);
        }

        if (color != navFgColorValue) {
            navFgColorValue = color;
        }
        return navFgColorValue;
    }

    /**
     * Returns null rather than a default filter when nav customizing is off, so callers must
     * handle null. It also returns null if the first enabled call resolves to the same color as
     * the initial cached value of zero.
     */
    public ColorFilter getNavFgColorFilter() {
        if (!isNavCustomizeEnabled()) {
            return null;
        }
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Mobile_NavBar_FgColor", ""): null;
        Log.d("OrgBranding", "getNavFgColor(), tag value: {}", tagValue);

        int color;
        if (getAppearanceColor(2) != -1) {
            color = getAppearanceColor(2);
            Log.d("OrgBranding", "getBrandingColor(), customize value: {}", tagValue);
        } else if (TextUtils.isEmpty(tagValue)) {
            color = getBrandingForegroundColor();
        } else {
            color = parseColorOrDefault(navFgColorFilterValue, tagValue);
        }

        if (color != navFgColorFilterValue) {
            navFgColorFilterValue = color;
            navFgColorFilter = new LightingColorFilter(0xFF000000, color);
        }
        return navFgColorFilter;
    }

    /**
     * Builds a bitmap badge in the branding color: a filled circle with a white rim and a white
     * check mark. It is redrawn only when the tag color changes, and the same drawable object is
     * returned until then.
     */
    public Drawable getSelectedDrawable() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("B_Branding_Color", "") : null;
        Log.d("OrgBranding", "getBrandingColor(), tag value: {}", tagValue);

        int color;
        if (TextUtils.isEmpty(tagValue)) {
            color = defaultBrandingColor;
        } else {
            color = parseColorOrDefault(selectedDrawableValue, tagValue);
        }

        if (color != selectedDrawableValue) {
            selectedDrawableValue = color;
            // All sizes scale with half the screen density. Example: density 2.0 gives a factor of
            // 1.0, an 88-pixel square bitmap, center 44, radius 21 and 3-pixel strokes; at density
            // 3.0 everything is 1.5 times that.
            float density = UIDevice.getDensity(ApplicationDelegate.getContext()) / 2;
            int selectedDrawableSize = (int) (44 * 2 * density);
            Bitmap bitmap = Bitmap.createBitmap(selectedDrawableSize, selectedDrawableSize, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0);
            Canvas canvas = new Canvas(bitmap);
            float halfSize = 44 * density;
            int center = (int) halfSize;
            float circleRadius = 21 * density;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(center, center, circleRadius, paint);
            // The fill has the same radius as the white stroke, so it covers the stroke's inner
            // half and leaves a white ring about 1.5 density units wide around the colored disc.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(center, center, circleRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(Color.WHITE);
            // Two strokes form the check mark: down from (34, 42) to the bottom point (44, 53),
            // then up to (58, 31), all scaled by the density factor.
            canvas.drawLine(34 * density, 42 * density, halfSize, 53 * density, paint);
            canvas.drawLine(halfSize, 53 * density, 58 * density, 31 * density, paint);
            selectedDrawable = new BitmapDrawable(ApplicationDelegate.getContext().getResources(), bitmap);
        }
        return selectedDrawable;
    }

    /**
     * Must run before the getters and before getBrandingString. It fixes the offline and navbar
     * flags, loads resource defaults and original wordings, and then merges any wording stored by
     * earlier loads into the four maps.
     */
    public void initialize() {
        offlineBranding = Flaggr.getInstance().isEnabled(R.bool.enable_offline_branding);
        navCustomizeFlag = Flaggr.getInstance().isEnabled(R.bool.enable_navbar_customize);
        defaultBrandingColor = ApplicationDelegate.getColor(R.color.mxColorPrimary);
        defaultForegroundColor = ApplicationDelegate.getColor(R.color.mxCommon8);
        defaultMeetColor = ApplicationDelegate.getColor(R.color.mxColorMeet);
        defaultMeetForegroundColor = ApplicationDelegate.getColor(R.color.mxCommon8);
        defaultFavoriteColor = ApplicationDelegate.getColor(R.color.mxColorFavorite);

        defaultNavBgColor = ApplicationDelegate.getColor(R.color.mxColorNavBg);
        defaultNavFgColor = ApplicationDelegate.getColor(R.color.mxColorNavFg);
        defaultMeetNavBgColor = ApplicationDelegate.getColor(R.color.mxColorMeetNavBg);
        defaultMeetNavFgColor = ApplicationDelegate.getColor(R.color.mxColorMeetNavFg);

        loadDefaultWording();

        // load saved wording from local json
        loadWordingFromLocal("PREF_KEY_WORDING_BINDER", binderWording);
        loadWordingFromLocal("PREF_KEY_WORDING_BINDERS", bindersWording);
        loadWordingFromLocal("PREF_KEY_WORDING_MEET", meetWording);
        loadWordingFromLocal("PREF_KEY_WORDING_MEETING", meetingWording);
    }

    /**
     * Attaching the interactor turns on tag lookups. The immediate load replaces the stored
     * wordings with current tag values wherever a tag is present.
     */
    public void initializeWithISDK() {
        brandingInteractor = new BrandingInteractorImpl();
        loadMeetingWording2();
    }

    /**
     * Any nav or meet appearance color (types 1 to 4) forces customizing on. Otherwise, when tags
     * are available, the B_Mobile_Customize_NavBar tag decides, with the local flag as its
     * default, and only "1" counts as on. Offline or before the interactor is attached, the local
     * flag decides.
     */
    public boolean isNavCustomizeEnabled() {
        if (getAppearanceColor(1) != -1 || getAppearanceColor(2) != -1 ||
                getAppearanceColor(3) != -1 || getAppearanceColor(4) != -1)
            return true;
        if (!offlineBranding && brandingInteractor != null) {
            String defaultValue = navCustomizeFlag ? "1" : "0";
            String value = brandingInteractor.getTagValue("B_Mobile_Customize_NavBar", defaultValue);
            Log.d("OrgBranding", "Customize tag value: {}", value);
            return "1".equals(value);
        }

        return navCustomizeFlag;
    }

    /**
     * Takes the app name, current language and original placeholder wordings from
     * ApplicationDelegate. setLanguage() later overrides the language and wordings for another
     * context.
     */
    public void loadDefaultWording() {
        appName = ApplicationDelegate.getApplicationName();
        language = ApplicationDelegate.getLanguage();
        origBinderWording = ApplicationDelegate.getOrigString(R.string._Binder_);
        origBindersWording = ApplicationDelegate.getOrigString(R.string._Binders_);
        origMeetWording = ApplicationDelegate.getOrigString(R.string._Meet_);
        origMeetingWording = ApplicationDelegate.getOrigString(R.string._Meeting_);
    }

    /**
     * Resolves the four original wordings through the given context, so they follow that context's
     * locale. The language tag chooses which entry of each org map getBrandingString uses.
     */
    public void setLanguage(String languageTag, Context context) {
        language = languageTag;
        origBinderWording = context.getString(R.string._Binder_);
        origBindersWording = context.getString(R.string._Binders_);
        origMeetWording = context.getString(R.string._Meet_);
        origMeetingWording = context.getString(R.string._Meeting_);
    }

    // Color set through the SDK's AppearanceManager for the given item type, or -1 when none is available
    public static int getAppearanceColor(int type) {
        if(ChatClient.getClientDelegate() != null) {
            AppearanceManager appearanceManager = ChatClient.getClientDelegate().getAppearanceManager();
            Appearance appearance = appearanceManager.getChatAppearance();
            Appearance meetAppearance = appearanceManager.getMeetAppearance();
            Appearance brandingColorAppearance = appearanceManager.getBrandingColorAppearance();
            // Types 1 to 5 (nav background, nav foreground, meet color, meet foreground, branding
            // color) pick one of the five getters. Any other type returns -1, and so does a
            // missing client delegate.
            int requestType = type - 1;
            if (requestType == 0) {
                return appearance.getNavBackgroundColor();
            } else if (requestType == 1) {
                return appearance.getNavForegroundColor();
            } else if (requestType == 2) {
                return meetAppearance.getNavBackgroundColor();
            } else if (requestType == 3) {
                return meetAppearance.getNavForegroundColor();
            } else if (requestType == 4) {
                return brandingColorAppearance.getBrandingColor();
            }
        }

        return -1;
    }

    /**
     * Same tag, parse and persist steps as the plural loader, applied to W_Binder and
     * binderWording. getBinderWording calls it on every lookup.
     */
    public final void loadBinderWording2() {
        String tagValue = !offlineBranding && brandingInteractor != null ? brandingInteractor.getTagValue("W_Binder", "") : null;
        Log.d("OrgBranding", "loadBinderWording(), tag value: {}", tagValue);

        if (!TextUtils.isEmpty(tagValue) && (!TextUtils.equals(tagValue, binderWordingTag) || wordingReloadNeeded)) {
            binderWordingTag = tagValue;
            binderWording.clear();
            try {
                JSONObject obj = new JSONObject(tagValue);
                Iterator<String> it = obj.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = it.next();
                        binderWording.put(key, obj.optString(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!binderWording.isEmpty()) {
            JSONObject jsonObject = new JSONObject(binderWording);
            ApplicationDelegate.getInstance().writeOrgBrandingToLocal("PREF_KEY_WORDING_BINDER", jsonObject.toString());
        }
    }

    /**
     * Turns a tag string into an ARGB int. An rgba(...) string is matched by the pattern below.
     * Anything else goes to Color.parseColor, which takes #RRGGBB, #AARRGGBB and named colors. An
     * empty string, a failed match or a parse error returns defaultColor.
     */
    public static int parseColorOrDefault(int defaultColor, String strColor) {
        int color = defaultColor;
        try {
            if (!TextUtils.isEmpty(strColor)) {
                String lowerColor = strColor.toLowerCase(Locale.ROOT);
                // Only the prefix test and the rgba match use the lowercased copy; the non-rgba
                // branch passes the original string to Color.parseColor.
                if (!lowerColor.startsWith("rgba")) {
                    color = Color.parseColor(strColor);
                } else {
                    String threeRgb = "rgba\\((\\d+),(\\d+),(\\d+),([\\d.]+)\\)";
                    Pattern handlerPatter = Pattern.compile(threeRgb);
                    // Whitespace is stripped before matching, so "rgba(255, 0, 0, 0.5)" matches as
                    // "rgba(255,0,0,0.5)".
                    Matcher m = handlerPatter.matcher(lowerColor.replaceAll("\\s", ""));
                    if (m.matches() && m.groupCount() == 4) {
                        // The alpha fraction is scaled to 0-255 and becomes the top byte, and each
                        // channel is then shifted in below it. Example: 0.5 gives (int) 127.5 =
                        // 0x7F, then 0x7FFF, 0x7FFF00 and 0x7FFF0000 for red 255, green 0, blue 0.
                        int rgba = (int) (255.0 * Double.parseDouble(m.group(4)));
                        for (int i = 1; i <= 3; i++) {
                            rgba = (rgba << 8) + Integer.parseInt(m.group(i));
                        }
                        color = rgba;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e("OrgBranding", "parseColor: unknownColor {}", strColor, e);
        }
        return color;
    }

    /**
     * Merges the JSON stored under the key into the map without clearing it first. A null map, or
     * nothing stored, leaves the map unchanged.
     */
    public static void loadWordingFromLocal(String key, HashMap map) {
        if (map != null) {
            String storedJson = ApplicationDelegate.getInstance().readOrgBrandingFromLocal(key);
            if (!TextUtils.isEmpty(storedJson)) {
                try {
                    JSONObject obj = new JSONObject(storedJson);
                    Iterator<String> it = obj.keys();
                    // Entries are added in key order until a JSONException stops the loop; the
                    // error is logged and pairs already added stay in the map.
                    while (it.hasNext()) {
                        String k = it.next();
                        map.put(k, obj.getString(k));
                    }
                } catch (JSONException e) {
                    Log.e("OrgBranding", "readWording error for key {}", key, e);
                }
            }
        }
    }
}
