/*
 * Checks that launching the app gives a MainActivity with one content view and a non-null token.
 */
package com.android.democustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithLayoutAndToken() throws ClassNotFoundException {
        MainActivity activity = (MainActivity) LaunchApp.launch();

        // android.R.id.content holds what setContentView added, so one child means one layout was
        // set.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(activity.token);
    }
}
