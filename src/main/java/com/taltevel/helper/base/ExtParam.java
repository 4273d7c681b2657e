/*
 * Packs a nickname and a user type into a JSON object under the keys nickname and userType, for
 * example {"nickname":"","userType":0} for an empty name and type 0.
 */
package com.taltevel.helper.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtParam {

    private String nickname;
    private int userType;

    public ExtParam(String nickname, int userType) {
        this.nickname = nickname;
        this.userType = userType;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("nickname", nickname);
        json.put("userType", userType);
        return json;
    }
}
