/*
 * Turns a callback payload into an AudioPlaybackEvent with Gson and keeps the listener that
 * receives parsed events. A string payload is read as JSON unchanged, while any other object is
 * first serialized to JSON. The text is then tried as a wrapper and, failing that, read as a bare
 * event.
 */
package com.sc.next.android.audio;

import com.google.gson.Gson;

import com.sc.next.android.audio.model.AudioPlaybackEvent;
import com.sc.next.android.audio.model.AudioPlaybackEventWrapper;

import com.google.gson.reflect.TypeToken;

public final class AudioEventParser {
    public final Gson gson;
    public final AudioEventFunction listener;
    public boolean loaded;

    public AudioEventParser(AudioEventFunction audioEventFunction) {
        this.listener = audioEventFunction;
        this.gson = new Gson();
    }

    public final AudioPlaybackEvent parse(Object payload) {
        if (payload == null) {
            return null;
        }
        Gson gson = this.gson;
        String json;
        if (payload instanceof String) {
            json = (String) payload;
        } else {
            json = gson.toJson(payload);
        }
        try {
            gson.getClass();
            AudioPlaybackEventWrapper audioEventBusManager$AudioFromReactEvent = gson.fromJson(json, TypeToken.get(AudioPlaybackEventWrapper.class));
            // The wrapper's detail is used only when its URL is non-empty. An empty URL, or any
            // exception such as a null detail, falls back to reading the same JSON as a bare
            // event.
            if (audioEventBusManager$AudioFromReactEvent.getDetail().getUrl().length() > 0) {
                return audioEventBusManager$AudioFromReactEvent.getDetail();
            }
            gson.getClass();
            return gson.fromJson(json, TypeToken.get(AudioPlaybackEvent.class));
        } catch (Exception unused) {
            gson.getClass();
            return gson.fromJson(json, TypeToken.get(AudioPlaybackEvent.class));
        }
    }
}
