/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): Storage is a server, not to be had here. A small
 * HTTP server on 127.0.0.1 (ephemeral port, daemon threads) started once per process on first use; FirebaseStorage
 * serves its download URLs from it, and other stand-ins that must serve files over HTTP can add their own paths.
 */
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StorageServer {
    private static HttpServer server;

    private StorageServer() {
    }

    /** "http://127.0.0.1:<port>", starting the server if it isn't running. */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + start().getAddress().getPort();
    }

    /** Serves requests whose path starts with pathPrefix with handler, starting the server if needed. */
    public static synchronized void addContext(String pathPrefix, HttpHandler handler) {
        start().createContext(pathPrefix, handler);
    }

    private static HttpServer start() {
        if (server != null) {
            return server;
        }
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            HttpServer created = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            created.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-http-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The server's dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(created::start, "stub-http-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
