/*
 * Holds the chosen login type, one of COMMON, QQ or WX; toString shows it, for example
 * LoginParams{loginType=QQ}.
 */
package com.taltevel.helper.modle;

public class LoginParams {

    public enum LoginType {
        COMMON, QQ, WX
    }

    private LoginType loginType;

    public LoginParams(LoginType loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "LoginParams{loginType=" + loginType + "}";
    }
}
