/*
 * Empty response type with no fields or methods.
 */
package com.zennolix.doy.network.response;

public class BookInfoPreviewResp {
}
