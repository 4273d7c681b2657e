// Stand-in for the Unity engine's native activity; the engine's start is in the test shadow ShadowNativeActivity.
package com.unity3d.player;

import android.app.NativeActivity;

public class UnityPlayerNativeActivity extends NativeActivity {
}
