/*
 * Checks that both game activities, running under OKApplication, pass every lifecycle event to the
 * plug-in in Android's order. Each activity goes through a full lifecycle, including a new intent
 * and an activity result. The test then reads the "plugin <event>" lines that BaseInterface's
 * hooks log.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Android starts the game's activities in OKApplication, and each hands its lifecycle to the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class GameActivitiesTest {

    private static void assertHandsOnLifecycle(Class<? extends Activity> type) {
        // Clears earlier logs so the second activity's list holds only its own events.
        ShadowLog.reset();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity activity = controller.get();
        // The new intent and the result for request 7 arrive between the first resume and the
        // first pause, so onNewIntent and onActivityResult sit there in the expected list.
        controller.newIntent(new Intent("again"));
        activity.startActivityForResult(new Intent("ask"), 7);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The restart between stop and resume adds one onRestart, followed by a second onStart and
        // onResume.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TALTEVEL")) {
            if (item.msg.startsWith("plugin ")) {
                // Keeps the word after "plugin "; for example, "plugin onActivityResult
                // requestCode=7, resultCode=-1" gives onActivityResult.
                events.add(item.msg.split(" ")[1]);
            }
        }
        assertEquals(type.getName(), "[onCreate, onStart, onResume, onNewIntent, onActivityResult, onPause, onStop, "
                + "onRestart, onStart, onResume, onPause, onStop, onDestroy]",
                events.toString());
    }

    @Test
    public void gameActivitiesHandEveryLifecycleEventToThePlugin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OKApplication);
        assertHandsOnLifecycle(OKUnityPlayerNativeActivity.class);
        assertHandsOnLifecycle(OKUnityPlayerActivity.class);
    }
}
