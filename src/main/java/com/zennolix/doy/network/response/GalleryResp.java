/*
 * Empty response type; it declares no members.
 */
package com.zennolix.doy.network.response;

public class GalleryResp {
}
