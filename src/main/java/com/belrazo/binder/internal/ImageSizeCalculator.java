package com.belrazo.binder.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Background step of a page source request (message 1011, built by PageSourceHelper): resolves
 * what the picker, camera or location screen returned (the "data" intent of the message's
 * bundle) into the message's file or media info, marks the message 1012 and hands it to
 * onPostExecute. arg1 tells the kind: 1 taken photo, 2 picked photos, 4 picked video, 5 taken
 * video, 6 picked file, 7 inserted picture, 8 location.
 */
public abstract class ImageSizeCalculator extends AsyncTask<Message, Void, Object> {
    public final Context context;

    public ImageSizeCalculator(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Message... messages) {
        Message msg = messages[0];
        Bundle data = msg.getData();
        switch (msg.arg1) {
            case 1: {
                SharedFileInfo photo = (SharedFileInfo) msg.obj;
                if (photo != null && photo.filePath != null) {
                    photo.uri = Uri.fromFile(new File(photo.filePath));
                    photo.mimeType = "image/jpeg";
                    readImageSize(photo);
                }
                break;
            }
            case 2: {
                List<SharedFileInfo> pics = new ArrayList<>();
                Object intents = data == null ? null : data.getSerializable("data");
                if (intents instanceof List) {
                    for (Object item : (List) intents) {
                        Intent intent = (Intent) item;
                        if (intent != null && intent.getData() != null) {
                            SharedFileInfo pic = new SharedFileInfo();
                            fillFromUri(pic, intent.getData());
                            pics.add(pic);
                        }
                    }
                }
                msg.obj = pics;
                break;
            }
            case 4:
            case 5: {
                MediaInfo video = (MediaInfo) msg.obj;
                Intent intent = data == null ? null : (Intent) data.getParcelable("data");
                if (video != null && intent != null && intent.getData() != null) {
                    video.uri = intent.getData();
                    if (ContentResolver.SCHEME_FILE.equals(video.uri.getScheme())) {
                        video.path = video.uri.getPath();
                    }
                }
                break;
            }
            case 6:
            case 7: {
                SharedFileInfo file = (SharedFileInfo) msg.obj;
                Intent intent = data == null ? null : (Intent) data.getParcelable("data");
                if (file != null && intent != null && intent.getData() != null) {
                    fillFromUri(file, intent.getData());
                }
                break;
            }
            case 8: {
                SharedFileInfo location = (SharedFileInfo) msg.obj;
                Intent intent = data == null ? null : (Intent) data.getParcelable("data");
                Place2 place = intent == null ? null : (Place2) intent.getSerializableExtra("place");
                if (location != null && place != null) {
                    // The place the location screen returns under "place" (LocationFragment):
                    // its map snapshot is the file (description, the path the callers send),
                    // its thumbnail the file's thumbnail (the callers send mimeType as the
                    // thumbnail path), and the place goes with it as the "geo_location" tag
                    // (title, address, location lat/lng) the location page reads back.
                    location.description = place.originalPath;
                    location.mimeType = place.thumbnailPath;
                    if (place.originalPath != null) {
                        location.uri = Uri.fromFile(new File(place.originalPath));
                        readImageSize(location);
                    }
                    location.extras = new HashMap();
                    try {
                        JSONObject geo = new JSONObject().put("title", place.title).put("address", place.address)
                                .put("location", new JSONObject().put("lat", place.latitude).put("lng", place.longitude));
                        location.extras.put("geo_location", geo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        msg.what = 1012;
        return msg;
    }

    /**
     * Sets the uri and MIME type, the local path for a file uri, and the size of an image.
     */
    public final void fillFromUri(SharedFileInfo info, Uri uri) {
        info.uri = uri;
        info.mimeType = context.getContentResolver().getType(uri);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            info.filePath = uri.getPath();
        }
        if (info.mimeType == null || info.mimeType.startsWith("image/")) {
            readImageSize(info);
        }
    }

    /**
     * Reads only the image bounds; an unreadable source leaves width and height at 0.
     */
    public final void readImageSize(SharedFileInfo info) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(info.uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return;
        }
        if (options.outWidth > 0 && options.outHeight > 0) {
            info.width = options.outWidth;
            info.height = options.outHeight;
        }
    }

    /**
     * The size that fits width x height into maxWidth x maxHeight keeping the aspect ratio; a
     * size that already fits is kept. For example 2000x1000 into 1024x1024 gives 1024x512.
     */
    public static int[] calculateSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0 || (width <= maxWidth && height <= maxHeight)) {
            return new int[]{width, height};
        }
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new int[]{Math.round(width * ratio), Math.round(height * ratio)};
    }
}
