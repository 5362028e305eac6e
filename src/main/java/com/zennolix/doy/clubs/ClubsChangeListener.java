package com.zennolix.doy.clubs;

/**
 * The host of CreateClubDialog, told when a club was made so it can show the new list.
 */
public interface ClubsChangeListener {
    /**
     * CreateClubDialog casts its host to this type and calls it after a successful create.
     */
    void onClubsChanged();
}
