package app.html;

import android.text.Html;

/** Plain text of a push title or message that may carry HTML markup: tags dropped, entities decoded. */
public final class HtmlStripper {
    private HtmlStripper() {
    }

    public static String strip(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
