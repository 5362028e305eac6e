/*
 * Book lifecycle stages from creation to sale. key() returns TypeUtils' string for each constant.
 */
package com.zennolix.book;

import com.zennolix.TypeUtils;

public enum BookStatus {
    CREATED,
    WRITEAPPROVED,
    WRITECOMPLETED,
    CONTRACTREQUESTED,
    PUBLISHED,
    ONSALE;

    public String key(){
        return TypeUtils.get(this);
    }
}
