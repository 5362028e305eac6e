/*
 * Small working replacement for Firebase Storage (com.google.firebase:firebase-storage): Storage is a server that
 * can't be had here, and the served AAR needs AndroidX versions whose resources Debian's aapt can't link. Bytes are
 * kept in memory, per process. Download URLs have Firebase's shape,
 * http://127.0.0.1:<port>/v0/b/<bucket>/o/<URL-encoded path>?alt=media&token=<uuid>, and StorageServer answers a
 * GET of them with the bytes (404 once deleted), so image loaders can fetch them.
 */
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    /**
     * Fixed bucket here, unlike Firebase, which takes it from the app's options.
     */
    private static final String BUCKET = "doy-local.appspot.com";
    private static final String OBJECTS_PATH = "/v0/b/" + BUCKET + "/o/";

    private static FirebaseStorage instance;

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final StorageReference root = new StorageReference(this, "");
    private String objectsUrl;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return root;
    }

    void put(String path, byte[] bytes) {
        objects.put(path, new StoredObject(bytes, UUID.randomUUID().toString()));
    }

    /** The download URL of the object at path, or null when there is none. */
    String downloadUrl(String path) {
        StoredObject object = objects.get(path);
        if (object == null) {
            return null;
        }
        String encoded = URLEncoder.encode(path, StandardCharsets.UTF_8).replace("+", "%20");
        return objectsUrl() + encoded + "?alt=media&token=" + object.token;
    }

    boolean remove(String path) {
        return objects.remove(path) != null;
    }

    private synchronized String objectsUrl() {
        if (objectsUrl == null) {
            StorageServer.addContext(OBJECTS_PATH, this::serve);
            objectsUrl = StorageServer.baseUrl() + OBJECTS_PATH;
        }
        return objectsUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String encoded = exchange.getRequestURI().getRawPath().substring(OBJECTS_PATH.length());
            String path = URLDecoder.decode(encoded, StandardCharsets.UTF_8);
            StoredObject object = objects.get(path);
            if (object == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, object.bytes.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(object.bytes);
            }
        }
    }

    private static final class StoredObject {
        final byte[] bytes;
        final String token;

        StoredObject(byte[] bytes, String token) {
            this.bytes = bytes;
            this.token = token;
        }
    }
}
