/*
 * Finds URLs in text and reads the link preview stored as JSON on a BinderComment. The status
 * method maps that JSON to a URLPreviewStatus code: a title or subtitle means the preview is
 * ready, and otherwise the stored timestamp decides between still loading and invalid after
 * LOADING_TIME. Fetching is handed to UrlPreviewTask, which reports back through ParseURLListener.
 */
package com.belrazo.binder.ui.util;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.util.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLPreviewUtil {

    public static String REGEX = "\\b((?:https?:\\/\\/)([-a-z\\d]+(?:\\.[-a-z\\d]+)*(?:\\:\\d+)?(\\?[^\\/\\{\\}\\s\\[\\]]+)?(?:\\/[^\\/\\{\\}\\s\\[\\]]*)*\\/?))(?=(?:$|[\\s\\n\\)\\]]))(?!([^\\[](.*?)|\\s*)\\[\\/\\])";

    /**
     * Milliseconds that a preview with no title or subtitle counts as loading before it counts as
     * invalid.
     */
    public static final int LOADING_TIME = 10000;

    public interface ParseURLListener {

        public void onParseSuccess(URLPreviewData data);

        public void onParseError();
    }

    /**
     * Starts a UrlPreviewTask with the URL as both the constructor and execute argument; results
     * come back through the listener.
     */
    public static void parseURL(String url, ParseURLListener listener) {

        new UrlPreviewTask(url, listener).execute(url);
    }

    /**
     * Empty or null JSON yields null. Parse errors are not caught here, unlike in
     * getURLPreviewStatus.
     */
    public static URLPreviewData getURLPreviewData(BinderComment comment) {

        String jsonString = comment.getURLPreview();
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonString, TypeToken.get(URLPreviewData.class));
    }

    /**
     * Example: with no title or subtitle, a timestamp 4000 ms old gives LOADING, and one 12000 ms
     * old gives INVALID because 12000 is at least 10000.
     */
    public static int getURLPreviewStatus(BinderComment comment) {

        String jsonString = comment.getURLPreview();
        if (TextUtils.isEmpty(jsonString)) {

            return URLPreviewStatus.URL_STATUS_NONE;
        }

        Gson gson = new Gson();

        try {
            URLPreviewData item = gson.fromJson(jsonString, TypeToken.get(URLPreviewData.class));
            if (item != null) {
                if (!TextUtils.isEmpty(item.getTitle()) || !TextUtils.isEmpty(item.getSubtitle())) {

                    return URLPreviewStatus.URL_STATUS_NORMAL;
                } else {
                    return System.currentTimeMillis() - item.getTimestamp() >= LOADING_TIME ? URLPreviewStatus.URL_STATUS_INVALID
                            : URLPreviewStatus.URL_STATUS_LOADING;
                }
            }

        } catch (Exception e) {

            // JSON that fails to parse is treated the same as having no preview.
            return URLPreviewStatus.URL_STATUS_NONE;
        }
        return URLPreviewStatus.URL_STATUS_NONE;
    }

    public static String getUrl(String input) {

        String urlString = "";
        Pattern pattern = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        // With two matches, the first sets urlString and the second resets it to empty; any
        // further match leaves it empty.
        int i = 0;
        // a URL is returned only when the input contains exactly one
        while (matcher.find()) {
            i++;
            if (i == 1) {
                urlString = matcher.group();
            } else {
                urlString = "";
            }
        }
        return urlString;
    }

    /**
     * Returns only the host. A string that is not a valid URL comes back unchanged, so callers may
     * receive the full input.
     */
    public static String getHostName(String url) {

        URL url_ = null;
        try {
            url_ = new URL(url);
        } catch (MalformedURLException e) {
            return url;
        }
        return url_.getHost();
    }

    public static String getUrlForHttps(String url) {

        if (url.toLowerCase().startsWith("http://")) { return "https://" + url.substring(7); }
        return url;
    }

    /**
     * Gson fills each field from the JSON key in its SerializedName. timestamp is compared against
     * System.currentTimeMillis, so it holds epoch milliseconds.
     */
    public static class URLPreviewData {

        @SerializedName(value = "url")
        private String url;

        @SerializedName(value = "title")
        private String title;

        @SerializedName(value = "subtitle")
        private String subtitle;

        @SerializedName(value = "image")
        private String image;

        @SerializedName(value = "timestamp")
        private long timestamp;

        public String getImage() {

            return image;
        }

        public String getSubtitle() {

            return subtitle;
        }

        public long getTimestamp() {

            return timestamp;
        }

        public String getTitle() {

            return title;
        }

        public String getUrl() {

            return url;
        }

        public void setImage(String image) {

            this.image = image;
        }

        public void setSubtitle(String subtitle) {

            this.subtitle = subtitle;
        }

        public void setTimestamp(long timestamp) {

            this.timestamp = timestamp;
        }

        public void setTitle(String title) {

            this.title = title;
        }

        public void setUrl(String url) {

            this.url = url;
        }

    }

    /**
     * Integer codes returned by getURLPreviewStatus.
     */
    public interface URLPreviewStatus {

        public final static int URL_STATUS_LOADING = 1;
        public final static int URL_STATUS_INVALID = 2;
        public final static int URL_STATUS_NORMAL = 3;
        public final static int URL_STATUS_NONE = 4;
    }
}
