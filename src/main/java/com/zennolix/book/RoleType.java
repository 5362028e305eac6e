/*
 * Roles a member may hold in a book; BookMember defaults to AUTHOR.
 */
package com.zennolix.book;

public enum RoleType {
    OWNER,
    AUTHOR,
    ADMIN,
    GENERAL
}
