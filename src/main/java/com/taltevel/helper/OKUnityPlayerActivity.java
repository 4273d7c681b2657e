/*
 * Connects a plain NativeActivity to the plugin layer. Each overridden lifecycle callback, plus
 * onNewIntent and onActivityResult, first lets the framework handle the event through super, then
 * hands it to the shared PluginInterface singleton. The activity keeps no state of its own besides
 * that reference, so whatever the plugin tracks lives in the singleton and is shared with any
 * other activity wired the same way.
 */
package com.taltevel.helper;

import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;

import com.taltevel.helper.utils.Logger;

public class OKUnityPlayerActivity extends NativeActivity
{
    /**
     * Every instance gets the same object from getInstance, so a recreated activity reaches the
     * plugin state left by the previous one.
     */
    PluginInterface mPluginInterface = PluginInterface.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("OKUnityPlayerActivity onCreate !");
        // Passing this gives the plugin the live activity, only after super has finished the
        // framework setup.
        mPluginInterface.onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPluginInterface.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPluginInterface.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPluginInterface.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data are forwarded unchanged, so the plugin sees the
        // result exactly as the activity did.
        mPluginInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPluginInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPluginInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPluginInterface.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPluginInterface.onDestroy(this);
    }
}
