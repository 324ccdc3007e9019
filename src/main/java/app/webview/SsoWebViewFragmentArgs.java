/*
 * Typed navigation arguments for an SSO web view screen, held in an untyped map keyed by argument
 * name. fromBundle fills the map with eleven entries, nine strings and two booleans, and
 * substitutes an empty string or false when a key is absent. Getters cast the stored object back
 * to its type. equals, hashCode and toString are built from those getters, so two instances
 * compare by value across every argument.
 */
package app.webview;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class SsoWebViewFragmentArgs implements NavArgs {

  /**
   * Values are String or Boolean depending on the key, and each getter's cast relies on that
   * pairing.
   */
  public final HashMap values = new HashMap();

  @Keep
  @NonNull
  public static SsoWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // A new instance starts with an empty map; every branch below puts its key, so the returned
    // object holds all eleven entries.
    SsoWebViewFragmentArgs __result = new SsoWebViewFragmentArgs();
    // Setting the class loader before any read lets the bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(SsoWebViewFragmentArgs.class.getClassLoader());
    // A missing key falls back to an empty string, but a key present with a null value is
    // rejected; for example a bundle built with putString("url", null) throws here, while a bundle
    // with no "url" key gives getUrl() an empty string.
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException(
            "Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("url", url);
    } else {
      __result.values.put("url", "");
    }
    if (bundle.containsKey("injection")) {
      String injection;
      injection = bundle.getString("injection");
      if (injection == null) {
        throw new IllegalArgumentException(
            "Argument \"injection\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("injection", injection);
    } else {
      __result.values.put("injection", "");
    }
    // Boolean arguments need no null check: getBoolean returns false for an absent or non-boolean
    // key, and absence is handled by the else branch anyway.
    if (bundle.containsKey("showCloseButton")) {
      boolean showCloseButton;
      showCloseButton = bundle.getBoolean("showCloseButton");
      __result.values.put("showCloseButton", showCloseButton);
    } else {
      __result.values.put("showCloseButton", false);
    }
    // Same pattern as url: a missing key becomes an empty string, and an explicit null throws with
    // the argument's name in the message.
    if (bundle.containsKey("closeButtonRedirectUrl")) {
      String closeButtonRedirectUrl;
      closeButtonRedirectUrl = bundle.getString("closeButtonRedirectUrl");
      if (closeButtonRedirectUrl == null) {
        throw new IllegalArgumentException(
            "Argument \"closeButtonRedirectUrl\" is marked as non-null but was passed a null value."
            );
      }
      __result.values.put("closeButtonRedirectUrl", closeButtonRedirectUrl);
    } else {
      __result.values.put("closeButtonRedirectUrl", "");
    }
    if (bundle.containsKey("closeButtonColor")) {
      String closeButtonColor;
      closeButtonColor = bundle.getString("closeButtonColor");
      if (closeButtonColor == null) {
        throw new IllegalArgumentException(
            "Argument \"closeButtonColor\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("closeButtonColor", closeButtonColor);
    } else {
      __result.values.put("closeButtonColor", "");
    }
    if (bundle.containsKey("enableFullScreen")) {
      boolean enableFullScreen;
      enableFullScreen = bundle.getBoolean("enableFullScreen");
      __result.values.put("enableFullScreen", enableFullScreen);
    } else {
      __result.values.put("enableFullScreen", false);
    }
    if (bundle.containsKey("headerTitle")) {
      String headerTitle;
      headerTitle = bundle.getString("headerTitle");
      if (headerTitle == null) {
        throw new IllegalArgumentException(
            "Argument \"headerTitle\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("headerTitle", headerTitle);
    } else {
      __result.values.put("headerTitle", "");
    }
    if (bundle.containsKey("headerTitleColor")) {
      String headerTitleColor;
      headerTitleColor = bundle.getString("headerTitleColor");
      if (headerTitleColor == null) {
        throw new IllegalArgumentException(
            "Argument \"headerTitleColor\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("headerTitleColor", headerTitleColor);
    } else {
      __result.values.put("headerTitleColor", "");
    }
    if (bundle.containsKey("headerBackgroundColor")) {
      String headerBackgroundColor;
      headerBackgroundColor = bundle.getString("headerBackgroundColor");
      if (headerBackgroundColor == null) {
        throw new IllegalArgumentException(
            "Argument \"headerBackgroundColor\" is marked as non-null but was passed a null value."
            );
      }
      __result.values.put("headerBackgroundColor", headerBackgroundColor);
    } else {
      __result.values.put("headerBackgroundColor", "");
    }
    if (bundle.containsKey("displayMode")) {
      String displayMode;
      displayMode = bundle.getString("displayMode");
      if (displayMode == null) {
        throw new IllegalArgumentException(
            "Argument \"displayMode\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("displayMode", displayMode);
    } else {
      __result.values.put("displayMode", "");
    }
    if (bundle.containsKey("shareJson")) {
      String shareJson;
      shareJson = bundle.getString("shareJson");
      if (shareJson == null) {
        throw new IllegalArgumentException(
            "Argument \"shareJson\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("shareJson", shareJson);
    } else {
      __result.values.put("shareJson", "");
    }
    // The returned object carries all eleven keys, which the boolean getters and equals rely on.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getUrl() {
    return (String) values.get("url");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getInjection() {
    return (String) values.get("injection");
  }

  /**
   * Unboxes the stored Boolean, so the key must be present, as fromBundle guarantees; unboxing a
   * missing entry throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  @Keep
  public boolean getShowCloseButton() {
    return (boolean) values.get("showCloseButton");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getCloseButtonRedirectUrl() {
    return (String) values.get("closeButtonRedirectUrl");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getCloseButtonColor() {
    return (String) values.get("closeButtonColor");
  }

  /**
   * Same unboxing precondition as getShowCloseButton.
   */
  @SuppressWarnings("unchecked")
  @Keep
  public boolean getEnableFullScreen() {
    return (boolean) values.get("enableFullScreen");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getHeaderTitle() {
    return (String) values.get("headerTitle");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getHeaderTitleColor() {
    return (String) values.get("headerTitleColor");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getHeaderBackgroundColor() {
    return (String) values.get("headerBackgroundColor");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getDisplayMode() {
    return (String) values.get("displayMode");
  }

  @SuppressWarnings("unchecked")
  @Keep
  @Nullable
  public String getShareJson() {
    return (String) values.get("shareJson");
  }

  /**
   * Checks each argument in declaration order and stops at the first mismatch; for each one, key
   * presence must agree before the values are compared.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Requires an exact class match rather than instanceof; the class is final, so no subclass
    // could reach this point.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SsoWebViewFragmentArgs that = (SsoWebViewFragmentArgs) object;
    if (values.containsKey("url") != that.values.containsKey("url")) {
      return false;
    }
    // Null-tolerant value check: the values are equal when both are null, or when this value is
    // non-null and equals the other's.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (values.containsKey("injection") != that.values.containsKey("injection")) {
      return false;
    }
    if (getInjection() != null ? !getInjection().equals(that.getInjection()) : that.getInjection() != null) {
      return false;
    }
    if (values.containsKey("showCloseButton") != that.values.containsKey("showCloseButton")) {
      return false;
    }
    // Boolean arguments compare by primitive value after the matching presence check above.
    if (getShowCloseButton() != that.getShowCloseButton()) {
      return false;
    }
    if (values.containsKey("closeButtonRedirectUrl") != that.values.containsKey("closeButtonRedirectUrl")) {
      return false;
    }
    if (getCloseButtonRedirectUrl() != null ? !getCloseButtonRedirectUrl().equals(that.getCloseButtonRedirectUrl()) : that.getCloseButtonRedirectUrl() != null) {
      return false;
    }
    if (values.containsKey("closeButtonColor") != that.values.containsKey("closeButtonColor")) {
      return false;
    }
    if (getCloseButtonColor() != null ? !getCloseButtonColor().equals(that.getCloseButtonColor()) : that.getCloseButtonColor() != null) {
      return false;
    }
    if (values.containsKey("enableFullScreen") != that.values.containsKey("enableFullScreen")) {
      return false;
    }
    if (getEnableFullScreen() != that.getEnableFullScreen()) {
      return false;
    }
    if (values.containsKey("headerTitle") != that.values.containsKey("headerTitle")) {
      return false;
    }
    if (getHeaderTitle() != null ? !getHeaderTitle().equals(that.getHeaderTitle()) : that.getHeaderTitle() != null) {
      return false;
    }
    if (values.containsKey("headerTitleColor") != that.values.containsKey("headerTitleColor")) {
      return false;
    }
    if (getHeaderTitleColor() != null ? !getHeaderTitleColor().equals(that.getHeaderTitleColor()) : that.getHeaderTitleColor() != null) {
      return false;
    }
    if (values.containsKey("headerBackgroundColor") != that.values.containsKey("headerBackgroundColor")) {
      return false;
    }
    if (getHeaderBackgroundColor() != null ? !getHeaderBackgroundColor().equals(that.getHeaderBackgroundColor()) : that.getHeaderBackgroundColor() != null) {
      return false;
    }
    if (values.containsKey("displayMode") != that.values.containsKey("displayMode")) {
      return false;
    }
    if (getDisplayMode() != null ? !getDisplayMode().equals(that.getDisplayMode()) : that.getDisplayMode() != null) {
      return false;
    }
    if (values.containsKey("shareJson") != that.values.containsKey("shareJson")) {
      return false;
    }
    if (getShareJson() != null ? !getShareJson().equals(that.getShareJson()) : that.getShareJson() != null) {
      return false;
    }
    // Reached only when all eleven presence checks and all eleven value checks matched.
    return true;
  }

  /**
   * A 31-multiplier fold over the same eleven getters that equals uses, with null strings
   * contributing 0; after two steps, for example, result is 31 * (31 + url.hashCode()) +
   * injection.hashCode(), and int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getInjection() != null ? getInjection().hashCode() : 0);
    // A boolean adds 1 for true and 0 for false; flipping showCloseButton alone changes the final
    // hash by 31^8 (wrapped), because eight more fields are folded in after it.
    result = 31 * result + (getShowCloseButton() ? 1 : 0);
    result = 31 * result + (getCloseButtonRedirectUrl() != null ? getCloseButtonRedirectUrl().hashCode() : 0);
    result = 31 * result + (getCloseButtonColor() != null ? getCloseButtonColor().hashCode() : 0);
    result = 31 * result + (getEnableFullScreen() ? 1 : 0);
    result = 31 * result + (getHeaderTitle() != null ? getHeaderTitle().hashCode() : 0);
    result = 31 * result + (getHeaderTitleColor() != null ? getHeaderTitleColor().hashCode() : 0);
    result = 31 * result + (getHeaderBackgroundColor() != null ? getHeaderBackgroundColor().hashCode() : 0);
    result = 31 * result + (getDisplayMode() != null ? getDisplayMode().hashCode() : 0);
    result = 31 * result + (getShareJson() != null ? getShareJson().hashCode() : 0);
    return result;
  }

  /**
   * Lists every argument through its getter in the same order as equals and hashCode; a null
   * string prints as null.
   */
  @Override
  public String toString() {
    return "SsoWebViewFragmentArgs{"
        + "url=" + getUrl()
        + ", injection=" + getInjection()
        + ", showCloseButton=" + getShowCloseButton()
        + ", closeButtonRedirectUrl=" + getCloseButtonRedirectUrl()
        + ", closeButtonColor=" + getCloseButtonColor()
        + ", enableFullScreen=" + getEnableFullScreen()
        + ", headerTitle=" + getHeaderTitle()
        + ", headerTitleColor=" + getHeaderTitleColor()
        + ", headerBackgroundColor=" + getHeaderBackgroundColor()
        + ", displayMode=" + getDisplayMode()
        + ", shareJson=" + getShareJson()
        + "}";
  }
}
