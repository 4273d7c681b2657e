package com.taltevel.helper.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicLong;

public class Helper {

    private static final AtomicLong ORDER_SEQ = new AtomicLong();

    /**
     * The application meta-data value for key in the manifest, null when there is none.
     */
    public static String getMeteDataByKey(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A new order id: the time in milliseconds (13 digits) followed by a sequence number.
     */
    public static String getOrderId() {
        return System.currentTimeMillis() + String.valueOf(ORDER_SEQ.incrementAndGet());
    }
}
