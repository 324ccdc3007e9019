package com.belrazo.binder.ui.util;

import android.os.AsyncTask;

import com.belrazo.binder.internal.StringHelper;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URISyntaxException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Async task to fetch preview data of a URL
 */
public final class UrlPreviewTask extends AsyncTask {
    public final String url;
    public final URLPreviewUtil.ParseURLListener listener;

    public UrlPreviewTask(String url, URLPreviewUtil.ParseURLListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Fetches the page, then fills title, subtitle and image, each with fallbacks. Returns null
     * when the page could not be loaded, and onPostExecute then skips the success callback.
     */
    @Override
    public Object doInBackground(Object[] params) {
        Document doc = null;
        try {
            if (url.toLowerCase().startsWith("http://")) {//force to https
                doc = Jsoup.connect("https://" + url.substring(7)).get();
            } else {
                doc = Jsoup.connect(url).get();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, doc is still null, so no data is built and onParseError is called
        // from onPostExecute.
        if (doc == null) {
            return null;
        }
        URLPreviewUtil.URLPreviewData data = new URLPreviewUtil.URLPreviewData();
        if (url.toLowerCase().startsWith("http://")) {
            data.setUrl("https://" + url.substring(7));
        } else {
            data.setUrl(url);
        }

        // Title order: og:title, then the document title, then the host name of the URL.
        Elements select = doc.select("meta[property=og:title]");
        String title = (select.size() > 0) ? select.get(0).attr("content") : "";
        if (TextUtils.isEmpty(title)) {
            title = doc.title();
            if (TextUtils.isEmpty(title)) {
                title = URLPreviewUtil.getHostName(url);
            }
        }
        data.setTitle(title);

        // Subtitle order: og:description, then meta description, then the URL itself, rewritten to
        // https like the fetch.
        select = doc.select("meta[property=og:description]");
        String subtitle = (select.size() > 0) ? select.get(0).attr("content") : "";
        if (TextUtils.isEmpty(subtitle)) {
            select = doc.select("meta[name=description]");
            if (select.size() > 0) {
                subtitle = select.get(0).attr("content");
            }
            if (TextUtils.isEmpty(subtitle)) {
                if (url.toLowerCase().startsWith("http://")) {
                    subtitle = "https://" + url.substring(7);
                } else {
                    subtitle = url;
                }
            }
        }
        data.setSubtitle(subtitle);

        // Image order: og:image, then the apple-touch-icon href, then itemprop image.
        select = doc.select("meta[property=og:image]");
        String image = (select.size() > 0) ? select.get(0).attr("content") : "";

        if (TextUtils.isEmpty(image)) {
            select = doc.select("link[rel=apple-touch-icon]");
            if (select != null && select.size() > 0) {
                image = select.get(0).attr("href");
            }
        }

        if (TextUtils.isEmpty(image)) {
            select = doc.select("meta[itemprop=image]");
            if (select != null && select.size() > 0) {
                image = select.get(0).attr("content");
                // On google.com pages, the itemprop image value is combined with the
                // images.google.com host.
                if (url.contains("google.com") && !TextUtils.isEmpty(image)) {
                    image = StringHelper.combine("https://images.google.com", image);
                }
            }
        }

        if (!TextUtils.isEmpty(image)) {
            try {
                URI imageURI = new URI(image);

                if (!imageURI.isAbsolute()) {
                    if (TextUtils.isEmpty(imageURI.getHost())) {
                        if (url.toLowerCase().startsWith("http://")) {
                            image = new URL(new URL("https://" + url.substring(7)), image).toString();
                        } else {
                            image = new URL(new URL(url), image).toString();
                        }
                    } else {
                        if (!TextUtils.isEmpty(imageURI.getHost())) {
                            image = "https://" + imageURI.getHost() + imageURI.getPath();
                        } else {
                            String scheme = imageURI.getScheme();
                            if (TextUtils.isEmpty(scheme)) {
                                scheme = "https://" + image;
                            }
                            image = scheme;
                        }
                    }
                }
            } catch (URISyntaxException | MalformedURLException e) {
                // An image string that does not parse as a URI is kept as it is.
                e.printStackTrace();
            }
        }
        Log.i("URLPreviewUtil", "image=" + image);
        data.setImage(image);

        data.setTimestamp(System.currentTimeMillis());
        return data;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        // A null result from a failed fetch produces the error callback here.
        if (listener != null && o != null) {
            listener.onParseSuccess((URLPreviewUtil.URLPreviewData) o);
        } else if (listener != null) {
            listener.onParseError();
        }
    }
}
