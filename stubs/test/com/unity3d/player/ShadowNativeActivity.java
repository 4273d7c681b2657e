// Stand-in for the Unity engine's native start: NativeActivity.onCreate loads the engine's library, which
// Robolectric can't; this runs Activity.onCreate instead and hands the activity to UnityPlayer, as the engine does.
package com.unity3d.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

    @RealObject
    NativeActivity real;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        reflector(ActivityCreate.class, real).onCreate(savedInstanceState);
        UnityPlayer.currentActivity = real;
    }

    @ForType(Activity.class)
    interface ActivityCreate {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
