/*
 * Whether a book is private or shared with a group.
 */
package com.zennolix.book;

public enum BookAccessType {
    PRIVATE,
    GROUP
}
