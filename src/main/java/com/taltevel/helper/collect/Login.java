/*
 * Records a login result by writing it to the log at info level, keeping nothing else.
 */
package com.taltevel.helper.collect;

import com.taltevel.helper.utils.Logger;

public class Login {

    /**
     * Records a login's result: "1" success, "0" failure.
     */
    public static void loginEvent(String result, String gameId, String msg) {
        Logger.i("loginEvent: result=" + result + ", gameId=" + gameId + ", msg=" + msg);
    }
}
