/*
 * Channel adapter for BaseInterface, built as a lazily created singleton. It turns the game-facing
 * calls for init, login, logout, pay and exit into calls on the PlatformState singleton. Each call
 * hands over the activity and the caller's listener, so results flow straight back to the caller.
 * enterGame keeps the base behavior and adds a player-info upload afterwards. The user-center call
 * has an empty body, and init and logout drop the InitParams and extra string they receive.
 */
package com.taltevel.helper;

import android.app.Activity;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.BaseInterface;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.utils.Logger;

public class PluginInterface extends BaseInterface {

    /**
     * Private so the holder below is the only way to get an instance.
     */
    private PluginInterface() {

    }

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getInstance call. JVM
     * class initialization makes that creation happen once even when threads race.
     */
    private static final class PluginInterfaceHolder {
        private static final PluginInterface INSTANCE = new PluginInterface();
    }

    public static final PluginInterface getInstance() {
        return PluginInterfaceHolder.INSTANCE;
    }

    @Override
    protected void onInit(Activity activity, InitParams params, Listener.InitListener initListener) {
        PlatformState.getInstance().init(activity, initListener);
    }

    @Override
    protected void enterGame() {
        super.enterGame();
        // Runs after the base enterGame, so the upload follows whatever that method does.
        PlatformState.getInstance().uploadPlayerInfo();
    }

    @Override
    public void TALTEVELLogin(Activity activity, LoginParams loginParams, Listener.LoginListener loginListener) {
        PlatformState.getInstance().login(activity, loginParams, loginListener);
    }

    @Override
    public void TALTEVELLogout(Activity activity, String extPara, Listener.LogoutListener logoutListener) {
        // extPara is not forwarded; PlatformState only gets the activity and the listener.
        PlatformState.getInstance().logout(activity, logoutListener);
    }

    /**
     * Empty body: user-center calls land here and have no effect.
     */
    @Override
    public void TALTEVELUserCenter(Activity activity, String extPara) {

    }

    @Override
    public void TALTEVELPay(Activity activity, PayParams payParams, Listener.PayListener payListener) {
        // Logs the params through their string form, then hands them on unchanged.
        Logger.i("payParams=" + payParams);
        PlatformState.getInstance().pay(activity, payParams, payListener);
    }

    @Override
    public void TALTEVELExit(Activity activity, Listener.ExitListener exitListener) {
        PlatformState.getInstance().exit(activity, exitListener);
    }

}
