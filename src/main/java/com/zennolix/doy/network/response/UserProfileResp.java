/*
 * Deprecated user profile response that wraps a profile, an SNS profile and a second SNS profile
 * named firebase, along with coupon and order totals. It exposes flat accessors over these
 * objects, and getVersion normalizes the version string.
 */
package com.zennolix.doy.network.response;

import com.zennolix.user.Profile;
import com.zennolix.user.SNSProfile;
import com.zennolix.user.SNSType;
import com.support.nam.StringUtils;

@Deprecated
public class UserProfileResp {
    private Profile profile;
    private SNSProfile snsProfile;
    private SNSProfile firebase;
    private int totalCoupon;
    private int totalOrder;

    /**
     * Profile-backed accessors assume profile is non-null; toString checks only firebase for null,
     * not profile.
     */
    public String getNickName() {
        return profile.getName();
    }

    public void setNickName(String nickName) {
        profile.setName(nickName);
    }

    public String getIntroText() {
        return profile.getIntroText();
    }

    public void setIntroText(String introText) {
        profile.setIntroText(introText);
    }

    public String getPhotoUrl() {
        return profile.getAvatar();
    }

    public void setPhotoUrl(String photoUrl) {
        profile.setAvatar(photoUrl);
    }

    public long getAccountId() {
        return profile.getUserId();
    }

    public SNSType getSnsType() {
        return snsProfile.getSnsType();
    }

    public int getTotalCoupon() {
        return totalCoupon;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public String getUid() {
        return profile.getUid();
    }

    public String getEmail() {
        return profile.getEmail();
    }

    public String getSnsId() {
        return snsProfile.getSnsId();
    }

    public String getVersion() {
        // Non-empty versions are uppercased, so "v2" gives "V2"; null or empty falls back to "V1".
        String version = profile.getVersion();
        if (!StringUtils.isNullOrEmpty(version)) {
            return version.toUpperCase();
        }

        return "V1";
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("----- user profile response -----");buffer.append("\n");
        buffer.append("name : ");buffer.append(profile.getName());buffer.append("\n");
        buffer.append("introText : ");buffer.append(profile.getIntroText());buffer.append("\n");
        // firebase may be absent, so its id is printed as uid only when present; getUid instead
        // reads the uid from profile.
        if (firebase != null) {
            buffer.append("uid : ");buffer.append(firebase.getSnsId());buffer.append("\n");
        }
        buffer.append("photoUrl : ");buffer.append(profile.getAvatar());buffer.append("\n");

        return buffer.toString();
    }
}
