/*
 * Does the same forwarding as OKUnityPlayerActivity, but is built on Unity's
 * UnityPlayerNativeActivity. Each override calls the Unity superclass method first and only then
 * passes the event to the PluginInterface singleton. Whatever the Unity player does for a
 * lifecycle step is therefore already done when the plugin hears about it.
 */
package com.taltevel.helper;

import android.content.Intent;
import android.os.Bundle;

import com.taltevel.helper.utils.Logger;
import com.unity3d.player.UnityPlayerNativeActivity;

/**
 *
 * unity native activity模式
 *
 */
public class OKUnityPlayerNativeActivity extends UnityPlayerNativeActivity {
    /**
     * Shared singleton, so every Unity activity instance talks to the same plugin object.
     */
    PluginInterface mPluginInterface = PluginInterface.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("OKUnityPlayerNativeActivity onCreate");
        // Runs after super.onCreate, so the Unity superclass has finished its own creation work
        // before the plugin receives this activity.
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
        // The plugin is told last, after the superclass has run its own teardown.
        mPluginInterface.onDestroy(this);
    }
}
