/*
 * Layouts a cover can take; two of them show a background image.
 */
package com.zennolix.asset;

public enum CoverType {
    TITLEIMAGE,
    TITLEBGIMAGE,
    BGIMAGEONLY,
    TITLEONLY
}
