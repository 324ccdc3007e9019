package settings;

import app.support3.InsetsListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds crash-report settings from their JSON form; the clock is handed in for expiry times.
 */
public interface SettingsParser {
    AppSettings parseSettings(InsetsListener clock, JSONObject settingsJson) throws JSONException;
}
