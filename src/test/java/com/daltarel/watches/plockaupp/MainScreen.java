/*
 * Shared base for the tab tests. It pairs a nearby watch before each test and unpairs all after.
 * It starts MainActivity fully and returns the wanted tab fragment, keeping the activity
 * controller in a field so tests can pause it.
 */
package com.daltarel.watches.plockaupp;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the tests that run a tab of the main screen with a nearby watch paired. */
abstract class MainScreen {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default preferences, the same file the app's tabs read and write.
     */
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    TestWatch watch;
    ActivityController<MainActivity> controller;

    @Before
    public void pairWatch() {
        watch = TestWatch.pair(true);
    }

    @After
    public void unpair() {
        Wearable.unpairAll();
    }

    <T extends Fragment> T start(Class<T> type) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return tab(controller.get(), type);
    }

    /**
     * Returns the first fragment of the type among those the support manager holds, or fails the
     * test if none is attached.
     */
    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " tab");
    }

    /** Stores the other value of each of the nine settings, and 15 s of active time. */
    static void storeOtherSettings(SharedPreferences preferences) {
        // Each value is the non-default option, matching OTHER_BUTTONS in the settings test; 15000
        // is the active time in milliseconds, as the 15 s button stores it.
        preferences.edit().putInt("secondHandMovement", 1).putInt("dayOfMonthFloats", 1)
                .putInt("watchActiveTime", 15000).putInt("notificationsBackground", 0)
                .putInt("notificationsAmbientBackground", 0).putInt("notificationsSize", 0)
                .putInt("notificationsVisibility", 1).putInt("ambientScreen", 1)
                .putInt("interactivity", 0).commit();
    }
}
