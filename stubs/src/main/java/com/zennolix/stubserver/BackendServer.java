/*
 * Small working replacement of the app's REST backend (the real server can't be reached): a plain JDK HTTP
 * server on 127.0.0.1 (the one StorageServer runs, so REST and Storage URLs share an address) with one
 * handler per EspressoApi.EspressoService method, under the same verbs and v2/ paths. Backend keeps the
 * records in memory; the catalogue comes from stubserver/seed.json; placeholder images are drawn here; the
 * font files of the seed's font list are copies of fonts of this machine (stubserver/fonts).
 */
package com.zennolix.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.storage.StorageServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class BackendServer {
    /** The system property the app reads its REST base URL from. */
    public static final String BASE_URL_PROPERTY = "doy.api.baseUrl";

    private static final String API_PREFIX = "/v2/";
    private static final String IMAGE_PREFIX = "/stub-images/";
    private static final String FONT_PREFIX = "/fonts/";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static String baseUrl;
    private static Backend backend;
    private static final List<Route> ROUTES = new ArrayList<>();

    private BackendServer() {
    }

    /**
     * Starts the server once per process (later calls return the same address), sets the system property
     * doy.api.baseUrl to it and returns it, e.g. "http://127.0.0.1:41234/".
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            String base = StorageServer.baseUrl() + "/";
            backend = new Backend(MAPPER, base);
            registerRoutes();
            StorageServer.addContext(API_PREFIX, BackendServer::serveApi);
            StorageServer.addContext(IMAGE_PREFIX, BackendServer::serveImage);
            StorageServer.addContext(FONT_PREFIX, BackendServer::serveFont);
            baseUrl = base;
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Forgets every account, book, post, order... and reloads the seed (between tests, say). */
    public static synchronized void reset() {
        start();
        synchronized (backend) {
            backend.reset();
        }
    }

    /** How long an invite code stays good (24 hours unless set; a test may shorten it). Back to 24 hours on reset. */
    public static void setInviteLifetimeMillis(long millis) {
        start();
        synchronized (backend) {
            backend.inviteLifetimeMillis = millis;
        }
    }

    /**
     * Records a paid order of a book, as the payment service would: returns the order id. Its status is
     * PAID and it shows in the account's order history and in the book's detail.
     */
    public static long addOrder(long accountId, long bookId, int quantity, double paidAmount) {
        start();
        synchronized (backend) {
            return backend.addOrder(accountId, bookId, quantity, paidAmount);
        }
    }

    /** Ships a paid order as the print shop would: its status becomes SHIPPED, with the parcel's tracking page. */
    public static void shipOrder(long orderId, String trackingUrl) {
        start();
        synchronized (backend) {
            backend.shipOrder(orderId, trackingUrl);
        }
    }

    /** The chat notices the server has taken to push to their receivers (ChatNotiReq as JSON), oldest first. */
    public static List<String> chatNotifications() {
        start();
        synchronized (backend) {
            return backend.chatNotifications();
        }
    }

    /** Answers the inquiry as the service's staff would: its status becomes COMPLETED with that feedback. */
    public static void answerInquiry(long inquiryId, String feedback) {
        start();
        synchronized (backend) {
            backend.answerInquiry(inquiryId, feedback);
        }
    }

    private record Route(String method, String[] segments, Function<Call, Call.Reply> handler) {
        /** The path parameters when path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }

        int literalCount() {
            int count = 0;
            for (String segment : segments) {
                if (!segment.startsWith("{")) {
                    count++;
                }
            }
            return count;
        }
    }

    private static void route(String method, String path, Function<Call, Call.Reply> handler) {
        ROUTES.add(new Route(method, path.split("/"), handler));
    }

    /** One route per EspressoService method, paths relative to v2/. */
    private static void registerRoutes() {
        Backend b = backend;
        // accounts
        route("POST", "accounts/signin", b::signIn);
        route("POST", "accounts/signup", b::signUp);
        route("POST", "accounts/{accountId}/versionup", b::versionUp);
        route("GET", "accounts/{accountId}/profile", b::getUserProfile);
        route("PUT", "accounts/{accountId}/profile", b::setUserProfile);
        route("PUT", "accounts/{accountId}/devicetoken", b::updateDeviceToken);
        route("GET", "accounts/nickname", b::checkNickName);
        route("DELETE", "accounts/{accountId}", b::dropOut);
        route("POST", "zennolix/signin", b::lognZennolix);
        route("POST", "zennolix/signup", b::signupZennolix);
        // books
        route("POST", "books", b::makeBook);
        route("GET", "books/{bookId}", b::getBookDetail3);
        route("PUT", "books/{bookId}", b::editBookInfo);
        route("PUT", "books/{bookId}/status", b::updateBookStatus3);
        route("DELETE", "books/{bookId}", b::rmBook);
        route("GET", "accounts/{accountId}/books", b::getMyLibrary);
        route("GET", "books/{bookId}/pages", b::getCompletedBookPages3);
        // members and invites
        route("GET", "books/{bookId}/members", b::getShareBookMembers);
        route("PUT", "books/{bookId}/members", b::updateBookMember);
        route("DELETE", "books/{bookId}/members/{memberId}", b::rmUser);
        route("POST", "books/{bookId}/invites", b::getInviteCode);
        route("POST", "invites/accept", b::acceptInvite);
        // covers
        route("GET", "covers/{bookId}", b::getCover2);
        route("PUT", "covers", b::updateCover2);
        route("GET", "covers/{bookId}/backface", b::getBackface);
        route("GET", "covers/{bookId}/frontface", b::getFrontFace);
        route("GET", "covers/{bookId}/frontflap", b::getFrontFlap);
        route("PUT", "covers/backface", b::updateBackFaceWithImage);
        route("PUT", "covers/frontface/post", b::updateFrontFaceWithPost);
        route("PUT", "covers/frontface", b::updateFrontFace);
        // posts
        route("POST", "posts", b::savePost);
        route("PUT", "posts", b::updatePost);
        route("POST", "pages", b::writePage);
        route("PUT", "pages", b::editPage);
        route("DELETE", "posts/{postId}", b::deletePost);
        route("GET", "templates/{templateId}", b::getTemplateDetail);
        // today and home
        route("GET", "today/top", b::getTodayTop);
        route("POST", "today/reports", b::reportTodayPost);
        route("GET", "home", b::getHomeContents);
        route("GET", "home/static", b::getHomeStatic);
        route("GET", "home/dynamic", b::getHomeDynamic);
        // catalogue
        route("GET", "products", b::getProducts);
        route("GET", "fonts", b::getFontInfos);
        route("GET", "banners/main", b::getMainBanner);
        route("GET", "banners", b::getBanners);
        route("GET", "categories", b::getCategories);
        route("GET", "categories/{categoryId}/images", b::getCategoryImages);
        route("GET", "categories/{categoryId}/templates", b::getCategoryTemplates);
        route("GET", "categories/{categoryId}/fonts", b::getCategoryFonts);
        route("GET", "template-categories", b::getTemplateCategory);
        route("GET", "bg-image-categories", b::getBgRecommendCategory);
        // store, events, reviews
        route("GET", "store/books", b::getStoreBooks);
        route("GET", "store/daybook", b::getDayBook);
        route("GET", "store/books/{bookId}/comments", b::getStoreComments);
        route("POST", "store/comments", b::addStoreComments);
        route("DELETE", "store/comments/{commentId}", b::removeStoreComments);
        route("GET", "reviews/best", b::getBestReviews);
        route("GET", "events/ongoing", b::getOngoingEvent);
        route("GET", "events/{eventId}/books", b::getEventBooks);
        // print info and orders
        route("GET", "printinfos/{bookId}", b::getPrintInfo);
        route("PUT", "printinfos", b::updatePrintInfo);
        route("GET", "accounts/{accountId}/orders", b::getOrderHistory);
        route("PUT", "orders/{orderId}/cancel", b::orderCancel);
        // coupons
        route("GET", "accounts/{accountId}/coupons", b::getCoupons);
        route("GET", "coupons/{code}", b::searchCoupon);
        route("POST", "accounts/{accountId}/coupons", b::setCoupon);
        // inquiries
        route("GET", "accounts/{accountId}/inquiries", b::getInquiries);
        route("GET", "inquiries/{inquiryId}", b::getInquiry);
        route("POST", "inquiries", b::postInquiry);
        // clubs
        route("GET", "accounts/{accountId}/clubs", b::getClubs);
        route("POST", "clubs", b::createClub);
        route("GET", "clubs/{clubId}", b::getClubInfo);
        route("PUT", "clubs/{clubId}", b::updateClub);
        route("DELETE", "clubs/{clubId}", b::deleteClub);
        route("GET", "clubs/{clubId}/books", b::getClubBooks);
        route("PUT", "clubs/{clubId}/books/{bookId}", b::shareBookToClub);
        route("DELETE", "clubs/{clubId}/books/{bookId}", b::unshareBookFromClub);
        route("PUT", "clubs/{clubId}/books/{bookId}/readaccess", b::setReadAccess);
        route("GET", "clubs/{clubId}/books/{bookId}/members", b::getClubBookMembers);
        route("GET", "clubs/{clubId}/members", b::getClubMembers);
        route("POST", "clubs/{clubId}/members", b::addClubMember);
        route("PUT", "clubs/{clubId}/members", b::updateClubMember);
        route("DELETE", "clubs/{clubId}/members/{userId}", b::removeClubMember);
        route("PUT", "clubs/{clubId}/master", b::delegateClubMaster);
        // notifications
        route("POST", "notifications/chat", b::notifyNewChatMessage);
    }

    private static void serveApi(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath().substring(API_PREFIX.length());
            String[] path = rawPath.split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            }
            String method = exchange.getRequestMethod();

            // the route with the most literal segments wins (covers/frontface before covers/{bookId})
            Route best = null;
            Map<String, String> params = null;
            for (Route route : ROUTES) {
                Map<String, String> match = route.match(method, path);
                if (match != null && (best == null || route.literalCount() > best.literalCount())) {
                    best = route;
                    params = match;
                }
            }
            byte[] body = exchange.getRequestBody().readAllBytes();

            Call.Reply reply;
            if (best == null) {
                reply = Call.Reply.status(404);
            } else {
                Call call = new Call(params, exchange.getRequestURI().getRawQuery(), body, MAPPER);
                try {
                    synchronized (backend) {
                        reply = best.handler().apply(call);
                    }
                } catch (Call.BadRequest e) {
                    reply = new Call.Reply(400, MAPPER.createObjectNode().put("error", e.getMessage()));
                } catch (RuntimeException e) {
                    reply = new Call.Reply(500, MAPPER.createObjectNode().put("error", String.valueOf(e)));
                }
            }
            send(exchange, reply.status(), reply.body() == null ? null : MAPPER.writeValueAsBytes(reply.body()),
                    "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    /** GET stub-images/RRGGBB.png: a small PNG of that colour. */
    private static void serveImage(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(IMAGE_PREFIX.length());
            if (!"GET".equals(exchange.getRequestMethod()) || !name.matches("[0-9a-fA-F]{6}\\.png")) {
                send(exchange, 404, null, null);
                return;
            }
            int rgb = Integer.parseInt(name.substring(0, 6), 16);
            send(exchange, 200, PlaceholderImage.solidPng(rgb), "image/png");
        } finally {
            exchange.close();
        }
    }

    /** GET fonts/NAME: the font file the seed's font list names (stubserver/fonts/NAME), 404 for another name. */
    private static void serveFont(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(FONT_PREFIX.length());
            InputStream in = "GET".equals(exchange.getRequestMethod()) && name.matches("[\\w.-]+")
                    ? BackendServer.class.getResourceAsStream("/stubserver/fonts/" + name) : null;
            if (in == null) {
                send(exchange, 404, null, null);
                return;
            }
            try (in) {
                send(exchange, 200, in.readAllBytes(), "font/ttf");
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        // 204 and an empty answer carry no body at all
        if (body == null || status == 204) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
