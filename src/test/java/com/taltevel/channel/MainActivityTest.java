/*
 * Drives the demo MainActivity through its buttons under Robolectric. It checks the results in the
 * TALTEVEL log, in GPApiStandIn's last payment and player info, and in User. The first test runs
 * pay, enter game, logout and exit in that order on one activity. The second starts a local
 * eRating server and checks the login report it answers.
 */
package com.taltevel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flamingo.sdk.access.GPApiStandIn;
import com.linekong.ss.R;
import com.taltevel.helper.utils.User;

import erating.EratingServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

/** The demo screen, with the Guopan and eRating stand-ins behind it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void open() {
        // setup() runs create, start and resume, so the init the activity starts has logged before
        // each test body begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so its callbacks have logged before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String prefix) {
        return ShadowLog.getLogsForTag("TALTEVEL").stream().anyMatch(item -> item.msg.startsWith(prefix));
    }

    @Test
    public void buttonsDriveThePlugin() {
        assertTrue(logged("onInitSuccess: init={\"hasUserCenter\":false,\"hasExitDialog\":true}"));
        tap(R.id.pay);
        assertEquals("10蓝钻 1.0 123456", GPApiStandIn.lastPayment.mItemName + " " + GPApiStandIn.lastPayment.mItemPrice
                + " " + GPApiStandIn.lastPayment.mItemId);
        assertTrue(logged("onPayFailed: reason=支付失败"));
        tap(R.id.enterGame);
        assertEquals("12445 223990", User.roleId + " " + User.serverId);
        assertEquals("12445", GPApiStandIn.lastPlayerInfo.mPlayerId);
        tap(R.id.logout);
        assertTrue(logged("onLogoutSuccess"));
        // Sets the answer to the next exit to 6, which the test expects to end in onExitCancel.
        GPApiStandIn.answerNextExit(6);
        tap(R.id.exit);
        assertTrue(logged("onExitCancel"));
    }

    @Test
    public void loginReportsToTheEratingGateway() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port; the socket is closed at once so
        // EratingServer can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        EratingServer.main(new String[] {String.valueOf(port)});
        // Set after the server starts and before the login, so the login's report is sent to this
        // server.
        System.setProperty("erating.url", "http://127.0.0.1:" + port);
        tap(R.id.login);
        assertTrue(logged("onLoginSuccess: login=AuthInfo{uid=" + GPApiStandIn.INSTANCE.getLoginUin()));
        // Polls every 100 ms for up to 100 tries, about 10 seconds, because the report's answer is
        // logged some time after the tap returns.
        for (int i = 0; i < 100 && !logged("result_code="); i++) {
            Thread.sleep(100);
        }
        assertTrue(logged("user_name=" + GPApiStandIn.INSTANCE.getLoginUin()));
        assertTrue(logged("result_code=1"));
    }
}
