/*
 * Small working replacement of the app's REST backend (the real server can't be reached): one request
 * as a handler sees it (path parameters, query, JSON body), and the answer it gives (status and JSON).
 */
package com.zennolix.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Call {

    /** A request the handler can't take (a missing or malformed parameter or body): answered with 400. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** A handler's answer: a status and, unless null, a JSON body. */
    record Reply(int status, JsonNode body) {
        static Reply ok() {
            return new Reply(200, null);
        }

        static Reply ok(JsonNode body) {
            return new Reply(200, body);
        }

        static Reply status(int status) {
            return new Reply(status, null);
        }
    }

    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final byte[] body;
    private final ObjectMapper mapper;

    Call(Map<String, String> pathParams, String rawQuery, byte[] body, ObjectMapper mapper) {
        this.pathParams = pathParams;
        this.query = parseQuery(rawQuery);
        this.body = body;
        this.mapper = mapper;
    }

    String path(String name) {
        String value = pathParams.get(name);
        if (value == null) {
            throw new BadRequest("missing path parameter " + name);
        }
        return value;
    }

    long pathLong(String name) {
        return toLong(name, path(name));
    }

    /** A query parameter, or null when absent. */
    String query(String name) {
        return query.get(name);
    }

    String requireQuery(String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new BadRequest("missing query parameter " + name);
        }
        return value;
    }

    long queryLong(String name) {
        return toLong(name, requireQuery(name));
    }

    /** The JSON body; a missing or empty body reads as JSON null. */
    JsonNode json() {
        if (body.length == 0) {
            return NullNode.getInstance();
        }
        try {
            return mapper.readTree(body);
        } catch (IOException e) {
            throw new BadRequest("body is not JSON: " + e.getMessage());
        }
    }

    private static long toLong(String name, String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + value);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }
}
