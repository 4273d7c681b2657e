/*
 * Entry points that Unity calls by name with plain strings. Each method parses its JSON argument
 * into a params object and passes it, with the activity captured at construction, to the
 * PluginInterface singleton. Calls that take a callback object name report the outcome back
 * through the UnitySendMessage on*Finish methods, as a State plus a JSON string. The single json
 * field is reassigned by every method and callback, so it only holds the most recent parse or
 * reply. Create-role, enter-game and level updates send nothing back, and most input parse errors
 * are printed rather than reported.
 */
package com.taltevel.helper;

import android.app.Activity;

import com.taltevel.helper.base.ExtParam;
import com.taltevel.helper.base.UnitySendMessage;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity 调用接口
 *
 */
public class UnityPluginInterface extends UnitySendMessage {

    /**
     * Read once from UnityPlayer.currentActivity when this object is built; a later activity is
     * not picked up.
     */
    private Activity mActivity;
    /**
     * Scratch object reused both for parsing input and for building replies.
     */
    private JSONObject json = null;

    public UnityPluginInterface() {
        mActivity = UnityPlayer.currentActivity;
    }

    /**
     * Starts init. The listener given here also receives logout and account-switch events, and
     * each is reported to gameObj through its own on*Finish method.
     */
    public void TALTEVELInit(final String gameObj, String initParams) {
        InitParams params = null;
        // If initParams is not valid JSON, params stays null and is still handed to TALTEVELInit.
        try {
            json = new JSONObject(initParams);
            params = new InitParams();
            // optString gives "" when gameId is absent. The value is also kept in the static
            // User.gameId for other code to read.
            User.gameId = json.optString("gameId");
            params.setGameId(User.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInterface.getInstance().TALTEVELInit(mActivity, params, new Listener.InitListener() {
            @Override
            public void onInitSuccess(InitInfo initInfo) {
                try {
                    json = new JSONObject(initInfo.toJSONString());
                    // Adds fixed fields to the platform's init info before returning it to Unity;
                    // hasBBS false matches TALTEVELEnterBBS, which only logs.
                    json.put("versionCode" , "100201");
                    json.put("hasBBS" , false); //是否支持bbs
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is the platform info plus the two fixed fields, for example
                // {...,"versionCode":"100201","hasBBS":false}.
                onInitFinish(State.SUCCESS, gameObj, json.toString());
            }

            @Override
            public void onInitFailed(String msg) {
                // msg is placed between quotes as it is: "timeout" yields {"reason":"timeout"}.
                onInitFinish(State.FAILED, gameObj, String.format("{\"reason\":%s}", "\"" + msg + "\""));
            }

            @Override
            public void onLogoutSuccess() {
                // Same payload as the logout listener in TALTEVELLogout, so Unity sees one format
                // whichever path reports it.
                onLogoutFinish(State.SUCCESS, gameObj, String.format("{\"reason\":%s}", "\"Logout success.\""));
            }

            @Override
            public void onSwitchAccountSuccess(AuthInfo authInfo) {

                try {
                    json = new JSONObject();
                    json.put("userId", authInfo.getChannelUserId());
                    json.put("token", authInfo.getToken());//get token
                    // Same reply shape as a login success: userId, token, and an extPara object
                    // built from nickname and user type.
                    json.put("extPara", new ExtParam(authInfo.getNickname(), authInfo.getUserType()).toJSONObject());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onSwitchAccountFinish(State.SUCCESS, gameObj, json.toString());
            }

            @Override
            public void onSwitchAccountFailed(String msg) {
                onSwitchAccountFinish(State.FAILED, gameObj, String.format("{\"reason\":%s}", "\"" + msg + "\""));
            }
        });
    }

    /**
     * Maps the loginType field to a LoginParams type and reports the result to gameObj as success,
     * failure or cancel.
     */
    public void TALTEVELLogin(final String gameObj, String loginParams) {

        LoginParams params = null;
        try {
            json = new JSONObject(loginParams);
            String loginType = json.optString("loginType");
            // QQ and WX match in any case.
            if ("QQ".equalsIgnoreCase(loginType)) {
                params = new LoginParams(LoginParams.LoginType.QQ);
            } else if ("WX".equalsIgnoreCase(loginType)) {
                params = new LoginParams(LoginParams.LoginType.WX);
            } else {
                // Any other value, including a missing loginType (optString returns ""), falls
                // back to COMMON.
                params = new LoginParams(LoginParams.LoginType.COMMON);
            }
        } catch (JSONException e) {
            // On invalid JSON, params stays null and is still passed to the login call below.
            e.printStackTrace();
        }
        PluginInterface.getInstance().TALTEVELLogin(mActivity, params, new Listener.LoginListener() {

            @Override
            public void onloginFailed(String msg) {
                onLoginFinish(State.FAILED, gameObj, String.format("{\"reason\":%s}", "\"" + msg + "\""));

            }

            @Override
            public void onLoginSuccess(AuthInfo authInfo) {
                try {
                    json = new JSONObject();
                    json.put("userId", authInfo.getChannelUserId());
                    json.put("token", authInfo.getToken());//get token
                    json.put("extPara", new ExtParam(authInfo.getNickname(), authInfo.getUserType()).toJSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onLoginFinish(State.SUCCESS, gameObj, json.toString());
            }

            @Override
            public void onLoginCancel() {
                // A cancel carries a fixed reason, so Unity always receives a JSON object.
                onLoginFinish(State.CANCEL, gameObj, String.format("{\"reason\":%s}", "\"Login cancel.\""));
            }
        });
    }

    /**
     * 创建角色
     *
     * @param jsonParams userId, userName, serverId, serverName, roleId, roleName,
     *                   createRoleTime, roleProfession
     */
    public void TALTEVELCreateRole(String jsonParams) {
        // Only invalid JSON reaches the catch. Missing keys become "" through optString and 0
        // through optLong, so the role is still passed on with empty fields.
        try {
            json = new JSONObject(jsonParams);
            CreateRoleParams roleParams = new CreateRoleParams(
                    json.optString("userId"),
                    json.optString("userName"),
                    json.optString("serverId"),json.optString("serverName"),
                    json.optString("roleId"),
                    json.optString("roleName"),
                    json.optLong("createRoleTime"),
                    json.optString("roleProfession"));
            PluginInterface.getInstance().TALTEVELCreateRole(roleParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 进入游戏
     *
     * @param jsonParams userId, userName, serverId, serverName, roleId, roleName,
     *                   roleLevel, createRoleTime, vipLevel

     */
    public void TALTEVELEnterGame(String jsonParams) {
        try {
            json = new JSONObject(jsonParams);
            // roleLevel and vipLevel are read as strings and converted with Integer.valueOf, so
            // "15" gives 15. A missing key gives "", which throws NumberFormatException, and the
            // JSONException catch below does not handle that.
            EnterGameParams enterGameParams = new EnterGameParams(
                    json.optString("userId"),
                    json.optString("userName"),
                    json.optString("serverId"),
                    json.optString("serverName"),
                    json.optString("roleId"),
                    json.optString("roleName"),
                    Integer.valueOf(json.optString("roleLevel")),
                    json.optLong("createRoleTime"),
                    Integer.valueOf(json.optString("vipLevel")));
            // Optional fields are set after construction; absent keys become "".
            enterGameParams.setRoleUnion(json.optString("roleUnion"));
            enterGameParams.setRoleBalance(json.optString("roleBalance"));
            enterGameParams.setRoleCareer(json.optString("roleCareer"));
            enterGameParams.setRoleGender(json.optString("roleGender"));
            PluginInterface.getInstance().TALTEVELEnterGame(enterGameParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TALTEVELLogout(final String gameObj, String extPara) {
        // extPara goes to PluginInterface, whose logout does not pass it on to the platform.
        PluginInterface.getInstance().TALTEVELLogout(mActivity, extPara, new Listener.LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                onLogoutFinish(State.SUCCESS, gameObj, String.format("{\"reason\":%s}", "\"Logout success.\""));
            }
        });
    }

    /**
     * 支付
     *
     * @param gameObj      回调对象名
     * @param amount       金额
     * @param coustomInfo  自定义参数
     * @param productName  商品名称
     * @param productId    商品Id
     * @param ext          productDesc, goodsNum, roleLevel, notifyUrl
     */
    public void TALTEVELPay(final String gameObj, String amount, String coustomInfo, String productName, String productId, String ext) {

        try {
            // If ext is not valid JSON, the pay fails at once.
            json = new JSONObject(ext);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Reported through the same callback the platform result would use, so Unity hears
            // back even when the call never reaches the platform.
            onPayFinish(State.FAILED, gameObj, String.format("{\"reason\":%s}", "\"Pay ext is not valid JSON.\""));
            return;
        }
        // roleLevel in ext must be an integer string, so "30" parses to 30. A missing or
        // non-numeric value throws NumberFormatException here, before the pay call and without any
        // onPayFinish.
        PayParams payParams = new PayParams(
                amount,//amount
                coustomInfo,//coustomInfo
                productName,  //productName
                productId,//productId
                json.optString("productDesc"),//productDesc
                json.optString("goodsNum"),//goodsNum
                Integer.parseInt(json.optString("roleLevel")),//roleLevel
                json.optString("notifyUrl"));//notifyUrl
        PluginInterface.getInstance().TALTEVELPay(mActivity, payParams, new Listener.PayListener() {
            @Override
            public void onPaySuccess(PayInfo payInfo) {
                try {
                    json = new JSONObject();
                    // The success reply is built from the platform's PayInfo, not from the amount
                    // and productId sent in.
                    json.put("amount", payInfo.getAmount());
                    json.put("productId", payInfo.getProductId());
                    json.put("orderId", payInfo.getOrderId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onPayFinish(State.SUCCESS, gameObj, json.toString());
            }

            @Override
            public void onPayFailed(String msg) {
                onPayFinish(State.FAILED, gameObj, String.format("{\"reason\":%s}", "\"" + msg + "\""));
            }

            @Override
            public void onPayCancel() {
                onPayFinish(State.CANCEL, gameObj, String.format("{\"reason\":%s}", "\"Pay cancel.\""));
            }
        });
    }

    /**
     * 升级提交
     *
     * @param paramsJson roleId, roleName, roleLevel, vipLevel, roleUnion, roleBalance
     */
    public void TALTEVELUpdateLevel(String paramsJson) {

        // On invalid JSON the update is dropped with only a stack trace; this method has no
        // callback to report through.
        try {
            json = new JSONObject(paramsJson);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        // Same integer rule as in pay: roleLevel and vipLevel must parse with Integer.parseInt, so
        // "8" gives 8, while "" throws NumberFormatException.
        RoleUpdateParams params = new RoleUpdateParams(
                json.optString("roleId"),
                json.optString("roleName"),
                Integer.parseInt(json.optString("roleLevel")),
                Integer.parseInt(json.optString("vipLevel")),
                json.optString("roleUnion"),
                json.optString("roleBalance"));

        PluginInterface.getInstance().TALTEVELUpdateLevel(params);
    }

    /**
     * 平台提供的用户中心功能
     * @param paramsJsion 透传参数
     */
    public void TALTEVELUserCenter(String paramsJsion) {
        Logger.d("Unity call userCenter method -> params: " + paramsJsion);
        // PluginInterface.TALTEVELUserCenter has an empty body, so only the log line has any effect.
        PluginInterface.getInstance().TALTEVELUserCenter(mActivity, paramsJsion);
    }

    /**
     * 进入社区论坛（仅记录日志）
     * @param paramsJsion 透传参数
     */
    @Deprecated
    public void TALTEVELEnterBBS(String paramsJsion) {
        Logger.d("Unity call enterBBS method -> params: " + paramsJsion);
    }

    /**
     * 退出游戏
     */
    public void TALTEVELExit(final String gameObj) {
        // The exit result comes back to gameObj as success or cancel; this listener has no failure
        // path.
        PluginInterface.getInstance().TALTEVELExit(mActivity, new Listener.ExitListener() {
            @Override
            public void onExitSuccess() {
                onExitFinish(State.SUCCESS, gameObj, String.format("{\"reason\":%s}", "\"Exit success.\""));
            }

            @Override
            public void onExitCancel() {
                onExitFinish(State.CANCEL, gameObj, String.format("{\"reason\":%s}", "\"Exit cancel.\""));
            }
        });
    }
}
