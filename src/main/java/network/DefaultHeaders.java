package network;

import qr.k;

import app.collections.x_2;

public abstract class DefaultHeaders {
    /**
     * Both headers declare JSON, for request bodies and for accepted responses.
     */
    public static final Object DEFAULT_HEADERS = x_2.L(new k("Accept", "application/json"), new k("Content-Type", "application/json"));
}
