/*
 * Calls UnityPluginInterface as Unity's scripts would, with JSON strings and the Unity object name
 * "Game", in a resumed OKUnityPlayerNativeActivity. Each test checks the last message Unity got
 * (read back from the log under tag Unity), User's fields, and what GPApiStandIn received.
 * GPApiStandIn's answerNext methods set the answer to the next call of that kind. Its raise
 * methods start account switch and logout from Guopan's side. Most tests first init and log in.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.flamingo.sdk.access.GPApiStandIn;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.taltevel.helper.utils.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Unity's scripts calling the plug-in in the game's activity, with the Guopan stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginInterfaceTest {

    /**
     * Role JSON with every value as a string, numbers included; the tests expect roleLevel "10" to
     * end up as the int 10 in User.roleLevel.
     */
    private static final String ROLE = "{\"userId\":\"1\",\"userName\":\"u\",\"serverId\":\"223990\",\"serverName\":\"S1\","
            + "\"roleId\":\"12445\",\"roleName\":\"hero\",\"roleLevel\":\"10\",\"createRoleTime\":\"1\",\"vipLevel\":\"1\"}";
    /**
     * Pay extras: product description, goods count 60, role level 12 and an empty notify URL; with
     * amount 6 the tests expect a rate of 6 / 60 = 0.1.
     */
    private static final String EXT = "{\"productDesc\":\"60蓝钻\",\"goodsNum\":\"60\",\"roleLevel\":\"12\",\"notifyUrl\":\"\"}";

    private Activity activity;
    private UnityPluginInterface unity;

    @Before
    public void start() {
        // Each test gets a fresh resumed game activity and a new UnityPluginInterface, which is
        // given no activity reference here.
        activity = Robolectric.buildActivity(OKUnityPlayerNativeActivity.class).setup().get();
        unity = new UnityPluginInterface();
    }

    /** What Unity's object "Game" got last, which must be a call of method. */
    private static JSONObject unityGot(String method) throws Exception {
        // Drains the main looper first, so a result posted there has reached Unity before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Only the last message counts, so each call must be checked before the next call sends
        // another.
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("Game " + method + " "));
        // Skips "Game ", the method name and one space; for onPayFinish that is 5 + 11 + 1 = 17
        // characters, leaving just the JSON.
        return new JSONObject(msg.substring(method.length() + 6));
    }

    private static boolean logged(String msg) {
        // Needs the whole message to match exactly, not just a prefix.
        return ShadowLog.getLogsForTag("TALTEVEL").stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Common start for tests that need a signed-in user, and it fails early if login did not
     * report SUCCESS.
     */
    private void initAndLogin() throws Exception {
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        unity.TALTEVELLogin("Game", "{\"loginType\":\"QQ\"}");
        assertEquals("SUCCESS", unityGot("onLoginFinish").getString("state"));
    }

    @Test
    public void initReportsTheChannel() throws Exception {
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        JSONObject got = unityGot("onInitFinish");
        assertEquals("SUCCESS", got.getString("state"));
        // Unity gets InitInfo's two flags plus versionCode and hasBBS, and the init also stores
        // gameId in User.
        assertEquals("{\"hasUserCenter\":false,\"hasExitDialog\":true,\"versionCode\":\"100201\",\"hasBBS\":false}",
                got.getJSONObject("data").toString());
        assertEquals("2269", User.gameId);
    }

    @Test
    public void initWithoutAppKeyFails() throws Exception {
        // Removes the AppKey entry from the package's manifest meta-data before init runs.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("AppKey");
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"gp init configuration error\"}}",
                unityGot("onInitFinish").toString());
    }

    @Test
    public void loginSignsInThroughGuopan() throws Exception {
        initAndLogin();
        JSONObject data = unityGot("onLoginFinish").getJSONObject("data");
        assertEquals(GPApiStandIn.INSTANCE.getLoginUin(), data.getString("userId"));
        assertEquals(GPApiStandIn.INSTANCE.getLoginToken(), data.getString("token"));
        assertEquals("{\"nickname\":\"\",\"userType\":0}", data.getJSONObject("extPara").toString());
        assertEquals(GPApiStandIn.INSTANCE.getLoginUin(), User.channelUserId);
        assertTrue(logged("loginEvent: result=1, gameId=2269, msg=login success"));
    }

    @Test
    public void loginFailsWithoutNetworkOrWithAGuopanError() throws Exception {
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        // Makes the next Guopan login answer 7; that code comes back as the reason "7", and the
        // login event records result 0 with it.
        GPApiStandIn.answerNextLogin(7);
        unity.TALTEVELLogin("Game", "{\"loginType\":\"QQ\"}");
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"7\"}}", unityGot("onLoginFinish").toString());
        assertTrue(logged("loginEvent: result=0, gameId=2269, msg=7"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the second login is expected to fail with the network
        // reason instead of Guopan's code.
        shadowOf(cm).setActiveNetworkInfo(null);
        unity.TALTEVELLogin("Game", "{\"loginType\":\"QQ\"}");
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"网络不可用\"}}", unityGot("onLoginFinish").toString());
    }

    @Test
    public void logoutSignsOut() throws Exception {
        initAndLogin();
        unity.TALTEVELLogout("Game", "");
        assertEquals("SUCCESS", unityGot("onLogoutFinish").getString("state"));
        // Logout clears both Guopan's login uin and User.channelUserId.
        assertNull(GPApiStandIn.INSTANCE.getLoginUin());
        assertNull(User.channelUserId);
    }

    @Test
    public void payBuildsTheGuopanPaymentAndUnpaidFails() throws Exception {
        initAndLogin();
        unity.TALTEVELEnterGame(ROLE);
        // Replaces role id, name and level but not the server, so the payment below carries role
        // 12446 on server 223990.
        unity.TALTEVELUpdateLevel("{\"roleId\":\"12446\",\"roleName\":\"hero2\",\"roleLevel\":\"12\",\"vipLevel\":\"1\"}");
        // Arguments are the Unity object, amount, the game's order id, product name, product id
        // and the extras JSON.
        unity.TALTEVELPay("Game", "6", "order-1", "蓝钻", "123456", EXT);
        // With no pay answer set on GPApiStandIn, the pay is expected to end FAILED, while the
        // payment built for Guopan is still checked below.
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"支付失败\"}}", unityGot("onPayFinish").toString());
        GPSDKGamePayment p = GPApiStandIn.lastPayment;
        assertEquals(6.00f, p.mItemPrice, 0);
        // Price 6 with goodsNum 60 gives the rate 6 / 60 = 0.1.
        assertEquals(0.1f, p.mRate, 0);
        // Item name and description both equal the productDesc text, which here is also goodsNum
        // followed by the product name.
        assertEquals("60蓝钻", p.mItemName);
        assertEquals("60蓝钻", p.mPaymentDes);
        assertEquals("123456", p.mItemId);
        // The serial is 1 to 32 digits and differs from the game's order id, which travels in
        // mReserved instead.
        assertTrue(p.mSerialNumber, p.mSerialNumber.matches("\\d{1,32}"));
        // Reserved text is serverId:android:channelUserId:gameOrderId, so it depends on the server
        // stored by enter game and the user stored at login.
        assertEquals("223990:android:" + User.channelUserId + ":order-1", p.mReserved);
        assertEquals("12446 hero2 223990 S1", p.mPlayerId + " " + p.mPlayerNickName + " " + p.mServerId + " " + p.mServerName);
        // The level comes from the last update, 12, not the 10 from entering the game.
        assertEquals("12", String.valueOf(User.roleLevel));
        // Non-JSON input is expected to change nothing, so the role stays 12446 at level 12.
        unity.TALTEVELUpdateLevel("roleLevel=13");
        assertEquals("12446 12", User.roleId + " " + User.roleLevel);
    }

    @Test
    public void payFailsOnBadParamsAndTakesADecimalAmount() throws Exception {
        initAndLogin();
        unity.TALTEVELEnterGame(ROLE);
        // Extras that are not JSON fail with their own reason.
        unity.TALTEVELPay("Game", "6", "order-1", "蓝钻", "123456", "goodsNum=60");
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"Pay ext is not valid JSON.\"}}",
                unityGot("onPayFinish").toString());
        // A 31-character game order id is expected to be refused with the parameter-error reason.
        unity.TALTEVELPay("Game", "6", "order-1234567890123456789012345", "蓝钻", "123456", EXT);
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"支付参数错误\"}}", unityGot("onPayFinish").toString());
        unity.TALTEVELPay("Game", "6.5", "order-2", "蓝钻", "123456", EXT);
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"支付失败\"}}", unityGot("onPayFinish").toString());
        // Amount 6.5 stays a decimal, giving price 6.5 and rate 6.5f / 60, compared as printed
        // floats.
        assertEquals("6.5 " + 6.5f / 60, GPApiStandIn.lastPayment.mItemPrice + " " + GPApiStandIn.lastPayment.mRate);
        // A goodsNum of 0 is expected to be refused with the parameter-error reason, since the
        // rate, amount over goodsNum, would have no finite value.
        unity.TALTEVELPay("Game", "6", "order-3", "蓝钻", "123456", EXT.replace("\"60\"", "\"0\""));
        assertEquals("{\"state\":\"FAILED\",\"data\":{\"reason\":\"支付参数错误\"}}", unityGot("onPayFinish").toString());
    }

    @Test
    public void payAnswersPaidAndCancelled() throws Exception {
        initAndLogin();
        unity.TALTEVELEnterGame(ROLE);
        // Answer 0 makes the next pay succeed; the data then carries amount, productId and
        // orderId.
        GPApiStandIn.answerNextPay(0);
        unity.TALTEVELPay("Game", "6", "order-1", "蓝钻", "123456", EXT);
        JSONObject got = unityGot("onPayFinish");
        assertEquals("SUCCESS", got.getString("state"));
        String serial = GPApiStandIn.lastPayment.mSerialNumber;
        // orderId in Unity's data is the serial sent to Guopan, not order-1.
        assertEquals("{\"amount\":\"6\",\"productId\":\"123456\",\"orderId\":\"" + serial + "\"}", got.getJSONObject("data").toString());

        // Answer 4 is expected to end in CANCEL, and the second pay gets a new serial.
        GPApiStandIn.answerNextPay(4);
        unity.TALTEVELPay("Game", "6", "order-2", "蓝钻", "123456", EXT);
        assertEquals("CANCEL", unityGot("onPayFinish").getString("state"));
        assertTrue(!serial.equals(GPApiStandIn.lastPayment.mSerialNumber));
    }

    @Test
    public void exitShowsTheDialog() throws Exception {
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        // With no exit answer set, the exit dialog reports SUCCESS; answer 6 turns the next exit
        // into CANCEL.
        unity.TALTEVELExit("Game");
        assertEquals("SUCCESS", unityGot("onExitFinish").getString("state"));
        GPApiStandIn.answerNextExit(6);
        unity.TALTEVELExit("Game");
        assertEquals("CANCEL", unityGot("onExitFinish").getString("state"));
    }

    @Test
    public void enterGameStoresTheRoleAndUploadsIt() throws Exception {
        unity.TALTEVELInit("Game", "{\"gameId\":\"2269\"}");
        unity.TALTEVELEnterGame(ROLE);
        // Drains the looper so the player info has reached GPApiStandIn before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("223990 S1 12445 hero 10", User.serverId + " " + User.serverName + " " + User.roleId + " "
                + User.roleName + " " + User.roleLevel);
        GPSDKPlayerInfo info = GPApiStandIn.lastPlayerInfo;
        // The uploaded player info carries the level, role and server values from ROLE, the same
        // ones User holds.
        assertEquals("10 12445 hero 223990 S1", info.mGameLevel + " " + info.mPlayerId + " " + info.mPlayerNickName
                + " " + info.mServerId + " " + info.mServerName);
    }

    @Test
    public void createRoleStoresTheRole() {
        // Only server and role fields are given, since create role sets no level.
        unity.TALTEVELCreateRole("{\"serverId\":\"7\",\"serverName\":\"S7\",\"roleId\":\"70\",\"roleName\":\"new\"}");
        assertEquals("7 S7 70 new", User.serverId + " " + User.serverName + " " + User.roleId + " " + User.roleName);
    }

    @Test
    public void userCenterAndBbsOnlyLog() {
        unity.TALTEVELUserCenter("{\"a\":1}");
        unity.TALTEVELEnterBBS("{\"b\":2}");
        assertTrue(logged("Unity call userCenter method -> params: {\"a\":1}"));
        assertTrue(logged("Unity call enterBBS method -> params: {\"b\":2}"));
        // Neither call sends anything to Unity.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void guopanSwitchAccountAndLogoutReachUnity() throws Exception {
        initAndLogin();
        // A switch raised from Guopan's side reports the new uid and token, and updates
        // User.channelUserId without any call from Unity.
        GPApiStandIn.raiseSwitchAccount();
        JSONObject got = unityGot("onSwitchAccountFinish");
        assertEquals("SUCCESS", got.getString("state"));
        assertEquals(GPApiStandIn.INSTANCE.getLoginUin(), got.getJSONObject("data").getString("userId"));
        assertEquals(GPApiStandIn.INSTANCE.getLoginToken(), got.getJSONObject("data").getString("token"));
        assertEquals(User.channelUserId, GPApiStandIn.INSTANCE.getLoginUin());
        // A logout raised from Guopan's side reaches Unity as onLogoutFinish with SUCCESS.
        GPApiStandIn.raiseSdkLogout();
        assertEquals("SUCCESS", unityGot("onLogoutFinish").getString("state"));
    }
}
