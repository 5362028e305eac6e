/*
 * Profile-update request body filled by a single constructor call; toString renders each field on
 * its own labelled line under a header.
 */
package com.zennolix.doy.network.request;

public class UserProfileReq {
    private String name;//Nick name
    private String email;
    private String introText;
    private String avatar;//photo url
    private String deviceToken;

    /**
     * The argument order is email, then name, while the fields are declared name first; the
     * photoUrl argument is stored in avatar.
     */
    public UserProfileReq(String email, String name, String introText, String photoUrl, String deviceToken) {
        this.name = name;
        this.email = email;
        this.introText = introText;
        this.avatar = photoUrl;
        this.deviceToken = deviceToken;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("---------- user profile update ----------\n");
        buffer.append("email : ");buffer.append(email);buffer.append("\n");
        buffer.append("name : ");buffer.append(name);buffer.append("\n");
        buffer.append("intro text : ");buffer.append(introText);buffer.append("\n");
        buffer.append("avatar : ");buffer.append(avatar);buffer.append("\n");
        buffer.append("deviceToken : ");buffer.append(deviceToken);buffer.append("\n");
        return buffer.toString();
    }
}
