/*
 * Drives one activity with a script. After the activity is resumed, each line becomes a tap, a
 * GPApiStandIn event or a reflective call on a new UnityPluginInterface, and the main looper is
 * drained after every line. Logging goes to standard output, so a run shows what the plug-in and
 * Unity's side received. Before the activity is torn down, the run waits for threads the script
 * started.
 */
package com.taltevel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flamingo.sdk.access.GPApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Does the hosts' part: Android starts the application and the activity, then each line of the script is run
 * as Unity's scripts (a method of UnityPluginInterface and its tab-separated arguments), the player (tap ID)
 * or the Guopan SDK (gp switch, gp logout) would.
 * Run: mvn -q test -Dtest=HostExample -Dscript=FILE [-Dactivity=CLASS] [-Derating.url=URL]
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Prints what was logged before this point in logcat style, such as D/TALTEVEL: msg;
        // indexing the string by the priority number turns Android's 2 to 7 into V, D, I, W, E, A.
        ShadowLog.getLogs().forEach(item -> System.out.println("  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg));
        // From here on Robolectric writes each new log line straight to standard output.
        ShadowLog.stream = System.out;
        // Threads already alive here are left out of the final wait.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Class<? extends Activity> type = Class.forName(System.getProperty("activity",
                OKUnityPlayerNativeActivity.class.getName())).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).create().start().resume();
        Activity activity = controller.get();
        UnityPluginInterface unity = new UnityPluginInterface();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
            if (line.startsWith("tap ")) {
                // The id is looked up by its resource name, so "tap pay" clicks the view whose id
                // is R.id.pay.
                activity.findViewById(activity.getResources().getIdentifier(line.substring(4), "id",
                        activity.getPackageName())).performClick();
            } else if (line.equals("gp switch")) {
                GPApiStandIn.raiseSwitchAccount();
            } else if (line.equals("gp logout")) {
                GPApiStandIn.raiseSdkLogout();
            } else if (!line.isEmpty()) {
                // Limit -1 keeps trailing empty fields: "TALTEVELLogout\tGame\t" gives three
                // parts, so the two arguments match TALTEVELLogout("Game", ""); without the limit
                // the empty field is dropped and no method matches.
                String[] parts = line.split("\t", -1);
                Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
                // Every public method with that name and argument count is invoked with all
                // arguments as strings; a line that matches none does nothing.
                for (Method method : UnityPluginInterface.class.getMethods()) {
                    if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
                        method.invoke(unity, args);
                    }
                }
            }
            // Drains the main looper after every line, so each step's posted work has run before
            // the next line.
            shadowOf(Looper.getMainLooper()).idle();
        }
        long deadline = System.currentTimeMillis() + 5000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon()) {
                // All waits share one 5-second deadline, and Math.max keeps each timeout at least
                // 1 ms because join(0) would wait forever.
                thread.join(Math.max(1, deadline - System.currentTimeMillis()));
            }
        }
        // The activity ends only after those threads, so work they post back is not cut off by
        // destroy.
        controller.pause().stop().destroy();
    }
}
