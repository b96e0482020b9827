package com.rentavik.clinical.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's API server, which can't be had here: an HTTP server on a free localhost
 * port. It serves the feed from stubs/feed.json and does thank and save in memory, so later feeds
 * show the new state. An unknown round, or a second thank, answers success false.
 */
public final class ApiStub {

    private final JsonObject feed;
    private final HttpServer server;

    public ApiStub() throws IOException {
        feed = JsonParser.parseString(Files.readString(Path.of("stubs/feed.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for the app's api_base_url setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // "/feed" or "/rounds/<id>/<action>"
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject answer = path.length == 2 && path[1].equals("feed") ? feed
                : path.length == 4 && path[1].equals("rounds") ? act(path[2], path[3], exchange) : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject act(String roundId, String action, HttpExchange exchange) throws IOException {
        JsonObject round = null;
        for (JsonElement element : feed.getAsJsonArray("rounds")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(roundId)) round = element.getAsJsonObject();
        }
        if (round == null) return result(false, "No such round");
        switch (action) {
            case "thank":
                if (round.get("thanked").getAsBoolean()) return result(false, "You have already thanked this round");
                round.addProperty("thanked", true);
                round.addProperty("thankCount", round.get("thankCount").getAsInt() + 1);
                return result(true, "Thanked");
            case "save":
                boolean save = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("save").getAsBoolean();
                round.addProperty("saved", save);
                round.addProperty("saveSelected", save);
                return result(true, save ? "Saved" : "Removed from saved");
            default:
                return null;
        }
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("message", message);
        return result;
    }
}
