/*
 * Small working replacement of the app's REST backend (the real server can't be reached): the records
 * (accounts, books, members, invites, covers, posts, print info, orders, coupons, store comments, inquiries,
 * clubs with their members and shared books, postcards) kept in
 * memory, and one handler per EspressoApi.EspressoService method doing the work the method names and
 * answering with the status codes the app's observers branch on. Posts saved through it are written into
 * the Realtime Database stand-in at the paths the app reads. Callers hold the lock on this object.
 */
package com.zennolix.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Backend {
    static final String ACCOUNT_VERSION = "V3";
    static final long INVITE_LIFETIME_MILLIS = 24L * 60 * 60 * 1000;

    private static final Set<String> BOOK_STATUSES = Set.of("CREATED", "WRITEAPPROVED", "CONTRACTREQUESTED",
            "WRITECOMPLETED", "MADE", "BETAREVIEWREQUESTED", "BETAREVIEW", "PUBLISHED", "ONSALE", "LOCKED",
            "PREPAREPUBLISH");
    private static final Set<String> CANCELLABLE_ORDERS = Set.of("CREATED", "READYTOPAY", "WAITDEPOSIT", "PAID");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final ObjectMapper mapper;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    private ObjectNode seed;
    private final Map<Long, ObjectNode> accounts = new TreeMap<>();
    private final Map<String, Long> accountBySns = new HashMap<>();
    private final Map<Long, ObjectNode> books = new TreeMap<>();
    /** bookId -> member accountId -> {role, nickname} */
    private final Map<Long, Map<Long, ObjectNode>> members = new HashMap<>();
    /** bookId -> "front" / "back" -> cover */
    private final Map<Long, Map<String, ObjectNode>> covers = new HashMap<>();
    private final Map<String, ObjectNode> invites = new HashMap<>();
    private final Map<String, ObjectNode> posts = new LinkedHashMap<>();
    private final Map<String, Set<Long>> postReports = new HashMap<>();
    private final Map<Long, ObjectNode> printInfos = new HashMap<>();
    private final Map<Long, ObjectNode> orders = new TreeMap<>();
    /** accountId -> coupon code -> used */
    private final Map<Long, Map<String, Boolean>> accountCoupons = new HashMap<>();
    private final Map<Long, ObjectNode> storeComments = new TreeMap<>();
    private final List<ObjectNode> chatNotifications = new ArrayList<>();
    /** inquiryId -> inquiry, with the accountId that wrote it */
    private final Map<Long, ObjectNode> inquiries = new TreeMap<>();
    /** postcardId -> postcard, with the accountId that owns it; ids come from the books' sequence (a postcard's sides are pages under its id) */
    private final Map<Long, ObjectNode> postcards = new TreeMap<>();
    /** clubId -> club, with the accountId of its master */
    private final Map<Long, ObjectNode> clubs = new TreeMap<>();
    /** clubId -> member accountId -> {role, nickname} */
    private final Map<Long, Map<Long, ObjectNode>> clubMembers = new HashMap<>();
    /** clubId -> shared bookId -> whether every member may read it */
    private final Map<Long, Map<Long, Boolean>> clubBooks = new HashMap<>();
    private long nextAccountId;
    private long nextBookId;
    private long nextOrderId;
    private long nextCommentId;
    private long nextInquiryId;
    private long nextClubId;
    long inviteLifetimeMillis = INVITE_LIFETIME_MILLIS;

    Backend(ObjectMapper mapper, String baseUrl) {
        this.mapper = mapper;
        this.baseUrl = baseUrl;
        reset();
    }

    void reset() {
        accounts.clear();
        accountBySns.clear();
        books.clear();
        members.clear();
        covers.clear();
        invites.clear();
        posts.clear();
        postReports.clear();
        printInfos.clear();
        orders.clear();
        accountCoupons.clear();
        storeComments.clear();
        chatNotifications.clear();
        inquiries.clear();
        postcards.clear();
        clubs.clear();
        clubMembers.clear();
        clubBooks.clear();
        nextAccountId = 1;
        nextBookId = 1;
        nextOrderId = 1;
        nextCommentId = 1;
        nextInquiryId = 1;
        nextClubId = 1;
        inviteLifetimeMillis = INVITE_LIFETIME_MILLIS;
        seed = loadSeed();
        shareSeedTodayPosts();
    }

    /** The seed's today posts, shared under doy_today/{postId} where the app reads them, likes and reports as uid -> true. */
    @SuppressWarnings("unchecked")
    private void shareSeedTodayPosts() {
        Map<String, Object> updates = new HashMap<>();
        for (JsonNode item : seed.withArray("todayPosts")) {
            Map<String, Object> shared = mapper.convertValue(item, Map.class);
            shared.put("likes", uidSet(item.path("likes")));
            shared.put("reports", uidSet(item.path("reports")));
            updates.put("doy_today/" + text(item, "postId"), shared);
        }
        database().updateChildren(updates, null);
    }

    private static Map<String, Boolean> uidSet(JsonNode uids) {
        Map<String, Boolean> set = new HashMap<>();
        uids.forEach(uid -> set.put(uid.asText(), true));
        return set;
    }

    private ObjectNode loadSeed() {
        try (InputStream in = Backend.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is missing");
            }
            ObjectNode node = (ObjectNode) mapper.readTree(in);
            node.remove("_comment");
            return (ObjectNode) withServerUrl(node);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts this server's base URL where a seed text says "{server}". */
    private JsonNode withServerUrl(JsonNode node) {
        if (node.isTextual() && node.asText().contains("{server}")) {
            return mapper.getNodeFactory().textNode(node.asText().replace("{server}", baseUrl));
        }
        if (node.isObject()) {
            for (Map.Entry<String, JsonNode> field : ((ObjectNode) node).properties()) {
                field.setValue(withServerUrl(field.getValue()));
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, withServerUrl(array.get(i)));
            }
        }
        return node;
    }

    // ------------------------------------------------------------------ accounts

    /** 200 {userId, version} for a known SNS type + id, 204 for an unknown one. */
    Call.Reply signIn(Call call) {
        ObjectNode account = accountBySns(call.requireQuery("snsType"), call.requireQuery("snsId"));
        if (account == null) {
            return Call.Reply.status(204);
        }
        ObjectNode result = obj();
        result.put("userId", account.get("accountId").asLong());
        result.put("version", text(account.get("profile"), "version"));
        return Call.Reply.ok(result);
    }

    /** Creates the account of a DoyUser: 200 {accountId}, 400 when its SNS type + id has one already. */
    Call.Reply signUp(Call call) {
        JsonNode user = requireObject(call.json());
        JsonNode sns = user.path("snsProfile");
        String snsType = text(sns, "snsType");
        String snsId = text(sns, "snsId");
        if (snsType == null || snsId == null) {
            throw new Call.BadRequest("snsProfile.snsType and snsProfile.snsId are required");
        }
        if (accountBySns(snsType, snsId) != null) {
            return Call.Reply.status(400);
        }
        JsonNode profile = user.path("profile");
        JsonNode firebase = user.get("firebase");
        long accountId = createAccount(snsType, snsId, text(sns, "accessToken"),
                text(profile, "uid"), text(profile, "name"), firebaseOrSnsEmail(profile, sns),
                text(profile, "avatar"), text(profile, "lang"), text(profile, "introText"),
                firebase != null && firebase.isObject() ? firebase.deepCopy() : null);
        return Call.Reply.ok(obj().put("accountId", accountId));
    }

    /** Upgrades the account's data version: 200, 204 when there is no such account. */
    Call.Reply versionUp(Call call) {
        ObjectNode account = accounts.get(call.pathLong("accountId"));
        if (account == null) {
            return Call.Reply.status(204);
        }
        JsonNode body = call.json();
        String dbfileUrl = text(body, "dbfileUrl");
        if (dbfileUrl != null) {
            account.put("dbfileUrl", dbfileUrl);
        }
        ((ObjectNode) account.get("profile")).put("version", ACCOUNT_VERSION);
        return Call.Reply.ok();
    }

    /** 200 ProfileResp, 204 when there is no such account. */
    Call.Reply getUserProfile(Call call) {
        long accountId = call.pathLong("accountId");
        ObjectNode account = accounts.get(accountId);
        if (account == null) {
            return Call.Reply.status(204);
        }
        ObjectNode result = obj();
        result.put("totalCoupon", accountCoupons.getOrDefault(accountId, Map.of()).size());
        result.put("totalOrder", ordersOf(accountId).size());
        result.set("profile", account.get("profile").deepCopy());
        result.set("snsProfile", account.get("snsProfile").deepCopy());
        if (account.has("firebase")) {
            result.set("firebase", account.get("firebase").deepCopy());
        }
        return Call.Reply.ok(result);
    }

    /** Sets the nickname, e-mail, introduction and avatar that are given: 200, 204 without account. */
    Call.Reply setUserProfile(Call call) {
        ObjectNode account = accounts.get(call.pathLong("accountId"));
        if (account == null) {
            return Call.Reply.status(204);
        }
        JsonNode req = requireObject(call.json());
        ObjectNode profile = (ObjectNode) account.get("profile");
        copyText(req, "name", profile, "name");
        copyText(req, "email", profile, "email");
        copyText(req, "introText", profile, "introText");
        copyText(req, "avatar", profile, "avatar");
        copyText(req, "deviceToken", account, "deviceToken");
        return Call.Reply.ok();
    }

    /** Keeps the account's push token: 200, 204 without account. */
    Call.Reply updateDeviceToken(Call call) {
        ObjectNode account = accounts.get(call.pathLong("accountId"));
        if (account == null) {
            return Call.Reply.status(204);
        }
        String token = text(requireObject(call.json()), "deviceToken");
        if (token == null) {
            throw new Call.BadRequest("deviceToken is required");
        }
        account.put("deviceToken", token);
        return Call.Reply.ok();
    }

    /** 200 when no account uses the nickname, 400 when one does. */
    Call.Reply checkNickName(Call call) {
        String nickname = call.requireQuery("nickname").trim();
        for (ObjectNode account : accounts.values()) {
            if (nickname.equalsIgnoreCase(String.valueOf(text(account.get("profile"), "name")).trim())) {
                return Call.Reply.status(400);
            }
        }
        return Call.Reply.ok();
    }

    /** Removes the account, its memberships and coupons: 200, 204 without account. */
    Call.Reply dropOut(Call call) {
        long accountId = call.pathLong("accountId");
        ObjectNode account = accounts.remove(accountId);
        if (account == null) {
            return Call.Reply.status(204);
        }
        accountBySns.values().removeIf(id -> id == accountId);
        for (Map<Long, ObjectNode> bookMembers : members.values()) {
            bookMembers.remove(accountId);
        }
        accountCoupons.remove(accountId);
        return Call.Reply.ok();
    }

    /** The older sign-in: 200 with the profile for a known SNS type + id, 204 for an unknown one. */
    Call.Reply lognZennolix(Call call) {
        ObjectNode account = accountBySns(call.requireQuery("snsType"), call.requireQuery("snsId"));
        if (account == null) {
            return Call.Reply.status(204);
        }
        return Call.Reply.ok(account.get("profile").deepCopy());
    }

    /** The older sign-up: 201 {accountId} for a new account, 400 when the SNS type + id has one. */
    Call.Reply signupZennolix(Call call) {
        JsonNode req = requireObject(call.json());
        JsonNode sns = req.path("snsProfile");
        JsonNode profile = req.path("profile");
        String snsType = firstText(req, "snsType", sns, "snsType");
        String snsId = firstText(req, "snsId", sns, "snsId");
        if (snsType == null || snsId == null) {
            throw new Call.BadRequest("snsType and snsId are required");
        }
        if (accountBySns(snsType, snsId) != null) {
            return Call.Reply.status(400);
        }
        JsonNode firebase = req.get("firebase");
        String uid = text(firebase, "snsId");
        String email = firstText(req, "email", profile, "email");
        // this sign-up's Firebase profile comes without an e-mail: the account's address stands in, as profile
        // answers carry one in every SNS profile
        ObjectNode firebaseProfile = firebase != null && firebase.isObject() ? firebase.deepCopy() : null;
        if (firebaseProfile != null && text(firebaseProfile, "email") == null) {
            firebaseProfile.put("email", email != null ? email : "");
        }
        long accountId = createAccount(snsType, snsId, firstText(req, "accessToken", sns, "accessToken"),
                uid, firstText(req, "name", profile, "name"), email,
                firstText(req, "avatar", profile, "avatar"), firstText(req, "lang", profile, "lang"), null,
                firebaseProfile);
        return new Call.Reply(201, obj().put("accountId", accountId));
    }

    private long createAccount(String snsType, String snsId, String accessToken, String uid, String name,
                               String email, String avatar, String lang, String introText, ObjectNode firebase) {
        long accountId = nextAccountId++;
        ObjectNode profile = obj();
        profile.put("uid", uid != null ? uid : snsType + "-" + snsId);
        profile.put("userId", accountId);
        profile.put("status", "EMAILVERIFIED");
        profile.put("name", name != null ? name : "");
        profile.put("email", email != null ? email : "");
        putIfNotNull(profile, "avatar", avatar);
        profile.put("lang", lang != null ? lang : "ko");
        profile.put("version", ACCOUNT_VERSION);
        putIfNotNull(profile, "introText", introText);

        ObjectNode sns = obj();
        sns.put("snsType", snsType);
        sns.put("snsId", snsId);
        putIfNotNull(sns, "accessToken", accessToken);
        sns.put("email", email != null ? email : "");

        ObjectNode account = obj();
        account.put("accountId", accountId);
        account.set("profile", profile);
        account.set("snsProfile", sns);
        if (firebase != null) {
            account.set("firebase", firebase);
        }
        accounts.put(accountId, account);
        accountBySns.put(snsKey(snsType, snsId), accountId);
        return accountId;
    }

    private ObjectNode accountBySns(String snsType, String snsId) {
        Long accountId = accountBySns.get(snsKey(snsType, snsId));
        return accountId == null ? null : accounts.get(accountId);
    }

    private static String snsKey(String snsType, String snsId) {
        return snsType + ":" + snsId;
    }

    private static String firebaseOrSnsEmail(JsonNode profile, JsonNode sns) {
        String email = text(profile, "email");
        return email != null && !email.isEmpty() ? email : text(sns, "email");
    }

    // ------------------------------------------------------------------ books

    /** Creates a book owned by the account: 200 {id}, 404 without account. */
    Call.Reply makeBook(Call call) {
        long accountId = call.queryLong("accountId");
        ObjectNode account = accounts.get(accountId);
        if (account == null) {
            return Call.Reply.status(404);
        }
        JsonNode req = requireObject(call.json());
        long bookId = nextBookId++;
        ObjectNode book = obj();
        book.put("id", bookId);
        book.put("title", text(req, "title") != null ? text(req, "title") : "");
        putIfNotNull(book, "subTitle", text(req, "subTitle"));
        putIfNotNull(book, "author", text(req, "author"));
        putIfNotNull(book, "snsId", text(req, "snsId"));
        putIfNotNull(book, "introText", text(req, "introText"));
        // a new book is open for writing at once, as the app expects of it (nothing else approves it)
        book.put("status", "WRITEAPPROVED");
        book.put("totalPageNumber", req.path("totalPageNumber").asInt(0));
        book.put("productCode", text(req, "productCode") != null ? text(req, "productCode") : "");
        book.put("bookAccessType", text(req, "bookAccessType") != null ? text(req, "bookAccessType") : "PRIVATE");
        book.put("createDate", LocalDateTime.now().format(DATE_TIME));
        book.put("ownerId", accountId);
        // the real server renders the cover's picture; here a plain one stands for it until a cover brings its own
        book.put("frontCoverThumbnailUrl", baseUrl + "stub-images/a1887f.png");
        books.put(bookId, book);

        ObjectNode owner = obj();
        owner.put("role", "OWNER");
        owner.put("nickname", text(account.get("profile"), "name"));
        Map<Long, ObjectNode> bookMembers = new LinkedHashMap<>();
        bookMembers.put(accountId, owner);
        members.put(bookId, bookMembers);
        return Call.Reply.ok(obj().put("id", bookId));
    }

    /** BookDetail of an account's book or of a store book (read as a finished, private one), 404 without book. */
    Call.Reply getBookDetail3(Call call) {
        ObjectNode book = books.get(call.pathLong("bookId"));
        ObjectNode storeBook = storeBook(call.pathLong("bookId"));
        if (book == null && storeBook != null) {
            ObjectNode detail = obj();
            copyFields(storeBook, detail, "id", "title", "subTitle", "frontCoverThumbnailUrl", "status", "totalPageNumber");
            detail.put("productCode", "");
            detail.put("createDate", text(storeBook, "publishDate") != null ? text(storeBook, "publishDate") : "");
            detail.put("bookAccessType", "PRIVATE");
            detail.put("totalUser", 0);
            return Call.Reply.ok(detail);
        }
        if (book == null) {
            return Call.Reply.status(404);
        }
        ObjectNode detail = obj();
        copyFields(book, detail, "id", "title", "subTitle", "author", "frontCoverThumbnailUrl", "status",
                "totalPageNumber", "productCode", "createDate", "snsId", "introText", "eventId");
        long ownerId = book.get("ownerId").asLong();
        ObjectNode owner = memberProfile(book.get("id").asLong(), ownerId);
        if (owner != null) {
            detail.set("owner", owner);
        }
        // the detail knows two kinds of access only
        detail.put("bookAccessType", "GROUP".equals(text(book, "bookAccessType")) ? "GROUP" : "PRIVATE");
        detail.put("totalUser", members.getOrDefault(book.get("id").asLong(), Map.of()).size());
        ObjectNode order = latestOrderOf(book.get("id").asLong());
        if (order != null) {
            detail.set("orderListItem", orderBasicInfo(order));
        }
        return Call.Reply.ok(detail);
    }

    /** Sets the fields the BookUpdateReq carries: 200, 404 without book. */
    Call.Reply editBookInfo(Call call) {
        ObjectNode book = books.get(call.pathLong("bookId"));
        if (book == null) {
            return Call.Reply.status(404);
        }
        JsonNode req = requireObject(call.json());
        for (String field : new String[] {"title", "subTitle", "author", "snsId", "introText", "productCode",
                "status", "bookAccessType"}) {
            copyText(req, field, book, field);
        }
        if (req.hasNonNull("totalPageNumber")) {
            book.put("totalPageNumber", req.get("totalPageNumber").asInt());
        }
        return Call.Reply.ok();
    }

    /** Sets the book's status: 200, 400 for no such book or status. */
    Call.Reply updateBookStatus3(Call call) {
        ObjectNode book = books.get(call.pathLong("bookId"));
        String status = call.requireQuery("bookStatus");
        if (book == null || !BOOK_STATUSES.contains(status)) {
            return Call.Reply.status(400);
        }
        book.put("status", status);
        return Call.Reply.ok();
    }

    /** Removes the book with its members, covers, invites and print info: 200, 404 without book. */
    Call.Reply rmBook(Call call) {
        long bookId = call.pathLong("bookId");
        if (books.remove(bookId) == null) {
            return Call.Reply.status(404);
        }
        members.remove(bookId);
        covers.remove(bookId);
        printInfos.remove(bookId);
        invites.values().removeIf(invite -> invite.get("bookId").asLong() == bookId);
        return Call.Reply.ok();
    }

    /** The books the account is a member of, of the access asked for (ALL: every one). */
    Call.Reply getMyLibrary(Call call) {
        long accountId = call.pathLong("accountId");
        String access = call.query("access");
        ArrayNode result = array();
        for (ObjectNode book : books.values()) {
            long bookId = book.get("id").asLong();
            if (!members.getOrDefault(bookId, Map.of()).containsKey(accountId)) {
                continue;
            }
            if (access == null || access.isEmpty() || "ALL".equals(access) || access.equals(text(book, "bookAccessType"))) {
                result.add(bookListItem(book));
            }
        }
        return Call.Reply.ok(result);
    }

    /** A store book's preview pages; other books have none here. */
    Call.Reply getCompletedBookPages3(Call call) {
        ObjectNode storeBook = storeBook(call.pathLong("bookId"));
        if (storeBook != null && storeBook.has("previewList")) {
            return Call.Reply.ok(storeBook.get("previewList").deepCopy());
        }
        return Call.Reply.ok(array());
    }

    private ObjectNode bookListItem(ObjectNode book) {
        ObjectNode item = obj();
        copyFields(book, item, "id", "title", "subTitle", "frontCoverThumbnailUrl", "status", "totalPageNumber",
                "productCode", "createDate", "bookAccessType");
        ObjectNode owner = obj();
        owner.put("userId", book.get("ownerId").asLong());
        owner.put("roleType", "OWNER");
        item.set("owner", owner);
        return item;
    }

    // ------------------------------------------------------------------ members and invites

    /** The members' profiles with their roles and nicknames in the book, 404 without book. */
    Call.Reply getShareBookMembers(Call call) {
        long bookId = call.pathLong("bookId");
        if (!books.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        ArrayNode result = array();
        for (Long memberId : members.getOrDefault(bookId, Map.of()).keySet()) {
            ObjectNode profile = memberProfile(bookId, memberId);
            if (profile != null) {
                result.add(profile);
            }
        }
        return Call.Reply.ok(result);
    }

    /** Sets a member's nickname and role (BookMemberReq userId, name, roleType): 200, 404 without member. */
    Call.Reply updateBookMember(Call call) {
        long bookId = call.pathLong("bookId");
        JsonNode req = requireObject(call.json());
        ObjectNode member = members.getOrDefault(bookId, Map.of()).get(req.path("userId").asLong());
        if (member == null) {
            return Call.Reply.status(404);
        }
        copyText(req, "name", member, "nickname");
        copyText(req, "roleType", member, "role");
        return Call.Reply.ok();
    }

    /** Takes a member out of the book: 200, 404 without member, 400 for the owner. */
    Call.Reply rmUser(Call call) {
        long bookId = call.pathLong("bookId");
        long memberId = call.pathLong("memberId");
        Map<Long, ObjectNode> bookMembers = members.get(bookId);
        if (bookMembers == null || !bookMembers.containsKey(memberId)) {
            return Call.Reply.status(404);
        }
        if (books.get(bookId).get("ownerId").asLong() == memberId) {
            return Call.Reply.status(400);
        }
        bookMembers.remove(memberId);
        return Call.Reply.ok();
    }

    /** Makes a one-time invite code for the book that expires after a while: 200 {code}, 404 without book. */
    Call.Reply getInviteCode(Call call) {
        long bookId = call.pathLong("bookId");
        if (!books.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        String code;
        do {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                builder.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = builder.toString();
        } while (invites.containsKey(code));
        ObjectNode invite = obj();
        invite.put("bookId", bookId);
        invite.put("inviterId", call.queryLong("accountId"));
        invite.put("expiresAt", System.currentTimeMillis() + inviteLifetimeMillis);
        invite.put("used", false);
        invites.put(code, invite);
        return Call.Reply.ok(obj().put("code", code));
    }

    /**
     * Joins the account to the code's book with the role and nickname asked for: 200 {title}; 201 when
     * the code has expired or been used, or the account is a member already; 404 for an unknown code.
     */
    Call.Reply acceptInvite(Call call) {
        long accountId = call.queryLong("accountId");
        JsonNode req = requireObject(call.json());
        String code = text(req, "code");
        ObjectNode invite = code == null ? null : invites.get(code.trim().toUpperCase());
        if (invite == null || !books.containsKey(invite.get("bookId").asLong())) {
            return Call.Reply.status(404);
        }
        long bookId = invite.get("bookId").asLong();
        ObjectNode title = obj().put("title", text(books.get(bookId), "title"));
        Map<Long, ObjectNode> bookMembers = members.computeIfAbsent(bookId, id -> new LinkedHashMap<>());
        if (invite.get("used").asBoolean() || invite.get("expiresAt").asLong() < System.currentTimeMillis()
                || bookMembers.containsKey(accountId)) {
            // a 2xx answer carries a body the client can read, or the client takes it for an error
            return new Call.Reply(201, title);
        }
        ObjectNode member = obj();
        member.put("role", text(req, "role") != null ? text(req, "role") : "AUTHOR");
        member.put("nickname", text(req, "nickname"));
        bookMembers.put(accountId, member);
        invite.put("used", true);
        return Call.Reply.ok(title);
    }

    /** A member's DoyProfile with roleType and the nickname used in the book; null without account. */
    private ObjectNode memberProfile(long bookId, long accountId) {
        ObjectNode account = accounts.get(accountId);
        ObjectNode member = members.getOrDefault(bookId, Map.of()).get(accountId);
        if (account == null || member == null) {
            return null;
        }
        ObjectNode profile = account.get("profile").deepCopy();
        String nickname = text(member, "nickname");
        if (nickname != null && !nickname.isEmpty()) {
            profile.put("name", nickname);
        }
        profile.put("roleType", text(member, "role"));
        return profile;
    }

    // ------------------------------------------------------------------ covers

    /** The book's front cover, or a plain one with the book's titles when none was set; 404 without book. */
    Call.Reply getCover2(Call call) {
        long bookId = call.pathLong("bookId");
        ObjectNode book = books.get(bookId);
        if (book == null) {
            return Call.Reply.status(404);
        }
        ObjectNode front = coverPart(bookId, "front");
        if (front != null) {
            return Call.Reply.ok(front.deepCopy());
        }
        ObjectNode cover = obj();
        cover.put("bookId", bookId);
        cover.put("coverType", "TITLEIMAGE");
        cover.put("bgColor", -1);
        putIfNotNull(cover, "author", text(book, "author"));
        putTitles(cover, book);
        return Call.Reply.ok(cover);
    }

    Call.Reply updateCover2(Call call) {
        return setFront(requireObject(call.json()).deepCopy());
    }

    Call.Reply updateFrontFace(Call call) {
        return setFront(requireObject(call.json()).deepCopy());
    }

    /** The front face from a post: cover type, post, uid and its preview as the image, and the book's titles. */
    Call.Reply updateFrontFaceWithPost(Call call) {
        JsonNode req = requireObject(call.json());
        ObjectNode cover = obj();
        copyFields(req, cover, "bookId", "coverType", "postId", "uid", "previewUrl", "image");
        cover.put("bgColor", -1);
        putTitles(cover, books.get(req.path("bookId").asLong()));
        return setFront(cover);
    }

    /** A front the server makes carries the book's title and subtitle as its title and subtitle objects. */
    private void putTitles(ObjectNode cover, ObjectNode book) {
        for (String field : new String[] {"title", "subTitle"}) {
            String text = text(book, field);
            cover.set(field, obj().put("text", text != null ? text : "").put("fontName", "").put("bgStyle", "NONE"));
        }
    }

    /** The back face: cover type, background colour and image. */
    Call.Reply updateBackFaceWithImage(Call call) {
        JsonNode req = requireObject(call.json());
        long bookId = req.path("bookId").asLong();
        if (!books.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        ObjectNode cover = obj();
        copyFields(req, cover, "bookId", "coverType", "bgColor", "image");
        covers.computeIfAbsent(bookId, id -> new HashMap<>()).put("back", cover);
        return Call.Reply.ok();
    }

    Call.Reply getFrontFace(Call call) {
        return coverReply(call, "front", false);
    }

    /** The back face, or a plain white one without image when none was set (every book has one); 404 without book. */
    Call.Reply getBackface(Call call) {
        long bookId = call.pathLong("bookId");
        if (books.containsKey(bookId) && coverPart(bookId, "back") == null) {
            return Call.Reply.ok(obj().put("bookId", bookId).put("coverType", "BGIMAGEONLY").put("bgColor", -1));
        }
        return coverReply(call, "back", false);
    }

    /** The front flap is the front cover's wing: the front cover when it has one. */
    Call.Reply getFrontFlap(Call call) {
        return coverReply(call, "front", true);
    }

    private Call.Reply coverReply(Call call, String part, boolean wing) {
        long bookId = call.pathLong("bookId");
        if (!books.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        ObjectNode cover = coverPart(bookId, part);
        if (cover == null || (wing && !cover.path("wing").asBoolean())) {
            return Call.Reply.status(204);
        }
        return Call.Reply.ok(cover.deepCopy());
    }

    /** Keeps the front cover; its thumbnail or preview becomes the book's cover thumbnail. */
    private Call.Reply setFront(ObjectNode cover) {
        long bookId = cover.path("bookId").asLong();
        ObjectNode book = books.get(bookId);
        if (book == null) {
            return Call.Reply.status(404);
        }
        covers.computeIfAbsent(bookId, id -> new HashMap<>()).put("front", cover);
        String thumbnail = text(cover, "thumbnailUrl") != null ? text(cover, "thumbnailUrl") : text(cover, "previewUrl");
        putIfNotNull(book, "frontCoverThumbnailUrl", thumbnail);
        return Call.Reply.ok();
    }

    private ObjectNode coverPart(long bookId, String part) {
        return covers.getOrDefault(bookId, Map.of()).get(part);
    }

    // ------------------------------------------------------------------ posts

    /**
     * Keeps a new post and writes it into the database: 200, 400 without uid. A post without an id (the
     * editors send one empty) gets a new one, as the database makes push keys.
     */
    Call.Reply savePost(Call call) {
        ObjectNode post = requirePost(call);
        if (text(post, "id") == null || text(post, "id").isEmpty()) {
            post.put("id", database().child("doy_posts").child(text(post, "uid")).push().getKey());
        }
        posts.put(text(post, "id"), post);
        writePostToDatabase(post);
        return Call.Reply.ok();
    }

    /** Replaces a kept post and rewrites it in the database: 200, 204 for an unknown post. */
    Call.Reply updatePost(Call call) {
        ObjectNode post = requirePost(call);
        if (text(post, "id") == null || !posts.containsKey(text(post, "id"))) {
            return Call.Reply.status(204);
        }
        posts.put(text(post, "id"), post);
        writePostToDatabase(post);
        return Call.Reply.ok();
    }

    /** The old editor's save: the same as savePost. */
    Call.Reply writePage(Call call) {
        return savePost(call);
    }

    /** The old editor's edit: the same as updatePost. */
    Call.Reply editPage(Call call) {
        return updatePost(call);
    }

    /** Removes a post and its database entries: 200, 204 for an unknown post, 400 when a cover uses it. */
    Call.Reply deletePost(Call call) {
        String postId = call.path("postId");
        ObjectNode post = posts.get(postId);
        if (post == null) {
            return Call.Reply.status(204);
        }
        for (Map<String, ObjectNode> parts : covers.values()) {
            for (ObjectNode cover : parts.values()) {
                if (postId.equals(text(cover, "postId"))) {
                    return Call.Reply.status(400);
                }
            }
        }
        posts.remove(postId);
        postReports.remove(postId);
        String uid = text(post, "uid");
        Map<String, Object> updates = new HashMap<>();
        updates.put("doy_posts/" + uid + "/" + postId, null);
        updates.put("doy_postlist/" + uid + "/" + postId, null);
        updates.put("doy_postmeta/" + postId, null);
        database().updateChildren(updates, null);
        return Call.Reply.ok();
    }

    /** A template's page, 404 for an unknown template. */
    Call.Reply getTemplateDetail(Call call) {
        long templateId = call.pathLong("templateId");
        for (JsonNode template : seed.withArray("templates")) {
            if (template.path("id").asLong() == templateId) {
                return Call.Reply.ok(template.get("post").deepCopy());
            }
        }
        return Call.Reply.status(404);
    }

    private ObjectNode requirePost(Call call) {
        ObjectNode post = requireObject(call.json()).deepCopy();
        if (text(post, "uid") == null || text(post, "uid").isEmpty()) {
            throw new Call.BadRequest("a post needs its uid");
        }
        // The real server draws the page's thumbnail and preview; this one stands in with a plain picture
        // of the page's colour.
        for (String field : new String[]{"thumbnailUrl", "previewUrl"}) {
            if (text(post, field) == null || text(post, field).isEmpty()) {
                post.put(field, baseUrl + String.format("stub-images/%06x.png", post.path("bgColor").asInt(-1) & 0xFFFFFF));
            }
        }
        return post;
    }

    /**
     * The post in full under doy_posts/{uid}/{id}, its list entry under doy_postlist/{uid}/{id} and its id
     * and uid under doy_postmeta/{id} (keeping what else the app stored there).
     */
    @SuppressWarnings("unchecked")
    private void writePostToDatabase(ObjectNode post) {
        String id = text(post, "id");
        String uid = text(post, "uid");
        Map<String, Object> item = new HashMap<>();
        item.put("postId", id);
        item.put("uid", uid);
        item.put("thumbnailUrl", text(post, "thumbnailUrl"));
        item.put("previewUrl", text(post, "previewUrl"));
        item.put("writeDate", post.path("writeDate").asLong());

        Map<String, Object> updates = new HashMap<>();
        updates.put("doy_posts/" + uid + "/" + id, mapper.convertValue(post, Map.class));
        updates.put("doy_postlist/" + uid + "/" + id, item);
        updates.put("doy_postmeta/" + id + "/id", id);
        updates.put("doy_postmeta/" + id + "/uid", uid);
        database().updateChildren(updates, null);
    }

    /**
     * The root of the Realtime Database stand-in, which this process shares with the app. The real
     * backend is a client of its own, so its writes must not count as the app's first use of the
     * database, after which the app could no longer set persistence: the server sets it off first, as
     * the app does (DoyDatabaseManager), so the app's own call passes as a repeat of the same setting.
     */
    private static DatabaseReference database() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        try {
            database.setPersistenceEnabled(false);
        } catch (DatabaseException e) {
            // already used with the setting left as it was: nothing to set any more
        }
        return database.getReference();
    }

    // ------------------------------------------------------------------ today and home

    /** The seed's today posts with the most likes first, as many as asked for. */
    Call.Reply getTodayTop(Call call) {
        String count = call.query("count");
        int limit = count == null ? 9 : (int) call.queryLong("count");
        return Call.Reply.ok(todayTop(limit));
    }

    /** Records the account's report of a post: 200, 204 when there is no such post. */
    Call.Reply reportTodayPost(Call call) {
        long accountId = call.queryLong("accountId");
        String postId = call.requireQuery("postId");
        String reporter = uidOf(accountId);
        boolean shared = reportInDatabase(postId, reporter);
        for (JsonNode item : seed.withArray("todayPosts")) {
            if (postId.equals(text(item, "postId"))) {
                ArrayNode reports = ((ObjectNode) item).withArray("reports");
                boolean reported = false;
                for (JsonNode uid : reports) {
                    reported |= uid.asText().equals(reporter);
                }
                if (!reported) {
                    reports.add(reporter);
                }
                return Call.Reply.ok();
            }
        }
        if (posts.containsKey(postId)) {
            postReports.computeIfAbsent(postId, id -> new HashSet<>()).add(accountId);
            return Call.Reply.ok();
        }
        return shared ? Call.Reply.ok() : Call.Reply.status(204);
    }

    /** Marks a post shared to today as reported by the uid (doy_today/{postId}/reports/{uid}); false when it isn't shared. */
    private static boolean reportInDatabase(String postId, String reporter) {
        boolean[] shared = {false};
        database().child("doy_today/" + postId).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                if (data.getValue() == null) {
                    return Transaction.abort();
                }
                shared[0] = true;
                data.child("reports").child(reporter).setValue(true);
                return Transaction.success(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
            }
        });
        return shared[0];
    }

    /** The older home contents: material, the account's latest posts and books, banners, today's posts. */
    Call.Reply getHomeContents(Call call) {
        long accountId = call.queryLong("accountId");
        ObjectNode account = accounts.get(accountId);
        if (account == null) {
            return Call.Reply.status(204);
        }
        String uid = text(account.get("profile"), "uid");
        ObjectNode result = obj();
        result.set("material", seed.path("home").path("material").deepCopy());

        List<ObjectNode> own = new ArrayList<>();
        for (ObjectNode post : posts.values()) {
            if (uid.equals(text(post, "uid"))) {
                own.add(post);
            }
        }
        own.sort(Comparator.comparingLong((ObjectNode post) -> post.path("writeDate").asLong()).reversed());
        ArrayNode latestPosts = result.putArray("latestPostList");
        for (ObjectNode post : own.subList(0, Math.min(6, own.size()))) {
            ObjectNode item = obj();
            copyFields(post, item, "thumbnailUrl", "previewUrl", "writeDate", "uid");
            item.put("postId", text(post, "id"));
            latestPosts.add(item);
        }
        ArrayNode latestBooks = result.putArray("latestBookList");
        List<ObjectNode> bookList = new ArrayList<>(books.values());
        for (int i = bookList.size() - 1; i >= 0 && latestBooks.size() < 6; i--) {
            ObjectNode book = bookList.get(i);
            if (members.getOrDefault(book.get("id").asLong(), Map.of()).containsKey(accountId)) {
                latestBooks.add(bookListItem(book));
            }
        }
        result.set("latestBannerList", seed.withArray("banners").deepCopy());
        result.set("topDayPostList", todayTop(3));
        result.set("latestDayPostList", todayLatest(6));
        return Call.Reply.ok(result);
    }

    /** The home screen's shared part, gathered from the catalogue. */
    Call.Reply getHomeStatic(Call call) {
        ObjectNode result = obj();
        result.set("material", seed.path("home").path("material").deepCopy());
        result.set("latestBannerList", seed.withArray("banners").deepCopy());
        result.set("topDayPostList", todayTop(3));
        result.set("latestDayPostList", todayLatest(6));
        ObjectNode event = ongoingEvent();
        if (event != null) {
            result.set("event", event);
        }
        ArrayNode dayBooks = result.putArray("dayBookList");
        ObjectNode dayBook = storeBook(seed.path("dayBookId").asLong());
        if (dayBook != null) {
            dayBooks.add(dayBook.deepCopy());
        }
        result.set("latestPublishBookList", seed.withArray("storeBooks").deepCopy());
        result.set("latestPageTemplateList", templatesOf(null));
        result.set("latestBGImageList", imagesOfType("BGIMAGE"));
        result.set("latestImageList", imagesOfType("IMAGE"));
        result.set("bestTestimonialList", seed.withArray("reviews").deepCopy());
        result.set("productionStat", seed.path("home").path("productionStat").deepCopy());
        return Call.Reply.ok(result);
    }

    /** The home screen's part for the account: coupons, points, posts, premium, grade. 204 without account. */
    Call.Reply getHomeDynamic(Call call) {
        long accountId = call.queryLong("accountId");
        ObjectNode account = accounts.get(accountId);
        if (account == null) {
            return Call.Reply.status(204);
        }
        String uid = text(account.get("profile"), "uid");
        int available = 0;
        for (Map.Entry<String, Boolean> coupon : accountCoupons.getOrDefault(accountId, Map.of()).entrySet()) {
            JsonNode seedCoupon = seedCoupon(coupon.getKey());
            if (seedCoupon != null && "AVAILABLE".equals(couponStatus(seedCoupon, coupon.getValue()))) {
                available++;
            }
        }
        int postCount = 0;
        for (ObjectNode post : posts.values()) {
            if (uid.equals(text(post, "uid"))) {
                postCount++;
            }
        }
        JsonNode defaults = seed.path("homeDynamic");
        ObjectNode result = obj();
        result.put("coupons", available);
        result.put("point", defaults.path("point").asInt());
        result.put("posts", postCount);
        result.put("premium", defaults.path("premium").asBoolean());
        result.put("grade", defaults.path("grade").asText("BASIC"));
        return Call.Reply.ok(result);
    }

    private ArrayNode todayTop(int limit) {
        List<JsonNode> items = new ArrayList<>();
        seed.withArray("todayPosts").forEach(items::add);
        items.sort(Comparator.comparingInt((JsonNode item) -> item.path("likes").size())
                .thenComparingLong(item -> item.path("shareDate").asLong()).reversed());
        ArrayNode result = array();
        items.stream().limit(Math.max(0, limit)).forEach(item -> result.add(item.deepCopy()));
        return result;
    }

    private ArrayNode todayLatest(int limit) {
        List<JsonNode> items = new ArrayList<>();
        seed.withArray("todayPosts").forEach(items::add);
        items.sort(Comparator.comparingLong((JsonNode item) -> item.path("shareDate").asLong()).reversed());
        ArrayNode result = array();
        items.stream().limit(limit).forEach(item -> result.add(item.deepCopy()));
        return result;
    }

    private String uidOf(long accountId) {
        ObjectNode account = accounts.get(accountId);
        return account != null ? text(account.get("profile"), "uid") : "account" + accountId;
    }

    // ------------------------------------------------------------------ catalogue

    Call.Reply getProducts(Call call) {
        return Call.Reply.ok(seed.withArray("products").deepCopy());
    }

    Call.Reply getFontInfos(Call call) {
        return Call.Reply.ok(withoutField(seed.withArray("fonts"), "categoryId", null));
    }

    /** The older banner list: the same banners. */
    Call.Reply getMainBanner(Call call) {
        return Call.Reply.ok(seed.withArray("banners").deepCopy());
    }

    Call.Reply getBanners(Call call) {
        return Call.Reply.ok(seed.withArray("banners").deepCopy());
    }

    /** The categories of one type (IMAGE, BGIMAGE, PAGETEMPLATE, BOOKTEMPLATE, FONT). */
    Call.Reply getCategories(Call call) {
        String type = call.requireQuery("categoryType");
        ArrayNode result = array();
        for (JsonNode category : seed.withArray("categories")) {
            if (type.equals(text(category, "categoryType"))) {
                result.add(category.deepCopy());
            }
        }
        return Call.Reply.ok(result);
    }

    Call.Reply getCategoryImages(Call call) {
        return Call.Reply.ok(withoutField(seed.withArray("images"), "categoryId", call.pathLong("categoryId")));
    }

    Call.Reply getCategoryTemplates(Call call) {
        return Call.Reply.ok(templatesOf(call.pathLong("categoryId")));
    }

    Call.Reply getCategoryFonts(Call call) {
        return Call.Reply.ok(withoutField(seed.withArray("fonts"), "categoryId", call.pathLong("categoryId")));
    }

    /** The page template categories as {id, name}. */
    Call.Reply getTemplateCategory(Call call) {
        return Call.Reply.ok(categoryNames("PAGETEMPLATE"));
    }

    /** The recommended background image categories as {id, name}. */
    Call.Reply getBgRecommendCategory(Call call) {
        return Call.Reply.ok(categoryNames("BGIMAGE"));
    }

    private ArrayNode categoryNames(String type) {
        ArrayNode result = array();
        for (JsonNode category : seed.withArray("categories")) {
            if (type.equals(text(category, "categoryType"))) {
                result.add(obj().put("id", category.path("id").asInt()).put("name", text(category, "name")));
            }
        }
        return result;
    }

    /** Templates as PostTemplate {id, previewUrl}, of one category or (null) all. */
    private ArrayNode templatesOf(Long categoryId) {
        ArrayNode result = array();
        for (JsonNode template : seed.withArray("templates")) {
            if (categoryId == null || template.path("categoryId").asLong() == categoryId) {
                result.add(obj().put("id", template.path("id").asLong()).put("previewUrl", text(template, "previewUrl")));
            }
        }
        return result;
    }

    private ArrayNode imagesOfType(String type) {
        ArrayNode result = array();
        for (JsonNode category : seed.withArray("categories")) {
            if (type.equals(text(category, "categoryType"))) {
                result.addAll(withoutField(seed.withArray("images"), "categoryId", category.path("id").asLong()));
            }
        }
        return result;
    }

    /** Copies of the entries (those whose field equals value, unless value is null) without that field. */
    private ArrayNode withoutField(ArrayNode entries, String field, Long value) {
        ArrayNode result = array();
        for (JsonNode entry : entries) {
            if (value == null || entry.path(field).asLong() == value) {
                ObjectNode copy = entry.deepCopy();
                copy.remove(field);
                result.add(copy);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ store, events, reviews

    Call.Reply getStoreBooks(Call call) {
        return Call.Reply.ok(seed.withArray("storeBooks").deepCopy());
    }

    /** The day's book: 200, 204 when there is none. */
    Call.Reply getDayBook(Call call) {
        ObjectNode book = storeBook(seed.path("dayBookId").asLong());
        return book == null ? Call.Reply.status(204) : Call.Reply.ok(book.deepCopy());
    }

    Call.Reply getStoreComments(Call call) {
        long bookId = call.pathLong("bookId");
        ArrayNode result = array();
        for (ObjectNode comment : storeComments.values()) {
            if (comment.get("bookId").asLong() == bookId) {
                result.add(comment.deepCopy());
            }
        }
        return Call.Reply.ok(result);
    }

    /** Adds a comment with its rating under the writer's name: 200. */
    Call.Reply addStoreComments(Call call) {
        JsonNode req = requireObject(call.json());
        long userId = req.path("userId").asLong();
        ObjectNode account = accounts.get(userId);
        ObjectNode comment = obj();
        long id = nextCommentId++;
        comment.put("id", id);
        comment.put("bookId", req.path("bookId").asLong());
        comment.put("userId", userId);
        comment.put("createDate", LocalDateTime.now().format(DATE_TIME));
        comment.put("name", account != null ? text(account.get("profile"), "name") : "");
        putIfNotNull(comment, "avatar", account != null ? text(account.get("profile"), "avatar") : null);
        comment.put("contentText", text(req, "contentText") != null ? text(req, "contentText") : "");
        comment.put("liked", req.path("liked").asInt());
        storeComments.put(id, comment);
        return Call.Reply.ok();
    }

    /** Removes the account's own comment: 200, 404 for an unknown one, 400 for another's. */
    Call.Reply removeStoreComments(Call call) {
        long commentId = call.pathLong("commentId");
        ObjectNode comment = storeComments.get(commentId);
        if (comment == null) {
            return Call.Reply.status(404);
        }
        if (comment.get("userId").asLong() != call.queryLong("accountId")) {
            return Call.Reply.status(400);
        }
        storeComments.remove(commentId);
        return Call.Reply.ok();
    }

    Call.Reply getBestReviews(Call call) {
        return Call.Reply.ok(seed.withArray("reviews").deepCopy());
    }

    /** The event going on now (applying or running): 200, 204 when there is none. */
    Call.Reply getOngoingEvent(Call call) {
        ObjectNode event = ongoingEvent();
        return event == null ? Call.Reply.status(204) : Call.Reply.ok(event);
    }

    /** The store books of an event, 404 for an unknown event. */
    Call.Reply getEventBooks(Call call) {
        long eventId = call.pathLong("eventId");
        for (JsonNode event : seed.withArray("events")) {
            if (event.path("id").asLong() == eventId) {
                ArrayNode result = array();
                for (JsonNode bookId : event.path("bookIds")) {
                    ObjectNode book = storeBook(bookId.asLong());
                    if (book != null) {
                        result.add(book.deepCopy());
                    }
                }
                return Call.Reply.ok(result);
            }
        }
        return Call.Reply.status(404);
    }

    private ObjectNode ongoingEvent() {
        for (JsonNode event : seed.withArray("events")) {
            String status = text(event, "eventStatus");
            if ("APPLY".equals(status) || "DOING".equals(status)) {
                ObjectNode copy = event.deepCopy();
                copy.remove("bookIds");
                return copy;
            }
        }
        return null;
    }

    private ObjectNode storeBook(long bookId) {
        for (JsonNode book : seed.withArray("storeBooks")) {
            if (book.path("id").asLong() == bookId) {
                return (ObjectNode) book;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ print info and orders

    /** The book's print settings: 200, 204 when none were set. */
    Call.Reply getPrintInfo(Call call) {
        ObjectNode info = printInfos.get(call.pathLong("bookId"));
        return info == null ? Call.Reply.status(204) : Call.Reply.ok(info.deepCopy());
    }

    /** Keeps the print settings of the book or postcard the PrintInfo names: 200, 404 without one. */
    Call.Reply updatePrintInfo(Call call) {
        ObjectNode info = requireObject(call.json()).deepCopy();
        long bookId = info.path("bookId").asLong();
        if (!books.containsKey(bookId) && !postcards.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        printInfos.put(bookId, info);
        return Call.Reply.ok();
    }

    /** The account's orders of one year: 200, 204 when there are none. */
    Call.Reply getOrderHistory(Call call) {
        long accountId = call.pathLong("accountId");
        String year = String.valueOf(call.queryLong("year"));
        ArrayNode result = array();
        for (ObjectNode order : ordersOf(accountId)) {
            if (text(order, "createDate").startsWith(year)) {
                result.add(orderBookInfo(order));
            }
        }
        return result.isEmpty() ? Call.Reply.status(204) : Call.Reply.ok(result);
    }

    /** Cancels the account's order: 200, 404 for an unknown order, 400 once it is past payment. */
    Call.Reply orderCancel(Call call) {
        ObjectNode order = orders.get(call.pathLong("orderId"));
        if (order == null || order.get("accountId").asLong() != call.queryLong("accountId")) {
            return Call.Reply.status(404);
        }
        if (!CANCELLABLE_ORDERS.contains(text(order, "orderStatus"))) {
            return Call.Reply.status(400);
        }
        order.put("orderStatus", "CANCELLED");
        return Call.Reply.ok();
    }

    long addOrder(long accountId, long bookId, int quantity, double paidAmount) {
        ObjectNode ownBook = books.get(bookId);
        ObjectNode book = ownBook != null ? ownBook : storeBook(bookId);
        if (book == null || !accounts.containsKey(accountId)) {
            throw new IllegalArgumentException("no such account or book: " + accountId + ", " + bookId);
        }
        long orderId = nextOrderId++;
        ObjectNode order = obj();
        order.put("id", orderId);
        order.put("accountId", accountId);
        order.put("bookId", bookId);
        order.put("orderStatus", "PAID");
        order.put("payMethod", "CREDITCARD");
        order.put("createDate", LocalDateTime.now().format(DATE_TIME));
        order.put("quantity", quantity);
        order.put("paidAmount", paidAmount);
        order.put("productSummary", text(book, "productCode"));
        // what the book was when ordered (a store book has no owner among the accounts)
        order.set("book", ownBook != null ? bookListItem(ownBook) : book.deepCopy());
        orders.put(orderId, order);
        return orderId;
    }

    void shipOrder(long orderId, String trackingUrl) {
        ObjectNode order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        order.put("orderStatus", "SHIPPED");
        order.put("trackingUrl", trackingUrl);
    }

    private List<ObjectNode> ordersOf(long accountId) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode order : orders.values()) {
            if (order.get("accountId").asLong() == accountId) {
                result.add(order);
            }
        }
        return result;
    }

    private ObjectNode latestOrderOf(long bookId) {
        ObjectNode latest = null;
        for (ObjectNode order : orders.values()) {
            if (order.get("bookId").asLong() == bookId && !"CANCELLED".equals(text(order, "orderStatus"))) {
                latest = order;
            }
        }
        return latest;
    }

    private ObjectNode orderBasicInfo(ObjectNode order) {
        ObjectNode info = obj();
        copyFields(order, info, "id", "orderStatus", "createDate", "quantity", "paidAmount", "productSummary", "payMethod",
                "trackingUrl");
        return info;
    }

    private ObjectNode orderBookInfo(ObjectNode order) {
        long bookId = order.get("bookId").asLong();
        ObjectNode book = books.containsKey(bookId) ? bookListItem(books.get(bookId)) : (ObjectNode) order.get("book");
        ObjectNode info = obj();
        copyFields(book, info, "id", "title", "frontCoverThumbnailUrl", "totalPageNumber");
        info.put("bookAccessType", text(book, "bookAccessType") != null ? text(book, "bookAccessType") : "PRIVATE");
        ObjectNode owner = accounts.get(book.path("owner").path("userId").asLong());
        putIfNotNull(info, "owner", owner != null ? text(owner.get("profile"), "name") : null);
        info.put("totalUser", members.getOrDefault(bookId, Map.of()).size());
        info.set("orderListItem", orderBasicInfo(order));
        return info;
    }

    // ------------------------------------------------------------------ coupons

    /** The coupons the account registered, with their state today. */
    Call.Reply getCoupons(Call call) {
        long accountId = call.pathLong("accountId");
        ArrayNode result = array();
        for (Map.Entry<String, Boolean> entry : accountCoupons.getOrDefault(accountId, Map.of()).entrySet()) {
            JsonNode coupon = seedCoupon(entry.getKey());
            if (coupon != null) {
                result.add(couponResp(coupon, entry.getValue()));
            }
        }
        return Call.Reply.ok(result);
    }

    /** A coupon by its code: 200, 404 for an unknown code. */
    Call.Reply searchCoupon(Call call) {
        JsonNode coupon = seedCoupon(call.path("code"));
        return coupon == null ? Call.Reply.status(404) : Call.Reply.ok(couponResp(coupon, false));
    }

    /** Registers a coupon to the account: 200 new, 400 registered already, 204 not a coupon code. */
    Call.Reply setCoupon(Call call) {
        long accountId = call.pathLong("accountId");
        if (!accounts.containsKey(accountId)) {
            return Call.Reply.status(404);
        }
        JsonNode coupon = seedCoupon(text(requireObject(call.json()), "code"));
        if (coupon == null) {
            return Call.Reply.status(204);
        }
        Map<String, Boolean> own = accountCoupons.computeIfAbsent(accountId, id -> new LinkedHashMap<>());
        String code = text(coupon, "code");
        if (own.containsKey(code)) {
            return Call.Reply.status(400);
        }
        own.put(code, false);
        return Call.Reply.ok();
    }

    private JsonNode seedCoupon(String code) {
        if (code == null) {
            return null;
        }
        for (JsonNode coupon : seed.withArray("coupons")) {
            if (code.trim().equalsIgnoreCase(text(coupon, "code"))) {
                return coupon;
            }
        }
        return null;
    }

    private ObjectNode couponResp(JsonNode coupon, boolean used) {
        ObjectNode resp = coupon.deepCopy();
        resp.put("couponStatus", couponStatus(coupon, used));
        long restDays = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(text(coupon, "endDate")));
        resp.put("restDays", (int) Math.max(0, restDays));
        return resp;
    }

    private static String couponStatus(JsonNode coupon, boolean used) {
        LocalDate today = LocalDate.now();
        if (used) {
            return "USED";
        }
        if (today.isAfter(LocalDate.parse(text(coupon, "endDate")))) {
            return "EXPIRED";
        }
        if (today.isBefore(LocalDate.parse(text(coupon, "startDate")))) {
            return "NOTREADY";
        }
        return "AVAILABLE";
    }

    // ------------------------------------------------------------------ inquiries

    /** The account's inquiries, newest first. */
    Call.Reply getInquiries(Call call) {
        long accountId = call.pathLong("accountId");
        ArrayNode result = array();
        for (ObjectNode inquiry : inquiries.values()) {
            if (inquiry.get("accountId").asLong() == accountId) {
                result.insert(0, inquiryDetail(inquiry));
            }
        }
        return Call.Reply.ok(result);
    }

    /** One inquiry with its status, date and answer: 200, 404 for an unknown one. */
    Call.Reply getInquiry(Call call) {
        ObjectNode inquiry = inquiries.get(call.pathLong("inquiryId"));
        return inquiry == null ? Call.Reply.status(404) : Call.Reply.ok(inquiryDetail(inquiry));
    }

    /**
     * Id 0 takes a new inquiry of the account (received now, no answer yet): 200 {id}. Another id edits the
     * account's inquiry with that id: 200, 404 when the account has none.
     */
    Call.Reply postInquiry(Call call) {
        long accountId = call.queryLong("accountId");
        JsonNode req = requireObject(call.json());
        if (text(req, "issueType") == null || text(req, "title") == null || text(req, "content") == null) {
            throw new Call.BadRequest("issueType, title and content are required");
        }
        long id = req.path("id").asLong(0);
        ObjectNode inquiry;
        if (id == 0) {
            id = nextInquiryId++;
            inquiry = obj();
            inquiry.put("id", id);
            inquiry.put("accountId", accountId);
            inquiry.put("issueStatusType", "OPEN");
            inquiry.put("createDate", System.currentTimeMillis());
            inquiries.put(id, inquiry);
        } else {
            inquiry = inquiries.get(id);
            if (inquiry == null || inquiry.get("accountId").asLong() != accountId) {
                return Call.Reply.status(404);
            }
        }
        copyFields(req, inquiry, "issueType", "title", "content", "phone", "secret");
        return Call.Reply.ok(obj().put("id", id));
    }

    /** Answers an inquiry as the service's staff would: it is then COMPLETED with that feedback. */
    void answerInquiry(long inquiryId, String feedback) {
        ObjectNode inquiry = inquiries.get(inquiryId);
        if (inquiry == null) {
            throw new IllegalArgumentException("no such inquiry: " + inquiryId);
        }
        inquiry.put("issueStatusType", "COMPLETED");
        inquiry.put("feedback", feedback);
    }

    private ObjectNode inquiryDetail(ObjectNode inquiry) {
        ObjectNode detail = inquiry.deepCopy();
        detail.remove("accountId");
        return detail;
    }

    // ------------------------------------------------------------------ postcards (goods)

    /**
     * A new postcard of the account, as the shop makes one when it is bought (the app has no screen for that):
     * no sides yet, and print settings in colour with square corners and no paper chosen. Returns its id.
     */
    long addPostcard(long accountId, String title) {
        long id = nextBookId++;
        ObjectNode postcard = obj();
        postcard.put("id", id);
        postcard.put("accountId", accountId);
        postcard.put("title", title);
        postcard.put("status", 0);
        postcard.put("thumbnailUrl", "");
        postcards.put(id, postcard);
        ObjectNode info = obj();
        info.put("bookId", id);
        info.put("coverPages", 0);
        info.put("coverWing", false);
        info.put("contentPages", 2);
        info.put("contentColor", true);
        info.put("contentCraft", false);
        info.put("craftPages", 0);
        info.put("avatarAtWing", false);
        info.put("snsIdAtWing", false);
        info.put("round", false);
        printInfos.put(id, info);
        return id;
    }

    /** The account's postcard: 200, 404 when the account has none with that id. */
    Call.Reply getGoods(Call call) {
        ObjectNode postcard = accountPostcard(call);
        if (postcard == null) {
            return Call.Reply.status(404);
        }
        ObjectNode resp = postcard.deepCopy();
        resp.remove("accountId");
        return Call.Reply.ok(resp);
    }

    /** Keeps the postcard's title, status and thumbnail: 200, 400 without a title, 404 as getGoods. */
    Call.Reply updateGoods(Call call) {
        ObjectNode postcard = accountPostcard(call);
        if (postcard == null) {
            return Call.Reply.status(404);
        }
        JsonNode req = requireObject(call.json());
        String title = text(req, "title");
        if (title == null || title.isBlank()) {
            throw new Call.BadRequest("title is required");
        }
        postcard.put("title", title);
        postcard.put("status", req.path("status").asInt());
        postcard.put("thumbnailUrl", req.path("thumbnailUrl").asText(""));
        return Call.Reply.ok();
    }

    private ObjectNode accountPostcard(Call call) {
        ObjectNode postcard = postcards.get(call.pathLong("goodsId"));
        return postcard != null && postcard.get("accountId").asLong() == call.queryLong("accountId") ? postcard : null;
    }

    // ------------------------------------------------------------------ clubs

    /** The clubs the account is a member of: id, name and picture. */
    Call.Reply getClubs(Call call) {
        long accountId = call.pathLong("accountId");
        ArrayNode result = array();
        for (ObjectNode club : clubs.values()) {
            if (clubMembers.get(club.get("id").asLong()).containsKey(accountId)) {
                ObjectNode summary = obj();
                copyFields(club, summary, "id", "name", "avatarUrl");
                result.add(summary);
            }
        }
        return Call.Reply.ok(result);
    }

    /** A new, open club with the account as its master: 200 {id}, 404 without account, 400 without a name. */
    Call.Reply createClub(Call call) {
        long accountId = call.queryLong("accountId");
        ObjectNode account = accounts.get(accountId);
        if (account == null) {
            return Call.Reply.status(404);
        }
        JsonNode req = requireObject(call.json());
        if (text(req, "name") == null || text(req, "name").isBlank()) {
            return Call.Reply.status(400);
        }
        long clubId = nextClubId++;
        ObjectNode club = obj();
        club.put("id", clubId);
        copyFields(req, club, "name", "introText", "inform");
        club.put("clubStatus", "OPEN");
        club.put("createDate", LocalDate.now().toString());
        club.put("masterId", accountId);
        clubs.put(clubId, club);
        Map<Long, ObjectNode> members = new LinkedHashMap<>();
        members.put(accountId, clubMember("MASTER", text(account.get("profile"), "name")));
        clubMembers.put(clubId, members);
        clubBooks.put(clubId, new LinkedHashMap<>());
        return Call.Reply.ok(obj().put("id", clubId));
    }

    /** The club with its master's id and nickname: 200, 404 for an unknown one. */
    Call.Reply getClubInfo(Call call) {
        long clubId = call.pathLong("clubId");
        ObjectNode club = clubs.get(clubId);
        if (club == null) {
            return Call.Reply.status(404);
        }
        ObjectNode info = club.deepCopy();
        long masterId = info.remove("masterId").asLong();
        ObjectNode master = obj();
        master.put("userId", masterId);
        master.put("nickname", text(clubMembers.get(clubId).get(masterId), "nickname"));
        info.set("master", master);
        return Call.Reply.ok(info);
    }

    /** Sets the club's name, introduction, notice and status that are given: 200, 404 for an unknown club. */
    Call.Reply updateClub(Call call) {
        ObjectNode club = clubs.get(call.pathLong("clubId"));
        if (club == null) {
            return Call.Reply.status(404);
        }
        JsonNode req = requireObject(call.json());
        for (String field : new String[] {"name", "introText", "inform", "clubStatus"}) {
            copyText(req, field, club, field);
        }
        return Call.Reply.ok();
    }

    /** Its master removes the club with its members and shared books: 200, 403 for another account, 404. */
    Call.Reply deleteClub(Call call) {
        long clubId = call.pathLong("clubId");
        ObjectNode club = clubs.get(clubId);
        if (club == null) {
            return Call.Reply.status(404);
        }
        if (club.get("masterId").asLong() != call.queryLong("accountId")) {
            return Call.Reply.status(403);
        }
        clubs.remove(clubId);
        clubMembers.remove(clubId);
        clubBooks.remove(clubId);
        return Call.Reply.ok();
    }

    /** The books shared to the club with their owners' ids, 404 for an unknown club. */
    Call.Reply getClubBooks(Call call) {
        Map<Long, Boolean> shared = clubBooks.get(call.pathLong("clubId"));
        if (shared == null) {
            return Call.Reply.status(404);
        }
        ArrayNode result = array();
        for (Long bookId : shared.keySet()) {
            ObjectNode book = books.get(bookId);
            if (book != null) {
                ObjectNode item = obj();
                copyFields(book, item, "id", "title", "subTitle", "frontCoverThumbnailUrl", "totalPageNumber", "createDate");
                item.set("owner", obj().put("userId", book.get("ownerId").asLong()));
                result.add(item);
            }
        }
        return Call.Reply.ok(result);
    }

    /** A member shares a book to the club, readable by the master alone at first: 200; 403, 404. */
    Call.Reply shareBookToClub(Call call) {
        long clubId = call.pathLong("clubId");
        long bookId = call.pathLong("bookId");
        if (!clubs.containsKey(clubId) || !books.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        if (!clubMembers.get(clubId).containsKey(call.queryLong("accountId"))) {
            return Call.Reply.status(403);
        }
        clubBooks.get(clubId).putIfAbsent(bookId, false);
        return Call.Reply.ok();
    }

    /** Takes the book out of the club: 200, 404 when it isn't shared there. */
    Call.Reply unshareBookFromClub(Call call) {
        Map<Long, Boolean> shared = clubBooks.get(call.pathLong("clubId"));
        if (shared == null || shared.remove(call.pathLong("bookId")) == null) {
            return Call.Reply.status(404);
        }
        return Call.Reply.ok();
    }

    /** grant lets every member read the club's book, else only its master: 200, 404 when it isn't shared there. */
    Call.Reply setReadAccess(Call call) {
        Map<Long, Boolean> shared = clubBooks.get(call.pathLong("clubId"));
        long bookId = call.pathLong("bookId");
        if (shared == null || !shared.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        shared.put(bookId, Boolean.parseBoolean(call.requireQuery("grant")));
        return Call.Reply.ok();
    }

    /**
     * Who may read the club's book: its own members, the club's master and, with read access granted, every
     * member of the club; each {userId, nickname}. 404 when it isn't shared there.
     */
    Call.Reply getClubBookMembers(Call call) {
        long clubId = call.pathLong("clubId");
        long bookId = call.pathLong("bookId");
        Map<Long, Boolean> shared = clubBooks.get(clubId);
        if (shared == null || !shared.containsKey(bookId)) {
            return Call.Reply.status(404);
        }
        Map<Long, String> readers = new LinkedHashMap<>();
        members.getOrDefault(bookId, Map.of()).forEach((id, member) -> readers.put(id, text(member, "nickname")));
        clubMembers.get(clubId).forEach((id, member) -> {
            if (shared.get(bookId) || "MASTER".equals(text(member, "role"))) {
                readers.putIfAbsent(id, text(member, "nickname"));
            }
        });
        ArrayNode result = array();
        readers.forEach((id, nickname) -> result.add(obj().put("userId", id).put("nickname", nickname)));
        return Call.Reply.ok(result);
    }

    /** The club's members with their nicknames, pictures and roles, 404 for an unknown club. */
    Call.Reply getClubMembers(Call call) {
        Map<Long, ObjectNode> members = clubMembers.get(call.pathLong("clubId"));
        if (members == null) {
            return Call.Reply.status(404);
        }
        ArrayNode result = array();
        members.forEach((id, member) -> {
            ObjectNode item = obj();
            item.put("userId", id);
            item.put("nickname", text(member, "nickname"));
            putIfNotNull(item, "avatarUrl", accounts.containsKey(id) ? text(accounts.get(id).get("profile"), "avatar") : null);
            item.put("roleType", text(member, "role"));
            result.add(item);
        });
        return Call.Reply.ok(result);
    }

    /**
     * Adds the account whose nickname is given, with the role asked for (a member when none), under that
     * nickname: 200, also when it is a member already; 404 for an unknown club or nickname.
     */
    Call.Reply addClubMember(Call call) {
        Map<Long, ObjectNode> members = clubMembers.get(call.pathLong("clubId"));
        JsonNode req = requireObject(call.json());
        String nickname = text(req, "nickname");
        if (members == null || nickname == null) {
            return Call.Reply.status(404);
        }
        for (ObjectNode account : accounts.values()) {
            String name = text(account.get("profile"), "name");
            if (nickname.trim().equalsIgnoreCase(String.valueOf(name).trim())) {
                members.putIfAbsent(account.get("accountId").asLong(),
                        clubMember(text(req, "roleType") != null ? text(req, "roleType") : "MEMBER", name));
                return Call.Reply.ok();
            }
        }
        return Call.Reply.status(404);
    }

    /** Sets a member's nickname in the club and its role: 200, 404 without member. */
    Call.Reply updateClubMember(Call call) {
        JsonNode req = requireObject(call.json());
        ObjectNode member = clubMembers.getOrDefault(call.pathLong("clubId"), Map.of()).get(req.path("userId").asLong());
        if (member == null) {
            return Call.Reply.status(404);
        }
        copyText(req, "nickname", member, "nickname");
        copyText(req, "roleType", member, "role");
        return Call.Reply.ok();
    }

    /** Takes a member out of the club: 200, 404 without member, 400 for the master. */
    Call.Reply removeClubMember(Call call) {
        long clubId = call.pathLong("clubId");
        long userId = call.pathLong("userId");
        Map<Long, ObjectNode> members = clubMembers.get(clubId);
        if (members == null || !members.containsKey(userId)) {
            return Call.Reply.status(404);
        }
        if (clubs.get(clubId).get("masterId").asLong() == userId) {
            return Call.Reply.status(400);
        }
        members.remove(userId);
        return Call.Reply.ok();
    }

    /** Makes a member the master; the master until then becomes a member: 200, 404 without member. */
    Call.Reply delegateClubMaster(Call call) {
        long clubId = call.pathLong("clubId");
        long userId = call.queryLong("userId");
        Map<Long, ObjectNode> members = clubMembers.get(clubId);
        if (members == null || !members.containsKey(userId)) {
            return Call.Reply.status(404);
        }
        ObjectNode club = clubs.get(clubId);
        members.get(club.get("masterId").asLong()).put("role", "MEMBER");
        members.get(userId).put("role", "MASTER");
        club.put("masterId", userId);
        return Call.Reply.ok();
    }

    private ObjectNode clubMember(String role, String nickname) {
        ObjectNode member = obj();
        member.put("role", role);
        member.put("nickname", nickname);
        return member;
    }

    // ------------------------------------------------------------------ notifications

    /** Takes a chat message notice for its receiver: 200. */
    Call.Reply notifyNewChatMessage(Call call) {
        chatNotifications.add(requireObject(call.json()).deepCopy());
        return Call.Reply.ok();
    }

    List<String> chatNotifications() {
        List<String> result = new ArrayList<>();
        for (ObjectNode notice : chatNotifications) {
            result.add(notice.toString());
        }
        return result;
    }

    // ------------------------------------------------------------------ JSON helpers

    private ObjectNode obj() {
        return mapper.createObjectNode();
    }

    private ArrayNode array() {
        return mapper.createArrayNode();
    }

    private static JsonNode requireObject(JsonNode node) {
        if (node == null || !node.isObject()) {
            throw new Call.BadRequest("a JSON object body is required");
        }
        return node;
    }

    /** The field as text, or null when missing or null. */
    private static String text(JsonNode node, String field) {
        if (node == null) {
            return null;
        }
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static String firstText(JsonNode first, String firstField, JsonNode second, String secondField) {
        String value = text(first, firstField);
        return value != null ? value : text(second, secondField);
    }

    private static void putIfNotNull(ObjectNode node, String field, String value) {
        if (value != null) {
            node.put(field, value);
        }
    }

    /** Copies a text field when the source has it (not null). */
    private static void copyText(JsonNode from, String fromField, ObjectNode to, String toField) {
        putIfNotNull(to, toField, text(from, fromField));
    }

    /** Copies the fields the source has (not null), as they are. */
    private static void copyFields(JsonNode from, ObjectNode to, String... fields) {
        for (String field : fields) {
            JsonNode value = from.get(field);
            if (value != null && !value.isNull()) {
                to.set(field, value.deepCopy());
            }
        }
    }
}
