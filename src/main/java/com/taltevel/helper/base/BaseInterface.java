/*
 * Defines the plug-in's operations as public TALTEVEL calls. Each call either forwards to an
 * abstract method that the channel implements or first copies role and server data into the static
 * User fields and then logs. Whatever reads User later sees the values from the most recent of
 * these calls. The notify methods keep User.channelUserId in step with sign-in and sign-out. The
 * lifecycle hooks only log by default; the game's activities forward their own lifecycle events to
 * them.
 */
package com.taltevel.helper.base;

import android.app.Activity;
import android.content.Intent;

import com.taltevel.helper.Listener;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

/**
 * The plug-in's entry points. A channel implements the abstract calls, and overrides the lifecycle hooks
 * that it needs; the role data is kept in User for pay and the player info upload.
 */
public abstract class BaseInterface {

    /**
     * Only forwards to onInit, where a channel puts its set-up; the result comes back through
     * initListener, not as a return value.
     */
    public void TALTEVELInit(Activity activity, InitParams params, Listener.InitListener initListener) {
        onInit(activity, params, initListener);
    }

    protected abstract void onInit(Activity activity, InitParams params, Listener.InitListener initListener);

    /**
     * All five role fields in User are overwritten before enterGame runs, so an override of
     * enterGame reads this call's role, not the previous one.
     */
    public void TALTEVELEnterGame(EnterGameParams params) {
        User.serverId = params.getServerId();
        User.serverName = params.getServerName();
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        User.roleLevel = params.getRoleLevel();
        enterGame();
    }

    /**
     * Default step after the role is stored, and it only logs; a channel overrides it to act on
     * entering the game and can rely on User being filled.
     */
    protected void enterGame() {
        Logger.d("enterGame: server=" + User.serverId + " " + User.serverName + ", role=" + User.roleId + " "
                + User.roleName + ", level=" + User.roleLevel);
    }

    /**
     * Sets the server and role but leaves User.roleLevel as it was, since CreateRoleParams has no
     * level, and no hook follows, unlike TALTEVELEnterGame.
     */
    public void TALTEVELCreateRole(CreateRoleParams params) {
        User.serverId = params.getServerId();
        User.serverName = params.getServerName();
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        Logger.d("createRole: server=" + User.serverId + ", role=" + User.roleId + " " + User.roleName);
    }

    /**
     * Replaces role id, name and level but keeps the server fields; for example, after entering
     * role 12445 at level 10 on server 223990, an update to role 12446 at level 12 leaves serverId
     * 223990.
     */
    public void TALTEVELUpdateLevel(RoleUpdateParams params) {
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        User.roleLevel = params.getRoleLevel();
        Logger.d("updateLevel: role=" + User.roleId + " " + User.roleName + ", level=" + User.roleLevel);
    }

    /**
     * The channel implements these five; every one except TALTEVELUserCenter is given a listener
     * for its outcome.
     */
    public abstract void TALTEVELLogin(Activity activity, LoginParams loginParams, Listener.LoginListener loginListener);

    public abstract void TALTEVELLogout(Activity activity, String extPara, Listener.LogoutListener logoutListener);

    public abstract void TALTEVELUserCenter(Activity activity, String extPara);

    public abstract void TALTEVELPay(Activity activity, PayParams payParams, Listener.PayListener payListener);

    public abstract void TALTEVELExit(Activity activity, Listener.ExitListener exitListener);

    /**
     * The activity calls these hooks with its own lifecycle events; each default logs "plugin
     * <event> ..." and does nothing else, so a channel overrides only the events it needs.
     */
    public void onCreate(Activity activity) {
        Logger.d("plugin onCreate " + activity);
    }

    public void onStart(Activity activity) {
        Logger.d("plugin onStart " + activity);
    }

    public void onRestart(Activity activity) {
        Logger.d("plugin onRestart " + activity);
    }

    public void onResume(Activity activity) {
        Logger.d("plugin onResume " + activity);
    }

    public void onPause(Activity activity) {
        Logger.d("plugin onPause " + activity);
    }

    public void onStop(Activity activity) {
        Logger.d("plugin onStop " + activity);
    }

    public void onDestroy(Activity activity) {
        Logger.d("plugin onDestroy " + activity);
    }

    public void onNewIntent(Intent intent) {
        Logger.d("plugin onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("plugin onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    public void notifyLoginBefore(LoginParams params) {
        Logger.d("notifyLoginBefore " + params);
    }

    /**
     * Stores the account's id in User.channelUserId, where later steps look for the signed-in
     * user; a null authInfo throws NullPointerException here.
     */
    public void notifyLoginSuccess(AuthInfo authInfo) {
        User.channelUserId = authInfo.getChannelUserId();
        Logger.d("notifyLoginSuccess " + authInfo);
    }

    public void notifyLoginFailed(String msg) {
        Logger.d("notifyLoginFailed " + msg);
    }

    /**
     * Clears the stored account id so no later step reads a signed-out user's id.
     */
    public void notifyLogout() {
        User.channelUserId = null;
        Logger.d("notifyLogout");
    }

    public void notifyPayBefore(PayParams params) {
        Logger.d("notifyPayBefore " + params);
    }

    public void notifyPaySuccess(PayInfo payInfo) {
        Logger.d("notifyPaySuccess " + payInfo);
    }

    public void notifyPayFailed(String msg) {
        Logger.d("notifyPayFailed " + msg);
    }
}
