/*
 * Extends a post list item with the sharer's nickname and avatar, a share time, and per-user like
 * and report id lists. Every constructor passes the post data to the parent. toMap adds these
 * fields to the parent's map and writes each non-empty id list as a map of id to true. itemKey
 * builds the item's path under doy_today.
 */
package com.zennolix.ops;

import com.zennolix.page.PostListItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class TodayListItem extends PostListItem {
    private static final long serialVersionUID = 1L;
    private static final String REF_DOY_TODAY = "doy_today";
    /**
     * Compares i2 to i1 to get newest first: a share at 200 sorts before one at 100.
     */
    public static Comparator<TodayListItem> ComparatorShareDateDesc = (i1, i2) -> Long.valueOf(i2.shareDate).compareTo(i1.shareDate);


    private String nickname;
    private String avatarUrl;
    private long shareDate;
    private List<String> likes;     // like 카운트
    private List<String> reports;   // 신고 카운트


    public TodayListItem() {
        super();
        this.nickname = "";
        this.avatarUrl = null;
        this.shareDate = 0;
        this.likes = new ArrayList<>();
        this.reports = new ArrayList<>();
    }

    public TodayListItem(PostListItem item, String nickname) {
        super(item);
        this.nickname = nickname;
        this.avatarUrl = null;
        // Share time is the current epoch milliseconds when this constructor runs.
        this.shareDate = new Date().getTime();
        this.likes = new ArrayList<>();
        this.reports = new ArrayList<>();
    }

    public TodayListItem(PostListItem item, String nickname, String avatarUrl) {
        super(item);
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.shareDate = new Date().getTime();
        this.likes = new ArrayList<>();
        this.reports = new ArrayList<>();
    }

    public TodayListItem(PostListItem item, String nickname, String avatarUrl, long shareDate, List<String> likes, List<String> reports) {
        super(item);
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.shareDate = shareDate;
        // The lists are kept by reference, so later like or report calls change the caller's
        // lists; null lists make toMap and the like methods throw.
        this.likes = likes;
        this.reports = reports;
    }


    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> result = super.toMap();
        result.put("nickname", nickname);
        result.put("avatarUrl", avatarUrl);
        result.put("shareDate", shareDate);

        // An empty list writes no likes key at all; ["a","b"] becomes {a: true, b: true}.
        if (likes.size() > 0) {
            Map<String, Boolean> likeMap = new HashMap<>();
            likes.forEach((like) -> likeMap.put(like, true));
            result.put("likes", likeMap);
        }

        if (reports.size() > 0) {
            Map<String, Boolean> reportMap = new HashMap<>();
            reports.forEach((report) -> reportMap.put(report, true));
            result.put("reports", reportMap);
        }

        return result;
    }

    public boolean isLike(String openId) { return likes.contains(openId); }
    /**
     * Adds only when absent, so a repeated like returns false and each id is stored once.
     */
    public boolean like(String openId) { return !likes.contains(openId) && likes.add(openId); }
    /**
     * Returns false when the id was not in the list.
     */
    public boolean cancelLike(String openId) { return likes.remove(openId); }
    public int getLikeCount() { return likes.size(); }

    public boolean isReport(String openId) { return reports.contains(openId); }
    public boolean report(String openId) { return !reports.contains(openId) && reports.add(openId); }
    public boolean cancelReport(String openId) { return reports.remove(openId); }
    public int getReportCount() { return reports.size(); }

    /**
     * With postId 42 this yields doy_today/42.
     */
    public String itemKey() { return REF_DOY_TODAY + "/" + postId; }
}
