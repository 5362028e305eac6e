/*
 * Sign-up request body whose flat getters and setters delegate to three nested holders. Email,
 * name, avatar and language go to the profile. SNS type, id and access token go to snsProfile. The
 * Fb setters write only to the second SNS profile kept in firebase. All three holders are created
 * in the constructor, so any accessor can be called right after construction.
 */
package com.zennolix.doy.network.request;

import com.zennolix.user.Profile;
import com.zennolix.user.SNSProfile;
import com.zennolix.user.SNSType;

public class SignupRequest {

    private Profile profile;

    private SNSProfile snsProfile;

    /**
     * The second SNS profile has setters but no getters here; toString reads its type and token
     * but not its id.
     */
    private SNSProfile firebase;

    /**
     * Creating the holders up front means the delegating accessors never dereference a null holder
     * after construction; unset values inside them are still null.
     */
    public SignupRequest() {
        profile = new Profile();
        snsProfile = new SNSProfile();
        firebase = new SNSProfile();
    }

    public String getEmail() {
        return profile.getEmail();
    }

    public void setEmail(String email) {
        profile.setEmail(email);
    }

    public String getName() {
        return profile.getName();
    }

    public void setName(String name) {
        profile.setName(name);
    }

    public SNSType getSnsType() {
        return snsProfile.getSnsType();
    }

    public void setSnsType(SNSType snsType) {
        snsProfile.setSnsType(snsType);
    }

    public String getAccessToken() {
        return snsProfile.getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        snsProfile.setAccessToken(accessToken);;
    }

    public String getAvatar() {
        return profile.getAvatar();
    }

    public void setAvatar(String avatar) {
        profile.setAvatar(avatar);
    }

    public String getLang() {
        return profile.getLang();
    }

    public void setLang(String lang) {
        profile.setLang(lang);
    }

    public String getSnsId() {
        return snsProfile.getSnsId();
    }

    public void setSnsId(String id) {
        snsProfile.setSnsId(id);
    }

    public void setFbId(String id) {
        firebase.setSnsId(id);
    }

    public void setFbType(SNSType type) {
        firebase.setSnsType(type);
    }

    public void setFbAccessToken(String token) {
        firebase.setAccessToken(token);
    }

    @Override
    public String toString() {
        // StringBuffer appends null values as the text "null", so unset fields still show up as
        // labelled lines; the firebase id is not printed.
        StringBuffer bf = new StringBuffer();
        bf.append("snsId : ");bf.append(getSnsId());bf.append("\n");
        bf.append("email : ");bf.append(getEmail());bf.append("\n");
        bf.append("name : ");bf.append(getName());bf.append("\n");
        bf.append("snsType : ");bf.append(snsProfile.getSnsType());bf.append("\n");
        bf.append("accessToken : ");bf.append(snsProfile.getAccessToken());bf.append("\n");
        bf.append("fbType : ");bf.append(firebase.getSnsType());bf.append("\n");
        bf.append("fbAccessToken : ");bf.append(firebase.getAccessToken());bf.append("\n");
        bf.append("avatar : ");bf.append(getAvatar());bf.append("\n");
        bf.append("lang : ");bf.append(getLang());bf.append("\n");
        return bf.toString();
    }
}
