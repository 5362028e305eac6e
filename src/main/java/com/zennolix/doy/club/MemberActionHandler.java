package com.zennolix.doy.club;

import com.zennolix.doy.model.ClubMember;

/**
 * The master's actions on another member's row: remove the member, or hand the club over to it.
 */
public interface MemberActionHandler {
    /**
     * Receives the member bound to the row at its last bind.
     */
    void onRemove(ClubMember member);

    void onDelegate(ClubMember member);
}
