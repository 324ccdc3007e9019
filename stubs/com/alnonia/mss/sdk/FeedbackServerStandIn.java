// Stand-in for the feedback (NPS) SDK's server: a small HTTP server on 127.0.0.1 that answers the two
// requests the SDK sends under its base address: the survey check (nps/check: the journeys it holds for
// the language asked, {"data":{"attributes":{"forcePopUp","journeyList","language"}}}) and a rating
// (nps/rating: each answer is kept with the headers it came with and answered back as the answer's data).
// Point the SDK at it through its base address setting (FeedbackManager.init's url, which the page's
// web config gives).
package com.alnonia.mss.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackServerStandIn {
    private final Gson gson = new Gson();
    private final HttpServer server;
    /** The journeys the server holds, by language: functionCode, journeyId, doesPopEmotionalRating, questionList. */
    public final Map<String, JsonArray> journeysByLanguage = new ConcurrentHashMap<>();
    /** The ratings received, in order: the answer's fields, and its headers under "headers". */
    public final List<JsonObject> ratings = new CopyOnWriteArrayList<>();
    /** The survey checks received, in order: the language asked and the headers. */
    public final List<JsonObject> checks = new CopyOnWriteArrayList<>();

    public FeedbackServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The SDK's base address on this server (any path under it is the SDK's). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mss";
    }

    public void addJourney(String language, JsonObject journey) {
        journeysByLanguage.computeIfAbsent(language, key -> new JsonArray()).add(journey);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (!"POST".equals(exchange.getRequestMethod()) || request == null) {
            send(exchange, 400, error("a JSON body is posted"));
            return;
        }
        JsonObject headers = new JsonObject();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.addProperty(header.getKey().toLowerCase(), String.join(",", header.getValue()));
        }
        if (path.endsWith("/nps/check")) {
            JsonObject attributes = attributes(request);
            if (attributes == null || !attributes.has("language")) {
                send(exchange, 400, error("data.attributes.language is missing"));
                return;
            }
            String language = attributes.get("language").getAsString();
            JsonObject check = new JsonObject();
            check.addProperty("language", language);
            check.add("headers", headers);
            checks.add(check);
            JsonObject model = new JsonObject();
            model.addProperty("forcePopUp", false);
            model.add("journeyList", journeysByLanguage.getOrDefault(language, new JsonArray()).deepCopy());
            model.addProperty("language", language);
            JsonObject data = new JsonObject();
            data.add("attributes", model);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            send(exchange, 200, answer);
        } else if (path.endsWith("/nps/rating")) {
            if (!request.has("answer") || !request.has("sessionId")) {
                send(exchange, 400, error("answer and sessionId are required"));
                return;
            }
            JsonObject rating = request.deepCopy();
            rating.add("headers", headers);
            ratings.add(rating);
            JsonObject answer = new JsonObject();
            answer.add("data", request);
            send(exchange, 200, answer);
        } else {
            send(exchange, 404, error("no such address: " + path));
        }
    }

    private static JsonObject attributes(JsonObject request) {
        JsonElement data = request.get("data");
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement attributes = data.getAsJsonObject().get("attributes");
        return attributes != null && attributes.isJsonObject() ? attributes.getAsJsonObject() : null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
