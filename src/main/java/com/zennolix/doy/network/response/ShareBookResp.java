/*
 * Wraps one book list item with a selection flag. It forwards the item's title, subtitle,
 * thumbnail, id and a localized status label.
 */
package com.zennolix.doy.network.response;

import com.zennolix.doy.MainApplication;
import com.zennolix.doy.model2.BookListItem2;
import com.zennolix.doy.model2.BookStatus2;

public class ShareBookResp {
    public boolean isSelected;
    public BookListItem2 libraryResp;

    public ShareBookResp(BookListItem2 libraryResp) {
        this.libraryResp = libraryResp;
    }

    public String getThumbnailUrl() {
        // Each getter tolerates a null item: string getters return null, the id falls back to 0,
        // and the status falls back to an empty string.
        if (libraryResp != null) {
            return libraryResp.getFrontCoverThumbnailUrl();
        }

        return null;
    }

    public long getBookId() {
        if (libraryResp != null) {
            return libraryResp.getId();
        }

        return 0L;
    }

    public String getBookTitle() {
        if (libraryResp != null) {
            return libraryResp.getTitle();
        }

        return null;
    }

    public String getBookSubTitle() {
        if (libraryResp != null) {
            return libraryResp.getSubTitle();
        }

        return null;
    }

    public String getStatus() {
        if (libraryResp != null) {
            BookStatus2 status = libraryResp.getStatus();
            if (status != null) {
                // The status supplies a string resource id, which is resolved through the
                // application instance; a null status also yields "".
                return MainApplication.getAppInstance().getString(status.getResourceId());
            }
        }

        return "";
    }
}
