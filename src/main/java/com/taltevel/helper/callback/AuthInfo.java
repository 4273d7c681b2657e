/*
 * Holds a signed-in account's uid and token; getUserId and getChannelUserId both return the uid,
 * while nickname and user type are constants.
 */
package com.taltevel.helper.callback;

/**
 * A signed-in account. This channel reports no nickname and no user type.
 */
public class AuthInfo {

    private String uid;
    private String token;

    public AuthInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUserId() {
        return uid;
    }

    /**
     * Same value as getUserId; BaseInterface.notifyLoginSuccess stores it in User.channelUserId.
     */
    public String getChannelUserId() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return "";
    }

    public int getUserType() {
        return 0;
    }

    @Override
    public String toString() {
        return "AuthInfo{uid=" + uid + ", token=" + token + "}";
    }
}
