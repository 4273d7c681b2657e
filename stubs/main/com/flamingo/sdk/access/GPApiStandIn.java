// Stand-in for the Guopan channel SDK, which no registry serves: the account and billing service that the
// factory hands to PlatformState. It signs in at once, answers every payment unpaid and every exit dialog
// with "exit"; only a test's own call (answerNext...) sets one other answer, used once.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class GPApiStandIn implements IGPApi {

    public static final GPApiStandIn INSTANCE = new GPApiStandIn();
    public static final int UNPAID = 1;
    private static final String TAG = "Guopan";

    private static int nextLoginErrCode = 0;
    private static int nextPayErrCode = UNPAID;
    private static int nextExitCode = 1;
    private static int uinSeq = 10000;

    /** What the SDK last got from the game. */
    public static GPSDKGamePayment lastPayment;
    public static GPSDKPlayerInfo lastPlayerInfo;

    private IGPSDKInnerEventObserver observer;
    private String uin;
    private String token;

    public static void answerNextLogin(int errCode) {
        nextLoginErrCode = errCode;
    }

    /** 0 paid, 4 cancelled, 1000, or any other failure. */
    public static void answerNextPay(int errCode) {
        nextPayErrCode = errCode;
    }

    /** 1 exit, 6 cancel. */
    public static void answerNextExit(int resultCode) {
        nextExitCode = resultCode;
    }

    /** The player switches account in the SDK's own centre. */
    public static void raiseSwitchAccount() {
        INSTANCE.signIn();
        INSTANCE.observer.onSdkSwitchAccount();
    }

    /** The player logs out in the SDK's own centre. */
    public static void raiseSdkLogout() {
        INSTANCE.logout();
        INSTANCE.observer.onSdkLogout();
    }

    private void signIn() {
        uin = String.valueOf(++uinSeq);
        token = UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty() ? 2 : 0;
        obsv.onInitFinish(result);
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        result.mErrCode = nextLoginErrCode;
        nextLoginErrCode = 0;
        if (result.mErrCode == 0) {
            signIn();
        }
        obsv.onFinish(result);
    }

    @Override
    public void logout() {
        uin = null;
        token = null;
    }

    @Override
    public void buy(GPSDKGamePayment p, IGPPayObsv obsv) {
        lastPayment = p;
        Log.i(TAG, "buy: item=" + p.mItemName + ", price=" + p.mItemPrice + ", itemId=" + p.mItemId + ", serial="
                + p.mSerialNumber + ", reserved=" + p.mReserved + ", player=" + p.mPlayerId + " " + p.mPlayerNickName
                + ", server=" + p.mServerId + " " + p.mServerName + ", rate=" + p.mRate);
        GPPayResult result = new GPPayResult();
        result.mErrCode = nextPayErrCode;
        nextPayErrCode = UNPAID;
        obsv.onPayFinish(result);
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = nextExitCode;
        nextExitCode = 1;
        obsv.onExitFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        lastPlayerInfo = info;
        Log.i(TAG, "uploadPlayerInfo: level=" + info.mGameLevel + ", player=" + info.mPlayerId + " "
                + info.mPlayerNickName + ", server=" + info.mServerId + " " + info.mServerName);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }
}
