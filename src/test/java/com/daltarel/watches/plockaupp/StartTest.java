/*
 * Tests the welcome activity. On the first run it stores the app version, logs a Welcome screen
 * view and shows an OK button that opens the main screen. Once the version is stored, it forwards
 * at once.
 */
package com.daltarel.watches.plockaupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheWelcomeScreenAndOkOpensTheMainScreen() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

        // The stored version is what marks the first run as done.
        assertEquals("1.0", welcome.preferences.getString("appVersion", ""));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=Welcome"));
        welcome.findViewById(R.id.btWelcomeOK).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both flags together start the main screen in a cleared task, so back does not return to
        // the welcome screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("appVersion", "1.0").commit();

        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

        // With the version already stored, no welcome layout is inflated, so the OK button is
        // absent.
        assertNull(welcome.findViewById(R.id.btWelcomeOK));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
