/*
 * A book member's identity and role, which can be flattened to a four-entry map and addressed by a
 * key path under a fixed root.
 */
package com.zennolix.book;

import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Data
public class BookMember implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String REF_DOY_BOOK_MEMBERS = "doy_bookmembers";

    private String uid;

    private String nickname;

    private String avatarUrl;

    private String role;

    /**
     * Uses empty strings rather than nulls and sets the role to the AUTHOR name, so a default
     * member maps to no null values.
     */
    public BookMember() {
        this.uid = "";
        this.nickname = "";
        this.avatarUrl = "";
        this.role = RoleType.AUTHOR.name();
    }

    public BookMember(String uid, String nickname, String avatarUrl, String role) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.role = role;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("nickname", nickname);
        result.put("avatarUrl", avatarUrl);
        result.put("role", role);
        return result;
    }

    public void dump() {
        System.out.println(
                "uid:" + uid +
                        " nickname:" + nickname +
                        " avatarUrl:" + (avatarUrl != null ? avatarUrl : "(null)") +
                        " role:" + role
        );
    }

    /**
     * Builds the path root/book{id}/{uid}. For book 7 and uid "u1" this gives
     * "doy_bookmembers/book7/u1", and a null bookId prints as "booknull".
     */
    public String bookMemberKey(Long bookId) {
        return REF_DOY_BOOK_MEMBERS + "/book" + bookId + "/" + this.uid;
    }

}
