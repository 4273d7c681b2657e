/*
 * Nested callback interfaces, one per operation, through which a channel reports each outcome to
 * its caller: success with its data, failure with a message or, for login, pay and exit, a cancel.
 */
package com.taltevel.helper;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;

/**
 * Callbacks that the channel raises back to its caller.
 */
public interface Listener {

    /**
     * Besides the init result, this interface takes logout and account-switch results, which do
     * not answer an init call.
     */
    interface InitListener {
        void onInitSuccess(InitInfo initInfo);

        void onInitFailed(String msg);

        void onLogoutSuccess();

        void onSwitchAccountSuccess(AuthInfo authInfo);

        void onSwitchAccountFailed(String msg);
    }

    interface LoginListener {
        void onLoginSuccess(AuthInfo authInfo);

        void onloginFailed(String msg);

        void onLoginCancel();
    }

    interface PayListener {
        void onPaySuccess(PayInfo payInfo);

        void onPayFailed(String msg);

        void onPayCancel();
    }

    interface ExitListener {
        void onExitSuccess();

        void onExitCancel();
    }

    /**
     * Holds only a success callback, so a logout handed this listener has no failure path to
     * report through.
     */
    interface LogoutListener {
        void onLogoutSuccess();
    }
}
