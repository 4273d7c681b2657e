/*
 * Application subclass that runs the base setup and then writes one debug log line when the
 * process starts.
 */
package com.taltevel.helper;

import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.utils.Logger;

public class OKApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("OKApplication onCreate !");
    }

}
