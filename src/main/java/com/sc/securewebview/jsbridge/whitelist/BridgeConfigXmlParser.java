package com.sc.securewebview.jsbridge.whitelist;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Walks the app's web view configuration (res/xml/config.xml) and hands each start and end tag to
 * the subclass, which keeps what it reads (UrlCheckerImpl's allow lists). No file, nothing read.
 */
public abstract class BridgeConfigXmlParser {

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) return;
        XmlResourceParser parser = context.getResources().getXml(id);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    handleStartTag(parser);
                } else if (event == XmlPullParser.END_TAG) {
                    handleEndTag(parser);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // a malformed file leaves the lists as far as they were read
        } finally {
            parser.close();
        }
    }

    public abstract void handleStartTag(XmlPullParser parser);

    public abstract void handleEndTag(XmlPullParser parser);
}
