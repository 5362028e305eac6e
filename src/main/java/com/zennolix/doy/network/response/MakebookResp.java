/*
 * Book-creation response whose id field is exposed through getBookId.
 */
package com.zennolix.doy.network.response;

public class MakebookResp {
    private long id;

    public long getBookId() {
        return id;
    }
}
