// Stand-in for the Guopan channel SDK, which no registry serves: only what PlatformState calls.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(GPApiStandIn.INSTANCE);
    }
}
