/*
 * Holds the signed-in user's identity, login method, profile details, counts and font list in one
 * shared instance. setLoginInfoFacebook, setLoginInfoGoogle and setLoginInfoEmail record the login
 * type, the identity fields and the current time. setUserInfo later fills profile data from a
 * server response. isLoggedIn requires a uid, an email and a positive account id, so a login alone
 * does not count until an account id is set. The font lookups search the stored FontInfo2 list to
 * map between file names and PostScript names.
 */
package com.zennolix.doy.model;

import android.text.TextUtils;

import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.network.response.ProfileResp;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.user.Profile;
import com.zennolix.user.SNSType;
import com.support.nam.StringUtils;

import java.util.List;

public class UserInfo {
    private static final String TAG = DoyUtils.makeTag(UserInfo.class);

    /**
     * String forms of the three login methods; the login type itself is stored as an SNSType.
     */
    public static final String LoginFacebook = "FACEBOOK";
    public static final String LoginGoogle = "GOOGLE";
    public static final String LoginEmail = "EMAILLINK";

    private static UserInfo mInstance = null;

    /**
     * Creates the shared instance lazily on the first call and returns it while still holding the
     * class lock.
     */
    public static UserInfo getInstance() {
        synchronized (UserInfo.class) {
            synchronized (UserInfo.class) {
                if (mInstance == null) {
                    mInstance = new UserInfo();
                }
                return mInstance;
            }
        }
    }

    private String mUid;
    private String mSnsId;
    private SNSType mLoginType;
    private String mSnsToken;
    private String mEmail;
    private String mName;
    private String mMyComment;
    private String mGender;
    private String mFbToken;
    private String mProfileUrl;
    private String mEmailLink;
    /**
     * The list the find methods search; init does not clear it.
     */
    private List<FontInfo2> mFontInfoList;

    private long mAccountId;
    private int mCouponCount;
    private int mOrderCount;

    private long mLoginTime;

    /**
     * Clears the identity and login fields to log a user out. It leaves the SNS token, the font
     * list and the coupon and order counts untouched, so these survive until they are overwritten.
     */
    public void init() {
        mUid = null;
        mSnsId = null;
        mEmail = null;
        mName = null;
        mMyComment = null;
        mGender = null;
        mFbToken = null;
        mProfileUrl = null;

        mAccountId = 0;
        mLoginTime = 0;
        mLoginType = null;
        mEmailLink = null;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Trims surrounding whitespace and keeps null as null; every other string setter except
     * setSnsId does the same.
     */
    public void setUid(String uid) {
        if (uid != null) {
            uid = uid.trim();
        }
        this.mUid = uid;
    }

    public String getSnsId() {
        return mSnsId;
    }

    public void setSnsId(String snsId) {
        this.mSnsId = snsId;
    }

    public String getSnsToken() {
        return mSnsToken;
    }

    public void setSnsToken(String snsToken) {
        if (snsToken != null) {
            snsToken = snsToken.trim();
        }
        this.mSnsToken = snsToken;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        if (email != null) {
            email = email.trim();
        }
        this.mEmail = email;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        if (name != null) {
            name = name.trim();
        }
        this.mName = name;
    }

    public String getMyComment() {
        return mMyComment;
    }

    public void setMyComment(String myComment) {
        if (myComment != null) {
            myComment = myComment.trim();
        }
        this.mMyComment = myComment;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        if (gender != null) {
            gender = gender.trim();
        }
        this.mGender = gender;
    }

    public String getFbToken() {
        return mFbToken;
    }

    public void setFbToken(String fbToken) {
        if (fbToken != null) {
            fbToken = fbToken.trim();
        }
        this.mFbToken = fbToken;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        if (profileUrl != null) {
            profileUrl = profileUrl.trim();
        }
        this.mProfileUrl = profileUrl;
    }

    public long getAccountId() {
        return mAccountId;
    }

    public void setAccountId(long accountId) {
        mAccountId = accountId;
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    public void setLoginTime(long loginTime) {
        mLoginTime = loginTime;
    }

    public SNSType getLoginType() {
        return mLoginType;
    }

    public void setLoginType(SNSType loginType) {
        mLoginType = loginType;
    }

    public String getEmailLink() {
        return mEmailLink;
    }

    public void setEmailLink(String emailLink) {
        if (emailLink != null) {
            emailLink = emailLink.trim();
        }
        mEmailLink = emailLink;
    }

    public int getCouponCount() {
        return mCouponCount;
    }

    public int getOrderCount() {
        return mOrderCount;
    }

    public void setFontInfo(List<FontInfo2> list){
        mFontInfoList = list;
    }

    public List<FontInfo2> getFontInfo(){
        return mFontInfoList;
    }

    /**
     * Returns the first entry whose file name equals name, or null for a null or empty name or an
     * empty list. When includeExtension is false the comparison drops the extension, so the file
     * NanumMyeongjo.ttf matches NanumMyeongjo; when it is true, only NanumMyeongjo.ttf matches.
     */
    public FontInfo2 findFontInfo(String name, boolean includeExtension) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (mFontInfoList != null && mFontInfoList.size() > 0) {
            for (FontInfo2 info : mFontInfoList) {
                String fileName = info.getFileName();
                if (!includeExtension) {
                    // Cuts at the last dot, so a file name such as a.b.ttf is compared as a.b.
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                if (name.equals(fileName)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Looks up by PostScript name instead and returns the first match, or null.
     */
    public FontInfo2 findFontInfo(String scriptName) {
        if (TextUtils.isEmpty(scriptName)) {
            return null;
        }

        if (mFontInfoList != null && mFontInfoList.size() > 0) {
            for (FontInfo2 info : mFontInfoList) {
                if (scriptName.equals(info.getPostScriptName())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Maps a full file name, extension included, to its PostScript name; returns null when the
     * name is empty or not found.
     */
    public String findScriptName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        if (mFontInfoList != null && mFontInfoList.size() > 0) {
            for (FontInfo2 info : mFontInfoList) {
                if (filename.equals(info.getFileName())) {
                    return info.getPostScriptName();
                }
            }
        }
        return null;
    }

    /**
     * The reverse of findScriptName: returns the file name of the first entry whose PostScript
     * name matches, or null.
     */
    public String findFontFileName(String postScriptName) {
        if (TextUtils.isEmpty(postScriptName)) {
            return null;
        }

        if (mFontInfoList != null && mFontInfoList.size() > 0) {
            for (FontInfo2 info : mFontInfoList) {
                if (postScriptName.equals(info.getPostScriptName())) {
                    return info.getFileName();
                }
            }
        }

        return null;
    }

    public void setLoginInfoFacebook(String uid, String email, String name, String gender, String profileUrl, String token) {
        setLoginInfo(SNSType.FACEBOOK, uid, email, name, gender, profileUrl, token, null);
    }

    public void setLoginInfoGoogle(String uid, String email, String name, String gender, String profileUrl, String token) {
        setLoginInfo(SNSType.GOOGLE, uid, email, name, gender, profileUrl, token, null);
    }

    public void setLoginInfoEmail(String uid, String email, String name, String gender, String profileUrl, String token, String emailLink) {
        setLoginInfo(SNSType.EMAILLINK, uid, email, name, gender, profileUrl, token, emailLink);
    }

    /**
     * Shared by the three login entry points. The token goes into the Facebook token field for
     * every login type. Facebook and Google pass a null email link, which clears any earlier one.
     * Each string is trimmed by its setter, and the login time is the current system time in
     * milliseconds.
     */
    private void setLoginInfo(SNSType type, String uid, String email, String name, String gender, String profileUrl, String token, String emailLink) {
        mLoginType = type;
        setUid(uid);
        setEmail(email);
        setName(name);
        setGender(gender);
        setProfileUrl(profileUrl);
        setFbToken(token);
        setEmailLink(emailLink);
        setLoginTime(System.currentTimeMillis());
    }

    /**
     * False when no login type is set, as after init.
     */
    public boolean isGoogleLogin() {
        return mLoginType != null && SNSType.GOOGLE == mLoginType;
    }

    public boolean isFacebookLogin() {
        return mLoginType != null && SNSType.FACEBOOK == mLoginType;
    }

    public boolean isEmailLogin() {
        return mLoginType != null && SNSType.EMAILLINK == mLoginType;
    }

    /**
     * A null response is ignored. Coupon and order counts are set only here. The name, comment and
     * photo URL are trimmed by their setters, and the account id set here is the one isLoggedIn
     * checks.
     */
    public void setUserInfo(ProfileResp resp) {
        if (resp == null) {
            return;
        }
        mCouponCount = resp.getTotalCoupon();
        mOrderCount = resp.getTotalOrder();
        setName(resp.getNickname());
        setMyComment(resp.getIntroText());
        setProfileUrl(resp.getPhotoUrl());

        setAccountId(resp.getAccountId());
    }

    /**
     * Takes only the account id from the profile and leaves every other field as it was.
     */
    public void setUserInfo(Profile profile){
        setAccountId(profile.getUserId());
    }

    /**
     * Needs a non-empty uid and email and an account id above 0; after init the id is 0, so this
     * returns false.
     */
    public boolean isLoggedIn(){
        return !StringUtils.isNullOrEmpty(mUid) && !StringUtils.isNullOrEmpty(mEmail) && mAccountId > 0;
    }
}
