/*
 * Robolectric tests of the settings tab. They cover the radio groups that store a preference and
 * message the watch, the version label, the help screen, the store and developer links, and a
 * local broadcast that redraws the view. Tests start the main activity through MainScreen with a
 * nearby watch, read preferences from the default file and take each click's launched intent from
 * the application's started-activity queue.
 */
package com.daltarel.watches.plockaupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends MainScreen {
    /**
     * Index i of DEFAULT_BUTTONS and OTHER_BUTTONS must hold the two choices of the same group,
     * since assertChecked compares them pairwise.
     */
    private static final int[] DEFAULT_BUTTONS = {R.id.rbSecondHandSweep, R.id.rbDateDisplayNormal,
            R.id.rbActiveTime5, R.id.rbNotificationsTranslucent, R.id.rbNotificationsAmbientSolid,
            R.id.rbNotificationsSizeSmall, R.id.rbNotificationsVisibilityInterruptive,
            R.id.rbAmbientNormal, R.id.rbInteractivityOn};
    private static final int[] OTHER_BUTTONS = {R.id.rbSecondHandTick, R.id.rbDateDisplayFloats,
            R.id.rbActiveTime15, R.id.rbNotificationsSolid, R.id.rbNotificationsAmbientTransparent,
            R.id.rbNotificationsSizeLarge, R.id.rbNotificationsVisibilityPersistent,
            R.id.rbAmbientBatterySaver, R.id.rbInteractivityOff};
    /**
     * The one group with four choices, which the option test checks as a whole after each
     * active-time click.
     */
    private static final int[] ACTIVE_TIME = {R.id.rbActiveTime5, R.id.rbActiveTime10,
            R.id.rbActiveTime15, R.id.rbActiveTime20};

    private SettingsFragment start() {
        return start(SettingsFragment.class);
    }

    private boolean checked(SettingsFragment fragment, int id) {
        return ((RadioButton) fragment.rootView.findViewById(id)).isChecked();
    }

    /**
     * Walks by the length of checked, so unchecked must be at least as long and in the same group
     * order.
     */
    private void assertChecked(SettingsFragment fragment, int[] checked, int[] unchecked) {
        for (int i = 0; i < checked.length; i++) {
            assertTrue(checked(fragment, checked[i]));
            assertFalse(checked(fragment, unchecked[i]));
        }
    }

    /**
     * Returns null if the click started no activity, so a caller that reads the intent then fails
     * with a NullPointerException.
     */
    private Intent click(SettingsFragment fragment, int id) {
        fragment.rootView.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * With an empty preferences file, each of the nine groups checks its default and leaves the
     * other choice unchecked.
     */
    @Test
    public void withNothingStoredEachGroupChecksItsDefault() {
        assertChecked(start(), DEFAULT_BUTTONS, OTHER_BUTTONS);
    }

    @Test
    public void eachGroupChecksTheStoredValue() {
        storeOtherSettings(preferences);

        assertChecked(start(), OTHER_BUTTONS, DEFAULT_BUTTONS);
    }

    @Test
    public void eachOptionStoresItsValueAndTellsTheWatch() {
        // Each row holds a button id, preference key, stored value and the message the watch must
        // get. Within a group the default comes last, so every row changes the stored value from
        // the one before.
        Object[][] options = {
                {R.id.rbSecondHandTick, "secondHandMovement", 1, "secondHandMovementTick"},
                {R.id.rbSecondHandSweep, "secondHandMovement", 0, "secondHandMovementSweep"},
                {R.id.rbDateDisplayFloats, "dayOfMonthFloats", 1, "dayOfMonthFloatsOn"},
                {R.id.rbDateDisplayNormal, "dayOfMonthFloats", 0, "dayOfMonthFloatsOff"},
                {R.id.rbActiveTime10, "watchActiveTime", 10000, "watchActiveTime10"},
                {R.id.rbActiveTime15, "watchActiveTime", 15000, "watchActiveTime15"},
                {R.id.rbActiveTime20, "watchActiveTime", 20000, "watchActiveTime20"},
                {R.id.rbActiveTime5, "watchActiveTime", 5000, "watchActiveTime5"},
                {R.id.rbNotificationsSolid, "notificationsBackground", 0, "notificationsBackgroundSolid"},
                {R.id.rbNotificationsTranslucent, "notificationsBackground", 1, "notificationsBackgroundTranslucent"},
                {R.id.rbNotificationsAmbientTransparent, "notificationsAmbientBackground", 0, "notificationsAmbientBackgroundTransparent"},
                {R.id.rbNotificationsAmbientSolid, "notificationsAmbientBackground", 1, "notificationsAmbientBackgroundSolid"},
                {R.id.rbNotificationsSizeLarge, "notificationsSize", 0, "notificationsSizeLarge"},
                {R.id.rbNotificationsSizeSmall, "notificationsSize", 1, "notificationSizeSmall"},
                {R.id.rbNotificationsVisibilityPersistent, "notificationsVisibility", 1, "notificationsVisibilityPersistent"},
                {R.id.rbNotificationsVisibilityInterruptive, "notificationsVisibility", 0, "notificationsVisibilityInterruptive"},
                {R.id.rbAmbientBatterySaver, "ambientScreen", 1, "ambientScreenBatterySaver"},
                {R.id.rbAmbientNormal, "ambientScreen", 0, "ambientScreenNormal"},
                {R.id.rbInteractivityOff, "interactivity", 0, "interactivityOff"},
                {R.id.rbInteractivityOn, "interactivity", 1, "interactivityOn"}};
        SettingsFragment fragment = start();

        for (Object[] option : options) {
            int id = (Integer) option[0];
            click(fragment, id);
            // Reading with -1 makes an unstored key fail, since no option stores -1.
            assertEquals(option[2], preferences.getInt((String) option[1], -1));
            watch.await((String) option[3]);
            // Only the clicked active-time button may end up checked among the four.
            if ("watchActiveTime".equals(option[1])) {
                for (int other : ACTIVE_TIME) {
                    assertEquals(other == id, checked(fragment, other));
                }
            }
        }
    }

    @Test
    public void showsTheManifestVersion() {
        TextView version = start().rootView.findViewById(R.id.txAppVersion);

        // The label is Version followed by the manifest's version name.
        assertEquals("Version 1.0", version.getText().toString());
    }

    @Test
    public void helpOpensTheHelpScreen() {
        Intent help = click(start(), R.id.btHelp);

        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Builds the help activity from the very intent the click produced, then reads the first
        // child of the scroll view in its content.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.help_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void storeLinksOpenTheStoreOrToastWithoutOne() {
        SettingsFragment fragment = start();

        Intent rate = click(fragment, R.id.btRateApplication);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.daltarel.watches.plockaupp", rate.getDataString());
        Intent more = click(fragment, R.id.btMoreWatchFaces);
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", more.getDataString());

        // From here on, startActivity throws when no activity matches, and the fragment turns that
        // into the toast.
        shadowOf(app).checkActivities(true);
        for (int button : new int[] {R.id.btRateApplication, R.id.btMoreWatchFaces}) {
            // Clearing earlier toasts makes the assertion see only this click's toast.
            ShadowToast.reset();
            click(fragment, button);
            assertEquals("Could not launch Google Play store!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void developerIconsStartTheirIntents() {
        SettingsFragment fragment = start();

        Intent email = click(fragment, R.id.imEmail);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // Each social icon is checked only for ACTION_VIEW and an https link, not for the exact
        // page.
        for (int icon : new int[] {R.id.imGooglePlus, R.id.imTwitter, R.id.imFacebook}) {
            Intent page = click(fragment, icon);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith("https://"));
        }
    }

    /**
     * Only a locationUpdate broadcast whose message is updateLocation redraws the view, and only
     * while resumed; after pause the receiver no longer reacts.
     */
    @Test
    public void locationUpdateRefreshesTheViewWhileResumed() {
        SettingsFragment fragment = start();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);

        assertTrue(refreshedBy(fragment, broadcasts, "updateLocation"));
        assertFalse(refreshedBy(fragment, broadcasts, "somethingElse"));
        controller.pause();
        assertFalse(refreshedBy(fragment, broadcasts, "updateLocation"));
    }

    private boolean refreshedBy(SettingsFragment fragment, LocalBroadcastManager broadcasts, String message) {
        // Idling first flushes invalidations left by earlier work, so the flag cleared next
        // reflects only this broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(fragment.rootView).clearWasInvalidated();
        broadcasts.sendBroadcast(new Intent("locationUpdate").putExtra("message", message));
        // Local broadcasts are delivered through the main looper, so it must run before the flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.rootView).wasInvalidated();
    }
}
