/*
 * Records which books a post belongs to or is shared in, plus a today flag, and flattens that into
 * a nested map for storage.
 */
package com.zennolix.page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class PostMeta implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String uid;
    private boolean today;
    private List<Long> books;
    private List<Long> sharedBooks;

    public PostMeta() {
        this.id = "";
        this.uid = "";
        this.today = false;
        this.books = new ArrayList<>();
        this.sharedBooks = new ArrayList<>();
    }
    public PostMeta(String id, String uid) {
        this.id = id;
        this.uid = uid;
        this.today = false;
        this.books = new ArrayList<>();
        this.sharedBooks = new ArrayList<>();
    }
    public PostMeta(String id, String uid, boolean today, List<Long> books, List<Long> sharedBooks) {
        this.id = id;
        this.uid = uid;
        this.today = today;
        // Keeps the caller's list references, so later changes to those lists show up here.
        this.books = books;
        this.sharedBooks = sharedBooks;
    }
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        // stored only when set; null removes the entry
        map.put("today", today ? Boolean.TRUE : null);
        // An empty list leaves its key out; a null list from the five-argument constructor makes
        // size() throw.
        if (books.size() > 0) {
            Map<String, Object> bookMap = new HashMap<>();
            // Each id becomes key "book"+id with the id as value, so [3, 5] gives {"book3": 3,
            // "book5": 5}; duplicate ids collapse into one entry.
            books.forEach(bookId-> bookMap.put("book" + bookId, bookId));
            map.put("books", bookMap);
        }
        if (sharedBooks.size() > 0) {
            Map<String, Object> sharedBooksMap = new HashMap<>();
            sharedBooks.forEach(bookId-> sharedBooksMap.put("book" + bookId, bookId));
            map.put("sharedBooks", sharedBooksMap);
        }

        return map;
    }
}
