/*
 * Plain holder of mutable timestamp, url, author, path and title fields, plus one shared static
 * SharedLambda instance.
 */
package app.log2;

import common.SharedLambda;

public final class Settings2 {

    public static final SharedLambda DEFAULT_LIMIT = new SharedLambda(17);


    public long timestamp;

    public String url;

    public String author;

    public String path;

    public String title;
}
