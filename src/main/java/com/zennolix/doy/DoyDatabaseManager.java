/*
 * Wraps the Firebase Realtime Database behind one lazily created singleton for the app's posts,
 * books, chats and shared feeds. The constructor turns off local persistence and keeps references
 * to the doy_* top-level nodes. Most public methods check their arguments and report bad input
 * through the given callback as an INVALID_ARGUMENT DoyDatabaseError. Otherwise they issue
 * asynchronous one-shot reads, a like transaction, or multi-path updateChildren writes from the
 * root, so copies of one post under doy_posts, doy_postlist, doy_postlist_shared,
 * doy_postlist_book and doy_today change together. doy_postmeta records where each post was
 * copied, and updateMyPostWriteDate reads it to find every copy. The register methods return the
 * Firebase listener, and the matching unregister method needs it back with the same ids.
 */
package com.zennolix.doy;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennolix.book.BookMember;
import com.zennolix.book.BookPage;
import com.zennolix.doy.model2.Chat;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;
import com.zennolix.doy.model2.PostListItem2;
import com.zennolix.doy.model2.PostOrder;
import com.zennolix.doy.model2.SharedPostListItem2;
import com.zennolix.doy.model2.TodayListItem2;
import com.zennolix.doy.utils.AppUtils;
import com.zennolix.page.PostListItem;
import com.zennolix.page.PostMeta;
import com.google.android.gms.common.util.Strings;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.support.nam.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DoyDatabaseManager {
    /**
     * Error type handed to every callback in this class instead of being thrown. It is a
     * non-static inner class, so by Java rules it can only be created through an enclosing
     * DoyDatabaseManager, which the methods below supply implicitly.
     */
    public class DoyDatabaseError extends Error {
        public static final int UNSPECIFIED     = -1; // 명시되지 않은 에러
        public static final int FIREBASE_ERROR  = -2; // ErrorCode를 가진 Firebase 에러 (메시지 Firebase 메시지 그대로)
        public static final int PARSING_ERROR   = -3; // 파싱(Casting) 에러
        public static final int NO_DATA         = -5; // 데이타가 없는 에러(DataSnapshot을 받았으나 null인 경우)
        public static final int NO_TARGET       = -6; // 데이타가 있지만 작업 대상이 없는 경우
        public static final int INVALID_ARGUMENT= -7; // 사용이 잘못된 경우
        public static final int FIREBASE_EXCEPTION = -8; // DatabaseError 말고 DatabaseException 인 경우

        /**
         * One of the negative constants above; the constructors pick it. The no-argument
         * constructor leaves it UNSPECIFIED with the message "Unknown Error".
         */
        private int code = UNSPECIFIED;
        /**
         * Only the DatabaseError constructor sets this; every other constructor leaves it 0, so a
         * nonzero value implies code is FIREBASE_ERROR.
         */
        private int dbCode = 0; // Firebase 오류 코드(DatabaseError객체에 나타나는 숫자)
        private String message = "Unknown Error";

        /**
         * Used when object mapping such as getValue(Class) throws. Keeps the exception's own text
         * as the message; dbCode stays 0.
         */
        public DoyDatabaseError(DatabaseException exception) {
            code = FIREBASE_EXCEPTION;
            message = exception.getMessage();
        }

        /**
         * Used from onCancelled and write-completion callbacks. Copies both Firebase's numeric
         * code and its message, so callers can tell server errors apart by getDbCode.
         */
        public DoyDatabaseError(DatabaseError error) {
            code = FIREBASE_ERROR;
            dbCode = error.getCode();
            message = error.getMessage();
        }

        /**
         * Free-text error with code UNSPECIFIED; the message is used exactly as given.
         */
        public DoyDatabaseError(String message) {
            code = UNSPECIFIED;
            this.message = message;
        }

        public DoyDatabaseError(int errorCode, String message) {
            this.code = errorCode;
            this.message = message;
        }

        /**
         * Builds a default message from the code alone, picking the Korean text when
         * AppUtils.languageCode() is "ko" and the English one otherwise. Example: new
         * DoyDatabaseError(INVALID_ARGUMENT) on an English device carries "Invalid argument".
         */
        public DoyDatabaseError(int errorCode) {
            this.code = errorCode;

            switch (code) {
                case FIREBASE_EXCEPTION:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \ucc98\ub9ac\uc911 \uc608\uc678 \ubc1c\uc0dd"
                    : "Exception occurred during database processing.";
                    break;
                case INVALID_ARGUMENT:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ud30c\ub77c\ubbf8\ud130\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
                    : "Invalid argument";
                    break;
                case NO_TARGET:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ucc98\ub9ac \ub300\uc0c1\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
                    : "No target exists.";
                    break;
                case NO_DATA:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."
                    : "No data.";
                    break;
                case PARSING_ERROR:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ub370\uc774\ud130\ub97c \ud30c\uc2f1\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
                    : "Failed to parse data.";
                    break;
                case FIREBASE_ERROR:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5d0\ub7ec \ubc1c\uc0dd"
                    : "Database error occurred.";
                    break;

                // UNSPECIFIED and any code without a case of its own fall here.
                default:
                    message = AppUtils.languageCode().equals("ko")
                    ? "\uc9c0\uc815\ub418\uc9c0 \uc54a\uc740 \uc5d0\ub7ec \ubc1c\uc0dd"
                    : "Unspecified error occurred.";
            }
        }

        /**
         * Leaves code UNSPECIFIED, dbCode 0 and the message "Unknown Error".
         */
        public DoyDatabaseError() {
        }

        /**
         * getter
         */
        public int getCode() {
            return code;
        }
        public int getDbCode() {
            return dbCode;
        }

        public void setMessage(String message) { this.message = message; }
        /**
         * Overrides Throwable.getMessage, so the message field, not the unset Throwable message,
         * is what getMessage and Throwable.toString report.
         */
        public String getMessage() {
            return message;
        }
    }

    /**
     * Runs once, from getInstance. The mDatabase field initializer runs before this body even
     * though it is declared below. setPersistenceEnabled is called first because Firebase only
     * accepts it before the instance has been used for anything else.
     */
    private DoyDatabaseManager() {
        // 단말의 오프라인 저장(Persistence) 기능을 끈다.
        mDatabase.setPersistenceEnabled(false);

        // 각 노드의 Reference를 만들고 캐시 동기화(keepSynced)는 사용하지 않는다.
        mRef = mDatabase.getReference();
        mRef.keepSynced(false);

        // One reference per top-level node, kept so each method starts from its node instead of
        // rebuilding the path string.
        mTodayRef = mDatabase.getReference("doy_today");
        mTodayRef.keepSynced(false);
        mBooksRef = mDatabase.getReference("doy_books");
        mBooksRef.keepSynced(false);
        mBookMembersRef = mDatabase.getReference("doy_bookmembers");
        mBookMembersRef.keepSynced(false);
        mPostListRef = mDatabase.getReference("doy_postlist");
        mPostListRef.keepSynced(false);
        mPostListBookRef = mDatabase.getReference("doy_postlist_book");
        mPostListBookRef.keepSynced(false);
        mPostListSharedRef = mDatabase.getReference("doy_postlist_shared");
        mPostListSharedRef.keepSynced(false);
        mPostMetaRef = mDatabase.getReference("doy_postmeta");
        mPostMetaRef.keepSynced(false);
        mPostsRef = mDatabase.getReference("doy_posts");
        mPostsRef.keepSynced(false);

    }

    // Global 객체
    private FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();

    // 전체 DB Reference root node
    private DatabaseReference mRef;

    // "doy_today" Node
    private DatabaseReference mTodayRef;

    // "doy_books" Node
    private DatabaseReference mBooksRef;

    // "doy_bookmembers" Node
    private DatabaseReference mBookMembersRef;

    // "doy_postlist" Node
    private DatabaseReference mPostListRef;

    // "doy_postlist_book" Node
    private DatabaseReference mPostListBookRef;

    // "doy_postlist_shared" Node
    private DatabaseReference mPostListSharedRef;

    // "doy_postmeta" Node
    private DatabaseReference mPostMetaRef;

    // "doy_posts" Node
    private DatabaseReference mPostsRef;

    // 로그 태그 텍스트
    private static final String TAG = "DoyDatabaseManager";

    // ---- DoyDatabaseManager class 객체를 Singleton으로 만들기 위한 설정 ----

    // Singleton 객체를 위한 Static 객체 선언
    private static DoyDatabaseManager instance = null;

    // 공감타임 DB에 연결하기 위한 클래스 객체 얻어오는 함수
    public static synchronized DoyDatabaseManager getInstance() {
        // Singleton을 구현하기 위해 기존에 생성한 객체가 없다면 새로만들고
        if (instance == null) {
            // getInstance is synchronized, so concurrent first calls still create only one manager
            // and setPersistenceEnabled runs once.
            instance = new DoyDatabaseManager();
        }

        // 기존에 생성한 객체가 있다면 해당 객체를 그대로 반환한다.
        return instance;
    }
    // ---- Singleton class 정의 끝 ----


    // 리스트 데이터를 전달하기 위한 콜백 함수 정의
    public interface OnGetListListener<T> {
        /**
         * In this class, a non-null error always comes with a null list. A successful read
         * delivers a list that may be empty but is never null.
         */
        void onGetList(DoyDatabaseError error, List<T> list);
    }

    // TodayListItem을 shareDate 내림차순으로 정렬
    public static Comparator<TodayListItem2> ComparatorShareDateDesc = (t1, t2) -> 
        Long.valueOf(t2.getShareDate()).compareTo(t1.getShareDate());


    // 공감타임 Today 카테고리의 모든 Today 글 목록을 최신 순서대로 가져오기
    public void getTodayPosts(OnGetListListener<TodayListItem2> listener) {
        // shareDate 순으로 데이터를 읽어들인다.
        Query query = mTodayRef.orderByChild("shareDate");
        // Reads once rather than subscribing, so later changes to doy_today are not pushed to the
        // caller.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<TodayListItem2> itemList = new ArrayList<>();
                // 받아온 데이터 리스트를 처리 후 반환(타입 변환)
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Entries missing a thumbnail, preview, nickname or shareDate, or failing to
                    // map, come back null and are dropped rather than failing the whole list.
                    TodayListItem2 obj = parseToTodayListItem(data);

                    if (obj != null) {
                        itemList.add(obj);
                    }
                }

                // 최신순으로 정렬
                Collections.sort(itemList, ComparatorShareDateDesc);
                // The query returns shareDate ascending, so the list is re-sorted newest first
                // with ComparatorShareDateDesc, which compares t2 against t1. Example: shareDates
                // 100, 300, 200 come out as 300, 200, 100.
                listener.onGetList(null, itemList);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read delivers a FIREBASE_ERROR carrying Firebase's code and a null
                // list.
                listener.onGetList(new DoyDatabaseError(databaseError), null);
            }
        });

    }

    // 본인의 게시물을 공감타임/공감태그에 공유하기
    // 1) doy_today 노드 밑에 등록
    // 2) doy_postmeta 노드 업데이트 today 항목 설정
    public void shareToday(String uid, String id, String nickname, String avatarUrl, OnGetResultListener listener) {
        // avatarUrl is optional and not checked; uid, post id and nickname must be non-empty.
        if(StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id) || StringUtils.isNullOrEmpty(nickname)) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        // doy_postlist에서 원본 데이터 가져옴
        DatabaseReference ref = mPostListRef.child(uid).child(id);
        // The shared entry is built from the owner's doy_postlist copy of the post, not from the
        // full doy_posts record.
        getDataItem(ref, PostListItem.class, (error, data) -> {
            if (error != null) {
                listener.onResult(error);
                return;
            }

            // A missing doy_postlist entry reads as null without an error and is reported as
            // NO_TARGET.
            if (data == null) {
                listener.onResult(new DoyDatabaseError(DoyDatabaseError.NO_TARGET, 
                AppUtils.languageCode().equals("ko")
                    ? "\uacf5\uc720\ud560 \ub300\uc0c1 \uae00\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
                    : "No target post to share."));
                return;
            }

            TodayListItem2 item = new TodayListItem2(
                data, // 저장된 글 메타데이터
                nickname, // 본인의 닉네임
                avatarUrl // 프로필 썸네일 URL
            );

            // doy_today밑에 item 
            // doy_postmeta 밑의 today 를 true로
            Map<String, Object> updates = new HashMap<>();
            // Both paths go in one updateChildren call, so the doy_today entry and the
            // doy_postmeta today flag are written together or not at all. updateMyPostWriteDate
            // relies on that flag to find the doy_today copy.
            updates.put("doy_today/" + id, item.toMap());
            updates.put("doy_postmeta/" + id + "/today", true);

            // listener receives null on success or a FIREBASE_ERROR from the write.
            update(mRef, updates, listener);
        });
    }

    // 공감타임/공감태그 공유를 취소하기 위해 doy_today에서 해당 post id 삭제한다.
    public void unshareToday(String id, OnGetResultListener listener) {
        // No uid is needed because both doy_today and doy_postmeta are keyed by post id alone.
        if(StringUtils.isNullOrEmpty(id)) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        Map<String, Object> updates = new HashMap<>();
        // In updateChildren a null value deletes that path, so this removes the shared entry and
        // the today flag together.
        updates.put("doy_today/" + id, null);
        updates.put("doy_postmeta/" + id + "/today", null);

        update(mRef, updates, listener);
    }

    // 처리 결과(에러 여부)를 전달하기 위한 콜백 함수 정의
    public interface OnGetResultListener {
        /**
         * Receives null on success; any non-null value describes why the operation failed.
         */
        void onResult(DoyDatabaseError error);
    }

    // 공감타임/공감태그 멋있어요 누르기
    public void toggleLikeToday(String uid, String id, OnGetResultDataListener<TodayListItem2> listener) {
        // Like the other validators, it reports the error through the callback and returns without
        // touching the database.
        if(StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id)) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // A transaction on the whole doy_today/id node lets concurrent likes from several users
        // merge. Firebase reruns doTransaction with the server's value whenever its first guess
        // was stale.
        mTodayRef.child(id).runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData mutableData) {

                Log.d("DoyDebug", "\uacf5\uac10 \ub9ac\uc2a4\ud2b8 \uc77d\uc5b4\uc624\uae30 BEFORE");
                GenericTypeIndicator<Map<String, Boolean>> t = new GenericTypeIndicator<Map<String, Boolean>>() {};
                // On the first pass the local value can be empty because persistence is off, so
                // likes may be null even when the server has some.
                Map<String, Boolean> likes = mutableData.child("likes").getValue(t);
                Log.d("DoyDebug", "likes\uac00 null\uc778\uc9c0\ub97c \uccb4\ud06c");

                // likes 항목이 없으면 새로 만든다.
                if (likes == null) {
                    Log.d("DoyDatabaseManager", "\uc774\uacf3\uc73c\ub85c \ub9ce\uc774 \ub4e4\uc5b4\uc624\ub124...");
                    Log.d("DoyDatabaseManager", "\uae00\uc774 \uc5c6\ub294 \uacbd\uc6b0\uc5d0 \uc774\uacf3\uc73c\ub85c \ub4e4\uc5b4\uc628\ub2e4. \ub2e4\ub978 \uacbd\uc6b0\uc5d0\ub3c4 \ub4e4\uc5b4\uc62c \uac83 \uac19\uc740\ub370...");

                    // With no likes map yet, this uid becomes the only like. If the server
                    // disagrees, Firebase calls doTransaction again with the real data.
                    Map<String, Boolean> mapLikes = new HashMap<>();
                    mapLikes.put(uid, true);
                    mutableData.child("likes").setValue(mapLikes);

                    return Transaction.success(mutableData);
                }

                // Unstars the post and removes self from stars
                if (likes.keySet().contains(uid)) {
                    // Toggles membership. Example: likes {a:true} with uid a becomes {}; with uid
                    // b it becomes {a:true, b:true}.
                    likes.remove(uid);
                }
                // Stars the post and adds self to stars

                else {
                    likes.put(uid, true);
                }

                // Set value
                mutableData.child("likes").setValue(likes);

                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                Log.d("DoyDatabaseManager", "b\ub294 \ubb50\uc9c0?:" + b);
                // Transaction failure is reported as a FIREBASE_ERROR and no item is delivered.
                if (databaseError != null) {
                    Log.d("DoyDatabaseManager", databaseError.getMessage());
                    listener.onResult(new DoyDatabaseError(databaseError), null);
                    return;
                }

                // TodayList를 Listener를 통해 넘김 -> 좋아요 누른 사람을 식별할 수 있도록 likes 리스트를 포함함.
                TodayListItem2 item = parseToTodayListItem(dataSnapshot);

                // The post-transaction snapshot must still parse as a full TodayListItem2. A node
                // without nickname, shareDate, thumbnail or preview yields NO_TARGET even if the
                // likes write went through.
                if (item == null) {
                    listener.onResult(new DoyDatabaseError(DoyDatabaseError.NO_TARGET, 
                    AppUtils.languageCode().equals("ko")
                        ? "\uae00\uc774 \uc5c6\uac70\ub098 \uc798\ubabb\ub41c \uc811\uadfc\uc785\ub2c8\ub2e4."
                        : "No target post or invalid access."), null);
                    return;
                }


                // b is Firebase's committed flag. It is only logged; the parsed item is delivered
                // whether or not it is true.
                if (b) {
                    Log.d("DoyDatabaseManager", "\uacf5\uac10 \uc815\ubcf4\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \uc5c5\ub370\uc774\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                } else {
                    Log.d("DoyDatabaseManager", "\uacf5\uac10\uc815\ubcf4\uac00 \uc5c5\ub370\uc774\ud2b8\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4!!!");
                }


                // The item carries the resulting likes uids, so the caller can tell whether the
                // current user now likes the post.
                listener.onResult(null, item);
            }
        });
    }

    // 처리 결과와 데이터를 함께 전달하기 위한 콜백 함수 정의
    public interface OnGetResultDataListener<T> {
        /**
         * Same contract as OnGetDataListener: a non-null error comes with null data.
         */
        void onResult(DoyDatabaseError error, T data);
    }
    // ---- 공감 태그 클릭 관련 함수 끝 ----

    // 자신의 글을 블럭에 공유하거나 공유 해제하기
    // 공유: doy_postlist_shared에 추가, doy_postmeta의 sharedBooks에 추가
    // 해제: doy_postlist_shared, doy_postlist_book, doy_postmeta의 sharedBooks/books, doy_books의 chats에서 삭제
    public void sharePost(String uid, String id, Map<Long, Boolean> bookSharedFlagMap, OnGetResultListener listener) {
        // An empty selection succeeds immediately with no reads or writes. An empty or null uid or
        // post id is only caught later inside getPostData.
        if(bookSharedFlagMap.size() == 0) {
            listener.onResult(null);
            return;
        }

        // Post정보를 읽는다.
        getPostData(uid, id, (error, data) -> {
            // Errors from reading the full post, including INVALID_ARGUMENT and NO_TARGET from
            // getPostData, are passed through unchanged.
            if (error != null) {
                listener.onResult(error);
                return;
            }

            if (data == null) {
                listener.onResult(new DoyDatabaseError(DoyDatabaseError.NO_TARGET, 
                    AppUtils.languageCode().equals("ko")
                        ? "\uacf5\uc720 \ub300\uc0c1 \uae00\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
                        : "No target post to share."));
                return;
            }

            // PostListItem2 is the list-sized view of the full Post2 whose getters feed the shared
            // entry below.
            PostListItem2 item = new PostListItem2(data);

            // 여러 노드를 한번의 updateChildren으로 업데이트한다.
            Map<String, Object> updates = new HashMap<>();

            // Each map entry is one book. Example: {3:true, 7:false} writes the post under
            // doy_postlist_shared/book3 and removes it from every book7 location, all in the same
            // update.
            for (Map.Entry<Long, Boolean> bookSelection : bookSharedFlagMap.entrySet()) {
                long bookId = bookSelection.getKey();
                boolean isShared = bookSelection.getValue();

                if(isShared) {
                    // The item's fields are written one by one, so children such as lastChat stay.
                    String itemPath = "doy_postlist_shared/book" + bookId + "/" + id + "/";
                    updates.put(itemPath + "postId", item.getPostId());
                    updates.put(itemPath + "uid", item.getUid());
                    updates.put(itemPath + "thumbnailUrl", item.getThumbnailUrl());
                    updates.put(itemPath + "previewUrl", item.getPreviewUrl());
                    updates.put(itemPath + "writeDate", item.getWriteDate());
                    // The key is "book" plus the id and the value is the numeric id.
                    // parseToPostMeta collects these values into the sharedBooks list.
                    updates.put("doy_postmeta/" + id + "/sharedBooks/book" + bookId, bookId);
                }
                else {
                    // Unsharing also removes the post from the book's pages list copy
                    // (doy_postlist_book), the books entry in doy_postmeta and the book's chat
                    // thread for this post.
                    updates.put("doy_postlist_shared/book" + bookId + "/" + id, null);
                    updates.put("doy_postlist_book/book" + bookId + "/" + id, null);
                    updates.put("doy_postmeta/" + id + "/sharedBooks/book" + bookId, null);
                    updates.put("doy_postmeta/" + id + "/books/book" + bookId, null);
                    updates.put("doy_books/book" + bookId + "/chats/" + id, null);
                }
            }

            // Every selected book is applied in one updateChildren, so a failure leaves all of
            // them unchanged.
            update(mRef, updates, listener);
        });
    }

    // 단일 데이터를 전달하기 위한 콜백 함수 정의
    public interface OnGetDataListener<T> {
        /**
         * Callers must allow for a null error with null data. getDataItem, getPostMeta and the
         * lastChat observer deliver that when the node is missing.
         */
        void onGetData(DoyDatabaseError error, T data);
    }

    // getPost
    public void getPostData(String uid, String id, OnGetDataListener<Post2> listener) {
        // 모든 Element의 정보가 담긴 Post 객체를 한번 받아온다(addListenerForSingleValueEvent)
        if(StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id)) {
            // Reads the complete post, including contents and images, from doy_posts/uid/id.
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // 데이타 받아오기
        DatabaseReference ref = mPostsRef.child(uid).child(id);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            // 데이터 읽기에 성공했을 때 실행하는 Callback 함수
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Post2 post = parseToPost(dataSnapshot);
                // parseToPost returns null both for a missing node and for a node missing any
                // required field; both become NO_TARGET.
                if (post == null) {
                    listener.onGetData(new DoyDatabaseError(DoyDatabaseError.NO_TARGET, 
                    AppUtils.languageCode().equals("ko")
                        ? "\ucc98\ub9ac \ub300\uc0c1\uc774 \uc5c6\uac70\ub098 \ub370\uc774\ud130\ub97c \uc77d\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
                        : "No target post or data could not be read."), null);
                    return;
                }

                listener.onGetData(null, post);
            }

            // 데이터 읽기에 실패했을 때 실행하는 Callback 함수
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                listener.onGetData(new DoyDatabaseError(databaseError), null);
            }
        });
    }
    // ---- 블럭 보기 관련 함수 엔트리 끝 ----


    // --- 채팅 관련 entry --------------
    // doy_books/book-id/chats/post-id 아래에 추가된 chat에 대해 알림을 받는다.
    // unregiser~ 함수로 해제시킬 수 있도록 관리해야 함.
    public ChildEventListener registerChatAddObserver(Long bookId, String id, OnGetDataListener<Chat> listener) {
        // bookId must be at least 1 and id non-empty. On failure the listener gets the error and
        // null is returned, so there is nothing to unregister.
        if(StringUtils.isNullOrEmpty(id) || bookId < 1) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return null;
        }

        // Chats live under doy_books/book{bookId}/chats/{post id}, one thread per post per book.
        DatabaseReference ref = mBooksRef.child("book" + bookId).child("chats").child(id);
        // Firebase calls onChildAdded once for each chat already stored and then for each new one,
        // so the first callbacks replay the thread's history.
        return ref.addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                try {
                    // Only additions are forwarded; edits, moves and deletions of chats are
                    // ignored.
                    Chat chat = dataSnapshot.getValue(Chat.class);
                    listener.onGetData(null, chat);
                } catch (DatabaseException e) {
                    Log.d(TAG, "\ucd94\uac00\ub41c Chat \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
                    // A chat that fails to map is reported as FIREBASE_EXCEPTION, and the listener
                    // stays registered for later chats.
                    listener.onGetData(new DoyDatabaseError(e), null);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }
            
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onGetData(new DoyDatabaseError(error), null);
            }
        });
    }

    // 위 함수에서 등록된 Child Event Observer를 제거한다.
    public void unregiserChatAddObserver(Long bookId, String id, ChildEventListener listener) {
        // Invalid arguments or a null listener make this a silent no-op.
        if(bookId <= 0 || StringUtils.isNullOrEmpty(id) || listener == null) return;

        // removeEventListener works per location, so bookId and id must match those given to
        // registerChatAddObserver or the listener stays attached.
        mBooksRef.child("book" + bookId).child("chats").child(id).removeEventListener(listener);
    }

    // 마지막 채팅 기록을 실시간으로 전달받기 위해 doy_postlist_shared/book-id/post-id/lastChat 에 ValueEventListener를 추가한다.
    public ValueEventListener registerLastChatChangeObserver(Long bookId, String id, OnGetDataListener<Chat> listener) {
        // Same validation as registerChatAddObserver; null is returned after the error is
        // reported.
        if(StringUtils.isNullOrEmpty(id) || bookId < 1) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return null;
        }

        DatabaseReference ref = mPostListSharedRef.child("book" + bookId).child(id).child("lastChat");
        // A ValueEventListener fires once with the current lastChat and then on every change,
        // including the read-flag update from markLastChatToRead.
        return ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onGetData(new DoyDatabaseError(error), null);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // When no lastChat exists yet, getValue returns null and the listener receives
                    // null for both error and chat.
                    Chat lastChat = dataSnapshot.getValue(Chat.class);
                    listener.onGetData(null, lastChat);
                } catch (DatabaseException e) {
                    Log.d(TAG, "\ub9c8\uc9c0\ub9c9 Chat \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
                    listener.onGetData(new DoyDatabaseError(e), null);
                }
            }
        });
    }

    // 위 함수에서 등록된 Value Event Observer를 제거한다.
    public void unregisterLastChatChangeObserver(Long bookId, String id, ValueEventListener listener) {
        // Must be given the same bookId and id as the matching register call; invalid input is
        // ignored.
        if(bookId <= 0 || StringUtils.isNullOrEmpty(id) || listener == null) return;

        mPostListSharedRef.child("book" + bookId).child(id).child("lastChat").removeEventListener(listener);
    }

    // 채팅 입력(성공 시 추가된 채팅의 id를 반환)
    public void addChat(Long bookId, String uid, String id, String nickname, String message, boolean read, OnGetDataListener<String> listener) {
        // Unlike the observers, bookId 0 passes this check; it only has to be non-negative.
        if(bookId < 0 || StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id)
            || StringUtils.isNullOrEmpty(nickname) || StringUtils.isNullOrEmpty(message)) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // push()로 고유한 채팅 키를 생성한다.
        String chatId = mBooksRef.child("book" + bookId).child("chats").child(id).push().getKey();
        // push() creates a unique, time-ordered key on the device without a network round trip, so
        // the id is known before the write.
        Log.d(TAG, "\uc0c8\ub85c\uc6b4 \ucc44\ud305 ID: " + chatId);
        // The timestamp comes from the device clock, not the server.
        Chat chatItem = new Chat(chatId, uid, nickname, message, System.currentTimeMillis(), read);

        // 데이터를 한번의 update에 처리할 수 있도록 updateChildren에 넘길 Map 객체 구성
        Map<String, Object> updates = new HashMap<>();
        // The chat and the book's lastChat copy are written in one updateChildren, so lastChat
        // observers never see a message that is missing from the thread.
        updates.put("doy_books/book" + bookId + "/chats/" + id + "/" + chatId, chatItem.toMap());
        updates.put("doy_postlist_shared/book" + bookId + "/" + id + "/lastChat", chatItem.toMap());

        // error 없이 처리되었다면 채팅 키값을 전달하고 에러가 발생하면 에러를 전달한다.
        mRef.updateChildren(
            updates, 
            (error, ref) -> {
                // On success the pushed chat id is delivered; on failure the listener gets a
                // FIREBASE_ERROR and null.
                if (error != null) {
                    System.out.println("SKS TEMP error2:" + error.getMessage());
                    listener.onGetData(new DoyDatabaseError(error), null); 
                }
                else
                    listener.onGetData(null, chatId); // error 없이 처리되었다면 추가된 채팅의 id를 전달하도록 한다.
            }
        );
    }

    // 마지막 채팅 읽음 처리
    public void markLastChatToRead(Long bookId, String id, OnGetResultListener listener) {
        // bookId must be at least 1 here, unlike addChat.
        if(bookId < 1 || StringUtils.isNullOrEmpty(id)) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        Map<String, Object> updates = new HashMap<String, Object>();
        // Writing only the read child leaves the rest of lastChat untouched.
        updates.put("doy_postlist_shared/book" + bookId + "/" + id + "/lastChat/read", true);

        // 임시 로그
        for (String key : updates.keySet()) {
            Log.d(TAG, "sks temp - \ub9c8\uc9c0\ub9c9 \ucc44\ud305 \uba54\uc2dc\uc9c0 \uc77d\uc74c\uc73c\ub85c \ubcc0\uacbd key=" + key + ", value:"+updates.get(key));
        }

        // listener receives null on success or the write error.
        update(mRef, updates, listener);
    }
    // ---- 채팅 관련 함수 엔트리 끝 ----


    // 공유된 글의 변경을 모니터한다(doy_postlist_shared/book-id 하위 ChildEventListener).
    // onChildChanged가 호출되면서 변경된 정보(멋있어요 등) 파악 가능
    public ChildEventListener registerSharedPostChangeObserver(Long bookId, OnGetDataListener<SharedPostListItem2> listener) {
        // Invalid bookId returns null without calling the listener, unlike the other register
        // methods.
        if(bookId < 1) return null;

        DatabaseReference ref = mPostListSharedRef.child("book" + bookId);
        // Any write below a shared post, such as a new lastChat from addChat or a writeDate
        // change, raises onChildChanged with the whole post entry. Additions and removals are not
        // forwarded.
        return ref.addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {
                try {
                    // A mapping failure is reported as FIREBASE_EXCEPTION and the listener stays
                    // attached.
                    SharedPostListItem2 post = snapshot.getValue(SharedPostListItem2.class);
                    listener.onGetData(null, post);
                } catch (DatabaseException e) {
                    Log.d(TAG, "\ubcc0\uacbd\ub41c SharedPostListItem \ud30c\uc2f1 \uc2e4\ud328:" + snapshot.getKey());
                    listener.onGetData(new DoyDatabaseError(e), null);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }
            
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onGetData(new DoyDatabaseError(error), null);
            }
        });
    }

    // 공유된 글 전체 -> 위 함수에서 등록된 리스너 제거
    public void unregisterSharedPostChangeObserver(Long bookId, ChildEventListener listener) {
        // Ignores invalid bookId or a null listener; the path must match the register call.
        if(bookId < 1) return;

        if(listener != null) {
            mPostListSharedRef.child("book" + bookId).removeEventListener(listener);
        }
    }


    // ---- 공유된 글 전체 관련 함수 끝 ----

    // 단일 데이터를 한번 읽어 clazz 타입으로 변환해 전달한다.
    private <T> void getDataItem(Query query, final Class<T> clazz, OnGetDataListener<T> listener) {
        // Generic one-shot read shared by shareToday and getMyPost. A missing node gives getValue
        // null, so the listener receives (null, null) and callers treat null data as missing.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            // 데이터 읽기에 성공했을 때 실행하는 Callback 함수
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // getValue(Class) throws DatabaseException when the stored shape cannot be
                    // mapped to clazz; that case is caught below.
                    T post = dataSnapshot.getValue(clazz);
                    listener.onGetData(null, post);
                } catch (DatabaseException e) {
                    // 파싱 에러 처리
                    Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 DataItem \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
                    listener.onGetData(new DoyDatabaseError(e), null);
                }
            }
            // 데이터 읽기에 실패했을 때 실행하는 Callback 함수
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                listener.onGetData(new DoyDatabaseError(databaseError), null);
            }
        });
    }

    // 하위 데이터 목록을 한번 읽어 clazz 타입의 리스트로 변환해 전달한다.
    private <T> void getDataList(Query query, final Class<T> clazz, OnGetListListener<T> listener) {
        // Generic one-shot read of all children of query, used by every list method. The order of
        // the list follows the query's ordering, or key order when none is given.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            // 데이터 읽기에 성공했을 때 실행하는 Callback 함수
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<T> listData = new ArrayList<T>();

                Log.d(TAG, "child count:" + dataSnapshot.getChildrenCount());
                for (DataSnapshot dataSnapshotItem : dataSnapshot.getChildren()) {
                    try {
                        // Children that map to null are left out.
                        T data = dataSnapshotItem.getValue(clazz);
                        if (data != null) {
                            listData.add(data);
                        }
                    } catch (DatabaseException e) {
                        // A child that fails to map is only logged and skipped. The caller never
                        // learns about it and gets the remaining items with a null error.
                        Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 DataList \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());

                        // 파싱에 실패한 항목은 건너뛰고 나머지 정상 항목은 계속 처리한다.
                    }
                }
                listener.onGetList(null, listData);
            }
            // 데이터 읽기에 실패했을 때 실행하는 Callback 함수
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                listener.onGetList(new DoyDatabaseError(databaseError), null);
            }
        });
    }

    /**
     * TodayListItem 데이터 형식에 맞게 잘 들어갔는지 확인하고 객체로 만들어주는 함수
     */
    private TodayListItem2 parseToTodayListItem(DataSnapshot dataSnapshot) {
        // Returns null instead of throwing for any node that is missing a required field, so list
        // readers can simply skip it.
        try {
            // 필수 항목이 없다면 null을 반환한다.

            // Post를 먼저 읽어옴
            PostListItem data = dataSnapshot.getValue(PostListItem.class);
            if (data == null) return null;

            // thumbnailUrl and previewUrl must both be non-empty; an entry lacking either is
            // treated as invalid.
            if (StringUtils.isNullOrEmpty(data.getThumbnailUrl()) || StringUtils.isNullOrEmpty(data.getPreviewUrl())) return null;
            String nickname = (String) dataSnapshot.child("nickname").getValue();
            // Numbers read back from Firebase as Long, which is why shareDate is cast to Long.
            String avatarUrl = (String) dataSnapshot.child("avatarUrl").getValue(); // optional
            Long shareDate = (Long) dataSnapshot.child("shareDate").getValue();
            if (nickname == null || nickname.isEmpty()) return null;
            if (shareDate == null) return null;

            ArrayList<String> likes = new ArrayList<>();
            // Only the keys are kept, each a uid. Example: likes {u1:true, u2:true} gives
            // ["u1","u2"], and the stored values are ignored.
            for (DataSnapshot like : dataSnapshot.child("likes").getChildren()) {
                String uid = like.getKey();
                if (uid != null && !uid.isEmpty()) {
                    likes.add(uid);
                }
            }

            // reports is collected the same way as likes, by key.
            ArrayList<String> reports = new ArrayList<>();
            for (DataSnapshot report : dataSnapshot.child("reports").getChildren()) {
                String uid = report.getKey();
                if (uid != null && !uid.isEmpty()) {
                    reports.add(uid);
                }
            }

            // 에러가 없다면 객체를 리턴한다.
            return new TodayListItem2(data, nickname, avatarUrl, (long) shareDate, likes, reports);
        } catch (DatabaseException e) {
            Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 TodayListItem \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
        }

        return null;
    }

    /**
     * Builds the record of where a post is copied. Returns null when id or uid is missing or
     * mapping throws; getPostMeta passes that null on without an error.
     */
    private PostMeta parseToPostMeta(DataSnapshot dataSnapshot) {
        try {
            String postId = (String) dataSnapshot.child("id").getValue();
            String uid = (String) dataSnapshot.child("uid").getValue();
            Boolean today = (Boolean) dataSnapshot.child("today").getValue();
            if (postId == null) return null;
            if (uid == null) return null;
            // A missing today flag means false. unshareToday deletes the flag rather than writing
            // false.
            if (today == null) today = false;

            ArrayList<Long> books = new ArrayList<>();
            // Collects the values, not the keys. sharePost and updateBookPages store the numeric
            // id under "book{id}", so {book3: 3, book7: 7} gives [3, 7].
            for (DataSnapshot data : dataSnapshot.child("books").getChildren()) {
                Long book = (Long) data.getValue();
                if (book != null) books.add(book);
            }
            ArrayList<Long> sharedBooks = new ArrayList<>();
            for (DataSnapshot data : dataSnapshot.child("sharedBooks").getChildren()) {
                Long book = (Long) data.getValue();
                if (book != null) sharedBooks.add(book);
            }

            return new PostMeta(postId, uid, today, books, sharedBooks);
        } catch (DatabaseException e) {
            Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 PostMeta \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
        }

        return null;
    }

    /**
     * Post 데이터 형식에 맞게 잘 들어갔는지 확인하고 객체로 만들어주는 함수
     */
    private Post2 parseToPost(DataSnapshot dataSnapshot) {
        // Ten fields are required and templateId is optional. Reading every field before the null
        // checks lets a wrong-typed value surface here as a cast failure.
        try {
            String id = (String) dataSnapshot.child("id").getValue();
            String uid = (String) dataSnapshot.child("uid").getValue();
            String thumbnailUrl = (String) dataSnapshot.child("thumbnailUrl").getValue();
            String previewUrl = (String) dataSnapshot.child("previewUrl").getValue();
            Long width = (Long) dataSnapshot.child("width").getValue();
            Long height = (Long) dataSnapshot.child("height").getValue();
            String unit = (String) dataSnapshot.child("unit").getValue();
            Long bgColor = (Long) dataSnapshot.child("bgColor").getValue();
            Long createDate = (Long) dataSnapshot.child("createDate").getValue();
            Long writeDate = (Long) dataSnapshot.child("writeDate").getValue();

            // optional field
            Long templateId = 0L;
            // templateId defaults to 0 when the child is absent.
            if (dataSnapshot.child("templateId").exists()) {
                templateId = (Long) dataSnapshot.child("templateId").getValue();
            }

            // Any missing required field makes the whole post unreadable; getPostData then reports
            // NO_TARGET.
            if (id == null) return null;
            if (uid == null) return null;
            if (thumbnailUrl == null) return null;
            if (previewUrl == null) return null;
            if (width == null) return null;
            if (height == null) return null;
            if (unit == null) return null;
            if (bgColor == null) return null;
            if (createDate == null) return null;
            if (writeDate == null) return null;


            // intValue keeps only the low 32 bits. Example: a stored 4294967295 becomes -1.
            int w = width.intValue();
            int h = height.intValue();
            int bg = bgColor.intValue();

            Log.d(TAG, "id: " + id);
            Log.d(TAG, "uid: " + uid);
            Log.d(TAG, "thumbnailurl: " + thumbnailUrl);
            Log.d(TAG, "previewUrl: " + previewUrl);
            Log.d(TAG, "width: " + w);
            Log.d(TAG, "height: " + h);
            Log.d(TAG, "unit: " + unit);
            Log.d(TAG, "bgColor: " + bg);
            Log.d(TAG, "createDate: " + createDate);
            Log.d(TAG, "writeDate: " + writeDate);
            Log.d(TAG, "templateId: " + templateId);

            // contents 데이터 읽기
            ArrayList<PostContent2> contents = new ArrayList<>();
            // Each content and image child is mapped on its own class and null results are
            // skipped. Both lists are then sorted with their classes' comparators, so the order
            // never depends on how the keys were stored.
            for (DataSnapshot data : dataSnapshot.child("contents").getChildren()) {
                PostContent2 content = data.getValue(PostContent2.class);
                if (content != null) {
                    contents.add(content);
                }
            }

            // images 데이터 읽기
            ArrayList<PostImage2> images = new ArrayList<>();
            for (DataSnapshot data : dataSnapshot.child("images").getChildren()) {
                PostImage2 image = data.getValue(PostImage2.class);
                if (image != null) {
                    images.add(image);
                }
            }

            // contents 데이터를 Comparator 객체를 이용하여 정렬한다.
            Collections.sort(contents, PostContent2.getPostListItemComparator());
            // images 데이터를 Comparator 객체를 이용하여 정렬한다.
            Collections.sort(images, PostImage2.getPostListItemComparator());

            // 에러가 없다면 객체를 리턴한다.
            return new Post2(
                    id, uid, thumbnailUrl, previewUrl, w, h, unit, bg, createDate, writeDate, null, templateId, contents, images
            );
        } catch (DatabaseException e) {
            // A DatabaseException from any child mapping rejects the whole post with null.
            Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 Post \ud30c\uc2f1 \uc2e4\ud328:" + dataSnapshot.getKey());
        }

        return null;
    }
    // ---- Post2 객체 관련 엔트리 끝 ----
    // ----------------------------------------------------------------

    // doy_postlist 에서 특정 글 찾기
    public void getMyPost(String uid, String id, OnGetDataListener<PostListItem> listener) {
        // Reads the owner's list entry at doy_postlist/uid/id. A missing entry arrives as null
        // data with no error.
        if(StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id)) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        getDataItem(mPostListRef.child(uid).child(id), PostListItem.class, listener);
    }

    /**
     * Watches all of a user's list entries but forwards only changes. Additions, including the
     * initial replay of existing entries, and removals are ignored.
     */
    public ChildEventListener registerPostChangeObserver(String uid, OnGetDataListener<PostListItem> listener) {
        if(StringUtils.isNullOrEmpty(uid)) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return null;
        }

        DatabaseReference ref = mPostListRef.child(uid);
        return ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String s) {
                // Failed mapping is reported as FIREBASE_EXCEPTION without detaching the listener.
                try {
                    PostListItem post = snapshot.getValue(PostListItem.class);
                    listener.onGetData(null, post);
                } catch (DatabaseException e) {
                    Log.d(TAG, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 PostListItem \ud30c\uc2f1 \uc2e4\ud328:" + snapshot.getKey());
                    listener.onGetData(new DoyDatabaseError(e), null);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onGetData(new DoyDatabaseError(error), null);
            }
        });
    }

    // 위 함수에서 등록된 Child Event Observer를 제거한다.
    public void unregisterPostChangeObserver(String uid, ChildEventListener listener) {
        // A null listener is ignored; uid must match the one used when registering.
        if (listener != null)
            mPostListRef.child(uid).removeEventListener(listener);
    }

    // doy_postlist 에서 기간 내 글 가져오기
    /**
     * Writedate가 fromDate 이상이고 toDate 이하인 글
     */
    public void getMyPosts(String uid, long fromDate, long toDate, boolean dateDesc, OnGetListListener<PostListItem> listener) {
        // Both ends are inclusive and must be non-negative with fromDate not after toDate.
        // Example: 100 to 200 returns posts written at exactly 100 and 200.
        if(StringUtils.isNullOrEmpty(uid) || fromDate > toDate || fromDate < 0 || toDate < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // The server filters by writeDate, so only the range is downloaded.
        Query query = mPostListRef.child(uid)
            .orderByChild("writeDate")
            .startAt(fromDate)
            .endAt(toDate);

        // getDataList keeps the query's ascending writeDate order; the list is re-sorted only when
        // dateDesc asks for newest first or to apply PostListItem's comparators. Errors are passed
        // through with a null list.
        getDataList(query, PostListItem.class, (error, record) -> {
            if (record != null && !record.isEmpty())
                Collections.sort(record, dateDesc ? PostListItem.ComparatorDesc : PostListItem.ComparatorAsc);
            listener.onGetList(error, record);
        });

    }

    // doy_postlist 에서 특정 글 수 만큼 가져오기
    /**
     * Writedate가 lastWriteDate 이하인 글중 최신 글기준으로 maxCount 만큼 가져오기
     */
    public void getMyPosts(String uid, long lastWriteDate, int maxCount, boolean dateDesc, OnGetListListener<PostListItem> listener) {
        // maxCount must be between 0 and 100; lastWriteDate is not range-checked.
        if(StringUtils.isNullOrEmpty(uid) || maxCount > 100 || maxCount < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // endAt is inclusive and limitToLast keeps the largest writeDates. Example: dates 10, 20,
        // 30, 40 with lastWriteDate 30 and maxCount 2 give 20 and 30. Paging with the oldest date
        // already shown returns that post again.
        Query query = mPostListRef.child(uid)
            .orderByChild("writeDate")
            .endAt(lastWriteDate)
            .limitToLast(maxCount);

        // Sorted the same way as the range overload; an empty or failed result is passed on
        // unsorted.
        getDataList(query, PostListItem.class, (error, record) -> {
            if (record != null && !record.isEmpty())
                Collections.sort(record, dateDesc ? PostListItem.ComparatorDesc : PostListItem.ComparatorAsc);
            listener.onGetList(error, record);
        });

    }

    // doy_postlist 에서 이후 글 가져오기
    // writeDate가 firstWriteDate 이상인 글을 maxCount(최대 100) 만큼 가져오기
    public void getNewerPosts(String uid, long firstWriteDate, int maxCount, OnGetListListener<PostListItem> listener) {
        // Same limits as getMyPosts: maxCount from 0 to 100.
        if(StringUtils.isNullOrEmpty(uid) || maxCount > 100 || maxCount < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // startAt is inclusive and limitToFirst keeps the oldest matches. Example: dates 10, 20,
        // 30, 40 with firstWriteDate 20 and maxCount 2 select 20 and 30.
        Query query = mPostListRef.child(uid)
            .orderByChild("writeDate")
            .startAt(firstWriteDate)
            .limitToFirst(maxCount);

        // Always delivered newest first, so the example above arrives as 30, 20; this method has
        // no dateDesc option.
        getDataList(query, PostListItem.class, (error, record) -> {
            if (record != null && !record.isEmpty())
                Collections.sort(record, PostListItem.ComparatorDesc);
            listener.onGetList(error, record);
        });

    }

    // 글 작성 일자 변경하기
    // 1) posts
    // 2) postlist
    // 3) postlist_shared, postlist_book
    // 4) today 에 대한 업데이트
    public void updateMyPostWriteDate(String uid, String id, long writeDate, OnGetResultListener listener) {
        // writeDate must be non-negative; uid and id must be non-empty.
        if(StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(id) || writeDate < 0) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        // postmeta에서 글이 공유된 위치를 확인한다.
        getPostMeta(id, (error, meta) -> {
            // doy_postmeta is the only record of which books and feeds hold copies, so it is read
            // before building the update.
            if (error != null) {
                listener.onResult(error);
                return;
            }

            // A missing or unparsable meta record stops the update; no copy is changed.
            if (meta == null) {
                listener.onResult(new DoyDatabaseError(DoyDatabaseError.NO_TARGET, "\ub300\uc0c1 \uae00\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."));
                return;
            }

            // doy_posts and doy_postlist always get the new date; the other paths depend on meta.
            Map<String, Object> updates = new HashMap<>();
            updates.put("doy_posts/" + uid + "/" + id + "/writeDate", writeDate);
            updates.put("doy_postlist/" + uid + "/" + id + "/writeDate", writeDate);
    
            // Example: sharedBooks [3], books [3, 7] and today true produce six paths: posts,
            // postlist, shared book3, book3, book7 and today.
            for (long bookId : meta.getSharedBooks()) {
                updates.put("doy_postlist_shared/book" + bookId + "/" + id + "/writeDate", writeDate);
            }
            for (long bookId : meta.getBooks()) {
                updates.put("doy_postlist_book/book" + bookId + "/" + id + "/writeDate", writeDate);
            }
    
            if (meta.isToday()) {
                updates.put("doy_today/" + id + "/writeDate", writeDate);
            }

            // All copies change in one updateChildren, so they never disagree about the date after
            // a partial failure.
            update(mRef, updates, error2 -> {
                listener.onResult(error2);
            });
        });
    }

    /**
     * Delivers null meta with a null error when the node is missing or lacks id or uid, so callers
     * must check both.
     */
    public void getPostMeta(String id, OnGetDataListener<PostMeta> listener) {
        // PostMeta 객체를 한번 받아온다(addListenerForSingleValueEvent)
        if(StringUtils.isNullOrEmpty(id)) {
            listener.onGetData(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // 데이타 받아오기
        mPostMetaRef.child(id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                PostMeta meta = parseToPostMeta(snapshot);
                listener.onGetData(null, meta);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onGetData(new DoyDatabaseError(error), null);
            }
        });
    }

    /**
     * Central write helper. mRef is the root here, so keys are full paths such as
     * "doy_today/<id>". Firebase applies a multi-path updateChildren atomically: every path is
     * written or none.
     */
    private void update(DatabaseReference ref, Map<String, Object> updates, OnGetResultListener listener) {
        // Completion runs on Firebase's callback; any error becomes a FIREBASE_ERROR with
        // Firebase's code.
        ref.updateChildren(updates, (error, ref2) -> {
            if (error != null) {
                System.out.println("SKS TEMP error2:" + error.getMessage());
                listener.onResult(new DoyDatabaseError(error)); 
            }
            else
                listener.onResult(null);
        });
    }

    // ----------------------------------------------------------------

    // --- 블럭 보기 관련 entry

    // 블럭 멤버 리스트 가져오기
    public void getBookMemberList(long bookId, OnGetListListener<BookMember> listener) {
        // bookId 0 is accepted; only negative ids are rejected.
        if (bookId < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // Every child of doy_bookmembers/book{id} is mapped as a BookMember; unreadable ones are
        // skipped.
        getDataList(mBookMembersRef.child("book" + bookId), BookMember.class, listener);
    }

    // 블럭 페이지 List 정보 가져오기
    // doy_books/bookxx/pages/, doy_postlist_book/bookxx/*
    // 반환된 pages가 무조건 정렬되어 있도록 한다. 
    public void getBookPages(long bookId, OnGetListListener<BookPage> listener) {
        // Returns the book's pages sorted, each linked to its post entry, with empty pages
        // removed.
        if (bookId < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // The book's post list is read first and then the pages; an error from either read ends
        // the chain and is passed on.
        getDataList(mPostListBookRef.child("book" + bookId), PostListItem.class, (error0, itemlist) -> {
            if (error0 != null) {
                listener.onGetList(error0, null);
                return;
            }

            getDataList(mBooksRef.child("book" + bookId + "/pages"), BookPage.class, (error1, plist) -> {
                if (error1 != null) {
                    listener.onGetList(error1, null);
                    return;
                }

                // Sorting happens before linking and filtering, so the delivered list keeps
                // BookPageComparator order.
                Collections.sort(plist, BookPage.BookPageComparator);

                // Each list entry is matched to every page with the same postId, so one post shown
                // on two pages is attached to both.
                for (PostListItem pl : itemlist) {
                    for (BookPage p : plist) {
                        if (pl.getPostId().equals(p.getPostId())) {
                            p.setPostListItem(pl);
                        }
                    }
                }

                // isEmptyPage is checked after linking, so a page's emptiness can depend on
                // whether it received its post entry. Removing through the iterator avoids a
                // ConcurrentModificationException.
                Iterator<BookPage> iter = plist.listIterator();
                while (iter.hasNext()) {
                    BookPage bp = iter.next();
                    if (bp.isEmptyPage()) // 필터링
                        iter.remove();
                }

                listener.onGetList(null, plist);
            });
        });
    }

    // 블럭 페이지 List 정보 업데이트
    // doy_books/bookxx/pages, doy_postlist_book/bookxx/*, post_meta/id/book/bookxx
    public void updateBookPages(long bookId, List<BookPage> pages, OnGetResultListener listener) {
        // pages may be empty but not null.
        if (bookId < 0 || pages == null) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        // The stored pages are read first to work out which posts enter or leave the book.
        getDataList(mBooksRef.child("book" + bookId + "/pages"), BookPage.class, (error1, plist) -> {
            if (error1 != null) {
                listener.onResult(error1);
                return;
            }

            // Blank or whitespace post ids are ignored, so placeholder pages never create or
            // delete list entries.
            Set<String> oldPostIds = new HashSet<>();
            Set<String> newPostIds = new HashSet<>();
            for (BookPage p : plist) {
                if (!Strings.isEmptyOrWhitespace(p.getPostId()))
                    oldPostIds.add(p.getPostId());
            }
            for (BookPage p : pages) {
                if (!Strings.isEmptyOrWhitespace(p.getPostId()))
                    newPostIds.add(p.getPostId());
            }
            // Example: stored posts {A, B} and new posts {B, C} give removed {A} and added {C}; B
            // is left as it is.
            Set<String> removedPostIds = subtractSet(oldPostIds, newPostIds);
            Set<String> addedPostIds = subtractSet(newPostIds, oldPostIds);
            Map<String, Object> updates = new HashMap<>();

            for (BookPage p : pages) {
                // Only added posts whose page carries a PostListItem get a doy_postlist_book copy
                // and a books entry in doy_postmeta. An added post without one gets neither.
                if (addedPostIds.contains(p.getPostId()) && p.getPostListItem() != null) {
                    PostListItem plItem = p.getPostListItem();
                    updates.put("doy_postlist_book/book" + bookId + "/" + plItem.getPostId(), plItem.toMap());
                    updates.put("doy_postmeta/" + plItem.getPostId() + "/books/book" + bookId, bookId);

                    // Dropping the id after its first write means a post appearing on several
                    // pages is written only once.
                    addedPostIds.remove(plItem.getPostId());
                }
            }

            // Removed posts lose both their book list copy and their books entry in doy_postmeta.
            for (String postId : removedPostIds) {
                updates.put("doy_postlist_book/book" + bookId + "/" + postId, null);
                updates.put("doy_postmeta/" + postId + "/books/book" + bookId, null);
            }

            // Keys are "page" plus pageNo, so two pages with the same number collapse into the
            // last one. Empty pages are not stored.
            Map<String, Object> updatePages = new HashMap<>();
            for (BookPage bp : pages) {
                if (!bp.isEmptyPage())
                    updatePages.put("page" + bp.getPageNo(), bp.toMap());
            }
            // The whole pages node is replaced, so any stored page absent from the new list is
            // deleted in the same atomic update.
            updates.put("doy_books/book" + bookId + "/pages", updatePages);

            update(mRef, updates, listener);
        });
    }

    // 블록 페이지 관련함수 entry
    // 블록 공유 list 가져오기
    // doy_postlist_shared/bookxx/*, 
    public void getSharedPosts(long bookId, OnGetListListener<PostListItem> listener) {
        // bookId 0 is allowed; only negative ids are rejected.
        if (bookId < 0) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // Entries under doy_postlist_shared/book{id} come back newest first. On error the null
        // list is passed on unsorted.
        getDataList(mPostListSharedRef.child("book" + bookId), PostListItem.class, (error0, list) -> {
            if (list != null && !list.isEmpty()) // 최신순으로 반환하도록 정렬
                Collections.sort(list, PostListItem.ComparatorDesc);
            listener.onGetList(error0, list);
        });
    }

    // 블럭 멤버의 공유 글 리스트 가져오기
    // doy_postlist_shared/bookxx/*, 
    public void getSharedPostsByMember2(long bookId, String uid, OnGetListListener<SharedPostListItem2> listener) {
        // The uid filter runs on the server through orderByChild("uid").equalTo(uid), so only that
        // member's shared posts are downloaded.
        if (bookId < 0 || StringUtils.isNullOrEmpty(uid)) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // Mapped as SharedPostListItem2, which exposes more of the entry than PostListItem2; the
        // query is the same as in getSharedPostsByMember.
        getDataList(mPostListSharedRef.child("book" + bookId).orderByChild("uid").equalTo(uid),
            SharedPostListItem2.class, listener);
    }

    // 블럭 멤버의 공유 글 리스트 가져오기
    // doy_postlist_shared/bookxx/*, 
    public void getSharedPostsByMember(long bookId, String uid, OnGetListListener<PostListItem2> listener) {
        if (bookId < 0 || StringUtils.isNullOrEmpty(uid)) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // Same query as getSharedPostsByMember2 but mapped to PostListItem2.
        getDataList(mPostListSharedRef.child("book" + bookId).orderByChild("uid").equalTo(uid),
            PostListItem2.class, listener);
    }

    // 공유 글 순서 가져오기
    public void getSharedPostOrderByMember(long bookId, String uid, OnGetListListener<PostOrder> listener) {
        // Reads the member's saved order of shared posts.
        if (bookId < 0 || StringUtils.isNullOrEmpty(uid)) {
            listener.onGetList(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT), null);
            return;
        }

        // orderByChild("orderNo") makes the query return entries by ascending orderNo, and
        // getDataList keeps that order.
        getDataList(mBookMembersRef.child("book" + bookId + "/" + uid + "/sharedPostOrder").orderByChild("orderNo"), 
        PostOrder.class, listener);
    }

    // 공유 글 순서 업데이트
    public void updateSharedPostOrderOfMember(long bookId, String uid, List<PostOrder> orderList, OnGetResultListener listener) {
        // orderList is not checked here and must not be null.
        if (bookId < 0 || StringUtils.isNullOrEmpty(uid)) {
            listener.onResult(new DoyDatabaseError(DoyDatabaseError.INVALID_ARGUMENT));
            return;
        }

        Map<String, Object> updates = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        // Keys are "order" plus orderNo, so entries with the same orderNo collapse into the last
        // one written.
        for (PostOrder order : orderList) {
            map.put("order" + order.getOrderNo(), order.toMap());
        }
        // The whole sharedPostOrder node is replaced, so orders not in orderList are removed.
        updates.put("doy_bookmembers/book" + bookId + "/" + uid + "/sharedPostOrder", map);

        update(mRef, updates, listener);
    }

    // set1 - set2 차집합을 구하는 함수
    private <T> Set<T> subtractSet(Set<T> set1, Set<T> set2) {
        // Returns a new set of the elements of set1 missing from set2, leaving both inputs
        // unchanged. Example: {A, B} minus {B, C} gives {A}.
        Set<T> result = new HashSet<>();

        for (T elem : set1) {
            if (!set2.contains(elem))
                result.add(elem);
        }

        return result;
    }

}
