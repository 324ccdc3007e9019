package webconfig;

import com.sc.next.android.config.WebConfigEntity;

/**
 * The web config the page hands over (WebActionHandler's config action) and the two base urls
 * built from its common part: baseUrl (csl domain + context path) and expBaseUrl (exp domain +
 * context path). Read by the log bridge (AudioEventConsumer) and the feedback set-up.
 */
public final class WebConfigStore {
    public static WebConfigEntity config;
    public static String baseUrl;
    public static String expBaseUrl;

    private WebConfigStore() {
    }
}
