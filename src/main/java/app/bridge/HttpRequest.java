/*
 * Holds an HTTP request's method, URL, header map and body, with equality, hashing and a readable
 * string all derived from these four fields. toString and hashCode pass parts of the work to
 * helpers.
 */
package app.bridge;

import InviteBundles.BundleFactory;

import hash.HashUtils;

import java.util.LinkedHashMap;

public final class HttpRequest {
    public final String method;
    public final String url;
    public final LinkedHashMap headers;
    public final String body;

    public HttpRequest(String method, String url, LinkedHashMap headers, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references short-circuit to true; otherwise all four fields must match.
        if (this != obj) {
            if (obj instanceof HttpRequest) {
                HttpRequest httpRequest = (HttpRequest) obj;
                // Headers use LinkedHashMap equality, which compares entries regardless of
                // insertion order.
                if (this.method.equals(httpRequest.method) && this.url.equals(httpRequest.url) && this.headers.equals(httpRequest.headers) && this.body.equals(httpRequest.body)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, so equal requests hash alike.
        return this.body.hashCode() + ((this.headers.hashCode() + HashUtils.combine((this.method.hashCode() * 31), 31, this.url)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder q = BundleFactory.concat("HttpRequest(method=", this.method, ", url=", this.url, ", headers=");
        q.append(this.headers);
        q.append(", body=");
        q.append(this.body);
        q.append(")");
        return q.toString();
    }
}
