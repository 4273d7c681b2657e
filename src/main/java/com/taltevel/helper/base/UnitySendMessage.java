/*
 * Delivers each operation's result to a Unity object through UnityPlayer.UnitySendMessage.
 * Subclasses call the protected onXxxFinish methods, which differ only in the Unity method name
 * they pass on.
 */
package com.taltevel.helper.base;

import com.unity3d.player.UnityPlayer;

/**
 * Sends each result to Unity as {"state":"<STATE>","data":<data>}, to the method of the same name on gameObj.
 */
public class UnitySendMessage {

    public enum State {
        SUCCESS, FAILED, CANCEL
    }

    private void send(String method, State state, String gameObj, String data) {
        // data is inserted as raw text, so it must already be JSON; for example, FAILED with
        // {"reason":"7"} gives {"state":"FAILED","data":{"reason":"7"}}.
        UnityPlayer.UnitySendMessage(gameObj, method, "{\"state\":\"" + state + "\",\"data\":" + data + "}");
    }

    protected void onInitFinish(State state, String gameObj, String data) {
        send("onInitFinish", state, gameObj, data);
    }

    protected void onLoginFinish(State state, String gameObj, String data) {
        send("onLoginFinish", state, gameObj, data);
    }

    protected void onLogoutFinish(State state, String gameObj, String data) {
        send("onLogoutFinish", state, gameObj, data);
    }

    protected void onSwitchAccountFinish(State state, String gameObj, String data) {
        send("onSwitchAccountFinish", state, gameObj, data);
    }

    protected void onPayFinish(State state, String gameObj, String data) {
        send("onPayFinish", state, gameObj, data);
    }

    protected void onExitFinish(State state, String gameObj, String data) {
        send("onExitFinish", state, gameObj, data);
    }
}
