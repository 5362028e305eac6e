package com.zennolix.doy.club;

/**
 * Taps on the user's own row of the member list: quit the club, change the club nickname.
 */
public interface ClubInfoListener {
    /**
     * Only reachable for a non-master, since the quit button is hidden for a master.
     */
    void onQuitClick();

    void onNicknameClick();
}
