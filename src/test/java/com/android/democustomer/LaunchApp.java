/*
 * Finds the app's launcher activity from its manifest, builds it under Robolectric through its
 * full lifecycle, and runs the main looper's pending work before handing it back. The other tests
 * reuse launch(), and start() prints the activity's class and token.
 */
package com.android.democustomer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a tap on its launcher icon does, and prints the started
 * activity and its token: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is the manifest's launcher entry, and its component names the activity
        // class, which is then loaded by name.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // setup() runs create, start and resume; idling the main looper afterwards runs whatever
        // those steps posted before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        // The cast expects the launcher to be MainActivity; any other class fails here with a
        // ClassCastException.
        System.out.println("Started " + activity.getClass().getName() + " with token " + ((MainActivity) activity).token);
    }
}
