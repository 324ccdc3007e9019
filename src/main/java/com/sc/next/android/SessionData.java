/*
 * Stores session attributes in one raw map and reads them back through typed getters, each of
 * which looks up its key through StringLookup by a fixed number and casts the stored value. The
 * map is public, so callers fill it directly and every getter reads it at call time; nothing is
 * cached or checked on insert. equals, hashCode and toString are all built on those same getters,
 * so changing a getter's key changes all three together.
 */
package com.sc.next.android;

import java.util.HashMap;

import app.secure.StringLookup;

public final class SessionData {
  /**
   * Raw map with no generic types, so it accepts any key and value; a getter that casts a
   * non-String value to String throws ClassCastException when it is called.
   */
  public final HashMap values = new HashMap();

  public SessionData() {
  }

  /**
   * Returns null both when the key is absent and when it is present but mapped to null.
   */
  public String getAccessToken() {
    return (String) values.get(StringLookup.lookup(2006));
  }

  public String getUserId() {
    return (String) values.get(StringLookup.lookup(2007));
  }

  public String getDeviceId() {
    return (String) values.get(StringLookup.lookup(2008));
  }

  /**
   * Returns false when the key is absent or maps to null.
   */
  public boolean isVerified() {
    return Boolean.TRUE.equals(values.get(StringLookup.lookup(2009)));
  }

  public String getRegion() {
    return (String) values.get(StringLookup.lookup(2010));
  }
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so only exact SessionData instances can be equal.
    if (o == null || getClass() != o.getClass()) return false;

    SessionData other = (SessionData) o;

    // Each attribute is tested in two steps: the presence of one looked-up key must match in both
    // maps, then the getter values must match, with two nulls counting as equal.
    if (values.containsKey(StringLookup.lookup(2011)) != other.values.containsKey(StringLookup.lookup(2011))) return false;
    if (getSessionId() != null ? !getSessionId().equals(other.getSessionId()) : other.getSessionId() != null) return false;
    if (values.containsKey(StringLookup.lookup(2012)) != other.values.containsKey(StringLookup.lookup(2012))) return false;
    if (getRefreshToken() != null ? !getRefreshToken().equals(other.getRefreshToken()) : other.getRefreshToken() != null) return false;
    if (values.containsKey(StringLookup.lookup(2013)) != other.values.containsKey(StringLookup.lookup(2013))) return false;
    // An instance that lacks the flag counts as not enabled, as isEnabled reads it.
    if (isEnabled() != other.isEnabled()) return false;
    if (values.containsKey(StringLookup.lookup(2014)) != other.values.containsKey(StringLookup.lookup(2014))) return false;
    if (getUserId() != null ? !getUserId().equals(other.getUserId()) : other.getUserId() != null) return false;
    if (values.containsKey(StringLookup.lookup(2015)) != other.values.containsKey(StringLookup.lookup(2015))) return false;
    if (getAccessToken() != null ? !getAccessToken().equals(other.getAccessToken()) : other.getAccessToken() != null) return false;
    if (values.containsKey(StringLookup.lookup(2016)) != other.values.containsKey(StringLookup.lookup(2016))) return false;
    if (isVerified() != other.isVerified()) return false;
    if (values.containsKey(StringLookup.lookup(2017)) != other.values.containsKey(StringLookup.lookup(2017))) return false;
    if (getLocale() != null ? !getLocale().equals(other.getLocale()) : other.getLocale() != null) return false;
    if (values.containsKey(StringLookup.lookup(2018)) != other.values.containsKey(StringLookup.lookup(2018))) return false;
    if (getTimezone() != null ? !getTimezone().equals(other.getTimezone()) : other.getTimezone() != null) return false;
    if (values.containsKey(StringLookup.lookup(2019)) != other.values.containsKey(StringLookup.lookup(2019))) return false;
    if (getRegion() != null ? !getRegion().equals(other.getRegion()) : other.getRegion() != null) return false;
    if (values.containsKey(StringLookup.lookup(2020)) != other.values.containsKey(StringLookup.lookup(2020))) return false;
    if (getDeviceId() != null ? !getDeviceId().equals(other.getDeviceId()) : other.getDeviceId() != null) return false;
    if (values.containsKey(StringLookup.lookup(2021)) != other.values.containsKey(StringLookup.lookup(2021))) return false;
    // The last pair needs no early exit, so its result is returned directly.
    return getSessionName() != null ? getSessionName().equals(other.getSessionName()) : other.getSessionName() == null;
  }

  public String getLocale() {
    return (String) values.get(StringLookup.lookup(2022));
  }

  public String getTimezone() {
    return (String) values.get(StringLookup.lookup(2023));
  }

  public String getRefreshToken() {
    return (String) values.get(StringLookup.lookup(2024));
  }

  @Override
  public int hashCode() {
    // Combines only getter results, with absent or null values as 0 and booleans as 1 or 0.
    // Objects equal under equals therefore hash alike, and the presence checks in equals only
    // narrow equality. With an empty map, result is 31 here and stays 31 times a power of 31 after
    // each step, ending as 31^12 plus R.Ids.to_sso, wrapped to int.
    int result = 31 + (getSessionId() != null ? getSessionId().hashCode() : 0);
    result = 31 * result + (getRefreshToken() != null ? getRefreshToken().hashCode() : 0);
    result = 31 * result + (isEnabled() ? 1 : 0);
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    result = 31 * result + (getAccessToken() != null ? getAccessToken().hashCode() : 0);
    result = 31 * result + (isVerified() ? 1 : 0);
    result = 31 * result + (getLocale() != null ? getLocale().hashCode() : 0);
    result = 31 * result + (getTimezone() != null ? getTimezone().hashCode() : 0);
    result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + (getSessionName() != null ? getSessionName().hashCode() : 0);
    // R.Ids.to_sso is set when R.Ids is loaded, so it is the same for every instance and does not
    // change which instances collide.
    return 31 * result + R.Ids.to_sso;
  }

  public String getSessionName() {
    return (String) values.get(StringLookup.lookup(2025));
  }

  /**
   * Returns false when the key is absent or maps to null.
   */
  public boolean isEnabled() {
    return Boolean.TRUE.equals(values.get(StringLookup.lookup(2026)));
  }

  public String getSessionId() {
    return (String) values.get(StringLookup.lookup(2027));
  }

  @Override
  public String toString() {
    // Joins looked-up labels, R.Ids.to_sso and every getter result; string concatenation prints
    // absent or null values as "null".
    return StringLookup.lookup(2028) + R.Ids.to_sso +
      StringLookup.lookup(2029) + getSessionId() +
      StringLookup.lookup(2030) + getRefreshToken() +
      StringLookup.lookup(2031) + isEnabled() +
      StringLookup.lookup(2032) + getUserId() +
      StringLookup.lookup(2033) + getAccessToken() +
      StringLookup.lookup(2034) + isVerified() +
      StringLookup.lookup(2035) + getLocale() +
      StringLookup.lookup(2036) + getTimezone() +
      StringLookup.lookup(2037) + getRegion() +
      StringLookup.lookup(2038) + getDeviceId() +
      StringLookup.lookup(2039) + getSessionName() +
      StringLookup.lookup(2040);
  }
}
